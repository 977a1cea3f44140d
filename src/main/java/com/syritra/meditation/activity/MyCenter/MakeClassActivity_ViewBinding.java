/*
 * Attaches MakeClassActivity's four view fields to views found under a root view and sends taps on
 * the back view to onViewClicked(). Each lookup is required and type-checked, so a missing view or
 * wrong class fails during construction. The web view must be Tencent's X5 WebView class. unbind()
 * clears the fields and the one listener, and may run only once.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;
import com.tencent.smtt.sdk.WebView;

public class MakeClassActivity_ViewBinding implements Unbinder {
  private MakeClassActivity target;

  /**
   * Keeps the back view so unbind() can remove its listener.
   */
  private View view2131297363;

  public MakeClassActivity_ViewBinding(MakeClassActivity target) {
    // Looks up ids in the window's decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MakeClassActivity_ViewBinding(final MakeClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.make_study_back, "field 'makeStudyBack' and method 'onViewClicked'");
    target.makeStudyBack = Utils.castView(view, R.id.make_study_back, "field 'makeStudyBack'", RelativeLayout.class);
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view argument, since the back view is the only clickable
        // view bound here.
        target.onViewClicked();
      }
    });
    target.makeTitle = Utils.findRequiredViewAsType(source, R.id.make_title, "field 'makeTitle'", TextView.class);
    target.makeHead = Utils.findRequiredViewAsType(source, R.id.make_head, "field 'makeHead'", RelativeLayout.class);
    target.makeWeb = Utils.findRequiredViewAsType(source, R.id.make_web, "field 'makeWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    MakeClassActivity target = this.target;
    // Calling unbind() twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makeStudyBack = null;
    target.makeTitle = null;
    target.makeHead = null;
    target.makeWeb = null;

    view2131297363.setOnClickListener(null);
    view2131297363 = null;
  }
}
