/*
 * Binds the RecyclerView, the refresh layout and the empty-list text of a MyLikeFragment to its
 * fields by id, and clears them again in unbind, which may run only once.
 */
package com.syritra.meditation.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritra.meditation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLikeFragment_ViewBinding implements Unbinder {
    private MyLikeFragment target;

    /**
     * Each lookup throws if the id is absent from source or the view has a different type.
     */
    public MyLikeFragment_ViewBinding(MyLikeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.frag_rev, "field 'fragRev'");
        target.fragRev = Utils.castView(view, R.id.frag_rev, "field 'fragRev'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refriesh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of running again.
        MyLikeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragRev = null;
        target.refreshLayout = null;
        target.noText = null;
    }
}
