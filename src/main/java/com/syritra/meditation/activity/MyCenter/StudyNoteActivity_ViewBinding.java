/*
 * Wires StudyNoteActivity's view fields to the views of its layout and sends taps on the back area
 * and the top button to target.onViewClicked, which picks the action by view id. The two-argument
 * constructor does every lookup under a given root view. The one-argument form uses the activity
 * window's decor view, so the content must already be set. unbind reverses the work and may run
 * only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyNoteActivity_ViewBinding implements Unbinder {
  private StudyNoteActivity target;

  private View centerBackClickView;
  private View topBtnClickView;

  @UiThread
  public StudyNoteActivity_ViewBinding(StudyNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyNoteActivity_ViewBinding(final StudyNoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception when the layout lacks this id, and the description
    // names both the field and the click method. A missing view therefore fails at bind time
    // rather than showing up later as a null.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    // Kept so unbind can detach the listener after target.centerBack has been cleared.
    centerBackClickView = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so one press gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.rev = Utils.findRequiredViewAsType(source, R.id.rev, "field 'rev'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onViewClicked'");
    target.topBtn = Utils.castView(view, R.id.top_btn, "field 'topBtn'", ImageView.class);
    topBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reftesh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.notWork = Utils.findRequiredViewAsType(source, R.id.not_work, "field 'notWork'", TextView.class);
    target.headLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'headLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyNoteActivity target = this.target;
    // A second unbind throws here instead of running again, because the first call nulls
    // this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerBack = null;
    target.headTitle = null;
    target.aboutHead = null;
    target.headLayout = null;
    target.rev = null;
    target.topBtn = null;
    target.refreshLayout = null;
    target.notWork = null;
    target.headLine = null;

    // Removing the listeners lets go of the anonymous listener objects, which hold target, so the
    // views no longer reach the activity.
    centerBackClickView.setOnClickListener(null);
    centerBackClickView = null;
    topBtnClickView.setOnClickListener(null);
    topBtnClickView = null;
  }
}
