/*
 * Shows a course study calendar, lets the user spend a make-up coupon on a tapped day, and opens
 * renewal or purchase pages. initView reads the launch extras and attaches the presenter.
 * initListener needs the bound views and registers the day-select and month-change listeners,
 * whose callbacks ask the presenter for calendar data or a make-up check. showDateData, getStudy
 * and CallBeckStudy take the response beans and update the views. The field today carries the
 * tapped day from the select listener to the confirm button, and the static
 * PlayerActivity.isInerestPlay flag picks the interest-course or regular presenter call at each
 * step.
 */
package com.syritra.meditation.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.CalendarBean;
import com.syritra.meditation.entry.GetStudyBean;
import com.syritra.meditation.entry.HomeBean;
import com.syritra.meditation.entry.PayBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.presenter.StudyCalendarPresenterlmpl;
import com.syritra.meditation.pay.BusinessCallback;
import com.syritra.meditation.pay.CompleteCallback;
import com.syritra.meditation.pay.KkbPay;
import com.syritra.meditation.utils.AdvertisingDialog;
import com.syritra.meditation.utils.CalendarUtils;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.NetUtils;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.wxapi.WXEntryActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * 学习日历
 */
public class StudyCalendarActivity extends BaseAtivity {

    /**
     * These views are injected by ButterKnife.bind in initView, so no field here may be used
     * before that call.
     */
    @BindView(R.id.std_beck)
    RelativeLayout stdBeck;
    @BindView(R.id.study_calendar)
    CalendarView studyCalendar;
    @BindView(R.id.calendar_next)
    RelativeLayout calendarNext;
    @BindView(R.id.calender_year_month)
    TextView calenderYearMonth;
    @BindView(R.id.calendar_beck)
    RelativeLayout calendarBeck;
    @BindView(R.id.yi_bu_std_text)
    TextView yiBuStdText;
    @BindView(R.id.yi_bu_std_yuan)
    ImageView yiBuStdYuan;
    @BindView(R.id.calaendar_card)
    RelativeLayout calaendarCard;
    @BindView(R.id.wei_std_text)
    TextView weiStdText;
    @BindView(R.id.wei_std_yuan)
    ImageView weiStdYuan;
    @BindView(R.id.yi_std_text)
    TextView yiStdText;
    @BindView(R.id.yi_std_yuan)
    ImageView yiStdYuan;
    @BindView(R.id.liri_card)
    CardView liriCard;
    @BindView(R.id.yi_card_text)
    TextView yiCardText;
    @BindView(R.id.yi_card_yuan)
    ImageView yiCardYuan;
    @BindView(R.id.stu_time_card)
    RelativeLayout stuTimeCard;
    @BindView(R.id.help_title1)
    TextView helpTitle1;
    @BindView(R.id.help_cenldar)
    TextView helpCenldar;
    @BindView(R.id.riqi_card)
    RelativeLayout riqiCard;
    @BindView(R.id.stu_head)
    RelativeLayout stuHead;
    @BindView(R.id.stu_cld_date)
    TextView stuCldDate;
    @BindView(R.id.stu_cld_title)
    TextView stuCldTitle;
    @BindView(R.id.stu_cld_date_img)
    ImageView stuCldDateImg;
    @BindView(R.id.help_card)
    RelativeLayout helpCard;
    @BindView(R.id.rili_data)
    RelativeLayout riliData;
    @BindView(R.id.rili_wx_head_img)
    ImageView riliWxHeadImg;
    @BindView(R.id.rili_wx_name)
    TextView riliWxName;
    @BindView(R.id.rili_wx_name_id)
    TextView riliWXNameID;
    @BindView(R.id.calendar_layout)
    RelativeLayout calenderFootLayout;
    @BindView(R.id.expiry_card_layout)
    RelativeLayout expriyCardLayout;
    @BindView(R.id.cls_name)
    TextView clsName;
    @BindView(R.id.expiry_day_text)
    TextView expriyDay;
    @BindView(R.id.fu_gou_buy)
    TextView fuGouBuy;
    @BindView(R.id.rili_name_icon)
    CardView riliNameIcon;
    @BindView(R.id.buxue_help)
    TextView buxueHelp;
    @BindView(R.id.yindao_layout)
    RelativeLayout yinDaoLayout;
    @BindView(R.id.calendar_xinshou)
    RelativeLayout calendarXinShou;
    @BindView(R.id.fu_buy_btn)
    TextView fuBuyBtn;
    @BindView(R.id.rili_jump_in)
    ImageView riliJumpIn;//图片跳转
    @BindView(R.id.buxue_dialog)
    RelativeLayout buxueDialog;
    @BindView(R.id.stop_view)
    ImageView stopView;
    @BindView(R.id.buxue_btn)
    TextView buxueBtn;
    @BindView(R.id.dialog_msg)
    TextView dialogMsg;
    @BindView(R.id.start_stu_day)
    TextView startDay;
    @BindView(R.id.incard_day)
    TextView inCard;
    @BindView(R.id.stu_day_finish)
    TextView stuDayFinish;
    @BindView(R.id.stu_load_img)
    RelativeLayout stuLoadimg;
    @BindView(R.id.stu_load_img_finish)
    ImageView stu_load_img_finish;
    @BindView(R.id.stu_load_text)
    TextView stu_load_text;
    @BindView(R.id.stu_load_img_av)
    AVLoadingIndicatorView stu_load_img_av;
    //逻辑所用
    long todayData;
    /**
     * Epoch milliseconds of the last tapped day that passed the select checks, parsed by getTime
     * in GMT+08; the confirm button sends this value to the presenter, and it stays 0 until such a
     * tap.
     */
    long today;
    /**
     * Set from the isMakeStd extra; when true, the guide overlay is shown and typeAd becomes 0.
     */
    private boolean isShowYindao;
    /**
     * Channel code from the channelCode extra, 1 when absent; it goes with every interest-course
     * presenter call, with the purchase log calls and into logName.
     */
    private int code;
    /**
     * From the hasExpriy extra. Together with a non-empty lengThenKey it shows the fuGouBuy button
     * at start, while in status 3 it decides that button on its own.
     */
    private boolean hasExpriy;
    /**
     * Page key handed to the purchase page by alertShowBug; when null, alertShowBug does nothing,
     * and when empty, showExpriy does not make the expiry card visible.
     */
    private String lengThenKey;
    //================================
    private String logName = "study_calendar";
    //================================
    StudyCalendarPresenterlmpl presenterlmpl;

    int loadYear, loadMouth;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_study_calendar;

    }

    /**
     * Runs initListener, whose listeners use studyCalendar and other bound views, so the views
     * must already be bound by initView.
     */
    @Override
    protected void initData() {
        initListener();//操作
    }

    /**
     * Registers the calendar listeners and resets the make-up overlay to its loading state. It
     * also runs from onRestart, and by then intoActivityFlag is already false.
     */
    private void initListener() {
        loadYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get a 1-based month.
        loadMouth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        // Puts the overlay back into its loading state: spinner shown, tick hidden and the
        // in-progress text. This is the same state CallBeckStudy restores 800 ms after a success.
        stu_load_img_av.setVisibility(View.VISIBLE);
        stu_load_img_finish.setVisibility(View.GONE);
        stu_load_text.setText("正在为您补学");
        studyCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                //超出范围
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                try {
                    // Any exception in this block is logged under error and swallowed, so a bad
                    // tap never reaches the presenter. That includes a ParseException from
                    // getTime.
                    Log.e("calendarState", calendar.getSchemeType());
                    // day, month and year are the server's today, set in showDateData. Until the
                    // first data load all are 0, so no day is skipped.
                    if (calendar.getDay() != day || calendar.getMonth() != month || calendar.getYear() != year) {//点击的不是这一天才行
                        // && binds tighter than ||, so this reads (study and clicked) or (unpunch
                        // and clicked); only taps reported with isClick true on days of those two
                        // scheme types go on.
                        if (calendar.getSchemeType().equals("study") && isClick || calendar.getSchemeType().equals("unpunch") && isClick) { //可以点击
                            //说明可点击
                            String daydata = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " 00:00:00";
                            Log.e("daydate", daydata);
                            // getTime first sets the process-wide default time zone to GMT+08, so
                            // the stored value is midnight of that day in GMT+08.
                            today = getTime(daydata);
                            boolean state;
                            // state is true for a study day and false for an unpunch day, and the
                            // presenter receives it with the day.
                            if (calendar.getSchemeType().equals("study")) {
                                state = true;
                            } else {
                                state = false;
                            }
                            // Requests go out only while onlyWindow is false; the interest flag
                            // picks the interest check, which also sends code, or the regular one.
                            if (!onlyWindow) {
                                if (PlayerActivity.isInerestPlay) {
                                    //兴趣的时候
                                    presenterlmpl.getInerestMakeStudy(code, today, state);
                                } else {
                                    presenterlmpl.getMakeStudy(today, state);
                                }
                            }
                        }

                    }
                } catch (Exception exception) {
                    Log.e("error", exception.toString());
                }


            }
        });
        studyCalendar.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The calendar reports year and month as numbers; the presenter takes them as
                // strings.
                String finalYear = year + "";
                String finalMouth = month + "";
                // Only the first callback after creation sends null year and month. The flag is
                // never set back to true, so later callbacks, including those after onRestart,
                // send the month shown.
                if (intoActivityFlag) {
                    //第一次加载当天数据
                    intoActivityFlag = false;
                    finalYear = null;
                    finalMouth = null;
                }

                if (PlayerActivity.isInerestPlay) {//兴趣的日历
                    // typeAd is 0 when the guide was requested and 1 otherwise, and it goes with
                    // every calendar load.
                    presenterlmpl.initIneresntCanldarData(code, finalYear, finalMouth, StudyCalendarActivity.this, typeAd);
                } else {
                    presenterlmpl.initCanldarData(finalYear, finalMouth, StudyCalendarActivity.this, typeAd);

                }
                // The header follows the month the calendar reports, even on the first callback
                // where the request itself left it out.
                calenderYearMonth.setText(String.format("%s年%s月", year, month));
            }
        });
    }

    /**
     * day, month and year stay 0 until showDateData runs.
     */
    int day, month, year;
    /**
     * Whole days left until expiry plus one, set by showDateData for statuses 1 to 3.
     */
    int expriedDay;
    /**
     * Set only in status 1 of showDateData, true when the expiry card is shown there. alertShowBug
     * and getStudy use their own parameters of the same name instead.
     */
    private boolean isExpriy;
    private boolean onlyWindow = false;
    /**
     * Id of the advertisement from the last calendar response, sent with the ad show and ad click
     * log events.
     */
    int adId;

    /**
     * Parses yyyy-MM-dd HH:mm:ss to epoch milliseconds. It first sets the JVM default time zone to
     * GMT+08, which the new SimpleDateFormat then uses, and that setting stays for every later
     * date operation in the process. A string that does not match throws ParseException to the
     * caller.
     */
    public static long getTime(String userTime) throws ParseException {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//这里是你要转换后的时间格式
        return sdf.parse(userTime).getTime();
    }

    private boolean intoActivityFlag = true;//首次回调时不传年月

    /**
     * Lets showDateData scroll to the current day only on its first data load with data; it then
     * becomes 2, so later reloads keep the month the user is viewing.
     */
    int scrollTimes = 1;


    /**
     * Applies one calendar response. It reads the server's today, shows the user id and banner,
     * and may open an ad dialog. Then, per course status, it sets the date label, visible range,
     * expiry card and purchase button, and finally marks the days with schemes. If getData() is
     * null, the first block's NullPointerException is swallowed, todayData keeps its old value and
     * only a toast with the response code appears.
     */
    public void showDateData(CalendarBean calendarBean) throws JSONException {
        try {
            // todayData is the server's current day in epoch milliseconds; below it becomes the
            // day, month and year that block taps on today.
            todayData = calendarBean.getData().getToday();
            riliWXNameID.setText("用户ID: " + calendarBean.getData().getUserName());
            ImageLoaderManager.loadTimeGif(this, calendarBean.getData().getBannerPic(), riliJumpIn);

        } catch (NullPointerException exception) {

        }

        // Jump types 1, 2 and 3 all open the same ad dialog, with the type passed on to decide
        // what a click does. Each response carrying such an ad shows the dialog again, and other
        // types only update jumpType and adId.
        if (calendarBean.getData() != null && calendarBean.getData().getAdvertisement() != null) {
            // This writes a static field of MainFragment, so the ad loaded here last is also the
            // value that class reads.
            MainFragment.jumpType = calendarBean.getData().getAdvertisement().getJumpType();
            adId = calendarBean.getData().getAdvertisement().getId();
            switch (calendarBean.getData().getAdvertisement().getJumpType()) {
                case 1:
                    abvertisementJumpInfo(this, calendarBean.getData().getAdvertisement().getJumpInfoJson(), calendarBean.getData().getAdvertisement().getJumpType(), calendarBean.getData().getAdvertisement().getBannerUrl());
                    break;
                case 2:
                    abvertisementJumpInfo(this, calendarBean.getData().getAdvertisement().getJumpInfoJson(), calendarBean.getData().getAdvertisement().getJumpType(), calendarBean.getData().getAdvertisement().getBannerUrl());
                    break;
                case 3:
                    abvertisementJumpInfo(this, calendarBean.getData().getAdvertisement().getJumpInfoJson(), calendarBean.getData().getAdvertisement().getJumpType(), calendarBean.getData().getAdvertisement().getBannerUrl());
                    break;
            }
        }

        // The server's today is converted to a calendar day here. Its day, month and year are what
        // the select listener uses to ignore taps on the current day.
        com.haibin.calendarview.Calendar cle = CalendarUtils.timestamp2Calendar(todayData);

        day = cle.getDay();
        month = cle.getMonth();
        year = cle.getYear();

        if (calendarBean.getData() != null) {
            // These limits bound the days the calendar lets the user reach, and each of statuses 0
            // to 3 applies them through setRange.
            com.haibin.calendarview.Calendar rangeStart = calendarBean.getData().getStartCalendar();
            calendarBean.getData().getExpriedCalendar();
            com.haibin.calendarview.Calendar rangeEnd = calendarBean.getData().getEndCalendar();

            stuCldTitle.setText(calendarBean.getData().getCourseName());//名字
            stuDayFinish.setText(calendarBean.getData().getStudyDays() + "");
            inCard.setText(calendarBean.getData().getClockInDays() + "");
            startDay.setText(calendarBean.getData().getStartDays() + "");


            com.haibin.calendarview.Calendar expriyCalender = CalendarUtils.timestamp2Calendar(calendarBean.getData().getExpireDay());
            com.haibin.calendarview.Calendar startCalendar = CalendarUtils.timestamp2Calendar(calendarBean.getData().getCourseBeginDay());

            com.haibin.calendarview.Calendar startCalendar2 = CalendarUtils.timestamp2Calendar(calendarBean.getData().getRecentCourseBeginDay());

            // Statuses 0 to 3 each set the date label and the range; any other status leaves both
            // as they were.
            switch (calendarBean.getData().getStatus()) {
                case 0:

                    // Status 0 shows the most recent course start date and leaves the expiry card
                    // and footer untouched.
                    stuCldDate.setText("最近开课日期" + startCalendar2.getYear() + "." + startCalendar2.getMonth() + "." + startCalendar2.getDay());
                    studyCalendar.setRange(rangeStart.getYear(), rangeStart.getMonth(), rangeStart.getDay(),
                            rangeEnd.getYear(), rangeEnd.getMonth(), rangeEnd.getDay());
                    break;
                case 1:
                    studyCalendar.setRange(rangeStart.getYear(), rangeStart.getMonth(), rangeStart.getDay(), rangeEnd.getYear(), rangeEnd.getMonth(), rangeEnd.getDay());
                    // Days left rounds down, then adds one. With 2.5 days between expiry and
                    // today: 216,000,000 ms /1000 is 216000 s, /86400 is 2, plus 1 gives 3 days
                    // shown. Equal timestamps give 1.
                    expriedDay = (int) ((calendarBean.getData().getExpireDay() - calendarBean.getData().getToday()) / 1000 / 86400);
                    expriedDay = expriedDay + 1;
                    Log.e("calender", expriedDay + "-天");
                    // In status 1 the expiry card appears at once, with no slide-in, whether or
                    // not lengThenKey is set.
                    if (calendarBean.getData().isShowExpiry()) {
                        expriyCardLayout.setVisibility(View.VISIBLE);
                        expriyDay.setText("您的课程还有" + expriedDay + "天到期");
                        fuBuyBtn.setText("立即续费");
                        isExpriy = true;
                        calenderFootLayout.setVisibility(View.VISIBLE);
                    } else {
                        isExpriy = false;
                        expriyCardLayout.setVisibility(View.GONE);
                        calenderFootLayout.setVisibility(View.GONE);
                    }
                    clsName.setText(calendarBean.getData().getCourseName());
                    riqiCard.setVisibility(View.VISIBLE);
                    riliData.setVisibility(View.VISIBLE);
                    studyCalendar.setRange(rangeStart.getYear(), rangeStart.getMonth(), rangeStart.getDay(), rangeEnd.getYear(), rangeEnd.getMonth(), rangeEnd.getDay());
                    // Status 1 labels the course start date.
                    stuCldDate.setText("开课日期" + startCalendar.getYear() + "." + startCalendar.getMonth() + "." + startCalendar.getDay());
                    break;
                case 2:

                    expriedDay = (int) ((calendarBean.getData().getExpireDay() - calendarBean.getData().getToday()) / 1000 / 86400);
                    expriedDay = expriedDay + 1;
                    Log.e("calender", expriedDay + "-天");
                    if (calendarBean.getData().isShowExpiry()) {
                        // showExpriy makes the card visible only when lengThenKey is set, but it
                        // runs the slide-in animation either way.
                        showExpriy();
                        calenderFootLayout.setVisibility(View.VISIBLE);
                        expriyDay.setText("您的课程还有" + expriedDay + "天到期");
                        fuBuyBtn.setText("立即续费");

                    } else {
                        expriyCardLayout.setVisibility(View.GONE);
                        calenderFootLayout.setVisibility(View.GONE);
                    }

                    clsName.setText(calendarBean.getData().getCourseName());
                    riqiCard.setVisibility(View.VISIBLE);
                    riliData.setVisibility(View.VISIBLE);
                    // Statuses 2 and 3 label the expiry date instead of a start date.
                    stuCldDate.setText("有效期至" + expriyCalender.getYear() + "." + expriyCalender.getMonth() + "." + expriyCalender.getDay());
                    studyCalendar.setRange(rangeStart.getYear(), rangeStart.getMonth(), rangeStart.getDay(),
                            rangeEnd.getYear(), rangeEnd.getMonth(), rangeEnd.getDay());

                    break;
                case 3:
                    clsName.setText(calendarBean.getData().getCourseName());
                    expriedDay = (int) ((calendarBean.getData().getExpireDay() - calendarBean.getData().getToday()) / 1000 / 86400);
                    expriedDay = expriedDay + 1;
                    Log.e("calender", expriedDay + "-天");
                    // For status 3 the footer text and button switch to the buy label. That label
                    // is what sends fu_buy_btn clicks down the purchase branch with source 5.
                    if (calendarBean.getData().isShowExpiry()) {
                        calenderFootLayout.setVisibility(View.VISIBLE);
                        showExpriy();

                        expriyDay.setText("课程已过期，购买后可继续学习");
                        fuBuyBtn.setText("立即购买");
                    } else {
                        calenderFootLayout.setVisibility(View.GONE);
                    }

                    // Replaces the start-days count set earlier with the expired label.
                    startDay.setText("已过期");
                    stuCldDate.setText("有效期至" + expriyCalender.getYear() + "." + expriyCalender.getMonth() + "." + expriyCalender.getDay());
                    // Here hasExpriy alone decides the fuGouBuy button, without the lengThenKey
                    // check that initView makes.
                    if (hasExpriy) {
                        fuGouBuy.setVisibility(View.VISIBLE);
                    } else {
                        fuGouBuy.setVisibility(View.GONE);
                    }
                    riqiCard.setVisibility(View.VISIBLE);
                    riliData.setVisibility(View.VISIBLE);
                    studyCalendar.setRange(rangeStart.getYear(), rangeStart.getMonth(), rangeStart.getDay(),
                            rangeEnd.getYear(), rangeEnd.getMonth(), rangeEnd.getDay());
                    break;
            }

            // For interest courses without the supplement flag, the invite card and the make-up
            // help texts are hidden, after the status switch has already shown riqiCard.
            if (PlayerActivity.isInerestPlay && !calendarBean.getData().isSupplement()) {//兴趣课使用
                riqiCard.setVisibility(View.GONE);
                helpTitle1.setVisibility(View.GONE);
                helpCenldar.setVisibility(View.GONE);
            }
            // Marks the days with their schemes; the select listener checks each day's scheme type
            // to decide whether a tap goes on.
            studyCalendar.setSchemeDate(calendarBean.getData().getCalenderWithScheme(this));
            if (scrollTimes == 1) {
                studyCalendar.scrollToCurrent();
                scrollTimes = scrollTimes + 1;
            }
        } else {
            Toast.makeText(this, "数据异常" + calendarBean.getCode(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 广告跳转页面
     *
     * @param activity
     * @param pageKeyJson json
     * @param type        跳转类型
     * @param url         图片链接
     */
    public void abvertisementJumpInfo(final Activity activity, HomeBean.DataBean.AdvertisementBean.JumpInfoJsonBean pageKeyJson, final int type, String
            url) {
        // Logs the ad show event with the adId of the last calendar response before the dialog
        // appears.
        inputLALogMsg(StudyCalendarActivity.this, "ad_calendar_show", getString(R.string.ad),
                getClass().getSimpleName(), adId + "", null);
        AdvertisingDialog advertisingDialog = new AdvertisingDialog(activity,
                url);
        advertisingDialog.setOnclickLinstener(new AdvertisingDialog.OnclickItem() {
            @Override
            public void selectOnClickItem(int position) {
                // Only position 1 acts. Type 2 opens the ad URL through an intent that carries
                // only that URL as data, type 1 does nothing, and type 3 opens the purchase page
                // or the invitation page.
                if (position == 1) {
                    if (type == 2) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(pageKeyJson.getUrl()));
                        activity.startActivity(intent);
                    } else if (type == 1) {

                    } else if (type == 3) {
                        // Page 1 opens the regular mall with the ad's page key and source 4, and
                        // only this path logs the click. Any other page opens InvitationActivity
                        // with the invite extra.
                        if (pageKeyJson.getPage() == 1) {
                            alertShowBug(pageKeyJson.getPageKey(), 4, false);//弹窗装备
                            inputLALogMsg(StudyCalendarActivity.this, "ad_calendar_click", getString(R.string.ad),
                                    StudyCalendarActivity.this.getClass().getSimpleName(), adId + "", null);
                        } else {
                            Class intentActivit = new InvitationActivity().getClass();
                            Intent intent = new Intent(StudyCalendarActivity.this, intentActivit);
                            intent.putExtra(getString(R.string.invite), getString(R.string.invite));
                            startActivity(intent);
                        }

                    }
                }
            }
        });
        advertisingDialog.show();
    }

    //显示到期卡片并从下方滑入
    private void showExpriy() {
        // The card becomes visible only when a page key exists; the animation below runs
        // regardless.
        if (!StringUtils.isEmpty(lengThenKey)) {
            expriyCardLayout.setVisibility(View.VISIBLE);
        }
        // Four values give keyframes at 0, 1/3, 2/3 and 1 of the 2000 ms run. The card therefore
        // slides up from 400 px below in about 667 ms and then holds at rest.
        ObjectAnimator animator = ObjectAnimator.ofFloat(expriyCardLayout, "TranslationY", 400f, 0f, 0f, 0f);
        animator.setDuration(2000);
        animator.start();
    }

    /**
     * Binds the views, attaches the presenter and reads the launch extras. The listeners'
     * callbacks read the interest flag, code and typeAd set here.
     */
    @Override
    protected void initView() {
        shows();
        ButterKnife.bind(this);
        presenterlmpl = new StudyCalendarPresenterlmpl();
        presenterlmpl.attachView(this);//初始化present
        Intent intent = getIntent();
        // With the guide requested, typeAd is 0 for every calendar load, and the guide overlay
        // stays until it is tapped.
        isShowYindao = intent.getBooleanExtra("isMakeStd", false);
        if (isShowYindao) {
            typeAd = 0;
            yinDaoLayout.setVisibility(View.VISIBLE);
        }
        // Writes the static flag that PlayerActivity holds; every branch in this class between
        // interest and regular requests reads it.
        PlayerActivity.isInerestPlay = intent.getBooleanExtra("isIneresnt", false);
        code = intent.getIntExtra("channelCode", 1);
        hasExpriy = intent.getBooleanExtra("hasExpriy", false);
        // The extra's key is a string resource, so the sender must use the same resource.
        lengThenKey = intent.getStringExtra(getString(R.string.ThenKey));
        if (hasExpriy && !StringUtils.isEmpty(lengThenKey)) {
            fuGouBuy.setVisibility(View.VISIBLE);
        } else {
            fuGouBuy.setVisibility(View.GONE);
        }
        // From here on, the lifecycle log events use this channel-specific name.
        logName = "study_calendar_" + code;
        // Failures while loading the avatar, name, status bar colour or saved user id are
        // swallowed so the screen still opens. showDateData later overwrites the id text with the
        // user name from the response.
        try {
            Glide.with(StudyCalendarActivity.this).load(Constants.WX_HEAD_IMG).into(riliWxHeadImg);
            riliWxName.setText(Constants.WX_NAME);
            setStatusTextColor(true);
            riliWXNameID.setText("用户ID: " + PreferencesUtils.getString(StudyCalendarActivity.this, "userId"));
        } catch (Exception exception) {

        }
        inputLALogMsg(StudyCalendarActivity.this, logName, "onCreate", getClass().getSimpleName(), "", null);
    }

    /**
     * Logs the restart and runs initListener again. This resets the make-up overlay to its loading
     * state and registers the listeners anew.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        inputLALogMsg(StudyCalendarActivity.this, logName, "onRestart", getClass().getSimpleName(), "", null);

        initListener();//操作

    }

    /**
     * Each lifecycle callback logs an event under logName with the callback's name as the second
     * argument.
     */
    @Override
    protected void onPause() {
        super.onPause();
        inputLALogMsg(StudyCalendarActivity.this, logName, "onPause", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputLALogMsg(StudyCalendarActivity.this, logName, "onDestroy", getClass().getSimpleName(), "", null);
    }

    /**
     * Handles the make-up result after buxue_btn has sent the request and shown the stuLoadimg
     * overlay. The confirm dialog is closed in both outcomes, and only code 1 counts as success.
     */
    public void CallBeckStudy(GetStudyBean getStudyBean) {
        buxueDialog.setVisibility(View.GONE);
        if (getStudyBean.getCode() == 1) {
            stu_load_img_av.setVisibility(View.GONE);
            stu_load_img_finish.setVisibility(View.VISIBLE);
            stu_load_text.setText("补学成功！");

            // Reloads the calendar data for the month of the selected day. The overlay is then
            // hidden after 800 ms and its spinner and text are reset. On failure it is hidden at
            // once and the server message is shown.
            com.haibin.calendarview.Calendar shown = studyCalendar.getSelectedCalendar();
            if (PlayerActivity.isInerestPlay) {
                presenterlmpl.initIneresntCanldarData(code, shown.getYear() + "", shown.getMonth() + "", StudyCalendarActivity.this, typeAd);
            } else {
                presenterlmpl.initCanldarData(shown.getYear() + "", shown.getMonth() + "", StudyCalendarActivity.this, typeAd);
            }
            // new Handler() binds to the calling thread's looper, so the reset runs on the thread
            // that delivered this result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stuLoadimg.setVisibility(View.GONE);
                    stu_load_img_av.setVisibility(View.VISIBLE);
                    stu_load_img_finish.setVisibility(View.GONE);
                    stu_load_text.setText("正在为您补学");

                }
            }, 800);
        } else {
            stuLoadimg.setVisibility(View.GONE);
            Toast.makeText(this, getStudyBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 1 by default and 0 when the guide was requested; it goes with every calendar load.
     */
    int typeAd = 1;


    /**
     * Maps each handled click to one action. The purchase buttons log through the presenter before
     * opening the purchase page.
     */
    @OnClick({R.id.std_beck, R.id.calendar_beck, R.id.calendar_next, R.id.stop_view, R.id.buxue_btn,
            R.id.yindao_layout, R.id.calendar_xinshou, R.id.fu_gou_buy, R.id.fu_buy_btn, R.id.riqi_card,
            2131296456, 2131297532})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Logs with type 1 and then opens the expiry mall with source 3. The log call sits
            // outside the try, so the page opens even if it throws.
            case R.id.fu_gou_buy:
                try {
                    presenterlmpl.postAlBB(StudyCalendarActivity.this, 1, code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                alertShowBug(lengThenKey, 3, true);//弹窗
                break;
            case R.id.riqi_card:
                // Opens InvitationActivity with the invite string as both the extra key and its
                // value.
                Class intentActivit = new InvitationActivity().getClass();
                Intent intent = new Intent(StudyCalendarActivity.this, intentActivit);
                intent.putExtra(getString(R.string.invite), getString(R.string.invite));
                startActivity(intent);
                break;
            case R.id.std_beck:
                finish();
                break;
            case R.id.calendar_beck:
                // The arrows page the calendar by one month, with animation.
                studyCalendar.scrollToPre(true);
                break;
            case R.id.calendar_next:
                studyCalendar.scrollToNext(true);
                break;
            case R.id.stop_view:
                buxueDialog.setVisibility(View.GONE);
                break;
            case R.id.buxue_btn:
                // Sends the make-up for the day the select listener stored in today and shows the
                // overlay that CallBeckStudy later hides. With no network only a toast appears,
                // and the confirm dialog stays open.
                if (NetUtils.isNetworkConnected(this)) {
                    if (PlayerActivity.isInerestPlay) {
                        presenterlmpl.InerestMakeStudy(code, today);
                    } else {
                        presenterlmpl.makeStudy(today, this);
                    }
                    stuLoadimg.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "网络无连接", Toast.LENGTH_SHORT).show();
                }

                break;
            // Tapping either the guide overlay or its close control dismisses the guide.
            case R.id.yindao_layout:
                yinDaoLayout.setVisibility(View.GONE);
                break;
            case R.id.calendar_xinshou:
                yinDaoLayout.setVisibility(View.GONE);
                break;
            case R.id.fu_buy_btn:
                // The branch follows the button text set by showDateData. The renewal label of
                // statuses 1 and 2 logs type 2 and opens the expiry mall with source 4. Otherwise,
                // as in status 3, it logs type 3 and uses source 5. Here a JSONException from the
                // log call skips the page.
                if (fuBuyBtn.getText().toString().equals("立即续费")) {
                    try {
                        presenterlmpl.postAlBB(StudyCalendarActivity.this, 2, code);
                        alertShowBug(lengThenKey, 4, true);//弹窗
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        presenterlmpl.postAlBB(StudyCalendarActivity.this, 3, code);//立即购买
                        alertShowBug(lengThenKey, 5, true);//弹窗
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Opens the purchase page for paryKey and routes its events; a null key does nothing. The
     * source argument is Gson JSON of a map from the source string resource to type, so type 4
     * gives that key mapped to 4, and type 0 gives an empty object. isExpriy picks the expiry-mall
     * or mall page.
     */
    public void alertShowBug(String paryKey, int type, boolean isExpriy) {
        if (paryKey != null) {
            String sourse = "";
            HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
            if (type != 0) {
                hashMap.put(getString(R.string.source), type);
            }
            sourse = new Gson().toJson(hashMap, hashMap.getClass());
            KkbPay.createPaymentWithPurchasePage(this, paryKey, isExpriy ? "expiry-mall" : "mall", Constants.APP_TOKEN, sourse, new BusinessCallback() {
                @Override
                public void call(String type, String json, final CompleteCallback callback) {
                    PayBean payBean = new Gson().fromJson(json, PayBean.class);
                    final int chancelCode = payBean.getChannelCode();
                    switch (type) {
                        case "QXMXLISTEN"://播放
                            // 页面埋点
                            isClass(chancelCode, "purchase_page100_trial lesson", "");
                            // The trial plays only when the raw json text contains listenId. It
                            // then opens PlayerActivity with that id as playurl, the channel code
                            // and the trial flag.
                            if (json.indexOf("listenId") != -1) {
                                //播放课程
                                int listenId = payBean.getListenId();
                                Log.e("listenId", listenId + "");
                                Intent intent = new Intent(StudyCalendarActivity.this, PlayerActivity.class);
                                intent.putExtra("playurl", listenId);
                                intent.putExtra("channelId", chancelCode);
                                intent.putExtra("isShiTong", true);
                                startActivity(intent);
                            }
                            break;
                        // Pay and buy clicks are logged only for channel codes 1 and 2, the only
                        // codes isClass logs.
                        case "QXMXPAYEVENT"://支付
                            Log.e("pay", "btn");
                            if (chancelCode == 1) {
                                Log.e("pay", "btn1");
                                isClass(chancelCode, "purchase_page100_pay", "");
                            } else if (chancelCode == 2) {
                                Log.e("pay", "btn2");
                                isClass(chancelCode, "purchase_page365_pay", "");
                            }
                            break;
                        case "QXMXBUY"://购买
                            if (chancelCode == 1) {
                                isClass(chancelCode, "purchase_page100_buy", "");
                            } else if (chancelCode == 2) {
                                isClass(chancelCode, "purchase_page365_buy", "");
                            }
                            break;
                        case "QXMXPAY"://支付结果
                            payBean.getUrl();
                            int status = payBean.getStatus();
                            int isShowAddress = payBean.getIsShowAddress();
                            payBean.getPhysicalName();
                            // Status 1 broadcasts result 3 when an address must be shown and
                            // result 1 otherwise. Status 2 broadcasts result 2, and any other
                            // status sends nothing.
                            if (status == 1) {//购买成功
                                if (isShowAddress == 1) {
                                    sendBroadcastPay(payBean, 3);
                                } else {
                                    sendBroadcastPay(payBean, 1);
                                }
                                Log.e("购买成功", status + "");
                                if (chancelCode == 1) {
                                    isClass(chancelCode, "purchase_page100_payment_sueccessful", "");
                                } else if (chancelCode == 2) {
                                    isClass(chancelCode, "purchase_page365_payment_sueccessful", "");
                                }

                            } else if (status == 2) {
                                sendBroadcastPay(payBean, 2);
                                Log.e("购买失败", status + "");
                                if (chancelCode == 1) {
                                    isClass(chancelCode, "purchase_page100_payment_failure", "");

                                } else if (chancelCode == 2) {
                                    isClass(chancelCode, "purchase_page365_payment_failure", "");
                                }
                            }

                            break;

                    }
                }
            }, new PayH5Activity().getClass());

        }
    }

    /**
     * Sends the h5isPay broadcast with isPay set to isWhichPay and the product name. Result 2 adds
     * buyFailed 2 and result 3 adds the address and exchange fields.
     */
    private void sendBroadcastPay(PayBean payBean, int isWhichPay) {
        Intent intent = new Intent();
        intent.setAction("h5isPay");
        intent.putExtra("isPay", isWhichPay);
        intent.putExtra("channelName", payBean.getPhysicalName());

        if (isWhichPay == 2) {
            intent.putExtra("payUrl", payBean.getUrl());
            intent.putExtra("buyFailed", 2);
        } else if (isWhichPay == 3) {
            intent.putExtra("addressId", payBean.getAddressId());
            intent.putExtra("addressType", payBean.getAddressType());
            intent.putExtra("courseType", payBean.getCourseType());
            intent.putExtra("exchangeCode", payBean.getExchangeCode());
        } else {
            intent.putExtra("payUrl", payBean.getUrl());
        }

        // payUrl and channelCode are set here for every result, so every broadcast carries both.
        intent.putExtra("payUrl", payBean.getUrl());
        intent.putExtra("channelCode", payBean.getChannelCode());

        sendBroadcast(intent);
    }

    /**
     * Logs methodMIn as the event with params, in the same way for channel codes 1 and 2; any
     * other code logs nothing.
     */
    public void isClass(int channelCode, String methodMIn, String params) {
        if (channelCode == 1) {
            //100 页面
            inputLALogMsg(StudyCalendarActivity.this, methodMIn, params,
                    getClass().getSimpleName(), "", null);

        } else if (channelCode == 2) {
            //365页面
            inputLALogMsg(StudyCalendarActivity.this, methodMIn, params,
                    getClass().getSimpleName(), "", null);

        }
    }


    /**
     * Acts on the make-up check by childCode. Code 1 opens the confirm dialog for the day select,
     * turned into text by WXEntryActivity.stampToDate. Codes 1001, 1003 and unknown codes toast,
     * unknown ones with the code appended. 1006 shows an info dialog, 1007 offers the invite page,
     * and 1010 does nothing.
     */
    public void getStudy(int childCode, GetStudyBean getStudyBean, long select, boolean isExpriy) {
        String calenderMsg = WXEntryActivity.stampToDate(select + "");
        switch (childCode) {
            case 1:
                buxueDialog.setVisibility(View.VISIBLE);
                // The isExpriy parameter, not the field, picks the message. True renders HTML with
                // two coloured, underlined phrases about the day's existing study record, and
                // false uses plain text.
                if (isExpriy) {

                    dialogMsg.setText(Html.fromHtml("当前日期已有<font color = '#899CFF'><u>学习记录</u></font>，确定消耗一张补学券，补上" + calenderMsg
                            + "的课程<font color = '#899CFF'><u>打卡记录吗</u></font>？"));

                } else {

                    dialogMsg.setText("您确定消耗一张补学券，补上" + calenderMsg + "的课程学习记录吗？");
                }
                break;
            case 1001:
                Toast.makeText(this, getStudyBean.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 1003:
                Toast.makeText(this, getStudyBean.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 1006:
                getShowDialog("温馨提示", getStudyBean.getMessage(), "知道了", false, false, 0);
                break;
            case 1010:
                break;
            case 1007:
                // flag 1 makes the dialog's button open InvitationActivity.
                getShowDialog("邀请得补学券", "您还没有可用的补学券，赶紧邀请好友购买课程，获取补学券吧～", "立即邀请", true, false, 1);
                break;
            default:
                Toast.makeText(this, getStudyBean.getMessage() + getStudyBean.getCode(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds and shows a CustomeDialog, with isShowCancle passed to setCancelable. With flag 1 any
     * reported button click opens InvitationActivity with the invite extra; with other flags the
     * click does nothing here.
     */
    private void getShowDialog(String title, String msg, String jumpString, boolean isShowCancle, boolean whichClass, final int flag) {
        new CustomeDialog.Builder(StudyCalendarActivity.this).setCancelable(isShowCancle).setMessage(msg).setTitle(title)
                .setConfirmText(jumpString)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog customeDialog, int whichOne) throws JSONException {
                        if (flag == 1) {
                            jumpnvitation();
                        }
                    }

                    private void jumpnvitation() {
                        Class intentActivit = new InvitationActivity().getClass();
                        Intent intent = new Intent(StudyCalendarActivity.this, intentActivit);
                        intent.putExtra(getString(R.string.invite), getString(R.string.invite));
                        startActivity(intent);
                    }
                })
                .show();
    }

}
