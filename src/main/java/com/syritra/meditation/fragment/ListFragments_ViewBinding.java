/*
 * Wires the views of a ListFragments instance to its fields by id and routes three of them (the
 * no-network image, the top button and the "come day" text) to the target's onViewClicked. The
 * constructor looks up and type-checks each view, and unbind reverses it: it clears the fields and
 * detaches the three listeners. unbind may run only once per binding.
 */
package com.syritra.meditation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListFragments_ViewBinding implements Unbinder {
    private ListFragments target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View fragNotNetClick;
    private View topBtnClick;
    private View comeDayClick;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so a
     * layout without one of these ids fails here instead of later.
     */
    public ListFragments_ViewBinding(final ListFragments target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mast_frag_list, "field 'appFragList'");
        target.appFragList = Utils.castView(view, R.id.mast_frag_list, "field 'appFragList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.frag_load, "field 'fragLoad'");
        target.fragLoad = Utils.castView(view, R.id.frag_load, "field 'fragLoad'", RelativeLayout.class);
        // This view is both a field and a click source; all three listeners call the same
        // target.onViewClicked and pass the clicked view, so the fragment tells them apart by that
        // view.
        view = Utils.findRequiredView(source, R.id.frag_not_net, "field 'fragNotNet' and method 'onViewClicked'");
        target.fragNotNet = Utils.castView(view, R.id.frag_not_net, "field 'fragNotNet'", ImageView.class);
        fragNotNetClick = view;
        // The debouncing listener drops a second click that arrives before the first one's reset
        // has run, so a double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call and need no reference kept
        // here.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.reftesh_gif, "field 'imageView'", ImageView.class);
        target.reLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'reLayout'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'relativeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onViewClicked'");
        target.topBtn = Utils.castView(view, R.id.top_btn, "field 'topBtn'", ImageView.class);
        topBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.todayView = Utils.findRequiredViewAsType(source, R.id.today_view, "field 'todayView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.come_day, "field 'comeDay' and method 'onViewClicked'");
        target.comeDay = Utils.castView(view, R.id.come_day, "field 'comeDay'", TextView.class);
        comeDayClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
        target.loadTxt = Utils.findRequiredViewAsType(source, R.id.load_txt, "field 'loadTxt'", TextView.class);
    }

    /**
     * Clears target first, so a second call finds it null and throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        ListFragments target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appFragList = null;
        target.fragLoad = null;
        target.fragNotNet = null;
        target.imageView = null;
        target.reLayout = null;
        target.refreshLayout = null;
        target.relativeLayout = null;
        target.topBtn = null;
        target.todayView = null;
        target.comeDay = null;
        target.loadLayout = null;
        target.loadTxt = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners after unbind.
        fragNotNetClick.setOnClickListener(null);
        fragNotNetClick = null;
        topBtnClick.setOnClickListener(null);
        topBtnClick = null;
        comeDayClick.setOnClickListener(null);
        comeDayClick = null;
    }
}
