/*
 * Connects MyLikeClsActivity's nine @BindView fields to views under a root view and sends clicks
 * on tab_beck and beck_icon to onViewClicked; unbind clears all of it. Without an explicit root,
 * the window's decor view is searched. A lookup throws if its id is absent or its view has another
 * type, so every id bound here must exist in the layout.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.R;

public class MyLikeClsActivity_ViewBinding implements Unbinder {
  private MyLikeClsActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View view7f09051d;

  private View view7f09009b;

  public MyLikeClsActivity_ViewBinding(MyLikeClsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLikeClsActivity_ViewBinding(final MyLikeClsActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used because the same view also gets a listener; castView then checks
    // it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.tab_beck, "field 'tabBeck' and method 'onViewClicked'");
    target.tabBeck = Utils.castView(view, R.id.tab_beck, "field 'tabBeck'", RelativeLayout.class);
    view7f09051d = view;
    // Repeat clicks that come in before the first has been handled are ignored; the rest go to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so a typed lookup alone is enough.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TextView.class);
    target.tabLayoutHead = Utils.findRequiredViewAsType(source, R.id.tab_layout_head, "field 'tabLayoutHead'", RelativeLayout.class);
    target.tabTab = Utils.findRequiredViewAsType(source, R.id.tab_tab, "field 'tabTab'", SlidingScaleTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", ViewPager.class);
    target.cooLayout = Utils.findRequiredViewAsType(source, R.id.cooLayout, "field 'cooLayout'", CoordinatorLayout.class);
    target.tabNotNet = Utils.findRequiredViewAsType(source, R.id.tab_not_net, "field 'tabNotNet'", ImageView.class);
    // beck_icon is handled the same way as tab_beck, and both clicks go to the same handler.
    view = Utils.findRequiredView(source, R.id.beck_icon, "field 'beck' and method 'onViewClicked'");
    target.beck = Utils.castView(view, R.id.beck_icon, "field 'beck'", RelativeLayout.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyLikeClsActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.tabBeck = null;
    target.tabTitle = null;
    target.tabLayoutHead = null;
    target.tabTab = null;
    target.appBarLayout = null;
    target.tabPager = null;
    target.cooLayout = null;
    target.tabNotNet = null;
    target.beck = null;

    // Both listeners refer to the activity, so each is detached before its view reference is
    // dropped.
    view7f09051d.setOnClickListener(null);
    view7f09051d = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
