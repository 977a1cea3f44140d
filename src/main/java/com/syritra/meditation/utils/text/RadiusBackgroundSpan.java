package com.syritra.meditation.utils.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text on a rounded rectangle of the given colour. The span is drawn as one
 * piece, so it never breaks across lines.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int color;
    private final int radius;

    public RadiusBackgroundSpan(int color, int radius) {
        this.color = color;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int textColor = paint.getColor();
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
