/*
 * Connects LeBoActivity's annotated fields to views found by id under a root view. The refresh and
 * stop buttons both call onViewClicked with the clicked view, and the activity switches on its id
 * to choose the action. unbind clears every bound field and both listeners, and may run only once
 * per binding.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class LeBoActivity_ViewBinding implements Unbinder {
  private LeBoActivity target;

  /**
   * Kept with viewStopScreen so unbind can detach both click listeners after the target reference
   * is dropped.
   */
  private View viewRefteshBtn;

  private View viewStopScreen;

  public LeBoActivity_ViewBinding(LeBoActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LeBoActivity_ViewBinding(final LeBoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description names the field and the click method it serves.
    view = Utils.findRequiredView(source, R.id.reftesh_btn, "field 'refteshBtn' and method 'onViewClicked'");
    target.refteshBtn = Utils.castView(view, R.id.reftesh_btn, "field 'refteshBtn'", ImageView.class);
    viewRefteshBtn = view;
    // The clicked view is passed on so onViewClicked can tell refresh from stop by id; the
    // debouncing listener drops clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_screen, "field 'stopScreen' and method 'onViewClicked'");
    target.stopScreen = Utils.castView(view, R.id.stop_screen, "field 'stopScreen'", ImageView.class);
    viewStopScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.loadTxt = Utils.findRequiredViewAsType(source, R.id.load_txt, "field 'loadTxt'", TextView.class);
    target.loadFoot = Utils.findRequiredViewAsType(source, R.id.load_foot, "field 'loadFoot'", RelativeLayout.class);
    target.noIphone = Utils.findRequiredViewAsType(source, R.id.no_iphone, "field 'noIphone'", TextView.class);
    target.touPing = Utils.findRequiredViewAsType(source, R.id.touping_list, "field 'touPing'", ListView.class);
  }

  @Override
  public void unbind() {
    LeBoActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refteshBtn = null;
    target.stopScreen = null;
    target.loadTxt = null;
    target.loadFoot = null;
    target.noIphone = null;
    target.touPing = null;

    // Removing the listeners stops later clicks from reaching a target that has already been
    // unbound.
    viewRefteshBtn.setOnClickListener(null);
    viewRefteshBtn = null;
    viewStopScreen.setOnClickListener(null);
    viewStopScreen = null;
  }
}
