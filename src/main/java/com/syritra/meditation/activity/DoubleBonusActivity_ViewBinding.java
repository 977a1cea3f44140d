/*
 * Connects DoubleBonusActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the back area to onViewClicked. unbind clears those fields and the listener, and
 * may run only once per binding.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;
import com.ycbjie.webviewlib.X5WebView;

public class DoubleBonusActivity_ViewBinding implements Unbinder {
  private DoubleBonusActivity target;

  /**
   * Kept so unbind can detach the click listener after the target reference is dropped.
   */
  private View viewCenterBack;

  public DoubleBonusActivity_ViewBinding(DoubleBonusActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DoubleBonusActivity_ViewBinding(final DoubleBonusActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the description names both the field and the click method so
    // the error points at them.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    viewCenterBack = view;
    // The debouncing listener drops clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'x5WebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    DoubleBonusActivity target = this.target;
    // A second unbind, or unbind after clearing, fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerBack = null;
    target.headTitle = null;
    target.aboutHead = null;
    target.x5WebView = null;

    viewCenterBack.setOnClickListener(null);
    viewCenterBack = null;
  }
}
