/*
 * Customizes a GSY standard video player with its own layout and gesture overlays. Drag-seeking
 * shows a panel holding a seek bar scaled to a percentage, a center progress bar in raw time
 * units, and time labels. Volume and brightness gestures share one overlay whose progress bar and
 * icon change with the level. The playing state goes through a private variant that hides the
 * start button and top bar unless the change came from a tap. Tapping the surface toggles the
 * controls for each playback state, and double taps do nothing.
 */
package com.syritra.meditation.mvp.view.Myview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syritra.meditation.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyGSYYoyaVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Static, so every instance of the player shares it; it is set to true each time the playing
     * UI is shown.
     */
    public static boolean buffering = true;
    RelativeLayout videoDragLayout;
    ProgressBar videoSmallpro;
    TextView nowTime;
    TextView durationTime;
    SeekBar seekBar;
    TextView current;
    /**
     * Field initializers run after the superclass constructor returns, so these lookups see
     * whatever layout that constructor set up.
     */
    ProgressBar touchProgress = findViewById(R.id.video_progress);
    ImageView touchIcon = findViewById(R.id.video_touch_icon);
    ImageView touchIcon1 = findViewById(R.id.video_touch_icon1);
    RelativeLayout touchLayout = findViewById(R.id.video_touch_layout);
    private boolean isShowMsg = false;

    public MyGSYYoyaVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGSYYoyaVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyGSYYoyaVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void showProgressDialog(float v, final String seekTime, final int seekTimePosition, final String totalTime, final int totalTimeDuration) {
        // These views are looked up on every call rather than cached, and dismissProgressDialog
        // depends on videoDragLayout having been set here.
        videoDragLayout = findViewById(R.id.video_drag_layout);
        videoSmallpro = findViewById(R.id.video_center_progress);
        seekBar = findViewById(R.id.progress);
        current = findViewById(R.id.current);

        videoDragLayout.setVisibility(VISIBLE);
        nowTime = findViewById(R.id.now_time);
        durationTime = findViewById(R.id.duration_time);
        seekBar.setMax(100);
        // The seek bar is scaled 0-100, so position 30000 of duration 120000 gives
        // 30000*100/120000 = 25. A zero duration skips the division and leaves the bar at its
        // previous value.
        if (totalTimeDuration != 0) {
            seekBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
        // The center bar takes the raw position and duration, so it needs no scaling.
        videoSmallpro.setMax(totalTimeDuration);
        videoSmallpro.setProgress(seekTimePosition);
        nowTime.setText(seekTime);
        current.setText(seekTime);
        // The slash prefix makes the total read after now_time as current/total.
        durationTime.setText("/" + totalTime);
    }

    @Override
    protected void dismissProgressDialog() {
        // This is null until showProgressDialog has run at least once, so a dismiss before any
        // drag does nothing.
        if (videoDragLayout != null) {
            videoDragLayout.setVisibility(INVISIBLE);

        }
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        Log.e("VolumeDialog", deltaY + "--" + volumePercent);
        // Volume always uses touchIcon, so touchIcon1 is hidden in case a brightness gesture left
        // it showing.
        touchIcon1.setVisibility(GONE);
        touchIcon.setVisibility(VISIBLE);
        touchLayout.setVisibility(VISIBLE);
        touchProgress.setMax(100);
        touchProgress.setProgress(volumePercent);
        // The icon bands are 0 or less, 1-29, 30-59, and 60 and above; for example, 45 selects the
        // 30-59 icon.
        if (volumePercent <= 0) {
            intoIcon(R.drawable.video_yinliang_0);
        } else if (volumePercent > 0 && volumePercent < 30) {
            intoIcon(R.drawable.yingliang);
        } else if (volumePercent >= 30 && volumePercent < 60) {
            intoIcon(R.drawable.yingliang2);
        } else if (volumePercent >= 60) {
            intoIcon(R.drawable.yingliang3);
        }
    }

    private void intoIcon(int id){
        touchIcon.setImageResource(id);
    }

    @Override
    protected void dismissVolumeDialog() {
        touchLayout.setVisibility(GONE);
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        // percent is a fraction, so 0.35 becomes 35.
        int brightnessPercent = (int) (100 * percent);
        touchProgress.setMax(100);
        touchProgress.setProgress(brightnessPercent);
        touchLayout.setVisibility(VISIBLE);
        // At 40 or below, touchIcon1 is shown and touchIcon is hidden. The drawable just set on
        // touchIcon stays invisible until a brighter level or a volume gesture shows it again.
        if (brightnessPercent <= 40) {
            intoIcon(R.drawable.video_an);
            touchIcon.setVisibility(GONE);
            touchIcon1.setVisibility(VISIBLE);
        } else {
            intoIcon(R.drawable.video_liang);
            touchIcon1.setVisibility(GONE);
            touchIcon.setVisibility(VISIBLE);
        }

    }

    @Override
    protected void dismissBrightnessDialog() {
        touchLayout.setVisibility(GONE);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    protected void changeUiToPlayingShow() {
        // Calls from the base class or resolveUIState are not taps, so the start button and top
        // bar get hidden.
        changeUiToPlayingShow(false);
    }

    private void changeUiToPlayingShow(boolean isClick) {
        super.changeUiToPlayingShow();
        buffering = true;

        // Touch gestures on the surface are re-enabled each time the playing UI is shown.
        setIsTouchWiget(true);
        View loadBar = findViewById(R.id.video_load);
        TextView netData = findViewById(R.id.video_net_data);
        findViewById(R.id.video_load).setVisibility(View.INVISIBLE);
        findViewById(R.id.video_net_data).setVisibility(View.INVISIBLE);
        // Only automatic transitions hide these; a tap passes true, so they stay as the base
        // method left them.
        if (!isClick) {
            findViewById(R.id.start).setVisibility(INVISIBLE);
            findViewById(R.id.layout_top).setVisibility(INVISIBLE);//如果你想显示头布局的话注释掉
        }
    }

    @Override
    protected void resolveUIState(int state) {
        switch (state) {
            // The playing state goes to the override above instead of the base handling, and every
            // other state goes to the superclass.
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            default:
                super.resolveUIState(state);
                break;
        }
    }

    @Override
    protected void touchSurfaceUp() {
        super.touchSurfaceUp();
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // The flag is cleared before the base call, so the base move handling runs with no
        // position change flagged.
        mChangePosition = false;
        super.touchSurfaceMove(deltaX, deltaY, y);
    }

    /**
     * 点击时切换控制栏的显示与隐藏
     */
    @Override
    protected void onClickUiToggle() {
        // In locked fullscreen, only the lock button is shown and the controls are not toggled.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }

        // Each branch keys off the bottom container: visible means hide the controls for the
        // current state, and hidden means show them. States not listed here are ignored.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPlayingClear();
                } else {
                    // This passes true so the start button and top bar are not hidden, unlike the
                    // automatic playing transition.
                    changeUiToPlayingShow(true);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Every view id looked up in this class must exist in this layout.
        return R.layout.my_gsy_video_layout_yoga;
    }

    // 屏蔽双击
    @Override
    protected void touchDoubleUp() {
    }

}
