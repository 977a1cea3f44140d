/*
 * Drives the interest tab of ShowTabActivity under Robolectric against a test backend whose
 * per-user state TestState sets, then checks which activity each tap starts and with which extras.
 * Each test signs in first and then goes through openInterestTab, which waits for the home page's
 * interest button, taps it and waits for the "我的课程" heading. The helpers find and row locate a
 * course by its visible title: find searches the view tree depth first, and row climbs from the
 * match to the first ancestor holding the wanted id, so a tap lands on that course's own button
 * and not on another row's. Each ActivityController is paused, stopped and destroyed before the
 * next one opens or the test ends.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritra.meditation.activity.OneHundredActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.ShowTabActivity;
import com.syritra.meditation.activity.StudyCalendarActivity;
import com.syritra.meditation.activity.yogaYearCls.YogaYearActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.TestState;

/**
 * The interest tab (InterestFragment, page 1 of ShowTabActivity, opened by the home page's
 * interest button): my courses, recommendations, the group-buy card, the monitor prompt, and the
 * calendar and start buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeInterestTest {

    @Test
    public void interestTabListsMyCoursesAndRecommendationsAndLeadsOn() {
        // The token from HomeCardsTest.signInAgreed is kept so that the monitor clicks the server
        // counted for this user can be read back later.
        String token = HomeCardsTest.signInAgreed();
        ActivityController<ShowTabActivity> c = openInterestTab();
        Activity a = c.get();
        // texts gathers the texts of the whole window, and containsAll passes whatever their order
        // and whatever other texts the tab shows.
        assertTrue(AppRun.texts(a.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("我的课程", "瑜伽练习营", "为你推荐", "深度睡眠冥想")));

        // yoga is the first ancestor of the "瑜伽练习营" title that contains wait_btn, so the lookups
        // on it below stay inside that course's row.
        View yoga = row(a, "瑜伽练习营", R.id.wait_btn);
        yoga.findViewById(R.id.wait_btn).performClick();
        // nextStarted waits up to 2000 ms for the intent of the next activity started; the asserts
        // then read its component and extras.
        Intent start = AppRun.nextStarted(2000);
        assertEquals(YogaYearActivity.class.getName(), start.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing channelCode fails against the expected 4 instead
        // of passing.
        assertEquals(4, start.getIntExtra("channelCode", 0));
        // The key is read from the string resource title_name, so the check follows whatever key
        // the app's resources define.
        assertEquals("瑜伽练习营", start.getStringExtra(a.getString(R.string.title_name)));

        // The same row's xx_liqi_layout is tapped next, and its intent must carry the same
        // channelCode 4 as the start button's.
        yoga.findViewById(R.id.xx_liqi_layout).performClick();
        Intent calendar = AppRun.nextStarted(2000);
        assertEquals(StudyCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // The default of false makes a missing isIneresnt extra fail the check.
        assertTrue(calendar.getBooleanExtra("isIneresnt", false));
        assertEquals(4, calendar.getIntExtra("channelCode", 0));

        // The monitor prompt: "already added" is reported to the server and the prompt goes.
        assertTrue(yoga.findViewById(R.id.monitor_layout).isShown());
        // Tapping already_monitor_btn must reach the server before the prompt goes, hence the wait
        // on the server-side count.
        yoga.findViewById(R.id.already_monitor_btn).performClick();
        // Comparing through Integer.valueOf(1).equals keeps a null count from throwing while
        // waitUntil polls for up to 3000 ms.
        assertTrue(AppRun.waitUntil(() -> Integer.valueOf(1).equals(TestState.monitorClicks(token, 4)), 3000));
        // The row is found afresh from the window instead of reusing yoga, so the check reads
        // whatever view now shows that course.
        assertFalse(row(a, "瑜伽练习营", R.id.monitor_layout).findViewById(R.id.monitor_layout).isShown());

        // The recommended course's bg_item is expected to lead to the PayH5Activity page.
        row(a, "深度睡眠冥想", R.id.bg_item).findViewById(R.id.bg_item).performClick();
        Intent buy = AppRun.nextStarted(2000);
        assertEquals(PayH5Activity.class.getName(), buy.getComponent().getClassName());
        c.pause().stop().destroy();
    }

    @Test
    public void heldCourseCardFollowsItsState() {
        // The plain signIn is used here, unlike the first test's signInAgreed.
        String token = AppRun.signIn();
        long now = System.currentTimeMillis();
        // The group's deadline lies 6000 ms ahead and its last argument shows as "差2人"; a
        // countdown of at most six seconds is why only the prefix "00:00:0" of the timer is
        // checked.
        TestState.groupBuy(token, 3, now + 6000L, 2);
        ActivityController<ShowTabActivity> c = openInterestTab();
        Activity a = c.get();
        View group = row(a, "深度睡眠冥想", R.id.ping_layout);
        assertTrue(group.findViewById(R.id.ping_layout).isShown());
        assertEquals("差2人", ((TextView) group.findViewById(R.id.cha_num)).getText().toString());
        // A prefix check tolerates the seconds that pass between setup and this read.
        assertTrue(((TextView) group.findViewById(R.id.time_ping)).getText().toString().startsWith("00:00:0"));
        // At the deadline the tab reloads the card, and the server has closed the group by then.
        Activity tab = a;
        // The 15000 ms wait leaves ample time past the 6000 ms deadline for the reload.
        assertTrue("the card reloads at the deadline", AppRun.waitUntil(() ->
                !row(tab, "深度睡眠冥想", R.id.ping_layout).findViewById(R.id.ping_layout).isShown(), 15000));
        c.pause().stop().destroy();

        // Bought, starting in three days: the start button tells when the course opens.
        TestState.hold(token, 3, now + 3 * 24 * 3600 * 1000L, now + 30 * 24 * 3600 * 1000L, false);
        // A fresh controller makes the tab load the newly set hold state.
        c = openInterestTab();
        a = c.get();
        row(a, "深度睡眠冥想", R.id.wait_btn).findViewById(R.id.wait_btn).performClick();
        // wait_layout_xx is looked up on the whole activity, not on the course row.
        View wait = a.findViewById(R.id.wait_layout_xx);
        assertTrue(wait.isShown());
        assertTrue(((TextView) wait.findViewById(R.id.show_dialog_msg)).getText().toString().contains("正式开课"));
        c.pause().stop().destroy();

        // Started: the start button opens the course's lesson list.
        TestState.hold(token, 3, now - 24 * 3600 * 1000L, now + 20 * 24 * 3600 * 1000L, false);
        c = openInterestTab();
        row(c.get(), "深度睡眠冥想", R.id.wait_btn).findViewById(R.id.wait_btn).performClick();
        Intent list = AppRun.nextStarted(2000);
        assertEquals(OneHundredActivity.class.getName(), list.getComponent().getClassName());
        // The channel id sits under the channelId string resource key and must be 3, the course
        // held above.
        assertEquals(3, list.getIntExtra(c.get().getString(R.string.channelId), 0));
        assertTrue(list.getBooleanExtra("isIneresnt", false));
        c.pause().stop().destroy();
        // The lesson list is built from the very intent the tap produced, so it runs with the
        // extras the tab set.
        ActivityController<OneHundredActivity> lessons = Robolectric.buildActivity(OneHundredActivity.class, list).setup();
        assertTrue(AppRun.waitUntil(() -> find(lessons.get().getWindow().getDecorView(), "睡前放松") != null, 5000));
        lessons.pause().stop().destroy();
    }

    /**
     * Returns the controller with the interest tab already showing; callers must destroy it.
     */
    static ActivityController<ShowTabActivity> openInterestTab() {
        // setup runs the activity through create, start and resume before the button is looked
        // for.
        ActivityController<ShowTabActivity> c = Robolectric.buildActivity(ShowTabActivity.class,
                new Intent(AppRun.app(), ShowTabActivity.class)).setup();
        Activity a = c.get();
        // The interest button may appear only after loading, so its visibility is polled for up to
        // 10000 ms before the tap.
        assertTrue("interest button", AppRun.waitUntil(() -> PlayerRun.shown(a, R.id.main_xx_btn), 10000));
        a.findViewById(R.id.main_xx_btn).performClick();
        // The "我的课程" heading is taken as the sign that the interest tab has loaded; tests rely on
        // it before looking for rows.
        assertTrue("interest tab", AppRun.waitUntil(() -> AppRun.texts(a.getWindow().getDecorView()).contains("我的课程"), 10000));
        return c;
    }

    /** The nearest ancestor of the text's view that holds a view with the id. */
    static View row(Activity a, String text, int id) {
        // Only a shown TextView whose whole text equals the argument counts, and the first match
        // in tree order wins.
        View v = find(a.getWindow().getDecorView(), text);
        // The failure message is the text that was not found.
        assertNotNull(text, v);
        // findViewById also matches the view itself; the loop requires that some ancestor holds
        // the id, since it never stops otherwise.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        // Callers either click the returned ancestor or look up the id inside it again.
        return v;
    }

    /**
     * Pre-order depth-first search returning the first shown TextView, buttons included, whose
     * text equals the argument exactly.
     */
    static View find(View v, String text) {
        // isShown also requires every ancestor to be visible, so hidden copies of the same text,
        // such as in other pager pages, are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means no shown view carries the text; callers either wait for a non-null result or
        // assert on it.
        return null;
    }
}
