// Stand-in for CalendarView (com.haibin, not served by any registry here): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/** The bar above the days; subclasses draw it and are told of the selected day / week start. */
public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        // Adds no weekday labels; the library's WeekBar inflates its own row of seven day names
        // here.
        super(context);
    }

    /** A day was selected; weekStart is a java.util.Calendar day (SUNDAY = 1, MONDAY = 2). */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    /** Column (0..6) of the day in a week starting on weekStart. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return (CalendarView.dayOfWeek(calendar) - weekStart + 7) % 7;
    }
}
