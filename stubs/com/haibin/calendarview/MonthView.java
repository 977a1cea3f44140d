/*
 * Stand-in for haibin CalendarView's MonthView (com.haibin.calendarview): draws the shown month as
 * a grid of 7 columns and one row per week, leaving the cells of other months empty. Each day is
 * drawn through the subclass: onDrawSelected for the selected day (its result decides whether the
 * scheme of a marked day is drawn too), onDrawScheme for a day with a scheme, then onDrawText.
 * A tap on a day selects it; a sideways swipe pages to the next or previous month.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    /** The text baseline measured from the top of a cell, centring mCurMonthTextPaint's text. */
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint orthogon = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint blueYuan = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarView mCalendarView;
    /** The cells row by row; null where the cell belongs to another month. */
    private List<Calendar> mItems = new ArrayList<>();
    private int mRows = 5;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public MonthView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setTextSize(textSize);
        mCurMonthTextPaint.setColor(0xFF333333);
        mSchemeTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaint.setTextSize(textSize);
        mSchemeTextPaint.setColor(0xFF333333);
        mSchemeTextPaint.setFakeBoldText(true);
    }

    void setMonth(List<Calendar> items, int rows) {
        mItems = items;
        if (rows != mRows) {
            mRows = rows;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = 7 * mItemHeight + getPaddingLeft() + getPaddingRight();
        }
        int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / 7;
        if (itemWidth != mItemWidth) {
            mItemWidth = itemWidth;
            Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
            mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
            onPreviewHook();
        }
        setMeasuredDimension(width, mRows * mItemHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar selected = mCalendarView != null ? mCalendarView.mSelected : null;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            if (calendar == null) {
                continue;
            }
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = selected != null && selected.compareTo(calendar) == 0;
            if (isSelected) {
                boolean drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
                if (hasScheme && drawScheme) {
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (mCalendarView == null) {
                    return true;
                }
                if (Math.abs(dx) > 3 * mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        mCalendarView.scrollToNext(true);
                    } else {
                        mCalendarView.scrollToPre(true);
                    }
                } else if (Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop && mItemWidth > 0) {
                    int column = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
                    int row = (int) ((event.getY() - getPaddingTop()) / mItemHeight);
                    int index = row * 7 + column;
                    if (column >= 0 && column < 7 && row >= 0 && index < mItems.size() && mItems.get(index) != null) {
                        mCalendarView.onDayTapped(mItems.get(index));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Called once the cell size is known, before the days are drawn. */
    protected void onPreviewHook() {
    }

    /** Draws the selected day; true lets a marked day's scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);
}
