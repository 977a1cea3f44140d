/*
 * Builds a two-section plan list in which each outer row hosts its own nested vertical
 * RecyclerView. The row at adapter position 1 lists the user's own plans through the inner
 * MyPlanAdapter. Every other row lists recommended plans through YogaPlanDetailsAdatper. In both
 * nested lists, tapping an item's find_item_onclick view opens YogaPlanActivity with the outer
 * adapter's channel id and the tapped plan's id. MyPlanAdapter also renders the tag, a today-done
 * mark and study-day progress.
 */
package com.syritra.meditation.Adapter.YogaAdatper;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.entry.YogaYearPlanBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

public class AllPlanAdapter extends BaseQuickAdapter<YogaYearPlanBean.DataBean, BaseViewHolder> {

    /**
     * Forwarded unchanged as an extra to every YogaPlanActivity launch from either nested list.
     */
    private int channelId;
    /**
     * Replaced with a new instance each time the position-1 row is bound, so it refers only to the
     * most recently bound inner list.
     */
    MyPlanAdapter planAdapter;
    /**
     * Replaced on every bind of a recommended row, so with several such rows it holds only the
     * last one bound.
     */
    YogaPlanDetailsAdatper detailsAdatper;

    public AllPlanAdapter(int channelId, int layoutResId, List<YogaYearPlanBean.DataBean> data) {
        super(layoutResId, data);
        this.channelId = channelId;
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaYearPlanBean.DataBean item) {
        // Hidden on every bind; nothing in this adapter shows it again.
        helper.getView(R.id.mach_text).setVisibility(View.GONE);
        RecyclerView rev = helper.getView(R.id.item_rev);
        TextView title = helper.getView(R.id.tag_title);
        // A new LinearLayoutManager is set on every bind, replacing whatever a recycled row's
        // nested list had before.
        rev.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        Log.e("num", "" + helper.getAdapterPosition());
        // The section is picked by position, not by item content. getAdapterPosition is the
        // RecyclerView position, so position 1 gets "我的计划", while positions 0, 2 and beyond all
        // get "推荐计划".
        if (helper.getAdapterPosition() == 1) {
            title.setText("我的计划");
            planAdapter = new MyPlanAdapter(R.layout.yoga_find_card_item, item.getMinePlans());
            rev.setAdapter(planAdapter);
            // The id is registered so the base adapter reports clicks on that child view. The
            // listener then receives the position within the nested list.
            planAdapter.addChildClickViewIds(R.id.find_item_onclick);
            planAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), YogaPlanActivity.class);
                    intent.putExtra(getContext().getString(R.string.channelId), channelId);
                    // The position indexes the nested list, so it selects from getMinePlans() of
                    // the outer item captured when this row was bound.
                    intent.putExtra(getContext().getString(R.string.zhuanjiId), item.getMinePlans().get(position).getId());
                    getContext().startActivity(intent);
                }
            });
        } else {
            title.setText("推荐计划");
            detailsAdatper = new YogaPlanDetailsAdatper(R.layout.yoga_find_card_item, item.getRecommendPlans());
            rev.setAdapter(detailsAdatper);
            detailsAdatper.addChildClickViewIds(R.id.find_item_onclick);
            detailsAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), YogaPlanActivity.class);
                    intent.putExtra(getContext().getString(R.string.channelId), channelId);
                    // This is the same pattern as the own-plans list, but it reads from
                    // getRecommendPlans() of the captured outer item.
                    intent.putExtra(getContext().getString(R.string.zhuanjiId), item.getRecommendPlans().get(position).getId());
                    getContext().startActivity(intent);
                }
            });

        }

    }

    /**
     * Inner adapter for the user's own plans. Because it is a non-static inner class, it can only
     * be created through an AllPlanAdapter instance.
     */
    class MyPlanAdapter extends BaseQuickAdapter<YogaYearPlanBean.DataBean.MinePlansBean, BaseViewHolder> {
        public MyPlanAdapter(int layoutResId, List<YogaYearPlanBean.DataBean.MinePlansBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, YogaYearPlanBean.DataBean.MinePlansBean item) {

            RelativeLayout progressLayout = helper.getView(R.id.progress_layout);
            RelativeLayout no_std_layout = helper.getView(R.id.no_std_layout);
            TextView progress_txt1 = helper.getView(R.id.progress_txt1);
            TextView progress_txt2 = helper.getView(R.id.progress_txt2);
            TextView new_icon = helper.getView(R.id.new_icon);
            ProgressBar progressBar = helper.getView(R.id.stu_progress);

            helper.setText(R.id.find_title, item.getName());
            helper.setText(R.id.item_msg, item.getDescription());
            ImageLoaderManager.loadImage(getContext(), item.getPicBackground(), (ImageView) helper.getView(R.id.find_img));


            if (item.getTag() != null && !item.getTag().equals("")) {
                new_icon.setVisibility(View.VISIBLE);
                new_icon.setText(item.getTag());

            } else {
                new_icon.setVisibility(View.GONE);
            }
            // A status of exactly 1 shows the finished-today mark; any other value hides it.
            if (item.getTodayStudyDoneStatus() == 1) {
                helper.getView(R.id.stu_fns_icon).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.stu_fns_icon).setVisibility(View.GONE);
            }

            // Zero study days shows the not-started block with its own label; otherwise the
            // progress bar is shown. For example, 3 of 21 days sets max 21, progress 3 and the
            // text "3/21天".
            if (item.getStudyDay() == 0) {
                no_std_layout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                progress_txt1.setText(item.getStudyDay() + "/" + item.getPlanDays() + "天");

            } else {
                no_std_layout.setVisibility(View.GONE);
                progress_txt2.setText(item.getStudyDay() + "/" + item.getPlanDays() + "天");
                progressLayout.setVisibility(View.VISIBLE);
                // Max is set before progress so the new value is not clamped against a recycled
                // bar's previous max.
                progressBar.setMax(item.getPlanDays());
                progressBar.setProgress(item.getStudyDay());


            }
        }
    }


}
