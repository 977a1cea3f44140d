/*
 * Connects StudyPlanListActivity to its layout: the constructor looks up each view by id, casts it
 * to the type of the matching field and assigns it. Three views, the back area, the plan button
 * and the buy button, also receive click listeners that pass the click to onViewClicked. unbind
 * reverses this by clearing the fields and detaching the listeners, and may only be called once.
 */
package com.syritra.meditation.activity.studyPlan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.R;

public class StudyPlanListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StudyPlanListActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View clsBeckClickView;
  private View intoPlanBtnClickView;
  private View loadBuyBtnClickView;

  public StudyPlanListActivity_ViewBinding(StudyPlanListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StudyPlanListActivity_ViewBinding(final StudyPlanListActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup fails with an exception naming the field if the id is missing
    // from the layout or the view has another type.
    target.clsBgi = Utils.findRequiredViewAsType(source, R.id.cls_bgi, "field 'clsBgi'", ImageView.class);
    target.clasTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'clasTitle'", TextView.class);
    target.classMsg = Utils.findRequiredViewAsType(source, R.id.class_msg, "field 'classMsg'", TextView.class);
    target.clasTimeNum = Utils.findRequiredViewAsType(source, R.id.clas_time_num, "field 'clasTimeNum'", TextView.class);
    target.clsBeckImg = Utils.findRequiredViewAsType(source, R.id.cls_beck_img, "field 'clsBeckImg'", ImageView.class);
    // The view is looked up once and then cast, so the same instance is both assigned to the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.cls_beck, "field 'clsBeck' and method 'onViewClicked'");
    target.clsBeck = Utils.castView(view, R.id.cls_beck, "field 'clsBeck'", RelativeLayout.class);
    clsBeckClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeated rapid clicks, so a quick double tap
    // results in a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clsTbr = Utils.findRequiredViewAsType(source, R.id.cls_tbr, "field 'clsTbr'", Toolbar.class);
    target.clsTimeAppber = Utils.findRequiredViewAsType(source, R.id.cls_time_appber, "field 'clsTimeAppber'", AppBarLayout.class);
    target.clsRev = Utils.findRequiredViewAsType(source, R.id.cls_rev, "field 'clsRev'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.into_plan_btn, "field 'intoPlanBtn' and method 'onViewClicked'");
    target.intoPlanBtn = Utils.castView(view, R.id.into_plan_btn, "field 'intoPlanBtn'", TextView.class);
    intoPlanBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clsPlanName = Utils.findRequiredViewAsType(source, R.id.cls_plan_name, "field 'clsPlanName'", TextView.class);
    target.loadTxt = Utils.findRequiredViewAsType(source, R.id.load_txt, "field 'loadTxt'", TextView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
    target.souBuyLayout = Utils.findRequiredViewAsType(source, R.id.suo_buy_layout, "field 'souBuyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.load_buy_btn, "field 'loadBuyBtn' and method 'onViewClicked'");
    target.loadBuyBtn = Utils.castView(view, R.id.load_buy_btn, "field 'loadBuyBtn'", TextView.class);
    loadBuyBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyPlanListActivity target = this.target;
    // Guards against unbinding twice, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clsBgi = null;
    target.clasTitle = null;
    target.classMsg = null;
    target.clasTimeNum = null;
    target.clsBeckImg = null;
    target.clsBeck = null;
    target.clsTbr = null;
    target.clsTimeAppber = null;
    target.clsRev = null;
    target.intoPlanBtn = null;
    target.clsPlanName = null;
    target.loadTxt = null;
    target.loadLayout = null;
    target.souBuyLayout = null;
    target.loadBuyBtn = null;

    // The anonymous listeners capture target, so they are removed to stop these views from keeping
    // the activity reachable.
    clsBeckClickView.setOnClickListener(null);
    clsBeckClickView = null;
    intoPlanBtnClickView.setOnClickListener(null);
    intoPlanBtnClickView = null;
    loadBuyBtnClickView.setOnClickListener(null);
    loadBuyBtnClickView = null;
  }
}
