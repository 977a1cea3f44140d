/*
 * Binds each edition into a find_item_onclick row, with its name in find_title and an image in
 * find_img. The image comes from getAllPicIndex() when allType is 1 and from getPicIndex()
 * otherwise. Clicks route like the other edition adapters in this package. Items whose category id
 * equals MainFragment.home100Id either open the PayUtils buy dialog (isTest true) or post
 * Tab_msg(true) on EventBus. All others start ClsTimeActivity and, outside test mode, log a
 * scene_click_album event.
 */
package com.syritra.meditation.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.ClsTimeActivity;
import com.syritra.meditation.entry.PagerMastBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.Tab_msg;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.PayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MastFindAdatper extends BaseQuickAdapter<PagerMastBean.DataBean.SectionsBean.EditionsBean, BaseViewHolder> {
    private int allType;
    private boolean isTest;
    private String pagerKey;
    private Activity activity;
    /**
     * activity is used only by the buy dialog; intents and logging go through the adapter's
     * getContext().
     */
    public MastFindAdatper(boolean isTest, String pagerKey, Activity activity, int allType, int layoutResId, List<PagerMastBean.DataBean.SectionsBean.EditionsBean> data) {
        super(layoutResId, data);
        this.allType=allType;
        this.isTest=isTest;
        this.pagerKey=pagerKey;
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper,final PagerMastBean.DataBean.SectionsBean.EditionsBean item) {
        RelativeLayout findonclick = helper.getView(R.id.find_item_onclick);
        findonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category check comes first, so an item in that category never reaches the
                // ClsTimeActivity branch, whatever isTest is.
                if(MainFragment.home100Id==item.getCategoryId()){
                    if(isTest){
                        PayUtils.getDefault().showBuyDiaLog(activity,pagerKey,false);
                    }else {
                        EventBus.getDefault().post(new Tab_msg(true));
                    }
                }else {
                    // The extras are isTest and pagerKey under keys taken from string resources,
                    // then albumId_cls, albumId_cls_img and album_beckground under literal keys.
                    Intent intent = new Intent(getContext(), ClsTimeActivity.class);
                    intent.putExtra(getContext().getString(R.string.isTest),isTest);
                    intent.putExtra(getContext().getString(R.string.pagerKey),pagerKey);
                    intent.putExtra("albumId_cls", item.getId());
                    intent.putExtra("albumId_cls_img", item.getPicOther());
                    intent.putExtra("album_beckground", item.getPicPlayBackground());
                    getContext().startActivity(intent);
                    if(!isTest){
                        ALILogUtlis.getInstance().log(getContext(),"scene_click_album",getContext().getString(R.string.abTest),item.getId()+"",item.getName(),null);
                    }
                }
            }
        });
        helper.setText(R.id.find_title,item.getName());
        // Glide runs here with its default disk cache strategy, unlike the RESOURCE strategy set
        // in MastFieldAdatper.
        if(allType==1){
            Glide.with(getContext()).load(item.getAllPicIndex()).into((ImageView) helper.getView(R.id.find_img));
        }else {
            Glide.with(getContext()).load(item.getPicIndex()).into((ImageView) helper.getView(R.id.find_img));
        }
    }
}
