/*
 * Binds cash vouchers into a list, filling in the title, usage range, amount and expiry line, then
 * styles each row by status. Statuses 1 and 2 are usable, and a tap on the use button forwards the
 * voucher's channel list to the UseCashClick callback. Statuses 3 (expired) and 4 (used) hide the
 * amount and the button, show an overlay label and grey the text. The callback must be set with
 * setCashClick before any use button is tapped. Dates are formatted by stampToDate, which also
 * resets the process-wide default time zone.
 */
package com.syritra.meditation.Adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.CashTicketBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 *@描述		现金券
 */


public class CashTicketAdapter extends BaseQuickAdapter<CashTicketBean.DataBean,BaseViewHolder> {

    /**
     * Receiver for use-button taps; it stays null until setCashClick is called.
     */
    private UseCashClick cashClick;

    public void setCashClick(UseCashClick cashClick) {
        this.cashClick = cashClick;
    }

    public CashTicketAdapter(int layoutResId, List<CashTicketBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CashTicketBean.DataBean item) {
        // Holders are kept out of recycling, so hiding and greying applied for statuses 3 and 4
        // never carries over into another voucher's row.
        helper.setIsRecyclable(false);
        final TextView cashTitle=helper.getView(R.id.cash_title);
        final TextView useTicketName=helper.getView(R.id.use_ticket_name);
        final RelativeLayout expiredLayout=helper.getView(R.id.guoqi_layout);
        final TextView dateText=helper.getView(R.id.cash_date);
        final TextView cashText=helper.getView(R.id.cash_text);
        final TextView cashText1=helper.getView(R.id.cash_text1);
        final TextView expiredTxt=helper.getView(R.id.guo_txt);
        final TextView expiredTxt1=helper.getView(R.id.guo_txt1);
        final TextView cashSymbol=helper.getView(R.id.cash_symbol);
        cashTitle.setText(item.getCashName());
        useTicketName.setText("使用范围："+item.getUsingRange());
        // The amount is written into both text views, but only cashText is hidden for statuses 3
        // and 4; cashText1 keeps its bound value.
        cashText.setText(item.getCashAmount()+"");
        cashText1.setText(item.getCashAmount()+"");
        final TextView shareTxt= helper.getView(R.id.share_txt);
        final TextView useBtn=helper.getView(R.id.use_btn);
        // A status outside 1 to 4 leaves the row with only the common fields filled and no
        // listener set here.
        switch (item.getStatus()) {
            case 1:
                dateText.setText("有效期截止至: "+stampToDate(item.getAbortTime()+""));
                expiredTxt.setVisibility(View.GONE);
                // Status 1 differs from status 2 only in hiding expiredTxt.
                useBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cashClick.useCashClick(item.getChannels());
                    }
                });
                break;
            case 2:
                dateText.setText("有效期截止至: "+stampToDate(item.getAbortTime()+""));
                useBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cashClick.useCashClick(item.getChannels());
                    }
                });
                break;
            case 3:
                cashSymbol.setVisibility(View.GONE);
                cashText.setVisibility(View.GONE);
                expiredLayout.setVisibility(View.VISIBLE);
                dateText.setText("有效期截止至: "+stampToDate(item.getAbortTime()+""));
                // The overlay label reads "expired" here; status 4 sets "used" instead.
                expiredTxt1.setText("已过期");
                expiredTxt.setTextColor(Color.BLACK);
                expiredTxt.setVisibility(View.GONE);
                useBtn.setVisibility(View.GONE);
                shareTxt.setVisibility(View.GONE);
                shareTxt.setTextColor(Color.parseColor("#BFC0CC"));
                cashTitle.setTextColor(Color.parseColor("#BFC0CC"));
                useTicketName.setTextColor(Color.parseColor("#BFC0CC"));
                dateText.setTextColor(Color.parseColor("#BFC0CC"));
                break;
            case 4:
                cashSymbol.setVisibility(View.GONE);
                cashText.setVisibility(View.GONE);
                useBtn.setVisibility(View.GONE);
                expiredLayout.setVisibility(View.VISIBLE);
                dateText.setText("有效期截止至: "+stampToDate(item.getAbortTime()+""));
                expiredTxt1.setText("已使用");
                expiredTxt.setVisibility(View.GONE);
                // For used vouchers, the "使用范围：" prefix set above is dropped and the bare range is
                // shown.
                useTicketName.setText(item.getUsingRange());
                expiredTxt.setTextColor(Color.BLACK);
                shareTxt.setVisibility(View.GONE);
                shareTxt.setTextColor(Color.parseColor("#BFC0CC"));
                cashTitle.setTextColor(Color.parseColor("#BFC0CC"));
                useTicketName.setTextColor(Color.parseColor("#BFC0CC"));
                dateText.setTextColor(Color.parseColor("#BFC0CC"));
                break;

        }
    }

    public interface UseCashClick{
         void useCashClick(List<CashTicketBean.DataBean.ChannelsBean> channels);
    }

    /**
     * Every call sets the JVM default zone to GMT+08, and that setting then applies to all later
     * default-zone formatting in the process, including BounsAdatper's dates. The string is then
     * parsed as epoch milliseconds; for example, "0" becomes "1970.01.01  08:00", with two spaces
     * before the time.
     */
    public static String stampToDate(String time) {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
        Long times = new Long(time);
        String date = simpleDateFormat.format(new Date(times));
        return date;
    }
}
