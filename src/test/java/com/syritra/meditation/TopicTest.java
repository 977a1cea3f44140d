/*
 * Runs a lesson in PlayerActivity until its end starts TopicActivity for a result, then drives the
 * practice. It covers the model sentence and its audio, a recording that is too short, a matching
 * reading and a mismatched one, and the finish that returns isSuccess to the player. The read
 * helper makes one recording: it taps record, sets the text the speech SDK will report, advances
 * the main looper three seconds and taps again. The model's player and its feedback strings are
 * read by reflection from the activity's viewModel field.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.speech.EventManagerFactory;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.topic.TopicActivity;
import com.syritra.meditation.mvp.model.viewModel.TopicViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** The read-aloud practice after a lesson, scored by the server, and its result back to the player. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Test
    public void TopicPracticeIsRecordedScoredAndReturnsToPlayer() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        // Permissions are granted up front so that no request dialog interrupts the practice.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PlayerRun.bindMusicService();
        // The list holds only music 101, so the end that is reached is lesson 101's.
        Intent lesson = PlayerRun.lessonIntent(101, Arrays.asList(PlayerRun.music(101, 0)));
        lesson.putExtra("channelId", 1);
        ActivityController<PlayerActivity> player = PlayerRun.start(PlayerActivity.class, lesson);
        // Lesson 101 has read-aloud practices: its end opens them.
        Intent[] practice = new Intent[1];
        // The peek leaves the queue untouched until a start-for-result exists; the intent is then
        // taken and stored in a one-element array, which the lambda is allowed to assign.
        assertTrue(AppRun.waitUntil(() -> (practice[0] = shadowOf(player.get()).peekNextStartedActivityForResult() == null
                ? null : shadowOf(player.get()).getNextStartedActivityForResult().intent) != null, 10000));
        assertEquals(TopicActivity.class.getName(), practice[0].getComponent().getClassName());

        ActivityController<TopicActivity> c = PlayerRun.start(TopicActivity.class, practice[0]);
        TopicActivity topic = c.get();
        TextView sentence = topic.findViewById(R.id.topic_msg);
        assertTrue(AppRun.waitUntil(() -> "我感受到自己的呼吸".equals(sentence.getText().toString()), 10000));
        // The model's player and feedback strings are only reachable through the private viewModel
        // field.
        TopicViewModel model = ReflectionHelpers.getField(topic, "viewModel");
        assertTrue("the model sentence plays", model.player.getCurrentMediaItem().playbackProperties.uri.toString()
                .endsWith("/media/lesson/101/breath.wav"));

        PlayerRun.click(topic, R.id.record_btn);
        // No time passes between the two taps, so the recording is under two seconds and is
        // refused with a toast.
        PlayerRun.click(topic, R.id.record_btn);
        assertEquals("a tap within two seconds is too short", "录音时间太短啦", PlayerRun.lastToast());
        read(topic, "我感受到自己的呼吸");
        TextView feedback = topic.findViewById(R.id.topic_beck_msg);
        assertTrue(AppRun.waitUntil(() -> PlayerRun.shown(topic, R.id.beck_layout), 5000));
        // The feedback is picked from the fiveLevelStr lines, so the test checks membership rather
        // than an exact string.
        String[] best = ReflectionHelpers.getField(model, "fiveLevelStr");
        assertTrue("the same words get the best feedback", Arrays.asList(best).contains(feedback.getText().toString()));
        // A rawresource uri means the feedback sound comes from the app's raw resources.
        assertTrue("with its sound", model.player.getCurrentMediaItem().playbackProperties.uri.toString().startsWith("rawresource:"));

        PlayerRun.click(topic, R.id.next_btn);
        assertEquals("吸气时我知道我在吸气", sentence.getText().toString());
        // Words unlike the sentence still produce feedback, and the practice still ends with
        // isSuccess true.
        read(topic, "今天天气很好");
        assertTrue(AppRun.waitUntil(() -> PlayerRun.shown(topic, R.id.beck_layout), 5000));
        PlayerRun.click(topic, R.id.fns_btn);
        assertTrue(topic.isFinishing());
        Intent result = shadowOf(topic).getResultIntent();
        assertTrue(result.getBooleanExtra("isSuccess", false));

        // The result is passed back to the player by hand, with the original request intent,
        // because the two controllers are not linked.
        shadowOf(player.get()).receiveResult(practice[0], shadowOf(topic).getResultCode(), result);
        assertTrue("back in the player the note follows", PlayerRun.shown(player.get(), R.id.note_layout));
        c.destroy();
        player.pause().stop().destroy();
    }

    /** Records one reading: start, say the words, stop after more than two seconds. */
    private static void read(TopicActivity topic, String words) {
        PlayerRun.click(topic, R.id.record_btn);
        EventManagerFactory.setSpokenText(words);
        // Three seconds of main-looper time takes the recording past the two-second minimum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PlayerRun.click(topic, R.id.record_btn);
    }
}
