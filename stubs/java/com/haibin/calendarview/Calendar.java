// Stand-in for CalendarView (com.haibin, not served by any registry here): only the members this app calls.
package com.haibin.calendarview;

/** One day (month is 1-based). toString() is yyyyMMdd, used as the key of scheme maps. */
public class Calendar implements Comparable<Calendar> {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** -1, 0 or 1 as this day is before, the same as or after the other. */
    @Override
    public int compareTo(Calendar other) {
        return Integer.signum(Integer.compare(key(), other.key()));
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
