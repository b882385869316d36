// Stand-in for CalendarView (com.haibin, not served by any registry here): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A month / week calendar: a week bar on top (class named by the layout attribute
 * {@code week_bar_view}, built through its (Context) constructor), then the days of the selected
 * day's month (month view) or week (week view). Each day cell is tagged with the day's
 * toString() (yyyyMMdd); a tap selects it. Days in the scheme map carry a dot.
 */
public class CalendarView extends LinearLayout {
    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Class<?> weekBarClass;
    private final WeekBar weekBar;
    private final LinearLayout days;
    private int weekStart = java.util.Calendar.SUNDAY;
    private Calendar min = of(1971, 1, 1);
    private Calendar max = of(2055, 12, 31);
    private Calendar selected;
    private boolean monthView = true;
    // Paging is done by scrollToPre/scrollToNext and taps; this view has no swipe gesture, so the
    // two flags are only kept.
    private boolean monthViewScrollable = true;
    private boolean weekViewScrollable = true;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnViewChangeListener viewChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        weekBarClass = weekBarClass(attrs);
        weekBar = weekBarClass == null ? null : newWeekBar(context, weekBarClass);
        if (weekBar != null) {
            addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            weekBar.onWeekStartChange(weekStart);
            weekBar.onDateSelected(selected, weekStart, false);
        }
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    /**
     * Only week_bar_view is read, matched by name in any namespace. The library's other attributes
     * are ignored, such as month_view and week_view for custom day painters, and its colours and
     * sizes.
     */
    private static Class<?> weekBarClass(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("week_bar_view".equals(attrs.getAttributeName(i))) {
                try {
                    return Class.forName(attrs.getAttributeValue(i));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("week_bar_view: no class " + attrs.getAttributeValue(i), e);
                }
            }
        }
        return null;
    }

    private static WeekBar newWeekBar(Context context, Class<?> cls) {
        try {
            return (WeekBar) cls.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot build week bar " + cls, e);
        }
    }

    /** The week bar class named by the layout, or null when there is none. */
    public Class<?> getWeekBar() {
        return weekBarClass;
    }

    public void setWeekStarWithMon() {
        weekStart = java.util.Calendar.MONDAY;
        if (weekBar != null) {
            weekBar.onWeekStartChange(weekStart);
            weekBar.onDateSelected(selected, weekStart, false);
        }
        render();
    }

    public void setMonthViewScrollable(boolean scrollable) {
        monthViewScrollable = scrollable;
    }

    public void setWeekViewScrollable(boolean scrollable) {
        weekViewScrollable = scrollable;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = of(minYear, minMonth, minDay);
        max = of(maxYear, maxMonth, maxDay);
        if (selected.compareTo(min) < 0) {
            selected = min;
        } else if (selected.compareTo(max) > 0) {
            selected = max;
        }
        render();
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(of(year, month, day), false);
    }

    /** Previous month (month view) or week (week view); stays within the range. */
    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored and the page changes at once, whereas the library animates the
        // turn when it is true.
        page(-1);
    }

    /** Next month (month view) or week (week view); stays within the range. */
    public void scrollToNext(boolean smoothScroll) {
        page(1);
    }

    private void page(int step) {
        Calendar target;
        if (monthView) {
            int m = selected.getYear() * 12 + selected.getMonth() - 1 + step;
            int y = m / 12;
            int mon = m % 12 + 1;
            target = of(y, mon, Math.min(selected.getDay(), daysInMonth(y, mon)));
        } else {
            target = addDays(selected, 7 * step);
        }
        if (target.compareTo(min) < 0) {
            target = min;
        } else if (target.compareTo(max) > 0) {
            target = max;
        }
        if (target.compareTo(selected) != 0) {
            select(target, false);
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDates);
        render();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Switches between month and week view (called by CalendarLayout). */
    void showMonthView(boolean month) {
        if (monthView == month) {
            return;
        }
        monthView = month;
        render();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(month);
        }
    }

    private void select(Calendar day, boolean isClick) {
        if (day.compareTo(min) < 0 || day.compareTo(max) > 0) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        boolean monthChanged = day.getYear() != selected.getYear() || day.getMonth() != selected.getMonth();
        selected = day;
        render();
        if (weekBar != null) {
            weekBar.onDateSelected(day, weekStart, isClick);
        }
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(day.getYear(), day.getMonth());
        }
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(day, isClick);
        }
    }

    private void render() {
        days.removeAllViews();
        Calendar first = monthView ? of(selected.getYear(), selected.getMonth(), 1) : selected;
        first = addDays(first, -getLead(first));
        int rows = 1;
        if (monthView) {
            int cells = getLead(of(selected.getYear(), selected.getMonth(), 1))
                    + daysInMonth(selected.getYear(), selected.getMonth());
            // Only the rows the month needs are built. For example, a lead of 3 plus 30 days is 33
            // cells, and (33 + 6) / 7 gives 5 rows. The library's default month mode always shows
            // six rows.
            rows = (cells + 6) / 7;
        }
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < 7; c++) {
                row.addView(cell(addDays(first, r * 7 + c)),
                        new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            days.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int getLead(Calendar day) {
        return (dayOfWeek(day) - weekStart + 7) % 7;
    }

    /**
     * Each day is a plain TextView with fixed colours and a text dot for scheme days, not one of
     * the library's canvas-painted month and week views.
     */
    private View cell(final Calendar day) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
        cell.setTag(day.toString());
        boolean scheme = schemes.containsKey(day.toString());
        cell.setText(scheme ? day.getDay() + "\n\u2022" : String.valueOf(day.getDay()));
        boolean inRange = day.compareTo(min) >= 0 && day.compareTo(max) <= 0;
        if (day.compareTo(selected) == 0) {
            cell.setBackgroundColor(0xFF3F8EFC);
            cell.setTextColor(Color.WHITE);
        } else if (!inRange) {
            cell.setTextColor(0xFFDDDDDD);
        } else if (monthView && day.getMonth() != selected.getMonth()) {
            cell.setTextColor(0xFFAAAAAA);
        } else {
            cell.setTextColor(scheme ? 0xFFE04040 : 0xFF333333);
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(day, true);
            }
        });
        return cell;
    }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static GregorianCalendar toJava(Calendar day) {
        return new GregorianCalendar(day.getYear(), day.getMonth() - 1, day.getDay());
    }

    static int dayOfWeek(Calendar day) {
        return toJava(day).get(java.util.Calendar.DAY_OF_WEEK);
    }

    static int daysInMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar addDays(Calendar day, int n) {
        GregorianCalendar g = toJava(day);
        g.add(java.util.Calendar.DAY_OF_MONTH, n);
        return of(g.get(java.util.Calendar.YEAR), g.get(java.util.Calendar.MONTH) + 1, g.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
