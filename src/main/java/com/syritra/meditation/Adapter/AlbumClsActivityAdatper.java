/*
 * Binds a course's lesson rows to a list layout: each row shows the lesson name, its duration and,
 * when nonzero, how many times it was studied. Two setters drive highlighting, and each rebinds
 * every row through notifyDataSetChanged. setPlayId makes the row with the matching id flash and
 * show the playing icon. setSelectedPosition colours the row with the matching lesson number and
 * greys every other row. Selection styling stays off until setSelectedPosition has been called
 * once, because numFlag1 starts at 0.
 */
package com.syritra.meditation.Adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.PagerClsBean;

import java.util.List;

public class AlbumClsActivityAdatper extends BaseQuickAdapter<PagerClsBean.DataBean.SubEditionsBean,BaseViewHolder> {
    Activity activity;
    /**
     * Static, so one value is shared by every instance of this adapter; the increment block in
     * convert sets it to 2 once it has added to a count.
     */
    private static int numFlag;
    private int addstrNum;
    /**
     * Set to 1 by setSelectedPosition and never reset, so selection colours apply to every bind
     * after the first selection.
     */
    private int numFlag1=0;
    private int playId=0;
    /**
     * Holds a lesson number and is compared with item.getNum(), not with the adapter position.
     */
    private int selectedPosition;
    public AlbumClsActivityAdatper(int layoutResId, List<PagerClsBean.DataBean.SubEditionsBean> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    /**
     * Every later rebind while playId still matches a row, such as one caused by
     * setSelectedPosition, starts that row's flash again.
     */
    public void setPlayId(int id) {
        this.playId = id;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(final int selectedPosition) {
        numFlag1=1;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PagerClsBean.DataBean.SubEditionsBean item) {
        // Rows are not recycled, so the icon, colour and text set conditionally below never carry
        // over to another item's row; the branches set no default for the opposite case.
        helper.setIsRecyclable(false);
        helper.setText(R.id.album_item_title,item.getName());
        helper.setText(R.id.album_item_cls,item.getDuration());
        if (playId == item.getId()) {
            RelativeLayout albumItemBg = helper.getView(R.id.album_item_bg);
            glintBg(albumItemBg);
            ImageView albumItemIcon = helper.getView(R.id.shi_click);
            Glide.with(activity).load(R.mipmap.zi_play).into(albumItemIcon);
        }
        // A count of 0 leaves the study-count text as the layout defines it.
        if (item.getStudyCount()!=0){
            helper.setText(R.id.std_num,"学了"+item.getStudyCount()+"遍");
        }
        if (numFlag1==1){
            // Only the lesson whose number equals selectedPosition gets the dark title and the
            // zi_play icon; every other row gets the bleak colour and hui_play.
            if (selectedPosition == item.getNum()) {
                if (item.getStudyCount()+addstrNum!=0){
                    if (numFlag==1){
                        // This changes the bean itself, so later binds show the raised count
                        // through the plain branch above.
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
    /**
     * Animates alpha 1 → 0 → 1 → 0 over 2000 ms, so the background blinks twice and is at alpha 0
     * when the animation ends.
     */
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
