/*
 * Tests study plans on two routes. On the meditation route a plan list leads into
 * StudyPlanListActivity, where the user joins, plays and finishes a plan. On the yoga route a plan
 * album in YogaPlanActivity is joined, its lessons are downloaded and played day by day, and the
 * album is marked done. Backend state is changed through TestState between steps, and
 * pause().resume() on the kept controller makes the screen reload that state. openYogaPlan sets
 * YogaPlanActivity's static flags, grants storage and clears queued intents before a test taps
 * anything. tapLesson reaches a lesson inside the nested day and lesson RecyclerViews.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.activity.VideoPlayYogaActivity;
import com.syritra.meditation.activity.studyPlan.PlanDetailsActivity;
import com.syritra.meditation.activity.studyPlan.StudyPlanListActivity;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.BackendServer;
import server.TestState;

/**
 * Study plans: the meditation plans (join, play, finish) and a yoga plan album (apply, the
 * day locks, download then play, the album done).
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    /** Presses the right button ("确定加入") of the dialog on screen. */
    static void confirmDialog() {
        // Waits up to 3 s for a dialog that is actually showing, because the dialog appears only
        // after the screen's own handling.
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void meditationPlanJoinPlayAndFinish() {
        String token = AppRun.signIn();
        // As the year course's plan card opens the plans.
        PlanDetailsActivity plans = AppRun.launch(new Intent(AppRun.app(), PlanDetailsActivity.class)
                .putExtra(AppRun.app().getString(R.string.isTest), false).putExtra(AppRun.app().getString(R.string.pagerKey), "qxmx-365"));
        // Plan rows arrive from the backend, so the list's texts are polled for up to 10 s.
        RecyclerView list = plans.findViewById(R.id.details_rev);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(list).contains("7天减压计划"), 10000));
        // The header, the "推荐计划" tag row, then the first plan.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping the plan row starts the plan screen with plan id 601 in planCLsId.
        Intent open = AppRun.nextStarted(2000);
        assertEquals(601, open.getIntExtra("planCLsId", 0));

        // The controller is kept so that pause().resume() can later make the screen reload the
        // plan state.
        ActivityController<StudyPlanListActivity> c = Robolectric.buildActivity(StudyPlanListActivity.class, open).setup();
        StudyPlanListActivity plan = c.get();
        // Before joining, the button offers to join; after confirming, its text changes to start
        // studying.
        assertTrue(AppRun.waitUntil(() -> "立即加入计划".equals(text(plan, R.id.into_plan_btn)), 10000));
        plan.findViewById(R.id.into_plan_btn).performClick();
        confirmDialog();
        assertTrue(AppRun.waitUntil(() -> "开始学习".equals(text(plan, R.id.into_plan_btn)), 10000));

        plan.findViewById(R.id.into_plan_btn).performClick();
        Intent play = AppRun.nextStarted(2000);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the plan's first lesson 201, together with plan 601 and sub-edition
        // 6011.
        assertEquals(201, play.getIntExtra("playurl", 0));
        assertEquals(601, play.getIntExtra("planId", 0));
        assertEquals(6011, play.getIntExtra("planSubEditionId", 0));

        // Back from the player after the last lesson: the plan can be finished.
        TestState.planStudied(token, 601, 6011, 6012, 6013);
        // Pausing and resuming reloads the plan, the way returning from the player would.
        c.pause().resume();
        assertTrue(AppRun.waitUntil(() -> "完成计划".equals(text(plan, R.id.into_plan_btn)), 5000));
        plan.findViewById(R.id.into_plan_btn).performClick();
        assertTrue(AppRun.waitUntil(plan::isFinishing, 10000));
        // The finish request reaches the backend exactly once.
        assertEquals(1, TestState.planFinishedTimes(token, 601));
        c.pause().stop().destroy();
    }

    /** As the yoga course's plan cards open a plan album. */
    static Intent yogaPlan(int albumId) {
        // channelId 4 and the album id in zhuanjiId are the extras a yoga plan card passes.
        return new Intent(AppRun.app(), YogaPlanActivity.class).putExtra(AppRun.app().getString(R.string.channelId), 4)
                .putExtra(AppRun.app().getString(R.string.zhuanjiId), albumId);
    }

    static ActivityController<YogaPlanActivity> openYogaPlan(Intent intent) {
        // YogaPlanActivity's download flags are static, so they are set before each build to keep
        // earlier screens from carrying state into this one.
        YogaPlanActivity.isNowDown = true;
        YogaPlanActivity.downPuse = false;
        ActivityController<YogaPlanActivity> c = Robolectric.buildActivity(YogaPlanActivity.class, intent).setup();
        // Storage is asked for at once; the user allows it.
        c.get().onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Drops intents started during setup, so that a later nextStarted sees only what the
        // test's taps start.
        shadowOf(AppRun.app()).clearNextStartedActivities();
        // The album title arrives from the backend, and the test waits for it before any tap.
        assertTrue(AppRun.waitUntil(() -> "3天瑜伽入门计划".equals(text(c.get(), R.id.class_title)), 10000));
        return c;
    }

    @Test
    public void yogaPlanApplyPlayDownloadAndAlbumDone() {
        String token = AppRun.signIn();
        BackendServer server = AppRun.server();
        // Mobile data makes the lesson download ask for consent first.
        PlayerRun.network(ConnectivityManager.TYPE_MOBILE);
        // The yoga course's plate of plans lists the plan albums.
        PlanDetailsActivity plans = AppRun.launch(new Intent(AppRun.app(), PlanDetailsActivity.class)
                .putExtra(AppRun.app().getString(R.string.title_name), "练习计划").putExtra(AppRun.app().getString(R.string.zhuanjiId), 45)
                .putExtra(AppRun.app().getString(R.string.channelId), 4).putExtra(AppRun.app().getString(R.string.is_yoga_year), true));
        RecyclerView list = plans.findViewById(R.id.details_rev);
        // The adapter is set only after the backend answers; scrolling to position 1 then lets
        // that row's holder be created.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter() != null, 10000));
        list.scrollToPosition(1);
        // The header (picture and tag), then the plan cards.
        assertTrue(AppRun.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 3000));
        assertTrue(AppRun.texts(list).contains("3天瑜伽入门计划"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.find_item_onclick).performClick();
        Intent open = AppRun.nextStarted(2000);
        // The plan card opens album 4301.
        assertEquals(4301, open.getIntExtra(AppRun.app().getString(R.string.zhuanjiId), 0));
        ActivityController<YogaPlanActivity> c = openYogaPlan(open);
        YogaPlanActivity y = c.get();
        y.findViewById(R.id.into_plan_btn).performClick();
        confirmDialog();
        // Once joined, the start window names day one's first lesson.
        assertTrue(AppRun.waitUntil(() -> "开始 01 入门热身".equals(text(y, R.id.is_start_window)), 5000));
        // The join must also be recorded on the backend, not only shown on screen.
        assertTrue(TestState.yogaPlanJoined(token, 4301));
        y.findViewById(R.id.into_plan_btn).performClick();
        Intent play = AppRun.nextStarted(2000);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Day one's first lesson, 431, plays in VideoPlayActivity.
        assertEquals(431, play.getIntExtra("playurl", 0));

        // Day one was done yesterday: today's lesson downloads (on mobile data once allowed), then plays.
        TestState.yogaPlanDaysDone(token, 4301, Arrays.asList(431), TestState.daysAgo(1));
        c.pause().resume();
        assertTrue(AppRun.waitUntil(() -> "开始 01 猫牛式".equals(text(y, R.id.is_start_window)), 5000));
        String url = server.baseUrl() + "/media/lesson/432/yoga.mp4";
        // Deletes any earlier download of lesson 432 so that the download step really runs.
        YogaPracticeTest.downloaded(url).delete();
        y.findViewById(R.id.into_plan_btn).performClick();
        // The first tap on mobile data only shows the network dialog.
        assertEquals(View.VISIBLE, y.findViewById(R.id.net_dialog).getVisibility());
        AppRun.idle(100);
        // Consenting in the dialog allows mobile data; the next tap then starts the download.
        y.findViewById(R.id.dialog_play).performClick();
        AppRun.idle(100);
        y.findViewById(R.id.into_plan_btn).performClick();
        // The download progress layout shows while the file is fetched.
        assertEquals(View.VISIBLE, y.findViewById(R.id.down_layout).getVisibility());
        // Waits up to 10 s because the player starts only after the download finishes.
        play = AppRun.nextStarted(10000);
        assertEquals(VideoPlayYogaActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the downloaded file's name, not the remote URL.
        assertEquals(YogaPracticeTest.downloaded(url).getName(), play.getStringExtra(AppRun.app().getString(R.string.exercise_intent)));
        assertEquals(432, play.getIntExtra("playurl", 0));

        // Every day done: the album can be marked done.
        TestState.yogaPlanDaysDone(token, 4301, Arrays.asList(432, 433, 434), TestState.daysAgo(0), TestState.daysAgo(0));
        c.pause().resume();
        // The finish layout appears once every day is done, and its right button marks the album
        // done.
        assertTrue(AppRun.waitUntil(() -> y.findViewById(R.id.fns_plan_layout).getVisibility() == View.VISIBLE, 5000));
        y.findViewById(R.id.btn_right).performClick();
        // The album-done request reaches the backend once, and the screen finishes.
        assertTrue(AppRun.waitUntil(() -> TestState.yogaPlanFinishedTimes(token, 4301) == 1, 5000));
        assertTrue(y.isFinishing());
        c.pause().stop().destroy();
    }

    /** Taps a lesson of a plan day (0-based day and lesson). */
    static void tapLesson(YogaPlanActivity y, int day, int lesson) {
        RecyclerView days = y.findViewById(R.id.cls_rev);
        // Scrolling first makes sure the day's holder exists before it is looked up.
        days.scrollToPosition(day);
        assertTrue(AppRun.waitUntil(() -> days.findViewHolderForAdapterPosition(day) != null, 3000));
        // Each day row holds its own nested RecyclerView of lessons.
        RecyclerView lessons = days.findViewHolderForAdapterPosition(day).itemView.findViewById(R.id.plan_down_rev);
        assertTrue(AppRun.waitUntil(() -> lessons.findViewHolderForAdapterPosition(lesson) != null, 3000));
        lessons.findViewHolderForAdapterPosition(lesson).itemView.findViewById(R.id.item_click).performClick();
        // The lesson list ignores a second tap within a second.
        AppRun.idle(1100);
    }

    /** A joined plan opens one day at a time: later days stay locked, and a day done today locks the next till tomorrow. */
    @Test
    public void planDaysUnlockOneADay() {
        String token = AppRun.signIn();
        // The plan is joined on the backend beforehand, so the screen opens already joined.
        TestState.joinYogaPlan(token, 4301);
        ActivityController<YogaPlanActivity> c = openYogaPlan(yogaPlan(4301));
        YogaPlanActivity y = c.get();
        tapLesson(y, 2, 0);
        // A tap on day three starts nothing within 500 ms.
        assertEquals("day three is locked", null, AppRun.nextStarted(500));
        tapLesson(y, 0, 0);
        // Day one's lesson 431 is open and plays.
        assertEquals(431, AppRun.nextStarted(2000).getIntExtra("playurl", 0));

        // Finishing day one today locks day two until tomorrow.
        TestState.yogaPlanDaysDone(token, 4301, Arrays.asList(431), TestState.daysAgo(0));
        c.pause().resume();
        // The start window shows the lock text and the lock icon appears.
        assertTrue(AppRun.waitUntil(() -> AppRun.app().getString(R.string.new_lock_text).equals(text(y, R.id.is_start_window)), 5000));
        assertEquals(View.VISIBLE, y.findViewById(R.id.lock_icon).getVisibility());
        // Pressing the button while the plan is locked does not unlock day three.
        y.findViewById(R.id.into_plan_btn).performClick();
        tapLesson(y, 2, 0);
        assertEquals("nothing plays before tomorrow", null, AppRun.nextStarted(500));
        c.pause().stop().destroy();
    }
}
