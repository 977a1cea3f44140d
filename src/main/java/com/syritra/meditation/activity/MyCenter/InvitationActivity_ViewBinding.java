/*
 * Attaches InvitationActivity's view fields to views found under one root view and sends clicks on
 * four of them to the activity. Each lookup checks that the view exists and has the expected type,
 * and fails at once if not. The back button, the two share buttons and the cancel text all call
 * the same onViewClicked(View), so the activity must tell them apart by the view passed in.
 * unbind() undoes all of it and may run only once per binding.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;
import com.syritra.meditation.utils.LollipopFixedWebView;

public class InvitationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind(), which is how a second unbind() is
   * detected.
   */
  private InvitationActivity target;

  /**
   * Keeps the back view so unbind() can remove its click listener; the three similar fields below
   * do the same for the other clickable views.
   */
  private View view2131297009;

  private View view2131297446;

  private View view2131297422;

  private View view2131296394;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * content view must already be set, or the required lookups fail.
   */
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is missing,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.invitation_back, "field 'invitationBack' and method 'onViewClicked'");
    target.invitationBack = Utils.castView(view, R.id.invitation_back, "field 'invitationBack'", RelativeLayout.class);
    view2131297009 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on back triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    // The web view must be a LollipopFixedWebView, not a plain WebView; the type check throws if
    // the layout holds a different class.
    target.intnWeb = Utils.findRequiredViewAsType(source, R.id.invitation_web, "field 'intnWeb'", LollipopFixedWebView.class);
    target.webPgs = Utils.findRequiredViewAsType(source, R.id.web_pgs, "field 'webPgs'", ProgressBar.class);
    target.bottomImg = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottomImg'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.wxName = Utils.findRequiredViewAsType(source, R.id.wx_name, "field 'wxName'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.saoText = Utils.findRequiredViewAsType(source, R.id.sao_text, "field 'saoText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.rwmImg = Utils.findRequiredViewAsType(source, R.id.rwmImg, "field 'rwmImg'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.shareBuyLayout = Utils.findRequiredViewAsType(source, R.id.share_buy_layout, "field 'shareBuyLayout'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // The first share button; it shares onViewClicked with the other clickable views, so only the
    // view argument identifies it.
    view = Utils.findRequiredView(source, R.id.wx_q_share_btn, "field 'wxQShareBtn' and method 'onViewClicked'");
    target.wxQShareBtn = Utils.castView(view, R.id.wx_q_share_btn, "field 'wxQShareBtn'", RelativeLayout.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_share_btn, "field 'wxShareBtn' and method 'onViewClicked'");
    target.wxShareBtn = Utils.castView(view, R.id.wx_share_btn, "field 'wxShareBtn'", RelativeLayout.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The cancel view is a TextView. castView checks that type before the listener is attached.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btmShare = Utils.findRequiredViewAsType(source, R.id.btm_share, "field 'btmShare'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
  }

  /**
   * Nulls every field first so the activity holds no views, then detaches the four listeners,
   * whose anonymous classes still reference the activity.
   */
  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationBack = null;
    target.aboutHead = null;
    target.intnWeb = null;
    target.webPgs = null;
    target.bottomImg = null;
    target.headImg = null;
    target.wxName = null;
    target.msg = null;
    target.courseName = null;
    target.saoText = null;
    target.moneyText = null;
    target.rwmImg = null;
    target.bottomLayout = null;
    target.shareBuyLayout = null;
    target.img1 = null;
    target.wxQShareBtn = null;
    target.img2 = null;
    target.wxShareBtn = null;
    target.line = null;
    target.cancel = null;
    target.btmShare = null;
    target.shareLayout = null;
    target.webTitle = null;

    // Clearing the listener drops the view's reference to the listener and so to the activity,
    // even if something else keeps the view alive.
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
