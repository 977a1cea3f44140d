/*
 * A GSY standard video player with its own layout, which replaces the library's seek, volume and
 * brightness dialogs with overlays inside that layout. init wires an intro-message panel, the
 * surface tap that closes it, and a play/pause button. Pause and resume also drive a MyView
 * animation, log analytics events and set the static isPlay flag. While buffering, an RxJava timer
 * polls the network speed each second and shows it; any other state transition disposes it. The
 * static flags isPlay, buffering and VideoPlayYogaActivity.isTiShi and isFull are shared across
 * instances and screens, and they change which controls are shown.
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
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.VideoPlayYogaActivity;
import com.syritra.meditation.utils.ALILogUtlis;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MyGSYVideoPlayer extends StandardGSYVideoPlayer {

    RelativeLayout videoDragLayout;
    ProgressBar videoSmallpro;
    TextView nowTime;
    TextView durationTime;
    SeekBar seekBar;
    TextView current;
    /**
     * These initializers run after the superclass constructor returns, so they find views only if
     * that constructor has already inflated the layout from getLayoutId.
     */
    ProgressBar touchProgress = (ProgressBar) findViewById(R.id.video_progress);
    RelativeLayout touchLayout = (RelativeLayout) findViewById(R.id.video_touch_layout);
    ImageView touchIcon = (ImageView) findViewById(R.id.video_touch_icon), touchIcon1 = (ImageView) findViewById(R.id.video_touch_icon1);
    MyView myView = (MyView) findViewById(R.id.circle_progress);
    /**
     * Static, so it reflects the last pause or resume(boolean) of any instance; onVideoResume()
     * without arguments does not set it.
     */
    public static boolean isPlay = false;

    public MyGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGSYVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // The drag overlay views are looked up on every call, and videoDragLayout stays null until
        // the first seek gesture.
        videoDragLayout = (RelativeLayout) findViewById(R.id.video_drag_layout);
        videoSmallpro = (ProgressBar) findViewById(R.id.video_center_progress);
        seekBar = (SeekBar) findViewById(R.id.progress);
        current = (TextView) findViewById(R.id.current);
        videoDragLayout.setVisibility(VISIBLE);
        nowTime = findViewById(R.id.now_time);
        durationTime = findViewById(R.id.duration_time);
        // The seek bar works in percent, e.g. position 30000 of 120000 gives 25; a zero duration
        // leaves its previous progress, which avoids division by zero.
        seekBar.setMax(100);
        if (totalTimeDuration != 0) {
            seekBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
        // The small bar takes the raw position against the raw duration, with no scaling.
        videoSmallpro.setMax(totalTimeDuration);
        videoSmallpro.setProgress(seekTimePosition);
        nowTime.setText(seekTime);
        current.setText(seekTime);
        durationTime.setText("/" + totalTime);
    }

    @Override
    protected void dismissProgressDialog() {
        // Guards the case where no seek gesture has happened yet, because only showProgressDialog
        // assigns videoDragLayout.
        if (videoDragLayout != null) {
            videoDragLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        Log.e("VolumeDialog", deltaY + "--" + volumePercent);
        // Volume mode always uses touchIcon and hides touchIcon1, which the brightness overlay may
        // have left visible.
        touchIcon1.setVisibility(GONE);
        touchIcon.setVisibility(VISIBLE);
        touchLayout.setVisibility(VISIBLE);
        touchProgress.setMax(100);
        touchProgress.setProgress(volumePercent);
        // Icon bands: 0 or less, 1 to 29, 30 to 59, and 60 or more; e.g. 45 picks yingliang2.
        if (volumePercent <= 0) {
            intoIcon(R.drawable.video_yinliang_0);
        } else if (volumePercent > 0 && volumePercent < 30) {
            intoIcon(R.drawable.yingliang);
        } else if (volumePercent >= 30 && volumePercent < 60) {
            intoIcon(R.drawable.yingliang2);
        } else {
            intoIcon(R.drawable.yingliang3);
        }
    }

    private void intoIcon(int yingliang2) {
        touchIcon.setImageResource(yingliang2);
    }

    @Override
    protected void dismissVolumeDialog() {
        touchLayout.setVisibility(GONE);
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        // Converts the brightness fraction to 0 to 100 by truncation, e.g. 0.357 becomes 35, which
        // falls in the dim branch.
        int bfb = (int) (percent * 100);

        touchProgress.setMax(100);
        touchProgress.setProgress(bfb);
        touchLayout.setVisibility(VISIBLE);
        // At 40 or below touchIcon1 is shown and touchIcon hidden, so the image that intoIcon
        // writes to touchIcon is not visible in this branch.
        if (bfb <= 40) {
            intoIcon(R.drawable.video_an);
            touchIcon.setVisibility(GONE);
            touchIcon1.setVisibility(VISIBLE);
        } else {
            intoIcon(R.drawable.video_liang);
            touchIcon1.setVisibility(GONE);
            touchIcon.setVisibility(VISIBLE);
        }
    }

    private boolean isLock = false;
    private boolean isShowLock = false;
    /**
     * True while the intro panel was opened through the message button; the surface tap uses it to
     * decide whether to restore gsy_layout.
     */
    private boolean isShowMsg = false;

    @Override
    protected void dismissBrightnessDialog() {
        touchLayout.setVisibility(GONE);
    }

    @Override
    protected void init(final Context context) {
        super.init(context);
        // Looked up once here and captured by the listeners below.
        final RelativeLayout clsMsgLayout = (RelativeLayout) findViewById(R.id.video_cls_msg_layout);//简介布局
        final RelativeLayout fuLayout = (RelativeLayout) findViewById(R.id.gsy_layout);//之前的布局
        final View view = findViewById(R.id.bottom_progressbar);
        final MyView circleProgress = (MyView) findViewById(R.id.circle_progress);
        findViewById(R.id.video_show_msg_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ALILogUtlis.getInstance().log(context, "video_beief", "", "", "", null);
                // The panel is shown whatever the flag was before, so the flag and the panel can
                // drift apart after repeated presses.
                isShowMsg = !isShowMsg;
                clsMsgLayout.setVisibility(VISIBLE);
                fuLayout.setVisibility(GONE);
                view.setVisibility(VISIBLE);

                Log.e("showpro", view.getVisibility() + "");
            }
        });
        // Setting a listener makes the panel clickable, so taps on it are consumed there instead
        // of reaching the surface container behind it.
        clsMsgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.surface_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowMsg) {
                    isShowMsg = !isShowMsg;
                    fuLayout.setVisibility(VISIBLE);
                }
                // The panel is always hidden, while gsy_layout is restored only when the panel was
                // opened by the message button.
                clsMsgLayout.setVisibility(GONE);
            }
        });
        findViewById(R.id.exo_state).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides by the shared video manager's playing state rather than by isPlay;
                // resume is called with seek false.
                if (getGSYVideoManager().isPlaying()) {
                    onVideoPause();
                } else {
                    onVideoResume(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_gsy_video_layout;
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        isPlay = false;
        myView.AnimaatorPause();
        ((ImageView) findViewById(R.id.exo_state)).setImageResource(R.drawable.video_play);
        // The event name carries PlayerActivity.codeId, so that static value must be set before
        // playback controls are used.
        ALILogUtlis.getInstance().log(getContext(), "play_button_pause" + "_" + PlayerActivity.codeId,
                "", "VideoPlayActivity", PlayerActivity.codeId + "", null);
    }

    @Override
    public void onVideoReset() {
        super.onVideoReset();
    }

    @Override
    public void onVideoResume() {
        // Unlike resume(boolean), this variant does not set isPlay or swap the play/pause icon.
        super.onVideoResume();
        ALILogUtlis.getInstance().log(getContext(), "play_button_play" + "_" + PlayerActivity.codeId,
                "", "VideoPlayActivity", PlayerActivity.codeId + "", null);
        myView.continueAnimator();
    }

    @Override
    public void onVideoResume(boolean seek) {
        super.onVideoResume(seek);
        myView.continueAnimator();
        isPlay = true;
        ImageView view = (ImageView) findViewById(R.id.exo_state);
        ALILogUtlis.getInstance().log(getContext(), "play_button_play" + "_" + PlayerActivity.codeId,
                "", "VideoPlayActivity", PlayerActivity.codeId + "", null);
        view.setImageResource(R.drawable.video_pause);
        Log.e("videoState", "Resume");
    }

    /**
     * Static; set false when the buffering overlay starts and true when the playing UI is shown.
     */
    public static boolean buffering = true;

    /**
     * Holds the single active speed poll; disposeNetSpeed clears it, so stale timers do not keep
     * updating the views.
     */
    private Disposable netSpeedDisposable;

    private void disposeNetSpeed() {
        if (netSpeedDisposable != null) {
            netSpeedDisposable.dispose();
            netSpeedDisposable = null;
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        // In the isTiShi mode the spinner, the speed label and the poll are skipped and only the
        // superclass buffering UI applies.
        if (!VideoPlayYogaActivity.isTiShi) {
            // Touch widgets stay off until the first speed tick re-enables them in either branch
            // below.
            setIsTouchWiget(false);
            final TextView textView = findViewById(R.id.video_net_data);
            final View loadView = findViewById(R.id.video_load);
            buffering = false;
            setViewShowState(loadView, View.VISIBLE);//显示转圈
            setViewShowState(textView, View.VISIBLE);//显示网速
            // An earlier subscription is disposed first, so re-entering buffering keeps one timer
            // running.
            disposeNetSpeed();
            // The first tick fires at once and then every 1000 ms; getNetSpeedText runs on the io
            // scheduler and the text is applied on the main thread.
            netSpeedDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).map(new Function<Long, String>() {//定时间隔一秒获取网速
                @Override
                public String apply(Long aLong) throws Exception {
                    return getNetSpeedText();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {//在主线程设置网速
                @Override
                public void accept(String speed) throws Exception {
                    // The test matches when the character 0 appears anywhere in the speed text;
                    // this branch clears the label and hides the spinner.
                    if (speed.contains("0")) {
                        setIsTouchWiget(true);
                        textView.setText("");
                        setViewShowState(loadView, View.INVISIBLE);//隐藏转圈
                    } else {
                        setIsTouchWiget(true);
                        textView.setText(speed);
                    }
                }
            });
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        // A state change to playing takes the path that also hides the start button and top bar.
        changeUiToPlayingShow(false);
    }

    /*开始播放*/
    private void changeUiToPlayingShow(boolean tiShi) {
        super.changeUiToPlayingShow();
        buffering = true;
        setIsTouchWiget(true);
        findViewById(R.id.video_load);
        final TextView textView = findViewById(R.id.video_net_data);
        // Both the spinner and the speed label are hidden when playback is showing.
        findViewById(R.id.video_load).setVisibility(View.INVISIBLE);
        findViewById(R.id.video_net_data).setVisibility(View.INVISIBLE);
        if (!tiShi) {
            //隐藏底部控件和顶部控件
            findViewById(R.id.start).setVisibility(View.INVISIBLE);
            findViewById(R.id.layout_top).setVisibility(View.INVISIBLE);
        }
    }

    /*状态变更*/
    @Override
    protected void resolveUIState(int state) {
        // Every state except buffering start ends the speed poll, so the label stops updating once
        // buffering is over.
        if (state != CURRENT_STATE_PLAYING_BUFFERING_START) {
            disposeNetSpeed();
        }
        // PLAYING is routed to this class's version so the custom loading views and flags are
        // reset; all other states use the superclass.
        if (state == CURRENT_STATE_PLAYING) {
            changeUiToPlayingShow();
        } else {
            super.resolveUIState(state);
        }
    }

    /**
     * Left empty so that a double tap on the video does nothing.
     */
    @Override
    protected void touchDoubleUp() {
    }

    @Override
    protected void touchSurfaceUp() {
        super.touchSurfaceUp();
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        if (VideoPlayYogaActivity.isTiShi) {//竖屏播放引导模式滑动屏幕不调节进度条
            // Cleared before the superclass reads it during the move.
            mChangePosition = false;
        }
        super.touchSurfaceMove(deltaX, deltaY, y);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Also hides the portrait full-screen button, which the superclass does not know about.
        findViewById(R.id.fullscreen_shu).setVisibility(GONE);

    }

    /**
     * Toggles between the shown and cleared control sets for the current state, judged by whether
     * the bottom container is visible; a null container means no change.
     */
    @Override
    protected void onClickUiToggle() {
        // In locked full screen a tap only reveals the lock button and leaves the other controls
        // as they are.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) { //播放时
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == View.VISIBLE) {
                    findViewById(R.id.fullscreen_shu).setVisibility(GONE);
                    changeUiToPlayingClear();
                } else {
                    // The portrait full-screen button is offered only in the isTiShi mode when not
                    // already full screen.
                    if (VideoPlayYogaActivity.isTiShi && !VideoPlayYogaActivity.isFull) {
                        findViewById(R.id.fullscreen_shu).setVisibility(VISIBLE);//全屏按钮
                    }
                    changeUiToPlayingShow(true);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) { //缓冲时
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == View.VISIBLE) {
                    changeUiToPlayingBufferingClear();
                } else {
                    // Showing the buffering UI again restarts the network-speed poll.
                    changeUiToPlayingBufferingShow();
                }
            }
        }
    }
}
