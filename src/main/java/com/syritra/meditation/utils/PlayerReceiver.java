/*
 * Turns broadcasts into calls on the MusicService instance. Media-button key presses toggle,
 * resume or pause playback. Custom play and pause actions, and the becoming-noisy broadcast,
 * resume or pause it. Each call is guarded by a null check on getInstance(), so a broadcast that
 * arrives with no instance is ignored. Only the non-media-button branch refreshes the notification
 * afterwards.
 */
package com.syritra.meditation.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.Objects;

public class PlayerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {//单击线控
            if (intent.getExtras() == null) {
                return;
            }
            KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null) {
                return;
            }
            // Only key-down is handled, so one press-and-release acts once instead of twice.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                return;
            switch (keyEvent.getKeyCode()) {
                // The headset hook and play/pause toggle based on isplayer(). The dedicated play
                // and pause keys set the state directly, and any other key is ignored.
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    if (MusicService.getInstance()!=null) {
                        if (MusicService.getInstance().isplayer()) {
                            MusicService.getInstance().pausePlay();
                        } else {
                            MusicService.getInstance().continuePlay();
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (MusicService.getInstance()!=null) {
                        MusicService.getInstance().continuePlay();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (MusicService.getInstance()!=null) {
                        MusicService.getInstance().pausePlay();
                    }
                    break;
            }
        } else {//点击通知栏按钮
            // A broadcast with a null action throws NullPointerException here.
            if (Objects.requireNonNull(intent.getAction()).equals("pure_music.kunminx.play")) {
                if (MusicService.getInstance()!=null) {
                    MusicService.getInstance().continuePlay();
                }
            } else if (intent.getAction().equals("pure_music.kunminx.pause")) {
                if (MusicService.getInstance()!=null) {
                    MusicService.getInstance().pausePlay();
                }
            } else if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                if (MusicService.getInstance()!=null) {
                    MusicService.getInstance().pausePlay();
                }
            } else if (intent.getAction().equals("pure_music.kunminx.next")) {

            }
            // Runs for any action in this branch, including ones that matched none of the cases
            // above.
            if (MusicService.getInstance()!=null) {
                MusicService.getInstance().updateNotification();
            }
        }
    }
}
