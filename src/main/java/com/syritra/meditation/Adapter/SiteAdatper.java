/*
 * Binds purchase records in two forms. Items without a consignee name show the title, the purchase
 * time and a button that opens AddressActivity to enter a shipping address. Items with a consignee
 * name show the saved consignee, phone and address, plus a toggle that shows or hides the
 * consignee details. Both forms show the exchange-code block only when the item has a code.
 * stampToDate turns the creation timestamp into the displayed purchase time.
 */
package com.syritra.meditation.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.AddressActivity;
import com.syritra.meditation.entry.SiteBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SiteAdatper extends BaseMultiItemQuickAdapter<SiteBean.DataBean, BaseViewHolder> {


    public SiteAdatper(List<SiteBean.DataBean> data) {
        super(data);
        // The layout is chosen by item type (0 selects huo_item_1 and 1 selects huo_item_0), while
        // convert branches on the consignee name, so each item's type must match whether it has a
        // consignee.
        addItemType(0, R.layout.huo_item_1);
        addItemType(1, R.layout.huo_item_0);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SiteBean.DataBean item) {
        // A null consignee name marks a record that has no address yet, so the row offers the
        // button for entering one.
        if (item.getConsigneeName() == null) {
            if (item.getExchangeCode() == null) {
                // The code block is hidden or shown explicitly in each branch, so a reused row
                // never keeps another item's exchange code.
                helper.getView(R.id.convert_msg).setVisibility(View.GONE);
                helper.getView(R.id.convert_title).setVisibility(View.GONE);
                helper.getView(R.id.song_haoyou).setVisibility(View.GONE);

            } else {
                helper.getView(R.id.convert_msg).setVisibility(View.VISIBLE);
                helper.getView(R.id.convert_title).setVisibility(View.VISIBLE);
                helper.getView(R.id.song_haoyou).setVisibility(View.VISIBLE);
                helper.setText(R.id.convert_msg, "" + item.getExchangeCode());
            }
            helper.setText(R.id.huo_title_item, item.getName());
            Log.e("SiteAdatper", item.toString());
            // The creation time is turned into text because stampToDate parses a string of epoch
            // milliseconds.
            helper.setText(R.id.huo_time_item, "购买时间：" + stampToDate(item.getCreateTime() + ""));
            TextView start_address = helper.getView(R.id.start_address);
            start_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the item's address id, address type, course type and channel code to
                    // AddressActivity, plus isMyCenter set to true.
                    Intent intent = new Intent(getContext(), AddressActivity.class);
                    intent.putExtra("addressId", item.getAddressId());
                    intent.putExtra("addressType", item.getAddressType());
                    intent.putExtra("courseType", item.getCourseType());
                    intent.putExtra("channelCode", item.getChannelCode());
                    intent.putExtra("isMyCenter", true);
                    Log.e("courseType", item.getCourseType() + "");
                    getContext().startActivity(intent);
                }
            });
        } else {
            if (item.getExchangeCode() == null) {
                helper.getView(R.id.convert_msg).setVisibility(View.GONE);
                helper.getView(R.id.convert_title).setVisibility(View.GONE);
                helper.getView(R.id.song_haoyou).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.song_haoyou).setVisibility(View.VISIBLE);
                helper.getView(R.id.convert_msg).setVisibility(View.VISIBLE);
                helper.getView(R.id.convert_title).setVisibility(View.VISIBLE);
                helper.setText(R.id.convert_msg, "" + item.getExchangeCode());
            }
            helper.setText(R.id.huo_title_item, item.getName());
            helper.setText(R.id.huo_time_item, "购买时间：" + stampToDate(item.getCreateTime() + ""));
            helper.setText(R.id.userName, "" + item.getConsigneeName());
            helper.setText(R.id.userId, "" + item.getPhone());
            // Province, city and area are joined with no separator between them.
            helper.setText(R.id.userSite, item.getLocationProvince() + item.getLocationCity() + item.getLocationArea());
            helper.setText(R.id.userAddress, item.getAddress() + "");
            final TextView show_huo = helper.getView(R.id.show_huo);
            final ImageView site_icon = helper.getView(R.id.site_icon);
            // The toggle has no state field; it checks the current visibility of this row's
            // consignee view, so repeated taps alternate between expanded and collapsed.
            show_huo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row's toggle reads its own state from the visibility of its consignee
                    // details.
                    if (helper.getView(R.id.huo_ren_item).getVisibility() != View.VISIBLE) {
                        // Expanding loads the shang drawable into the icon; collapsing loads the
                        // xia drawable.
                        Glide.with((Context) getContext()).load(R.drawable.shang).into(site_icon);

                        helper.getView(R.id.huo_ren_item).setVisibility(View.VISIBLE);
                    } else {
                        Glide.with((Context) getContext()).load(R.drawable.xia).into(site_icon);
                        helper.getView(R.id.huo_ren_item).setVisibility(View.GONE);
                        // Collapsing shows the code block again only when the item has an exchange
                        // code; expanding leaves the block as it was.
                        if (item.getExchangeCode() != null) {
                            helper.getView(R.id.convert_msg).setVisibility(View.VISIBLE);
                            helper.getView(R.id.convert_title).setVisibility(View.VISIBLE);
                        }
                    }


                }
            });


        }

    }

    // 将时间戳转换为时间
    public static String stampToDate(String s) {
        // Parses s as a decimal long of epoch milliseconds and formats it in the device's default
        // time zone as year.month.day hour:minute with an unpadded hour, for example 9:05; a
        // string that is not a number throws NumberFormatException.
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd H:mm");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
