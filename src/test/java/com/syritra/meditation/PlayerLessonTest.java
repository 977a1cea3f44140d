/*
 * Tests the audio lesson in PlayerActivity, played through MusicService. PlayerRun binds a
 * service, starts the screen from a lessonIntent built from a lesson id and its music list, and
 * exposes what the service is playing and its ExoPlayer. NextLesson is an EventBus subscriber
 * registered before setup and unregistered in finally. It records the row each ChangeItemColor
 * event moves to, and it can switch the mode to single play and count the times the track ends.
 * The play mode is kept both in the play_patten preference and in static MusicService flags, and
 * Constants and MusicService statics changed by a test are reset in finally.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.TabActivity;
import com.syritra.meditation.mvp.model.message.ChangeItemColor;
import com.syritra.meditation.mvp.model.message.Play_Next;
import com.syritra.meditation.mvp.model.message.Std_Num_Frag;
import com.syritra.meditation.utils.MusicService;
import com.syritra.meditation.utils.PlayTimimgDialog;
import com.syritra.meditation.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The audio lesson in PlayerActivity over MusicService, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PlayerLessonTest {

    @Test
    public void PlayerPlaysLessonPausesLikesShowsSummaryAndEndsIntoNote() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        // The service is bound before the player starts, and the assertions read its player.
        MusicService service = PlayerRun.bindMusicService();
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class,
                PlayerRun.lessonIntent(201, Arrays.asList(PlayerRun.music(201, 0), PlayerRun.music(202, 1))));
        PlayerActivity pa = c.get();
        // The player's current source must end with lesson 201's media path.
        assertTrue("the lesson's media plays", AppRun.waitUntil(() -> PlayerRun.playing(service).endsWith("/media/lesson/201/breath.wav"), 10000));
        assertTrue(PlayerRun.player(service).getPlayWhenReady());
        assertEquals("三分钟呼吸空间", ((TextView) pa.findViewById(R.id.play_title)).getText().toString());
        TextView total = pa.findViewById(R.id.tv_total);
        // The total length shows in mm:ss; "00:01" means the track lasts about one second.
        assertTrue("the service's ticks show the length", AppRun.waitUntil(() -> "00:01".equals(total.getText().toString()), 5000));
        // The track ends: the lesson asks for its study note.
        assertTrue(AppRun.waitUntil(() -> PlayerRun.shown(pa, R.id.note_layout), 10000));
        // Back closes the note layout that appeared when the track ended, so the player controls
        // can be tapped again.
        pa.onBackPressed();

        PlayerRun.click(pa, R.id.play_player);
        // One tap on play toggles playWhenReady off, and a second turns it back on.
        assertFalse("paused", PlayerRun.player(service).getPlayWhenReady());
        PlayerRun.click(pa, R.id.play_player);
        assertTrue("resumed", PlayerRun.player(service).getPlayWhenReady());

        PlayerRun.click(pa, R.id.is_like_icon);
        assertTrue(AppRun.waitUntil(() -> "已添加到我喜欢的课程".equals(PlayerRun.lastToast()), 5000));
        // Asks the backend for the liked courses of media type 1, which must now include course
        // 201.
        assertTrue(CenterRun.post(Constants.APP_TOKEN, "/course/like?mediaType=1", null).contains("\"courseId\":201"));
        PlayerRun.click(pa, R.id.is_like_icon);
        assertTrue(AppRun.waitUntil(() -> "已取消喜欢".equals(PlayerRun.lastToast()), 5000));
        // A second tap on like removes course 201 from that list.
        assertFalse(CenterRun.post(Constants.APP_TOKEN, "/course/like?mediaType=1", null).contains("\"courseId\":201"));

        PlayerRun.click(pa, R.id.play_show_scorll);
        assertTrue(PlayerRun.shown(pa, R.id.play_text));
        // The summary panel shows the lesson's text in play_msg.
        assertTrue(((TextView) pa.findViewById(R.id.play_msg)).getText().toString().contains("短暂停下，回到呼吸。"));
        c.pause().stop().destroy();
    }

    @Test
    public void PlayerListModePlaysNextLessonAndReportsEachEndOnce() {
        AppRun.signIn();
        // Marking lesson 201 as studied today lets the play mode differ from once.
        PlayerRun.studiedToday(201);
        // play_patten 2 is list mode, the same value the mode cycle below checks against
        // listCycle.
        PreferencesUtils.putInt(AppRun.app(), "play_patten", 2);
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        MusicService service = PlayerRun.bindMusicService();
        // Album 2003 as ClsTimeActivity lists it (newest first); the last entry plays on into the first.
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class,
                PlayerRun.lessonIntent(206, Arrays.asList(PlayerRun.music(207, 1), PlayerRun.music(206, 0))));
        // The subscriber is built before setup and registered with EventBus, so the first
        // ChangeItemColor event cannot be missed.
        NextLesson next = new NextLesson(c.get(), service, true);
        EventBus.getDefault().register(next);
        try {
            c.setup();
            TextView title = c.get().findViewById(R.id.play_title);
            assertTrue("list mode loads the next lesson at the end",
                    AppRun.waitUntil(() -> "自我关怀".equals(title.getText().toString()), 15000));
            // The list moved to row 1, which holds lesson 207, after lesson 206 ended.
            assertEquals(1, next.row);
            assertTrue(AppRun.waitUntil(() -> PlayerRun.playing(service).endsWith("/media/lesson/207/calm.wav"), 5000));
            // NextLesson switched to single play when the row changed, so lesson 207 should end
            // and stop.
            assertTrue(AppRun.waitUntil(() -> next.ends > 0, 5000));
            // Waits 1.5 s longer so that a repeating end would show in the count.
            AppRun.idle(1500);
            assertEquals("the second lesson ends once, not over and over", 1, next.ends);
            assertTrue(PlayerRun.shown(c.get(), R.id.note_layout));
        } finally {
            EventBus.getDefault().unregister(next);
            c.pause().stop().destroy();
        }
    }

    @Test
    public void PlayerFromAlbumCardPlaysOnInListMode() {
        AppRun.signIn();
        PlayerRun.studiedToday(201);
        PreferencesUtils.putInt(AppRun.app(), "play_patten", 2);
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        MusicService service = PlayerRun.bindMusicService();
        // The album list page of the year tabs: an album of one lesson opens the player at once.
        ActivityController<TabActivity> tabs = ListsYearTabsTest.open(new Intent(AppRun.app(), TabActivity.class));
        // Tapping an album of one lesson starts the player at once, and the intent it sends is the
        // one used to build the player below.
        ListsAlbumsTest.tapSingleLessonAlbum(tabs.get());
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, AppRun.nextStarted(5000));
        // The tab screens are torn down before the player is set up, leaving only the player
        // running.
        tabs.pause().stop().destroy();
        // With once false, NextLesson records the row and leaves the play mode unchanged.
        NextLesson next = new NextLesson(c.get(), service, false);
        EventBus.getDefault().register(next);
        try {
            c.setup();
            assertTrue(AppRun.waitUntil(() -> PlayerRun.playing(service).endsWith("/media/lesson/210/calm.wav"), 10000));
            // At the end the album's list goes on from row 0.
            assertTrue("at the end the player goes on through the album's list", AppRun.waitUntil(() -> next.row == 0, 10000));
        } finally {
            EventBus.getDefault().unregister(next);
            // onlySong is a static on MusicService, and leaving it set would change later tests.
            MusicService.onlySong = false;
            c.pause().stop().destroy();
        }
    }

    /** Sees the player move to the next row; then may go back to single play and count the track's ends. */
    public static class NextLesson {
        private final PlayerActivity pa;
        private final MusicService service;
        private final boolean once;
        /**
         * The row stays at -1 until the first ChangeItemColor event.
         */
        int row = -1;
        /**
         * The count goes up on each change to STATE_ENDED that the listener sees.
         */
        int ends;

        NextLesson(PlayerActivity pa, MusicService service, boolean once) {
            this.pa = pa;
            this.service = service;
            this.once = once;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onNext(ChangeItemColor change) {
            // Records the row on every event, whether or not the mode is switched.
            row = change.getPosition();
            if (!once) {
                return;
            }
            // list cycle, single cycle, once (two taps in one frame pass the click debouncer this way)
            pa.onViewClicked(pa.findViewById(R.id.exo_pattern));
            pa.onViewClicked(pa.findViewById(R.id.exo_pattern));
            // The listener is added only after the switch, so only ends in single play are
            // counted.
            PlayerRun.player(service).addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    ends += state == Player.STATE_ENDED ? 1 : 0;
                }
            });
        }
    }

    @Test
    public void PlayerShowsRichTextSummaryOfInterestLesson() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        PlayerRun.bindMusicService();
        Intent intent = new Intent(AppRun.app(), PlayerActivity.class);
        // Channel 3, together with isInerestFlag, makes the player load an interest lesson by id
        // 301 with a one-minute minimum.
        intent.putExtra("channelId", 3);
        intent.putExtra("isInerestFlag", true);
        intent.putExtra("minuteNum", 1);
        intent.putExtra("playurl", 301);
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class, intent);
        PlayerActivity pa = c.get();
        TextView title = pa.findViewById(R.id.play_title);
        assertTrue(AppRun.waitUntil(() -> "睡前放松".equals(title.getText().toString()), 10000));
        PlayerRun.click(pa, R.id.play_show_scorll);
        // The summary of this lesson is rich text, so it is loaded into play_book_web instead of
        // the play_msg text.
        WebView web = pa.findViewById(R.id.play_book_web);
        assertTrue("the rich-text summary is loaded into the page", AppRun.waitUntil(() ->
                shadowOf(web).getLastLoadDataWithBaseURL() != null
                        && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("放下一天的疲惫"), 5000));
        c.pause().stop().destroy();
    }

    @Test
    public void PlayerNextNeedsMinimumListeningTime() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        PlayerRun.bindMusicService();
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class,
                PlayerRun.lessonIntent(201, Arrays.asList(PlayerRun.music(201, 0))));
        PlayerActivity pa = c.get();
        // The one-second track ends at once and shows the note, and back closes it.
        assertTrue(AppRun.waitUntil(() -> PlayerRun.shown(pa, R.id.note_layout), 10000));
        pa.onBackPressed();
        // Next before a minute has passed is refused with a dialog and no note.
        PlayerRun.click(pa, R.id.play_next);
        assertTrue(CenterRun.dialogText().contains("要坚持听1分钟以上才可以打卡哦～"));
        assertFalse(PlayerRun.shown(pa, R.id.note_layout));
        ShadowDialog.getLatestDialog().dismiss();
        // Advancing the main looper clock by 61 s passes the one-minute minimum without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        PlayerRun.click(pa, R.id.play_next);
        assertTrue("after a minute, next goes on to the note", PlayerRun.shown(pa, R.id.note_layout));
        c.pause().stop().destroy();
    }

    /** A lesson that has unlocked next does not unlock the lesson the list plays after it. */
    @Test
    public void PlayerNextLessonOfTheListNeedsItsOwnMinimum() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        PlayerRun.bindMusicService();
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class,
                PlayerRun.lessonIntent(206, Arrays.asList(PlayerRun.music(207, 1), PlayerRun.music(206, 0))));
        PlayerActivity pa = c.get();
        TextView title = pa.findViewById(R.id.play_title);
        assertTrue(AppRun.waitUntil(() -> "拥抱情绪".equals(title.getText().toString()), 10000));
        // 61 s on the first lesson meets its own minimum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Play_Next(true) moves the list on to lesson 207.
        EventBus.getDefault().post(new Play_Next(true));
        assertTrue(AppRun.waitUntil(() -> "自我关怀".equals(title.getText().toString()), 10000));
        // The minute counted on lesson 206 does not carry over, so next on 207 is refused.
        PlayerRun.click(pa, R.id.play_next);
        assertTrue(CenterRun.dialogText(), CenterRun.dialogText().contains("要坚持听1分钟以上才可以打卡哦～"));
        c.pause().stop().destroy();
    }

    @Test
    public void PlayerModesAndSleepTimerUnlockOnceTodaysStudyIsDone() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        MusicService service = PlayerRun.bindMusicService();
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class,
                PlayerRun.lessonIntent(201, Arrays.asList(PlayerRun.music(201, 0))));
        PlayerActivity pa = c.get();
        assertTrue(AppRun.waitUntil(() -> PlayerRun.playing(service).endsWith("breath.wav"), 10000));
        // Before today's study is done, a tap on the mode is refused and the mode stays once.
        PlayerRun.click(pa, R.id.exo_pattern);
        assertTrue(PlayerRun.lastToast().contains("今日学完后，才能设置"));
        assertTrue(MusicService.once);
        PlayerRun.click(pa, R.id.exo_timing);
        assertTrue(PlayerRun.lastToast().contains("定时"));
        // The timing tap is refused too, and no timing sheet opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PlayTimimgDialog);

        // The check-in page reports today's study as done.
        EventBus.getDefault().post(new Std_Num_Frag(1));
        // Starting from once (1), taps cycle to list (2), then single (3), then once (1), and each
        // step sets exactly one of the three static flags.
        int[] cycle = {2, 3, 1};
        for (int mode : cycle) {
            PlayerRun.click(pa, R.id.exo_pattern);
            assertEquals(mode, PreferencesUtils.getInt(AppRun.app(), "play_patten"));
            assertEquals(mode == 2, MusicService.listCycle);
            assertEquals(mode == 3, MusicService.singleCycle);
            assertEquals(mode == 1, MusicService.once);
        }
        PlayerRun.click(pa, R.id.exo_timing);
        // The track may end meanwhile and show the note's dialog over the sheet.
        Dialog[] sheet = new Dialog[1];
        // Searches every shown dialog, because the note dialog can end up on top of the timing
        // sheet.
        assertTrue("the timing sheet shows", AppRun.waitUntil(() -> (sheet[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof PlayTimimgDialog && d.isShowing()).findFirst().orElse(null)) != null, 5000));
        sheet[0].findViewById(R.id.timing_10).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView timing = pa.findViewById(R.id.timing_txt);
        // The ten-minute option counts down from 10:00, so one second later it reads 09:59.
        assertEquals("09:59", timing.getText().toString());
        assertTrue(PlayerRun.player(service).getPlayWhenReady());
        // After the remaining 600 s on the looper clock, playback is paused and the timer text is
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
        assertFalse("the sleep timer pauses the lesson", PlayerRun.player(service).getPlayWhenReady());
        assertEquals("", timing.getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void PlayerSeeksOnlyWhenServerAllowsDrag() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        MusicService first = PlayerRun.bindMusicService();
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class,
                PlayerRun.lessonIntent(201, Arrays.asList(PlayerRun.music(201, 0))));
        // Waits for the one-second track to end, so that a seek would show as a change of
        // position.
        assertTrue(AppRun.waitUntil(() -> PlayerRun.player(first).getPlaybackState() == Player.STATE_ENDED, 10000));
        // The bar takes the touch but refuses the seek on the first study of the day.
        assertTrue("the first study of the day may not skip", drag(c.get(), 0.5f));
        assertTrue(PlayerRun.lastToast().contains("当天首次学习时不要快进"));
        // The position stays at the track's end, 1000 ms.
        assertEquals(1000, PlayerRun.player(first).getCurrentPosition());
        c.pause().stop().destroy();

        // With lesson 201 studied today, a fresh binding and player allow the seek.
        PlayerRun.studiedToday(201);
        MusicService second = PlayerRun.bindMusicService();
        c = PlayerRun.start(PlayerActivity.class, PlayerRun.lessonIntent(201, Arrays.asList(PlayerRun.music(201, 0))));
        assertTrue(AppRun.waitUntil(() -> PlayerRun.player(second).getPlaybackState() == Player.STATE_ENDED, 10000));
        drag(c.get(), 0.5f);
        // Half of the roughly 1000 ms track moves the position to well below 900.
        assertTrue("a studied lesson seeks", PlayerRun.player(second).getCurrentPosition() < 900);
        c.pause().stop().destroy();
    }

    /** Drags the seek bar to a share of its width; returns whether the bar took the touch. */
    private static boolean drag(PlayerActivity pa, float share) {
        SeekBar bar = pa.findViewById(R.id.play_se);
        // x is a share of the bar's width; for example 0.5 of a 200-pixel bar gives 100.
        float x = bar.getWidth() * share;
        // Sends a down event at 0 ms and an up event at 10 ms, both at y 1, and reports whether
        // the bar accepted the down event.
        boolean taken = bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
        return taken;
    }

    @Test
    public void PlayerAsksBeforePlayingOnMobileData() {
        AppRun.signIn();
        // On mobile data the player asks for consent before playing.
        PlayerRun.network(ConnectivityManager.TYPE_MOBILE);
        MusicService service = PlayerRun.bindMusicService();
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class,
                PlayerRun.lessonIntent(201, Arrays.asList(PlayerRun.music(201, 0))));
        PlayerActivity pa = c.get();
        try {
            assertTrue(AppRun.waitUntil(() -> PlayerRun.shown(pa, R.id.net_dialog), 10000));
            // The empty string means the service has no source yet.
            assertEquals("nothing plays before consent", "", PlayerRun.playing(service));
            PlayerRun.click(pa, R.id.dialog_play);
            assertTrue(AppRun.waitUntil(() -> PlayerRun.playing(service).endsWith("breath.wav"), 5000));
            // Consent is stored in the play_4g preference, so it can apply to later playback.
            assertTrue("the consent is kept", PreferencesUtils.getBoolean(AppRun.app(), "play_4g", false));
        } finally {
            // PLAY_NET_FLAG is a static in Constants, and it is reset so the next test starts
            // without consent.
            Constants.PLAY_NET_FLAG = false;
            c.pause().stop().destroy();
        }
    }
}
