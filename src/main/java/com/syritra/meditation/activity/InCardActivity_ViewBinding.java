/*
 * Looks up the card layout by id under a root view and stores it in InCardActivity's field, and
 * unbind clears it again.
 */
package com.syritra.meditation.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class InCardActivity_ViewBinding implements Unbinder {
  private InCardActivity target;

  public InCardActivity_ViewBinding(InCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InCardActivity_ViewBinding(InCardActivity target, View source) {
    this.target = target;

    target.cardFuLayout = Utils.findRequiredViewAsType(source, R.id.card_fu_layout, "field 'cardFuLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InCardActivity target = this.target;
    // Only one unbind is allowed per binding; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardFuLayout = null;
  }
}
