/*
 * Binds each section edition into a row with a header image, title and introduction, and routes
 * clicks on the album_big_onclick container. An item whose category id equals
 * MainFragment.home100Id either opens the buy dialog through PayUtils when isTest is true, or
 * posts Tab_msg(true) on the default EventBus. Any other item starts ClsTimeActivity with its id
 * and two image URLs as extras. When isTest is false, that path also logs a scene_click_album
 * event through ALILogUtlis. allType decides which image field is loaded, and all four fields are
 * set only in the constructor.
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

public class MastAlbumBigAdtper extends BaseQuickAdapter<PagerMastBean.DataBean.SectionsBean.EditionsBean, BaseViewHolder> {

    /**
     * A value of 1 makes the header image come from getAllPicIndex(); any other value uses
     * getPicIndex().
     */
    private int allType;
    private boolean isTest;
    /**
     * Passed unchanged to the buy dialog and, as an extra keyed by the R.string.pagerKey text, to
     * ClsTimeActivity.
     */
    private String pagerKey;
    /**
     * Given to the buy dialog and to the log call; the intent itself is built and started from
     * getContext().
     */
    private Activity activity;

    public MastAlbumBigAdtper(boolean isTest, String pagerKey, Activity activity, int allType, int layoutResId, List<PagerMastBean.DataBean.SectionsBean.EditionsBean> data) {
        super(layoutResId, data);
        this.allType=allType;
        this.isTest=isTest;
        this.pagerKey=pagerKey;
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PagerMastBean.DataBean.SectionsBean.EditionsBean item) {
        RelativeLayout clsAlbum = helper.getView(R.id.album_big_onclick);
        clsAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // home100Id is read when the row is clicked, not when it is bound, so the
                        // branch follows its value at click time.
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
                                if(!isTest){
                                    ALILogUtlis.getInstance().log(activity,"scene_click_album",getContext().getString(R.string.abTest),item.getId()+"",item.getName(),null);
                                }
                        }
                    }
                });
        if(allType==1){
            Glide.with(getContext()).load(item.getAllPicIndex()).into((ImageView) helper.getView(R.id.album_head_img));
        }else {
            Glide.with(getContext()).load(item.getPicIndex()).into((ImageView) helper.getView(R.id.album_head_img));
        }
        helper.setText(R.id.album_line_title,item.getName());
        helper.setText(R.id.album_msg,item.getIntroduction());
    }
}
