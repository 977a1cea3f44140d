/*
 * Wires WebActivity's views from a root view. The constructor finds each required view by id,
 * casts it into the target's field and gives the back button a debounced listener that calls
 * onViewClicked. unbind clears the fields and the listener, and it refuses a second call.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

/**
 * Binds WebActivity's five views and sends a click on the back button to onViewClicked(); unbind
 * reverses both.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View invitationBackClickView;

  public WebActivity_ViewBinding(WebActivity target) {
    // Without a given root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and the method in the error that is thrown when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.invitation_back, "field 'invitationBack' and method 'onViewClicked'");
    target.invitationBack = Utils.castView(view, R.id.invitation_back, "field 'invitationBack'", RelativeLayout.class);
    invitationBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.app_web, "field 'webview'", WebView.class);
    target.webPgs = Utils.findRequiredViewAsType(source, R.id.web_pgs, "field 'webPgs'", ProgressBar.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationBack = null;
    target.webview = null;
    target.webPgs = null;
    target.webTitle = null;
    target.aboutHead = null;

    invitationBackClickView.setOnClickListener(null);
    invitationBackClickView = null;
  }
}
