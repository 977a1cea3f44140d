/* Stand-in for GSYVideoPlayer's base video view (com.shuyu.gsyvideoplayer, not served by the registry): plays its URL (http, file path or file://) through Android's MediaPlayer on a TextureView inside the layout's surface_container, keeps the CURRENT_STATE_* state and reports it to resolveUIState, the progress hook and the callbacks. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * Each view plays through its own player, and listeners drop events from any player that
 * startPlayLogic has since replaced, so a late callback cannot touch the new state. The
 * TextureView's surface goes to whichever player exists when the surface becomes available.
 * setStateAndUi starts a 500 ms progress tick on the main looper only in the two playing states.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    private static final String TAG = "GSYVideoPlayer";
    private static final int PROGRESS_INTERVAL = 500;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCacheWithPlay;
    protected long mSeekOnStart;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected ViewGroup mTextureViewContainer;
    protected int mVideoWidth;
    protected int mVideoHeight;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private Surface mSurface;
    private TextureView mTextureView;
    private int mBufferPercent;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                reportProgress();
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout the player inflates into itself; 0 means a bare video area built in code. */
    public abstract int getLayoutId();

    /** Shows the widgets for a state (see StandardGSYVideoPlayer). */
    protected abstract void resolveUIState(int state);

    /** Shows the position, in percent and in milliseconds. */
    protected abstract void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime);

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        View container = findWidget("surface_container");
        if (container instanceof ViewGroup) {
            mTextureViewContainer = (ViewGroup) container;
        } else {
            mTextureViewContainer = new FrameLayout(context);
            addView(mTextureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Finds a widget of the host's layout by its id name; null when the layout has none. */
    protected View findWidget(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title == null ? "" : title;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Starts playing the URL from the beginning (or from the seek-on-start position). */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        releaseMedia();
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle);
            }
            return;
        }
        addTextureView();
        String url = mUrl;
        if (mCacheWithPlay && url.startsWith("http")) {
            url = GSYVideoManager.instance().getCacheServer(getContext()).getProxyUrl(url);
        }
        if (url.startsWith("file://")) {
            url = Uri.parse(url).getPath();
        }
        // In this stub each view makes and owns its own MediaPlayer. In the library, playback runs
        // through the shared GSYVideoManager and its chosen player engine. Here GSYVideoManager is
        // only told which view is current and asked for the cache proxy.
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mBufferPercent = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                mPrepared = true;
                mp.start();
                if (mSeekOnStart > 0) {
                    mp.seekTo((int) mSeekOnStart);
                    mSeekOnStart = 0;
                }
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                int duration = getDuration();
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                setProgressAndTime(100, 100, duration, duration);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl, mTitle);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mMediaPlayer) {
                    playError("error " + what + "/" + extra);
                }
                return true;
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
                    setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                    setStateAndUi(CURRENT_STATE_PLAYING);
                }
                return false;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                mBufferPercent = percent;
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                if (mTextureView != null) {
                    mTextureView.requestLayout();
                }
            }
        });
        try {
            player.setDataSource(url);
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // A source that cannot be opened (or, under Robolectric, one the shadow player does not know).
            playError(e.toString());
        }
    }

    private void playError(String reason) {
        Log.w(TAG, "cannot play " + mUrl + ": " + reason);
        releaseMedia();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle);
        }
    }

    private void addTextureView() {
        if (mTextureView != null) {
            return;
        }
        mTextureView = new VideoTextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mTextureViewContainer.addView(mTextureView, 0, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mHandler.post(mProgressTask);
        } else if (state == CURRENT_STATE_NORMAL) {
            setProgressAndTime(0, 0, 0, 0);
        }
        resolveUIState(state);
    }

    private void reportProgress() {
        int duration = getDuration();
        int position = getCurrentPositionWhenPlaying();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        setProgressAndTime(progress, mBufferPercent, position, duration);
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, mBufferPercent, position, duration);
        }
    }

    public void onVideoPause() {
        // A pause asked for while still preparing is dropped in this stub, so the video starts
        // once prepared. The library instead remembers such a pause and applies it after
        // preparing.
        if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)
                && mPrepared) {
            mMediaPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            reportProgress();
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * Resumes a paused video. The media player is kept while paused, so it resumes where it stopped
     * whether or not seek asks for the paused position.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE && mPrepared) {
            mMediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops and releases the video; the view goes back to its normal (not started) state. */
    public void onVideoReset() {
        releaseMedia();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void releaseMedia() {
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            mPrepared = false;
            try {
                player.setSurface(null);
                player.release();
            } catch (RuntimeException e) {
                Log.w(TAG, "release: " + e);
            }
        }
    }

    /** The seek shows at once; the progress hook hears of it on its next tick, as with the library. */
    public void seekTo(long position) {
        if (mPrepared) {
            mMediaPlayer.seekTo((int) position);
            int duration = getDuration();
            int current = getCurrentPositionWhenPlaying();
            setProgressAndTime(duration > 0 ? (int) (current * 100L / duration) : 0, mBufferPercent, current, duration);
        } else {
            mSeekOnStart = position;
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    /** Duration in ms, 0 until prepared. */
    public int getDuration() {
        return mPrepared ? Math.max(0, mMediaPlayer.getDuration()) : 0;
    }

    /** Position in ms, 0 until prepared. */
    public int getCurrentPositionWhenPlaying() {
        return mPrepared ? Math.max(0, mMediaPlayer.getCurrentPosition()) : 0;
    }

    /** The play position, in ms. */
    public int getPlayPosition() {
        return getCurrentPositionWhenPlaying();
    }

    /** Keeps the video's aspect ratio, or 16:9 when GSYVideoType says so, centred in the container. */
    private class VideoTextureView extends TextureView {

        VideoTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float ratio = 0;
            // Only the 16:9 show type is handled here. Any other GSYVideoType show type falls back
            // to the video's own aspect ratio in this stub, while the library sizes each type,
            // such as 4:3 or full screen, its own way.
            if (GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_16_9) {
                ratio = 16f / 9f;
            } else if (mVideoWidth > 0 && mVideoHeight > 0) {
                ratio = (float) mVideoWidth / mVideoHeight;
            }
            if (ratio > 0 && width > 0 && height > 0) {
                if (width > height * ratio) {
                    width = (int) (height * ratio);
                } else {
                    height = (int) (width / ratio);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
