/*
 * Connects ConvertActivity's annotated fields to views found under a root view, and sends taps on
 * the back view and the redeem button to onViewClicked. The fields are valid only between the
 * constructor and unbind. unbind nulls them and detaches both listeners, and calling it a second
 * time throws.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class ConvertActivity_ViewBinding implements Unbinder {
  private ConvertActivity target;

  private View centerBeckView;

  private View comeDayView;

  @UiThread
  public ConvertActivity_ViewBinding(ConvertActivity target) {
    // The default root is the window's decor view, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertActivity_ViewBinding(final ConvertActivity target, View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    // A required lookup throws when the id is absent, and the message names the field that failed.
    view = Utils.findRequiredView(source, R.id.center_beck, "field 'centerBeck' and method 'onViewClicked'");
    target.centerBeck = Utils.castView(view, R.id.center_beck, "field 'centerBeck'", ImageView.class);
    centerBeckView = view;
    // Clicks are debounced, so a quick double tap on back or redeem reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerHead = Utils.findRequiredViewAsType(source, R.id.center_head, "field 'centerHead'", RelativeLayout.class);
    target.makeTitle = Utils.findRequiredViewAsType(source, R.id.make_title, "field 'makeTitle'", TextView.class);
    target.makeStudyNumText = Utils.findRequiredViewAsType(source, R.id.make_study_num_text, "field 'makeStudyNumText'", TextView.class);
    target.makeStudyNum = Utils.findRequiredViewAsType(source, R.id.make_study_num, "field 'makeStudyNum'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.come_day, "field 'comeDay' and method 'onViewClicked'");
    target.comeDay = Utils.castView(view, R.id.come_day, "field 'comeDay'", TextView.class);
    // Saved because unbind still needs this view after comeDay has been nulled.
    comeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.convertIntoText = Utils.findRequiredViewAsType(source, R.id.convert_into_text, "field 'convertIntoText'", EditText.class);
    target.converTxt = Utils.findRequiredViewAsType(source, R.id.conver_txt, "field 'converTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertActivity target = this.target;
    // Rejects a second unbind, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.centerBeck = null;
    target.centerHead = null;
    target.makeTitle = null;
    target.makeStudyNumText = null;
    target.makeStudyNum = null;
    target.comeDay = null;
    target.convertIntoText = null;
    target.converTxt = null;

    // Detaches the listeners so that these views no longer hold a reference to the activity.
    centerBeckView.setOnClickListener(null);
    centerBeckView = null;
    comeDayView.setOnClickListener(null);
    comeDayView = null;
  }
}
