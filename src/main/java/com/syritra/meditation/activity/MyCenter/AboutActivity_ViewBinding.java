/*
 * Binds AboutActivity's layout to its fields. Ten views are looked up by id under the source view
 * and type-checked. Four of them, the back area, the two agreement links and the version text, get
 * debouncing listeners that call onViewClicked. Those four views are kept in fields so unbind can
 * detach their listeners, and unbind nulls every bound field so the activity keeps no view
 * references afterward.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f09011e;

  private View view7f0905c7;

  private View view7f0905c8;

  private View view7f0905d3;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an IllegalStateException naming the field and method from this
    // description, so the layout and the activity's annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    view7f09011e = view;
    // The listener forwards to onViewClicked, which chooses its action by switching on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", ImageView.class);
    target.anoutXieyi = Utils.findRequiredViewAsType(source, R.id.anout_xieyi, "field 'anoutXieyi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_xieyi, "field 'userXieyi' and method 'onViewClicked'");
    target.userXieyi = Utils.castView(view, R.id.user_xieyi, "field 'userXieyi'", TextView.class);
    view7f0905c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.he = Utils.findRequiredViewAsType(source, R.id.he, "field 'he'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_zhengci, "field 'userZhengci' and method 'onViewClicked'");
    target.userZhengci = Utils.castView(view, R.id.user_zhengci, "field 'userZhengci'", TextView.class);
    view7f0905c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // varsions_text is both a field and a click target: initView may recolor it, and tapping it
    // starts the update check in onViewClicked.
    view = Utils.findRequiredView(source, R.id.varsions_text, "field 'varsions_text' and method 'onViewClicked'");
    target.varsions_text = Utils.castView(view, R.id.varsions_text, "field 'varsions_text'", TextView.class);
    view7f0905d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.varsionsBtnView = Utils.findRequiredViewAsType(source, R.id.varsions_btn_view, "field 'varsionsBtnView'", RelativeLayout.class);
    // The field textView is bound to varsion_msg, which is where initView writes the installed
    // version.
    target.textView = Utils.findRequiredViewAsType(source, R.id.varsion_msg, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target right after this check makes a second unbind fail fast with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerBack = null;
    target.aboutHead = null;
    target.appLogo = null;
    target.anoutXieyi = null;
    target.userXieyi = null;
    target.he = null;
    target.userZhengci = null;
    target.varsions_text = null;
    target.varsionsBtnView = null;
    target.textView = null;

    // Removing the listeners drops the anonymous classes, which reach the activity through target.
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f0905c7.setOnClickListener(null);
    view7f0905c7 = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
    view7f0905d3.setOnClickListener(null);
    view7f0905d3 = null;
  }
}
