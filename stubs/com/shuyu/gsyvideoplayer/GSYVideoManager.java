/* Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served by the registry): knows the player that plays now (one at a time; starting one resets the other) and answers position, duration, playing state and seeks for it. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private GSYBaseVideoPlayer mPlayer;
    private HttpProxyCacheServer mCacheServer;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Makes player the current one; the previous player is stopped and reset. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer previous = mPlayer;
        mPlayer = player;
        if (previous != null && previous != player) {
            previous.onVideoReset();
        }
    }

    /** The cache that players built with setCacheWithPlay(true) play through. */
    public synchronized HttpProxyCacheServer getCacheServer(Context context) {
        if (mCacheServer == null) {
            mCacheServer = new HttpProxyCacheServer.Builder(context.getApplicationContext())
                    .cacheDirectory(new File(context.getCacheDir(), "gsy-video-cache"))
                    .build();
        }
        return mCacheServer;
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = instance().mPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYBaseVideoPlayer player = instance().mPlayer;
        if (player != null) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYBaseVideoPlayer player = manager.mPlayer;
        manager.mPlayer = null;
        if (player != null) {
            player.onVideoReset();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPositionWhenPlaying();
    }

    public long getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    public int getPlayPosition() {
        return mPlayer == null ? 0 : mPlayer.getPlayPosition();
    }

    public void seekTo(long position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }
}
