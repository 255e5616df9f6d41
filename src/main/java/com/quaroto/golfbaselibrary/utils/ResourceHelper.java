/*
 * Static helpers that parse loosely formatted date-time text into Calendar values and render
 * dates, months and weekdays as strings, next to small number, string and emptiness utilities.
 * Date text goes through getCalFromString, which getDateFromString, T1AfterT2, getDateMonthStr,
 * getWeekStr and formatDateTime build on. formatDateTime also accepts Date, Calendar and Long
 * values and picks its output pattern from TYPE. The timestamp methods read values of ten digits
 * or fewer as seconds and scale them to milliseconds. The static fields hold only the compiled
 * pattern and the Chinese numeral tables, so calls keep no state of their own.
 */
package com.quaroto.golfbaselibrary.utils;

import android.text.TextUtils;

import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceHelper {

    /**
     * Selects the output pattern in formatDateTime; ymd_hms has no case of its own there and uses
     * the default yyyy-MM-dd HH:mm:ss branch.
     */
    public static enum TYPE {
        ymd, hms, ymd_hms, md, hm, md_hms, ymd_hmsS, ymd_hm, ONLY_hms, yCmCdC_hm//YYYY年MM月DD日 HH:mm
        , yCmCdC, mCdC, mCd_hm, yCmC, yC
    }

    /**
     * Lazily skips leading non-digits, then reads an optional four-digit year and up to five
     * optional two-digit fields, each optionally preceded by one non-digit separator. For text
     * that starts with the year, yyyy-MM-dd HH:mm:ss and the compact yyyyMMddHHmmss both fill
     * groups 1 to 6 in order, while text shaped yyyy-MM-dd HH:mm leaves group 6 null.
     */
    private static Pattern DATE_PAT = Pattern.compile("\\D*?(\\d{4})?\\D?(\\d{2})?\\D?(\\d{2})?\\D?(\\d{2})?\\D?(\\d{2})?\\D?(\\d{2})?\\D?");

    //数字在前，单位在后
    static String[] units = new String[]{"", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    /**
     * Indexed by digit value, so numArray[d] is the numeral for d; units is indexed by the power
     * of ten, and int2Chinese uses indexes 0 to 3 within a four-digit section and 4 and 8 as
     * section marks.
     */
    static char[] numArray = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * new BigDecimal(double) keeps the exact binary value, and half-up rounding works on that, so
     * getDouble(2.675, 2) gives 2.67 because 2.675 is stored slightly below itself. NaN and
     * infinities make the constructor throw NumberFormatException, which returns 10000.00. A
     * negative bit rounds left of the point: bit -1 turns 1234.5 into 1230.0.
     */
    public static double getDouble(double value, int bit) {
        try {
            BigDecimal big = new BigDecimal(value);
            BigDecimal result = big.setScale(bit, BigDecimal.ROUND_HALF_UP);
            return result.doubleValue();
        } catch (NumberFormatException e) {
            return 10000.00;
        }
    }

    /**
     * split is a regular expression, so separators such as "." or "|" need escaping. Each piece
     * goes through stringToInt with default 0, so "1,x,3" split on "," gives {1, 0, 3}.
     * String.split drops trailing empty pieces, and null or empty data gives an empty array.
     */
    public static int[] stringToIntArray(String data, String split) {
        if (data == null || data.length() == 0) {
            return new int[0];
        }
        String[] strs = data.split(split);
        int[] hours = new int[strs.length];
        for (int m = 0; m < strs.length; m++) {
            hours[m] = stringToInt(strs[m], 0);
        }
        return hours;
    }

    /**
     * Returns def for null, empty or unparsable text; parseInt accepts a leading sign but no
     * surrounding spaces, so " 7" yields def.
     */
    public static int stringToInt(String s, int def) {
        try {
            if (s != null && s.length() > 0) return Integer.parseInt(s);
        } catch (NumberFormatException e) {
        }
        return def;
    }

    public static Date getDateFromString(String s) {
        // Null or empty text means the current moment.
        if (TextUtils.isEmpty(s)) return new Date(System.currentTimeMillis());
        Calendar calendar = getCalFromString(s);
        return calendar.getTime();
    }

    /**
     * Empty text gives the current time. Otherwise a Calendar set to now is overwritten from the
     * DATE_PAT groups with a single set call, which leaves the millisecond field at the current
     * value.
     */
    public static Calendar getCalFromString(String s) {
        if (TextUtils.isEmpty(s)) return Calendar.getInstance();
        GLog.w("ResourceHelper.RAOQIAN", " - in String -> " + s);
        // The literal 至今 stands for now: it becomes the current time as yyyy-MM-dd HH:mm, which
        // then parses with seconds 0.
        if (s.equals("至今")) {//特殊处理，按当前时间计算
            s = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        }
        Matcher m = DATE_PAT.matcher(s);
        Calendar calendar = Calendar.getInstance();
        int year, month, date, hourOfDay, minute, second;
        if (m.find()) {
            for (int i = 0; i < m.groupCount(); i++) {
                GLog.w("ResourceHelper", "getCalFromString: " + i + "  ->  " + m.group(i));
            }
            // Missing fields fall back to year 1970, month 0, day 1 and 00:00:00; the text month
            // is 1-based, so month - 1 converts it to Calendar's 0-based month.
            year = m.group(1) == null ? 1970 : Integer.parseInt(m.group(1));
            month = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            date = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
            hourOfDay = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
            minute = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
            second = m.group(6) == null ? 0 : Integer.parseInt(m.group(6));
            GLog.w("ResourceHelper", "" + year + "/" + month + "/" + date + " " + hourOfDay + ":" + minute + ":" + second + "   ");
            calendar.set(year, month - 1, date, hourOfDay, minute, second);
        } else {
            GLog.w("ResourceHelper", "getCalFromString: NO MATCH -> " + s);
        }
        GLog.e("ResourceHelper.RAOQIAN", " - result -> " + calendar.getTimeInMillis() + " " + calendar.getTime());
        return calendar;
    }

    /**
     * True only when t1 is strictly later than t2, so equal times give false; empty strings count
     * as the current moment.
     */
    public static boolean T1AfterT2(String t1, String t2) {
        Date d1 = getDateFromString(t1);
        Date d2 = getDateFromString(t2);
        return d1.getTime() > d2.getTime();
    }

    /**
     * 判断字符是否为空,NULL
     *
     * @param value 需要判断的字符。
     */
    public static boolean isEmpty(Object value) {
        GLog.e("ResourceHelper", "isEmpty:<" + value + ">");
        if (value == null) return true;
        // A string of only whitespace counts as empty, so " \t" is empty just like "".
        if (value instanceof String) {
            String text = (String) value;
            final int strLen = text.length();
            if (strLen == 0) return true;
            for (int i = 0; i < strLen; i++) {
                if (!Character.isWhitespace(text.charAt(i))) return false;
            }
            return true;
        }
        // A list is empty when it has no elements or every element is empty by this same test,
        // recursively, so a list holding only null and "" is empty; maps check their values and
        // object arrays their elements the same way.
        if (value instanceof List) {
            if (((List) value).size() == 0) return true;
            for (Object element : (List<?>) value)
                if (!isEmpty(element)) return false;
            return true;
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 0) return true;
            for (Object element : map.values())
                if (!isEmpty(element)) return false;
            return true;
        }
        // Only object arrays are inspected; a primitive array such as int[] falls through to
        // false, as does any other non-null object, including the number 0.
        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            if (array.length == 0) return true;
            for (Object element : array)
                if (!isEmpty(element)) return false;
            return true;
        }
        return false;
    }

    public static boolean inArray(int[] hours, int hour) {
        // A null or empty hours array means no restriction, so every hour matches.
        if (hours == null || hours.length == 0) return true;
        for (int h = 0; h < hours.length; h++) {
            if (hour == hours[h]) return true;
        }
        return false;
    }

    /**
     * Walks the decimal digits from the left; pos is the power of ten, and pos % 4 picks the unit
     * within a four-digit section. Zeros are only remembered and come out as one 零 before the next
     * nonzero digit, never at the end, and a leading 1 in the tens place drops its 一. Traces: 12
     * gives 十二, 100000 gives 十万, 10010 gives 一万零一十. A negative num puts '-' among the digits, and
     * Integer.valueOf then throws NumberFormatException.
     */
    public static String int2Chinese(int num) {
        char[] nums = String.valueOf(num).toCharArray();
        int numLen = nums.length;

        if (num == 0) return String.valueOf(numArray[0]);

        StringBuilder result = new StringBuilder();
        String unitStr;
        boolean zero = false, sectionHasDigit = false;

        for (int i = 0; i < numLen; i++) {
            int digit = Integer.valueOf("" + nums[i]);
            int pos = (numLen - 1) - i;
            unitStr = units[pos % 4];
            if (digit == 0) {
                //遇0暂记，后面有非0数字时才补一个"零"，且不带单位
                zero = true;
            } else {
                if (zero) result.append(numArray[0]);
                zero = false;
                sectionHasDigit = true;
                //首位为十位上的1时省略"一"，只写单位
                if (!(digit == 1 && i == 0 && pos % 4 == 1)) {
                    result.append(numArray[digit]);
                }
                result.append(unitStr);
            }
            // At pos 4 and 8 the section mark 万 or 亿 is added only if that section had a nonzero
            // digit, so 100000000 gives 一亿 rather than 一亿万.
            if (pos > 0 && pos % 4 == 0 && sectionHasDigit) {
                result.append(units[pos]);
                sectionHasDigit = false;
            }
        }

        return result.toString();
    }

    /**
     * 是否为今天
     *
     * @param time 毫秒值
     */
    public static boolean isToday(long time) {
        // Non-positive values are never today; values below 9999999999 are read as seconds, so
        // 1000000000 becomes 1000000000000 ms.
        if (time <= 0) return false;
        if (time < 9999999999L)
            time *= 1000;
        Calendar today = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Compares year and day of year in the default time zone, so any moment of the current
        // local day matches.
        return today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == cal
                .get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否为明天
     *
     * @param time 毫秒时间戳
     */
    public static boolean isTomorrow(long time) {
        if (time <= 0) return false;
        if (time < 9999999999L)
            time *= 1000;
        Calendar tomorrow = Calendar.getInstance();
        // add rolls over month and year boundaries, so on the last day of a year tomorrow's YEAR
        // is the next one and the comparison still holds.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return (tomorrow.get(Calendar.YEAR) == cal.get(Calendar.YEAR))
                && (tomorrow.get(Calendar.DAY_OF_YEAR) == cal
                .get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 是否为昨天
     *
     * @param time 毫秒时间戳
     */
    public static boolean isYesterday(long time) {
        if (time <= 0) return false;
        if (time < 9999999999L)
            time *= 1000;
        Calendar yesterday = Calendar.getInstance();
        // Same seconds scaling and day comparison as isTomorrow, one day back.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return (yesterday.get(Calendar.YEAR) == cal.get(Calendar.YEAR))
                && (yesterday.get(Calendar.DAY_OF_YEAR) == cal
                .get(Calendar.DAY_OF_YEAR));
    }

    public static String getDateMonthStr(String date) {
        Calendar cal = getCalFromString(date);
        // Calendar months are 0-based, so 0 maps to 一月 and 11 to 十二月.
        int month = cal.get(Calendar.MONTH);
        switch (month) {
            case 0:
                return "一月";
            case 1:
                return "二月";
            case 2:
                return "三月";
            case 3:
                return "四月";
            case 4:
                return "五月";
            case 5:
                return "六月";
            case 6:
                return "七月";
            case 7:
                return "八月";
            case 8:
                return "九月";
            case 9:
                return "十月";
            case 10:
                return "十一月";
            case 11:
                return "十二月";
            default:
                return "";
        }
    }

    public static String getWeekStr(String date) {
        Calendar cal = getCalFromString(date);
        return getWeekStr(cal.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Takes Calendar.DAY_OF_WEEK values, where 1 is Sunday and 7 is Saturday; any other value
     * gives an empty string.
     */
    public static String getWeekStr(int weekday) {
        switch (weekday) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
            default:
                return "";
        }
    }

    /**
     * 输入date 返回自定义string
     */
    public static String formatDate(Date date, String type) {
        // A null date returns this fixed text instead of a formatted time. type is a
        // SimpleDateFormat pattern in the default locale, and a malformed pattern makes the
        // constructor throw IllegalArgumentException.
        if (date == null) return "2011-10-10 12:00:00";
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.getDefault());
        return format.format(date);
    }

    /**
     * 输入date 返回形如yyyy-MM-dd HH:mm:ss的时间
     */
    public static String formatDateTime(Object datetime) {
        return formatDateTime(datetime, TYPE.ymd_hms);
    }

    /**
     * Strings go through getCalFromString, while Date, Calendar and Long give their epoch value;
     * any other type, or null, leaves timemillis at 0.
     */
    public static String formatDateTime(Object datetime, TYPE type) {
        long timemillis = 0L;
        if (datetime instanceof String) {
            Calendar calendar = getCalFromString((String) datetime);
            timemillis = calendar.getTimeInMillis();
        }
        if (datetime instanceof Date) {
            timemillis = ((Date) datetime).getTime();
        }
        if (datetime instanceof Calendar) {
            timemillis = ((Calendar) datetime).getTimeInMillis();
        }
        if (datetime instanceof Long) {
            timemillis = (Long) datetime;
        }
        // Scaling runs before the non-positive check: 1000000000 becomes 1000000000000 ms, and 0
        // stays 0 and is then replaced by the current time, so unsupported inputs print the
        // present moment.
        if (timemillis <= 9999999999L) timemillis *= 1000;
        if (timemillis <= 0) timemillis = System.currentTimeMillis();
        SimpleDateFormat format;
        switch (type) {
            case ymd:
                format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                break;
            case hms:
                format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                break;
            case md:
                format = new SimpleDateFormat("MM-dd", Locale.getDefault());
                break;
            case hm:
                format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                break;
            case md_hms:
                format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
                break;
            case ymd_hmsS:
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
                break;
            case ymd_hm:
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                break;
            case ONLY_hms:
                format = new SimpleDateFormat("HHmmss", Locale.getDefault());
                break;
            case yCmCdC_hm:
                format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
                break;
            case yCmCdC:
                format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                break;
            case mCdC:
                format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                break;
            case mCd_hm:
                format = new SimpleDateFormat("MM月dd HH:mm", Locale.getDefault());
                break;
            case yCmC:
                format = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
                break;
            case yC:
                format = new SimpleDateFormat("yyyy年", Locale.getDefault());
                break;
            default:
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                break;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timemillis);
        return format.format(calendar.getTime());
    }
}
