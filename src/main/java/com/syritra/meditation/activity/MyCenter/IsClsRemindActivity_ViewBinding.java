/*
 * Attaches IsClsRemindActivity's view fields to views under a root view and sends clicks on five
 * of them to one onViewClicked(View) method. Those five are the back image, the header, the
 * dialog's exit and jump-to-settings texts, and the dialog layout itself. Every lookup is required
 * and type-checked, so a missing or mistyped view fails during construction rather than later.
 * unbind() nulls the fields, removes the listeners and rejects a second call.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class IsClsRemindActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, cleared by unbind() and used as the guard against unbinding twice.
   */
  private IsClsRemindActivity target;

  /**
   * These five fields keep the clickable views only so unbind() can remove their listeners.
   */
  private View view2131297378;

  private View view2131297406;

  private View view2131296394;

  private View view2131296742;

  private View view2131296518;

  /**
   * Searches the whole window's decor view, so the layout must be inflated before this is called.
   */
  public IsClsRemindActivity_ViewBinding(IsClsRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IsClsRemindActivity_ViewBinding(final IsClsRemindActivity target, View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    // Both the back image and the header forward to the same handler, so a tap anywhere on the
    // header also reaches onViewClicked, with the header view as its argument.
    view = Utils.findRequiredView(source, R.id.center_beck, "field 'centerBeck' and method 'onViewClicked'");
    target.centerBeck = Utils.castView(view, R.id.center_beck, "field 'centerBeck'", ImageView.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_head, "field 'centerHead' and method 'onViewClicked'");
    target.centerHead = Utils.castView(view, R.id.center_head, "field 'centerHead'", RelativeLayout.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reminder list is bound as an androidx RecyclerView; a support-library or other list
    // class in the layout fails the type check.
    target.clsRemingdRev = Utils.findRequiredViewAsType(source, R.id.cls_remingd_rev, "field 'clsRemingdRev'", RecyclerView.class);
    target.fu_layout = Utils.findRequiredViewAsType(source, R.id.fu_layout, "field 'fu_layout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_exit, "field 'dialogExit' and method 'onViewClicked'");
    target.dialogExit = Utils.castView(view, R.id.dialog_exit, "field 'dialogExit'", TextView.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_set, "field 'jumpSet' and method 'onViewClicked'");
    target.jumpSet = Utils.castView(view, R.id.jump_set, "field 'jumpSet'", TextView.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog layout is clickable too, so taps on it that the exit or settings texts do not
    // handle reach onViewClicked with the layout as the view.
    view = Utils.findRequiredView(source, R.id.dialog_layout, "field 'dialogLayout' and method 'onViewClicked'");
    target.dialogLayout = Utils.castView(view, R.id.dialog_layout, "field 'dialogLayout'", RelativeLayout.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remindOfficial = Utils.findRequiredViewAsType(source, R.id.remind_official, "field 'remindOfficial'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the guard and the clearing work on the same reference after the
    // field is nulled.
    IsClsRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.centerBeck = null;
    target.centerHead = null;
    target.clsRemingdRev = null;
    target.fu_layout = null;
    target.img = null;
    target.text = null;
    target.text1 = null;
    target.dialogExit = null;
    target.jumpSet = null;
    target.dialogLayout = null;
    target.remindOfficial = null;

    // Listeners are removed after the fields are nulled; the saved view fields still hold the
    // views for this step, and are nulled afterwards.
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
