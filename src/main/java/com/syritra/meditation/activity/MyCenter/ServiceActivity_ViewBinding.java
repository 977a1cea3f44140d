/*
 * Binds ServiceActivity's four view fields under a root view and routes clicks on make_study_back
 * and service_view to onViewClicked; unbind clears the fields and listeners. The one-argument
 * constructor searches the window's decor view. A missing id or a view of the wrong type throws
 * during lookup.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090365;

  private View view7f090493;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.make_study_back, "field 'makeStudyBack' and method 'onViewClicked'");
    target.makeStudyBack = Utils.castView(view, R.id.make_study_back, "field 'makeStudyBack'", RelativeLayout.class);
    view7f090365 = view;
    // Repeat clicks that come in before the first has been handled are ignored; the rest go to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.makeTitle = Utils.findRequiredViewAsType(source, R.id.make_title, "field 'makeTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", RelativeLayout.class);
    // The WebView also gets a listener because onViewClicked lists service_view; setting a click
    // listener makes the view clickable.
    view = Utils.findRequiredView(source, R.id.service_view, "field 'serviceView' and method 'onViewClicked'");
    target.serviceView = Utils.castView(view, R.id.service_view, "field 'serviceView'", WebView.class);
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.makeStudyBack = null;
    target.makeTitle = null;
    target.webView = null;
    target.serviceView = null;

    // Both listeners refer to the activity, so each is detached before its view reference is
    // dropped.
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
  }
}
