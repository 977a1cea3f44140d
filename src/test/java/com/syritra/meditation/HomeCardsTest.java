/*
 * Checks the home page of ShowTabActivity under Robolectric, opened directly with a signed-in
 * user. One test covers the sale cards, recommended lesson, unread dot, advert dialog and
 * first-run guide. Another moves the user's course through states with TestState and reloads the
 * page after each to check which card shows and where start studying leads. A third checks that
 * the server's A/B route switches the year card's buy button from the purchase page to the tabs in
 * test mode. The open helper builds and waits for the page; reload pauses and resumes it and waits
 * for a given card.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.text;
import static com.syritra.meditation.PlayerRun.click;
import static com.syritra.meditation.PlayerRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.meditation.activity.OneHundredActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.ShowTabActivity;
import com.syritra.meditation.activity.TabActivity;
import com.syritra.meditation.activity.WebActivity;
import com.syritra.meditation.app.ThirdSdkInitUtil;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.utils.AdvertisingDialog;
import com.syritra.meditation.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.TestState;

/**
 * Home (MainFragment in ShowTabActivity, opened as SplashActivity opens it for a signed-in user):
 * the course cards by course state, the recommended lesson, the ad dialog, the unread dot, the
 * first-run guide and start studying.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    /**
     * Kept as a long so products such as 100 * 24 * HOUR, about 8.64 billion, do not overflow int
     * arithmetic.
     */
    private static final long HOUR = 3600 * 1000L;

    @Test
    public void homeShowsSaleCardsRecommendationAdUnreadDotAndGuide() {
        String token = AppRun.signIn();
        // The unread message is created before the page opens so the first load already shows the
        // dot.
        TestState.unreadMessage(token);
        ActivityController<ShowTabActivity> home = open();
        Activity a = home.get();
        assertEquals("百日冥想课", text(a, R.id.home_100_title));
        assertEquals("365冥想年卡", text(a, R.id.home_365_title));
        assertEquals("睡前扫描", text(a, R.id.today_name));
        assertTrue("unread dot", AppRun.waitUntil(() -> shown(a, R.id.small_red), 5000));

        // The day's first visit fetches again with the ad; its picture opens the ad's page.
        assertTrue("ad dialog", AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AdvertisingDialog, 8000));
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.image).performClick();
        Intent page = AppRun.nextStarted(2000);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("WEB_URL").contains("articleId=welcome"));

        click(a, R.id.into_play);
        Intent player = AppRun.nextStarted(2000);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the recommended lesson as a serializable extra.
        assertNotNull(player.getSerializableExtra(a.getString(R.string.recommendBean)));

        // The guide: calendar, then course, then interest; closing the last step ends it for good.
        assertTrue(shown(a, R.id.cld_layout));
        click(a, R.id.cld_layout);
        click(a, R.id.ctr_layout);
        assertTrue(shown(a, R.id.inerest_layout));
        click(a, R.id.inerest_layout);
        assertFalse(shown(a, R.id.inerest_layout));
        // The stored default is true, so reading false proves the guide wrote the flag when
        // closed.
        assertFalse(PreferencesUtils.getBoolean(a, "xinshouViewFlag", true));
        // Drives the activity through the rest of its lifecycle so it does not outlive the test.
        home.pause().stop().destroy();
    }

    @Test
    public void cardFollowsCourseStateAndStartStudyingPicksTheCourse() {
        String token = AppRun.signIn();
        ActivityController<ShowTabActivity> home = open();
        Activity a = home.get();
        assertTrue(shown(a, R.id.home_100) && shown(a, R.id.home_365));
        long now = System.currentTimeMillis();

        // The course starts in three days, so the page shows the bought-but-not-started card in
        // place of the sale card.
        TestState.hold(token, 1, now + 3 * 24 * HOUR, now + 100 * 24 * HOUR, false);
        reload(home, R.id.home_buy2_100_365_1);
        assertEquals("百日冥想课", text(a, R.id.buy_100_365_title));
        assertFalse(shown(a, R.id.home_100));

        // A start two hours away switches to the countdown card; elapsed time makes it read
        // 01:59:59 or less, which the pattern accepts as hours 00 or 01.
        TestState.hold(token, 1, now + 2 * HOUR, now + 100 * 24 * HOUR, false);
        reload(home, R.id.home_buy2);
        assertTrue("countdown", AppRun.waitUntil(() -> text(a, R.id.home_buy2_time100).matches("0[01]:\\d\\d:\\d\\d"), 3000));

        // A course that started a day ago and runs for 99 more days shows the studying card, and
        // the year card stays on sale.
        TestState.hold(token, 1, now - 24 * HOUR, now + 99 * 24 * HOUR, false);
        reload(home, R.id.home_buy);
        assertEquals("今日未完成学习", text(a, R.id.home_buy_finish));
        assertTrue("365 still for sale", shown(a, R.id.home_365) && shown(a, R.id.start_std));
        click(a, R.id.start_std);
        Intent study = AppRun.nextStarted(2000);
        assertEquals(OneHundredActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(1, study.getIntExtra(a.getString(R.string.channelId), 0));
        // Start studying opens the hundred-day screen for course 1 and category 101.
        assertEquals(101, study.getIntExtra(a.getString(R.string.categoryId), 0));

        // Ended twenty days ago; with the last flag true the page offers the lengthen card.
        TestState.hold(token, 1, now - 120 * 24 * HOUR, now - 20 * 24 * HOUR, true);
        reload(home, R.id.lengthen_card);
        assertEquals("百日冥想课", text(a, R.id.lengthen_card_name));

        // The same dates with the flag false show the expired text and no start button.
        TestState.hold(token, 1, now - 120 * 24 * HOUR, now - 20 * 24 * HOUR, false);
        reload(home, R.id.home_buy);
        assertEquals("您的课程已过期", text(a, R.id.home_buy_finish));
        assertFalse(shown(a, R.id.start_std));

        // Releasing course 1 first leaves the year course as the only one held, so the studying
        // card shows its title.
        TestState.release(token);
        TestState.hold(token, 2, now - 24 * HOUR, now + 300 * 24 * HOUR, false);
        home.pause().resume();
        assertTrue(AppRun.waitUntil(() -> shown(a, R.id.home_buy) && text(a, R.id.home_bug_title).equals("365冥想年卡"), 5000));
        AppRun.idle(1000); // the page drops a second tap on the same button within a second
        click(a, R.id.start_std);
        // For the year course, start studying leads to the tabs instead of the hundred-day screen.
        assertEquals(TabActivity.class.getName(), AppRun.nextStarted(2000).getComponent().getClassName());
        home.pause().stop().destroy();
    }

    @Test
    public void abRouteTwoOpensTheYearTabsInTestModeAndRouteOneThePurchasePage() {
        String token = signInAgreed();
        ActivityController<ShowTabActivity> home = open();
        Activity a = home.get();
        click(a, R.id.home_365_buy);
        Intent buy = AppRun.nextStarted(2000);
        // With the default route the year card's buy button opens the purchase page.
        assertEquals(PayH5Activity.class.getName(), buy.getComponent().getClassName());

        TestState.abTestRoute(token, 2);
        home.pause().resume();
        // The route is read from the server on reload and kept in a static field of MainFragment,
        // which the test polls.
        assertTrue(AppRun.waitUntil(() -> MainFragment.abTestRoute == 2, 5000));
        AppRun.idle(1000); // the page drops a second tap on the same button within a second
        click(a, R.id.home_365_buy);
        Intent tabs = AppRun.nextStarted(2000);
        assertEquals(TabActivity.class.getName(), tabs.getComponent().getClassName());
        assertTrue(tabs.getBooleanExtra(a.getString(R.string.isTest), false));
        // Route 2 opens the tabs in test mode with the year course's page key.
        assertEquals("qxmx-365", tabs.getStringExtra(a.getString(R.string.pagerKey)));
        home.pause().stop().destroy();
    }

    /** A user who agreed at the login page, so the SDKs, the purchase page's among them, are set up. */
    static String signInAgreed() {
        // The agreement flag and the SDK setup come before signing in, as they would after tapping
        // the login button.
        SPUtils.getInstance().put(AppRun.app().getString(R.string.aleady_onClick_login), true);
        ThirdSdkInitUtil.initThirdSdk(AppRun.app());
        return AppRun.signIn();
    }

    private static ActivityController<ShowTabActivity> open() {
        // setup() takes the activity through create, start and resume; the wait then allows up to
        // ten seconds for the card title to be filled by the load.
        ActivityController<ShowTabActivity> c = Robolectric.buildActivity(ShowTabActivity.class,
                new Intent(AppRun.app(), ShowTabActivity.class)).setup();
        assertTrue("home loaded", AppRun.waitUntil(() -> c.get().findViewById(R.id.home_100_title) != null
                && text(c.get(), R.id.home_100_title).length() > 0, 10000));
        return c;
    }

    /** The user comes back to the home page, which loads again; waits for the card that should show. */
    private static void reload(ActivityController<ShowTabActivity> c, int card) {
        // Pausing and resuming is what makes the page load again; the failure message names the
        // card by its resource entry name.
        c.pause().resume();
        assertTrue("card " + c.get().getResources().getResourceEntryName(card),
                AppRun.waitUntil(() -> shown(c.get(), card), 5000));
    }
}
