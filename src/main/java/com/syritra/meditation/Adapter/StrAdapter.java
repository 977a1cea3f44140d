/*
 * Shows a list of plain strings, putting each one into the var_item_text view of the layout passed
 * to the constructor.
 */
package com.syritra.meditation.Adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.R;

import java.util.List;

public class StrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StrAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView var_item_text = helper.getView(R.id.var_item_text);
        var_item_text.setText(item);
    }
}
