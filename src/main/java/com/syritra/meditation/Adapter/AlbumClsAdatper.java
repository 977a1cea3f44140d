/*
 * Binds a course's lesson rows: name, duration, the study count when nonzero, a today marker and
 * an end-of-course footer. Callers drive it through three setters, each of which rebinds every row
 * through notifyDataSetChanged. setPlayId flashes the row with the matching id, and
 * setSelectedPosition highlights the lesson whose number matches. setAddstrNum arms a one-time
 * increase of the selected lesson's study count. The increase happens only once
 * setSelectedPosition has also been called, because the selection block is gated by numFlag1.
 */
package com.syritra.meditation.Adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.PagerClsBean;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class AlbumClsAdatper extends BaseQuickAdapter<PagerClsBean.DataBean.SubEditionsBean,BaseViewHolder> {
    Activity activity;
    PromptDialog promptDialog;
    /**
     * Static, so every instance of this adapter shares one value; a setAddstrNum call on any
     * instance arms the increment for all of them.
     */
    private static int numFlag;
    private int addstrNum;
    private int numFlag1=0;
    private int playId=0;
    private int selectedPosition;
    /**
     * When true, the today marker is never shown, whatever the item reports.
     */
    private boolean over;
    public AlbumClsAdatper(boolean over, int layoutResId, List<PagerClsBean.DataBean.SubEditionsBean> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
        this.over=over;
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        numFlag1=1;
        notifyDataSetChanged();
    }

    public void setPlayId(int id) {
        this.playId = id;
        notifyDataSetChanged();
    }

    /**
     * Sets numFlag to 1 so that the next bind of the selected lesson adds n to its stored count
     * once.
     */
    public void setAddstrNum(int n) {
        numFlag = 1;
        this.addstrNum = n;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PagerClsBean.DataBean.SubEditionsBean item) {
        // Holders are not recycled because the visibility changes below only ever switch views on;
        // a reused row would keep another item's marker or footer.
        helper.setIsRecyclable(false);
        helper.setText(R.id.album_item_title,item.getName());
        helper.setText(R.id.album_item_cls,item.getDuration());
        if (playId == item.getId()) {
            RelativeLayout albumItemBg = helper.getView(R.id.album_item_bg);
            glintBg(albumItemBg);
            ImageView albumItemIcon = helper.getView(R.id.shi_click);
            Glide.with(activity).load(R.mipmap.zi_play).into(albumItemIcon);
        }
        if (item.getStudyCount()!=0){
            helper.setText(R.id.std_num,"学了"+item.getStudyCount()+"遍");
        }
        ImageView imageView = helper.getView(R.id.today_icon);
        RelativeLayout inflate = helper.getView(R.id.cls_end_item);
        // Shows the today icon only for a course that is not over and an item flagged as today's;
        // otherwise the layout's own visibility stays.
        if (!over &&item.getToDay()){
            imageView.setVisibility(View.VISIBLE);
        }
        // Only items flagged as the end item reveal the cls_end_item footer.
        if (item.isEndItem()) {
            inflate.setVisibility(View.VISIBLE);
        }
        if (numFlag1==1){
            if (selectedPosition == item.getNum()) {
                // For example, with a count of 3, setAddstrNum(1) and the selected number equal to
                // this item's number, the bean becomes 4, the text reads 学了4遍 and numFlag turns 2,
                // so later rebinds don't add again. If count plus addstrNum is 0, nothing is added
                // and numFlag stays 1.
                if (item.getStudyCount()+addstrNum!=0){
                    if (numFlag==1){
                        item.setStudyCount(item.getStudyCount()+addstrNum);
                        helper.setText(R.id.std_num,"学了"+item.getStudyCount()+"遍");
                        numFlag=2;
                    }
                }
                ImageView albumItemIcon = helper.getView(R.id.shi_click);
                helper.setTextColorRes(R.id.album_item_title,R.color.colorPrimaryDark);
                Glide.with(activity).load(R.mipmap.zi_play).into(albumItemIcon);
            } else {
                helper.setTextColorRes(R.id.album_item_title,R.color.bleak);
                ImageView albumItemIcon = helper.getView(R.id.shi_click);
                Glide.with(activity).load(R.mipmap.hui_play).into(albumItemIcon);
            }
        }

    }

    private void glintBg(final RelativeLayout albumItemBg){
        Log.e("glintBg","1");
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                albumItemBg,
                "alpha",
                1.0f, 0.0f, 1.0f, 0.0f);
        animator.setDuration(2000);
        animator.start();
    }
}
