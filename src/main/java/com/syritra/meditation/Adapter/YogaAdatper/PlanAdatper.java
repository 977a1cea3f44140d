/*
 * Binds plate album entries as plan cards whose lower area depends on whether the user has joined
 * the plan. Joined plans show either a not-started block or a progress bar with a day ratio, plus
 * a finished-today mark. Plans not joined show a completion count instead, when that count is
 * non-zero.
 */
package com.syritra.meditation.Adapter.YogaAdatper;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.YogaYearBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

public class PlanAdatper extends BaseQuickAdapter<YogaYearBean.DataBeanX.PlateAlbumsBean, BaseViewHolder> {


    public PlanAdatper(int layoutResId, List<YogaYearBean.DataBeanX.PlateAlbumsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YogaYearBean.DataBeanX.PlateAlbumsBean item) {
        helper.setText(R.id.find_title, item.getName());
        helper.setText(R.id.item_msg, item.getDescription());
        RelativeLayout std_layout_num = helper.getView(R.id.std_layout_num);
        TextView std_num = helper.getView(R.id.std_num);
        RelativeLayout progressLayout = helper.getView(R.id.progress_layout);
        ProgressBar progressBar = helper.getView(R.id.stu_progress);
        ImageView stu_fns_icon = helper.getView(R.id.stu_fns_icon);
        TextView new_icon = helper.getView(R.id.new_icon);
        ImageLoaderManager.loadImage(getContext(), item.getPicBackground(), (ImageView) helper.getView(R.id.find_img));
        RelativeLayout no_std_layout = helper.getView(R.id.no_std_layout);
        // Read once for the text labels; the progress bar below calls the getters again.
        int stu_day = item.getStudyDay();
        int plan_day = item.getPlanDays();

        if (item.getTag() != null && !item.getTag().equals("")) {
            new_icon.setVisibility(View.VISIBLE);
            new_icon.setText(item.getTag());
        } else {
            new_icon.setVisibility(View.GONE);
        }


        // Both views are reset to GONE before branching so a recycled row never keeps them from an
        // earlier item. The branches below only ever switch them on.
        stu_fns_icon.setVisibility(View.GONE);
        std_layout_num.setVisibility(View.GONE);
        if (item.isJoined()) {
            // Only a value of exactly 1 counts as finished today.
            if (item.getTodayFinished() == 1) {
                stu_fns_icon.setVisibility(View.VISIBLE);
            }

            // With non-zero study days, 5 of 30 gives max 30, progress 5 and "5/30天" in
            // progress_txt2. Zero days shows no_std_layout and writes the ratio to progress_txt1
            // instead.
            if (item.getStudyDay() != 0) {
                no_std_layout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setMax(item.getPlanDays());
                progressBar.setProgress(item.getStudyDay());
                helper.setText(R.id.progress_txt2, stu_day + "/" + plan_day + "天");

            } else {
                Log.e("planday", "" + plan_day);
                no_std_layout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                helper.setText(R.id.progress_txt1, stu_day + "/" + plan_day + "天");


            }


        } else {
            // Unjoined plans hide both the not-started block and the progress bar. A study count
            // of 2 shows "学完2遍"; a count of 0 leaves the block hidden by the earlier reset.
            no_std_layout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            if (item.getStudyCount() != 0) {
                std_layout_num.setVisibility(View.VISIBLE);
                std_num.setText("学完" + item.getStudyCount() + "遍");
            }

        }

    }
}
