/*
 * Looks up the activity's four annotated views in a root view and casts each to its declared type.
 * It also wires the back area's click to onViewClicked through ButterKnife's debouncing listener,
 * which drops rapid repeat clicks. The one-argument constructor uses the window's decor view as
 * that root. unbind clears the fields and the listener and can succeed only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View feedBackClickView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.feed_back, "field 'feedBack' and method 'onViewClicked'");
    target.feedBack = Utils.castView(view, R.id.feed_back, "field 'feedBack'", RelativeLayout.class);
    // The clicked view is kept here so unbind can still remove its listener after the activity's
    // field has been nulled.
    feedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.feedHead = Utils.findRequiredViewAsType(source, R.id.feed_head, "field 'feedHead'", RelativeLayout.class);
    target.webPgs = Utils.findRequiredViewAsType(source, R.id.web_pgs, "field 'webPgs'", ProgressBar.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedBack = null;
    target.feedHead = null;
    target.webPgs = null;
    target.webLayout = null;

    feedBackClickView.setOnClickListener(null);
    feedBackClickView = null;
  }
}
