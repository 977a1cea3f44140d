/*
 * Binds the plan-detail list. Items whose getisTag() is 1 show only a section title, and all other
 * items show a plan card with a title, description, lesson count, tag, cover image and a badge for
 * how many times the plan was finished.
 */
package com.syritra.meditation.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.PlanDetailsBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

/**
 * 学习计划详细页适配器
 */
public class PlanDetailsAdapter extends BaseMultiItemQuickAdapter<PlanDetailsBean.DataBean, BaseViewHolder> {
    Activity activity;


    public PlanDetailsAdapter(List<PlanDetailsBean.DataBean> data, Activity activity) {
        super(data);
        Log.e("PlanDetailAdapter", "loadData");
        this.activity = activity;
        // The layout is chosen by item type, while convert branches on getisTag(), so each item's
        // type and tag flag must agree.
        addItemType(PlanDetailsBean.PLANDETAILITEM, R.layout.plan_std_item);
        addItemType(0, R.layout.plan_tag_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailsBean.DataBean item) {
        if (item.getisTag() == 1) {
            helper.setText(R.id.tag_title, item.getName());
        } else {
            helper.setText(R.id.plan_std_title, item.getName());
            helper.setText(R.id.plan_std_mag, item.getDescription());
            helper.setText(R.id.cls_num, "· " + item.getSubEditionNum() + "课时");
            helper.setText(R.id.plan_tag, "· " + item.getTag());
            RelativeLayout std_layout_num = helper.getView(R.id.std_layout_num);
            ImageView item_bg = helper.getView(R.id.item_bg);
            ImageLoaderManager.loadImage(activity, item.getPicList(), item_bg);
            // The badge appears only after at least one finished pass, so a count of 3 shows
            // "学完3遍"; a zero hides it again, so a recycled row never keeps an old badge.
            if (item.getStudyTimes() != 0) {
                std_layout_num.setVisibility(View.VISIBLE);
                helper.setText(R.id.std_num, "学完" + item.getStudyTimes() + "遍");
            } else {
                std_layout_num.setVisibility(View.GONE);
            }
        }
    }
}
