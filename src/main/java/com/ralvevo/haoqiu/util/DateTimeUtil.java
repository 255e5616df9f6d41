package com.ralvevo.haoqiu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts.
 */
public class DateTimeUtil {

    /** "yyyy-MM-dd" */
    public static String formatDate(Date date) {
        return formatDateTime(date, "yyyy-MM-dd");
    }

    /** Yesterday as "yyyy-MM-dd". */
    public static String formatYesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return formatDate(c.getTime());
    }

    public static String formatDateTime(Date date, String format) {
        if (date == null || format == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** A time in milliseconds or seconds, or a "yyyy-MM-dd HH:mm:ss" text, as a Date (null if neither). */
    public static Date parseTimestamp(String timestamp) {
        if (timestamp == null) {
            return null;
        }
        String s = timestamp.trim();
        if (s.matches("\\d{10,13}")) {
            long t = Long.parseLong(s);
            return new Date(s.length() == 10 ? t * 1000 : t);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Minutes after midnight of an "HH:mm" text (0 if it is not one). */
    public static int getMinute(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        try {
            int minutes = Integer.parseInt(parts[0].trim()) * 60;
            if (parts.length > 1) {
                minutes += Integer.parseInt(parts[1].trim());
            }
            return minutes;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A date text as milliseconds; type 1 reads "yyyy-MM-dd", 2 "yyyy-MM-dd HH:mm:ss", 3
     * "yyyy-MM-dd HH:mm".
     */
    public static long getTimestamp(String time, int type) throws ParseException {
        String pattern;
        switch (type) {
            case 1:
                pattern = "yyyy-MM-dd";
                break;
            case 3:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
    }
}
