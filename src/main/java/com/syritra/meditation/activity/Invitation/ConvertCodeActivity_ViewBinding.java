/*
 * Wires ConvertCodeActivity's layout to its fields. Each field is looked up by id under the source
 * view, checked against its declared type and assigned. The three clickable views also get a
 * debouncing listener that forwards to onViewClicked. References to those three views are kept so
 * that unbind can detach their listeners and null every field, leaving the activity with no view
 * references.
 */
package com.syritra.meditation.activity.Invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class ConvertCodeActivity_ViewBinding implements Unbinder {
  private ConvertCodeActivity target;

  private View view7f09017e;

  private View view7f090183;

  private View view7f090187;

  public ConvertCodeActivity_ViewBinding(ConvertCodeActivity target) {
    // For an activity the search root is the window's decor view, so the content layout must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConvertCodeActivity_ViewBinding(final ConvertCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // absent. A layout missing any of these ids therefore fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.convert_beak, "field 'convertBeak' and method 'onViewClicked'");
    target.convertBeak = Utils.castView(view, R.id.convert_beak, "field 'convertBeak'", ImageView.class);
    view7f09017e = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a rapid double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.zhifuJv = Utils.findRequiredViewAsType(source, R.id.zhifu_jv, "field 'zhifuJv'", ImageView.class);
    target.ma = Utils.findRequiredViewAsType(source, R.id.ma, "field 'ma'", TextView.class);
    view = Utils.findRequiredView(source, R.id.convert_msg, "field 'convertMsg' and method 'onViewClicked'");
    target.convertMsg = Utils.castView(view, R.id.convert_msg, "field 'convertMsg'", TextView.class);
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.convet_copy_btn, "field 'convetCopyBtn' and method 'onViewClicked'");
    target.convetCopyBtn = Utils.castView(view, R.id.convet_copy_btn, "field 'convetCopyBtn'", TextView.class);
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
  }

  @Override
  public void unbind() {
    ConvertCodeActivity target = this.target;
    // target is cleared right after this check, so a second unbind call fails fast instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convertBeak = null;
    target.zhifuJv = null;
    target.ma = null;
    target.convertMsg = null;
    target.convetCopyBtn = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity
    // through target.
    view7f09017e.setOnClickListener(null);
    view7f09017e = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
  }
}
