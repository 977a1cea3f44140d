/*
 * Binds recommended plan entries into plan cards showing a name, a description, a background
 * image, an optional tag badge and a completion count. The not-started block from the card layout
 * is always hidden, since this adapter shows no day progress.
 */
package com.syritra.meditation.Adapter.YogaAdatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.YogaYearPlanBean;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.util.List;

public class YogaPlanDetailsAdatper extends BaseQuickAdapter<YogaYearPlanBean.DataBean.RecommendPlansBean, BaseViewHolder> {


    public YogaPlanDetailsAdatper(int layoutResId, List<YogaYearPlanBean.DataBean.RecommendPlansBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YogaYearPlanBean.DataBean.RecommendPlansBean item) {
        helper.setText(R.id.find_title, item.getName());
        helper.setText(R.id.item_msg, item.getDescription());
        RelativeLayout no_std_layout = helper.getView(R.id.no_std_layout);
        // Hidden unconditionally on every bind, so a recycled row never shows the not-started
        // state here.
        no_std_layout.setVisibility(View.GONE);
        ImageLoaderManager.loadImage(getContext(), item.getPicBackground(), (ImageView) helper.getView(R.id.find_img));
        RelativeLayout std_layout_num = helper.getView(R.id.std_layout_num);
        TextView std_num = helper.getView(R.id.std_num);
        TextView new_icon = helper.getView(R.id.new_icon);
        // Recycled rows keep their earlier visibility, so both outcomes are set explicitly. A null
        // or empty tag hides the badge.
        if (item.getTag() != null && !item.getTag().equals("")) {
            new_icon.setVisibility(View.VISIBLE);
            new_icon.setText(item.getTag());
        } else {
            new_icon.setVisibility(View.GONE);
        }
        // A count of 0 hides the count block. A count of 3 reads "学完3遍".
        if (item.getStudyCount() != 0) {
            std_layout_num.setVisibility(View.VISIBLE);
            std_num.setText("学完" + item.getStudyCount() + "遍");
        } else {
            std_layout_num.setVisibility(View.GONE);
        }
    }
}
