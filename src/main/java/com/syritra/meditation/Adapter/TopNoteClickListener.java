/*
 * Forwards a click on a top-note row to TopNoteAdapter.handleNoteClick, together with that row's
 * data bean, its two state arrays, its ImageView and TextView, and the clicked view.
 */
package com.syritra.meditation.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritra.meditation.entry.TopNoteBean;

public final class TopNoteClickListener implements View.OnClickListener {
    private final TopNoteAdapter adapter;
    private final TopNoteBean.DataBean dataBean;
    /**
     * The arrays are held by reference, so any element the handler changes is seen on the next
     * click of the same row.
     */
    private final int[] iconState;
    private final ImageView icon;
    private final int[] textState;
    private final TextView text;

    public TopNoteClickListener(TopNoteAdapter topNoteAdapter, TopNoteBean.DataBean dataBean, int[] iconState, ImageView imageView, int[] textState, TextView textView) {
        this.adapter = topNoteAdapter;
        this.dataBean = dataBean;
        this.iconState = iconState;
        this.icon = imageView;
        this.textState = textState;
        this.text = textView;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.handleNoteClick(this.dataBean, this.iconState, this.icon, this.textState, this.text, view);
    }
}
