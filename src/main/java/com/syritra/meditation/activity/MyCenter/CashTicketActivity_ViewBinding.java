/*
 * Connects CashTicketActivity's annotated fields to views found under a root view, and routes taps
 * on the back view and the panel close view to its onViewClicked. The constructor must run before
 * any of those fields are read. unbind reverses it by nulling the fields and removing both
 * listeners.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class CashTicketActivity_ViewBinding implements Unbinder {
  private CashTicketActivity target;

  private View centerBackView;

  private View exitBottomRevView;

  @UiThread
  public CashTicketActivity_ViewBinding(CashTicketActivity target) {
    // When no root is given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashTicketActivity_ViewBinding(final CashTicketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails here instead of
    // showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.make_study_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.make_study_back, "field 'centerBack'", RelativeLayout.class);
    // Kept so that unbind can still remove the listener after the activity's field has been
    // nulled.
    centerBackView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so one quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.std_title, "field 'headTitle'", TextView.class);
    target.makeHead = Utils.findRequiredViewAsType(source, R.id.make_head, "field 'makeHead'", RelativeLayout.class);
    target.cashRev = Utils.findRequiredViewAsType(source, R.id.cash_rev, "field 'cashRev'", RecyclerView.class);
    target.cashNotText = Utils.findRequiredViewAsType(source, R.id.cash_not_text, "field 'cashNotText'", TextView.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", RelativeLayout.class);
    target.tagTitle = Utils.findRequiredViewAsType(source, R.id.tag_title, "field 'tagTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_bottom_rev, "field 'exitBottomRev' and method 'onViewClicked'");
    target.exitBottomRev = Utils.castView(view, R.id.exit_bottom_rev, "field 'exitBottomRev'", ImageView.class);
    exitBottomRevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomRev = Utils.findRequiredViewAsType(source, R.id.bottom_rev, "field 'bottomRev'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashTicketActivity target = this.target;
    // A second unbind is treated as an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerBack = null;
    target.headTitle = null;
    target.makeHead = null;
    target.cashRev = null;
    target.cashNotText = null;
    target.listLayout = null;
    target.tagTitle = null;
    target.exitBottomRev = null;
    target.bottomRev = null;

    // Listeners are removed last, through the saved views, because the activity's fields are
    // already null by this point.
    centerBackView.setOnClickListener(null);
    centerBackView = null;
    exitBottomRevView.setOnClickListener(null);
    exitBottomRevView = null;
  }
}
