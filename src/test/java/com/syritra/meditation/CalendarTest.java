/*
 * Runs StudyCalendarActivity against the test backend, with the JVM's default zone forced to GMT+8
 * for each test and restored afterwards. Test data is seeded through TestState relative to the
 * month before the current one. Most tests go back one month with calendar_beck and then tap dates
 * through real touch events, which tapDay places from the header's year and month. One test skips
 * the UI and feeds a hand-built server response straight to CalendarBean to check each day's mark.
 * Results are checked both on screen and in TestState.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.StudyCalendarActivity;
import com.syritra.meditation.entry.CalendarBean;
import com.syritra.meditation.utils.ApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import server.TestState;

/**
 * The study calendar: the month with each day's mark, month paging, and the make-up study
 * of a missed day with a make-up ticket, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Both the test's day arithmetic and the app's reading of days use this zone, so the 10th of a
     * month means the same midnight on both sides.
     */
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08");
    private TimeZone deviceZone;

    /**
     * Saved before changing so that restore can put back whatever default the JVM had, keeping
     * other test classes unaffected.
     */
    @Before
    public void chinaTime() {
        // The app reads days in GMT+8 (and sets that zone itself); the device is in China.
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(ZONE);
    }

    @After
    public void restore() {
        TimeZone.setDefault(deviceZone);
        // A static flag survives between tests in the same JVM, so it is reset to false here.
        PlayerActivity.isInerestPlay = false;
    }

    /** Midnight (GMT+8) of a day of the month before this one. */
    static long dayOfLastMonth(int day) {
        // Example: on 15 May, add gives 15 April, and setting day 13 gives 13 April 00:00 GMT+8.
        // Setting the day after the add also covers a month-end start such as 31 March, which add
        // clamps to February.
        Calendar c = Calendar.getInstance(ZONE);
        c.add(Calendar.MONTH, -1);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), day, 0, 0, 0);
        // set(year, month, day, h, m, s) keeps the current milliseconds, so they are cleared for
        // an exact midnight.
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Taps the day of the month the calendar shows, as a finger would. */
    static void tapDay(StudyCalendarActivity a, int day) {
        // The month grid is taken as child 1 of the calendar view; the tap coordinates below are
        // relative to it.
        View month = ((ViewGroup) a.findViewById(R.id.study_calendar)).getChildAt(1);
        Calendar c = Calendar.getInstance(ZONE);
        c.clear();
        // The header reads like "2024年3月": the part before 年 is the year and the part after it,
        // without 月, is the 1-based month.
        c.set(Calendar.YEAR, Integer.parseInt(text(a, R.id.calender_year_month).split("年")[0]));
        c.set(Calendar.MONTH, Integer.parseInt(text(a, R.id.calender_year_month).split("年")[1].replace("月", "")) - 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The grid starts on Sunday. index is the cell counted from the top-left: the blank cells
        // before day 1 plus day − 1. A month starting on Wednesday (DAY_OF_WEEK 4) gives offset 3,
        // so day 13 is index 15: row 2, column 1.
        int index = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // Ceiling of (offset + days in month) / 7. With offset 3 and 31 days, (3 + 31 + 6) / 7 = 5
        // rows, so each row is a fifth of the grid's height.
        int rows = (c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        // x and y are the centre of the cell, so the tap lands inside it whatever the grid's size.
        float x = (index % 7 + 0.5f) * month.getWidth() / 7f;
        float y = (index / 7 + 0.5f) * month.getHeight() / (float) rows;
        long now = SystemClock.uptimeMillis();
        // A down event followed by an up event at the same point 50 ms later is what the calendar
        // treats as a click on a day.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void calendarPagesToLastMonthAndMakesUpAMissedDayWithATicket() {
        String token = AppRun.signIn();
        // First login 45 days ago; the screen's 46 below counts today as well.
        TestState.firstLogin(token, 45);
        TestState.studyDay(token, 0, dayOfLastMonth(10), 101, false, false);
        TestState.studyDay(token, 0, dayOfLastMonth(11), 102, true, false);
        TestState.studyDay(token, 0, dayOfLastMonth(12), 0, false, true);

        // As MainFragment opens it for the 100-day course.
        Intent intent = new Intent(AppRun.app(), StudyCalendarActivity.class)
                .putExtra("hasExpriy", false).putExtra("channelCode", 1)
                .putExtra(AppRun.app().getString(R.string.ThenKey), "qxmx-100-renew");
        StudyCalendarActivity a = AppRun.launch(intent);
        // Three days with a study record are expected; the wait also ensures the month has loaded
        // before anything else is read.
        assertTrue(AppRun.waitUntil(() -> "3".equals(text(a, R.id.stu_day_finish)), 10000));
        assertEquals("百日冥想课", text(a, R.id.stu_cld_title));
        assertEquals("1", text(a, R.id.incard_day));
        assertEquals("46", text(a, R.id.start_stu_day));

        Calendar last = Calendar.getInstance(ZONE);
        last.add(Calendar.MONTH, -1);
        String lastMonth = last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月";
        a.findViewById(R.id.calendar_beck).performClick();
        // Paging loads the other month from the server, so real time passes before the header is
        // read.
        AppRun.idle(1500);
        assertEquals(lastMonth, text(a, R.id.calender_year_month));

        // A clocked-in or made-up day offers nothing; a missed day asks to spend a ticket.
        tapDay(a, 11);
        tapDay(a, 12);
        AppRun.idle(1000);
        // One check covers both taps, on the 11th and the 12th: neither one opened the make-up
        // dialog.
        assertEquals(View.GONE, a.findViewById(R.id.buxue_dialog).getVisibility());
        // The 13th has no record in the seeded data, so it counts as a missed day.
        tapDay(a, 13);
        assertTrue(AppRun.waitUntil(() -> a.findViewById(R.id.buxue_dialog).getVisibility() == View.VISIBLE, 5000));
        assertTrue(text(a, R.id.dialog_msg), text(a, R.id.dialog_msg).startsWith("您确定消耗一张补学券"));

        a.findViewById(R.id.buxue_btn).performClick();
        // The loading overlay is checked synchronously, right after the tap, before any reply
        // arrives.
        assertEquals(View.VISIBLE, a.findViewById(R.id.stu_load_img).getVisibility());
        assertTrue("the overlay says it is done", AppRun.waitUntil(() -> "补学成功！".equals(text(a, R.id.stu_load_text))
                && a.findViewById(R.id.stu_load_img_finish).getVisibility() == View.VISIBLE, 5000));
        // The calendar reloads the month: four study days, and the made-up day now offers nothing.
        assertTrue(AppRun.waitUntil(() -> "4".equals(text(a, R.id.stu_day_finish))
                && a.findViewById(R.id.stu_load_img).getVisibility() == View.GONE, 5000));
        assertTrue(TestState.madeUp(token, 0, dayOfLastMonth(13)));
        // Spending the ticket brings the user's usable tickets to zero.
        assertEquals(0, TestState.usableTickets(token));
        assertEquals(lastMonth, text(a, R.id.calender_year_month));
        AppRun.idle(1000);
        tapDay(a, 13);
        AppRun.idle(1000);
        // The same cell, now made up, must no longer offer a make-up.
        assertFalse(a.findViewById(R.id.buxue_dialog).getVisibility() == View.VISIBLE);
        a.finish();
    }

    /** A token the server no longer knows sends the user to log in, and the calendar does not crash. */
    @Test
    public void anUnknownTokenLogsInAgainWithoutACrash() {
        AppRun.signIn();
        // Replaces only the in-memory token; the server still holds the real one from signIn.
        Constants.APP_TOKEN = "tk-no-longer-valid";
        List<Throwable> crashes = new ArrayList<>();
        // RxJava passes errors it cannot deliver, such as a reply arriving after the screen is
        // gone, to this handler instead of throwing them on a thread; collecting them makes such a
        // crash visible as a failed assertion.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            StudyCalendarActivity a = AppRun.launch(new Intent(AppRun.app(), StudyCalendarActivity.class).putExtra("channelCode", 1));
            assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(5000).getComponent().getClassName());
            AppRun.idle(500);
            assertEquals(new ArrayList<Throwable>(), crashes);
            a.finish();
        } finally {
            // A null handler restores RxJava's default behaviour for later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** The mark each day of a month gets from the server's calendar: a type per study state, today by status. */
    @Test
    public void dayMarksFollowEachDaysState() {
        // Timestamp.valueOf reads the text in the default zone, which @Before set to GMT+8, so
        // first is 1 March 2024 00:00 there.
        long first = Timestamp.valueOf("2024-03-01 00:00:00").getTime();
        // With day(first, n) meaning 1 March plus n days: the course runs from 3 March (n = 2) to
        // 10 April (n = 40), and today is 10 March (n = 9). The records are 4 March (studied), 5
        // March (clocked in) and 6 March (clocked in and made up). STATUS is filled in below, once
        // with 2 and once with 3.
        String json = "{\"code\":1,\"data\":{\"channelCode\":1,\"courseBeginDay\":" + day(first, 2)
                + ",\"expireDay\":" + day(first, 40) + ",\"today\":" + day(first, 9) + ",\"curMonthFirstDay\":" + first
                + ",\"allStartEndDays\":[{\"channelCode\":1,\"start\":" + day(first, 2) + ",\"end\":" + day(first, 40) + "}]"
                + ",\"studyPeriods\":[{\"start\":" + day(first, 2) + ",\"end\":" + day(first, 40) + "}]"
                + ",\"studyRecord\":[{\"day\":" + day(first, 3) + "},{\"day\":" + day(first, 4) + ",\"clockedIn\":true}"
                + ",{\"day\":" + day(first, 5) + ",\"clockedIn\":true,\"supplementary\":true}],\"status\":STATUS}}";
        Map<String, com.haibin.calendarview.Calendar> marks = new Gson()
                .fromJson(json.replace("STATUS", "2"), CalendarBean.class)
                .getData().getCalenderWithScheme(AppRun.app());
        // Keys are yyyyMMdd; days before the course begins get no mark at all.
        assertFalse("before the course starts", marks.containsKey("20240302"));
        assertEquals("unpunch", marks.get("20240303").getSchemeType());
        // The begin day carries the 开始 scheme with the "both" suffix, separated by #split#.
        assertEquals("开始#split#both", marks.get("20240303").getScheme());
        assertEquals("study", marks.get("20240304").getSchemeType());
        assertEquals("punch", marks.get("20240305").getSchemeType());
        assertEquals("repairPunch", marks.get("20240306").getSchemeType());
        // 7 March, with no record, is marked the same way as the unstudied start day.
        assertEquals("missed", "unpunch", marks.get("20240307").getSchemeType());
        // With status 2, today itself gets the plain unpunch mark.
        assertEquals("unpunch", marks.get("20240310").getSchemeType());
        assertFalse("after today", marks.containsKey("20240311"));
        // The end day is marked even though it falls after today, while the other future days are
        // not.
        assertEquals("结束#split#side", marks.get("20240410").getScheme());
        com.haibin.calendarview.Calendar today = new Gson()
                .fromJson(json.replace("STATUS", "3"), CalendarBean.class)
                .getData().getCalenderWithScheme(AppRun.app()).get("20240310");
        // Status 3 changes only today's mark, to type "tiday" and the 学习 scheme.
        assertEquals("tiday", today.getSchemeType());
        assertEquals("学习#split#day", today.getScheme());
    }

    /**
     * Adds n whole days in milliseconds to first.
     */
    private static long day(long first, int n) {
        return first + n * TestState.DAY;
    }

    /**
     * Make-up study is offered for a missed or unclocked day in the study window, which starts on
     * the first login; with no ticket left the calendar invites friends to earn one instead.
     */
    @Test
    public void makeUpNeedsADayInTheWindowAndATicket() {
        String token = AppRun.signIn();
        // The first login is set the number of whole days between the 12th of last month and today
        // back, so the study window opens on that 12th.
        TestState.firstLogin(token, (int) ((TestState.daysAgo(0) - dayOfLastMonth(12)) / TestState.DAY));
        TestState.studyDay(token, 0, dayOfLastMonth(14), 101, false, false);
        StudyCalendarActivity a = AppRun.launch(new Intent(AppRun.app(), StudyCalendarActivity.class).putExtra("channelCode", 1));
        assertTrue(AppRun.waitUntil(() -> "1".equals(text(a, R.id.stu_day_finish)), 10000));
        a.findViewById(R.id.calendar_beck).performClick();
        AppRun.idle(1500);

        tapDay(a, 11);
        AppRun.idle(1000);
        assertEquals("before the first login", View.GONE, a.findViewById(R.id.buxue_dialog).getVisibility());
        // The server itself also answers 1003 for a make-up before the window starts, so the check
        // does not rest on the UI alone.
        assertEquals("the server refuses it too", 1003, ApiManager.getInstance().GetIRetrofit()
                .getStudyBean(token, "", dayOfLastMonth(11)).blockingFirst().getCode());

        tapDay(a, 14);
        assertTrue(AppRun.waitUntil(() -> a.findViewById(R.id.buxue_dialog).getVisibility() == View.VISIBLE, 5000));
        // The 14th has a study record but no clock-in, so the dialog offers to clock it in rather
        // than spend a ticket.
        assertTrue("a studied day can still be clocked in", text(a, R.id.dialog_msg).startsWith("当前日期已有学习记录"));
        // stop_view closes the dialog without acting, leaving the ticket for the 13th.
        a.findViewById(R.id.stop_view).performClick();

        tapDay(a, 13);
        assertTrue(AppRun.waitUntil(() -> a.findViewById(R.id.buxue_dialog).getVisibility() == View.VISIBLE, 5000));
        a.findViewById(R.id.buxue_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> TestState.madeUp(token, 0, dayOfLastMonth(13))
                && a.findViewById(R.id.stu_load_img).getVisibility() == View.GONE, 5000));

        // The ticket is gone after the 13th, so tapping the missed 15th shows a separate invite
        // dialog instead of the make-up panel.
        tapDay(a, 15);
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, a.findViewById(R.id.buxue_dialog).getVisibility());
        assertEquals("邀请得补学券", ((TextView) invite.findViewById(R.id.txt_title)).getText().toString());
        invite.findViewById(R.id.btn_confirm).performClick();
        Intent next = AppRun.nextStarted(2000);
        assertEquals(InvitationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("invite", next.getStringExtra("invite"));
        a.finish();
    }

    /** The interest variant keeps its own study record and makes up through the interest endpoints. */
    @Test
    public void interestCalendarMakesUpOnItsOwnRecord() {
        String token = AppRun.signIn();
        TestState.firstLogin(token, 45);
        // The seeded record is under channel 4, not channel 0, so the count below can only come
        // from the interest course's own record.
        TestState.studyDay(token, 4, dayOfLastMonth(10), 411, false, false);
        // As the interest course card opens it.
        StudyCalendarActivity a = AppRun.launch(new Intent(AppRun.app(), StudyCalendarActivity.class)
                .putExtra("isIneresnt", true).putExtra("hasExpriy", false).putExtra("lengThenKey", "qxmx-yoga")
                .putExtra("channelCode", 4));
        assertTrue(AppRun.waitUntil(() -> "1".equals(text(a, R.id.stu_day_finish)), 10000));
        assertEquals("瑜伽练习营", text(a, R.id.stu_cld_title));
        a.findViewById(R.id.calendar_beck).performClick();
        AppRun.idle(1500);
        tapDay(a, 13);
        assertTrue(AppRun.waitUntil(() -> a.findViewById(R.id.buxue_dialog).getVisibility() == View.VISIBLE, 5000));
        a.findViewById(R.id.buxue_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> "2".equals(text(a, R.id.stu_day_finish)), 5000));
        assertTrue(TestState.madeUp(token, 4, dayOfLastMonth(13)));
        // The make-up was written to channel 4 only; channel 0's record for the same day is
        // untouched.
        assertFalse(TestState.madeUp(token, 0, dayOfLastMonth(13)));
        a.finish();
    }

    /**
     * Opened from the make-up ticket list for a course that is about to end: the guide, then the
     * invite card, and the expiry card whose renewal opens the renewal mall.
     */
    @Test
    public void guideInviteAndRenewal() {
        // Signs in with whatever HomeCardsTest.signInAgreed sets up, not just a plain signIn.
        String token = HomeCardsTest.signInAgreed();
        // The renewable course expires 10 days from now.
        TestState.holdsRenewable(token, 1, TestState.daysAgo(-10));
        StudyCalendarActivity a = AppRun.launch(new Intent(AppRun.app(), StudyCalendarActivity.class)
                .putExtra("isMakeStd", true).putExtra("lengThenKey", "qxmx-100-renew").putExtra("hasExpriy", true)
                .putExtra("channelCode", 1));
        // Opened with isMakeStd, the guide overlay is already showing when the activity starts,
        // before any reply arrives.
        assertEquals(View.VISIBLE, a.findViewById(R.id.yindao_layout).getVisibility());
        a.findViewById(R.id.calendar_xinshou).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.yindao_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fu_gou_buy).getVisibility());
        assertTrue(AppRun.waitUntil(() -> a.findViewById(R.id.expiry_card_layout).getVisibility() == View.VISIBLE, 10000));
        // With the expiry 10 days ahead, the card reports 11 days.
        assertEquals("您的课程还有11天到期", text(a, R.id.expiry_day_text));

        a.findViewById(R.id.riqi_card).performClick();
        Intent invite = AppRun.nextStarted(2000);
        assertEquals(InvitationActivity.class.getName(), invite.getComponent().getClassName());

        a.findViewById(R.id.fu_buy_btn).performClick();
        Intent mall = AppRun.nextStarted(2000);
        assertEquals(PayH5Activity.class.getName(), mall.getComponent().getClassName());
        // The renewal mall's page key is the lengThenKey extra passed in, carried into the mall
        // address.
        assertTrue(String.valueOf(mall.getExtras()), String.valueOf(mall.getExtras()).contains("expiry-mall?pageKey=qxmx-100-renew"));
        a.finish();
    }
}
