/*
 * Connects YogaExerciseActivity's view fields to views found under a source view and routes clicks
 * on ten views to the activity's single onViewClicked(View), which receives the clicked view.
 * Construction looks up each id, casts it to the field's declared type, and keeps every clickable
 * view so unbind can detach its listener. unbind clears the activity's fields and these listeners,
 * and works once; a second call throws IllegalStateException.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class YogaExerciseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; setting it to null is what marks the bindings as
     * cleared.
     */
    private YogaExerciseActivity target;

    /**
     * Clickable views kept here so unbind can remove listeners; two of them, netDialogExit and
     * dialogPlay, have no field on the activity and exist only here.
     */
    private View centerBeckView;
    private View isStartWindowView;
    private View bottomLayoutView;
    private View netDialogView;
    private View downLayoutView;
    private View exitIconView;
    private View listLayoutView;
    private View exitExtView;
    private View netDialogExitView;
    private View dialogPlayView;

    public YogaExerciseActivity_ViewBinding(YogaExerciseActivity target) {
        // Searches the whole window through its decor view, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public YogaExerciseActivity_ViewBinding(final YogaExerciseActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws IllegalStateException; the quoted text
        // names the field in that error.
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        // Lookup and cast are separate here because the uncast view is also needed for the click
        // listener and for unbind.
        view = Utils.findRequiredView(source, R.id.center_beck, "field 'centerBeck' and method 'onViewClicked'");
        target.centerBeck = Utils.castView(view, R.id.center_beck, "field 'centerBeck'", ImageView.class);
        centerBeckView = view;
        // The debouncing listener ignores further clicks on any debounced view until its posted
        // reset runs, so a quick double tap triggers one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings without click handling.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
        target.rev = Utils.findRequiredViewAsType(source, R.id.rev, "field 'rev'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.is_start_window, "field 'isStartWindow' and method 'onViewClicked'");
        target.isStartWindow = Utils.castView(view, R.id.is_start_window, "field 'isStartWindow'", TextView.class);
        isStartWindowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onViewClicked'");
        target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.net_dialog, "field 'netDialog' and method 'onViewClicked'");
        target.netDialog = Utils.castView(view, R.id.net_dialog, "field 'netDialog'", RelativeLayout.class);
        netDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.down_layout, "field 'downLayout' and method 'onViewClicked'");
        target.downLayout = Utils.castView(view, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
        downLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'downProgress'", ProgressBar.class);
        target.downTitle = Utils.findRequiredViewAsType(source, R.id.down_title, "field 'downTitle'", TextView.class);
        target.downProgressText = Utils.findRequiredViewAsType(source, R.id.down_progress_text, "field 'downProgressText'", TextView.class);
        // The layout id exit_icon fills the field named exit, so the id and field names differ
        // here.
        view = Utils.findRequiredView(source, R.id.exit_icon, "field 'exit' and method 'onViewClicked'");
        target.exit = Utils.castView(view, R.id.exit_icon, "field 'exit'", ImageView.class);
        exitIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_layout, "field 'listLayout' and method 'onViewClicked'");
        target.listLayout = Utils.castView(view, R.id.list_layout, "field 'listLayout'", RelativeLayout.class);
        listLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomRev = Utils.findRequiredViewAsType(source, R.id.bottom_rev, "field 'bottomRev'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.exit_ext, "field 'exitExt' and method 'onViewClicked'");
        target.exitExt = Utils.castView(view, R.id.exit_ext, "field 'exitExt'", TextView.class);
        exitExtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Method-only binding: the view is required to exist but is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.net_dialog_exit, "method 'onViewClicked'");
        netDialogExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_play, "method 'onViewClicked'");
        dialogPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field first, so a repeated call hits the
        // exception instead of clearing twice.
        YogaExerciseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.centerTitle = null;
        target.centerBeck = null;
        target.head = null;
        target.rev = null;
        target.isStartWindow = null;
        target.bottomLayout = null;
        target.netDialog = null;
        target.downLayout = null;
        target.downProgress = null;
        target.downTitle = null;
        target.downProgressText = null;
        target.exit = null;
        target.listLayout = null;
        target.bottomRev = null;
        target.exitExt = null;

        // Each listener captures the activity, so removing it before dropping the reference stops
        // the views from keeping the activity alive.
        centerBeckView.setOnClickListener(null);
        centerBeckView = null;
        isStartWindowView.setOnClickListener(null);
        isStartWindowView = null;
        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
        netDialogView.setOnClickListener(null);
        netDialogView = null;
        downLayoutView.setOnClickListener(null);
        downLayoutView = null;
        exitIconView.setOnClickListener(null);
        exitIconView = null;
        listLayoutView.setOnClickListener(null);
        listLayoutView = null;
        exitExtView.setOnClickListener(null);
        exitExtView = null;
        netDialogExitView.setOnClickListener(null);
        netDialogExitView = null;
        dialogPlayView.setOnClickListener(null);
        dialogPlayView = null;
    }
}
