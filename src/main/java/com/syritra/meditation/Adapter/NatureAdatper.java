/*
 * Binds each edition into a tile with its name and a cropped image. It makes the nature_onclick
 * container route clicks like the other edition adapters. An item in the MainFragment.home100Id
 * category opens the buy dialog in test mode, and posts Tab_msg(true) otherwise. Any other item
 * starts ClsTimeActivity with its id and image URLs, and logs a scene_click_album event when
 * isTest is false. convert sets the title first, then the image, then the listener.
 */
package com.syritra.meditation.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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

public class NatureAdatper extends BaseQuickAdapter<PagerMastBean.DataBean.SectionsBean.EditionsBean, BaseViewHolder> {
    private int allType;
    private boolean isTest;
    private String pagerKey;
    private Activity activity;
    public NatureAdatper(boolean isTest, String pagerKey, Activity activity, int allType, int layoutResId, List<PagerMastBean.DataBean.SectionsBean.EditionsBean> data) {
        super(layoutResId, data);
        this.allType=allType;
        this.isTest=isTest;
        this.pagerKey=pagerKey;
        this.activity=activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, final PagerMastBean.DataBean.SectionsBean.EditionsBean item) {
        // The holder stays out of the recycle pool while the flag is false, so its image request
        // and listener are not handed to another item.
        helper.setIsRecyclable(false);
        helper.setText(R.id.nature_title,item.getName());
        // The options combine a 30-pixel RoundedCorners transform, a 300 by 300 pixel target size
        // and circleCrop(), and they are built anew for every bound row.
        RequestOptions requestOptions= RequestOptions.bitmapTransform(new RoundedCorners(30))
                .override(300,300)
                .circleCrop();
        if(allType==1){
            Glide.with(getContext()).load(item.getAllPicIndex()).apply(requestOptions).into((ImageView) helper.getView(R.id.nature_img));
        }else {
            Glide.with(getContext()).load(item.getPicIndex()).apply(requestOptions).into((ImageView) helper.getView(R.id.nature_img));
        }
        RelativeLayout nature = helper.getView(R.id.nature_onclick);
        nature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // home100Id is read on each click, not at bind time.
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
                    // Logging is skipped in test mode; the item id goes in as text, alongside its
                    // name.
                    if(!isTest){
                        ALILogUtlis.getInstance().log(getContext(),"scene_click_album",getContext().getString(R.string.abTest),item.getId()+"",item.getName(),null);
                    }
                }
            }
        });
    }
}
