/*
 * Lists courses that can be scheduled, showing each course name and a calendar button. Tapping the
 * button hides the layout the host passed in, then opens StudyCalendarActivity in scheduling mode
 * with the course's page key, its expiry flag and its channel id as extras.
 */
package com.syritra.meditation.Adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.StudyCalendarActivity;
import com.syritra.meditation.entry.CanMakeStudyBean;

import java.util.List;

/**
 * 描述    可学习的课程列表
 */


public class CanMakeListAdatper extends BaseQuickAdapter<CanMakeStudyBean.DataBean, BaseViewHolder> {

    RelativeLayout relativeLayout;

    public CanMakeListAdatper(int layoutResId, List<CanMakeStudyBean.DataBean> data, RelativeLayout relativeLayout) {
        super(layoutResId, data);
        this.relativeLayout = relativeLayout;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CanMakeStudyBean.DataBean dataBean) {
        helper.setText(R.id.item_title, dataBean.getName());
        TextView textView = (TextView) helper.getView(R.id.calender_btn);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the host's layout before the activity starts, so the layout is already
                // gone when the user comes back to this screen.
                relativeLayout.setVisibility(View.GONE);
                Intent intent = new Intent(getContext(), StudyCalendarActivity.class);
                intent.putExtra("isMakeStd", true);
                intent.putExtra("lengThenKey", dataBean.getPageKeyExpiry());
                intent.putExtra("hasExpriy", dataBean.isHasExpiryCourse());
                // Only channel ids above 2 add this flag; id 3 sends true, while id 2 sends
                // nothing, so the receiver falls back to its default.
                if (dataBean.getChannelId()>2){
                    intent.putExtra("isIneresnt", true);
                }
                intent.putExtra("channelCode",dataBean.getChannelId());
                getContext().startActivity(intent);
            }
        });

    }
}
