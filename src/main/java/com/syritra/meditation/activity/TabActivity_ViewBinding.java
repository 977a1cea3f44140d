/*
 * Connects TabActivity's annotated fields to the views found under a root view, and routes clicks
 * on nine of those views to TabActivity.onViewClicked. Views that carry a click listener are also
 * kept in this object's own fields. unbind later uses those fields to detach the listeners after
 * clearing the activity's references. unbind may be called once per binding; a second call throws.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.R;

public class TabActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null marks the binding as already cleared.
   */
  private TabActivity target;

  /**
   * Each view field keeps a clicked view so that unbind can remove its listener.
   */
  private View view7f090573;

  private View view7f0903c0;

  private View view7f090075;

  private View view7f09051d;

  private View view7f09051f;

  private View view7f090331;

  private View view7f090310;

  private View view7f0904f0;

  private View view7f090565;

  /**
   * Uses the window's decor view as the root to search for views.
   */
  public TabActivity_ViewBinding(TabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups by id fail with an exception if the view is missing, and the casts fail if it has a
   * different type, so the layout must contain every id used here.
   */
  public TabActivity_ViewBinding(final TabActivity target, View source) {
    this.target = target;

    View view;
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TextView.class);
    target.tabTab = Utils.findRequiredViewAsType(source, R.id.tab_tab, "field 'tabTab'", SlidingScaleTabLayout.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", ViewPager.class);
    target.yearTabYinDao = Utils.findRequiredViewAsType(source, R.id.year_tab_yindao_3_2, "field 'yearTabYinDao'", ImageView.class);
    // A view that has both a field and a click handler is looked up once, cast for the field,
    // stored, and then given its listener.
    view = Utils.findRequiredView(source, R.id.touch_yindao_layout, "field 'yinDaoTouchLayout' and method 'onViewClicked'");
    target.yinDaoTouchLayout = Utils.castView(view, R.id.touch_yindao_layout, "field 'yinDaoTouchLayout'", RelativeLayout.class);
    view7f090573 = view;
    // Filters rapid repeat clicks before forwarding to onViewClicked, which handles every bound
    // view through a switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onehundred_yindao_layout, "field 'oneYindaoLayout' and method 'onViewClicked'");
    target.oneYindaoLayout = Utils.castView(view, R.id.onehundred_yindao_layout, "field 'oneYindaoLayout'", RelativeLayout.class);
    view7f0903c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_yindao_layout, "field 'allYindaoLayout' and method 'onViewClicked'");
    target.allYindaoLayout = Utils.castView(view, R.id.all_yindao_layout, "field 'allYindaoLayout'", RelativeLayout.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_beck, "field 'tabBeck' and method 'onViewClicked'");
    target.tabBeck = Utils.castView(view, R.id.tab_beck, "field 'tabBeck'", RelativeLayout.class);
    view7f09051d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_not_net, "field 'tabNotNet' and method 'onViewClicked'");
    target.tabNotNet = Utils.castView(view, R.id.tab_not_net, "field 'tabNotNet'", ImageView.class);
    view7f09051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are only looked up and assigned.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.loadBuyLayout = Utils.findRequiredViewAsType(source, R.id.suo_layout, "field 'loadBuyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.load_buy_btn, "field 'loadBuyBtn' and method 'onViewClicked'");
    target.loadBuyBtn = Utils.castView(view, R.id.load_buy_btn, "field 'loadBuyBtn'", TextView.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_layout, "field 'learnLayout' and method 'onViewClicked'");
    target.learnLayout = Utils.castView(view, R.id.learn_layout, "field 'learnLayout'", RelativeLayout.class);
    view7f090310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_view, "field 'stopView' and method 'onViewClicked'");
    target.stopView = Utils.castView(view, R.id.stop_view, "field 'stopView'", ImageView.class);
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.courceName = Utils.findRequiredViewAsType(source, R.id.cource_name, "field 'courceName'", TextView.class);
    // This view has a click handler but no field in the activity, so this object's field is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.togo_learn, "method 'onViewClicked'");
    view7f090565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches every listener set in the constructor.
   */
  @Override
  public void unbind() {
    TabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
    target.tabTab = null;
    target.tabPager = null;
    target.yearTabYinDao = null;
    target.yinDaoTouchLayout = null;
    target.oneYindaoLayout = null;
    target.allYindaoLayout = null;
    target.tabBeck = null;
    target.tabNotNet = null;
    target.appBarLayout = null;
    target.loadBuyLayout = null;
    target.loadBuyBtn = null;
    target.learnLayout = null;
    target.stopView = null;
    target.courceName = null;

    // Removing the listener drops the view's reference back to the target activity.
    view7f090573.setOnClickListener(null);
    view7f090573 = null;
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f09051d.setOnClickListener(null);
    view7f09051d = null;
    view7f09051f.setOnClickListener(null);
    view7f09051f = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f090310.setOnClickListener(null);
    view7f090310 = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f090565.setOnClickListener(null);
    view7f090565 = null;
  }
}
