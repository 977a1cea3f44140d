/*
 * Binds SuccesActivity's seven view fields from a root view. Taps on the back area and the into
 * button go to target.onViewClicked, where the view id picks the action. The constructor that
 * takes only the activity looks up views under its window's decor view. unbind clears every field
 * and both listeners, and may be called only once.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class SuccesActivity_ViewBinding implements Unbinder {
  private SuccesActivity target;

  private View centerBackClickView;
  private View intoBtnClickView;

  @UiThread
  public SuccesActivity_ViewBinding(SuccesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccesActivity_ViewBinding(final SuccesActivity target, View source) {
    this.target = target;

    View view;
    // If center_back is absent, the exception message uses this description, naming both the field
    // and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    centerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.convertTxt = Utils.findRequiredViewAsType(source, R.id.convert_txt, "field 'convertTxt'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.into_btn, "field 'intoBtn' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and fails with the field name if it is
    // not.
    target.intoBtn = Utils.castView(view, R.id.into_btn, "field 'intoBtn'", TextView.class);
    intoBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccesActivity target = this.target;
    // this.target is the one-shot guard: the first unbind nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerBack = null;
    target.headTitle = null;
    target.aboutHead = null;
    target.convertTxt = null;
    target.text1 = null;
    target.intoBtn = null;
    target.layout1 = null;

    // The click views are kept in their own fields because target's fields are already null at
    // this point.
    centerBackClickView.setOnClickListener(null);
    centerBackClickView = null;
    intoBtnClickView.setOnClickListener(null);
    intoBtnClickView = null;
  }
}
