package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.activity.VideoPlayYogaActivity;
import com.syritra.meditation.activity.YogaExerciseActivity;
import com.syritra.meditation.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * Yoga practices: the practice list, a download (on mobile data, after the user allows it)
 * with its progress, the downloaded lesson played from its file, and the video lesson played.
 */
@RunWith(RobolectricTestRunner.class)
public class YogaPracticeTest {

    /** Taps a row of the practice list (the list's first row is its header). */
    static void tapRow(YogaExerciseActivity a, int index) {
        RecyclerView list = a.findViewById(R.id.rev);
        list.scrollToPosition(index + 1);
        AppRun.waitUntil(() -> list.findViewHolderForAdapterPosition(index + 1) != null, 3000);
        list.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.item_click).performClick();
        AppRun.idle(100);
    }

    static File downloaded(String url) {
        return new File(Constants.FILE_PATH + MD5Utils.getPwd(url) + ".mp4");
    }

    @Test
    public void practiceDownloadsOnMobileDataThenPlaysFromTheFile() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_MOBILE);
        String url = AppRun.server().baseUrl() + "/media/lesson/412/yoga.mp4";
        downloaded(url).delete();
        // As the yoga course page opens a practice album.
        ActivityController<YogaExerciseActivity> c = Robolectric.buildActivity(YogaExerciseActivity.class,
                new Intent(AppRun.app(), YogaExerciseActivity.class).putExtra(AppRun.app().getString(R.string.channelId), 4)
                        .putExtra(AppRun.app().getString(R.string.zhuanjiId), 4101)).setup();
        YogaExerciseActivity a = c.get();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(a.findViewById(R.id.rev)).contains("晨间唤醒瑜伽"), 10000));
        ((RecyclerView) a.findViewById(R.id.rev)).scrollToPosition(2);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(a.findViewById(R.id.rev)).contains("拜日式"), 2000));

        // The first tap asks for storage; the user allows it and taps again.
        tapRow(a, 1);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(AppRun.app()).clearNextStartedActivities();
        tapRow(a, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.net_dialog).getVisibility());
        a.findViewById(R.id.dialog_play).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.down_layout).getVisibility());

        Intent play = AppRun.nextStarted(10000);
        assertEquals(VideoPlayYogaActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(downloaded(url).getName(), play.getStringExtra(AppRun.app().getString(R.string.exercise_intent)));
        assertEquals(412, play.getIntExtra("playurl", 0));
        assertEquals(View.GONE, a.findViewById(R.id.down_layout).getVisibility());
        assertEquals(1647, downloaded(url).length());

        // Downloaded: the lesson now plays from its file at once.
        AppRun.idle(1000);
        tapRow(a, 1);
        play = AppRun.nextStarted(2000);
        assertEquals(downloaded(url).getName(), play.getStringExtra(AppRun.app().getString(R.string.exercise_intent)));
        assertEquals(View.GONE, a.findViewById(R.id.down_layout).getVisibility());

        // The video lesson plays in the video player with the album's playlist.
        tapRow(a, 0);
        play = AppRun.nextStarted(2000);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(411, play.getIntExtra("playurl", 0));
        c.pause().stop().destroy();
    }
}
