/*
 * Robolectric tests that play a video lesson, tap the cast button, pick the one listed TV in
 * LeBoActivity, hand its result back to the page and then end casting. setUp gives every media
 * source a 10-second length, registers the TV with LelinkSourceSDK, signs in and reports Wi-Fi;
 * tearDown removes the devices again. Both tests run castAndComeBack, which needs the page's video
 * already playing. At the end it checks that local playback goes on from at least two seconds in.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.syritra.meditation.activity.LeBoActivity;
import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.activity.VideoPlayYogaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** Casting a video lesson to a TV through LeBoActivity, and back to local play where the cast got to. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    private final LelinkServiceInfo tv = new LelinkServiceInfo("客厅电视", "com.tv.receiver");

    @Before
    public void setUp() {
        // Every source reports 10000 ms with no prepare delay, so the 2000 ms position checked
        // after casting lies inside the video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        LelinkSourceSDK.addDevice(tv);
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // Clearing the devices keeps the list at exactly one entry per test, which castAndComeBack
        // waits for.
        LelinkSourceSDK.clearDevices();
    }

    @Test
    public void CastVideoLessonAndComeBackWhereTheCastGotTo() {
        ActivityController<VideoPlayActivity> c = PlayerRun.start(VideoPlayActivity.class, VideoLessonTest.yogaYearIntent(411, 4101, 411));
        VideoPlayActivity va = c.get();
        assertTrue(AppRun.waitUntil(() -> "晨间唤醒".equals(((TextView) va.findViewById(R.id.video_cls_title)).getText().toString()), 10000));
        PlayerRun.click(va, R.id.start_icon);
        castAndComeBack(va, va.findViewById(R.id.video_player));
        c.pause().stop().destroy();
    }

    @Test
    public void CastYogaLessonAndComeBackWhereTheCastGotTo() throws Exception {
        Intent intent = VideoYogaLessonTest.downloaded(new File(Constants.FILE_PATH, "cast-412.mp4"), 412);
        ActivityController<VideoPlayYogaActivity> c = PlayerRun.start(VideoPlayYogaActivity.class, intent);
        castAndComeBack(c.get(), c.get().findViewById(R.id.video_player));
        c.pause().stop().destroy();
    }

    /** From a playing video page: cast to the TV, let it play two seconds there, stop casting. */
    private void castAndComeBack(Activity page, GSYBaseVideoPlayer video) {
        // Casting is tried only once local playback runs, so there is a position for the cast to
        // carry on from.
        assertTrue(AppRun.waitUntil(() -> GSYVideoManager.instance().isPlaying(), 10000));
        video.findViewById(R.id.for_screen).performClick();
        // The cast button starts LeBoActivity for a result; Robolectric only records that intent,
        // so the test builds the screen from it itself.
        Intent toCast = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LeBoActivity.class.getName(), toCast.getComponent().getClassName());

        ActivityController<LeBoActivity> lebo = PlayerRun.start(LeBoActivity.class, toCast);
        ListView devices = lebo.get().findViewById(R.id.touping_list);
        assertTrue(AppRun.waitUntil(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1, 5000));
        assertEquals("客厅电视", devices.getAdapter().getItem(0));
        // Clicking the only row picks the TV; LeBoActivity then finishes with isSuccess set in its
        // result intent.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        assertTrue(AppRun.waitUntil(() -> lebo.get().isFinishing(), 5000));
        Intent result = shadowOf(lebo.get()).getResultIntent();
        assertTrue(result.getBooleanExtra("isSuccess", false));
        // The result goes back to the page with the same intent it sent, which makes the page show
        // its casting banner with the TV's name.
        shadowOf(page).receiveResult(toCast, shadowOf(lebo.get()).getResultCode(), result);
        assertTrue(PlayerRun.shown(page, R.id.touping_layout));
        assertEquals("正在“客厅电视”上播放此视频", ((TextView) page.findViewById(R.id.lebo_name)).getText().toString());

        // Moving the main looper on 2100 ms stands for play on the TV; ending the cast should then
        // leave local play at 2000 ms or later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        PlayerRun.click(page, R.id.end_touping_btn);
        // The player's MediaPlayer is read by reflection from its mMediaPlayer field.
        MediaPlayer local = ReflectionHelpers.getField(video, "mMediaPlayer");
        assertTrue("local play goes on where the cast got to", local.getCurrentPosition() >= 2000);
        lebo.destroy();
    }
}
