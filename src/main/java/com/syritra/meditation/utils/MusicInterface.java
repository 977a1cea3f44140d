/*
 * Declares the calls a client makes on the bound MusicService through one object. Several methods
 * take views from the player screen, such as a SeekBar, an ImageView or the loading indicator, so
 * the service side can act on them directly.
 */
package com.syritra.meditation.utils;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.syritra.meditation.MeditationInterface;
import com.syritra.meditation.activity.PlayerActivity;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * What a client bound to MusicService can ask of it; MusicService's binder (MusicControl)
 * implements it.
 */
public interface MusicInterface {

    void play(String filepath, int min, AVLoadingIndicatorView loadingView, ImageView imageView, PlayerActivity activity);

    void pausePlay();

    void continuePlay();

    void startPlay();

    void stopPlay();

    void seekTo(int seek);

    boolean isPlayer();

    void OnBufferingUpdateplayer(SeekBar seekBar);

    void finish(ImageView imageView);

    long getMax();

    long proGress();

    void prepareFinish(SeekBar seekBar);

    void Error();

    void Prepared(ImageView imageView);

    void setAnInterface(MeditationInterface anInterface);

    void setVolume();
}
