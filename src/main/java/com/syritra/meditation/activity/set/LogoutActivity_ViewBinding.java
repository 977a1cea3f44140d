/*
 * Wires LogoutActivity to its layout. Each annotated field is filled from a required view under
 * the given root, and the back and exit views get debounced click listeners that forward to
 * onViewClicked. unbind reverses this by nulling the fields and listeners, and it can run once per
 * binding.
 */
package com.syritra.meditation.activity.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View centerBackView;

  private View exitUserView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups fail.
   */
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // The clickable views are looked up once, cast to the field type and kept in their own fields
    // so unbind can detach their listeners; the description strings appear in the error if a view
    // is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    centerBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap on the exit control yields
    // one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.setClearTitleIcon = Utils.findRequiredViewAsType(source, R.id.set_clear_title_icon, "field 'setClearTitleIcon'", ImageView.class);
    target.logoutTitle = Utils.findRequiredViewAsType(source, R.id.logout_title, "field 'logoutTitle'", TextView.class);
    target.logoutIcon1 = Utils.findRequiredViewAsType(source, R.id.logout_icon1, "field 'logoutIcon1'", ImageView.class);
    target.logoutIcon2 = Utils.findRequiredViewAsType(source, R.id.logout_icon2, "field 'logoutIcon2'", ImageView.class);
    target.logoutIcon3 = Utils.findRequiredViewAsType(source, R.id.logout_icon3, "field 'logoutIcon3'", ImageView.class);
    target.logoutMsg1 = Utils.findRequiredViewAsType(source, R.id.logout_msg1, "field 'logoutMsg1'", TextView.class);
    target.logoutMsg2 = Utils.findRequiredViewAsType(source, R.id.logout_msg2, "field 'logoutMsg2'", TextView.class);
    target.logoutMsg3 = Utils.findRequiredViewAsType(source, R.id.logout_msg3, "field 'logoutMsg3'", TextView.class);
    target.logoutMsg4 = Utils.findRequiredViewAsType(source, R.id.logout_msg4, "field 'logoutMsg4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_user, "field 'exitUser' and method 'onViewClicked'");
    target.exitUser = Utils.castView(view, R.id.exit_user, "field 'exitUser'", TextView.class);
    exitUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.centerBack = null;
    target.headTitle = null;
    target.aboutHead = null;
    target.setClearTitleIcon = null;
    target.logoutTitle = null;
    target.logoutIcon1 = null;
    target.logoutIcon2 = null;
    target.logoutIcon3 = null;
    target.logoutMsg1 = null;
    target.logoutMsg2 = null;
    target.logoutMsg3 = null;
    target.logoutMsg4 = null;
    target.exitUser = null;

    // Listeners are removed so the views no longer reach back to the activity through the
    // anonymous listener classes.
    centerBackView.setOnClickListener(null);
    centerBackView = null;
    exitUserView.setOnClickListener(null);
    exitUserView = null;
  }
}
