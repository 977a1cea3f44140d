/*
 * Connects MakeStudyActivity's annotated fields to the views of a layout and routes their clicks
 * to the activity. The constructor looks up each view by id in a source view, checks its type and
 * assigns it to the matching field, then gives twelve of the views a DebouncingOnClickListener
 * that forwards to onViewClicked. It keeps a reference to each of those twelve views so that
 * unbind can remove their listeners later. unbind clears every field and listener and may only be
 * called once.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

/**
 * Implements ButterKnife's Unbinder so the binding can be released through unbind.
 */
public class MakeStudyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, and that null marks the binding as already
     * cleared.
     */
    private MakeStudyActivity target;

    /**
     * Each of these fields keeps one view that received a click listener, so that unbind can
     * remove the listener even after the activity's own fields are nulled.
     */
    private View view7f0c00ad;
    private View view7f0c00ba;
    private View view7f0c00be;
    private View view7f0c00bc;
    private View view7f0c00ab;
    private View view7f0c00aa;
    private View view7f0c00ae;
    private View view7f0c00b0;
    private View view7f0c00b9;
    private View view7f0c00af;
    private View view7f0c00b3;
    private View view7f0c00b1;

    @UiThread
    public MakeStudyActivity_ViewBinding(MakeStudyActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeStudyActivity_ViewBinding(final MakeStudyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is missing from the layout,
        // and castView throws when the view is not of the declared class; the message strings name
        // the field for that error.
        view = Utils.findRequiredView(source, R.id.make_study_back, "field 'makeStudyBack' and method 'onViewClicked'");
        target.makeStudyBack = Utils.castView(view, R.id.make_study_back, "field 'makeStudyBack'", RelativeLayout.class);
        // Kept so that unbind can clear this listener; the same pattern follows for every
        // clickable view below.
        view7f0c00bc = view;
        // The debouncing listener filters rapid repeated clicks and passes the rest to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click method are looked up and cast in one step and are not stored in
        // the view fields.
        target.makeHead = Utils.findRequiredViewAsType(source, R.id.make_head, "field 'makeHead'", RelativeLayout.class);
        target.makeRev = Utils.findRequiredViewAsType(source, R.id.make_rev, "field 'makeRev'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.jump_make_study, "field 'jumpMakeStudy' and method 'onViewClicked'");
        target.jumpMakeStudy = Utils.castView(view, R.id.jump_make_study, "field 'jumpMakeStudy'", RelativeLayout.class);
        view7f0c00aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.stdTitle = Utils.findRequiredViewAsType(source, R.id.std_title, "field 'stdTitle'", TextView.class);
        target.notDataTitle = Utils.findRequiredViewAsType(source, R.id.not_data_title, "field 'notDataTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.query_btn, "field 'queryBtn' and method 'onViewClicked'");
        target.queryBtn = Utils.castView(view, R.id.query_btn, "field 'queryBtn'", ImageView.class);
        view7f0c00ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_icon, "field 'stopIcon' and method 'onViewClicked'");
        target.stopIcon = Utils.castView(view, R.id.stop_icon, "field 'stopIcon'", ImageView.class);
        view7f0c00af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.make_dialog_list, "field 'makeDialogList' and method 'onViewClicked'");
        target.makeDialogList = Utils.castView(view, R.id.make_dialog_list, "field 'makeDialogList'", RelativeLayout.class);
        view7f0c00ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The can_Rev view is bound to the activity's field named recyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_Rev, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.is_convert_dialog, "field 'isConvertDiaLog' and method 'onViewClicked'");
        target.isConvertDiaLog = Utils.castView(view, R.id.is_convert_dialog, "field 'isConvertDiaLog'", RelativeLayout.class);
        view7f0c00b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_is_convert_btn, "field 'stopIsConvertBtn' and method 'onViewClicked'");
        target.stopIsConvertBtn = Utils.castView(view, R.id.stop_is_convert_btn, "field 'stopIsConvertBtn'", ImageView.class);
        view7f0c00b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.makeDialogNumText = Utils.findRequiredViewAsType(source, R.id.make_dialog_num_text, "field 'makeDialogNumText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.convert_btn, "field 'convertBtn' and method 'onViewClicked'");
        target.convertBtn = Utils.castView(view, R.id.convert_btn, "field 'convertBtn'", TextView.class);
        view7f0c00ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_convert_btn, "field 'stopConvertBtn' and method 'onViewClicked'");
        target.stopConvertBtn = Utils.castView(view, R.id.stop_convert_btn, "field 'stopConvertBtn'", ImageView.class);
        view7f0c00b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        target.convertSuccedMsg = Utils.findRequiredViewAsType(source, R.id.convert_succed_msg, "field 'convertSuccedMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onViewClicked'");
        target.lookBtn = Utils.castView(view, R.id.look_btn, "field 'lookBtn'", TextView.class);
        view7f0c00b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id._convert_dialog, "field 'convertDialog' and method 'onViewClicked'");
        target.convertDialog = Utils.castView(view, R.id._convert_dialog, "field 'convertDialog'", RelativeLayout.class);
        view7f0c00ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.load_layout, "field 'loadLayout' and method 'onViewClicked'");
        target.loadLayout = Utils.castView(view, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
        view7f0c00be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two animated loading icons are bound last; initData builds its animators on these
        // fields, so they must be set first.
        target.convertLoad1 = Utils.findRequiredViewAsType(source, R.id.convert_load1, "field 'convertLoad1'", ImageView.class);
        target.convertLoad2 = Utils.findRequiredViewAsType(source, R.id.convert_load2, "field 'convertLoad2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeStudyActivity target = this.target;
        // A second call finds target already null and throws, so unbind runs once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so even a failure partway still leaves the binding marked
        // as released.
        this.target = null;

        // All bound fields of the activity are set to null, so any code touching them after unbind
        // gets a NullPointerException.
        target.makeStudyBack = null;
        target.makeHead = null;
        target.makeRev = null;
        target.jumpMakeStudy = null;
        target.stdTitle = null;
        target.notDataTitle = null;
        target.queryBtn = null;
        target.stopIcon = null;
        target.makeDialogList = null;
        target.recyclerView = null;
        target.isConvertDiaLog = null;
        target.stopIsConvertBtn = null;
        target.text2 = null;
        target.makeDialogNumText = null;
        target.convertBtn = null;
        target.stopConvertBtn = null;
        target.text3 = null;
        target.convertSuccedMsg = null;
        target.lookBtn = null;
        target.convertDialog = null;
        target.loadLayout = null;
        target.convertLoad1 = null;
        target.convertLoad2 = null;

        // Detaches the forwarding listeners so the clickable views no longer hold a reference back
        // to the activity.
        view7f0c00bc.setOnClickListener(null);
        view7f0c00bc = null;
        view7f0c00aa.setOnClickListener(null);
        view7f0c00aa = null;
        view7f0c00ba.setOnClickListener(null);
        view7f0c00ba = null;
        view7f0c00af.setOnClickListener(null);
        view7f0c00af = null;
        view7f0c00ab.setOnClickListener(null);
        view7f0c00ab = null;
        view7f0c00b9.setOnClickListener(null);
        view7f0c00b9 = null;
        view7f0c00b0.setOnClickListener(null);
        view7f0c00b0 = null;
        view7f0c00ad.setOnClickListener(null);
        view7f0c00ad = null;
        view7f0c00b1.setOnClickListener(null);
        view7f0c00b1 = null;
        view7f0c00b3.setOnClickListener(null);
        view7f0c00b3 = null;
        view7f0c00ae.setOnClickListener(null);
        view7f0c00ae = null;
        view7f0c00be.setOnClickListener(null);
        view7f0c00be = null;
    }
}
