// Stand-in for haibin CalendarView (com.haibin:calendarview, not served): a month grid with selectable days and marked (scheme) days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls this method, since it has no minimum or maximum date; the library
         * calls it when a day outside the set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK_MON = {"一", "二", "三", "四", "五", "六", "日"};
    private static final String[] WEEK_SUN = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF20D674;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private boolean weekStartsMonday;
    private boolean monthViewScrollable = true;
    private boolean weekViewScrollable = true;
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);
        render();
    }

    public int getCurYear() { return curYear; }

    public int getCurMonth() { return curMonth; }

    public int getCurDay() { return curDay; }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && selected != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setMonthViewScrollable(boolean scrollable) {
        // This flag and the week flag are only stored: this stub has no swiping between months at
        // all, while the library uses them to turn paging by swipe on or off.
        monthViewScrollable = scrollable;
    }

    public void setWeekViewScrollable(boolean scrollable) {
        weekViewScrollable = scrollable;
    }

    public void setWeekStarWithMon() {
        weekStartsMonday = true;
        render();
    }

    public void setWeekStarWithSun() {
        weekStartsMonday = false;
        render();
    }

    /** Marks days; keys are Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> dates) {
        schemeDates = dates == null ? new HashMap<String, Calendar>() : dates;
        render();
    }

    public void clearSchemeDate() {
        schemeDates.clear();
        render();
    }

    /** Shows and selects today. */
    public void scrollToCurrent() {
        boolean monthChanged = shownYear != curYear || shownMonth != curMonth;
        shownYear = curYear;
        shownMonth = curMonth;
        select(day(curYear, curMonth, curDay), false);
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    public void scrollToCalendar(int year, int month, int dayOfMonth) {
        boolean monthChanged = shownYear != year || shownMonth != month;
        shownYear = year;
        shownMonth = month;
        select(day(year, month, dayOfMonth), false);
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    /**
     * Only the shown month changes here; in the library's default select mode, a month change also
     * selects a day of the new month and reports it to the select listener.
     */
    private void moveMonth(int delta) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1 + delta, 1);
        shownYear = c.get(java.util.Calendar.YEAR);
        shownMonth = c.get(java.util.Calendar.MONTH) + 1;
        render();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    private Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        c.setCurrentDay(y == curYear && m == curMonth && d == curDay);
        c.setCurrentMonth(y == shownYear && m == shownMonth);
        Calendar marked = schemeDates.get(c.toString());
        if (marked != null) {
            c.setSchemes(marked.getSchemes());
            c.setScheme(marked.getScheme());
            c.setSchemeColor(marked.getSchemeColor());
        }
        return c;
    }

    private void select(Calendar c, boolean isClick) {
        selected = c;
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(c, isClick);
        }
    }

    private void render() {
        removeAllViews();
        Context ctx = getContext();
        LinearLayout header = new LinearLayout(ctx);
        String[] names = weekStartsMonday ? WEEK_MON : WEEK_SUN;
        for (String n : names) {
            header.addView(cell(n, Color.GRAY), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int firstDow = c.get(java.util.Calendar.DAY_OF_WEEK); // 1 = Sunday
        int offset = weekStartsMonday ? (firstDow + 5) % 7 : firstDow - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int cellIndex = 0;
        LinearLayout row = null;
        int rows = (offset + days + 6) / 7;
        for (int i = 0; i < rows * 7; i++) {
            if (cellIndex % 7 == 0) {
                row = new LinearLayout(ctx);
                addView(row);
            }
            int d = i - offset + 1;
            TextView tv;
            // Days of the neighboring months are left blank here, whereas the library by default
            // shows them in the leading and trailing cells.
            if (d < 1 || d > days) {
                tv = cell("", Color.TRANSPARENT);
            } else {
                final Calendar dayCal = day(shownYear, shownMonth, d);
                tv = cell(String.valueOf(d), Color.DKGRAY);
                if (dayCal.hasScheme()) {
                    int color = dayCal.getSchemes() != null && !dayCal.getSchemes().isEmpty()
                            ? dayCal.getSchemes().get(0).getShcemeColor() : dayCal.getSchemeColor();
                    tv.setTextColor(color);
                }
                if (dayCal.isCurrentDay()) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
                if (dayCal.equals(selected)) {
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundColor(SELECTED_COLOR);
                }
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(dayCal, true);
                    }
                });
            }
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            cellIndex++;
        }
    }

    private TextView cell(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }
}
