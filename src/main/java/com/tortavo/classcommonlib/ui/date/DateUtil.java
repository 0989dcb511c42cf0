/*
 * Static helpers that convert between dates and text with a given pattern in the default locale.
 */
package com.tortavo.classcommonlib.ui.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting.
 */
public class DateUtil {

    /**
     * Parses a date text with the pattern; unparsable text gives the epoch.
     */
    public static Date formatDateStr(String time, String pattern) {
        // A null time gives the epoch Date(0), the same result as an unparsable time.
        if (time == null) {
            return new Date(0);
        }
        try {
            // A new formatter on every call means no SimpleDateFormat instance is shared between
            // threads.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        // The millis are counted from the epoch, e.g. 0 formats as the epoch in the default time
        // zone.
        return formatDate(new Date(millis), pattern);
    }
}
