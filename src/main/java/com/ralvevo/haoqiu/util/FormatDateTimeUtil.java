/*
 * Turns a server timestamp in "yyyy-MM-dd HH:mm:ss" form into a chat label relative to the current
 * time, falling back to formatDateTime with "MM-dd HH:mm".
 */
package com.ralvevo.haoqiu.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatDateTimeUtil {

    /**
     * 将服务器传来的 "2023-12-25 10:55:00" 格式字符串
     * 格式化为聊天界面风格的时间或日期
     */
    public static String formatTime(String serverTime) {
        Date date = DateUtil.string2Date(serverTime,"yyyy-MM-dd HH:mm:ss"); // 解析服务器时间字符串
        if (date == null) return "";

        long now = System.currentTimeMillis();
        // A time in the future gives a negative difference, which falls into the "刚刚" case.
        long diff = now - date.getTime(); // 计算与当前时间的毫秒差

        // Integer division truncates: 61 minutes gives 1 hour, and up to 24 h 59 min still counts
        // as 24 hours.
        long minutes = diff / (1000 * 60);
        long hours = minutes / 60;

        // 3分钟以内 -> 刚刚
        if (minutes <= 3) {
            return "刚刚";
        }
        // 1小时以内 -> xx分钟前
        else if (minutes <= 60) {
            return minutes + "分钟前";
        }
        // 24小时以内 -> xx小时前
        else if (hours <= 24) {
            return hours + "小时前";
        }
        // 48小时以内且属于昨天 -> 昨天
        else if (hours <= 48 && DateTimeUtil.formatDate(date).equals( DateTimeUtil.formatYesterday())) {
            return "昨天";
        }
        // 其他情况 -> 月-日 时:分
        else {
            return formatDateTime(date,"MM-dd HH:mm");
        }
    }

    public static String formatDateTime(Date date,String format) {
        if(date==null||format==null){
            return "";
        }
        // A new formatter with the device's default locale is created per call; the Calendar round
        // trip keeps the same instant.
        SimpleDateFormat dateFormat =  new SimpleDateFormat(format, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        return dateFormat.format( calendar.getTime());
    }
}
