/* Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by the registry): the control layer over GSYBaseVideoPlayer. It finds the standard widgets of the subclass's layout by id name (start, title, back, current, total, progress, layout_bottom, layout_top, thumb, loading, fullscreen, lock_screen, bottom_progressbar), shows them per state through the changeUiTo* hooks, hides them after the dismiss time, and turns drags on surface_container into seek, volume and brightness changes shown through the show*Dialog hooks. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    // The base constructor calls init() before this class's field initializers would run, so no field
    // here has an initializer: init() sets them all.
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTopContainer;
    protected View mStartButton;
    protected View mBackButton;
    protected View mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected View mFullscreenButton;
    protected View mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected boolean mIsTouchWiget;
    protected boolean mIsTouchWigetFull;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mChangePosition;
    protected boolean mAutoFullWithSize;
    protected boolean mHideActionBar;
    protected int mDismissControlTime;

    private boolean mChangeVolume;
    private boolean mBrightness;
    private boolean mGesture;
    private boolean mTouchingProgress;
    private float mDownX;
    private float mDownY;
    private int mDownPosition;
    private int mDownVolume;
    private float mDownBrightness;
    private int mSeekTimePosition;
    private int mTouchSlop;
    private long mLastRxBytes;
    private long mLastRxTime;
    private GestureDetector mGestureDetector;
    private Runnable mDismissControlTask;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Returns no layout id, unlike the library's standard player, which returns its own
        // standard layout here; a subclass must supply the layout that holds the widgets looked up
        // in init().
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mIsTouchWiget = true;
        mIsTouchWigetFull = true;
        mDismissControlTime = 2500;
        mLastRxBytes = -1;
        mTouchSlop = (int) (16 * getResources().getDisplayMetrics().density);
        mStartButton = findWidget("start");
        mTitleTextView = widget("title", TextView.class);
        mBackButton = findWidget("back");
        mCurrentTimeTextView = widget("current", TextView.class);
        mTotalTimeTextView = widget("total", TextView.class);
        mProgressBar = widget("progress", SeekBar.class);
        mBottomContainer = widget("layout_bottom", ViewGroup.class);
        mTopContainer = widget("layout_top", ViewGroup.class);
        mThumbImageViewLayout = findWidget("thumb");
        mLoadingProgressBar = findWidget("loading");
        mFullscreenButton = findWidget("fullscreen");
        mLockScreen = findWidget("lock_screen");
        mBottomProgressBar = widget("bottom_progressbar", ProgressBar.class);
        mDismissControlTask = new Runnable() {
            @Override
            public void run() {
                if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING
                        || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) && !mTouchingProgress) {
                    hideAllWidget();
                    setViewShowState(mLockScreen, GONE);
                }
            }
        };
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFullscreen();
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        toggleFullscreen();
                    }
                }
            });
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLockCurScreen = !mLockCurScreen;
                    mLockScreen.setSelected(mLockCurScreen);
                    if (mLockCurScreen) {
                        hideAllWidget();
                    } else {
                        resolveUIState(mCurrentState);
                    }
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mTouchingProgress = true;
                    cancelDismissControlViewTimer();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mTouchingProgress = false;
                    if (getDuration() > 0) {
                        seekTo((long) seekBar.getProgress() * getDuration() / 100);
                    }
                    startDismissControlViewTimer();
                }
            });
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mGesture) {
                    onClickUiToggle();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        mTextureViewContainer.setClickable(true);
        mTextureViewContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onSurfaceTouch(event);
            }
        });
        changeUiToNormal();
    }

    private <T extends View> T widget(String name, Class<T> type) {
        View view = findWidget(name);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setHideActionBar(boolean hideActionBar) {
        mHideActionBar = hideActionBar;
    }

    @Override
    public void setUp(String url, boolean cacheWithPlay, String title) {
        super.setUp(url, cacheWithPlay, title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
    }

    /** Start button: play, pause, resume or replay by state. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_ERROR:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle);
                }
                startPlayLogic();
                break;
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle);
                }
                onVideoResume(false);
                break;
            default:
                break;
        }
    }

    /** Fullscreen here is the host activity turned to landscape; leaving it reports onQuitFullscreen. */
    private void toggleFullscreen() {
        // The library's fullscreen button instead opens a separate fullscreen copy of the player
        // over the window; this stub keeps the same view and only turns the activity, so no second
        // player instance is ever created.
        Activity activity = findActivity();
        mIfCurrentIsFullscreen = !mIfCurrentIsFullscreen;
        if (activity != null) {
            int landscape = mAutoFullWithSize && mVideoHeight > mVideoWidth
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(mIfCurrentIsFullscreen ? landscape : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (mHideActionBar && activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    if (mIfCurrentIsFullscreen) {
                        actionBar.hide();
                    } else {
                        actionBar.show();
                    }
                }
            }
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setSelected(mIfCurrentIsFullscreen);
        }
        if (!mIfCurrentIsFullscreen) {
            mLockCurScreen = false;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle);
            }
        }
        resolveUIState(mCurrentState);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean onSurfaceTouch(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            return false;
        }
        boolean touchWiget = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mGesture = false;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchWiget) {
                    break;
                }
                float deltaX = event.getX() - mDownX;
                float deltaY = event.getY() - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness
                        && (Math.abs(deltaX) > mTouchSlop || Math.abs(deltaY) > mTouchSlop)) {
                    startGesture(deltaX, deltaY);
                }
                if (mChangePosition || mChangeVolume || mBrightness) {
                    mGesture = true;
                    touchSurfaceMove(deltaX, deltaY, event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGesture) {
                    touchSurfaceUp();
                }
                break;
            default:
                break;
        }
        return mGesture;
    }

    private void startGesture(float deltaX, float deltaY) {
        cancelDismissControlViewTimer();
        if (Math.abs(deltaX) >= Math.abs(deltaY)) {
            if (getDuration() > 0) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            }
        } else if (mDownX < getWidth() * 0.5f) {
            mBrightness = true;
            Activity activity = findActivity();
            float brightness = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
            mDownBrightness = brightness < 0 ? 0.5f : brightness;
        } else {
            mChangeVolume = true;
            mDownVolume = audioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** A drag on the video: seeks (horizontal), or sets brightness (left half) or volume (right half). */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        if (mChangePosition) {
            int total = getDuration();
            mSeekTimePosition = (int) Math.max(0, Math.min(total, mDownPosition + (long) (deltaX * total / width)));
            showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    CommonUtil.stringForTime(total), total);
        } else if (mChangeVolume) {
            AudioManager audioManager = audioManager();
            int max = Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            int volume = Math.max(0, Math.min(max, mDownVolume + (int) (-deltaY * 3 * max / height)));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showVolumeDialog(-deltaY, volume * 100 / max);
        } else if (mBrightness) {
            float brightness = Math.max(0.01f, Math.min(1f, mDownBrightness - deltaY * 3 / height));
            Activity activity = findActivity();
            if (activity != null) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.screenBrightness = brightness;
                activity.getWindow().setAttributes(params);
            }
            showBrightnessDialog(brightness);
        }
    }

    protected void touchSurfaceUp() {
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        if (mChangePosition && getDuration() > 0) {
            seekTo(mSeekTimePosition);
        }
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
        startDismissControlViewTimer();
    }

    /** Double tap: pause or resume. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        }
    }

    // The overlays of a drag; the project's players draw their own, so these draw nothing here.
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }

    protected void dismissProgressDialog() {
    }

    /**
     * The library's standard player opens a dialog showing the progress, volume or brightness
     * level from these hooks; this stub leaves all of them empty.
     */
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void dismissVolumeDialog() {
    }

    protected void showBrightnessDialog(float percent) {
    }

    protected void dismissBrightnessDialog() {
    }

    /** A tap on the video: shows the controls if hidden, hides them if shown. */
    protected void onClickUiToggle() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void resolveUIState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    /** Sets each widget: top and bottom bars, start button, loading, thumb, bottom progress bar. */
    private void showWidgets(int bars, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, bars);
        setViewShowState(mBottomContainer, bars);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, bars == VISIBLE && mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        if (mStartButton != null) {
            // A selector in the layout can draw the pause icon for the selected (playing) state.
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    protected void changeUiToNormal() {
        cancelDismissControlViewTimer();
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showWidgets(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        startDismissControlViewTimer();
    }

    protected void changeUiToPrepareingClear() {
        showWidgets(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        startDismissControlViewTimer();
    }

    protected void changeUiToPlayingClear() {
        showWidgets(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPauseShow() {
        cancelDismissControlViewTimer();
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPauseClear() {
        showWidgets(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        showWidgets(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        startDismissControlViewTimer();
    }

    protected void changeUiToPlayingBufferingClear() {
        showWidgets(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        cancelDismissControlViewTimer();
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteClear() {
        showWidgets(INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    protected void changeUiToError() {
        cancelDismissControlViewTimer();
        showWidgets(INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    /** Hides the controls, leaving the thin bottom progress bar. */
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mHandler.postDelayed(mDismissControlTask, mDismissControlTime);
    }

    private void cancelDismissControlViewTimer() {
        mHandler.removeCallbacks(mDismissControlTask);
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mProgressBar != null && !mTouchingProgress) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null) {
            int max = mBottomProgressBar.getMax();
            mBottomProgressBar.setProgress(progress * max / 100);
            mBottomProgressBar.setSecondaryProgress(secProgress * max / 100);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
    }

    /** Download speed of this app since the last call, e.g. "12 KB/s". */
    protected synchronized String getNetSpeedText() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        long now = SystemClock.elapsedRealtime();
        long speed = 0;
        if (bytes >= 0 && mLastRxBytes >= 0 && now > mLastRxTime) {
            speed = (bytes - mLastRxBytes) * 1000 / (now - mLastRxTime) / 1024;
        }
        mLastRxBytes = bytes;
        mLastRxTime = now;
        return Math.max(0, speed) + " KB/s";
    }
}
