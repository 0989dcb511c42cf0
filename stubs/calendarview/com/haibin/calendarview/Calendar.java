// Stand-in for haibin CalendarView (com.haibin:calendarview, not served): one day, with optional marks (schemes).
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean isCurrentDay;
    private boolean isCurrentMonth;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public boolean isCurrentDay() { return isCurrentDay; }
    public void setCurrentDay(boolean currentDay) { isCurrentDay = currentDay; }
    public boolean isCurrentMonth() { return isCurrentMonth; }
    public void setCurrentMonth(boolean currentMonth) { isCurrentMonth = currentMonth; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public List<Scheme> getSchemes() { return schemes; }
    public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public boolean hasScheme() {
        return (schemes != null && !schemes.isEmpty()) || (scheme != null && !scheme.isEmpty());
    }

    /**
     * This stub clears every field before setting the date, so it returns local midnight of that
     * day; haibin CalendarView sets only year, month and day on a fresh instance, which keeps the
     * current time of day.
     */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    public boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    @Override
    public int compareTo(Calendar o) {
        return toString().compareTo(o.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** yyyyMMdd, the key used by CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + "" + (day < 10 ? "0" + day : day);
    }

    public static final class Scheme implements Serializable {
        private int type;
        private int shcemeColor;
        private String scheme;
        private String other;

        public Scheme(int shcemeColor, String scheme) {
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
        }

        public Scheme(int type, int shcemeColor, String scheme) {
            this(shcemeColor, scheme);
            this.type = type;
        }

        public int getType() { return type; }
        public int getShcemeColor() { return shcemeColor; }
        public String getScheme() { return scheme; }
        public String getOther() { return other; }
        public void setOther(String other) { this.other = other; }
    }
}
