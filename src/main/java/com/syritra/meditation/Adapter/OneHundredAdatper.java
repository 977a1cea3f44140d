/*
 * Lists sub-editions with their title, duration and study count, and highlights the one whose
 * number matches the selected position. Callers drive it through setSelectedPosition and
 * setAddstrNum. Each of these sets a flag and redraws every row. No highlight is drawn until a
 * position has been set. After each setAddstrNum call, the added count is applied to the selected
 * item on the next bind that reaches it.
 */
package com.syritra.meditation.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.PagerClsBean;

import java.util.List;

public class OneHundredAdatper extends BaseQuickAdapter<PagerClsBean.DataBean.SubEditionsBean, BaseViewHolder> {
    private int selectedPosition;
    private int addstrNum;
    private boolean over;
    private int updataType;
    /**
     * 0 before setAddstrNum is called, 1 while an added count waits to be applied, and 2 once it
     * has been applied to an item.
     */
    private int numFlag=0;
    /**
     * Becomes 1 on the first setSelectedPosition call and stays 1 from then on.
     */
    private  int numFlag1=0;
    Activity activity;

    public OneHundredAdatper(int updataType, boolean over, int layoutResId, List<PagerClsBean.DataBean.SubEditionsBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
        this.over=over;
        this.updataType=updataType;
    }

    public void setSelectedPosition(int selectedPosition) {
        numFlag1=1;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setAddstrNum(int addstrNum){
        numFlag=1;
        this.addstrNum=addstrNum;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final PagerClsBean.DataBean.SubEditionsBean item) {
        helper.setIsRecyclable(false);
        Log.e("stdcount",item.getStudyCount()+"");
        helper.setText(R.id.album_item_title,item.getName());
        helper.setText(R.id.album_item_cls,item.getDuration());
        if (item.getStudyCount()!=0){
            helper.setText(R.id.std_num,"学了"+item.getStudyCount()+"遍");
        }
        ImageView shiclick = helper.getView(R.id.today_icon);
        // The today icon is shown only when over is false, the item is marked for today and
        // updataType is not 1.
        if(!over&&item.getToDay()&&updataType!=1){
            shiclick.setVisibility(View.VISIBLE);
        }
        if(numFlag1==1){
            if(selectedPosition==item.getNum()){
                // Example: a count of 2 with addstrNum 1 becomes 3, and the label reads 学了3遍. The
                // item itself is updated, so later binds also show 3.
                if(item.getStudyCount()+addstrNum!=0&&numFlag==1){
                    item.setStudyCount(item.getStudyCount()+addstrNum);
                    helper.setText(R.id.std_num,"学了"+item.getStudyCount()+"遍");
                    numFlag=2;
                }
                ImageView imageView = helper.getView(R.id.shi_click);
                helper.setTextColorRes(R.id.album_item_title, R.color.colorPrimaryDark);
                Glide.with(activity).load(R.mipmap.zi_play).into(imageView);
            }else {
                helper.setTextColorRes(R.id.album_item_title, R.color.bleak);
                ImageView imageView = helper.getView(R.id.shi_click);
                Glide.with(activity).load(R.mipmap.hui_play).into(imageView);
            }
        }
    }
}
