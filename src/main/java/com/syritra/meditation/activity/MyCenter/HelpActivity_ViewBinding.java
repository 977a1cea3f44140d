/*
 * Finds the help screen's five annotated views in a root view and casts each to its field type;
 * ButterKnife's Utils throws if a required view is missing. The back area and the feedback icon
 * each get their own debouncing listener. Both listeners call target.onViewClicked with the
 * clicked view, so the handler can switch on its id. The one-argument constructor uses the decor
 * view as root. unbind nulls the fields, detaches both listeners, and throws IllegalStateException
 * if called a second time.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;
import com.syritra.meditation.utils.LollipopFixedWebView;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View invitationBackClickView;

  private View fangguiClickView;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    // The local view is reused for both clickable views. Each is also stored in its own field so
    // unbind can clear that view's listener.
    View view;
    view = Utils.findRequiredView(source, R.id.invitation_back, "field 'invitationBack' and method 'onViewClicked'");
    target.invitationBack = Utils.castView(view, R.id.invitation_back, "field 'invitationBack'", RelativeLayout.class);
    invitationBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    // The layout's help_web view has to be a LollipopFixedWebView, or the typed lookup fails.
    target.helpWeb = Utils.findRequiredViewAsType(source, R.id.help_web, "field 'helpWeb'", LollipopFixedWebView.class);
    view = Utils.findRequiredView(source, R.id.help_fangui, "field 'fanggui' and method 'onViewClicked'");
    target.fanggui = Utils.castView(view, R.id.help_fangui, "field 'fanggui'", ImageView.class);
    fangguiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.helpPgs = Utils.findRequiredViewAsType(source, R.id.web_pgs, "field 'helpPgs'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationBack = null;
    target.aboutHead = null;
    target.helpWeb = null;
    target.fanggui = null;
    target.helpPgs = null;

    invitationBackClickView.setOnClickListener(null);
    invitationBackClickView = null;
    fangguiClickView.setOnClickListener(null);
    fangguiClickView = null;
  }
}
