/*
 * Opens the year course tabs of TabActivity under Robolectric and checks their pages, the
 * continue-learning card, lesson and plan taps, and the seven-day dialog. The first test seeds the
 * backend with TestState and the device store with SPUtils before opening; the second opens in
 * test mode, where a lesson tap shows LoadBuyDialog and its button leads to PayH5Activity. Both
 * open through open, which pauses the Choreographer before building the activity and waits until a
 * lesson and the "今日推荐" section have both loaded.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.meditation.activity.ClsTimeActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.TabActivity;
import com.syritra.meditation.activity.studyPlan.PlanDetailsActivity;
import com.syritra.meditation.utils.LoadBuyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import server.TestState;

/**
 * The year course tabs (TabActivity, opened from home by start studying the 365 course, or by the
 * 365 buy button in A/B test mode) with one ListFragments page per category.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsYearTabsTest {

    @Test
    public void yearTabsShowEachPageKindAndLeadToLessonsPlansAndTheLastAlbum() {
        String token = AppRun.signIn();
        // Seven studied days on 101 are what produce the "连续学习百日课7天" dialog when the 100-day page
        // opens.
        TestState.studiedDays(token, 101, 7);
        // What the album page and the player saved of the last lesson played: the continue-learning card.
        SPUtils.getInstance().put(AppRun.app().getString(R.string.play_mame), "拥抱情绪");
        // The saved album 2003 and lesson 206 are the values the card's intent must carry back.
        SPUtils.getInstance().put(AppRun.app().getString(R.string.save_albumId), 2003);
        SPUtils.getInstance().put(AppRun.app().getString(R.string.play_id), 206);
        // These values are stored before the activity is built, so the card reads them when it
        // first loads.
        SPUtils.getInstance().put(AppRun.app().getString(R.string.courceType), 0);
        ActivityController<TabActivity> c = open(new Intent(AppRun.app(), TabActivity.class));
        Activity a = c.get();
        ViewPager pager = a.findViewById(R.id.tab_pager);
        // Three pages are expected, page 1 being titled "百日课".
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("百日课", pager.getAdapter().getPageTitle(1));
        // The texts of all three pages' loaded content are checked together, including "6课时".
        assertTrue(AppRun.texts(a.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "今日推荐", "正念呼吸", "第1天 觉察呼吸", "6课时")));

        assertEquals("拥抱情绪", ((TextView) a.findViewById(R.id.cource_name)).getText().toString());
        assertTrue(a.findViewById(R.id.learn_layout).isShown());
        // The togo_learn button on the continue-learning card opens the album of the last lesson
        // played.
        PlayerRun.click(a, R.id.togo_learn);
        Intent album = AppRun.nextStarted(2000);
        assertEquals(ClsTimeActivity.class.getName(), album.getComponent().getClassName());
        // 2003 and 206 come straight from the SPUtils values written above.
        assertEquals(2003, album.getIntExtra(a.getString(R.string.albumId), 0));
        assertEquals(206, album.getIntExtra(a.getString(R.string.playurl), 0));

        // A lesson row of the 100-day page is tapped while page 0 is current; find searches every
        // page attached.
        HomeInterestTest.row(a, "第1天 觉察呼吸", R.id.album_item_click).performClick();
        Intent lesson = AppRun.nextStarted(2000);
        assertEquals(PlayerActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(101, lesson.getIntExtra(a.getString(R.string.playurl), 0));
        assertEquals("百日冥想·基础篇", lesson.getStringExtra("albumName"));
        // Only the presence of musicList is checked here, not its size.
        assertNotNull(lesson.getSerializableExtra("musicList"));

        HomeInterestTest.row(a, "开始计划", R.id.year_card_btn).findViewById(R.id.year_card_btn).performClick();
        // Only the started class is checked for the plan button.
        assertEquals(PlanDetailsActivity.class.getName(), AppRun.nextStarted(2000).getComponent().getClassName());

        // Seven days in a row of the 100-day course: opening its tab suggests other courses.
        pager.setCurrentItem(1);
        // toString on the list of texts lets the phrase match within any one of the dialog's
        // texts.
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("连续学习百日课7天"), 3000));
        // The dialog is dismissed before the page's texts are checked.
        ShadowDialog.getLatestDialog().dismiss();
        // The album list page's heading and "3课时" must show within 3000 ms after the dialog.
        assertTrue("the album list page", AppRun.waitUntil(() -> AppRun.texts(a.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("精选冥想专辑，随时开始练习", "3课时")), 3000));

        // Destroying the controller ends the activity opened by open.
        c.pause().stop().destroy();
    }

    @Test
    public void inTestModeALockedLessonOpensTheBuyDialogNotThePlayer() {
        // signInAgreed from HomeCardsTest signs in for this test.
        HomeCardsTest.signInAgreed();
        // isTest true and the pagerKey "qxmx-365" travel under their string resource keys.
        Intent intent = new Intent(AppRun.app(), TabActivity.class)
                .putExtra(AppRun.app().getString(R.string.isTest), true)
                .putExtra(AppRun.app().getString(R.string.pagerKey), "qxmx-365");
        ActivityController<TabActivity> c = open(intent);
        Activity a = c.get();
        // In this mode the lock layout shows in place of the continue-learning card.
        assertTrue(a.findViewById(R.id.suo_layout).isShown());
        assertFalse(a.findViewById(R.id.learn_layout).isShown());

        HomeInterestTest.row(a, "第1天 觉察呼吸", R.id.album_item_click).performClick();
        // The dialog is read right after the click, without waiting, so it must be shown at once.
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof LoadBuyDialog && buy.isShowing());
        // null after 500 ms shows no activity was started by the tap.
        assertEquals(null, AppRun.nextStarted(500));
        // Only the dialog's load_buy_btn leads on to the buy page.
        buy.findViewById(R.id.load_buy_btn).performClick();
        assertEquals(PayH5Activity.class.getName(), AppRun.nextStarted(2000).getComponent().getClassName());
        c.pause().stop().destroy();
    }

    /** The guide's hand loops for ever: frames run only as the clock moves, or the looper never idles. */
    static ActivityController<TabActivity> open(Intent intent) {
        // This is set before buildActivity so the pages' first frames already fall under it.
        ShadowChoreographer.setPaused(true);
        ActivityController<TabActivity> c = Robolectric.buildActivity(TabActivity.class, intent).setup();
        // Both "第1天 觉察呼吸" and "今日推荐" must show within 10000 ms before the controller is handed
        // back.
        assertTrue("pages loaded", AppRun.waitUntil(() -> HomeInterestTest.find(c.get().getWindow().getDecorView(),
                "第1天 觉察呼吸") != null && HomeInterestTest.find(c.get().getWindow().getDecorView(), "今日推荐") != null, 10000));
        return c;
    }
}
