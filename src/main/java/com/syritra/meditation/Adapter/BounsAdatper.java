/*
 * Binds scholarship entries into a list whose rows use one of two layouts, chosen by each entry's
 * item type. Each row shows the channel name, a course date range and an action button whose text
 * and behaviour follow the apply state. In the apply-now states, a tap passes the entry's link,
 * period id and channel code, plus a stored per-channel flag, out through the ShowWindow callback.
 * The host must register that callback with setShowWindow before any button is tapped.
 */
package com.syritra.meditation.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.BonusActivity;
import com.syritra.meditation.entry.ScholarshipBean;
import com.syritra.meditation.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *@描述		奖学金 adapter
 */


public class BounsAdatper extends BaseMultiItemQuickAdapter<ScholarshipBean.DataBean, BaseViewHolder> {

    /**
     * Receiver for apply-now taps; it stays null until setShowWindow is called.
     */
    private ShowWindow showWindow;

    private Context  context;
    private boolean onlyNum;


    public void setShowWindow(ShowWindow showWindow) {
        this.showWindow = showWindow;
    }

    public BounsAdatper(List<ScholarshipBean.DataBean> data, BonusActivity context, boolean setWindow) {
        super(data);
        // Registers one layout per item type; the library inflates whichever layout matches the
        // type each bean reports.
        addItemType(ScholarshipBean.BONUS_NOT_THROUNGN, R.layout.bouns_layout_no);
        addItemType(ScholarshipBean.BONUS_THROUNGH, R.layout.bonus_layout);
        this.context = context;
        onlyNum = setWindow;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScholarshipBean.DataBean item) {
        helper.setText(R.id.bonus_name, item.getChannelName());
        try {
            // Both days are epoch-millisecond stamps, turned into "yyyy.MM.dd" and joined by a
            // dash; for example, 0 and 86400000 under GMT+08 give "1970.01.01-1970.01.02".
            helper.setText(R.id.bonus_et_time, stampToDate("" + item.getCourseBeginDay()) + "-" + stampToDate(item.getCourseEndDay() + ""));
        }catch (NullPointerException e){
            Log.e("Bounsnull",e.getMessage());
        }
        final TextView btn = helper.getView(R.id.et_btn);
        // States 1 and 4 show "apply now" and open the window on tap. States 2 (under review) and
        // 3 (issued) grey the button and remove its listener. Any other state leaves the button as
        // it was last bound.
        switch (item.getApplyState()) {
            case 1:
                btn.setText("立即申请");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read at tap time, not at bind time, from the key "record"
                        // plus the channel code; channel 3, for example, reads "record3".
                        boolean userpay= PreferencesUtils.getBoolean(context,"record"+item.getChannelCode(),true);
                        showWindow.showWindow(true, item.getSkipUrl(), item.getUserPeriodId(),userpay,item.getChannelCode());
                        Log.e("nomusChannelCode",item.getChannelCode()+"_"+item.getSkipUrl());
                    }
                });
                break;
            case 2:
                btn.setText("审核中");
                btn.setOnClickListener(null);
                btn.setBackgroundColor(Color.parseColor("#EFEFEF"));
                break;
            case 3:
                btn.setText("已发放");
                btn.setOnClickListener(null);
                btn.setBackgroundColor(Color.parseColor("#EFEFEF"));
                break;
            case 4:
                btn.setText("立即申请");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean userpay= PreferencesUtils.getBoolean(context,"record"+item.getChannelCode(),true);
                        showWindow.showWindow(true, item.getSkipUrl(), item.getUserPeriodId(),userpay,item.getChannelCode());
                        Log.e("nomusChannelCode",item.getChannelCode()+"_"+item.getSkipUrl());
                    }
                });
                // State 4 gives the same apply action as state 1 and also shows the grant failure
                // reason in its own text view.
                helper.setText(R.id.bouns_fail_text, item.getGrantFailReason());
                break;

        }

    }

    public interface ShowWindow {
        void showWindow(boolean showwindow, String url, int userperiodID, boolean userSetPay, int channelCode);
    }

    /**
     * Parses the string as decimal milliseconds since the epoch and formats it in the process
     * default time zone, which CashTicketAdapter.stampToDate may already have changed to GMT+08.
     */
    private String stampToDate(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Long times = new Long(str);
        String date = simpleDateFormat.format(new Date(times));
        return date;
    }


}
