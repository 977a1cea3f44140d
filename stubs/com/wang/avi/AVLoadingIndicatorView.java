/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi): a view that shows it is loading by drawing
 * three dots that grow and shrink in turn while it is visible.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final long FRAME_MS = 50;
    private static final long CYCLE_MS = 900;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF4A90E2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = w / 3f;
        float maxRadius = Math.min(step, h) / 2f * 0.8f;
        float cy = getPaddingTop() + h / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot runs a third of a cycle behind the one before it.
            float phase = ((now + i * CYCLE_MS / 3) % CYCLE_MS) / (float) CYCLE_MS;
            float scale = 0.4f + 0.6f * Math.abs(1f - 2f * phase);
            canvas.drawCircle(getPaddingLeft() + step * (i + 0.5f), cy, maxRadius * scale, mPaint);
        }
        // onDraw only runs while the view is shown, so the animation stops when it is hidden.
        postInvalidateDelayed(FRAME_MS);
    }
}
