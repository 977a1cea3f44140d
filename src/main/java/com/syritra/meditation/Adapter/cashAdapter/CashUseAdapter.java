/*
 * Shows each payment channel of a cash ticket response as one list row, with BaseQuickAdapter
 * binding one ChannelsBean per row into the layout given to the constructor.
 */
package com.syritra.meditation.Adapter.cashAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;
import com.syritra.meditation.entry.CashTicketBean;

import java.util.List;

public class CashUseAdapter extends BaseQuickAdapter<CashTicketBean.DataBean.ChannelsBean, BaseViewHolder> {
    public CashUseAdapter(int layoutResId, List<CashTicketBean.DataBean.ChannelsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashTicketBean.DataBean.ChannelsBean item) {
        // Only the channel name is bound, so the row layout must contain an item_name text view.
        helper.setText(R.id.item_name,item.getName());
    }
}
