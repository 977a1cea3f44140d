/*
 * Week bar header that keeps the library WeekBar's default behaviour unchanged.
 */
package com.syritra.meditation.mvp.view.calendar;

import android.content.Context;

import com.haibin.calendarview.WeekBar;

public class GameWeekView extends WeekBar {

    public GameWeekView(Context context) {
        super(context);

    }

}
