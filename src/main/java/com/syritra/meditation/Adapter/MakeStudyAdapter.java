/*
 * Lists a user's make-up study entries in two layouts. Unused entries show the gain time and two
 * buttons that report the entry id to the host through ShowMakeListOnclick, with type 1 to view
 * the course and type 2 to redeem it. Used entries show the channel name and the time of use.
 */
package com.syritra.meditation.Adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.MakeStudyBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MakeStudyAdapter extends BaseMultiItemQuickAdapter<MakeStudyBean.DataBean.ListBean, BaseViewHolder> {
    public MakeStudyAdapter(List<MakeStudyBean.DataBean.ListBean> data) {
        super(data);

        // Layout choice follows the item type of each bean; type 0 is the unused card with both
        // buttons, type 1 the redeemed card.
        addItemType(0, R.layout.buxueitem1);//未使用
        addItemType(1, R.layout.buxueitem0);//已兑换
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeStudyBean.DataBean.ListBean item) {
        // Branches on useState, so a bean's item type must match its useState, or the views looked
        // up here will not exist in the inflated layout.
        if (item.getUseState() == 0) {
            helper.setText(R.id.make_title, "清新冥想");
            helper.setText(R.id.msg, "获得时间：" + stampToDate(item.getGainTime() + ""));
            helper.getView(R.id.show_make_list_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // makeListOnclick must be set before a button is tapped.
                    makeListOnclick.onChlik(1, item.getId());//查看课程
                }
            });
            helper.getView(R.id.convert_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeListOnclick.onChlik(2, item.getId());
                }
            });
        } else {
            helper.setText(R.id.buxue_item_1_title, item.getSupChannelName());
            helper.setText(R.id.shiyongdate, "使用时间：" + stampToDate(item.getUseTime() + ""));//使用时间
            Log.e("time", item.getUseTime() + "");
        }
    }

    /**
     * Takes milliseconds as a decimal string and formats them in the default zone as "yyyy.MM.dd
     * HH:mm"; a non-numeric string throws NumberFormatException.
     */
    private String stampToDate(String time) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd   HH:mm");
        long lt = new Long(time);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    MakeStudyAdapter.ShowMakeListOnclick makeListOnclick;

    public void setMakeListOnclick(MakeStudyAdapter.ShowMakeListOnclick makeListOnclick) {
        this.makeListOnclick = makeListOnclick;
    }

    public interface ShowMakeListOnclick {
        /**
         * type=1查看课程，2兑换此课程
         */
        void onChlik(int type, int id);
    }


}
