/*
 * Validates real-name input. isLegalName accepts 2 to 20 Han characters, optionally split into
 * parts by a middle dot, and personIdValidation checks 15- and 18-character ID numbers. Both
 * methods trim their input and return false on null, and both ID formats check the birth date
 * through the same strict parser.
 */
package com.ralvevo.haoqiu.activity.live.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 实名认证的姓名和身份证号校验
 */
public class IDCard {

    /** 2 到 20 个汉字, 少数民族姓名中间可带 "·" */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");

    /**
     * These are position weights for the first 17 digits. CHECK_CODE is indexed by the weighted
     * sum modulo 11, so a remainder of 2 requires 'X' as the last character.
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isLegalName(String name) {
        if (name == null) {
            return false;
        }
        name = name.trim();
        return name.length() >= 2 && name.length() <= 20 && NAME.matcher(name).matches();
    }

    /**
     * 18 位身份证: 前 17 位为数字, 出生日期有效, 末位校验码正确; 15 位旧身份证: 全为数字且出生日期有效
     */
    public static boolean personIdValidation(String id) {
        if (id == null) {
            return false;
        }
        // Uppercasing lets a lowercase 'x' in the last position match the 'X' check character.
        id = id.trim().toUpperCase();
        if (id.length() == 15) {
            // The 15-character form holds a six-digit birth date at positions 6–11, which is read
            // as a 1900s date by prefixing "19".
            return id.matches("\\d{15}") && isDate("19" + id.substring(6, 12));
        }
        if (id.length() != 18 || !id.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        if (!isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHT[i];
        }
        return CHECK_CODE[sum % 11] == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects a value such as month 13 instead of rolling it into the next
        // year.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Dates later than now, or with a year before 1900, are rejected.
            return date.getTime() <= System.currentTimeMillis() && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException | NumberFormatException e) {
            return false;
        }
    }
}
