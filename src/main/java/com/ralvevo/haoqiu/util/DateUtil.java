package com.ralvevo.haoqiu.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具. Dates as text are "yyyy-MM-dd" (with " HH:mm:ss" for a date and time), times as
 * numbers are milliseconds; weekdays as numbers are Calendar's (1 Sunday ... 7 Saturday).
 */
public class DateUtil {

    /** One day in milliseconds (the name is kept from the callers). */
    public static final long SECONDS_IN_DAY = 24L * 60 * 60 * 1000;

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private static SimpleDateFormat sdf(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    // ---- 文本与日期 ----

    /** "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" when the text has no time; null when unreadable. */
    public static Date string2Date(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        Date date = string2Date(str, DATE_TIME);
        return date != null ? date : string2Date(str, DATE);
    }

    public static Date string2Date(String str, String pattern) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            return sdf(pattern).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** "yyyy-MM-dd" */
    public static Date string2Date2(String str) {
        return string2Date(str, DATE);
    }

    /** 日期文本的毫秒数 (0 when unreadable) */
    public static long string2TimeMillion(String str) {
        Date date = string2Date(str);
        return date == null ? 0 : date.getTime();
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String date2String(Date date) {
        return date == null ? "" : sdf(DATE_TIME).format(date);
    }

    public static String date2String(Date date, String pattern) {
        return date == null ? "" : sdf(pattern).format(date);
    }

    /** "yyyy-MM-dd" */
    public static String date2CustomString(Date date) {
        return date == null ? "" : sdf(DATE).format(date);
    }

    /** "M月d日 HH:mm" */
    public static String date2CustomStringSecondEdition(Date date) {
        return date == null ? "" : sdf("M月d日 HH:mm").format(date);
    }

    public static String date2CustomStringSecondEdition(long time) {
        return date2CustomStringSecondEdition(new Date(time));
    }

    /** "yyyy-MM-dd" of a date text in another layout ("yyyy-MM-dd HH:mm:ss", "yyyyMMdd"). */
    public static String ConverToDate(String str) {
        Date date = string2Date(str);
        if (date == null) {
            date = string2Date(str, "yyyyMMdd");
        }
        return date == null ? StringUtils.judgeNull(str) : date2CustomString(date);
    }

    // ---- 当前时间 ----

    public static Date getCurrentTime() {
        return new Date();
    }

    public static String getCurrentDate() {
        return sdf(DATE).format(new Date());
    }

    public static String getNowDate() {
        return getCurrentDate();
    }

    public static String getNowDateTime() {
        return sdf(DATE_TIME).format(new Date());
    }

    /** "HH:mm:ss" */
    public static String getCurrentTimeString() {
        return sdf("HH:mm:ss").format(new Date());
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String getTomorrowDate() {
        return getDateAdd(1);
    }

    /** 今天最后一毫秒 */
    public static long getTodayMaxTimeMillis() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    // ---- 加减 ----

    private static Calendar today(int addDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, addDays);
        return c;
    }

    private static Calendar calendar(String date) {
        Date d = string2Date(date);
        if (d == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    /** 今天加 days 天, "yyyy-MM-dd" */
    public static String getDateAdd(int days) {
        return getDateAdd(days, DATE);
    }

    public static String getDateAdd(int days, String pattern) {
        return sdf(pattern).format(today(days).getTime());
    }

    public static Date dateAddDays2Date(int days) {
        return today(days).getTime();
    }

    /** 日期加 days 天 */
    public static String dateAddDaysString2(String date, int days) {
        Calendar c = calendar(date);
        if (c == null) {
            return StringUtils.judgeNull(date);
        }
        c.add(Calendar.DAY_OF_MONTH, days);
        return date2CustomString(c.getTime());
    }

    /** 日期加 months 月 */
    public static String getDateAddMonth(String date, int months) {
        Calendar c = calendar(date);
        if (c == null) {
            return StringUtils.judgeNull(date);
        }
        c.add(Calendar.MONTH, months);
        return date2CustomString(c.getTime());
    }

    /** 相差天数 (end - start) */
    public static int differ(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        return (int) ((end.getTime() - start.getTime()) / SECONDS_IN_DAY);
    }

    /** 第一个时间是否晚于第二个 (both "yyyy-MM-dd HH:mm:ss") */
    public static boolean compareDate(String first, String second) {
        Date a = string2Date(first);
        Date b = string2Date(second);
        return a != null && b != null && a.after(b);
    }

    /** 某年某月的天数 (month 1-12) */
    public static int getDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // ---- 年月日 ----

    public static int getYear(String date) {
        Calendar c = calendar(date);
        return c == null ? 0 : c.get(Calendar.YEAR);
    }

    /** 月 (1-12) */
    public static int getMonth(String date) {
        Calendar c = calendar(date);
        return c == null ? 0 : c.get(Calendar.MONTH) + 1;
    }

    /** 今天加 addDays 天的月 (1-12) */
    public static int getMonth(int addDays) {
        return today(addDays).get(Calendar.MONTH) + 1;
    }

    /** 月, two digits ("05") */
    public static String getMonth2(String date) {
        int month = getMonth(date);
        return month < 10 ? "0" + month : String.valueOf(month);
    }

    public static int getDay(String date) {
        Calendar c = calendar(date);
        return c == null ? 0 : c.get(Calendar.DAY_OF_MONTH);
    }

    /** 今天加 addDays 天的日 */
    public static int getDay(int addDays) {
        return today(addDays).get(Calendar.DAY_OF_MONTH);
    }

    /** "M月d日" */
    public static String getMonthAndDay(String date) {
        Date d = string2Date(date);
        return d == null ? StringUtils.judgeNull(date) : sdf("M月d日").format(d);
    }

    /** "MM-dd" */
    public static String getMonthAndDayStr(String date) {
        Date d = string2Date(date);
        return d == null ? StringUtils.judgeNull(date) : sdf("MM-dd").format(d);
    }

    /** "M月d日 周一" */
    public static String getDate(String date) {
        Date d = string2Date(date);
        return d == null ? StringUtils.judgeNull(date) : sdf("M月d日").format(d) + " " + getWeekStr(date);
    }

    /** "yyyy-MM-dd" of a date and time text */
    public static String getDateStr(String date) {
        Date d = string2Date(date);
        return d == null ? StringUtils.judgeNull(date) : date2CustomString(d);
    }

    /** "yyyy-MM-dd" from a year, a zero-based month and a day */
    public static String getFormatData(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return date2CustomString(c.getTime());
    }

    // ---- 星期 ----

    /** 今天是星期几 (Calendar: 1 Sunday ... 7 Saturday) */
    public static int getWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /** 日期是星期几 (Calendar: 1 Sunday ... 7 Saturday); 0 when unreadable */
    public static int getWeek(String date) {
        Calendar c = calendar(date);
        return c == null ? 0 : c.get(Calendar.DAY_OF_WEEK);
    }

    /** 星期几的字 (1 日, 2 一 ... 7 六) */
    public static String getWeek(int dayOfWeek) {
        return dayOfWeek >= 1 && dayOfWeek <= 7 ? WEEK_NAMES[dayOfWeek - 1] : "";
    }

    /** "周一" */
    public static String getWeek(Calendar c) {
        return "周" + getWeek(c.get(Calendar.DAY_OF_WEEK));
    }

    public static String getWeek(Context context, Calendar c) {
        return getWeek(c);
    }

    /** 日期的 "周一" */
    public static String getWeekStr(String date) {
        int week = getWeek(date);
        return week == 0 ? "" : "周" + getWeek(week);
    }

    /** 今天加 addDays 天的 "周一" */
    public static String getWeekDay(int addDays) {
        return getWeek(today(addDays));
    }

    // ---- 格式化毫秒 ----

    /** "yyyy-MM-dd" */
    public static String formatDate(long time) {
        return sdf(DATE).format(new Date(time));
    }

    /** "yyyy-MM-dd" of a date (and time) text */
    public static String formatDate(String date) {
        Date d = string2Date(date);
        return d == null ? StringUtils.judgeNull(date) : date2CustomString(d);
    }

    /** "M月d日 HH:mm" */
    public static String formatDate2(long time) {
        return sdf("M月d日 HH:mm").format(new Date(time));
    }

    /** "yyyy年M月d日" */
    public static String formatDateYear(long time) {
        return sdf("yyyy年M月d日").format(new Date(time));
    }

    /** "M月d日 HH:mm" */
    public static String formatDateHour(long time) {
        return sdf("M月d日 HH:mm").format(new Date(time));
    }

    /** "M月d日" */
    public static String formatDay(long time) {
        return sdf("M月d日").format(new Date(time));
    }

    /** "HH:mm" */
    public static String formathour(long time) {
        return sdf("HH:mm").format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String formaTime(long time) {
        return sdf("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String formatLong(long time) {
        return formaTime(time);
    }

    public static String format(long time, String pattern) {
        return sdf(pattern).format(new Date(time));
    }

    /** 时长 "HH:mm:ss" (or "mm:ss" under an hour) of milliseconds */
    public static String format(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** 时长, as format(long) */
    public static String formatTime(long millis) {
        return format(millis);
    }

    /** 秒数转 "HH:mm:ss" / "mm:ss" */
    public static String secToTime(int seconds) {
        return format(seconds * 1000L);
    }

    /** 多久以前: "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    public static String formatDuring(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < SECONDS_IN_DAY) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (diff < 30 * SECONDS_IN_DAY) {
            return diff / SECONDS_IN_DAY + "天前";
        }
        return formatDate(time);
    }

    /**
     * 聊天时间: today "HH:mm", yesterday "昨天 HH:mm", this year "M月d日 HH:mm", else
     * "yyyy年M月d日 HH:mm"; without showTime the hour is left out before today.
     */
    public static String formatRimetShowTime(Context context, long time, boolean showTime) {
        if (time <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        String hour = sdf("HH:mm").format(c.getTime());
        boolean sameYear = now.get(Calendar.YEAR) == c.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
        if (sameYear && dayDiff == 0) {
            return hour;
        }
        String day;
        if (sameYear && dayDiff == 1) {
            day = "昨天";
        } else if (sameYear) {
            day = sdf("M月d日").format(c.getTime());
        } else {
            day = sdf("yyyy年M月d日").format(c.getTime());
        }
        return showTime ? day + " " + hour : day;
    }

    // ---- 时段 ----

    /** 一小时后: "08:30" gives "09:30" */
    public static String setHour(String time) {
        Date d = string2Date(time, "HH:mm");
        if (d == null) {
            return StringUtils.judgeNull(time);
        }
        return sdf("HH:mm").format(new Date(d.getTime() + 60 * 60 * 1000L));
    }

    /** 两个时间 ("HH:mm") 的中间 */
    public static String getMiddleTime(String from, String to) {
        Date a = string2Date(from, "HH:mm");
        Date b = string2Date(to, "HH:mm");
        if (a == null || b == null) {
            return "";
        }
        return sdf("HH:mm").format(new Date((a.getTime() + b.getTime()) / 2));
    }

    /** 年龄 (the difference of the years) */
    public static int getAge(String birthday) {
        int year = getYear(birthday);
        return year == 0 ? 0 : Calendar.getInstance().get(Calendar.YEAR) - year;
    }
}
