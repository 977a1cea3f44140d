/*
 * Stand-in for ExoPlayer's ExoPlayerFactory, which ExoPlayer 2.14.2 no longer has: the one factory
 * method the app calls, handed on to the served SimpleExoPlayer.Builder. Like the players of the
 * releases that had the factory, the player only warns when it is read from another thread (the
 * app's playback service reads the position from a timer thread).
 */
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        player.setThrowsWhenUsingWrongThread(false);
        return player;
    }
}
