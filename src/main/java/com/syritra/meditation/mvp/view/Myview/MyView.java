/*
 * Draws a circular progress ring that fills clockwise from the top over a given time, paired with
 * an optional countdown label. setValue cancels any running animation and timer, then starts a
 * once-a-second Timer and animates the ring's sweep with a ValueAnimator. Timer ticks are posted
 * to a Handler, so the label updates on the thread that created the view. When the countdown
 * reaches zero, the timer stops and the NextProgress callback is told to advance; showNextCard is
 * called earlier, with three seconds left. Pause and continue freeze both the countdown and the
 * ring, and continue resumes the animator from its saved play time.
 */
package com.syritra.meditation.mvp.view.Myview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.syritra.meditation.R;
import com.syritra.meditation.utils.PlayTimimgDialog;

import java.util.Timer;
import java.util.TimerTask;

public class MyView extends View {
    private final String TAG = "SuperCircleView";
    private Paint mPaint;
    //总进度
    private int mMaxValue;
    //圆弧宽度
    private float mRingWidth;
    //最小半径
    private int mMinRadio;
    //控件x中心点
    private int mViewCenterX;
    //控件y中心点
    private int mViewCenterY;
    //绘制最小的圆背景色
    private int mMinCircleColor;
    //进度条默认颜色
    private int mRingNormalColor;
    private RectF mRectF;
    /**
     * These are the three sweep gradient stops, all set to one color per colorType, so the ring is
     * effectively a single color. An unrecognized colorType leaves all three at 0.
     */
    private int[] color = new int[3];
    /**
     * This is the current sweep angle in degrees; the animator writes it and drawColorRing reads
     * it.
     */
    private int mSelectRing = 0;
    private ValueAnimator valueAnimator;
    private static final int UPDATE_TEXTVIEW = 0;
    private static final int NEXT_PROGRESS = 0x123;
    private boolean bStart = false;
    private TextView minuteText;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = null;
    /**
     * Remaining countdown seconds, decremented once per timer tick.
     */
    private int duration;
    private int colorType;
    /**
     * This must be set before a countdown reaches 3 or finishes, since the handler calls it
     * directly.
     */
    private NextProgress progress;

    public void setNextProgress(NextProgress pro) {
        this.progress = pro;
    }

    /**
     * The timer fires first after one second, then every second.
     */
    private static int delay = 1000;
    private static int period = 1000;
    /**
     * This is the target value for the countdown. stopTimer resets it to 0, so the countdown ends
     * when duration reaches 0.
     */
    private int count = 0;
    /**
     * When true, ticks still fire but post nothing, which freezes the countdown.
     */
    private boolean isPause = false;
    private boolean isStop = true;
    long currentPlayTime;
    long time;
    boolean psFlag;
    int endTime;
    public MyView(Context context) {
        this(context, null);
    }

    public MyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperCircleView);
        //日间晚间模式
        colorType = typedArray.getInteger(R.styleable.SuperCircleView_bgType, 0);
        //最小可绘制圆半径
        mMinRadio = typedArray.getInteger(R.styleable.SuperCircleView_minRadio, 200);
        //圆弧宽度
        mRingWidth = typedArray.getFloat(R.styleable.SuperCircleView_ringWidth, 40);
        //绘制最小的圆背景色
        mMinCircleColor = typedArray.getColor(R.styleable.SuperCircleView_minCircleColor, context.getResources().getColor(R.color.home_txt_w));
        //进度条默认色
        mRingNormalColor = typedArray.getColor(R.styleable.SuperCircleView_ringNormalColor, context.getResources().getColor(R.color.home_txt_w));
        //默认选中弧度
        mSelectRing = typedArray.getInt(R.styleable.SuperCircleView_selectRing, 0);
        //进度最大值
        mMaxValue = typedArray.getInt(R.styleable.SuperCircleView_maxValue, 1000);
        typedArray.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        setWillNotDraw(false);

        switch (colorType) {
            case 0:
                color[0] = Color.parseColor("#F8F8F7");
                color[1] = Color.parseColor("#F8F8F7");
                color[2] = Color.parseColor("#F8F8F7");
                break;
            case 1:
                color[0] = Color.parseColor("#899CFF");
                color[1] = Color.parseColor("#899CFF");
                color[2] = Color.parseColor("#899CFF");
                break;

        }
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // background timer ticks are handled there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXTVIEW:
                        Log.e("111", count + "-" + duration);
                        // Example with time 5000: duration starts at 5, and the ticks show 5, 4, 3
                        // (which also triggers showNextCard), 2 and 1. The sixth tick finds
                        // duration 0 equal to count, so it stops the timer and queues
                        // NEXT_PROGRESS.
                        if (count == duration) {
                            Log.e("timeCount", "finish");
                            stopTimer();
                            MyView.this.sendMessage(NEXT_PROGRESS);
                        } else {
                            if (duration == 3) {
                                progress.showNextCard(true);
                            }
                            minuteText.setText(PlayTimimgDialog.formatLongToTimeStr(Long.valueOf(duration)));
                        }

                        // This is decremented on every tick, including the finishing one, so
                        // duration ends at -1.
                        duration--;
                        break;
                    case NEXT_PROGRESS:
                        progress.nextProgress(true);
                        break;
                }
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mMinCircleColor);
        //画圆弧
        if (mRectF != null) {
            drawColorRing(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mViewCenterX = width / 2;
        mViewCenterY = height / 2;
        // The rect sits on the ring's centerline, with a half-size of mMinRadio plus half the
        // stroke. Width 400 and ring width 40 give mMinRadio 188 and a rect spanning center-208 to
        // center+208.
        mRectF = new RectF(mViewCenterX - mMinRadio - mRingWidth / 2, mViewCenterY - mMinRadio - mRingWidth / 2, mViewCenterX + mMinRadio + mRingWidth / 2, mViewCenterY + mMinRadio + mRingWidth / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The derived radius replaces the styled minRadio: half the width minus 12 pixels.
        mMinRadio = getMeasuredWidth() / 2 - 12;
    }

    private void drawColorRing(Canvas canvas) {
        // The copy keeps stroke style and shader changes out of the shared paint.
        Paint paint = new Paint(mPaint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mRingWidth);
        Shader shader = new SweepGradient(mViewCenterX, mViewCenterX, color, null);
        paint.setShader(shader);
        // Rotating by -90 moves angle 0 from 3 o'clock to 12 o'clock. Start angle 360 equals 0, so
        // the arc grows clockwise from the top by mSelectRing degrees.
        canvas.rotate(-90, mViewCenterX, mViewCenterY);
        canvas.drawArc(mRectF, 360, mSelectRing, false, paint);

        paint.setShader(null);
    }

    /**
     * 开启计时器
     */
    private void startTimer() {
        // A cancelled Timer cannot be rescheduled, so stopTimer nulls both objects and a fresh
        // Timer and task are built here.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread and only posts a message, so the UI work
                    // happens in mHandler.
                    if (!isPause)
                        sendMessage(UPDATE_TEXTVIEW);
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, delay, period);
        }
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // The reset keeps the handler's finish test comparing duration against 0.
        count = 0;
        Log.e("stopTimer", "stopTimer");
    }

    public void sendMessage(int id) {
        if (mHandler != null) {
            // Message.obtain reuses pooled messages; what carries UPDATE_TEXTVIEW or
            // NEXT_PROGRESS.
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    public void setValue(int startValue, int endTime, final TextView min, long time) {
        // The old animator is cancelled, rewound and detached, so its updates no longer move
        // mSelectRing once the new one starts.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.setCurrentPlayTime(0);
            valueAnimator.removeAllUpdateListeners();
        }
        stopTimer();
        // Without a label, no countdown runs, so NextProgress is never called and only the ring
        // animates.
        if (min != null) {
            isPause = false;
            // Milliseconds are truncated to whole seconds, so 90500 ms gives 90.
            duration = (int) time / 1000;
            minuteText = min;
            minuteText.setText("00:00");
            startTimer();
        }

        // This clamps only the local parameter, which startAnimator then stores in the endTime
        // field.
        if (endTime > mMaxValue)
            endTime = mMaxValue;
        startAnimator(startValue, endTime, time, min);
    }


    private void startAnimator(int start, final int end, long time, final TextView min) {
        this.endTime = end;

        final int playTime = (int) time / 1000;
        Log.e("yuanxingStart", "time:" + time / 60 / 1000 + ":" + time % 60);
        valueAnimator = ValueAnimator.ofInt(start, end);

        // The ring's full sweep lasts as long as the countdown but is eased at both ends, so its
        // position is not linear in elapsed seconds.
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.e("yuanxingEnd", valueAnimator.getCurrentPlayTime() + "-" + valueAnimator.getDuration());
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                valueAnimator.getCurrentPlayTime();
                int value = Integer.valueOf(String.valueOf(valueAnimator.getAnimatedValue()));
                // The scale is fixed at 1000 units, so a value of 500 maps to 500/1000*360 = 180
                // degrees and 1000 to a full circle.
                mSelectRing = (int) (value / 1000.0f * 360);

                invalidate();
            }
        });

        valueAnimator.start();
    }

    public void AnimaatorPause() {
        if (valueAnimator != null) {
            isPause = true;
            psFlag = true;
            // The play time is saved before cancel, because continueAnimator restarts from zero
            // and then seeks back to it.
            currentPlayTime = valueAnimator.getCurrentPlayTime();
            valueAnimator.pause();
            valueAnimator.cancel();
        }
    }

    public void continueAnimator() {
        if (valueAnimator != null) {
            isPause = false;
            psFlag = false;
            // setCurrentPlayTime must follow start, which resets the play position; for example, a
            // saved 12000 ms resumes the ring at that point of the eased curve.
            valueAnimator.start();
            valueAnimator.setCurrentPlayTime(currentPlayTime);
        }
    }

    public void stopAnimator() {
        // This also stops the countdown, so no NEXT_PROGRESS is sent afterwards.
        stopTimer();
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.clone();
        }
    }

    /**
     * nextProgress is called when the countdown ends, and showNextCard when three seconds remain.
     */
    public interface NextProgress {
        void nextProgress(boolean finish);

        void showNextCard(boolean finish);
    }

}
