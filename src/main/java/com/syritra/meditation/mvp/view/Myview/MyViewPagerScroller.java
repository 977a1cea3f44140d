/*
 * Scroller that forces a fixed duration on every scroll it starts, replacing whatever duration the
 * caller asks for. The default is 270 ms, and setmDuration changes it for scrolls started
 * afterwards.
 */
package com.syritra.meditation.mvp.view.Myview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class MyViewPagerScroller extends Scroller {
    private final int DEFAULT_DURATION = 270;

    private int mDuration = DEFAULT_DURATION;

    public MyViewPagerScroller(Context context) {
        super(context);
    }

    public MyViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public MyViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored in favor of mDuration, so both overloads run at the
        // same speed.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * 设置切换动画时间
     */
    public void setmDuration(int time) {
        mDuration = time;
    }
}
