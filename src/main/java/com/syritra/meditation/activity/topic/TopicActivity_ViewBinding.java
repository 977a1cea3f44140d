/*
 * Binds the topic screen's views by id into 23 fields of the activity. It wires eight of them so
 * that each click is debounced and passed, with the clicked view, to the activity's onViewClicked.
 * Lookups throw when an id is missing or the widget class differs, so the layout and the field
 * types must stay in step. unbind clears the 23 fields and then detaches the eight listeners
 * through the copies kept here, and it throws if called a second time.
 */
package com.syritra.meditation.activity.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is what makes a second unbind
   * call throw.
   */
  private TopicActivity target;

  /**
   * Copy of centerBack; each of the seven fields below likewise keeps one clickable view, so
   * unbind can detach its listener after the activity's field is cleared.
   */
  private View viewCenterBack;

  private View viewHearTemplate;

  private View viewHearLayout;

  private View viewRecordBtn;

  private View viewFnsBtn;

  private View viewNextBtn;

  private View viewPlayRecordBtn;

  private View viewBeckTxt;

  /**
   * Searches the window's decor view, so the activity must already have its content view set or
   * the first lookup throws.
   */
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any hierarchy containing these ids can serve as source; target is final because the anonymous
   * listeners capture it.
   */
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // castView throws if center_back is not a RelativeLayout, and the quoted text is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.center_back, "field 'centerBack' and method 'onViewClicked'");
    target.centerBack = Utils.castView(view, R.id.center_back, "field 'centerBack'", RelativeLayout.class);
    viewCenterBack = view;
    // Each of the eight handlers forwards to the same onViewClicked, so the activity branches on
    // v's id to know which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.headLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'headLine'", RelativeLayout.class);
    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", RelativeLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleNum = Utils.findRequiredViewAsType(source, R.id.title_num, "field 'titleNum'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.topicMsg = Utils.findRequiredViewAsType(source, R.id.topic_msg, "field 'topicMsg'", TextView.class);
    // hearTemplate and hearLayout each get their own listener, so a tap on either one reaches
    // onViewClicked with that view.
    view = Utils.findRequiredView(source, R.id.hear_template, "field 'hearTemplate' and method 'onViewClicked'");
    target.hearTemplate = Utils.castView(view, R.id.hear_template, "field 'hearTemplate'", ImageView.class);
    viewHearTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hear_layout, "field 'hearLayout' and method 'onViewClicked'");
    target.hearLayout = Utils.castView(view, R.id.hear_layout, "field 'hearLayout'", LinearLayout.class);
    viewHearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_btn, "field 'recordBtn' and method 'onViewClicked'");
    target.recordBtn = Utils.castView(view, R.id.record_btn, "field 'recordBtn'", ImageView.class);
    viewRecordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadTxt = Utils.findRequiredViewAsType(source, R.id.load_txt, "field 'loadTxt'", TextView.class);
    target.beckLayout = Utils.findRequiredViewAsType(source, R.id.beck_layout, "field 'beckLayout'", RelativeLayout.class);
    target.topicBeckMsg = Utils.findRequiredViewAsType(source, R.id.topic_beck_msg, "field 'topicBeckMsg'", TextView.class);
    // The field recordBtnBg is bound to the id record_btn_gif_bg, not to an id matching its name.
    target.recordBtnBg = Utils.findRequiredViewAsType(source, R.id.record_btn_gif_bg, "field 'recordBtnBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_record_btn, "field 'playRecordBtn' and method 'onViewClicked'");
    target.playRecordBtn = Utils.castView(view, R.id.play_record_btn, "field 'playRecordBtn'", RelativeLayout.class);
    viewPlayRecordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.playRecordIcon = Utils.findRequiredViewAsType(source, R.id.play_record_icon, "field 'playRecordIcon'", ImageView.class);
    target.playRecordTxt = Utils.findRequiredViewAsType(source, R.id.play_record_txt, "field 'playRecordTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fns_btn, "field 'fnsBtn' and method 'onViewClicked'");
    target.fnsBtn = Utils.castView(view, R.id.fns_btn, "field 'fnsBtn'", TextView.class);
    viewFnsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // beckTxt is clickable, while the beck layout and message bound earlier are not.
    view = Utils.findRequiredView(source, R.id.beck_txt, "field 'beckTxt' and method 'onViewClicked'");
    target.beckTxt = Utils.castView(view, R.id.beck_txt, "field 'beckTxt'", TextView.class);
    viewBeckTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // scrollView is the last lookup, so if an earlier id is missing the exception leaves it and
    // the other later fields null.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Clears the field before the resets, so a repeated call hits the null check and throws
    // IllegalStateException.
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets all 23 fields assigned in the constructor; a new binding needs its matching reset
    // here.
    target.centerBack = null;
    target.headTitle = null;
    target.headLine = null;
    target.aboutHead = null;
    target.headLayout = null;
    target.title = null;
    target.titleNum = null;
    target.text1 = null;
    target.topicMsg = null;
    target.hearTemplate = null;
    target.hearLayout = null;
    target.recordBtn = null;
    target.nextBtn = null;
    target.loadTxt = null;
    target.beckLayout = null;
    target.topicBeckMsg = null;
    target.recordBtnBg = null;
    target.playRecordBtn = null;
    target.playRecordIcon = null;
    target.playRecordTxt = null;
    target.fnsBtn = null;
    target.beckTxt = null;
    target.scrollView = null;

    // Detaching each listener drops the handler that captured the activity, so these views stop
    // keeping it reachable.
    viewCenterBack.setOnClickListener(null);
    viewCenterBack = null;
    viewHearTemplate.setOnClickListener(null);
    viewHearTemplate = null;
    viewHearLayout.setOnClickListener(null);
    viewHearLayout = null;
    viewRecordBtn.setOnClickListener(null);
    viewRecordBtn = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewPlayRecordBtn.setOnClickListener(null);
    viewPlayRecordBtn = null;
    viewFnsBtn.setOnClickListener(null);
    viewFnsBtn = null;
    viewBeckTxt.setOnClickListener(null);
    viewBeckTxt = null;
  }
}
