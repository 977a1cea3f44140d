/*
 * Wires PlanDetailsActivity to its layout. The back view gets a debounced click listener that
 * calls onViewClicked, and the header, list and buy-bar views are filled from required lookups
 * under the root. unbind clears the fields and the back listener, and it throws if called a second
 * time.
 */
package com.syritra.meditation.activity.studyPlan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class PlanDetailsActivity_ViewBinding implements Unbinder {
  private PlanDetailsActivity target;

  private View centerBackView;

  /**
   * Roots the lookups at the window's decor view, so the layout must already be in place.
   */
  public PlanDetailsActivity_ViewBinding(PlanDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanDetailsActivity_ViewBinding(final PlanDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    centerBackView = view;
    // The clicked view is dropped because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.detailsRev = Utils.findRequiredViewAsType(source, R.id.details_rev, "field 'detailsRev'", RecyclerView.class);
    target.souBuyLayout = Utils.findRequiredViewAsType(source, R.id.suo_buy_layout, "field 'souBuyLayout'", RelativeLayout.class);
    target.loadBuyBtn = Utils.findRequiredViewAsType(source, R.id.load_buy_btn, "field 'loadBuyBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.centerBack = null;
    target.headTitle = null;
    target.aboutHead = null;
    target.detailsRev = null;
    target.souBuyLayout = null;
    target.loadBuyBtn = null;

    // Only the back view has a listener to detach; the other bound views were given none here.
    centerBackView.setOnClickListener(null);
    centerBackView = null;
  }
}
