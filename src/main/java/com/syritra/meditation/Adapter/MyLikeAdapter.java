/*
 * Shows LikeBean.DataBean entries, one row each, with course name, duration and a study count
 * label.
 */
package com.syritra.meditation.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.LikeBean;

import java.util.List;

public class MyLikeAdapter extends BaseQuickAdapter<LikeBean.DataBean, BaseViewHolder> {
    public MyLikeAdapter(int layoutResId, List<LikeBean.DataBean> data) {
        super(layoutResId, data);
    }
    /**
     * Last list passed to setData; convert() does not read it.
     */
    List<LikeBean.DataBean> data;
    public void setData(List<LikeBean.DataBean> data){
        this.data=data;
        // setList hands the same list to BaseQuickAdapter, which redraws its rows from it.
        setList(data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final LikeBean.DataBean item) {
        helper.setText(R.id.album_item_title,item.getCourseName());
        helper.setText(R.id.album_item_cls,item.getDuration());
        // With a zero count std_num is left empty, as the layout has it, also in a reused row.
        if (item.getStudyCount()!=0){
            // For a count of 3, the label reads 学完3遍.
            helper.setText(R.id.std_num,"学完"+item.getStudyCount()+"遍");
        }else {
            helper.setText(R.id.std_num,"");
        }
    }
}
