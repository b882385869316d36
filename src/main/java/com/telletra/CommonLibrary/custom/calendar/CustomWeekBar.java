/*
 * Custom week header for the haibin calendar view, built from an inflated layout with a row of
 * weekday labels, a month title and two arrow images. When the calendar reports a selected date,
 * the selected state moves from the last highlighted weekday label to the new one, and the title
 * shows year and month. Arrow taps are posted to the default EventBus as left or right events for
 * other code to act on.
 */
package com.telletra.CommonLibrary.custom.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.telletra.CommonLibrary.R;
import com.telletra.CommonLibrary.utils.EventUtils;

import org.greenrobot.eventbus.EventBus;

public class CustomWeekBar extends WeekBar implements View.OnClickListener {
    private final LinearLayout ll_week;
    private final ImageView iv_left, iv_right;
    private final TextView tv_month;
    /**
     * Index of the weekday label now marked selected; it starts at 0, so the first deselect hits
     * the first child.
     */
    private int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.common_custom_week_bar, this, true);
        ll_week = v.findViewById(R.id.ll_week);
        iv_left = v.findViewById(R.id.iv_left);
        iv_right = v.findViewById(R.id.iv_right);
        tv_month = v.findViewById(R.id.tv_month);

        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // Clearing the old label before setting the new one keeps a single selected label; if both
        // indexes match, the same label is simply set again.
        ll_week.getChildAt(mPreSelectedIndex).setSelected(false);
        int curSelectedIndex = getViewIndexByCalendar(calendar, weekStart);
        ll_week.getChildAt(curSelectedIndex).setSelected(true);
        mPreSelectedIndex = curSelectedIndex;

        // Month is shown zero-padded to two digits
        if (calendar.getMonth() < 10) {
            tv_month.setText(calendar.getYear() + "年0" + calendar.getMonth() + "月");
        } else {
            tv_month.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        }

    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < ll_week.getChildCount(); i++) {
            TextView tv = (TextView) ll_week.getChildAt(i);
            tv.setText(getWeekString(i, weekStart));
        }
    }

    private String getWeekString(int pos, int weekStart) {
        // weekStart is not used here: the label is chosen only by position, so the string array
        // needs at least as many entries as ll_week has children.
        return getContext().getResources().getStringArray(R.array.chinese_week_string_array)[pos];
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tap posts a new event object; clicks from any other view do nothing.
        if (id == R.id.iv_left) {
            EventBus.getDefault().post(new EventUtils.ClickLeftCalendar());
        } else if (id == R.id.iv_right) {
            EventBus.getDefault().post(new EventUtils.ClickRightCalendar());
        }
    }
}
