/*
 * Draws a ring from two fields. setProgress clamps and stores the filled share, while pause and
 * reStart flip the paused flag. Each of these calls invalidate, so onDraw repaints. onDraw centres
 * a circle in the padded area, draws the full track, then the progress arc over it, then the icon
 * chosen by paused. The paints, oval and path are created once and reused on every draw.
 */
package com.syritra.meditation.mvp.view.Myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download ring of a plan lesson: a grey track filled clockwise from the top to the
 * progress (0-100). In the middle, two bars while downloading and a play triangle once paused.
 */
public class CustomCircleProgressBar extends View {

    private static final int MAX = 100;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path triangle = new Path();
    private int progress;
    private boolean paused;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Two density-independent pixels, for example 3 px at density 1.5. Track and progress use
        // the same width so their strokes line up.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps make the arc ends rounded; only the progress paint has them.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#899CFF"));
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(Color.parseColor("#899CFF"));
    }

    /**
     * Sets the filled part, clamped to 0-100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * Shows the downloading state again after pause().
     */
    public void reStart() {
        paused = false;
        invalidate();
    }

    /**
     * Shows the paused state; the progress stays.
     */
    public void pause() {
        paused = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Nothing is drawn when the padded space is no wider than the stroke, which would give a
        // zero or negative radius.
        if (size <= stroke) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Taking off the stroke keeps it inside the view: with size 48 and stroke 2 the radius is
        // 23, so the stroke's outer edge sits 24 from the centre.
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The sweep is progress out of 100 turned into degrees, starting at -90, the top. For
        // example, 25 gives 90 degrees, ending at the right side.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);

        // The icon's half-height is the radius divided by 2.5, for example 9.2 for radius 23.
        float icon = radius / 2.5f;
        if (paused) {
            triangle.reset();
            // The triangle points right: its flat side sits at 0.7 icon left of centre and its tip
            // at one icon to the right.
            triangle.moveTo(cx - icon * 0.7f, cy - icon);
            triangle.lineTo(cx + icon, cy);
            triangle.lineTo(cx - icon * 0.7f, cy + icon);
            triangle.close();
            canvas.drawPath(triangle, iconPaint);
        } else {
            // Each bar is icon/2.5 wide, for example 3.68 for icon 9.2. The bars sit just inside
            // ±0.7 icon, so the gap between them is 1.4 icon minus both bar widths.
            float bar = icon / 2.5f;
            canvas.drawRect(cx - icon * 0.7f, cy - icon, cx - icon * 0.7f + bar, cy + icon, iconPaint);
            canvas.drawRect(cx + icon * 0.7f - bar, cy - icon, cx + icon * 0.7f, cy + icon, iconPaint);
        }
    }
}
