/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview): a week bar over one month, both
 * views of the classes the layout names in the attributes week_bar_view and month_view (declared
 * in res/values/attrs_calendar.xml). It shows one month at a time, pages months within the range,
 * marks the days given by setSchemeDate, and tells its listeners of month changes (the first when
 * it is attached to a window, and the shown month to a listener set after that) and of selected days.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }

    private final MonthView mMonthView;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private Map<String, Calendar> mSchemes = Collections.emptyMap();
    /** The shown month, month 1-based. */
    private int mYear;
    private int mMonth;
    /** The range as yyyyMMdd numbers; open until setRange. */
    private int mMinKey = Integer.MIN_VALUE;
    private int mMaxKey = Integer.MAX_VALUE;
    Calendar mSelected;
    private boolean mMonthAnnounced;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = today();
        mYear = today.getYear();
        mMonth = today.getMonth();
        WeekBar weekBar = create(context, attrs, "week_bar_view");
        addView(weekBar != null ? weekBar : new WeekBar(context),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthView = create(context, attrs, "month_view");
        if (mMonthView != null) {
            mMonthView.mCalendarView = this;
            addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showMonth();
    }

    /** Makes the view whose class name the layout gives in the named attribute, if it gives one. */
    @SuppressWarnings("unchecked")
    private static <V> V create(Context context, AttributeSet attrs, String attrName) {
        int attr = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        if (attrs == null || attr == 0) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        String className = array.getString(0);
        array.recycle();
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return (V) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("CalendarView cannot make " + attrName + " " + className, e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    /** A listener set once the month is shown hears of the shown month at once (a screen reloads it so). */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
        if (mMonthAnnounced) {
            announceMonth();
        }
    }

    public int getCurYear() {
        return mYear;
    }

    public int getCurMonth() {
        return mMonth;
    }

    /** The day last selected: tapped, or today after scrollToCurrent; null before either. */
    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** Limits the days and months to the two given days, whichever order they come in. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        int a = minYear * 10000 + minMonth * 100 + minDay;
        int b = maxYear * 10000 + maxMonth * 100 + maxDay;
        mMinKey = Math.min(a, b);
        mMaxKey = Math.max(a, b);
        int shown = mYear * 12 + mMonth - 1;
        int first = monthIndex(mMinKey);
        int last = monthIndex(mMaxKey);
        if (shown < first) {
            moveTo(first);
        } else if (shown > last) {
            moveTo(last);
        } else {
            showMonth();
        }
    }

    /** Marks the days whose yyyyMMdd key is in the map with the scheme and scheme type there. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes != null ? schemes : Collections.<String, Calendar>emptyMap();
        if (mSelected != null) {
            mSelected = day(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay());
        }
        showMonth();
    }

    public void scrollToNext(boolean smoothScroll) {
        int next = mYear * 12 + mMonth;
        if (next <= monthIndex(mMaxKey)) {
            moveTo(next);
        }
    }

    public void scrollToPre(boolean smoothScroll) {
        int previous = mYear * 12 + mMonth - 2;
        if (previous >= monthIndex(mMinKey)) {
            moveTo(previous);
        }
    }

    /** Shows today's month and selects today, if today is within the range. */
    public void scrollToCurrent() {
        Calendar today = today();
        if (!inRange(today)) {
            return;
        }
        moveTo(today.getYear() * 12 + today.getMonth() - 1);
        mSelected = day(today.getYear(), today.getMonth(), today.getDay());
        showMonth();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    void onDayTapped(Calendar calendar) {
        if (!inRange(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mSelected = calendar;
        showMonth();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mMonthAnnounced) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!mMonthAnnounced) {
                        announceMonth();
                    }
                }
            });
        }
    }

    private void announceMonth() {
        mMonthAnnounced = true;
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
    }

    private static int monthIndex(int key) {
        if (key == Integer.MIN_VALUE || key == Integer.MAX_VALUE) {
            return key;
        }
        return key / 10000 * 12 + key / 100 % 100 - 1;
    }

    private boolean inRange(Calendar calendar) {
        return calendar.key() >= mMinKey && calendar.key() <= mMaxKey;
    }

    private void moveTo(int monthIndex) {
        int year = monthIndex / 12;
        int month = monthIndex % 12 + 1;
        if (year == mYear && month == mMonth) {
            return;
        }
        mYear = year;
        mMonth = month;
        showMonth();
        announceMonth();
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = new Calendar();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return today;
    }

    /** The day as a cell: today flagged, and the scheme of the map's entry for it copied in. */
    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        day.setCurrentDay(day.compareTo(today()) == 0);
        Calendar marked = mSchemes.get(day.toString());
        if (marked != null) {
            day.setScheme(marked.getScheme());
            day.setSchemeType(marked.getSchemeType());
        }
        return day;
    }

    /** Lays the shown month out Sunday first and hands it to the month view. */
    private void showMonth() {
        if (mMonthView == null) {
            return;
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int rows = (offset + days + 6) / 7;
        List<Calendar> items = new ArrayList<>(Collections.<Calendar>nCopies(rows * 7, null));
        for (int d = 1; d <= days; d++) {
            items.set(offset + d - 1, day(mYear, mMonth, d));
        }
        mMonthView.setMonth(items, rows);
    }
}
