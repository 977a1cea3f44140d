/*
 * Runs VideoPlayActivity under Robolectric in four cases: a lesson that plays, is liked and is
 * then finished; finishing while the backend is down; list mode moving on to the next hour; and a
 * trial lesson whose finish button buys instead. Each test signs in, picks a network type and
 * starts the activity from an intent. It waits on views until the lesson's title loads, drives the
 * page by clicking views, and ends with pause, stop and destroy. The short media duration set
 * before each test lets the main looper be idled past a video's end. VideoYogaLessonTest reuses
 * source.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.utils.MusicService;
import com.syritra.meditation.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

/** The video lesson in VideoPlayActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoLessonTest {

    /**
     * The second MediaInfo argument is the preparation delay; zero makes prepare complete at once,
     * so playback can start as soon as the start icon is clicked.
     */
    @Before
    public void twoSecondVideos() {
        // The stand-in video view plays through MediaPlayer; every video here lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** The intent YogaExerciseActivity builds for a video hour of a yoga-year album. */
    static Intent yogaYearIntent(int hour, int album, int... list) {
        Intent intent = new Intent(AppRun.app(), VideoPlayActivity.class);
        // "playurl" carries the lesson (hour) id as an int, not an address.
        intent.putExtra("playurl", hour);
        intent.putExtra("channelId", 4);
        // The extra's key is the string resource's value, not a literal, so this intent and the
        // activity must use the same resource.
        intent.putExtra(AppRun.app().getString(R.string.zhuanjiId), album);
        intent.putExtra(AppRun.app().getString(R.string.is_yoga_year), true);
        ArrayList<MusicListBean> musicList = new ArrayList<>();
        for (int id : list) {
            // The second argument is the row's index in the playlist, so the hours 431 and 433 get
            // the indexes 0 and 1.
            MusicListBean music = PlayerRun.music(id, musicList.size());
            music.setIsinterest(true);
            music.setChannelId(4);
            music.setYogaYear(true);
            musicList.add(music);
        }
        // An ArrayList goes in through the Serializable overload of putExtra.
        intent.putExtra("musicList", musicList);
        return intent;
    }

    /** The data source of the video view that plays now. */
    static String source(GSYBaseVideoPlayer view) {
        // The player's private field is null until playback has begun; source then returns "", so
        // endsWith and equals checks fail instead of throwing.
        MediaPlayer player = ReflectionHelpers.getField(view, "mMediaPlayer");
        // The shadow's DataSource object keeps the path or URL it was given in its private
        // "dataSource" field.
        return player == null ? "" : ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
    }

    @Test
    public void VideoPlaysLikesAndFinishesAfterMinimumTime() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        ActivityController<VideoPlayActivity> c = PlayerRun.start(VideoPlayActivity.class, yogaYearIntent(411, 4101, 411));
        VideoPlayActivity va = c.get();
        TextView title = va.findViewById(R.id.video_cls_title);
        // The title appears only once the lesson for hour 411 has loaded, so the clicks below act
        // on a loaded page.
        assertTrue(AppRun.waitUntil(() -> "晨间唤醒".equals(title.getText().toString()), 10000));
        PlayerRun.click(va, R.id.start_icon);
        assertTrue(AppRun.waitUntil(() -> GSYVideoManager.instance().isPlaying(), 2000));
        GSYBaseVideoPlayer view = va.findViewById(R.id.video_player);
        // The played address holds the hour id, which shows the intent's hour reached the player.
        assertTrue("the lesson's video plays", source(view).endsWith("/media/lesson/411/yoga.mp4"));

        PlayerRun.click(va, R.id.is_like_icon);
        // The like is checked on the backend: its like list for media type 2 is polled until it
        // holds course 411.
        assertTrue(AppRun.waitUntil(() -> CenterRun.post(Constants.APP_TOKEN, "/course/like?mediaType=2", null).contains("\"courseId\":411"), 5000));

        // Three seconds of looper time run past the 2000 ms video, so its completion fires and the
        // finish panel shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the end shows the finish panel", PlayerRun.shown(va, R.id.video_fns_layout));
        PlayerRun.click(va, R.id.video_end_btn);
        assertTrue("not yet a minute", PlayerRun.shown(va, R.id.dialog_layout));
        PlayerRun.click(va, R.id.dialog_dismiss);
        // A minute on the page passes.
        ReflectionHelpers.setField(va, "initTime", System.currentTimeMillis() - 61_000);
        PlayerRun.click(va, R.id.video_end_btn);
        assertTrue("then the note opens", PlayerRun.shown(va, R.id.note_layout));
        // keyId is set by work that finishes later, so it is polled rather than read at once.
        assertTrue("with the upload credentials on the main thread",
                AppRun.waitUntil(() -> ReflectionHelpers.getField(va, "keyId") != null, 5000));
        c.pause().stop().destroy();
    }

    /** Finishing before the lesson has loaded (the network lost) asks for the minimum time, without a crash. */
    @Test
    public void VideoFinishBeforeTheLessonLoadsAsksForTheMinimum() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        // With the backend down the lesson never loads, so the finish click below acts on an empty
        // page.
        AppRun.backendDown();
        try {
            ActivityController<VideoPlayActivity> c = PlayerRun.start(VideoPlayActivity.class,
                    yogaYearIntent(411, 4101, 411).putExtra("minuteNum", 10));
            PlayerRun.click(c.get(), R.id.fns_btn);
            // The dialog text doubles as the failure message, so a mismatch shows what was shown.
            assertTrue(CenterRun.dialogText(), CenterRun.dialogText().contains("要坚持学10分钟以上才可以打卡哦～"));
            c.pause().stop().destroy();
        } finally {
            // The finally block calls AppRun.server() even when an assertion fails.
            AppRun.server();
        }
    }

    @Test
    public void VideoListModePlaysNextHourAtTheEnd() {
        AppRun.signIn();
        PlayerRun.studiedToday(201);
        CenterRun.post(Constants.APP_TOKEN, "/interest-finish-study", "{\"subEditionId\":431}");
        // Play pattern 2 stands for list mode here, and onlySong must be false so the playlist is
        // followed.
        PreferencesUtils.putInt(AppRun.app(), "play_patten", 2);
        MusicService.onlySong = false;
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        // The playlist holds hours 431 and 433 and starts on 431, so the end of 431 should bring
        // up 433.
        ActivityController<VideoPlayActivity> c = PlayerRun.start(VideoPlayActivity.class, yogaYearIntent(431, 4301, 431, 433));
        VideoPlayActivity va = c.get();
        TextView title = va.findViewById(R.id.video_cls_title);
        assertTrue(AppRun.waitUntil(() -> "入门热身".equals(title.getText().toString()), 10000));
        PlayerRun.click(va, R.id.start_icon);
        // Idling three seconds runs the first two-second video to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("list mode goes on to the next hour", AppRun.waitUntil(() -> "下犬式".equals(title.getText().toString()), 10000));
        // The next hour does not wait for a click: it is already playing.
        assertTrue(GSYVideoManager.instance().isPlaying());
        c.pause().stop().destroy();
    }

    @Test
    public void VideoTrialOffersPurchaseInsteadOfFinish() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(AppRun.app(), VideoPlayActivity.class);
        intent.putExtra("playurl", 423);
        intent.putExtra("channelId", 4);
        // A trial intent has no album or playlist, only the isShiTong flag.
        intent.putExtra("isShiTong", true);
        ActivityController<VideoPlayActivity> c = PlayerRun.start(VideoPlayActivity.class, intent);
        VideoPlayActivity va = c.get();
        TextView title = va.findViewById(R.id.video_cls_title);
        assertTrue(AppRun.waitUntil(() -> "核心力量".equals(title.getText().toString()), 10000));
        assertEquals("立即购买", ((TextView) va.findViewById(R.id.fns_btn)).getText().toString());
        PlayerRun.click(va, R.id.fns_btn);
        // The purchase click finishes the activity.
        assertTrue(va.isFinishing());
        c.pause().stop().destroy();
    }
}
