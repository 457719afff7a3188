package com.android.didida.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts as the server sends them ("yyyy-MM-dd HH:mm:ss").
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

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
     * not match fromPattern ("" for null).
     */
    public static String formatDateToMD(String date, String fromPattern, String toPattern) {
        Date d = parse(date, fromPattern);
        if (d == null) {
            return date == null ? "" : date;
        }
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(d);
    }

    /**
     * Weekday of a "yyyy-MM-dd HH:mm:ss" text: "星期一".."星期日"; "" when it cannot be parsed.
     */
    public static String getWeek(String dateTime) {
        Date d = parse(dateTime, PATTERN);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Date parse(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            return format.parse(text.trim());
        } catch (Exception e) {
            return null;
        }
    }
}
