/* Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (com.shuyu.gsyvideoplayer, not served by the registry): collects a player's options and applies them to it in build(). */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    protected String mUrl;
    protected String mVideoTitle;
    protected int mDismissControlTime = 2500;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mAutoFullWithSize;
    protected boolean mNeedLockFull;
    protected boolean mCacheWithPlay;
    protected boolean mHideActionBar;
    protected GSYSampleCallBack mVideoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
        return this;
    }

    /** Kept for the builder's callers; rotation is driven by the project's OrientationUtils. */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    /** Kept for the builder's callers; the stand-in's fullscreen is a plain landscape turn. */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
        return this;
    }

    /** Kept for the builder's callers; the stand-in does not animate into fullscreen. */
    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
        player.setVideoAllCallBack(mVideoAllCallBack);
        player.setDismissControlTime(mDismissControlTime);
        player.setIsTouchWiget(mIsTouchWiget);
        player.setIsTouchWigetFull(mIsTouchWigetFull);
        player.setAutoFullWithSize(mAutoFullWithSize);
        player.setNeedLockFull(mNeedLockFull);
        player.setHideActionBar(mHideActionBar);
    }
}
