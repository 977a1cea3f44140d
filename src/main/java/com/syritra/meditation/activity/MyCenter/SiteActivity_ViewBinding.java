/*
 * Binds SiteActivity's header and list views by id under a root view, and forwards debounced
 * clicks on the back row to the activity's no-argument onViewClicked. unbind, which is allowed
 * once, sets those fields to null and removes the back row's listener.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class SiteActivity_ViewBinding implements Unbinder {
  private SiteActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View centerBackView;

  public SiteActivity_ViewBinding(SiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiteActivity_ViewBinding(final SiteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    centerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.siteRev = Utils.findRequiredViewAsType(source, R.id.site_rev, "field 'siteRev'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SiteActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerBack = null;
    target.headTitle = null;
    target.aboutHead = null;
    target.siteRev = null;

    centerBackView.setOnClickListener(null);
    centerBackView = null;
  }
}
