/*
 * Wires the settings screen's views into SetActivity's fields and routes clicks on six rows to its
 * onViewClicked(View). The constructor looks up each id under a root view and stores the result on
 * the target. For clickable rows it also keeps the view in a local field and attaches a debouncing
 * listener. unbind later clears the target's fields and detaches those listeners, and it may be
 * called only once.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SetActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View setBackView;

  private View setClearView;

  private View setExitUserView;

  private View setClearUserView;

  private View setPhoneView;

  private View appLicenseView;

  /**
   * Uses the window's decor view as the lookup root, so an id anywhere in the activity's view tree
   * can be found.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message;
    // castView then checks that the view is a RelativeLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.set_back, "field 'setBack' and method 'onViewClicked'");
    target.setBack = Utils.castView(view, R.id.set_back, "field 'setBack'", RelativeLayout.class);
    setBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick passes the view on to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows without a click handler are fetched and type-checked in one call and are not kept
    // locally.
    target.setHead = Utils.findRequiredViewAsType(source, R.id.set_head, "field 'setHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.set_clear, "field 'setClear' and method 'onViewClicked'");
    target.setClear = Utils.castView(view, R.id.set_clear, "field 'setClear'", RelativeLayout.class);
    setClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setSwithBtn = Utils.findRequiredViewAsType(source, R.id.set_swith_btn, "field 'setSwithBtn'", Switch.class);
    target.setIsNet = Utils.findRequiredViewAsType(source, R.id.set_is_net, "field 'setIsNet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.set_exit_user, "field 'setExitUser' and method 'onViewClicked'");
    target.setExitUser = Utils.castView(view, R.id.set_exit_user, "field 'setExitUser'", RelativeLayout.class);
    setExitUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clear_user, "field 'setClearUser' and method 'onViewClicked'");
    target.setClearUser = Utils.castView(view, R.id.set_clear_user, "field 'setClearUser'", RelativeLayout.class);
    setClearUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearText = Utils.findRequiredViewAsType(source, R.id.clear_text, "field 'clearText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_phone, "field 'setPhone' and method 'onViewClicked'");
    target.setPhone = Utils.castView(view, R.id.set_phone, "field 'setPhone'", RelativeLayout.class);
    setPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setPhoneText = Utils.findRequiredViewAsType(source, R.id.set_phone_text, "field 'setPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_license, "field 'appLicense' and method 'onViewClicked'");
    target.appLicense = Utils.castView(view, R.id.app_license, "field 'appLicense'", RelativeLayout.class);
    appLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any later use of these fields sees null.
    target.setBack = null;
    target.setHead = null;
    target.setClear = null;
    target.setSwithBtn = null;
    target.setIsNet = null;
    target.setExitUser = null;
    target.setClearUser = null;
    target.clearText = null;
    target.setPhone = null;
    target.setPhoneText = null;
    target.appLicense = null;

    // Listeners are detached from the saved views, so clicks after unbind no longer reach the
    // activity.
    setBackView.setOnClickListener(null);
    setBackView = null;
    setClearView.setOnClickListener(null);
    setClearView = null;
    setExitUserView.setOnClickListener(null);
    setExitUserView = null;
    setClearUserView.setOnClickListener(null);
    setClearUserView = null;
    setPhoneView.setOnClickListener(null);
    setPhoneView = null;
    appLicenseView.setOnClickListener(null);
    appLicenseView = null;
  }
}
