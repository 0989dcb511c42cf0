/*
 * Converts between epoch milliseconds, date text and durations, and compares calendar days in the
 * device's default time zone. Every formatter uses the China locale and is created fresh for each
 * call. Reading goes through parseToMillis, which takes long digit strings directly or tries a
 * fixed list of strict patterns, and returns 0 when nothing fits; callers treat 0 as unreadable.
 * Formatting funnels into format(long, String), and duration text into formatSeconds or
 * toClockText. Most other methods are plain aliases of these.
 */
package com.obdera.ruidalawmaster.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formatting. Times from the server come either as epoch milliseconds or as
 * "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" text; both forms are accepted where a time is read.
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DAY_PATTERN = "yyyy-MM-dd";
    /**
     * One day in milliseconds; daysBetween divides by it after moving both times to midnight.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** values below this are durations in seconds, above it epoch milliseconds (after 1973) */
    private static final long EPOCH_MILLIS_MIN = 100000000000L;

    private DateUtils() {
    }

    // ---- current time ----

    public static String getCurrentTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String formatNow(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String toDateTimeString(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    // ---- formatting a point in time ----

    public static String format(long millis, String pattern) {
        // A null or empty pattern falls back to DEFAULT_PATTERN.
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        // A new formatter on each call means no formatter is shared between threads. The date is
        // rendered in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String format(String time, String pattern) {
        long millis = parseToMillis(time);
        // Text that cannot be read, or that reads as 0 or earlier, is returned as given rather
        // than reformatted; null becomes an empty string. For example, format("abc", DAY_PATTERN)
        // returns "abc".
        return millis <= 0 ? (time == null ? "" : time) : format(millis, pattern);
    }

    public static String format(Date date, String pattern) {
        return date == null ? "" : format(date.getTime(), pattern);
    }

    public static String formatDate(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(String time, String pattern) {
        return format(time, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatMillis(String time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(String time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * Epoch milliseconds give "yyyy-MM-dd HH:mm:ss"; a small value is a duration in seconds and
     * gives a clock text (see {@link #formatSeconds(long)}).
     */
    public static String formatTime(long value) {
        // The threshold separates the two cases: a 13-digit millisecond value is formatted as a
        // date, while 3725 becomes 01:02:05. A ten-digit value in epoch seconds falls below the
        // threshold and is formatted as a duration.
        if (value >= EPOCH_MILLIS_MIN) {
            return format(value, DEFAULT_PATTERN);
        }
        return formatSeconds(value);
    }

    /** A duration in seconds given as text ("125" or "125.0") as a clock text. */
    public static String formatTime(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "00:00";
        }
        try {
            // Fractions are truncated, so "125.9" gives 02:05. Text that cannot be parsed is
            // returned unchanged.
            return formatSeconds((long) Double.parseDouble(seconds.trim()));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    // ---- durations ----

    /** seconds as "mm:ss", or "HH:mm:ss" from one hour on */
    public static String formatSeconds(long seconds) {
        // Negative durations are clamped to zero, so they print as 00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        // Hours appear only from one hour on: 59 gives 00:59, and 3600 gives 01:00:00.
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** seconds as "mm:ss" (minutes keep counting past 59) */
    public static String formatMinutesSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not folded into hours: 3725 gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** seconds as "HH:mm:ss" */
    public static String toClockText(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are not wrapped at 24: 90000 gives 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** whole days in a number of seconds */
    public static int toDays(long seconds) {
        // Integer division truncates, so 86399 seconds gives 0 days.
        return (int) (seconds / 86400);
    }

    /** milliseconds as a clock text */
    public static String formatDuration(long millis) {
        // Milliseconds below a full second are dropped: 1999 gives 00:01.
        return formatSeconds(millis / 1000);
    }

    /** seconds (the question bank's spent times) as a clock text */
    public static String formatDuration(int seconds) {
        return formatSeconds(seconds);
    }

    /** a duration in milliseconds given as text */
    public static String formatDuration(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return formatSeconds(0);
        }
        try {
            // The text is read as milliseconds and any fraction is truncated, so "65000" gives
            // 01:05.
            return formatDuration((long) Double.parseDouble(millis.trim()));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /** remaining seconds as "HH:mm:ss" */
    public static String formatCountdownTime(long seconds) {
        return toClockText(seconds);
    }

    // ---- parsing ----

    /** "yyyy-MM-dd[ HH:mm[:ss]]" text or millisecond digits to epoch milliseconds; 0 if unreadable */
    public static long parseToMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String t = time.trim();
        // Ten or more digits are taken as an epoch value. Exactly ten digits are read as seconds
        // and multiplied by 1000; longer runs are read as milliseconds.
        if (t.matches("\\d{10,}")) {
            long v = Long.parseLong(t);
            return t.length() == 10 ? v * 1000 : v;
        }
        // Longer patterns come first. parse stops at the end of a match and ignores trailing text,
        // so "yyyy-MM-dd" tried first would drop the time from full date-time text. Text with
        // hours and minutes but no seconds fails the first pattern and is matched by the second.
        String[] patterns = {DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", DAY_PATTERN, "yyyy/MM/dd HH:mm:ss",
                "yyyy/MM/dd", "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd"};
        for (String p : patterns) {
            long v = parse(t, p);
            // Because 0 stands for failure, text that resolves to the epoch start or earlier
            // counts as unreadable and the next pattern is tried.
            if (v > 0) {
                return v;
            }
        }
        return 0;
    }

    public static long parseTime(String time, String pattern) {
        long v = parse(time, pattern);
        // The caller's pattern is tried first; only if it fails does the general pattern list
        // apply.
        return v > 0 ? v : parseToMillis(time);
    }

    public static long parseTime(String time) {
        return parseToMillis(time);
    }

    public static long parseDate(String time) {
        return parseToMillis(time);
    }

    private static long parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
        // them over into the next year.
        format.setLenient(false);
        try {
            Date date = format.parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---- comparisons ----

    /**
     * whole calendar days from the second time to the first: daysBetween(expiry, now) is the days left until
     * the expiry (negative once it has passed)
     */
    public static long daysBetween(long millis, long fromMillis) {
        // Both times are moved to local midnight first, so only the calendar day counts. Rounding
        // absorbs the 23- or 25-hour days around daylight-saving changes. For example, 23:59 today
        // against 00:01 tomorrow gives -1.
        return Math.round((startOfDay(millis) - startOfDay(fromMillis)) / (double) DAY_MILLIS);
    }

    /** true if the first time is later than the second */
    public static boolean isAfter(String first, String second) {
        // Unreadable text counts as 0, so any readable time is after an unreadable one.
        return parseToMillis(first) > parseToMillis(second);
    }

    public static boolean isAfter(long first, long second) {
        return first > second;
    }

    /** true for a day before today */
    public static boolean isPast(String day) {
        long millis = parseToMillis(day);
        // Unreadable text (0) is never past. An earlier time on the current day is not past
        // either.
        return millis > 0 && startOfDay(millis) < startOfDay(System.currentTimeMillis());
    }

    public static boolean isPast(long millis) {
        return startOfDay(millis) < startOfDay(System.currentTimeMillis());
    }

    public static boolean isToday(long millis) {
        // Calendar-day comparison, so any time from midnight to midnight today qualifies.
        return daysBetween(millis, System.currentTimeMillis()) == 0;
    }

    public static boolean isToday(String time) {
        long millis = parseToMillis(time);
        return millis > 0 && isToday(millis);
    }

    public static boolean isTomorrow(long millis) {
        return daysBetween(millis, System.currentTimeMillis()) == 1;
    }

    public static boolean isTomorrow(String time) {
        long millis = parseToMillis(time);
        return millis > 0 && isTomorrow(millis);
    }

    public static boolean isYesterday(long millis) {
        return daysBetween(millis, System.currentTimeMillis()) == -1;
    }

    public static boolean isYesterday(String time) {
        long millis = parseToMillis(time);
        return millis > 0 && isYesterday(millis);
    }

    private static long startOfDay(long millis) {
        // The default Calendar carries the device's time zone, which fixes where each day starts.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
