/*
 * Connects a MainFragment to the views of its layout. The constructor looks up each view by
 * resource id under the given root, casts it to the fragment field's type and stores it in that
 * field. For 27 of these views it also installs a debounced click listener that hands every click
 * to the fragment's single onViewClicked method. Those clickable views are kept in fields of this
 * object as well, so unbind can detach their listeners after it has nulled the fragment's fields.
 * The constructor must complete before the fragment reads any bound field, and unbind may run only
 * once after it.
 */
package com.syritra.meditation.fragment.mianFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritra.meditation.R;

/**
 * Whoever creates this binder owns it and must call unbind. Nothing in this class ties the end of
 * the binding to a fragment lifecycle callback, so forgetting the call leaves the views and the
 * fragment referring to each other.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. It is set in the constructor and nulled by unbind, and a
   * null value here is how unbind detects a second call.
   */
  private MainFragment target;

  /**
   * Each clickable view is held here as well as in the fragment. unbind nulls the fragment's
   * fields first, so it needs these references to remove the listeners. Each field is set right
   * after its lookup in the constructor and cleared at the end of unbind.
   */
  private View jumpCalendarTwoClickView;
  private View calendarIconClickView;
  private View homeDayClickView;
  private View jumpCalendarClickView;
  private View homeUserHeaderClickView;
  private View home100BuyClickView;
  private View home365BuyClickView;
  private View startStdClickView;
  private View startStd1ClickView;
  private View homeBuy2ClickView;
  private View homeBuy21003651ClickView;
  private View buy100Hou356ClickView;
  private View homeMonthClickView;
  private View buy100Hou3561ClickView;
  private View varsionsMainLayoutClickView;
  private View exitLogClickView;
  private View intoBanZhangClickView;
  private View cldLayoutClickView;
  private View startLayoutClickView;
  private View ctrLayoutClickView;
  private View notNetLayoutClickView;
  private View inerestLayoutClickView;
  private View lengthenBtnClickView;
  private View aleadyMonitorBtn1ClickView;
  private View aleadyMonitorBtn2ClickView;
  private View intoMonitorBtn1ClickView;
  private View intoMonitorBtn2ClickView;

  /**
   * source must be the root of the inflated layout, because every lookup searches only below it.
   * Each id has to resolve to a view of the listed class, otherwise ButterKnife's Utils throws an
   * IllegalStateException whose message includes the quoted field and method description. Lookups
   * run top to bottom, so a failure part way through leaves the earlier fragment fields and
   * listeners already assigned.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped lookup result, so the same object can
    // be cast into the fragment field, remembered for unbind and given a listener.
    View view;
    // The description names both the field and the click method, so an error on this id reports
    // which bindings depended on it.
    view = Utils.findRequiredView(source, R.id.jump_calendar_two, "field 'jump_calendar_two' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout. If the layout puts some other kind of
    // view under this id, binding fails here instead of later, when the fragment uses the field.
    target.jump_calendar_two = Utils.castView(view, R.id.jump_calendar_two, "field 'jump_calendar_two'", RelativeLayout.class);
    jumpCalendarTwoClickView = view;
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its instances.
    // A click turns the flag off and posts a step that turns it back on. A second tap on this
    // view, or on any other debounced view, that arrives before that step runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 27 handlers pass the clicked view to the same method, so the fragment must tell them
        // apart by v's id. The anonymous class captures target, which keeps the fragment reachable
        // from the view until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    // Same pattern with a TextView cast. The class passed here must match the declared type of the
    // fragment field, so changing one means changing the other.
    view = Utils.findRequiredView(source, R.id.calendar_icon, "field 'calendarIcon' and method 'onViewClicked'");
    target.calendarIcon = Utils.castView(view, R.id.calendar_icon, "field 'calendarIcon'", TextView.class);
    calendarIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_day, "field 'homeDay' and method 'onViewClicked'");
    target.homeDay = Utils.castView(view, R.id.home_day, "field 'homeDay'", TextView.class);
    homeDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_calendar, "field 'jump_calendar' and method 'onViewClicked'");
    target.jump_calendar = Utils.castView(view, R.id.jump_calendar, "field 'jump_calendar'", RelativeLayout.class);
    jumpCalendarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is homeUserHeader but the id is home_user_WXheader. The layout must keep this id
    // as written, not one formed from the field name.
    view = Utils.findRequiredView(source, R.id.home_user_WXheader, "field 'homeUserHeader' and method 'onViewClicked'");
    target.homeUserHeader = Utils.castView(view, R.id.home_user_WXheader, "field 'homeUserHeader'", ImageView.class);
    homeUserHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed are found and cast in one call. They get no stored reference
    // here, so unbind has no listener to detach for them.
    target.home100Title = Utils.findRequiredViewAsType(source, R.id.home_100_title, "field 'home100Title'", TextView.class);
    target.home100Msg = Utils.findRequiredViewAsType(source, R.id.home_100_msg, "field 'home100Msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_100_buy, "field 'home100Buy' and method 'onViewClicked'");
    target.home100Buy = Utils.castView(view, R.id.home_100_buy, "field 'home100Buy'", TextView.class);
    home100BuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // home100 is looked up after the views named like its parts. Each lookup searches source on
    // its own, so this order does not change what is found. It only decides which missing id is
    // reported first.
    target.home100 = Utils.findRequiredViewAsType(source, R.id.home_100, "field 'home100'", RelativeLayout.class);
    target.home365Title = Utils.findRequiredViewAsType(source, R.id.home_365_title, "field 'home365Title'", TextView.class);
    target.home365Msg = Utils.findRequiredViewAsType(source, R.id.home_365_msg, "field 'home365Msg'", TextView.class);
    target.home365Msg1 = Utils.findRequiredViewAsType(source, R.id.home_365_msg1, "field 'home365Msg1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_365_buy, "field 'home365Buy' and method 'onViewClicked'");
    target.home365Buy = Utils.castView(view, R.id.home_365_buy, "field 'home365Buy'", TextView.class);
    home365BuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.home365 = Utils.findRequiredViewAsType(source, R.id.home_365, "field 'home365'", RelativeLayout.class);
    // A run of display-only TextViews for the ids beginning with home_buy follows. None of them
    // gets a listener, so a tap on one does not reach onViewClicked through these bindings.
    target.homeBugTitle = Utils.findRequiredViewAsType(source, R.id.home_bug_title, "field 'homeBugTitle'", TextView.class);
    target.homeBuyStd = Utils.findRequiredViewAsType(source, R.id.home_buy_std, "field 'homeBuyStd'", TextView.class);
    target.homeBuyDay = Utils.findRequiredViewAsType(source, R.id.home_buy_day, "field 'homeBuyDay'", TextView.class);
    target.homeBuyTian = Utils.findRequiredViewAsType(source, R.id.home_buy_tian, "field 'homeBuyTian'", TextView.class);
    target.homeOpeCls = Utils.findRequiredViewAsType(source, R.id.home_ope_cls, "field 'homeOpeCls'", TextView.class);
    target.homeOpnDay = Utils.findRequiredViewAsType(source, R.id.home_opn_day, "field 'homeOpnDay'", TextView.class);
    // start_std is both a fragment field and a click source. Its listener goes through the same
    // onViewClicked as every other click binding in this constructor.
    view = Utils.findRequiredView(source, R.id.start_std, "field 'startStd' and method 'onViewClicked'");
    target.startStd = Utils.castView(view, R.id.start_std, "field 'startStd'", TextView.class);
    startStdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeBuyFinish = Utils.findRequiredViewAsType(source, R.id.home_buy_finish, "field 'homeBuyFinish'", TextView.class);
    target.homeBuy = Utils.findRequiredViewAsType(source, R.id.home_buy, "field 'homeBuy'", RelativeLayout.class);
    target.homeBuy1Title = Utils.findRequiredViewAsType(source, R.id.home_buy1_title, "field 'homeBuy1Title'", TextView.class);
    target.homeBuyStd1 = Utils.findRequiredViewAsType(source, R.id.home_buy_std1, "field 'homeBuyStd1'", TextView.class);
    target.homeBuyDay1 = Utils.findRequiredViewAsType(source, R.id.home_buy_day1, "field 'homeBuyDay1'", TextView.class);
    target.homeBuyTian1 = Utils.findRequiredViewAsType(source, R.id.home_buy_tian1, "field 'homeBuyTian1'", TextView.class);
    target.homeOpeCls1 = Utils.findRequiredViewAsType(source, R.id.home_ope_cls1, "field 'homeOpeCls1'", TextView.class);
    target.homeOpnDay1 = Utils.findRequiredViewAsType(source, R.id.home_opn_day1, "field 'homeOpnDay1'", TextView.class);
    // The ids ending in 1 repeat the structure of the block above with their own views. Each id
    // must be unique under source, because findViewById returns only the first match in its
    // search.
    view = Utils.findRequiredView(source, R.id.start_std1, "field 'startStd1' and method 'onViewClicked'");
    target.startStd1 = Utils.castView(view, R.id.start_std1, "field 'startStd1'", TextView.class);
    startStd1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeBuyFinish1 = Utils.findRequiredViewAsType(source, R.id.home_buy_finish1, "field 'homeBuyFinish1'", TextView.class);
    target.homeBuy1 = Utils.findRequiredViewAsType(source, R.id.home_buy1, "field 'homeBuy1'", RelativeLayout.class);
    target.homeBuy2Time100 = Utils.findRequiredViewAsType(source, R.id.home_buy2_time100, "field 'homeBuy2Time100'", TextView.class);
    // home_buy2 is a clickable RelativeLayout. Under normal Android touch dispatch, a tap on a
    // child that does not handle clicks reaches this container's listener, with v being the
    // container.
    view = Utils.findRequiredView(source, R.id.home_buy2, "field 'homeBuy2' and method 'onViewClicked'");
    target.homeBuy2 = Utils.castView(view, R.id.home_buy2, "field 'homeBuy2'", RelativeLayout.class);
    homeBuy2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeBuy2Title1 = Utils.findRequiredViewAsType(source, R.id.home_buy2_title1, "field 'homeBuy2Title1'", TextView.class);
    target.homeBuy2Day = Utils.findRequiredViewAsType(source, R.id.home_buy2_day, "field 'homeBuy2Day'", TextView.class);
    // The field homeBuy21003651 is bound from home_buy2_100_365_1. The id, not the field name, is
    // what the layout must contain.
    view = Utils.findRequiredView(source, R.id.home_buy2_100_365_1, "field 'homeBuy21003651' and method 'onViewClicked'");
    target.homeBuy21003651 = Utils.castView(view, R.id.home_buy2_100_365_1, "field 'homeBuy21003651'", RelativeLayout.class);
    homeBuy21003651ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.buy100365Title = Utils.findRequiredViewAsType(source, R.id.buy_100_365_title, "field 'buy100365Title'", TextView.class);
    target.buy100365Title1 = Utils.findRequiredViewAsType(source, R.id.buy_100_365_title1, "field 'buy100365Title1'", TextView.class);
    target.buy100Hou356Title = Utils.findRequiredViewAsType(source, R.id.buy_100_hou_356_title, "field 'buy100Hou356Title'", TextView.class);
    // buy_100_hou_356 and buy_100_hou_3561 further down are separate ids. Each has its own stored
    // view and its own listener to clear in unbind.
    view = Utils.findRequiredView(source, R.id.buy_100_hou_356, "field 'buy100Hou356' and method 'onViewClicked'");
    target.buy100Hou356 = Utils.castView(view, R.id.buy_100_hou_356, "field 'buy100Hou356'", RelativeLayout.class);
    buy100Hou356ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_month, "field 'homeMonth' and method 'onViewClicked'");
    target.homeMonth = Utils.castView(view, R.id.home_month, "field 'homeMonth'", TextView.class);
    homeMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // LinearLayout cast. If this container becomes a different layout class in the XML, this
    // lookup throws at bind time.
    target.homeWeibuyLin = Utils.findRequiredViewAsType(source, R.id.home_weibuy_lin, "field 'homeWeibuyLin'", LinearLayout.class);
    target.buy356HouDaojishi = Utils.findRequiredViewAsType(source, R.id.buy_356_hou_daojishi, "field 'buy356HouDaojishi'", TextView.class);
    target.buy100Hou356Title1 = Utils.findRequiredViewAsType(source, R.id.buy_100_hou_356_title1, "field 'buy100Hou356Title1'", TextView.class);
    target.houLv = Utils.findRequiredViewAsType(source, R.id.hou_lv, "field 'houLv'", TextView.class);
    target.buyHou1Tian = Utils.findRequiredViewAsType(source, R.id.buy_hou1_tian, "field 'buyHou1Tian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_100_hou_3561, "field 'buy100Hou3561' and method 'onViewClicked'");
    target.buy100Hou3561 = Utils.castView(view, R.id.buy_100_hou_3561, "field 'buy100Hou3561'", RelativeLayout.class);
    buy100Hou3561ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // castView accepts any instance of the given class, including subclasses. For example, an
    // ImageButton would pass an ImageView lookup, but a TextView under this id would throw.
    target.mainBeijing = Utils.findRequiredViewAsType(source, R.id.main_beijing, "field 'mainBeijing'", ImageView.class);
    target.home100Msg2 = Utils.findRequiredViewAsType(source, R.id.home_100_msg2, "field 'home100Msg2'", TextView.class);
    target.homeWeibuyLin2 = Utils.findRequiredViewAsType(source, R.id.home_weibuy_lin2, "field 'homeWeibuyLin2'", LinearLayout.class);
    target.smallBlue = Utils.findRequiredViewAsType(source, R.id.small_blue, "field 'smallBlue'", ImageView.class);
    target.smallBlue2 = Utils.findRequiredViewAsType(source, R.id.small_blue2, "field 'smallBlue2'", ImageView.class);
    target.startClass = Utils.findRequiredViewAsType(source, R.id.start_class, "field 'startClass'", TextView.class);
    target.varsionsBtn = Utils.findRequiredViewAsType(source, R.id.varsions_btn, "field 'varsionsBtn'", TextView.class);
    target.versionsImg = Utils.findRequiredViewAsType(source, R.id.versions_img, "field 'versionsImg'", ImageView.class);
    // Only the container varsions_main_layout gets a listener. The varsions_btn and versions_img
    // views bound just above have none here, so onViewClicked receives this layout as v.
    view = Utils.findRequiredView(source, R.id.varsions_main_layout, "field 'varsionsMainLayout' and method 'onViewClicked'");
    target.varsionsMainLayout = Utils.castView(view, R.id.varsions_main_layout, "field 'varsionsMainLayout'", RelativeLayout.class);
    varsionsMainLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // homeDate1 to homeDate4 are four independent TextView lookups. Each needs its own id in the
    // layout, and a missing one stops binding at that line.
    target.smallRed = Utils.findRequiredViewAsType(source, R.id.small_red, "field 'smallRed'", ImageView.class);
    target.homeDate1 = Utils.findRequiredViewAsType(source, R.id.home_date1, "field 'homeDate1'", TextView.class);
    target.homeDate2 = Utils.findRequiredViewAsType(source, R.id.home_date2, "field 'homeDate2'", TextView.class);
    target.homeDate3 = Utils.findRequiredViewAsType(source, R.id.home_date3, "field 'homeDate3'", TextView.class);
    target.homeDate4 = Utils.findRequiredViewAsType(source, R.id.home_date4, "field 'homeDate4'", TextView.class);
    // wait_layout is filled from R.id.wait_log. The field name and the id differ, so a search for
    // the field name alone will not find the view in the layout.
    target.wait_layout = Utils.findRequiredViewAsType(source, R.id.wait_log, "field 'wait_layout'", RelativeLayout.class);
    // exit_log is an ImageView that is clickable. Its type here must match the fragment field
    // exitLog, and its listener is cleared through exitLogClickView in unbind.
    view = Utils.findRequiredView(source, R.id.exit_log, "field 'exitLog' and method 'onViewClicked'");
    target.exitLog = Utils.castView(view, R.id.exit_log, "field 'exitLog'", ImageView.class);
    exitLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // into_banzhang binds to intoBanZhang. The capital Z exists only in the Java names, not in the
    // id.
    view = Utils.findRequiredView(source, R.id.into_banzhang, "field 'intoBanZhang' and method 'onViewClicked'");
    target.intoBanZhang = Utils.castView(view, R.id.into_banzhang, "field 'intoBanZhang'", TextView.class);
    intoBanZhangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.showDialogMsg = Utils.findRequiredViewAsType(source, R.id.show_dialog_msg, "field 'showDialogMsg'", TextView.class);
    // cld_layout, start_layout and ctr_layout get listeners. The ImageViews cld_btn, start_btn and
    // ctr_btn bound after them get none, so clicks for that area arrive through the layouts.
    view = Utils.findRequiredView(source, R.id.cld_layout, "field 'cldLayout' and method 'onViewClicked'");
    target.cldLayout = Utils.castView(view, R.id.cld_layout, "field 'cldLayout'", RelativeLayout.class);
    cldLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'onViewClicked'");
    target.startLayout = Utils.castView(view, R.id.start_layout, "field 'startLayout'", RelativeLayout.class);
    startLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctr_layout, "field 'ctrLayout' and method 'onViewClicked'");
    target.ctrLayout = Utils.castView(view, R.id.ctr_layout, "field 'ctrLayout'", RelativeLayout.class);
    ctrLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startBtn'", ImageView.class);
    target.cldBtn = Utils.findRequiredViewAsType(source, R.id.cld_btn, "field 'cldBtn'", ImageView.class);
    target.ctrBtn = Utils.findRequiredViewAsType(source, R.id.ctr_btn, "field 'ctrBtn'", ImageView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
    // not_net_layout is clickable, while refresh_btn, bound right after it, has no listener here.
    // A refresh tap that reaches this binding therefore arrives with not_net_layout as v.
    view = Utils.findRequiredView(source, R.id.not_net_layout, "field 'notNetLayout' and method 'onViewClicked'");
    target.notNetLayout = Utils.castView(view, R.id.not_net_layout, "field 'notNetLayout'", RelativeLayout.class);
    notNetLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    target.yearName = Utils.findRequiredViewAsType(source, R.id.year_name, "field 'yearName'", TextView.class);
    target.mainXXBtn = Utils.findRequiredViewAsType(source, R.id.main_xx_btn, "field 'mainXXBtn'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.xxSmallRed = Utils.findRequiredViewAsType(source, R.id.xx_small_red, "field 'xxSmallRed'", ImageView.class);
    // mainXxLaytout is an ImageView bound from main_xx_layout. The cast class, not the id, decides
    // the type the fragment sees.
    target.mainXxLaytout = Utils.findRequiredViewAsType(source, R.id.main_xx_layout, "field 'mainXxLaytout'", ImageView.class);
    // inerest_layout must be spelled exactly like the layout id. Renaming it in only one place
    // makes the lookup throw at bind time.
    view = Utils.findRequiredView(source, R.id.inerest_layout, "field 'inerestLayout' and method 'onViewClicked'");
    target.inerestLayout = Utils.castView(view, R.id.inerest_layout, "field 'inerestLayout'", RelativeLayout.class);
    inerestLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inerestBtn = Utils.findRequiredViewAsType(source, R.id.inerest_btn, "field 'inerestBtn'", ImageView.class);
    target.lengthenCardNameLayout = Utils.findRequiredViewAsType(source, R.id.lengthen_card_name_layout, "field 'lengthenCardNameLayout'", RelativeLayout.class);
    target.lengthenCard = Utils.findRequiredViewAsType(source, R.id.lengthen_card, "field 'lengthenCard'", RelativeLayout.class);
    // lengtheCardName comes from R.id.lengthen_card_name. Field and id differ by one letter, so
    // searches by one name will miss the other.
    target.lengtheCardName = Utils.findRequiredViewAsType(source, R.id.lengthen_card_name, "field 'lengtheCardName'", TextView.class);
    // The field lengthenBtn is bound from R.id.lengthen_buy. Its stored reference,
    // lengthenBtnClickView, follows the field name, which is how unbind refers to it.
    view = Utils.findRequiredView(source, R.id.lengthen_buy, "field 'lengthenBtn' and method 'onViewClicked'");
    target.lengthenBtn = Utils.castView(view, R.id.lengthen_buy, "field 'lengthenBtn'", TextView.class);
    lengthenBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainRiliIcon = Utils.findRequiredViewAsType(source, R.id.main_rili_icon, "field 'mainRiliIcon'", ImageView.class);
    target.upLayout = Utils.findRequiredViewAsType(source, R.id.up_layout, "field 'upLayout'", RelativeLayout.class);
    // The ids monitor_Layout1 and monitor_Layout2 use a capital L. Resource ids are
    // case-sensitive, so the layout must use the same casing.
    target.monitorLayout1 = Utils.findRequiredViewAsType(source, R.id.monitor_Layout1, "field 'monitorLayout1'", RelativeLayout.class);
    target.monitorLayout2 = Utils.findRequiredViewAsType(source, R.id.monitor_Layout2, "field 'monitorLayout2'", RelativeLayout.class);
    // The four monitor buttons that follow are separate click bindings, each with its own stored
    // view. All of them still land in onViewClicked.
    view = Utils.findRequiredView(source, R.id.aleady_monitor_btn1, "field 'aleadyMonitorBtn1' and method 'onViewClicked'");
    target.aleadyMonitorBtn1 = Utils.castView(view, R.id.aleady_monitor_btn1, "field 'aleadyMonitorBtn1'", TextView.class);
    aleadyMonitorBtn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aleady_monitor_btn2, "field 'aleadyMonitorBtn2' and method 'onViewClicked'");
    target.aleadyMonitorBtn2 = Utils.castView(view, R.id.aleady_monitor_btn2, "field 'aleadyMonitorBtn2'", TextView.class);
    aleadyMonitorBtn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.into_monitor_btn1, "field 'intoMonitorBtn1' and method 'onViewClicked'");
    target.intoMonitorBtn1 = Utils.castView(view, R.id.into_monitor_btn1, "field 'intoMonitorBtn1'", TextView.class);
    intoMonitorBtn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.into_monitor_btn2, "field 'intoMonitorBtn2' and method 'onViewClicked'");
    target.intoMonitorBtn2 = Utils.castView(view, R.id.into_monitor_btn2, "field 'intoMonitorBtn2'", TextView.class);
    intoMonitorBtn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookups are display-only. Once they succeed, every fragment field that unbind nulls
    // holds a non-null view.
    target.intoPlay = Utils.findRequiredViewAsType(source, R.id.into_play, "field 'intoPlay'", RelativeLayout.class);
    target.todayMsg = Utils.findRequiredViewAsType(source, R.id.today_msg, "field 'todayMsg'", TextView.class);
    target.todayName = Utils.findRequiredViewAsType(source, R.id.today_name, "field 'todayName'", TextView.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
  }

  /**
   * Ends the binding. Afterwards the fragment's bound fields are null and none of the 27 clickable
   * views forwards clicks, so the fragment must not read these fields again.
   */
  @Override
  public void unbind() {
    // Copied into a local so the check, the clearing of this.target and the nulling of fields all
    // use the same reference.
    MainFragment target = this.target;
    // A second call finds target already null and throws, so each binding allows exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call sees the binder as already unbound.
    this.target = null;

    // Nulling these fields drops the fragment's references to its views. The view tree can then be
    // freed while the fragment object itself stays alive.
    target.jump_calendar_two = null;
    target.calendarIcon = null;
    target.homeDay = null;
    target.jump_calendar = null;
    target.homeUserHeader = null;
    target.home100Title = null;
    target.home100Msg = null;
    target.home100Buy = null;
    target.home100 = null;
    target.home365Title = null;
    target.home365Msg = null;
    target.home365Msg1 = null;
    target.home365Buy = null;
    target.home365 = null;
    target.homeBugTitle = null;
    target.homeBuyStd = null;
    target.homeBuyDay = null;
    target.homeBuyTian = null;
    target.homeOpeCls = null;
    target.homeOpnDay = null;
    target.startStd = null;
    target.homeBuyFinish = null;
    target.homeBuy = null;
    target.homeBuy1Title = null;
    target.homeBuyStd1 = null;
    target.homeBuyDay1 = null;
    target.homeBuyTian1 = null;
    target.homeOpeCls1 = null;
    target.homeOpnDay1 = null;
    target.startStd1 = null;
    target.homeBuyFinish1 = null;
    target.homeBuy1 = null;
    target.homeBuy2Time100 = null;
    target.homeBuy2 = null;
    target.homeBuy2Title1 = null;
    target.homeBuy2Day = null;
    target.homeBuy21003651 = null;
    target.buy100365Title = null;
    target.buy100365Title1 = null;
    target.buy100Hou356Title = null;
    target.buy100Hou356 = null;
    target.homeMonth = null;
    target.homeWeibuyLin = null;
    target.buy356HouDaojishi = null;
    target.buy100Hou356Title1 = null;
    target.houLv = null;
    target.buyHou1Tian = null;
    target.buy100Hou3561 = null;
    target.mainBeijing = null;
    target.home100Msg2 = null;
    target.homeWeibuyLin2 = null;
    target.smallBlue = null;
    target.smallBlue2 = null;
    target.startClass = null;
    target.varsionsBtn = null;
    target.versionsImg = null;
    target.varsionsMainLayout = null;
    target.smallRed = null;
    target.homeDate1 = null;
    target.homeDate2 = null;
    target.homeDate3 = null;
    target.homeDate4 = null;
    target.wait_layout = null;
    target.exitLog = null;
    target.intoBanZhang = null;
    target.showDialogMsg = null;
    target.cldLayout = null;
    target.startLayout = null;
    target.ctrLayout = null;
    target.startBtn = null;
    target.cldBtn = null;
    target.ctrBtn = null;
    target.loadLayout = null;
    target.notNetLayout = null;
    target.refreshBtn = null;
    target.yearName = null;
    target.mainXXBtn = null;
    target.mainLayout = null;
    target.xxSmallRed = null;
    target.mainXxLaytout = null;
    target.inerestLayout = null;
    target.inerestBtn = null;
    target.lengthenCardNameLayout = null;
    target.lengthenCard = null;
    target.lengtheCardName = null;
    target.lengthenBtn = null;
    target.mainRiliIcon = null;
    target.upLayout = null;
    target.monitorLayout1 = null;
    target.monitorLayout2 = null;
    target.aleadyMonitorBtn1 = null;
    target.aleadyMonitorBtn2 = null;
    target.intoMonitorBtn1 = null;
    target.intoMonitorBtn2 = null;
    target.intoPlay = null;
    target.todayMsg = null;
    target.todayName = null;
    target.labelText = null;

    // Removing the listener drops the anonymous object that captured target, so the view no longer
    // refers to the fragment. The stored reference is used because the matching fragment field was
    // already nulled above.
    jumpCalendarTwoClickView.setOnClickListener(null);
    // Nulling the stored reference means this binder no longer holds the view either.
    jumpCalendarTwoClickView = null;
    calendarIconClickView.setOnClickListener(null);
    calendarIconClickView = null;
    homeDayClickView.setOnClickListener(null);
    homeDayClickView = null;
    jumpCalendarClickView.setOnClickListener(null);
    jumpCalendarClickView = null;
    homeUserHeaderClickView.setOnClickListener(null);
    homeUserHeaderClickView = null;
    home100BuyClickView.setOnClickListener(null);
    home100BuyClickView = null;
    home365BuyClickView.setOnClickListener(null);
    home365BuyClickView = null;
    startStdClickView.setOnClickListener(null);
    startStdClickView = null;
    startStd1ClickView.setOnClickListener(null);
    startStd1ClickView = null;
    homeBuy2ClickView.setOnClickListener(null);
    homeBuy2ClickView = null;
    homeBuy21003651ClickView.setOnClickListener(null);
    homeBuy21003651ClickView = null;
    buy100Hou356ClickView.setOnClickListener(null);
    buy100Hou356ClickView = null;
    homeMonthClickView.setOnClickListener(null);
    homeMonthClickView = null;
    buy100Hou3561ClickView.setOnClickListener(null);
    buy100Hou3561ClickView = null;
    varsionsMainLayoutClickView.setOnClickListener(null);
    varsionsMainLayoutClickView = null;
    exitLogClickView.setOnClickListener(null);
    exitLogClickView = null;
    intoBanZhangClickView.setOnClickListener(null);
    intoBanZhangClickView = null;
    cldLayoutClickView.setOnClickListener(null);
    cldLayoutClickView = null;
    startLayoutClickView.setOnClickListener(null);
    startLayoutClickView = null;
    ctrLayoutClickView.setOnClickListener(null);
    ctrLayoutClickView = null;
    notNetLayoutClickView.setOnClickListener(null);
    notNetLayoutClickView = null;
    inerestLayoutClickView.setOnClickListener(null);
    inerestLayoutClickView = null;
    lengthenBtnClickView.setOnClickListener(null);
    lengthenBtnClickView = null;
    aleadyMonitorBtn1ClickView.setOnClickListener(null);
    aleadyMonitorBtn1ClickView = null;
    aleadyMonitorBtn2ClickView.setOnClickListener(null);
    aleadyMonitorBtn2ClickView = null;
    intoMonitorBtn1ClickView.setOnClickListener(null);
    intoMonitorBtn1ClickView = null;
    // This is the last of the 27 clickable views. After it the binder holds no view and no
    // fragment, and a repeated unbind throws at the target check.
    intoMonitorBtn2ClickView.setOnClickListener(null);
    intoMonitorBtn2ClickView = null;
  }
}
