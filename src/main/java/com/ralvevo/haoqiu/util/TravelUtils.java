/*
 * Small helpers for travel screens: one builds a Location from the last saved latitude and
 * longitude strings, and the others turn dates and numbers into display forms. Each one catches
 * its own parse errors and returns a default, so callers get a value instead of an exception.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.travelpackage.PackageSpecBean;

import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TravelUtils {
    public static Location getLocation(Context context){
        Location location = new Location();
        // Values are copied as stored strings, so a key that was never saved leaves whatever
        // getStringByKey returns for it.
        location.setLatitude(SharedPreferencesManager.getStringByKey(context,"latest_latitude"));
        location.setLongitude(SharedPreferencesManager.getStringByKey(context,"latest_longitude"));
        return location;
    }

    /**
     * 根据日期获取周几（周日为0）
     * @param time 日期，格式 yyyy-MM-dd
     * @return 周几
     */
    public static int dayForWeek(String time) {
        int dayForWeek = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(time));
            // Calendar numbers Sunday as 1 and Saturday as 7; Sunday maps to 0 and the rest shift
            // down, e.g. Monday 2 gives 1.
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) == 1 ? 0 : c.get(Calendar.DAY_OF_WEEK) - 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A date that fails to parse also gives 0, the same as Sunday.
        return dayForWeek;
    }

    public static int getLowestPrice(List<PackageSpecBean> flightSpecList){
        int result=0;
        if(flightSpecList!=null){
            for(int i=0;i<flightSpecList.size();i++){

            }
        }

        return result;
    }

    public static String getMonthDay(String avaiableDate){
        String result="";
        if(!StringUtils.isEmpty(avaiableDate)){
            try {
                String[] ll = avaiableDate.split("-");
                // Keeps the second and third parts, so a yyyy-MM-dd input gives "MM-dd"; fewer
                // than three parts throw and are caught, returning an empty string.
                result=ll[1]+"-"+ll[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 月份或者日期如果小于10就添加0补齐，否则显示自身
     *
     * @param num 数字
     * @return 补齐后的字符串
     */
    public static String getFullNum(int num) {
        String remianLeft = "";
        // Values up to 9, negatives included, get a leading "0", e.g. 7 gives "07" and 12 gives
        // "12".
        if (num > 9) {
            remianLeft = num + "";
        } else {
            remianLeft = "0" + num;
        }
        return remianLeft;
    }
}
