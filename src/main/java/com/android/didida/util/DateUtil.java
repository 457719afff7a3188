package com.android.didida.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts as the server sends them ("yyyy-MM-dd HH:mm:ss").
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" (fields may be unpadded, e.g. "2025-3-5 9:0:0") to epoch millis; 0 when
     * the text cannot be parsed.
     */
    public static long strToDateLong(String strDate) {
        Date date = parse(strDate, PATTERN);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Re-formats a date text from one pattern to another; returns the text unchanged when it does
     * not match fromPattern.
     */
    public static String formatDateToMD(String date, String fromPattern, String toPattern) {
        Date d = parse(date, fromPattern);
        return d == null ? date : new SimpleDateFormat(toPattern, Locale.CHINA).format(d);
    }

    /**
     * Weekday of a "yyyy-MM-dd HH:mm:ss" text: "星期一".."星期日"; "" when it cannot be parsed.
     */
    public static String getWeek(String dateTime) {
        Date d = parse(dateTime, PATTERN);
        return d == null ? "" : new SimpleDateFormat("EEEE", Locale.CHINA).format(d);
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
