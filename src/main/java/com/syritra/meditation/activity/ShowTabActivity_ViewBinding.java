/*
 * Connects ShowTabActivity's view fields to the widgets of an inflated layout and sends the taps
 * on seven of those widgets to the activity's onViewClicked. The constructor looks up each
 * required id under a root view, casts the result to the field's widget type and stores it in the
 * activity. For clickable widgets it also keeps the raw view in a field of its own and attaches a
 * debounced listener. unbind reverses all of this once: it nulls every activity field, detaches
 * each listener and drops the stored views, so the binding no longer ties the activity to its
 * views.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class ShowTabActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that as its guard against a second
   * call.
   */
  private ShowTabActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View appExitClick;
  private View getAppClick;
  private View varsionsLayoutClick;
  private View appExit1Click;
  private View notNetLayoutClick;
  private View mainCashImg1Click;
  private View mainCashShutClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; a missing required id makes the lookup throw.
   */
  public ShowTabActivity_ViewBinding(ShowTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowTabActivity_ViewBinding(final ShowTabActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; the quoted text only names the field and method in the error
    // raised when the id is missing or has the wrong type.
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
    target.varsionsTitle = Utils.findRequiredViewAsType(source, R.id.varsions_title, "field 'varsionsTitle'", TextView.class);
    // Clickable widgets are found as plain views first, so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.app_exit, "field 'appExit' and method 'onViewClicked'");
    target.appExit = Utils.castView(view, R.id.app_exit, "field 'appExit'", TextView.class);
    appExitClick = view;
    // A debounced listener means a quick repeat tap is ignored until the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity gets the tapped view, and all seven listeners call this same method, so it
        // must tell the sources apart from that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_App, "field 'getApp' and method 'onViewClicked'");
    target.getApp = Utils.castView(view, R.id.get_App, "field 'getApp'", TextView.class);
    getAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.varsions_layout, "field 'varsionsLayout' and method 'onViewClicked'");
    target.varsionsLayout = Utils.castView(view, R.id.varsions_layout, "field 'varsionsLayout'", RelativeLayout.class);
    varsionsLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener; the order of these lookups matters only in that each
    // required id must exist under the source view.
    target.varRev = Utils.findRequiredViewAsType(source, R.id.var_rev, "field 'varRev'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'textView'", TextView.class);
    target.varTitle = Utils.findRequiredViewAsType(source, R.id.var_txt, "field 'varTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_exit1, "field 'appExit1' and method 'onViewClicked'");
    target.appExit1 = Utils.castView(view, R.id.app_exit1, "field 'appExit1'", TextView.class);
    appExit1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_net_layout, "field 'notNetLayout' and method 'onViewClicked'");
    target.notNetLayout = Utils.castView(view, R.id.not_net_layout, "field 'notNetLayout'", RelativeLayout.class);
    notNetLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
    target.mainBeijing = Utils.findRequiredViewAsType(source, R.id.main_beijing, "field 'mainBeijing'", ImageView.class);
    target.mainCashImg = Utils.findRequiredViewAsType(source, R.id.main_cash_img, "field 'mainCashImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_cash_img1, "field 'mainCashImg1' and method 'onViewClicked'");
    target.mainCashImg1 = Utils.castView(view, R.id.main_cash_img1, "field 'mainCashImg1'", ImageView.class);
    mainCashImg1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_cash_shut, "field 'mainCashShut' and method 'onViewClicked'");
    target.mainCashShut = Utils.castView(view, R.id.main_cash_shut, "field 'mainCashShut'", ImageView.class);
    mainCashShutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cashTime = Utils.findRequiredViewAsType(source, R.id.cash_time, "field 'cashTime'", TextView.class);
    target.mainCashLayout = Utils.findRequiredViewAsType(source, R.id.main_cash_layout, "field 'mainCashLayout'", RelativeLayout.class);
    target.whfi = Utils.findRequiredViewAsType(source, R.id.whfi, "field 'whfi'", ImageView.class);
    target.netTxt = Utils.findRequiredViewAsType(source, R.id.net_txt, "field 'netTxt'", TextView.class);
    target.netMsg = Utils.findRequiredViewAsType(source, R.id.net_msg, "field 'netMsg'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The binding is read into a local and cleared before any other work, so a second unbind fails
    // at once with IllegalStateException rather than clearing fields twice.
    ShowTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity keeps no references to views from a layout that
    // is being destroyed.
    target.mainPager = null;
    target.varsionsTitle = null;
    target.appExit = null;
    target.getApp = null;
    target.varsionsLayout = null;
    target.varRev = null;
    target.textView = null;
    target.varTitle = null;
    target.appExit1 = null;
    target.notNetLayout = null;
    target.loadLayout = null;
    target.mainBeijing = null;
    target.mainCashImg = null;
    target.mainCashImg1 = null;
    target.mainCashShut = null;
    target.cashTime = null;
    target.mainCashLayout = null;
    target.whfi = null;
    target.netTxt = null;
    target.netMsg = null;
    target.refreshBtn = null;

    // Each listener captures the activity, so detaching it breaks the link from the view back to
    // the activity; the stored view is then dropped as well.
    appExitClick.setOnClickListener(null);
    appExitClick = null;
    getAppClick.setOnClickListener(null);
    getAppClick = null;
    varsionsLayoutClick.setOnClickListener(null);
    varsionsLayoutClick = null;
    appExit1Click.setOnClickListener(null);
    appExit1Click = null;
    notNetLayoutClick.setOnClickListener(null);
    notNetLayoutClick = null;
    mainCashImg1Click.setOnClickListener(null);
    mainCashImg1Click = null;
    mainCashShutClick.setOnClickListener(null);
    mainCashShutClick = null;
  }
}
