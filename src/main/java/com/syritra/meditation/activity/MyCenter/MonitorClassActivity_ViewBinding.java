/*
 * Connects MonitorClassActivity's @BindView fields and its back-button click to views found under
 * a root view, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view. Each lookup throws if its id is missing or its view has another type, so the layout must
 * contain all six ids.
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

public class MonitorClassActivity_ViewBinding implements Unbinder {
  private MonitorClassActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View view7f090365;

  public MonitorClassActivity_ViewBinding(MonitorClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonitorClassActivity_ViewBinding(final MonitorClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.make_study_back, "field 'makeStudyBack' and method 'onViewClicked'");
    target.makeStudyBack = Utils.castView(view, R.id.make_study_back, "field 'makeStudyBack'", RelativeLayout.class);
    view7f090365 = view;
    // The debouncing listener ignores repeat clicks that come in before the first has been
    // handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.makeTitle = Utils.findRequiredViewAsType(source, R.id.make_title, "field 'makeTitle'", TextView.class);
    target.makeHead = Utils.findRequiredViewAsType(source, R.id.make_head, "field 'makeHead'", RelativeLayout.class);
    target.clasIcon = Utils.findRequiredViewAsType(source, R.id.clas_icon, "field 'clasIcon'", ImageView.class);
    target.clasText = Utils.findRequiredViewAsType(source, R.id.clas_text, "field 'clasText'", TextView.class);
    target.clsRev = Utils.findRequiredViewAsType(source, R.id.cls_rev, "field 'clsRev'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonitorClassActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.makeStudyBack = null;
    target.makeTitle = null;
    target.makeHead = null;
    target.clasIcon = null;
    target.clasText = null;
    target.clsRev = null;

    // Detaches the back-button listener, which still refers to the activity, then drops the view
    // reference.
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
  }
}
