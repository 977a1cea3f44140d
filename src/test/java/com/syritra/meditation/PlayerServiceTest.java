/*
 * Starts lesson 201 with a `MusicService` made by `PlayerRun` and waits until the player holds
 * `breath.wav`. It then pauses and resumes that same service through each system route: the
 * foreground notification's buttons, media-button broadcasts to `PlayerReceiver`, the
 * becoming-noisy broadcast, phone call states, and the last audio-focus listener. Playing means
 * ExoPlayer's `playWhenReady`. The steps run in a fixed order, and each expects the state the step
 * before left, mostly playing. The last part checks that a pause the user chose is not undone by a
 * call ending or focus returning.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.utils.MusicService;
import com.syritra.meditation.utils.PlayerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The audio lesson's system side: the foreground notification and its buttons, headset keys, calls and audio focus. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @Test
    public void PlayerNotificationKeysCallsAndFocusPauseAndResume() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        MusicService service = PlayerRun.bindMusicService();
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class,
                PlayerRun.lessonIntent(201, Arrays.asList(PlayerRun.music(201, 0))));
        // `playing` returns the current item's URI, or "" before there is one, so this waits until
        // the lesson's audio is loaded.
        assertTrue(AppRun.waitUntil(() -> PlayerRun.playing(service).endsWith("breath.wav"), 10000));
        Context app = AppRun.app();

        // The content intent carries the deep link that brings the app back to the front.
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("meditation://com.syritra.meditation/comeFrontDesk",
                shadowOf(n.contentIntent).getSavedIntent().getDataString());
        // The notification shows pause while playing; tapping it pauses, and play then resumes.
        tap(n, R.id.not_play);
        assertFalse(playing(service));
        // The notification is fetched again, since `tap` asserts visibility and the one posted
        // after the pause is the one that shows the play button.
        tap(shadowOf(service).getLastForegroundNotification(), R.id.not_stop);
        assertTrue(playing(service));

        key(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(playing(service));
        key(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(playing(service));
        // The hook key has no direction, so it pauses now and the second press resumes.
        key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertFalse("the headset button toggles", playing(service));
        key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(playing(service));
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // Running the looper delivers the broadcast before the check.
        AppRun.idle(0);
        assertFalse("unplugging the headphones pauses", playing(service));
        // Playback is resumed so the call part starts from a playing state.
        key(KeyEvent.KEYCODE_MEDIA_PLAY);

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Ringing pauses and idle resumes, because this pause came from the call and not from the
        // user.
        assertFalse("a call pauses", playing(service));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(playing(service));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The listener of the service's last focus request is called directly, as the system would
        // call it.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse("losing focus pauses", playing(service));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(playing(service));

        // A pause of the user's own stays: neither a later call's end nor focus coming back resumes.
        key(KeyEvent.KEYCODE_MEDIA_PAUSE);
        // The user pause comes first; the ringing and idle states after it must leave it in place.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse("a call's end does not undo the user's pause", playing(service));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse("nor does focus coming back", playing(service));
        c.pause().stop().destroy();
    }

    /**
     * `playWhenReady` is the requested state, so it answers at once, whatever the buffering state.
     */
    private static boolean playing(MusicService service) {
        return PlayerRun.player(service).getPlayWhenReady();
    }

    /** Taps a button of the notification's own view. */
    private static void tap(Notification n, int id) {
        // Applying the `RemoteViews` builds a real view whose clicks fire the notification's
        // pending intents.
        View view = n.contentView.apply(AppRun.app(), new FrameLayout(AppRun.app()));
        View button = view.findViewById(id);
        // Only a visible button can be tapped by a user, so a hidden one fails the test here.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        AppRun.idle(0);
    }

    /** A headset or remote key, as the media-button receiver gets it. */
    private static void key(int code) {
        // The explicit component sends the key straight to `PlayerReceiver`; only a key-down event
        // is sent.
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .setComponent(new ComponentName(AppRun.app(), PlayerReceiver.class))
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        AppRun.app().sendBroadcast(intent);
        AppRun.idle(0);
    }
}
