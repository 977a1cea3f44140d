/*
 * A SeekBar that shows a popup with caller-supplied text near the bar while the user drags it. The
 * two-argument constructor inflates the popup layout and sizes a PopupWindow to its content. A
 * posted task then works out screen coordinates once the bar is laid out. On touch down the popup
 * is re-measured and shown, on move it follows the current progress, and on release or cancel it
 * is dismissed. The popup and its text view exist only when that constructor was used, so touches
 * and setSeekBarText depend on it.
 */
package com.syritra.meditation.mvp.view.Myview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syritra.meditation.R;

public class ManaMySeekBar extends SeekBar {

    /**
     * Popup coordinates on screen, filled by the posted task in the constructor; they stay 0 until
     * that task runs.
     */
    private int x, y;
    private Context context;
    private PopupWindow popupWindow;
    //定义显示的textview
    private TextView mTvProgress;
    private LayoutInflater layoutInflater;
    private View view;
    //滑块宽度
    private final int mThumbWidth = 25;
    private int getViewWidth;
    private int getViewHeight;

    public ManaMySeekBar(Context context) {
        super(context);
    }


    public ManaMySeekBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.popwindow_layout, null);
        mTvProgress = (TextView) view.findViewById(R.id.tvPop);
        //加载布局，new window
        popupWindow = new PopupWindow(view, GetViewWidth(view), GetViewHeight(view), true);
        // Posted so that it runs after the bar is attached and laid out; getLocationOnScreen and
        // getHeight would not give usable values inside the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                ManaMySeekBar.this.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                // Places the popup one bar height above the bar's top edge on screen.
                y = location[1] - getHeight();//弹窗的y坐标
                // Centres the popup over a thumb at the track start, e.g. bar at screen x 100 with
                // popup width 80: 100 - 40 + 25/2 (12 in integer division) = 72.
                x = location[0] - GetViewWidth(view) / 2 + (mThumbWidth / 2);

                getViewWidth = GetViewWidth(view);
                getViewHeight = GetViewHeight(view);


            }
        });
    }

    @Override
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        super.setSecondaryProgress(secondaryProgress);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass is called first so that getProgress already reflects this touch when the
        // popup is moved below.
        boolean bool = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下
                // Measured again here: the time text is set after the constructor and the post.
                getViewWidth = GetViewWidth(view);
                getViewHeight = GetViewHeight(view);
                popupWindow.setWidth(getViewWidth);
                popupWindow.setHeight(getViewHeight);
                // The first placement uses the touch x within the view and the screen-based y;
                // later moves switch to the progress-based x.
                popupWindow.showAtLocation(ManaMySeekBar.this, Gravity.NO_GRAVITY, (int) event.getX(), y);
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                try {
                    // Maps progress to a pixel offset along the usable track, e.g. progress 50,
                    // max 100, width 525: 50 * (525 - 25) / 100 = 250, giving popup x = x + 250.
                    int progress = getProgress() * (getWidth() - mThumbWidth) / getMax();
                    popupWindow.update(progress + x, y, getViewWidth, getViewHeight);
                } catch (ArithmeticException e) { //getMax()为0时忽略
                }

                break;
            // ACTION_UP has no break and falls through, so both release and cancel dismiss the
            // popup.
            case MotionEvent.ACTION_UP:
                //释放
            case MotionEvent.ACTION_CANCEL:
                //移出了view之外
                popupWindow.dismiss();
                break;
        }
        return bool;
    }

    //设置显示的文本
    public void setSeekBarText(String text) {
        // Takes effect on the popup's size only at the next ACTION_DOWN, where the content is
        // measured again.
        mTvProgress.setText(text);
    }


    //通过这个方法得到弹窗里边内容的宽高
    private int GetViewWidth(View v) {
        //测量View的宽高
        v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        return v.getMeasuredWidth();
    }

    private int GetViewHeight(View v) {
        //测量View的宽高
        v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();

    }
}
