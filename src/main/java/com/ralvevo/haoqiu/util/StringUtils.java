package com.ralvevo.haoqiu.util;

import android.content.Context;

import com.ralvevo.haoqiu.R;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern TEL = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|\\d{7,8})$");
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z!-/:-@\\[-`{-~]{6,16}$");

    /** null or "" */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** null 转为 "" */
    public static String judgeNull(String str) {
        return str == null ? "" : str;
    }

    public static int stringToInt(String str) {
        return stringToInt(str, 0);
    }

    /** 转为整数; text that is not a number gives def. "12.0" gives 12. */
    public static int stringToInt(String str, int def) {
        if (isEmpty(str)) {
            return def;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static double stringToDouble(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 右边 len 个字符 (the whole text when shorter). */
    public static String right(String str, int len) {
        if (str == null) {
            return null;
        }
        if (len <= 0) {
            return "";
        }
        return str.length() <= len ? str : str.substring(str.length() - len);
    }

    /** 手机号 (11 位, 1 开头) */
    public static boolean isPhoneNum(String str) {
        return str != null && PHONE.matcher(str.trim()).matches();
    }

    /** 手机或座机 */
    public static boolean isPhone(String str) {
        return str != null && TEL.matcher(str.trim()).matches();
    }

    /** 密码: 6-16 位字母、数字或符号 */
    public static boolean isPsw(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    /** 捐款金额: a whole number of yuan that fits (1 to 9 digits). */
    public static boolean isMaxMoney(String money) {
        return money != null && money.matches("^\\d{1,9}$");
    }

    /** 手机号中间四位隐藏: 138****0000 */
    public static String settingPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return judgeNull(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** 球场评分 (0-5) with one decimal: "4.5" */
    public static String getLevel(String level) {
        return getLevel((float) stringToDouble(level));
    }

    public static String getLevel(float level) {
        return new BigDecimal(Float.toString(level)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** 教练等级 1-4 */
    public static String getLevelStr(Context context, int level) {
        switch (level) {
            case 1:
                return "业余教练";
            case 2:
                return "职业教练";
            case 3:
                return "国家级教练";
            case 4:
                return "外籍教练";
            default:
                return "";
        }
    }

    /** 性别文字转代码: text_sex_l (女) gives "0", anything else "1". */
    public static String getGender(Context context, String sex) {
        return context.getResources().getString(R.string.text_sex_l).equals(sex) ? "0" : "1";
    }

    /** 性别代码转文字: "0" is text_sex_l (女), anything else text_sex_m (男). */
    public static String getGenderStr(Context context, String gender) {
        return context.getResources().getString("0".equals(gender) ? R.string.text_sex_l : R.string.text_sex_m);
    }

    /** 年龄: the difference of the years (yyyy-MM-dd); 0 when unknown. */
    public static int getAge(String birthday) {
        if (isEmpty(birthday) || birthday.length() < 4) {
            return 0;
        }
        int year = stringToInt(birthday.substring(0, 4), 0);
        if (year <= 0) {
            return 0;
        }
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year;
    }

    /** 数量转换格式，一万以上以w表示: "粉丝 12", "粉丝 2w" */
    public static String changeCountToString(String category, int count) {
        StringBuilder text = new StringBuilder(judgeNull(category)).append(' ');
        if (count <= 0) {
            text.append(0);
        } else if (count < 10000) {
            text.append(count);
        } else {
            text.append(Math.round(count / 10000f)).append('w');
        }
        return text.toString();
    }

    /** 用分隔符连接 */
    public static String join(String separator, Iterable<?> items) {
        StringBuilder text = new StringBuilder();
        if (items == null) {
            return "";
        }
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            text.append(it.next());
            if (it.hasNext()) {
                text.append(separator);
            }
        }
        return text.toString();
    }

    public static String join(String separator, Object[] items) {
        return items == null ? "" : join(separator, java.util.Arrays.asList(items));
    }

    public static String joinStr(String separator, Iterable<?> items) {
        return join(separator, items);
    }

    /** 保留两位小数 */
    public static String decima(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Cents shown in yuan with their fraction and no trailing zeros: 534750 as "5347.5", 679600 as "6796". */
    public static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    /** 折扣: part / whole in tenths ("8.5"), one decimal, no trailing ".0". */
    public static String decima2(double part, double whole) {
        if (whole == 0) {
            return "0";
        }
        BigDecimal discount = new BigDecimal(part * 10 / whole).setScale(1, RoundingMode.HALF_UP);
        return discount.stripTrailingZeros().toPlainString();
    }

    /** 百分比: a fraction 0-1 (or already 0-100) as "37%". */
    public static String getPercentString(double value) {
        double percent = value <= 1 ? value * 100 : value;
        return Math.round(percent) + "%";
    }

    /** 数据大小: 512B, 1.5K, 2.3M, 1.1G */
    public static String getDataSize(long size) {
        if (size < 0) {
            size = 0;
        }
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return oneDecimal(size / 1024d) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return oneDecimal(size / (1024d * 1024)) + "M";
        }
        return oneDecimal(size / (1024d * 1024 * 1024)) + "G";
    }

    /** 下载进度: "1.5M/3.0M" */
    public static String formatDownloadSize(long downloaded, long total) {
        return getDataSize(downloaded) + "/" + getDataSize(total);
    }

    private static String oneDecimal(double value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 球场简称 for hole labels: the first character of the course's name, or 前/后 for the front
     * or back nine when it has none.
     */
    public static String getCourseNameForShort(boolean front, String courseName) {
        if (isEmpty(courseName)) {
            return front ? "前" : "后";
        }
        return courseName.trim().substring(0, 1);
    }

    /** 拼接地址, with exactly one "/" between the parts. */
    public static String combineUrl(String base, String path) {
        if (isEmpty(base)) {
            return judgeNull(path);
        }
        if (isEmpty(path)) {
            return base;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /** 解析 a=1&amp;b=2 (the part after "?" when there is one); values URL-decoded. */
    public static Map<String, String> urlMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (isEmpty(url)) {
            return map;
        }
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
            map.put(name, value);
        }
        return map;
    }
}
