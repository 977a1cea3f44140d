/*
 * Stand-in for haibin CalendarView's WeekBar (com.haibin.calendarview): the row of weekday names
 * over the month, Sunday first like the month grid.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setTextSize(13);
            text.setTextColor(0xFF999999);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, padding, 0, padding);
            addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
