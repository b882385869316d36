// Stand-in for CalendarView (com.haibin, not served by any registry here): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds a CalendarView (and content below it); expanded = month view, shrunk = week view.
 * It starts shrunk.
 */
public class CalendarLayout extends LinearLayout {
    private boolean expand;
    private CalendarView calendarView;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        calendarView = find(this);
        if (calendarView != null) {
            calendarView.showMonthView(expand);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CalendarView) {
            calendarView = (CalendarView) child;
            calendarView.showMonthView(expand);
        }
    }

    private static CalendarView find(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        setExpand(true);
    }

    public void shrink() {
        setExpand(false);
    }

    /**
     * The switch happens at once, with no animation and no drag gesture. In the library, expand()
     * and shrink() animate the change, and the user can also drag between the two views.
     */
    private void setExpand(boolean expand) {
        this.expand = expand;
        if (calendarView == null) {
            calendarView = find(this);
        }
        if (calendarView != null) {
            calendarView.showMonthView(expand);
        }
    }
}
