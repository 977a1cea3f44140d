/*
 * Checks, under Robolectric, which intents album and lesson lists start and how they mark the
 * lesson being played. The lists open either through ListsYearTabsTest.open on TabActivity or from
 * an intent built here or taken from an earlier tap and then replayed with
 * Robolectric.buildActivity. Rows are found by title with HomeInterestTest.row and find, and
 * marked compares a title's text colour with colorPrimaryDark. To move the list on, the test
 * itself posts ChangeItemColor and Std_Num_Frag on EventBus, and the 100-day list and
 * AlbumListActivity checks rest on the same intent and row helpers.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.syritra.meditation.activity.AlbumListActivity;
import com.syritra.meditation.activity.ClsTimeActivity;
import com.syritra.meditation.activity.OneHundredActivity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.TabActivity;
import com.syritra.meditation.mvp.model.message.ChangeItemColor;
import com.syritra.meditation.mvp.model.message.Std_Num_Frag;
import com.syritra.meditation.utils.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.TestState;

/**
 * Album and lesson lists: an album card of the year tabs opens ClsTimeActivity, a lesson opens the
 * player with what the player reads, and the playing lesson is marked; the 100-day list
 * (OneHundredActivity) likewise; "more" opens AlbumListActivity as a grid or a list.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsAlbumsTest {

    @Test
    public void albumCardOpensItsLessonsAndALessonThePlayerWithThePlayingLessonMarked() {
        // Signing in comes first, since the tabs load from the backend as this user.
        AppRun.signIn();
        ActivityController<TabActivity> tabs = ListsYearTabsTest.open(new Intent(AppRun.app(), TabActivity.class));
        // The album card's intent is kept and replayed below, only after the tabs have been
        // closed.
        HomeInterestTest.row(tabs.get(), "正念呼吸", R.id.album_big_onclick).performClick();
        Intent albumIntent = AppRun.nextStarted(2000);
        // An album of one lesson on the album list page goes straight to the player.
        tapSingleLessonAlbum(tabs.get());
        Intent single = AppRun.nextStarted(3000);
        // The lesson id 210 travels under the playurl string resource key, and the default 0 makes
        // a missing extra fail.
        assertEquals(210, single.getIntExtra(AppRun.app().getString(R.string.playurl), 0));
        assertTrue(single.getBooleanExtra("playOne", false));
        assertEquals("一分钟静心", single.getStringExtra("albumName"));
        assertNotNull(single.getStringExtra("albumPic"));
        // The tabs are closed before ClsTimeActivity is built, so one controller runs at a time.
        tabs.pause().stop().destroy();
        ActivityController<ClsTimeActivity> c = Robolectric.buildActivity(ClsTimeActivity.class, albumIntent).setup();
        Activity a = c.get();
        // The assertion message names album 2001; the wait ends once "数息练习" shows, within 5000 ms.
        assertTrue("album 2001", AppRun.waitUntil(() -> HomeInterestTest.find(a.getWindow().getDecorView(), "数息练习") != null, 5000));
        assertEquals("正念呼吸", ((TextView) a.findViewById(R.id.clas_title)).getText().toString());

        // row returns the first ancestor holding album_item_click, and the click goes to that
        // ancestor.
        HomeInterestTest.row(a, "三分钟呼吸空间", R.id.album_item_click).performClick();
        Intent lesson = AppRun.nextStarted(2000);
        assertEquals(PlayerActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(201, lesson.getIntExtra(a.getString(R.string.playurl), 0));
        assertEquals("正念呼吸", lesson.getStringExtra("albumName"));
        assertNotNull(lesson.getStringExtra("playbeckground"));
        assertNotNull(lesson.getStringExtra("albumPic"));
        // musicList is a serializable list that must hold 3 entries.
        assertEquals(3, ((java.util.List<?>) lesson.getSerializableExtra("musicList")).size());
        // The marking may follow the start intent, so it is polled for up to 2000 ms, while the
        // other lesson must stay unmarked.
        assertTrue("the tapped lesson is marked", AppRun.waitUntil(() -> marked(a, "三分钟呼吸空间"), 2000));
        assertTrue(!marked(a, "数息练习"));

        // The player went on to the third lesson and finished it: the list reloads with it marked.
        EventBus.getDefault().post(new ChangeItemColor(2));
        // After these two posts the wait needs "深长呼吸" present and marked and the lesson tapped
        // earlier no longer marked, within 5000 ms.
        EventBus.getDefault().post(new Std_Num_Frag(1));
        assertTrue(AppRun.waitUntil(() -> HomeInterestTest.find(a.getWindow().getDecorView(), "深长呼吸") != null
                && marked(a, "深长呼吸") && !marked(a, "三分钟呼吸空间"), 5000));
        // This is the last controller still open in the test, so closing it ends the test clean of
        // activities.
        c.pause().stop().destroy();
    }

    /** On the album list page of the year tabs, taps the album of one lesson ("一分钟静心"). */
    static void tapSingleLessonAlbum(Activity tabs) {
        ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.tab_pager)).setCurrentItem(2);
        // The page's rows may appear after the switch, hence the wait of up to 5000 ms before the
        // row is looked up.
        assertTrue(AppRun.waitUntil(() -> HomeInterestTest.find(tabs.getWindow().getDecorView(), "一分钟静心") != null, 5000));
        // The click goes to reduced_item_click inside the row, not to the row itself.
        HomeInterestTest.row(tabs, "一分钟静心", R.id.reduced_item_click).findViewById(R.id.reduced_item_click).performClick();
    }

    @Test
    public void hundredDayListOpensThePlayerWithTheAlbumItReads() {
        AppRun.signIn();
        // true here asserts that the unlock banner shows for this user, who holds no course.
        ActivityController<OneHundredActivity> c = tapHundredDayLesson("第2天 放松身体", true);
        Activity a = c.get();
        Intent lesson = AppRun.nextStarted(2000);
        assertEquals(PlayerActivity.class.getName(), lesson.getComponent().getClassName());
        // Lesson id 102 is expected under the playurl key for "第2天 放松身体".
        assertEquals(102, lesson.getIntExtra(a.getString(R.string.playurl), 0));
        assertEquals("百日冥想·基础篇", lesson.getStringExtra("albumName"));
        assertNotNull(lesson.getStringExtra("playbeckground"));
        // Marking may lag the tap, so it is polled; the first day's lesson must stay unmarked.
        assertTrue(AppRun.waitUntil(() -> marked(a, "第2天 放松身体"), 2000));
        assertTrue(!marked(a, "第1天 觉察呼吸"));
        c.pause().stop().destroy();
    }

    @Test
    public void heldCourseUnlocksItsPaidLessonAndOneNotHeldStaysLocked() {
        String token = AppRun.signIn();
        // The network type is set before the player starts, so the player sees a wifi connection
        // from the start.
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        // The service is bound before the player so that what it plays can be read afterwards.
        MusicService locked = PlayerRun.bindMusicService();
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class, hundredDayLesson("第4天 观察念头", true));
        // The "暂无数据" toast is the visible result of opening a lesson of a course not held.
        assertTrue(AppRun.waitUntil(() -> "暂无数据".equals(PlayerRun.lastToast()), 5000));
        // playing returns "" when nothing has been set to play.
        assertEquals("a lesson of a course not held does not play", "", PlayerRun.playing(locked));
        c.pause().stop().destroy();

        // Course 1 is held from one day back, and daysAgo(-99) puts the end 99 days ahead; the
        // banner is then expected hidden.
        TestState.hold(token, 1, TestState.daysAgo(1), TestState.daysAgo(-99), false);
        // A new binding is made for the second run instead of reusing the first service.
        MusicService held = PlayerRun.bindMusicService();
        c = PlayerRun.start(PlayerActivity.class, hundredDayLesson("第4天 观察念头", false));
        // ExoPlayer's states run IDLE 1, BUFFERING 2, READY 3 and ENDED 4, so ">= STATE_READY"
        // accepts a lesson that is ready or already ended.
        assertTrue("the held course's lesson plays", AppRun.waitUntil(() -> PlayerRun.playing(held).contains("/media/lesson/104/")
                && PlayerRun.player(held).getPlaybackState() >= Player.STATE_READY, 10000));
        c.pause().stop().destroy();
    }

    /** Opens the 100-day list (OneHundredActivity), whose unlock banner shows or not, and taps the lesson. */
    private static ActivityController<OneHundredActivity> tapHundredDayLesson(String lesson, boolean banner) {
        // Channel 1 and category 101 go under the channelId and categoryId string resource keys.
        Intent intent = new Intent(AppRun.app(), OneHundredActivity.class)
                .putExtra(AppRun.app().getString(R.string.channelId), 1)
                .putExtra(AppRun.app().getString(R.string.categoryId), 101);
        ActivityController<OneHundredActivity> c = Robolectric.buildActivity(OneHundredActivity.class, intent).setup();
        Activity a = c.get();
        assertTrue(AppRun.waitUntil(() -> HomeInterestTest.find(a.getWindow().getDecorView(), lesson) != null, 5000));
        // The expected banner state is compared with jie_card's visibility, so the caller's flag
        // must match the user's holdings.
        assertEquals("unlock banner", banner, a.findViewById(R.id.jie_card).isShown());
        // The tap leaves the started intent for the caller to take with nextStarted.
        HomeInterestTest.row(a, lesson, R.id.album_item_click).performClick();
        return c;
    }

    /** The player's intent from a tap on the lesson of the 100-day list, which then closes. */
    private static Intent hundredDayLesson(String lesson, boolean banner) {
        // The list must show the lesson before it is tapped; tapHundredDayLesson waits for that.
        ActivityController<OneHundredActivity> c = tapHundredDayLesson(lesson, banner);
        Intent player = AppRun.nextStarted(2000);
        // The list is closed only after the intent has been taken, so the player can then be
        // started alone.
        c.pause().stop().destroy();
        return player;
    }

    @Test
    public void moreOpensAGridForFieldAndGridSectionsAndAListOtherwise() {
        AppRun.signIn();
        ActivityController<TabActivity> tabs = ListsYearTabsTest.open(new Intent(AppRun.app(), TabActivity.class));
        // The "今日推荐" section's album_much_lei leads to AlbumListActivity.
        HomeInterestTest.row(tabs.get(), "今日推荐", R.id.album_much_lei).findViewById(R.id.album_much_lei).performClick();
        Intent list = AppRun.nextStarted(2000);
        tabs.pause().stop().destroy();
        // GridLayoutManager extends LinearLayoutManager, so the test checks for its absence rather
        // than for a linear manager.
        assertTrue(!(layoutOf(list, "正念呼吸") instanceof GridLayoutManager));

        // new Intent(list) copies the intent, and these putExtra calls replace the same keys in
        // the copy only.
        Intent grid = new Intent(list).putExtra("albums", 2012).putExtra("type", 2).putExtra("title", "冥想领域");
        assertTrue(layoutOf(grid, "身体扫描") instanceof GridLayoutManager);
    }

    static RecyclerView.LayoutManager layoutOf(Intent intent, String item) {
        // Each call builds its own AlbumListActivity, which is destroyed again before returning.
        ActivityController<AlbumListActivity> c = Robolectric.buildActivity(AlbumListActivity.class, intent).setup();
        // The item's title is the failure message, and it must show within 5000 ms.
        assertTrue(item, AppRun.waitUntil(() -> HomeInterestTest.find(c.get().getWindow().getDecorView(), item) != null, 5000));
        // The manager is read while the activity is alive and stays readable after the destroy
        // below.
        RecyclerView.LayoutManager lm = ((RecyclerView) c.get().findViewById(R.id.album_rev)).getLayoutManager();
        c.pause().stop().destroy();
        return lm;
    }

    /** The lesson's title shows in the marked (playing) colour. */
    static boolean marked(Activity a, String lesson) {
        // find returns null for a title not shown, so callers first wait until the lesson is
        // present.
        TextView title = (TextView) HomeInterestTest.find(a.getWindow().getDecorView(), lesson);
        // The colour resource is resolved through ContextCompat with the same activity, so the two
        // int colours compare directly.
        return title.getCurrentTextColor() == ContextCompat.getColor(a, R.color.colorPrimaryDark);
    }
}
