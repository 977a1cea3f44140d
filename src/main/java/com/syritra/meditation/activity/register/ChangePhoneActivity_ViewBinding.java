/*
 * Connects ChangePhoneActivity to its layout for ButterKnife. The constructor looks up each
 * required view by id under the source view, casts it, and stores it in the activity's
 * package-private fields. Six of these views also get a DebouncingOnClickListener that forwards
 * clicks to the activity's onViewClicked, and each of these views is kept in a field so its
 * listener can be removed later. unbind reverses all of this, clearing every field and listener,
 * and works only once.
 */
package com.syritra.meditation.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private ChangePhoneActivity target;

  /**
   * Views that carry click listeners, kept only so that unbind can remove those listeners.
   */
  private View centerBackClick;
  private View headTitleClick;
  private View getYzmClick;
  private View intoLayoutClick;
  private View nextBtnClick;
  private View changeBtnClick;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error carrying this description when the id is missing under
    // source, and castView does the same when the view is not of the given type.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    centerBackClick = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has re-enabled clicks, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_title, "field 'headTitle' and method 'onViewClicked'");
    target.headTitle = Utils.castView(view, R.id.head_title, "field 'headTitle'", TextView.class);
    headTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.intoText = Utils.findRequiredViewAsType(source, R.id.into_text, "field 'intoText'", TextView.class);
    target.changePhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'changePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_yzm, "field 'getYzm' and method 'onViewClicked'");
    target.getYzm = Utils.castView(view, R.id.get_yzm, "field 'getYzm'", TextView.class);
    getYzmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.into_layout, "field 'intoLayout' and method 'onViewClicked'");
    target.intoLayout = Utils.castView(view, R.id.into_layout, "field 'intoLayout'", LinearLayout.class);
    intoLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field is named intoYzm but is bound by the id intokuaih; the lookup uses only the id.
    target.intoYzm = Utils.findRequiredViewAsType(source, R.id.intokuaih, "field 'intoYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onViewClicked'");
    target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", TextView.class);
    changeBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Guards against a second unbind, since the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so any later call fails at the guard above.
    this.target = null;

    target.centerBack = null;
    target.headTitle = null;
    target.aboutHead = null;
    target.intoText = null;
    target.changePhone = null;
    target.getYzm = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.intoLayout = null;
    target.nextBtn = null;
    target.intoYzm = null;
    target.changeBtn = null;
    target.layout1 = null;
    target.layout2 = null;
    target.text2 = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    centerBackClick.setOnClickListener(null);
    centerBackClick = null;
    headTitleClick.setOnClickListener(null);
    headTitleClick = null;
    getYzmClick.setOnClickListener(null);
    getYzmClick = null;
    intoLayoutClick.setOnClickListener(null);
    intoLayoutClick = null;
    nextBtnClick.setOnClickListener(null);
    nextBtnClick = null;
    changeBtnClick.setOnClickListener(null);
    changeBtnClick = null;
  }
}
