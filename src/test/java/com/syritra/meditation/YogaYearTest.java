/*
 * Checks where YogaYearActivity's sections lead: each kind of section item, and each section's
 * tag, must start the right screen with the right extras. It then opens the saved album-list
 * intents to compare their layouts, and a series lesson to reach VideoPlayActivity. A second test
 * does the same for YogaAlbumeActivity's items. section finds a section row by its text, open
 * climbs from an item's text to its clickable ancestor, and expect checks each started intent's
 * screen and channel 4. The h2000dp qualifier gives a screen 2000dp tall, so more rows of the
 * outer list get laid out.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.syritra.meditation.activity.AlbumListActivity;
import com.syritra.meditation.activity.OneHundredActivity;
import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.activity.YogaExerciseActivity;
import com.syritra.meditation.activity.studyPlan.PlanDetailsActivity;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.activity.yogaYearCls.YogaAlbumeActivity;
import com.syritra.meditation.activity.yogaYearCls.YogaYearActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.TestState;

/**
 * Yoga year (YogaYearActivity, opened from the interest tab's start button with the course code):
 * each section kind and where its items lead; the navigation's albums (YogaAlbumeActivity); a
 * yoga lesson list and its lesson.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class YogaYearTest {

    @Test
    public void eachSectionKindShowsAndLeadsToItsScreen() {
        String token = AppRun.signIn();
        // The user joins plan album 4301 first; the plan items below lead to that album.
        TestState.joinYogaPlan(token, 4301);
        Intent intent = new Intent(AppRun.app(), YogaYearActivity.class).putExtra("channelCode", 4)
                .putExtra(AppRun.app().getString(R.string.title_name), "瑜伽练习营");
        ActivityController<YogaYearActivity> c = Robolectric.buildActivity(YogaYearActivity.class, intent).setup();
        Activity a = c.get();
        // The series title is polled for before any section is looked up.
        assertTrue(AppRun.waitUntil(() -> HomeInterestTest.find(a.getWindow().getDecorView(), "系列课程") != null, 5000));

        open(section(a, "入门"), "入门", R.id.item_click);
        Intent nav = expect(YogaAlbumeActivity.class);
        // A navigation item carries its hot id 51 and channel 4 on to YogaAlbumeActivity.
        assertEquals(51, nav.getIntExtra(a.getString(R.string.hot_id), 0));
        assertEquals(4, nav.getIntExtra("channelId", 0));

        open(section(a, "3天瑜伽入门计划"), "3天瑜伽入门计划", R.id.fu_layout);
        assertEquals(4301, expect(YogaPlanActivity.class).getIntExtra(a.getString(R.string.zhuanjiId), 0));

        View practices = section(a, "精选练习");
        open(practices, "晨间唤醒瑜伽", R.id.find_item_onclick);
        assertEquals(4101, expect(YogaExerciseActivity.class).getIntExtra(a.getString(R.string.zhuanjiId), 0));
        // A section's tag opens its full list; the intent is kept to open that list below.
        practices.findViewById(R.id.tag_layout).performClick();
        Intent practiceList = expect(AlbumListActivity.class);

        View series = section(a, "系列课程");
        open(series, "瑜伽基础课", R.id.field_item_click);
        Intent lessons = expect(OneHundredActivity.class);
        assertEquals(4201, lessons.getIntExtra(a.getString(R.string.zhuanjiId), 0));
        assertTrue(lessons.getBooleanExtra(a.getString(R.string.is_yoga_year), false));
        series.findViewById(R.id.tag_layout).performClick();
        Intent seriesList = expect(AlbumListActivity.class);

        View plans = section(a, "练习计划");
        AppRun.idle(1000); // the page drops a second tap on the same kind of card within a second
        open(plans, "3天瑜伽入门计划", R.id.find_item_onclick);
        assertEquals(4301, expect(YogaPlanActivity.class).getIntExtra(a.getString(R.string.zhuanjiId), 0));
        // The plan section's tag leads to PlanDetailsActivity, not to an album list.
        plans.findViewById(R.id.tag_layout).performClick();
        expect(PlanDetailsActivity.class);
        // The year page is torn down here; the saved intents are enough to build the list screens
        // below.
        c.pause().stop().destroy();

        // The grid plate's list is a grid, the list plate's a list.
        assertTrue(ListsAlbumsTest.layoutOf(seriesList, "瑜伽基础课") instanceof GridLayoutManager);
        // The practice list must not be a grid.
        assertTrue(!(ListsAlbumsTest.layoutOf(practiceList, "肩颈放松") instanceof GridLayoutManager));

        // A lesson of the series opens the video player with the album it belongs to.
        ActivityController<OneHundredActivity> list = Robolectric.buildActivity(OneHundredActivity.class, lessons).setup();
        assertTrue(AppRun.waitUntil(() -> HomeInterestTest.find(list.get().getWindow().getDecorView(), "基础站姿") != null, 5000));
        HomeInterestTest.row(list.get(), "基础站姿", R.id.album_item_click).performClick();
        Intent video = expect(VideoPlayActivity.class);
        // Here the playurl key comes from a string resource, and it must carry lesson 422 of album
        // 4201.
        assertEquals(422, video.getIntExtra(a.getString(R.string.playurl), 0));
        assertEquals(4201, video.getIntExtra(a.getString(R.string.zhuanjiId), 0));
        assertEquals("瑜伽基础课", video.getStringExtra("albumName"));
        list.pause().stop().destroy();
    }

    @Test
    public void navigationAlbumOpensTheScreenItsTypeNames() {
        AppRun.signIn();
        Intent intent = new Intent(AppRun.app(), YogaAlbumeActivity.class)
                .putExtra(AppRun.app().getString(R.string.hot_id), 51).putExtra("channelId", 4);
        ActivityController<YogaAlbumeActivity> c = Robolectric.buildActivity(YogaAlbumeActivity.class, intent).setup();
        Activity a = c.get();
        assertTrue(AppRun.waitUntil(() -> HomeInterestTest.find(a.getWindow().getDecorView(), "3天瑜伽入门计划") != null, 5000));
        ((View) HomeInterestTest.find(a.getWindow().getDecorView(), "晨间唤醒瑜伽").getParent()).performClick();
        assertEquals(4101, expect(YogaExerciseActivity.class).getIntExtra(a.getString(R.string.zhuanjiId), 0));
        AppRun.idle(1000); // the list drops a second tap within a second
        ((View) HomeInterestTest.find(a.getWindow().getDecorView(), "3天瑜伽入门计划").getParent()).performClick();
        assertEquals(4301, expect(YogaPlanActivity.class).getIntExtra(a.getString(R.string.zhuanjiId), 0));
        c.pause().stop().destroy();
    }

    /** The section (one row of the outer list) that shows the text. */
    static View section(Activity a, String text) {
        // The section is the row of the outer list, the view with id item_rev, that contains the
        // text.
        return HomeInterestTest.row(a, text, R.id.item_rev);
    }

    static void open(View section, String item, int clickable) {
        View v = HomeInterestTest.find(section, item);
        // Walks up from the view showing the item's text until it reaches the ancestor with the
        // given id, then clicks that ancestor.
        while (v.getId() != clickable) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static Intent expect(Class<?> screen) {
        // Up to 2000 ms is allowed for the next activity start.
        Intent next = AppRun.nextStarted(2000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Every screen reached in these tests must carry channel 4 under the channelId resource
        // key.
        assertEquals(4, next.getIntExtra(AppRun.app().getString(R.string.channelId), 0));
        return next;
    }
}
