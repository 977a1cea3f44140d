/*
 * Shows study plans as cards that expand or collapse according to a per-item showLayout flag.
 * isShowLayout writes the flag to every item except the first and rebinds the list, so the first
 * card keeps its own flag while the rest change together. Expanded cards show day progress, a tag,
 * a finished-today mark and a button that opens YogaPlanActivity. An AntiShake check guards that
 * button.
 */
package com.syritra.meditation.Adapter.YogaAdatper;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.entry.YogaYearBean;
import com.syritra.meditation.utils.AntiShake;

import java.util.List;

public class StdPlanAdatper extends BaseQuickAdapter<YogaYearBean.DataBeanX.DataBean, BaseViewHolder> {

    private int channelId;
    /**
     * One instance is shared by every row's button listener; its check on the clicked view's id
     * decides whether the click goes on.
     */
    AntiShake util = new AntiShake();
    /**
     * This is the same list reference handed to the base adapter, so flags changed through it are
     * what convert reads after notifyDataSetChanged.
     */
    List<YogaYearBean.DataBeanX.DataBean> list;

    public StdPlanAdatper(int channelId, int layoutResId, List<YogaYearBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        this.channelId = channelId;
        this.list = data;
    }

    public void isShowLayout(boolean flag) {
        // Index 0 is skipped. With three items and flag false, items 1 and 2 collapse and item 0
        // stays as it was. An empty list only triggers the refresh.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                list.get(i).setShowLayout(flag);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, YogaYearBean.DataBeanX.DataBean item) {
        RelativeLayout fu_layout = helper.getView(R.id.fu_layout);
        if (item.isShowLayout()) {
            fu_layout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = fu_layout.getLayoutParams();
            // A fixed height of 400 pixels is set here because the collapsed branch sets it to 0
            // and rows are recycled.
            params.height = 400;
            fu_layout.setLayoutParams(params);

            helper.setText(R.id.item_name, item.getName());
            helper.setText(R.id.item_msg, item.getDescription());
            boolean isplay = true;
            int stu_day = item.getStudyDay();
            int plan_day = item.getPlanDays();
            int todayFinished = item.getTodayFinished();
            // Both labels are written every time, but only one of their two containing layouts is
            // shown below.
            helper.setText(R.id.progress_txt1, stu_day + "/" + plan_day + "天");
            helper.setText(R.id.progress_txt2, stu_day + "/" + plan_day + "天");
            RelativeLayout no_std_layout = helper.getView(R.id.no_std_layout);
            RelativeLayout progressLayout = helper.getView(R.id.progress_layout);
            ImageView stu_fns_icon = helper.getView(R.id.stu_fns_icon);
            ProgressBar progressBar = helper.getView(R.id.stu_progress);
            if (stu_day != 0) {
                // INVISIBLE rather than GONE keeps the hidden block's space, so the card takes the
                // same room in both states.
                no_std_layout.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setMax(plan_day);
                progressBar.setProgress(stu_day);

            } else {
                no_std_layout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.INVISIBLE);
            }
            // The default label is set first and then overridden when every planned day has been
            // studied. For example, 7 of 7 shows "去完成" and launches with is_play_video false,
            // while 3 of 7 keeps "继续学习" and true.
            helper.setText(R.id.stu_btn, "继续学习");
            if (stu_day == plan_day) {
                helper.setText(R.id.stu_btn, "去完成");
                isplay = false;
            }

            // Copied into an effectively final local so the anonymous listener can capture it.
            boolean finalIsplay = isplay;
            helper.getView(R.id.stu_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the check returns true, the click ends without starting an activity.
                    if (util.check(v.getId())) return;
                    Intent intent = new Intent(getContext(), YogaPlanActivity.class);
                    intent.putExtra(getContext().getString(R.string.channelId), channelId);
                    intent.putExtra(getContext().getString(R.string.zhuanjiId), item.getAlbumPlanId());
                    intent.putExtra(getContext().getString(R.string.is_play_video), finalIsplay);
                    Log.e("videoplay", "" + finalIsplay);
                    getContext().startActivity(intent);
                }
            });


            TextView rumen_icon = helper.getView(R.id.rumen_icon);

            if (item.getTag() != null && !item.getTag().equals("")) {
                rumen_icon.setVisibility(View.VISIBLE);
                rumen_icon.setText(item.getTag());
            } else {
                rumen_icon.setVisibility(View.GONE);
            }
            if (todayFinished == 1) {
                stu_fns_icon.setVisibility(View.VISIBLE);

            } else {
                stu_fns_icon.setVisibility(View.GONE);
            }
        } else {
            // Collapsed items are shrunk to zero height rather than hidden, and their other views
            // are left unbound.
            ViewGroup.LayoutParams params = fu_layout.getLayoutParams();
            params.height = 0;
            fu_layout.setLayoutParams(params);
        }


    }
}
