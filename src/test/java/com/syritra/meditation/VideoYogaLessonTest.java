/*
 * Plays a downloaded yoga hour in VideoPlayYogaActivity from a local file and checks three things:
 * the pose counter, jumping to a pose from the full-screen list, and previewing one pose in the
 * small player. downloaded copies a fixture video into the app's file directory and builds the
 * intent. tapItem clicks a row past the adapter's headers. VideoLessonTest.source reads which path
 * each player was given. The 2000 ms duration splits into two poses, the second starting at 1000
 * ms, which the position checks rely on.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.syritra.meditation.activity.VideoPlayYogaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The downloaded yoga lesson in VideoPlayYogaActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoYogaLessonTest {

    @Test
    public void VideoYogaLessonCountsPosesPreviewsAndJumps() throws Exception {
        // There is no @Before here, so the two-second duration is set inside the test before any
        // player is created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        File file = new File(Constants.FILE_PATH, "yoga-412.mp4");
        Intent intent = downloaded(file, 412);
        ActivityController<VideoPlayYogaActivity> c = PlayerRun.start(VideoPlayYogaActivity.class, intent);
        VideoPlayYogaActivity va = c.get();
        GSYBaseVideoPlayer main = va.findViewById(R.id.video_player);
        assertTrue(AppRun.waitUntil(() -> GSYVideoManager.instance().isPlaying(), 10000));
        // The player gets the file's full path, not a URL, though the intent carries only the file
        // name.
        assertEquals("the local file plays", file.getPath(), VideoLessonTest.source(main));

        // Each pose counts down its own length; then the next pose's count starts.
        TextView counter = main.findViewById(R.id.circle_num);
        // "1/2" means the first of two poses; the count turns to "2/2" once playback crosses into
        // the second pose.
        assertEquals("1/2", counter.getText().toString());
        assertTrue(AppRun.waitUntil(() -> "2/2".equals(counter.getText().toString()), 5000));

        // Jump to a pose from the full-screen list of the ended video: it goes to the pose's start.
        MediaPlayer player = ReflectionHelpers.getField(main, "mMediaPlayer");
        // Waiting for "2/2" let the video run to its end, so the position equals the full 2000 ms.
        assertEquals(2000, player.getCurrentPosition());
        main.findViewById(R.id.exo_pattern).performClick();
        tapItem(main.findViewById(R.id.yoga_list_img), R.id.item_click, 1);
        // Index 1 is the second pose, so the jump seeks to its start at 1000 ms.
        assertEquals(1000, player.getCurrentPosition());

        // Preview a pose: the small player loops that pose alone.
        tapItem(va.findViewById(R.id.yoga_rev), R.id.view_chlick, 1);
        // The preview tap opens the bottom layout with the chosen pose's title and the small
        // player.
        assertTrue(PlayerRun.shown(va, R.id.bottom_video_layout));
        assertEquals("前屈", ((TextView) va.findViewById(R.id.video_yoga_title)).getText().toString());
        GSYBaseVideoPlayer preview = va.findViewById(R.id.video_yoga_play);
        assertTrue(AppRun.waitUntil(() -> GSYVideoManager.instance().isPlaying(), 2000));
        MediaPlayer small = ReflectionHelpers.getField(preview, "mMediaPlayer");
        assertEquals(file.getPath(), VideoLessonTest.source(preview));
        AppRun.idle(1500);
        // From the pose's start at 1000 ms, 1500 ms of play would reach 2500 ms and pass the 2000
        // ms end. Still playing below 2000 therefore means the preview wrapped back inside the
        // pose.
        assertTrue("it keeps to the pose (1 s to 2 s) and does not run to the end",
                small.isPlaying() && small.getCurrentPosition() >= 1000 && small.getCurrentPosition() < 2000);
        c.pause().stop().destroy();
    }

    /** The intent YogaExerciseActivity builds once it has downloaded the hour's video into file. */
    static Intent downloaded(File file, int hour) throws Exception {
        // mkdirs lets the copy succeed when the directory does not exist yet, and REPLACE_EXISTING
        // lets a repeated run overwrite the file.
        file.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/media/yoga.mp4").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(AppRun.app(), VideoPlayYogaActivity.class);
        // Only the file's name goes in the extra, not its path.
        intent.putExtra(AppRun.app().getString(R.string.exercise_intent), file.getName());
        intent.putExtra("channelId", 4);
        intent.putExtra("playurl", hour);
        intent.putExtra(AppRun.app().getString(R.string.zhuanjiId), 4101);
        return intent;
    }

    /** Taps the clickable view of the index-th row (after the headers) of a list. */
    private static void tapItem(RecyclerView list, int clickId, int index) {
        // Header rows come first in the adapter, so with one header, index 1 maps to position 2.
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + index;
        list.scrollToPosition(position);
        // A row far down has no bound view holder until the scroll is laid out, so the test waits
        // before reading it.
        assertTrue(AppRun.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(clickId).performClick();
        // Idling with zero time runs the main-thread work the click posted.
        AppRun.idle(0);
    }
}
