/*
 * Home screen of a meditation course app, built around two course channels that the code calls
 * "100" and "365". onResume creates a MainPresenterImpl and asks it for home data. showData
 * receives the resulting HomeBean, caches per-channel state through getMainData, and picks which
 * course cards to show from each channel's paid, started, membership-end and expiry flags,
 * computing day counts and hours until the course opens. A per-second countdown runs when a course
 * opens within a day, and when it reaches zero a stop handler requests the data again. Clicks open
 * the purchase page through KkbPay, the study calendar, the study pages, or monitor dialogs whose
 * daily state is stored in PreferencesUtils under date-stamped keys. EventBus delivers red-dot and
 * invite-banner updates between the first showData call, which registers, and onDestroy, which
 * unregisters.
 */
package com.syritra.meditation.fragment.mianFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.activity.OneHundredActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.SplashActivity;
import com.syritra.meditation.activity.StudyCalendarActivity;
import com.syritra.meditation.activity.TabActivity;
import com.syritra.meditation.activity.WebActivity;
import com.syritra.meditation.base.BaseFragment;
import com.syritra.meditation.entry.HomeBean;
import com.syritra.meditation.entry.InterestBean;
import com.syritra.meditation.entry.PayBean;
import com.syritra.meditation.entry.ShowInviteBean;
import com.syritra.meditation.mvp.model.message.main_xx_small_red;
import com.syritra.meditation.mvp.presenter.MainPresenterImpl;
import com.syritra.meditation.pay.BusinessCallback;
import com.syritra.meditation.pay.CompleteCallback;
import com.syritra.meditation.pay.KkbPay;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.AdvertisingDialog;
import com.syritra.meditation.utils.AntiShake;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.NetUtils;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.wxapi.WXEntryActivity;
import com.syritra.meditation.wxapi.WXUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class MainFragment extends BaseFragment {
    @BindView(R.id.label_text)
    TextView labelText;
    @BindView(R.id.home_user_WXheader)
    ImageView homeUserHeader;
    @BindView(R.id.home_ope_cls)
    TextView homeOpeCls;
    @BindView(R.id.home_opn_day)
    TextView homeOpnDay;
    @BindView(R.id.main_beijing)
    ImageView mainBeijing;
    @BindView(R.id.home_month)
    TextView homeMonth;
    @BindView(R.id.home_day)
    TextView homeDay;
    @BindView(R.id.home_100)
    RelativeLayout home100;
    @BindView(R.id.home_365)
    RelativeLayout home365;
    @BindView(R.id.small_red)
    ImageView smallRed;
    @BindView(R.id.today_name)
    TextView todayName;
    @BindView(R.id.today_msg)
    TextView todayMsg;
    @BindView(R.id.year_name)
    TextView yearName;
    @BindView(R.id.start_btn)
    ImageView startBtn;
    @BindView(R.id.start_layout)
    RelativeLayout startLayout;
    @BindView(R.id.versions_img)
    ImageView versionsImg;
    @BindView(R.id.home_100_buy)
    TextView home100Buy;
    @BindView(R.id.home_365_buy)
    TextView home365Buy;
    @BindView(R.id.refresh_btn)
    TextView refreshBtn;
    @BindView(R.id.varsions_btn)
    TextView varsionsBtn;
    @BindView(R.id.home_ope_cls1)
    TextView homeOpeCls1;
    @BindView(R.id.home_opn_day1)
    TextView homeOpnDay1;
    @BindView(R.id.home_buy1_title)
    TextView homeBuy1Title;
    @BindView(R.id.home_buy_day1)
    TextView homeBuyDay1;
    @BindView(R.id.home_buy_tian)
    TextView homeBuyTian;
    @BindView(R.id.home_buy_finish)
    TextView homeBuyFinish;
    @BindView(R.id.home_buy_std)
    TextView homeBuyStd;
    @BindView(R.id.home_buy_tian1)
    TextView homeBuyTian1;
    @BindView(R.id.home_buy_finish1)
    TextView homeBuyFinish1;
    @BindView(R.id.home_buy_std1)
    TextView homeBuyStd1;
    @BindView(R.id.hou_lv)
    TextView houLv;
    @BindView(R.id.lengthen_buy)
    TextView lengthenBtn;
    @BindView(R.id.ctr_layout)
    RelativeLayout ctrLayout;
    @BindView(R.id.varsions_main_layout)
    RelativeLayout varsionsMainLayout;
    @BindView(R.id.exit_log)
    ImageView exitLog;
    /**
     * Overlay that shows the "course opens on" message in showDialogMsg. The home_buy2 and
     * buy_100_hou_356 clicks make it visible, and the exit_log and into_banzhang clicks hide it
     * again.
     */
    @BindView(R.id.wait_log)
    RelativeLayout wait_layout;
    @BindView(R.id.show_dialog_msg)
    TextView showDialogMsg;
    @BindView(R.id.home_buy2_day)
    TextView homeBuy2Day;

    @BindView(R.id.home_buy2_time100)
    TextView homeBuy2Time100;

    @BindView(R.id.home_buy2_title1)
    TextView homeBuy2Title1;

    @BindView(R.id.home_100_title)
    TextView home100Title;
    @BindView(R.id.buy_100_365_title)
    TextView buy100365Title;
    @BindView(R.id.buy_100_365_title1)
    TextView buy100365Title1;
    @BindView(R.id.buy_100_hou_356)
    RelativeLayout buy100Hou356;
    @BindView(R.id.buy_100_hou_3561)
    RelativeLayout buy100Hou3561;
    @BindView(R.id.buy_hou1_tian)
    TextView buyHou1Tian;
    @BindView(R.id.buy_100_hou_356_title)
    TextView buy100Hou356Title;
    @BindView(R.id.buy_100_hou_356_title1)
    TextView buy100Hou356Title1;
    @BindView(R.id.home_buy1)
    RelativeLayout homeBuy1;
    @BindView(R.id.home_buy2_100_365_1)
    RelativeLayout homeBuy21003651;
    @BindView(R.id.home_buy2)
    RelativeLayout homeBuy2;
    @BindView(R.id.into_banzhang)
    TextView intoBanZhang;
    @BindView(R.id.home_date1)
    TextView homeDate1;
    @BindView(R.id.home_date2)
    TextView homeDate2;
    @BindView(R.id.home_date3)
    TextView homeDate3;
    @BindView(R.id.home_date4)
    TextView homeDate4;
    /**
     * Button that moves the host ViewPager to page 1 and plays a one-shot GIF; showData attaches
     * its click, long-click and touch listeners.
     */
    @BindView(R.id.main_xx_btn)
    ImageView mainXXBtn;
    /**
     * Made visible together with mainXXBtn only when the fragment was built with isOpenFlag equal
     * to 1.
     */
    @BindView(R.id.main_xx_layout)
    ImageView mainXxLaytout;
    @BindView(R.id.home_buy)
    RelativeLayout homeBuy;
    @BindView(R.id.home_bug_title)
    TextView homeBugTitle;
    @BindView(R.id.into_play)
    RelativeLayout intoPlay;
    @BindView(R.id.home_buy_day)
    TextView homeBuyDay;
    @BindView(R.id.load_layout)
    RelativeLayout loadLayout;
    @BindView(R.id.jump_calendar)
    RelativeLayout jump_calendar;

    @BindView(R.id.jump_calendar_two)
    RelativeLayout jump_calendar_two;
    @BindView(R.id.lengthen_card)
    RelativeLayout lengthenCard;
    /**
     * Red dot on the interaction button. It is hidden when a main_xx_small_red event carries
     * stdFlag, when ViewPager page 1 is selected, or when getIneretData finds today's interaction
     * done or xxFlag equal to 1.
     */
    @BindView(R.id.xx_small_red)
    ImageView xxSmallRed;
    @BindView(R.id.home_weibuy_lin)
    LinearLayout homeWeibuyLin;
    @BindView(R.id.home_100_msg)
    TextView home100Msg;
    @BindView(R.id.home_100_msg2)
    TextView home100Msg2;
    @BindView(R.id.home_365_msg)
    TextView home365Msg;
    @BindView(R.id.home_365_msg1)
    TextView home365Msg1;
    @BindView(R.id.home_weibuy_lin2)
    LinearLayout homeWeibuyLin2;
    /**
     * Monitor prompt that the isShow365Monitor path uses when its flag argument is false; its own
     * buttons act on the 365 channel.
     */
    @BindView(R.id.monitor_Layout1)
    RelativeLayout monitorLayout1;
    /**
     * Monitor prompt that the 100 channel uses and that the 365 channel uses when flag is true;
     * its "already" button acts on whichever channel start365day selects.
     */
    @BindView(R.id.monitor_Layout2)
    RelativeLayout monitorLayout2;
    @BindView(R.id.calendar_icon)
    TextView calendarIcon;
    @BindView(R.id.main_rili_icon)
    ImageView mainRiliIcon;
    @BindView(R.id.lengthen_card_name_layout)
    RelativeLayout lengthenCardNameLayout;
    @BindView(R.id.lengthen_card_name)
    TextView lengtheCardName;
    @BindView(R.id.home_365_title)
    TextView home365Title;
    @BindView(R.id.up_layout)
    RelativeLayout upLayout;
    @BindView(R.id.small_blue)
    ImageView smallBlue;
    @BindView(R.id.start_std)
    TextView startStd;
    @BindView(R.id.aleady_monitor_btn1)
    TextView aleadyMonitorBtn1;
    @BindView(R.id.aleady_monitor_btn2)
    TextView aleadyMonitorBtn2;
    @BindView(R.id.start_std1)
    TextView startStd1;
    @BindView(R.id.cld_layout)
    RelativeLayout cldLayout;

    @BindView(R.id.cld_btn)
    ImageView cldBtn;

    @BindView(R.id.ctr_btn)
    ImageView ctrBtn;
    @BindView(R.id.inerest_btn)
    ImageView inerestBtn;

    @BindView(R.id.inerest_layout)
    RelativeLayout inerestLayout;

    @BindView(R.id.not_net_layout)
    RelativeLayout notNetLayout;

    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;

    /**
     * Shared countdown label: update_thread1 and update_thread2 both write their remaining time
     * here.
     */
    @BindView(R.id.buy_356_hou_daojishi)
    TextView buy356HouDaojishi;

    @BindView(R.id.start_class)
    TextView startClass;
    @BindView(R.id.into_monitor_btn2)
    TextView intoMonitorBtn2;
    @BindView(R.id.into_monitor_btn1)
    TextView intoMonitorBtn1;
    @BindView(R.id.small_blue2)
    ImageView smallBlue2;


    private static boolean isShowXxRed = true;

    /**
     * Copied from HomeBean in showData and stays -1 until the first response arrives. A value of 2
     * sets isTest, and the value is sent as the adTR entry of the purchase page's ext JSON.
     */
    public static int abTestRoute = -1;
    /**
     * Text type from the text plan. In the 365 buy click, 1 logs the A-group event and 2 logs the
     * B-group event; any other value logs neither.
     */
    public static int abTestRouteType = -1;
    /**
     * Copy that replaces the 365 buy button label; it is also sent to the purchase page as
     * abTestText.
     */
    public static String abTestText = "";
    public static long home100Id;
    /**
     * Set to "365" or "100" by jumpStdPager, according to which study page it opened.
     */
    public static String stdclsName;

    /**
     * Replaced by a fresh instance in every onResume. Click handlers, countdown stop handlers and
     * payment callbacks all call it, so they depend on onResume having run first.
     */
    MainPresenterImpl mainPresenter;
    /**
     * Day indices are computed as ceil(milliseconds / 86,400,000). For example, a nowTime of
     * 1,700,000,000,000 gives 19,675.93 and therefore 19,676.
     */
    private int day_now;
    private int day_100;
    /**
     * Second-resolution copies of the server times; each countdown starts from a difference such
     * as scd_365 - scd_now.
     */
    private long scd_now;
    private long scd_100;
    private long scd_365;
    private int day_356;
    /**
     * Purchase page keys taken from each channel's getPageKey. They are passed to alertShowBuy, to
     * the study calendar and to TabActivity, and are also saved as classkey100 and classkey365.
     */
    private String key100;
    private String key365;
    public static int jumpType = 0;
    public static String cls365Name = "";
    public static String cls100Name = "";
    private int code100;
    private String makecls100;
    private String makecls365;
    private int code365;
    /**
     * Advertisement id from the last showData. When it is nonzero, alertShowBuy adds ad_id
     * together with source 3 to the purchase ext map.
     */
    public int gGId = 0;
    /**
     * Set to true whenever the 100 buy button is clicked; nothing in this class resets it.
     */
    public static boolean isbuy = false;
    /**
     * Decides which course the waiting overlay refers to and which mini program type intoMakeClass
     * opens: 100 leads to type 1, and 365 or 0 leads to type 2. showData sets it in the branches
     * where a bought course has not started yet.
     */
    private int banZhang = 0;
    private final String logName = "home";
    private boolean isBuy365 = false;
    private long start100;
    private boolean hasExpiry100;
    private boolean hasExpiry365;
    private boolean dataFlag;
    /**
     * Server time in milliseconds from IndexInfo. Day and hour arithmetic uses this value, while
     * the daily preference keys compare against the device clock through System.currentTimeMillis.
     */
    private long nowTime;
    AntiShake utils = new AntiShake();
    /**
     * Click counts reported by the server. isShow100Monitor and isShow365Monitor hide the monitor
     * prompt once the count equals 3.
     */
    private int clickNum100, clickNum365;
    private long start356;
    private String today100Time = "";
    private String today365Time = "";
    /**
     * Started flags from getMainData. start365day decides whether the generic monitor actions and
     * the start button act on the 365 course.
     */
    public boolean start100day;
    public boolean start365day;
    /**
     * The buy_100_hou_356 clicks set this to true, and once it is true getshowDialogMsgText forces
     * banZhang to 100 before choosing its text.
     */
    boolean clsflag = false;

    @OnClick({R.id.start_std, R.id.home_user_WXheader, R.id.home_100_buy, R.id.jump_calendar_two,
            R.id.home_365_buy, R.id.home_day, R.id.home_buy2_100_365_1,
            R.id.exit_log, R.id.into_banzhang, R.id.buy_100_hou_356, R.id.buy_100_hou_3561,
            R.id.jump_calendar, R.id.home_buy2, R.id.calendar_icon, R.id.lengthen_buy,
            R.id.home_month, R.id.cld_layout, R.id.ctr_layout,
            R.id.inerest_layout, R.id.not_net_layout, R.id.aleady_monitor_btn1,
            R.id.start_std1, R.id.varsions_main_layout, R.id.start_layout, R.id.aleady_monitor_btn2,
            R.id.into_monitor_btn1, R.id.into_monitor_btn2})
    public void onViewClicked(View view) {
        // The click is dropped whenever AntiShake.check reports true for this view id, so rapid
        // repeat taps do not open pages twice.
        if (utils.check(view.getId())) {
            return;
        }
        // Built before the switch because the five calendar cases all hand this same intent to
        // showStuCalander; other cases ignore it.
        Intent intent_c = new Intent(getActivity(), StudyCalendarActivity.class);
        switch (view.getId()) {
            case R.id.start_std1:
                jumpStdPager();
                break;
            case R.id.home_user_WXheader:
                Intent intent = new Intent(getActivity(), MyCenterActivity.class);
                intent.putExtra(getString(R.string.bannerImg), bannerImg);
                intent.putExtra(getString(R.string.inviteId), inviteId);
                intent.putExtra(getString(R.string.skipUrl), skipUrl);
                startActivity(intent);
                break;
            case R.id.calendar_icon:
                showStuCalander(intent_c);
                break;
            case R.id.home_month:
                showStuCalander(intent_c);
                break;
            case R.id.home_day:
                showStuCalander(intent_c);
                break;
            case R.id.jump_calendar:
                showStuCalander(intent_c);
                break;
            case R.id.jump_calendar_two:
                showStuCalander(intent_c);
                break;
            case R.id.home_100_buy:
                isbuy = true;
                inputLALogMsg(getActivity(), "home_purchase_page100", "", getClass().getSimpleName(), "", null);
                // Not a renewal, so alertShowBuy opens the "mall" purchase page with the 100 page
                // key.
                alertShowBuy(key100, false);
                break;
            case R.id.home_buy2:
                // The dialog text depends on banZhang and clsflag, which showData and earlier
                // clicks have already set; the overlay is shown only after its text is filled in.
                getshowDialogMsgText();
                wait_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.home_buy2_100_365_1:
                getshowDialogMsgText();
                wait_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.home_365_buy:

                switch (abTestRouteType) {
                    //a组
                    case 1:
                        inputLALogMsg(getActivity(), "btnTitleABTestAClick", "", getClass().getSimpleName(), "", null);
                        break;
                    //b组
                    case 2:
                        inputLALogMsg(getActivity(), "btnTitleABTestBClick", "", getClass().getSimpleName(), "", null);
                        break;
                }
                inputLALogMsg(getActivity(), "home_purchase_page365", "", getClass().getSimpleName(), "", null);
                // isTest is true only when abTestRoute is 2. That group opens the TabActivity page
                // instead of the purchase page and does not log abtest_a_click.
                if (isTest) {
                    jumpYearPager();
                } else {
                    alertShowBuy(key365, false);
                    ALILogUtlis.getInstance().log(getActivity(), "abtest_a_click",
                            "", getClass().getSimpleName(), "", null);
                }
                break;
            // Renewal passes isContinue as true, which selects the "expiry-mall" purchase page:
            // with the 365 key if the 365 course is paid, otherwise with the 100 key.
            case R.id.lengthen_buy://续费
                if (this.isBuy365) {
                    alertShowBuy(key365, true);
                } else {
                    alertShowBuy(key100, true);
                }
                break;
            case R.id.exit_log:
                wait_layout.setVisibility(View.GONE);
                break;
            case R.id.start_std:
                jumpStdPager();
                break;
            case R.id.into_banzhang://入班长模式
                // Opens the mini program first and then hides the overlay; the target type comes
                // from banZhang.
                intoMakeClass();
                wait_layout.setVisibility(View.GONE);
                break;
            case R.id.varsions_main_layout:
                varsionsMainLayout.setVisibility(View.GONE);
                break;
            case R.id.buy_100_hou_356:
                // Pins banZhang to 365 so that a following into_banzhang click opens mini program
                // type 2. Setting clsflag makes later getshowDialogMsgText calls use the 100 text.
                banZhang = 365;
                clsflag = true;
                showDialogMsg.setText("您购买的" + cls365Name + "将于" + getOpenDate(start356 + "") + "正式开课，开课后才能开始学习。");
                wait_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.buy_100_hou_3561:
                banZhang = 365;
                clsflag = true;
                showDialogMsg.setText("您购买的" + cls365Name + "将于" + getOpenDate(start356 + "") + "正式开课，开课后才能开始学习。");
                wait_layout.setVisibility(View.VISIBLE);
                break;
            // Onboarding overlays advance one tap at a time: cldLayout, then ctrLayout, then
            // inerestLayout.
            case R.id.ctr_layout:
                ctrLayout.setVisibility(View.GONE);
                inerestLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.cld_layout:
                cldLayout.setVisibility(View.GONE);
                ctrLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.inerest_layout:
                inerestLayout.setVisibility(View.GONE);
                // Clearing xinshouViewFlag stops setUpData from showing cldLayout on later
                // launches.
                PreferencesUtils.putBoolean(getActivity(), "xinshouViewFlag", false);
                break;
            case R.id.not_net_layout:
                notNetLayout.setVisibility(View.GONE);
                // Retry for the no-network overlay; refreshData does nothing while the device is
                // still offline.
                refreshData();
                break;
            case R.id.aleady_monitor_btn1:
                monitorLayout1.setVisibility(View.GONE);
                // Records an existing join for the 365 course, without asking the user.
                aleadyMonitor365();
                break;
            case R.id.into_monitor_btn1:
                monitorWindow(true);
                break;
            case R.id.into_monitor_btn2:
                monitorWindow(false);
                break;
            case R.id.aleady_monitor_btn2:
                monitorLayout2.setVisibility(View.GONE);
                // The second prompt serves both channels: the 365 course once it has started,
                // otherwise the 100 course.
                if (start365day) {
                    aleadyMonitor365();
                } else {
                    aleadyMonitor100();
                }
                break;
            case R.id.start_layout:
                startLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the monitor for this type as clicked and stamps today's device date as yyyy-MM-dd,
     * then opens the WeChat mini program. isShowMonitor compares the stored date with today, so
     * the clicked mark lapses at the next day.
     */
    private void intoWX(int monitorType) {
        PreferencesUtils.putBoolean(getActivity(), "alreadyClickMonitor" + monitorType, true);
        PreferencesUtils.putString(getActivity(), "alreadyClickMonitor" + monitorType + "Time", getMonitorDay(System.currentTimeMillis()));
        WXUtils.jumpWXXCX(getActivity(), monitorType, 1);
    }

    /**
     * Reports click type 2 to the presenter and stores today's date under today365Time, which
     * isShow365Monitor checks. The local counter stops at 3; for example, a stored 2 becomes 3,
     * and a stored 3 stays 3.
     */
    private void aleadyMonitor365() {
        mainPresenter.addMonitorClick(2);
        PreferencesUtils.putBoolean(getActivity(), "today100isClick", true);
        Log.e("monitoralreadDay365", "");
        PreferencesUtils.putBoolean(getActivity(), "365aleadyMonitorClick", true);
        PreferencesUtils.putString(getActivity(), "today365Time", getMonitorDay(System.currentTimeMillis()));
        int clickNum365 = PreferencesUtils.getInt(getActivity(), "365aleadyMonitorClickNum", 0);
        if (clickNum365 < 3) {
            PreferencesUtils.putInt(getActivity(), "365aleadyMonitorClickNum", ++clickNum365);
        }
    }

    /**
     * The 100-course counterpart of aleadyMonitor365: it reports type 1 and stores today100Time
     * and 100aleadyMonitorClickNum under the same cap of 3.
     */
    private void aleadyMonitor100() {
        mainPresenter.addMonitorClick(1);
        PreferencesUtils.putBoolean(getActivity(), "today100isClick", true);
        PreferencesUtils.putBoolean(getActivity(), "100aleadyMonitorClick", true);
        PreferencesUtils.putString(getActivity(), "today100Time", getMonitorDay(System.currentTimeMillis()));
        int clickNum100 = PreferencesUtils.getInt(getActivity(), "100aleadyMonitorClickNum", 0);
        if (clickNum100 < 3) {
            PreferencesUtils.putInt(getActivity(), "100aleadyMonitorClickNum", ++clickNum100);
        }
    }

    /**
     * Dialog with "join monitor" and "already joined" buttons. When flag is true the dialog acts
     * on the 365 course through monitorLayout1; when false it defers to start365day through
     * intoMonitor and alreadyMonitor.
     */
    private void monitorWindow(boolean flag) {
        new CustomeDialog.Builder(getMContext())
                .setRightText(R.string.into_monitor)
                .setLeftText(R.string.already_monitor)
                .setTitle(R.string.hint_title)
                .setMessage(R.string.monitor_msg)
                .setCancelable(true)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int buttonIndex) throws JSONException {
                        // buttonIndex 2 opens the mini program, and buttonIndex 1 records that the
                        // user has already joined and hides the matching prompt.
                        if (buttonIndex == 2) {
                            if (flag) {
                                intoWX(2);
                            } else {
                                intoMonitor();
                            }

                        } else if (buttonIndex == 1) {
                            if (flag) {
                                monitorLayout1.setVisibility(View.GONE);
                                aleadyMonitor365();
                            } else {
                                monitorLayout2.setVisibility(View.GONE);
                                alreadyMonitor();
                            }
                        }
                    }
                })
                .show();
    }

    private void alreadyMonitor() {
        if (start365day) {
            aleadyMonitor365();
        } else {
            aleadyMonitor100();
        }
    }

    private void intoMonitor() {
        if (start365day) {
            intoWX(2);
        } else {
            intoWX(1);
        }
    }

    /**
     * The logged event depends on isTest (abtest_b_click or scene_enter); the flag and key365 are
     * passed on so that TabActivity receives the same A/B state.
     */
    private void jumpYearPager() {
        Intent intent = new Intent(getContext(), TabActivity.class);
        if (isTest) {
            ALILogUtlis.getInstance().log(getActivity(), "abtest_b_click",
                    "", getClass().getSimpleName(), "", null);
        } else {
            ALILogUtlis.getInstance().log(getActivity(), "scene_enter",
                    "", getClass().getSimpleName(), "", null);
        }
        intent.putExtra(getString(R.string.isTest), isTest);
        intent.putExtra(getString(R.string.pagerKey), key365);
        startActivity(intent);
    }

    /**
     * The 365 path needs both a paid and a started 365 course; any other state opens
     * OneHundredActivity with code100 and the categoryId from the 100 channel.
     */
    public void jumpStdPager() {
        Intent intent = new Intent(getContext(), OneHundredActivity.class);
        intent.putExtra(getString(R.string.channelId), code100);
        intent.putExtra(getString(R.string.categoryId),categoryId);
        if (isBuy365 && start365day) {
            stdclsName = "365";
            inputLALogMsg(getActivity(), "home_start_learning365", "", getClass().getSimpleName(), "", null);
            startActivity(new TabActivity());
            ALILogUtlis.getInstance().log(getActivity(), "scene_enter",
                    "", getClass().getSimpleName(), "", null);
        } else {
            stdclsName = "100";
            inputLALogMsg(getActivity(), "home_start_learning100", "", getClass().getSimpleName(), "", null);
            startActivity(intent);
        }
    }


    /**
     * Set to true after any successful payment callback in alertShowBuy; nothing in this class
     * clears it.
     */
    public static boolean isVarsions;

    /**
     * Opens the H5 purchase page through KkbPay, passing an ext JSON built from a map. With gGId 0
     * and abTestRoute 2, the map holds only adTR 2 and abTestText; a nonzero gGId adds ad_id and
     * source 3. The page reports back through the BusinessCallback with the types QXMXPAY,
     * QXMXLISTEN, QXMXBUY or QXMXPAYEVENT.
     */
    public void alertShowBuy(String key, boolean isContinue) {
        HashMap<String, Object> map = new HashMap<>();
        if (gGId != 0) {
            map.put(getString(R.string.ad_id), gGId);
            map.put(getString(R.string.source), 3);
        }

        map.put(getString(R.string.adTR), abTestRoute);
        map.put(getString(R.string.abTestText), abTestText);
        String ext = new Gson().toJson(map, map.getClass());
        KkbPay.createPaymentWithPurchasePage(getActivity(), key, isContinue ? "expiry-mall" : "mall", Constants.APP_TOKEN, ext, new BusinessCallback() {
            @Override
            public void call(String type, String content, CompleteCallback complete) {
                Log.e("h5BuyCallbeck", "stute" + content + "S" + type);
                Gson gson = new Gson();
                // The content is parsed before the type is checked, so channelCode is read for
                // every callback type; channel 1 is the 100 course and channel 2 the 365 course
                // for logging.
                PayBean payBean = gson.fromJson(content, PayBean.class);

                int channelCode = payBean.getChannelCode();
                if (type.equals("QXMXPAY")) {
                    String url = payBean.getUrl();
                    int status = payBean.getStatus();
                    int isShowAddress = payBean.getIsShowAddress();
                    String physicalName = payBean.getPhysicalName();

                    // Status 1 is success. It broadcasts status 3 when the page asks for an
                    // address, otherwise status 1, logs per channel and requests the home data
                    // again so that the cards reflect the purchase.
                    if (status == 1) {//支付成功
                        isVarsions = true;
                        if (isShowAddress == 1) {
                            sendBroadcastPay(payBean, 3);
                        } else {
                            sendBroadcastPay(payBean, 1);
                        }

                        Log.e("购买成功", status + "");

                        if (channelCode == 1) {
                            isClass(channelCode, "purchase_page100_payment_sueccessful", "");
                        } else if (channelCode == 2) {
                            isClass(channelCode, "purchase_page365_payment_sueccessful", "");
                        }
                        mainPresenter.getData(0, loadLayout, getActivity(), Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID);
                    } else if (status == 2) {//支付失败
                        sendBroadcastPay(payBean, 2);
                        Log.e("购买失败", status + "");
                        if (channelCode == 1) {
                            isClass(channelCode, "purchase_page100_payment_failure", "");
                        } else if (channelCode == 2) {
                            isClass(channelCode, "purchase_page365_payment_failure", "");
                        }
                    }

                } else if (type.equals("QXMXLISTEN")) {//试听
                    isClass(channelCode, "purchase_page100_trial lesson", "");
                    // Checks the raw JSON for a listenId field before reading it, so a trial
                    // callback without one does not start PlayerActivity.
                    if (content.indexOf("listenId") != -1) {
                        int listenId = payBean.getListenId();
                        Log.e("listenId", listenId + "");
                        Intent intent = new Intent(getActivity(), PlayerActivity.class);
                        intent.putExtra("playurl", listenId);
                        intent.putExtra("channelId", channelCode);
                        intent.putExtra("isShiTong", true);
                        startActivity(intent);
                    }

                } else {//购买
                    if (type.equals("QXMXBUY")) {
                        if (channelCode == 1) {
                            isClass(channelCode, "purchase_page100_buy", "");
                        } else if (channelCode == 2) {
                            isClass(channelCode, "purchase_page365_buy", "");
                        }

                    }
                }
                // Tested separately from the chain above. A QXMXPAYEVENT callback also passes
                // through the final else branch, but there the QXMXBUY test fails, so only the
                // pay-button event is logged.
                if (type.equals("QXMXPAYEVENT")) {
                    Log.e("pay", "btn");
                    if (channelCode == 1) {
                        Log.e("pay", "btn1");
                        isClass(channelCode, "purchase_page100_pay", "");
                    } else if (channelCode == 2) {
                        Log.e("pay", "btn2");
                        isClass(channelCode, "purchase_page365_pay", "");
                    }
                }
            }
        }, new PayH5Activity().getClass());
    }

    /**
     * Broadcasts action h5isPay, with isPay set to 1 for success, 2 for failure and 3 for success
     * with address extras. payUrl is put again after the branch, so every status carries it, and
     * channelCode is always attached.
     */
    private void sendBroadcastPay(PayBean payBean, int status) {
        Intent intent = new Intent();
        intent.setAction("h5isPay");
        intent.putExtra("isPay", status);
        intent.putExtra("channelName", payBean.getPhysicalName());
        if (status == 2) {
            intent.putExtra("payUrl", payBean.getUrl());
            intent.putExtra("buyFailed", 2);
        } else if (status == 3) {
            intent.putExtra("addressId", payBean.getAddressId());
            intent.putExtra("addressType", payBean.getAddressType());
            intent.putExtra("courseType", payBean.getCourseType());
            intent.putExtra("exchangeCode", payBean.getExchangeCode());
        } else {
            intent.putExtra("payUrl", payBean.getUrl());
        }
        intent.putExtra("payUrl", payBean.getUrl());
        intent.putExtra("channelCode", payBean.getChannelCode());
        getActivity().sendBroadcast(intent);
    }

    /**
     * Logs the event only when aClass is 1 or 2, with the same call in both branches; any other
     * channel code drops the event.
     */
    public void isClass(int aClass, String event, String eventValue) {
        if (aClass == 1) {
            inputLALogMsg(getActivity(), event, eventValue, getClass().getSimpleName(), "", null);
        } else if (aClass == 2) {
            inputLALogMsg(getActivity(), event, eventValue, getClass().getSimpleName(), "", null);
        }
    }

    /**
     * Sends the 365 channel's expiry, channel code 2 and key whenever the 365 course is paid, even
     * before it starts; otherwise it sends the 100 values. The extra keeps the spelling hasExpriy.
     */
    private void showStuCalander(Intent intent_c) {
        if (isBuy365) {
            intent_c.putExtra("hasExpriy", hasExpiry365);
            intent_c.putExtra("channelCode", 2);
            intent_c.putExtra(getString(R.string.ThenKey), key365);
            Log.e("首页key", key365 + "");

        } else {

            intent_c.putExtra("channelCode", 1);
            intent_c.putExtra("hasExpriy", hasExpiry100);
            intent_c.putExtra(getString(R.string.ThenKey), key100);
            Log.e("首页key", key100 + "");
        }
        startActivity(intent_c);

    }

    /**
     * Shows the news red dot for any nonzero unread total, including a negative one.
     */
    public void getNewsNum(int readtotal) {
        if (readtotal != 0) {
            smallRed.setVisibility(View.VISIBLE);
        } else {
            smallRed.setVisibility(View.GONE);

        }
    }


    /**
     * Only 100 selects mini program type 1; 365 and the initial 0 both open type 2.
     */
    private void intoMakeClass() {
        if (banZhang == 100) {
            WXUtils.jumpWXXCX(getActivity(), 1, 1);
        } else {
            WXUtils.jumpWXXCX(getActivity(), 2, 1);
        }
    }

    /**
     * Copied in showData from the 100 channel's category id, narrowed to int, and passed to
     * OneHundredActivity.
     */
    private int categoryId;

    /**
     * When clsflag is set, the 100 text wins even after a buy_100_hou_356 click has set banZhang
     * to 365. When banZhang is 0, the previous message is left unchanged.
     */
    private void getshowDialogMsgText() {
        if (clsflag) {
            banZhang = 100;
        }
        if (banZhang == 100) {
            showDialogMsg.setText("您购买的" + cls100Name + "将于" + getOpenDate(start100 + "") + "正式开课，开课后才能开始学习。");
        } else if (banZhang == 365) {
            showDialogMsg.setText("您购买的" + cls365Name + "将于" + getOpenDate(start356 + "") + "正式开课，开课后才能开始学习。");
        }
    }


    /**
     * Delivered on the main thread by EventBus; it can only hide the dot, and a false stdFlag
     * leaves it as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShowView(main_xx_small_red main_xx_small_red) {
        Log.e("xxSmallRed", "accept");
        if (main_xx_small_red.isStdFlag()) {
            xxSmallRed.setVisibility(View.GONE);
        }
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_main;
    }


    /**
     * Pairs with the one-time registration that showData performs under eventBusFlag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Parses the millisecond string into a Long and formats it as month and day without leading
     * zeros; a non-numeric string throws NumberFormatException. TimeZone.setDefault changes the
     * default zone for the whole process to GMT+08, so later SimpleDateFormat objects such as
     * those in getMonitorDay, getMonth and getMainDay use that zone as well.
     */
    private String getOpenDate(String durationTime) {
        Log.e("开课日期", "" + durationTime);
        //设置时区
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        SimpleDateFormat format = new SimpleDateFormat("M月d日");
        Long time = new Long(durationTime);

        String d = format.format(time);

        return d;
    }

    /**
     * Fires the app-entry and home onCreate log events once the view is set up.
     */
    @Override
    protected void setUpView(View view) {
        ALILogUtlis.getInstance().log(getContext(), "APP_enter",
                "", getClass().getSimpleName(), "", null);
        inputLALogMsg(getActivity(), "home", "onCreate", getClass().getSimpleName(), "", null);

    }

    private boolean isNewLayout;
    private String skipUrl;
    private int inviteId;
    private String bannerImg;

    /**
     * Runs once per view setup. It clears the logout flag, reads newLayout and clears it so that
     * isNewLayout is true only on the first launch, and creates and registers the WeChat API held
     * in LoginActivity.api. The bundle read at the end must be present: the fragment needs
     * arguments set before it is shown.
     */
    @Override
    protected void setUpData(View view) {
        PreferencesUtils.putBoolean(getMContext(), "logout", false);
        isNewLayout = PreferencesUtils.getBoolean(getMContext(), "newLayout", true);
        if (isNewLayout) {
            PreferencesUtils.putBoolean(getMContext(), "newLayout", false);
        }
        //注册微信api
        LoginActivity.api = WXAPIFactory.createWXAPI(getMContext(), "YOUR_WX_APP_ID", true);

        initAppH5Receiver();
        LoginActivity.api.registerApp("YOUR_WX_APP_ID");
        // The flag defaults to true, so the onboarding sequence starts on a fresh install and
        // stops after the inerest_layout tap stores false.
        boolean xinshouViewFlag = PreferencesUtils.getBoolean(getActivity(), "xinshouViewFlag", true);
        if (xinshouViewFlag) {
            cldLayout.setVisibility(View.VISIBLE);

        }


        Bundle bundle = this.getArguments();
        bannerImg = bundle.getString(getString(R.string.bannerImg), "");
        inviteId = bundle.getInt(getString(R.string.inviteId), 0);
        skipUrl = bundle.getString(getString(R.string.skipUrl));


    }

    private void initAppH5Receiver() {


    }


    /**
     * Rounds a fractional day number up. For example, 19,675.2 becomes 19,676, and an exact
     * 19,676.0 stays 19,676; the initial 1 is always overwritten.
     */
    private int getDay(double day) {
        int newDay = 1;
        double ceil = Math.ceil(day);
        newDay = (int) ceil;
        return newDay;
    }
    /**
     * Hides every course card container first, then shows the given layouts and texts. Every
     * showData branch calls it, so a refresh never leaves cards from an earlier state visible;
     * either array may be null.
     */
    public void showView(RelativeLayout[] relativeLayouts, TextView[] textViews) {
        lengthenCardNameLayout.setVisibility(View.GONE);
        lengthenCard.setVisibility(View.GONE);
        lengtheCardName.setVisibility(View.GONE);
        home100Title.setVisibility(View.GONE);
        buy100Hou356.setVisibility(View.GONE);
        buy100Hou356Title.setVisibility(View.GONE);
        home100.setVisibility(View.GONE);
        home365.setVisibility(View.GONE);
        homeBuy.setVisibility(View.GONE);
        homeBugTitle.setVisibility(View.GONE);
        buy100Hou356Title1.setVisibility(View.GONE);
        buy100Hou3561.setVisibility(View.GONE);
        buy100365Title.setVisibility(View.GONE);
        homeBuy21003651.setVisibility(View.GONE);
        homeBuy1.setVisibility(View.GONE);
        homeBuy1Title.setVisibility(View.GONE);
        buy100365Title1.setVisibility(View.GONE);
        homeBuy2.setVisibility(View.GONE);

        if (relativeLayouts != null) {
            for (int i = 0; i < relativeLayouts.length; i++) {
                relativeLayouts[i].setVisibility(View.VISIBLE);
            }
        }
        if (textViews != null) {
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A value of 1 makes the interaction button visible and allows the interaction red dot to be
     * shown.
     */
    private int isOpenFlag;

    /**
     * Android recreates fragments through the no-argument constructor below, so a recreated
     * instance has isOpenFlag 0.
     */
    public MainFragment(int isOpenFlag) {
        this.isOpenFlag = isOpenFlag;

    }

    public MainFragment() {
    }

    //首页请求成功的方法
    public void showData(HomeBean homeBean) {

        // Entry point for a successful home request. It reads the A/B text, the recommendation and
        // the advertisement, schedules a second load on the first visit of the day, wires the
        // ViewPager, then calls getMainData before computing day counts and choosing cards.
        Log.e("homeData", homeBean.getData().getTextPlanDto() + "-Data_" + abTestRoute);
        // The buy-button label and the A/B copy change only when the server sends both a text plan
        // and its text; otherwise the earlier values remain.
        if (homeBean.getData().getTextPlanDto() != null && homeBean.getData().getTextPlanDto().getText() != null) {
            abTestRouteType = homeBean.getData().getTextPlanDto().getTextType();

            home365Buy.setText("" + homeBean.getData().getTextPlanDto().getText());
            abTestText = homeBean.getData().getTextPlanDto().getText();
        }
        abTestRoute = homeBean.getData().getAbTestRoute();
        if (abTestRoute == 2) {
            isTest = true;
        } else {
            isTest = false;
        }
        // The recommendation card opens PlayerActivity with the recommend bean. Without a
        // recommendation the card is hidden, and any earlier listener stays attached to the hidden
        // view.
        if (homeBean.getData().getRecommend() != null) {
            labelText.setText(homeBean.getData().getRecommend().getLabelCopywriting());
            todayName.setText(homeBean.getData().getRecommend().getCourseTitle());
            todayMsg.setText(homeBean.getData().getRecommend().getCourseDesc());
            intoPlay.setVisibility(View.VISIBLE);
            intoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ALILogUtlis.getInstance().log(getContext(), "home_recommend_click",
                            "", MainFragment.this.getClass().getSimpleName(), "", null);

                    Intent intent = new Intent(getActivity(), PlayerActivity.class);
                    intent.putExtra(getString(R.string.recommendBean), homeBean.getData().getRecommend());
                    startActivity(intent);

                }
            });
        } else {
            if (intoPlay.getVisibility() == View.VISIBLE) {
                intoPlay.setVisibility(View.GONE);
            }
        }

        categoryId = (int) homeBean.getData().getCourseChannel100().getCategoryId();
        //广告处理
        if (homeBean.getData().getAdvertisement() != null) {
            jumpType = homeBean.getData().getAdvertisement().getJumpType();
            gGId = homeBean.getData().getAdvertisement().getId();
            switch (homeBean.getData().getAdvertisement().getJumpType()) {
                case 1:

                    abvertisementJumpInfo(getActivity(), homeBean.getData().getAdvertisement().getJumpInfoJson(), homeBean.getData().getAdvertisement().getJumpType(), homeBean.getData().getAdvertisement().getBannerUrl());
                    break;
                case 2:
                    abvertisementJumpInfo(getActivity(), homeBean.getData().getAdvertisement().getJumpInfoJson(), homeBean.getData().getAdvertisement().getJumpType(), homeBean.getData().getAdvertisement().getBannerUrl());
                    break;
                case 3:
                    abvertisementJumpInfo(getActivity(), homeBean.getData().getAdvertisement().getJumpInfoJson(), homeBean.getData().getAdvertisement().getJumpType(), homeBean.getData().getAdvertisement().getBannerUrl());

                    break;
            }
        }

        // On the day's first visit it requests the data again after 2,000 ms, with mode 1. The
        // Handler is created on the main thread, so the request starts from the main looper.
        int todayFirstVisit = homeBean.getData().getTodayFirstVisit();
        if (todayFirstVisit == 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mainPresenter.getData(1, loadLayout, getActivity(), Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID);
                }
            }, 2000);

        }


        mainPresenter.getInterestData(getActivity());
        // eventBusFlag makes registration happen only once, even though showData runs on every
        // refresh.
        if (eventBusFlag) {
            EventBus.getDefault().register(this);
            eventBusFlag = false;
        }

        // The ViewPager belongs to the host activity under id main_pager. The previous listener is
        // removed before the new one is added, so repeated showData calls do not stack page
        // listeners.
        if (getActivity() != null) {
            ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.main_pager);

            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    // Page 1 is the interaction page; selecting it hides the interaction red dot,
                    // and every page change logs home_swap.
                    if (position == 1) {
                        xxSmallRed.setVisibility(View.GONE);


                    }
                    inputLALogMsg(getActivity(), "home_swap", "", "", "", null);
                }

                @Override
                public void onPageScrollStateChanged(int state) {


                }
            });

            mainXXBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOneTimeGif(getContext(), R.drawable.main_xx_btn_beck, mainXXBtn);

                    viewPager.setCurrentItem(1);

                    inputLALogMsg(getActivity(), "home_interest", "", "", "", null);

                    // isShowXxRed is stored as false when isTodayIntoInterst reports today's date,
                    // and as true otherwise; getIneretData reads it to decide on the red dot.
                    if (isTodayIntoInterst(getMContext())) {
                        PreferencesUtils.putBoolean(getMContext(), "isShowXxRed", false);
                    } else {
                        PreferencesUtils.putBoolean(getMContext(), "isShowXxRed", true);

                    }
                }
            });

            // Returning false leaves the long press unconsumed, so the click listener still fires
            // when the finger is released.
            mainXXBtn.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    loadOneTimeGif(getContext(), R.drawable.main_xx_btn_beck, mainXXBtn);
                    return false;
                }
            });

            if (isOpenFlag == 1) {
                mainXxLaytout.setVisibility(View.VISIBLE);
                mainXXBtn.setVisibility(View.VISIBLE);
            }

            // The pressed GIF plays on ACTION_DOWN. Returning false lets the click and long-click
            // listeners still receive the gesture, and a release over the pager plays the return
            // GIF.
            mainXXBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            loadOneTimeGif(getContext(), R.drawable.main_xx_btn, mainXXBtn);
                    }
                    return false;
                }
            });

            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            loadOneTimeGif(getContext(), R.drawable.main_xx_btn_beck, mainXXBtn);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        // Must run before the code below: it fills split100, split365, the expiry flags, the
        // names, the page keys and the started flags that the branches read.
        getMainData(homeBean);

        nowTime = homeBean.getData().getIndexInfo().getNowTime();

        // day_now and day_356 are ceiling day indices; scd_now and scd_365 are whole seconds used
        // as countdown starting points.
        day_now = getDay(nowTime / 1000 / 86400.0);
        scd_now = nowTime / 1000;

        start356 = homeBean.getData().getCourseChannel365().getBeginDay();
        startClass.setText("开课日期：" + WXEntryActivity.stampToDate("" + start356));
        scd_365 = start356 / 1000;
        day_356 = getDay(start356 / 1000 / 86400.0);
        // Elapsed days since the 365 start, rounded up. For example, a difference of 129,600,000
        // ms (1.5 days) gives 2; a start still in the future gives 0 or a negative number.
        double divisor356 = nowTime - start356;
        int ceil356 = (int) Math.ceil(divisor356 / (1000 * 60 * 60 * 24));

        start100 = homeBean.getData().getCourseChannel100().getBeginDay();
        String day = getMainDay(nowTime);
        homeDay.setText(day);
        String month = getMonth(nowTime);
        homeMonth.setText("/ " + month);

        scd_100 = start100 / 1000;

        // 距开课的小时数
        long homeTime100 = start100 / 1000 / 3600;
        // Both operands are truncated to whole hours before subtracting. For example, a start 30
        // hours ahead gives 30, which selects the day-count card; 20 gives a countdown. nowHour356
        // is the same measure for the 365 start.
        long nowHour = homeTime100 - (nowTime / 1000 / 3600);
        long time100 = start356 / 1000 / 3600;
        long nowHour356 = time100 - (nowTime / 1000 / 3600);
        day_100 = getDay(start100 / 1000 / 86400.0);
        double divisor = nowTime - start100;
        int ceil = (int) (Math.ceil(divisor / (1000 * 60 * 60 * 24)));

        long aleadyMonitor100 = homeBean.getData().getCourseChannel100().getMonitorId();
        long aleadyMonitor365 = homeBean.getData().getCourseChannel365().getMonitorId();
        // 关于班主任监督小讲堂的数据 关闭

        monitorLayout2.setVisibility(View.GONE);
        monitorLayout1.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacks(update_thread);
        }
        if (handler1 != null) {
            handler1.removeCallbacks(update_thread1);
        }
        if (handler2 != null) {
            handler2.removeCallbacks(update_thread2);
        }
        // The whole card decision is inside a catch for NullPointerException, so a missing nested
        // bean stops the remaining layout work and leaves the cards as the branch had set them so
        // far.
        try {
            clickNum100 = (homeBean.getData().getCourseChannel100().getMonitorClickCnt());
            clickNum365 = homeBean.getData().getCourseChannel365().getMonitorClickCnt();
            Log.e("aleaderMonitor", "点击次数：" + "100：" + clickNum100 + "——" + "365：" + clickNum365);
            // The decision tree runs on four levels: whether the 100 course is paid, whether the
            // 365 course is paid, whether membershipEndDay is still on or after today, and whether
            // a course has started or expired. Each leaf calls showView with the cards it needs.
            if (homeBean.getData().getCourseChannel100().isPaid()) {//100已购买
                isShowMonitor(aleadyMonitor100, 1, true, 100);
                if (homeBean.getData().getCourseChannel365().isPaid()) {
                    Log.e("首页状态", "都已购买");
                    // The 365 membership counts as valid while its end day is on or after the
                    // server's today value.
                    if (homeBean.getData().getCourseChannel365().getMemberEndDay() >= homeBean.getData().getIndexInfo().getToday()) {
                        Log.e("首页状态", "365在有效期之内" + homeBean.getData().getCourseChannel365().getMemberEndDay() + "-" + homeBean.getData().getIndexInfo().getToday());
                        if (homeBean.getData().getCourseChannel365().isStarted()) {
                            isShowMonitor(aleadyMonitor365, 2, true, 365);
                            showView(new RelativeLayout[]{homeBuy}, new TextView[]{homeBugTitle});
                            startStd.setVisibility(View.VISIBLE);
                            homeBuyDay.setText(homeBean.getData().getCourseChannel365().getStudyDays() + "");
                            Log.e("study", homeBean.getData().getCourseChannel365().getStudyDays() + "");
                            homeBugTitle.setText(homeBean.getData().getCourseChannel365().getName());
                            // On the opening day the two day indices match and the card shows 1;
                            // on later days it shows ceil356. For example, 1.2 days after the
                            // start it shows 2.
                            if (day_now - day_356 == 0) {
                                homeOpnDay.setText((day_now - day_356 + 1) + "");
                            } else {
                                homeOpnDay.setText(ceil356 + "");
                            }
                            if (homeBean.getData().getCourseChannel365().isHasEndCourse()) {
                                homeBuyFinish.setText("已结课");
                            } else {
                                if (homeBean.getData().getCourseChannel365().isTodayStudied()) {
                                    homeBuyFinish.setText("今日已完成学习");
                                } else {
                                    homeBuyFinish.setText("今日未完成学习");
                                }
                            }

                        } else {//365未开课
                            isShowMonitor(aleadyMonitor365, 2, false, 365);
                            if (homeBean.getData().getCourseChannel100().getMemberEndDay() >= homeBean.getData().getIndexInfo().getToday()) {
                                //100在有效期之内
                                Log.e("buy100365", "365未开课");
                                if (homeBean.getData().getCourseChannel100().isStarted()) {//100以开课
                                    Log.e("buy100365", "100以开课");
                                    homeBuy1Title.setText(homeBean.getData().getCourseChannel100().getName());
                                    homeBuyDay1.setText(homeBean.getData().getCourseChannel100().getStudyDays() + "");
                                    Log.e("isTodayFnsSid", homeBean.getData().getCourseChannel100().isTodayStudied() + "");
                                    if (homeBean.getData().getCourseChannel100().isTodayStudied()) {
                                        homeBuyFinish1.setText("今日已完成学习");
                                    } else {
                                        homeBuyFinish1.setText("今日未完成学习");
                                    }
                                    if (day_now - day_100 == 0) {
                                        homeOpnDay1.setText((day_now - day_100 + 1) + "");
                                    } else {
                                        homeOpnDay1.setText(ceil + "");
                                    }


                                    if (homeBean.getData().getCourseChannel100().isHasEndCourse()) {
                                        homeBuyFinish.setText("已结课");
                                    } else {
                                        if (homeBean.getData().getCourseChannel100().isTodayStudied()) {
                                            homeBuyFinish.setText("今日已完成学习");
                                        } else {
                                            homeBuyFinish.setText("今日未完成学习");
                                        }
                                    }
                                    // 24 hours or less until the 365 start shows a live countdown
                                    // through handler1 and second; a longer wait shows a whole-day
                                    // count instead.
                                    if (nowHour356 < 24 || nowHour356 == 24) {
                                        showView(new RelativeLayout[]{homeBuy1, buy100Hou356}, new TextView[]{buy100Hou356Title, homeBuy1Title});
                                        Log.e("buy100365", "365小于1天");
                                        buy100Hou356Title.setText(cls365Name);
                                        homeDate2.setText(getOpenDate(start356 + ""));
                                        second = scd_365 - scd_now;
                                        handler1 = new Handler();
                                        handler1.postDelayed(update_thread1, 1000);
                                    } else {
                                        showView(new RelativeLayout[]{homeBuy1, buy100Hou3561}, new TextView[]{buy100Hou356Title1, homeBuy1Title});
                                        buy100Hou356Title1.setText(cls365Name);
                                        Log.e("buy100365", "365大于1天");
                                        homeDate3.setText(getOpenDate(start356 + ""));
                                        // For example, with day_356 at 19,680 and day_now at
                                        // 19,676, the card shows 5.
                                        buyHou1Tian.setText((day_356 - day_now + 1) + "");
                                    }
                                    startStd.setVisibility(View.VISIBLE);
                                } else {//都未开课
                                    // Neither course has started. The 100 card shows a day count
                                    // or a countdown, and the 365 card below is filled
                                    // independently, using second2 and handler2 when it opens
                                    // within a day.
                                    banZhang = 100;
                                    Log.e("buy100356", "都未开课");
                                    if (nowHour > 24) {
                                        Log.e("buy100356", "大于1");
                                        showView(new RelativeLayout[]{homeBuy21003651}, new TextView[]{buy100365Title});
                                        buy100365Title.setText(homeBean.getData().getCourseChannel100().getName());
                                        homeDate1.setText(getOpenDate(start100 + ""));
                                        Log.e("开课日期", start100 + "");
                                        homeBuy2Day.setText((day_100 - day_now + 1) + "");
                                    } else {
                                        Log.e("buy100356", "小于1");
                                        showView(new RelativeLayout[]{homeBuy2}, new TextView[]{buy100365Title1});
                                        second = scd_100 - scd_now;
                                        buy100365Title1.setText(homeBean.getData().getCourseChannel100().getName());
                                        handler = new Handler();
                                        homeDate4.setText(getOpenDate(start100 + ""));
                                        handler.postDelayed(update_thread, 1000);
                                    }
                                    if (nowHour356 > 24) {
                                        buy100Hou3561.setVisibility(View.VISIBLE);
                                        buy100Hou356Title1.setVisibility(View.VISIBLE);
                                        buy100Hou356Title1.setText(homeBean.getData().getCourseChannel365().getName());
                                        buyHou1Tian.setText((day_356 - day_now + 1) + "");
                                        homeDate3.setText(getOpenDate(start356 + ""));
                                    } else {
                                        buy100Hou356.setVisibility(View.VISIBLE);
                                        buy100Hou356Title.setVisibility(View.VISIBLE);
                                        // The 365 countdown keeps its own counter in second2,
                                        // apart from the 100 countdown above.
                                        second2 = scd_365 - scd_now;
                                        buy100Hou356Title.setText(homeBean.getData().getCourseChannel365().getName());
                                        homeDate2.setText(getOpenDate(start356 + ""));
                                        handler2 = new Handler();
                                        handler2.postDelayed(update_thread2, 1000);
                                    }
                                }


                            } else if (homeBean.getData().getCourseChannel100().isHasExpiry()) {//100已过期
                                // An expired 100 course shows the renewal card with the 100 name
                                // next to the 365 offer. The offer text takes one or two lines
                                // from the split description.
                                showView(new RelativeLayout[]{lengthenCardNameLayout, lengthenCard, home365}, new TextView[]{lengtheCardName});
                                if (split365.length == 2) {
                                    home365Msg.setVisibility(View.VISIBLE);
                                    home365Msg1.setVisibility(View.VISIBLE);
                                    home365Msg.setText(split365[0]);
                                    home365Msg1.setText(split365[1]);
                                } else {
                                    home365Msg.setVisibility(View.VISIBLE);
                                    home365Msg.setText(split365[0]);
                                }
                                home365Title.setText(homeBean.getData().getCourseChannel365().getName());
                                lengtheCardName.setText(homeBean.getData().getCourseChannel100().getName());
                            } else if (homeBean.getData().getCourseChannel365().isStarted()) {
                                showView(new RelativeLayout[]{homeBuy, home365}, new TextView[]{homeBugTitle});
                                startStd.setVisibility(View.VISIBLE);
                                if (split365.length == 2) {
                                    home365Msg.setVisibility(View.VISIBLE);
                                    home365Msg1.setVisibility(View.VISIBLE);
                                    home365Msg.setText(split365[0]);
                                    home365Msg1.setText(split365[1]);
                                } else {
                                    home365Msg.setVisibility(View.VISIBLE);
                                    home365Msg.setText(split365[0]);
                                }
                                home365Title.setText(homeBean.getData().getCourseChannel365().getName());
                                homeBugTitle.setText(homeBean.getData().getCourseChannel100().getName());
                                startStd.setVisibility(View.GONE);
                                homeBuyDay.setText(homeBean.getData().getCourseChannel100().getStudyDays() + "");
                                homeBuyFinish.setText("您的课程已过期");
                                if (day_now - nowHour == 0) {
                                    homeOpnDay.setText((day_now - day_100 + 1) + "");
                                } else {
                                    homeOpnDay.setText(ceil + "");
                                }
                            } else {
                                // The 365 course has not started. A wait of more than 24 hours
                                // shows the day count; otherwise the countdown runs on handler and
                                // second.
                                Log.e("首页状态", "100未购买365已购买未开课");
                                banZhang = 365;
                                if (nowHour356 > 24) {
                                    showView(new RelativeLayout[]{homeBuy21003651}, new TextView[]{buy100365Title});
                                    buy100365Title.setText(homeBean.getData().getCourseChannel365().getName());
                                    Log.e("365开课日期", start356 + "");
                                    homeDate1.setText(getOpenDate(start356 + ""));
                                    if (day_356 - day_now == 0) {
                                        homeBuy2Day.setText((day_356 - day_now + 1) + "");
                                    } else {
                                        homeBuy2Day.setText((day_356 - day_now + 1) + "");
                                    }
                                } else {
                                    showView(new RelativeLayout[]{homeBuy2}, new TextView[]{buy100365Title1});
                                    second = scd_365 - scd_now;
                                    buy100365Title1.setText(homeBean.getData().getCourseChannel365().getName());
                                    handler = new Handler();
                                    handler.postDelayed(update_thread, 1000);
                                    homeDate4.setText(getOpenDate(start356 + ""));
                                }
                            }
                        }
                    } else {//365过期
                        // The 365 course is paid, but its membership end day is before today.
                        Log.e("首页状态", "365已过期");
                        if (homeBean.getData().getCourseChannel365().isHasExpiry()) {//365已过期
                            showView(new RelativeLayout[]{lengthenCardNameLayout, lengthenCard}, new TextView[]{lengtheCardName});
                            lengtheCardName.setText(homeBean.getData().getCourseChannel365().getName());
                        } else {
                            showView(new RelativeLayout[]{homeBuy}, new TextView[]{homeBugTitle});
                            startStd.setVisibility(View.GONE);
                            mainRiliIcon.setVisibility(View.GONE);
                            homeBugTitle.setText(homeBean.getData().getCourseChannel365().getName());
                            homeBuyDay.setText(homeBean.getData().getCourseChannel365().getStudyDays() + "");
                            homeBuyFinish.setText("您的课程已过期");
                            if (day_now - day_356 == 0) {
                                homeOpnDay.setText((day_now - day_356 + 1) + "");
                            } else {
                                homeOpnDay.setText(ceil356 + "");
                            }
                        }
                    }
                } else {
                    Log.e("首页状态", homeBean.getData().getCourseChannel100().getMemberEndDay() + "-" + homeBean.getData().getIndexInfo().getToday());
                    // This branch is taken when the 100 membership is still valid or when the 365
                    // channel reports expiry; in it the 100 course alone is active and the 365
                    // offer is shown.
                    if (homeBean.getData().getCourseChannel100().getMemberEndDay() >= homeBean.getData().getIndexInfo().getToday() || homeBean.getData().getCourseChannel365().isHasExpiry()) {
                        if (homeBean.getData().getCourseChannel100().isStarted()) {//只有100没有365
                            Log.e("首页状态", "100已购买365未未购买");
                            home365Title.setText(homeBean.getData().getCourseChannel365().getName());
                            // split365 is read without a null check; if it is null, the
                            // NullPointerException ends the layout work through the outer catch.
                            home365Msg.setText(split365[0]);
                            home365Msg1.setText(split365.length > 1 ? split365[1] : "");
                            showView(new RelativeLayout[]{homeBuy, home365}, new TextView[]{homeBugTitle, startStd});
                            homeBugTitle.setText(homeBean.getData().getCourseChannel100().getName());
                            homeBuyDay.setText(homeBean.getData().getCourseChannel100().getStudyDays() + "");
                            if (day_now - day_100 == 0) {
                                homeOpnDay.setText((day_now - day_100 + 1) + "");
                            } else {
                                homeOpnDay.setText(ceil + "");
                            }
                            if (homeBean.getData().getCourseChannel100().isHasEndCourse()) {//结课
                                homeBuyFinish.setText("已结课");
                            } else {
                                if (homeBean.getData().getCourseChannel100().isTodayStudied()) {
                                    Log.e("itd", homeBean.getData().getCourseChannel100().isTodayStudied() + "");
                                    homeBuyFinish.setText("今日已完成学习");
                                } else {
                                    homeBuyFinish.setText("今日未完成学习");
                                }
                            }
                        } else {//100未开课
                            Log.e("首页状态", "100已购买未开课365未未购买");
                            banZhang = 100;
                            home365Title.setText(homeBean.getData().getCourseChannel365().getName());
                            home365Msg.setText(split365[0]);
                            home365Msg1.setText(split365.length > 1 ? split365[1] : "");
                            if (nowHour > 24) {
                                showView(new RelativeLayout[]{homeBuy21003651, home365}, new TextView[]{buy100365Title});
                                buy100365Title.setText(homeBean.getData().getCourseChannel100().getName());
                                homeDate1.setText(getOpenDate(start100 + ""));
                                homeBuy2Day.setText((day_100 - day_now + 1) + "");
                            } else {
                                showView(new RelativeLayout[]{homeBuy2, home365}, new TextView[]{buy100365Title1});
                                second = scd_100 - scd_now;
                                buy100365Title1.setText(homeBean.getData().getCourseChannel100().getName());
                                handler = new Handler();
                                homeDate4.setText(getOpenDate(start100 + ""));
                                handler.postDelayed(update_thread, 1000);
                            }
                        }
                    } else {//100已过期
                        // The 100 membership has ended: an expired 100 course gets the renewal
                        // card, otherwise the 100 card is shown as expired.
                        if (homeBean.getData().getCourseChannel100().isHasExpiry()) {
                            showView(new RelativeLayout[]{lengthenCardNameLayout, lengthenCard, home365}, new TextView[]{lengtheCardName});
                            if (split365.length == 2) {
                                home365Msg.setVisibility(View.VISIBLE);
                                home365Msg1.setVisibility(View.VISIBLE);
                                home365Msg.setText(split365[0]);
                                home365Msg1.setText(split365[1]);
                            } else {
                                home365Msg.setVisibility(View.VISIBLE);
                                home365Msg.setText(split365[0]);
                            }
                            home365Title.setText(homeBean.getData().getCourseChannel365().getName());
                            lengtheCardName.setText(homeBean.getData().getCourseChannel100().getName());
                        } else {
                            showView(new RelativeLayout[]{homeBuy, home365}, new TextView[]{homeBugTitle});
                            if (split365.length == 2) {
                                home365Msg.setVisibility(View.VISIBLE);
                                home365Msg1.setVisibility(View.VISIBLE);
                                home365Msg.setText(split365[0]);
                                home365Msg1.setText(split365[1]);
                            } else {
                                home365Msg.setVisibility(View.VISIBLE);
                                home365Msg.setText(split365[0]);
                            }
                            mainRiliIcon.setVisibility(View.GONE);
                            home365Title.setText(homeBean.getData().getCourseChannel365().getName());
                            homeBugTitle.setText(homeBean.getData().getCourseChannel100().getName());
                            startStd.setVisibility(View.GONE);
                            homeBuyDay.setText(homeBean.getData().getCourseChannel100().getStudyDays() + "");
                            homeBuyFinish.setText("您的课程已过期");
                            if (day_now - nowHour == 0) {
                                homeOpnDay.setText((day_now - day_100 + 1) + "");
                            } else {
                                homeOpnDay.setText(ceil + "");
                            }
                        }
                    }
                }
            } else {//100未购买
                // The 100 course is not paid. The 365 monitor is evaluated first, then the 365
                // membership, start and expiry choose the card, as in the paid-100 branches.
                if (homeBean.getData().getCourseChannel365().isPaid()) {
                    isShowMonitor(aleadyMonitor365, 2, true, 365);
                    if (homeBean.getData().getCourseChannel365().getMemberEndDay() >= homeBean.getData().getIndexInfo().getToday()) {
                        if (homeBean.getData().getCourseChannel365().isStarted()) {
                            Log.e("首页状态", "100未购买365已购买并开课");
                            homeBugTitle.setText(homeBean.getData().getCourseChannel365().getName());
                            showView(new RelativeLayout[]{homeBuy}, new TextView[]{homeBugTitle, startStd});
                            homeBuyDay.setText(homeBean.getData().getCourseChannel365().getStudyDays() + "");
                            Log.e("study", homeBean.getData().getCourseChannel365().getStudyDays() + "");
                            if (day_now - day_356 == 0) {
                                homeOpnDay.setText((day_now - day_356 + 1) + "");
                            } else {
                                homeOpnDay.setText(ceil356 + "");
                            }
                            if (homeBean.getData().getCourseChannel365().isHasEndCourse()) {
                                homeBuyFinish.setText("已结课");
                            } else {
                                if (homeBean.getData().getCourseChannel365().isTodayStudied()) {
                                    homeBuyFinish.setText("今日已完成学习");
                                } else {
                                    homeBuyFinish.setText("今日未完成学习");
                                }
                            }
                        } else {//100未购买365已购买未开课
                            Log.e("首页状态", "100未购买365已购买未开课");
                            banZhang = 365;
                            if (nowHour356 > 24) {

                                showView(new RelativeLayout[]{homeBuy21003651}, new TextView[]{buy100365Title});
                                buy100365Title.setText(homeBean.getData().getCourseChannel365().getName());
                                Log.e("365开课日期", start356 + "");
                                homeDate1.setText(getOpenDate(start356 + ""));
                                if (day_356 - day_now == 0) {
                                    homeBuy2Day.setText((day_356 - day_now + 1) + "");
                                } else {
                                    homeBuy2Day.setText((day_356 - day_now + 1) + "");
                                }
                            } else {
                                showView(new RelativeLayout[]{homeBuy2}, new TextView[]{buy100365Title1});
                                second = scd_365 - scd_now;
                                buy100365Title1.setText(homeBean.getData().getCourseChannel365().getName());
                                handler = new Handler();
                                handler.postDelayed(update_thread, 1000);
                                homeDate4.setText(getOpenDate(start356 + ""));
                            }
                        }
                    } else {//100未购买365已过期
                        if (homeBean.getData().getCourseChannel365().isHasExpiry()) {
                            showView(new RelativeLayout[]{lengthenCardNameLayout, lengthenCard}, new TextView[]{lengtheCardName});
                            lengtheCardName.setText(homeBean.getData().getCourseChannel365().getName());
                        } else {
                            showView(new RelativeLayout[]{homeBuy}, new TextView[]{homeBugTitle});
                            startStd.setVisibility(View.GONE);
                            homeBuyDay.setText(homeBean.getData().getCourseChannel365().getStudyDays() + "");
                            homeBuyFinish.setText("您的课程已过期");
                            if (day_now - day_356 == 0) {
                                homeOpnDay.setText((day_now - day_356 + 1) + "");
                            } else {
                                homeOpnDay.setText(ceil356 + "");
                            }
                        }
                    }
                } else {//都未购买
                    // Neither course is paid: both offer cards are shown, each with one or two
                    // description lines depending on the split length.
                    showView(new RelativeLayout[]{home100, home365}, new TextView[]{home100Title});
                    if (split100.length == 2) {
                        homeWeibuyLin.setVisibility(View.VISIBLE);
                        homeWeibuyLin2.setVisibility(View.VISIBLE);
                        home100Msg.setText(split100[0]);
                        home100Msg2.setText(split100[1]);
                    } else {
                        homeWeibuyLin.setVisibility(View.VISIBLE);
                        home100Msg.setText(split100[0]);
                    }

                    if (split365.length == 2) {
                        home365Msg.setVisibility(View.VISIBLE);
                        home365Msg1.setVisibility(View.VISIBLE);
                        home365Msg.setText(split365[0]);
                        home365Msg1.setText(split365[1]);
                    } else {
                        home365Msg.setVisibility(View.VISIBLE);
                        home365Msg.setText(split365[0]);
                    }
                    home100Title.setText(homeBean.getData().getCourseChannel100().getName());
                    home365Title.setText(homeBean.getData().getCourseChannel365().getName());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the clicked flag for this monitor type: it is true only when the stored date
     * equals today's device date, so it lapses overnight. Type i is 1 or 2, while the per-course
     * keys use 100 or 365, as in alreadyClickMonitor2Time and 365aleadyMonitorClick. If the
     * monitor was not clicked today, or a course-level "already" flag is set, the course-specific
     * check decides; otherwise the prompt is shown only when the server monitor id is 0.
     */
    private void isShowMonitor(long aleadyMonitorCls, int i, boolean flag, int courseType) {
        if (PreferencesUtils.getString(getActivity(), "alreadyClickMonitor" + i + "Time", "").equals(getMonitorDay(System.currentTimeMillis()))) {//点击过
            PreferencesUtils.putBoolean(getActivity(), "alreadyClickMonitor" + i, true);
        } else {
            PreferencesUtils.putBoolean(getActivity(), "alreadyClickMonitor" + i, false);
        }
        if (!PreferencesUtils.getBoolean(getActivity(), "alreadyClickMonitor" + i)) {//没点击过
            if (courseType == 100) {
                isShow100Monitor(aleadyMonitorCls);
            } else {
                isShow365Monitor(aleadyMonitorCls, flag);
            }

        } else {
            if (PreferencesUtils.getBoolean(getContext(), courseType + "aleadyMonitorClick", false)) {
                if (courseType == 100) {
                    isShow100Monitor(aleadyMonitorCls);
                } else {
                    isShow365Monitor(aleadyMonitorCls, flag);
                }
            } else {
                if (aleadyMonitorCls == 0) {
                    if (flag) {
                        monitorLayout2.setVisibility(View.VISIBLE);
                    } else {
                        monitorLayout1.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (flag) {
                        monitorLayout2.setVisibility(View.GONE);
                    } else {
                        monitorLayout1.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * The prompt is evaluated only when today365Time is not today's date. Without a stored
     * "already" flag, it shows when the monitor id or the click count is 0 and hides when both are
     * nonzero. With the flag, it shows only for monitor id 0 and fewer than 3 clicks. A click
     * count of exactly 3 hides it in every case.
     */
    private void isShow365Monitor(long aleadyMonitorCls, boolean flag) {
        if (PreferencesUtils.getString(getActivity(), "today365Time", "").equals(getMonitorDay(System.currentTimeMillis()))) {
            PreferencesUtils.putBoolean(getActivity(), "today365isClick", true);
        } else {
            PreferencesUtils.putBoolean(getActivity(), "today365isClick", false);
        }
        Log.e("monitorshow365", PreferencesUtils.getBoolean(getActivity(), "today365isClick") + "-" + PreferencesUtils.getBoolean(getActivity(), "365aleadyMonitorClick"));
        if (!PreferencesUtils.getBoolean(getActivity(), "today365isClick", false)) {//当天没有弹过
            if (!PreferencesUtils.getBoolean(getActivity(), "365aleadyMonitorClick", false)) {
                if (aleadyMonitorCls == 0 || clickNum365 == 0) {
                    if (flag) {
                        monitorLayout2.setVisibility(View.VISIBLE);
                    } else {
                        monitorLayout1.setVisibility(View.VISIBLE);
                    }
                }
                if (aleadyMonitorCls != 0 && clickNum365 > 0) {
                    if (flag) {
                        monitorLayout2.setVisibility(View.GONE);
                    } else {
                        monitorLayout1.setVisibility(View.GONE);
                    }
                }
            } else {
                if (aleadyMonitorCls == 0) {
                    if (clickNum365 < 3) {
                        if (flag) {
                            monitorLayout2.setVisibility(View.VISIBLE);
                        } else {
                            monitorLayout1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (flag) {
                            monitorLayout2.setVisibility(View.GONE);
                        } else {
                            monitorLayout1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (flag) {
                        monitorLayout2.setVisibility(View.GONE);
                    } else {
                        monitorLayout1.setVisibility(View.GONE);
                    }

                }
            }
        }
        if (clickNum365 == 3) {//弹框次数达到上限
            if (flag) {
                monitorLayout2.setVisibility(View.GONE);
            } else {
                monitorLayout1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same rules as the 365 version, but always uses monitorLayout2 and reads its
     * flags without explicit defaults.
     */
    private void isShow100Monitor(long aleadyMonitorCls) {
        if (PreferencesUtils.getString(getActivity(), "today100Time", "").equals(getMonitorDay(System.currentTimeMillis()))) {
            PreferencesUtils.putBoolean(getActivity(), "today100isClick", true);
        } else {
            PreferencesUtils.putBoolean(getActivity(), "today100isClick", false);
        }
        Log.e("monitorshow100", PreferencesUtils.getBoolean(getActivity(), "today100isClick") + "-" + PreferencesUtils.getBoolean(getActivity(), "100aleadyMonitorClick"));
        if (!PreferencesUtils.getBoolean(getActivity(), "today100isClick")) {//当天没有弹过
            Log.e("monitorshow100", "1");
            if (!PreferencesUtils.getBoolean(getActivity(), "100aleadyMonitorClick")) {
                Log.e("monitorshow100", "2");
                if (aleadyMonitorCls == 0 || clickNum100 == 0) {
                    monitorLayout2.setVisibility(View.VISIBLE);
                }
                if (aleadyMonitorCls != 0 && clickNum100 > 0) {
                    monitorLayout2.setVisibility(View.GONE);
                }
            } else {
                if (aleadyMonitorCls == 0) {
                    if (clickNum100 < 3) {
                        monitorLayout2.setVisibility(View.VISIBLE);
                    } else {
                        monitorLayout2.setVisibility(View.GONE);
                    }
                } else {
                    monitorLayout2.setVisibility(View.GONE);
                }

            }
        }
        if (clickNum100 == 3) {//弹框次数达到上限
            monitorLayout2.setVisibility(View.GONE);
        }
    }


    /**
     * Formats with the current default time zone, which getOpenDate may already have set to
     * GMT+08. The result is the date string that the monitor preference keys compare against.
     */
    public String getMonitorDay(Long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    /**
     * Logs the impression, then shows the banner dialog; only which equal to 1 acts. Jump type 2
     * opens URLs starting with "http" (which includes https) in WebActivity and hands any other
     * URL to the system as an intent with that data URI. Jump type 3 with page 1 opens the
     * purchase page for its pageKey; any other page opens InvitationActivity. Jump type 1 has no
     * click action.
     */
    public void abvertisementJumpInfo(Activity activity, HomeBean.DataBean.AdvertisementBean.JumpInfoJsonBean jumpInfoJson, int jumpType, String bannerUrl) {
        inputLALogMsg(getActivity(), "ad_home_show", getString(R.string.ad), getClass().getSimpleName(), gGId + "", null);
        AdvertisingDialog advertisingDialog = new AdvertisingDialog(activity, bannerUrl);

        advertisingDialog.setOnclickLinstener(new AdvertisingDialog.OnclickItem() {
            @Override
            public void selectOnClickItem(int which) {
                if (which == 1) {
                    switch (jumpType) {
                        case 2:

                            if (jumpInfoJson.getUrl().startsWith("http") || jumpInfoJson.getUrl().startsWith("https")) {
                                inputLALogMsg(getActivity(), "ad_home_click", getString(R.string.ad), MainFragment.this.getClass().getSimpleName(), gGId + "", null);
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra("WEB_URL", jumpInfoJson.getUrl());
                                activity.startActivity(intent);

                            } else {
                                inputLALogMsg(getActivity(), "ad_home_click", getString(R.string.ad), MainFragment.this.getClass().getSimpleName(), gGId + "", null);
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(jumpInfoJson.getUrl()));
                                //启动一个Activity
                                activity.startActivity(intent);

                            }
                            break;
                        case 3:
                            if (jumpInfoJson.getPage() == 1) {
                                inputLALogMsg(getActivity(), "ad_home_click", getString(R.string.ad), MainFragment.this.getClass().getSimpleName(), gGId + "", null);
                                Log.e("pageKey", jumpInfoJson.getPageKey() + "");
                                if (jumpInfoJson.getPageKey() != null) {
                                    alertShowBuy(jumpInfoJson.getPageKey(), false);
                                }

                            } else {
                                inputLALogMsg(getActivity(), "ad_home_click", getString(R.string.ad), MainFragment.this.getClass().getSimpleName(), gGId + "", null);

                                Intent intent = new Intent(getActivity(), new InvitationActivity().getClass());
                                intent.putExtra(getString(R.string.invite), getString(R.string.invite));
                                startActivity(intent);

                            }

                            break;

                    }
                }
            }
        }).show();

    }


    /**
     * The time is formatted to a yyyy-MM-dd string and parsed back, which gives local midnight of
     * that day; the zero-based Calendar month is then shifted by one and padded. For example, a
     * month index of 7 gives "08". If parsing fails, the current date is used instead.
     */
    public static String getMonth(Long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//设置要读取的时间字符串格式
        Date date = new Date();
        String nowTimeDate = format.format(time);
        try {
            date = format.parse(nowTimeDate);//把String转换成Date类型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();//实例日历类对象
        calendar.setTime(date);//为日历对象设置时间为当前时间
        int month = calendar.get(Calendar.MONTH) + 1;//获取日历对象中的月


        String finallyMonth = month >= 10 ? month + "" : "0" + month;//如果小于10月则拼接上0，格式为08
        return finallyMonth;
    }

    /**
     * Uses the same round trip as getMonth and returns the day of the month padded to two digits;
     * for example, 5 becomes "05" and 23 stays "23".
     */
    public static String getMainDay(Long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//设置要读取的时间字符串格式
        Date date = new Date();
        String nowTimeDate = format.format(time);
        try {
            date = format.parse(nowTimeDate);//把String转换成Date类型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();//实例日历类对象
        calendar.setTime(date);//为日历对象设置时间为当前时间
        int i = calendar.get(Calendar.DAY_OF_MONTH);//获得时间对象中天数
        String day = i >= 10 ? i + "" : "0" + i;
        return day;
    }

    /**
     * Persisted flag that lets the course-upgraded notice appear only once; getMainData stores
     * false after showing it.
     */
    private boolean cls_show_flag = true;
    private boolean isOpenClsLayout;
    private String headImg;

    /**
     * Copies per-channel values from the response into fields and into the Constants statics,
     * which later clicks and other screens read. Descriptions are split on "#": "a#b" gives two
     * lines, "a" gives one, "a#" gives one because trailing empty parts are dropped, and "" gives
     * a single empty string.
     */
    private void getMainData(HomeBean homeBean) {

        cls_show_flag = PreferencesUtils.getBoolean(getMContext(), "cls_show_flag", true);
        isOpenClsLayout = PreferencesUtils.getBoolean(getMContext(), "isOpenClsLayout", true);
        hasExpiry100 = homeBean.getData().getCourseChannel100().isHasExpiry();
        hasExpiry365 = homeBean.getData().getCourseChannel365().isHasExpiry();
        Log.e("mainExpiry", hasExpiry100 + "-" + hasExpiry365);
        makecls100 = homeBean.getData().getCourseChannel100().getMonitorUrl();

        makecls365 = homeBean.getData().getCourseChannel365().getUrl();
        code100 = homeBean.getData().getCourseChannel100().getCode();
        code365 = homeBean.getData().getCourseChannel365().getCode();


        Log.e("clsname", "" + start356);
        cls100Name = homeBean.getData().getCourseChannel100().getName();
        cls365Name = homeBean.getData().getCourseChannel365().getName();
        isBuy365 = homeBean.getData().getCourseChannel365().isPaid();
        home100Id = homeBean.getData().getCourseChannel100().getCategoryId();
        Log.e("clslist", "" + home100Id);


        headImg = homeBean.getData().getIndexInfo().getHeadImg();
        Constants.is100buy = homeBean.getData().getCourseChannel100().isPaid();
        Constants.is365buy = homeBean.getData().getCourseChannel365().isPaid();

        if (homeBean.getData().getCourseChannel100().getDescription() != null) {
            split100 = homeBean.getData().getCourseChannel100().getDescription().split("\\#");
            Log.e("100str1", split100[0] + "");
            Log.e("学习", "" + homeBean.getData().getCourseChannel100().isTodayStudied());
        }
        if (homeBean.getData().getCourseChannel365().getDescription() != null) {
            split365 = homeBean.getData().getCourseChannel365().getDescription().split("\\#");
            Log.e("365str1", split365[0] + "");
            Log.e("365str2", (split365.length > 1 ? split365[1] : "") + "");
        }
        key100 = homeBean.getData().getCourseChannel100().getPageKey();
        key365 = homeBean.getData().getCourseChannel365().getPageKey();
        Log.e("首页", key365 + "");
        Constants.key365 = homeBean.getData().getCourseChannel365().getPageKey();
        PreferencesUtils.putString(getMContext(), "classkey100", key100);
        PreferencesUtils.putString(getMContext(), "classkey365", key365);
        start100day = homeBean.getData().getCourseChannel100().isStarted();
        start365day = homeBean.getData().getCourseChannel365().isStarted();
        // isIsVarsions stays false in this class, so both one-time notices are checked on every
        // call.
        if (!this.isIsVarsions) {
            // The upgrade notice appears when both courses are paid and cls_show_flag is still
            // true; storing false keeps it from appearing again.
            if (Constants.is365buy && Constants.is100buy && cls_show_flag) {//第一次跳出升级好的按钮
                varsionsMainLayout.setVisibility(View.VISIBLE);
                yearName.setText("你的课程已升级为“清新冥想·" + cls365Name + "”。");
                PreferencesUtils.putBoolean(getMContext(), "cls_show_flag", false);
            }
            // The start notice appears once, on the first load after the 365 course has started.
            if (isOpenClsLayout && start365day) {
                startLayout.setVisibility(View.VISIBLE);
                PreferencesUtils.putBoolean(getMContext(), "isOpenClsLayout", false);
            }
        }

        Constants.WX_HEAD_IMG = headImg;
        // Loads the avatar into homeUserHeader scaled to 300 by 300 with a circular crop. The load
        // is posted with runOnUiThread, and getActivity must be non-null when this runs.
        RequestOptions options = new RequestOptions().bitmapTransform(new RoundedCorners(30)).override(300, 300).circleCrop();
        Log.e("headimg", "" + headImg);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(getActivity()).load(headImg).apply(options).into(homeUserHeader);
            }
        });


    }


    /**
     * update_thread and update_thread1 share this counter; update_thread2 counts down second2.
     * Whichever branch starts a countdown last sets its starting value, and every runnable that
     * is still posted decrements its counter once per second.
     */
    private long second;
    private long second2;
    /**
     * Each Handler is created only when its countdown starts, so all three can be null; showData
     * and onPause check for null before removing callbacks.
     */
    Handler handler1;
    Handler handler2;
    Handler handler;
    /**
     * Description lines from getMainData; they are left unchanged when the server sends no
     * description.
     */
    String[] split100;
    String[] split365;

    /**
     * Each tick lowers the counter first. For example, from 3 it shows 00:00:02, then 00:00:01,
     * and at 0 it sends message 1 to handlerStop instead of posting itself again.
     */
    Runnable update_thread = new Runnable() {
        public void run() {
            second--;
            Log.e("ji", "leftTime=" + second);
            if (second <= 0) {
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);
            } else {
                String timeStr = formatLongToTimeStr(second);
                homeBuy2Time100.setText(timeStr);
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Identical tick logic to update_thread, except that it writes to buy356HouDaojishi and hands
     * the zero case to handlerStop1.
     */
    Runnable update_thread1 = new Runnable() {
        public void run() {
            second--;
            Log.e("ji", "leftTime=" + second);
            if (second <= 0) {
                Message message = new Message();
                message.what = 1;
                handlerStop1.sendMessage(message);
            } else {
                String timeStr = formatLongToTimeStr(second);
                buy356HouDaojishi.setText("" + timeStr);
                handler1.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Ticks second2 for the 365 countdown that runs alongside the 100 countdown, and stops through
     * handlerStop2.
     */
    Runnable update_thread2 = new Runnable() {
        public void run() {
            second2--;
            Log.e("ji", "leftTime=" + second2);
            if (second2 <= 0) {
                Message message = new Message();
                message.what = 1;
                handlerStop2.sendMessage(message);
            } else {
                String timeStr = formatLongToTimeStr(second2);
                buy356HouDaojishi.setText(timeStr);
                handler2.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits. Whole days are
     * subtracted but not printed, so 90,061 seconds (1 day, 1 hour, 1 minute, 1 second) gives
     * "01:01:01".
     */
    public String formatLongToTimeStr(Long l) {
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        day = (int) (l / (24 * 60 * 60));
        l -= day * (24 * 60 * 60);
        hour = (int) (l / (60 * 60));
        l -= hour * (60 * 60);
        minute = (int) (l / 60);
        l -= minute * 60;
        second = (int) (long) (l);
        String hourStr = hour >= 10 ? hour + "" : "0" + hour;
        String minStr = minute >= 10 ? minute + "" : "0" + minute;
        String secStr = second >= 10 ? second + "" : "0" + second;
        return hourStr + ":" + minStr + ":" + secStr;
    }

    /**
     * Stops all countdowns while the fragment is paused. onResume requests fresh data, and
     * showData restarts them with recomputed seconds.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(update_thread);
        }
        if (handler1 != null) {
            handler1.removeCallbacks(update_thread1);
        }
        if (handler2 != null) {
            handler2.removeCallbacks(update_thread2);
        }
        inputLALogMsg(getActivity(), "home", "onPause", getClass().getSimpleName(), "", null);
    }

    /**
     * Created with the fragment, so it handles messages on the main looper. It resets second2,
     * reloads the data and stops update_thread2.
     */
    final Handler handlerStop2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                second2 = 0;
                mainPresenter.getData(0, loadLayout, getActivity(), Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID);
                handler2.removeCallbacks(update_thread2);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Created on the main thread with the fragment. When the 365 countdown behind
     * buy356HouDaojishi ends, it zeroes second, reloads the data and removes update_thread1.
     */
    final Handler handlerStop1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                second = 0;
                mainPresenter.getData(0, loadLayout, getActivity(), Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID);
                handler1.removeCallbacks(update_thread1);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Ends the main countdown: it zeroes second, reloads the data so the started course replaces
     * the countdown card, and removes update_thread.
     */
    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                second = 0;
                mainPresenter.getData(0, loadLayout, getActivity(), Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID);
                handler.removeCallbacks(update_thread);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A new presenter is attached on every resume, before refreshData uses it; the background
     * animation restarts at the same time.
     */
    @Override
    public void onResume() {
        super.onResume();
        mainPresenter = new MainPresenterImpl();
        mainPresenter.attachView(this);
        Animation animation = AnimationUtils.loadAnimation(getMContext(), R.anim.baseground_img);
        animation.setStartTime(0);
        mainBeijing.setAnimation(animation);//对控件设置动画效果
        refreshData();

    }

    /**
     * Requests data only when NetUtils reports a connection. If the presenter throws
     * NullPointerException, the fragment starts SplashActivity instead.
     */
    private void refreshData() {
        boolean networkConnected = NetUtils.isNetworkConnected(getMContext());
        if (networkConnected) {
            try {
                mainPresenter.getData(1, loadLayout, getActivity(), Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID);
                mainPresenter.loadNewsiNum();

            } catch (NullPointerException e) {
                startActivity(new SplashActivity());

            }
        }
    }


    /**
     * Stores the current invite banner data, or clears it when the event says not to show it; the
     * avatar click later sends these values to MyCenterActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataInvite(ShowInviteBean showInviteBean) {
        ShowInviteBean.DataBean.ActivityBean activity = showInviteBean.getData().getActivity();
        if (showInviteBean.getData().isShow()) {
            bannerImg = activity.getBannerPic();
            inviteId = activity.getId();
            skipUrl = activity.getSkipUrl();
        } else {
            bannerImg = "";
            inviteId = 0;
            skipUrl = "";
        }
    }

    /**
     * Plays a GIF exactly once on the given view; non-GIF resources are ignored. Glide's
     * IllegalArgumentException, such as a load started for a destroyed activity, is caught and
     * ignored.
     */
    public void loadOneTimeGif(Context context, int url, ImageView imageView) {

        try {
            Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        gifDrawable.setLoopCount(1);
                        imageView.setImageDrawable(resource);
                        gifDrawable.start();
                    }
                }
            });
        } catch (IllegalArgumentException e) {

        }
    }

    //得到互动记录的回调
    public void getIneretData(InterestBean interestBean) {
        // For code 1, any course already studied today hides the interaction dot; any other code
        // shows a toast with the message and the code. The preference checks that follow run last,
        // so they decide the final state: xxFlag 1 hides the dot, otherwise isOpenFlag 1 with
        // isShowXxRed true shows it.
        if (interestBean.getCode() == 1) {
            for (InterestBean.DataBean.MyCourseListBean myCourseListBean : interestBean.getData().getMyCourseList()) {
                Log.e("mainxxred", myCourseListBean.isTodayStudied() + "");
                if (myCourseListBean.isTodayStudied()) {
                    //今日已完成互动  小红点隐藏
                    xxSmallRed.setVisibility(View.GONE);
                }

            }
        } else {
            Toast.makeText(getContext(), interestBean.getMessage() + "_" + interestBean.getCode(), Toast.LENGTH_SHORT).show();
        }
        int xxFlag = PreferencesUtils.getInt(getActivity(), "xxFlag");
        if (xxFlag == 1) {
            xxSmallRed.setVisibility(View.GONE);

        } else {
            if (isOpenFlag == 1) {
                boolean isShowXxRed = PreferencesUtils.getBoolean(getActivity(), "isShowXxRed", true);
                if (isShowXxRed) {
                    xxSmallRed.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Compares the stored nowTimeDate with today's date formatted as yyyy年MM月dd日. The default is
     * today's date, so it returns true when no date has been stored.
     */
    public static boolean isTodayIntoInterst(Context context) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        String nowTimeDate = PreferencesUtils.getString(context, "nowTimeDate", format.format(date));
        if (nowTimeDate.equals(format.format(date))) {
            Log.e("nowFlag", "true");
            return true;
        } else {
            Log.e("nowFlag", "false");
            return false;
        }
    }

    private boolean isIsVarsions = false;
    /**
     * Reset to false after the first registration, so later showData calls skip EventBus
     * registration.
     */
    private boolean eventBusFlag = true;
    private boolean isTest = false;
    /**
     * Kept so showData can remove the earlier listener before it attaches a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

}
