/*
 * Binds each edition into a tile with its name and a Glide-loaded image, and wires the
 * field_item_click container to the same click routing as the other edition adapters here. An item
 * in the MainFragment.home100Id category shows the buy dialog when isTest is true, and posts
 * Tab_msg(true) otherwise. Every other item opens ClsTimeActivity with its id, picOther and
 * picPlayBackground as extras. The four fields are set by the constructor and only read
 * afterwards.
 */
package com.syritra.meditation.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

public class MastFieldAdatper extends BaseQuickAdapter<PagerMastBean.DataBean.SectionsBean.EditionsBean, BaseViewHolder> {
    private int allType;
    private boolean isTest;
    private String pagerKey;
    private Activity activity;

    public MastFieldAdatper(boolean isTest, String pagerKey, Activity activity, int allType, int layoutResId, List<PagerMastBean.DataBean.SectionsBean.EditionsBean> data) {
        super(layoutResId, data);
        this.allType=allType;
        this.isTest=isTest;
        this.pagerKey=pagerKey;
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PagerMastBean.DataBean.SectionsBean.EditionsBean item) {
        // Keeps this holder out of the RecyclerView recycle pool while the flag is false, so its
        // views are not reused for another item.
        helper.setIsRecyclable(false);
        RelativeLayout fielditem = helper.getView(R.id.field_item_click);
        fielditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MainFragment.home100Id==item.getCategoryId()){
                    if(isTest){
                        PayUtils.getDefault().showBuyDiaLog(activity,pagerKey,false);
                    }else {
                        EventBus.getDefault().post(new Tab_msg(true));
                    }
                }else {
                    Intent intent = new Intent(getContext(), ClsTimeActivity.class);
                    intent.putExtra(getContext().getString(R.string.isTest),isTest);
                    intent.putExtra(getContext().getString(R.string.pagerKey),pagerKey);
                    intent.putExtra("albumId_cls", item.getId());
                    intent.putExtra("albumId_cls_img", item.getPicOther());
                    intent.putExtra("album_beckground", item.getPicPlayBackground());
                    getContext().startActivity(intent);
                    // Only non-test clicks are logged; the id is passed as text, and here the log
                    // call gets getContext() rather than the stored activity.
                    if(!isTest){
                        ALILogUtlis.getInstance().log(getContext(),"scene_click_album",getContext().getString(R.string.abTest),item.getId()+"",item.getName(),null);
                    }
                }
            }
        });
        helper.setText(R.id.field_title1, item.getName());
        if(allType==1){
            // DiskCacheStrategy.RESOURCE stores the decoded, transformed image on disk instead of
            // the raw download, so a later load can skip decoding and transforming it again.
            Glide.with(getContext())
                    .load(item.getAllPicIndex())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((ImageView) helper.getView(R.id.field_img1));
        }else {
            Glide.with(getContext())
                    .load(item.getPicIndex())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((ImageView) helper.getView(R.id.field_img1));
        }
    }
}
