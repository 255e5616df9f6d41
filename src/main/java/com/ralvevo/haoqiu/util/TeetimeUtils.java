/*
 * Helpers for tee-time booking screens: one maps a numeric pay type to a string resource. Two
 * overloads of getSpecialTime adjust a tee time so that a slot for today does not start in the
 * past, using the current clock. bookTeeTime routes a tap on a search result either to a message
 * or, after login, to order entry with the slot passed as a serializable extra.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.TeetimeInputActivity;
import com.ralvevo.haoqiu.domain.teetime.TeeTimeResult;

import java.util.Calendar;
import java.util.Date;

public class TeetimeUtils {
    /**
     * Codes 1 to 4 each select a string resource; any other value, including 0 or negatives, gives
     * an empty string.
     */
    public static String getPayType(Context context,int payType) {
        String payTypeStr;
        switch (payType) {
            case 1:
                payTypeStr = context.getResources().getString(R.string.text_vip_club);
                break;
            case 2:
                payTypeStr = context.getResources().getString(R.string.text_xianfu);
                break;
            case 3:
                payTypeStr = context.getResources().getString(R.string.text_all_pay_order);
                break;
            case 4:
                payTypeStr = context.getResources().getString(R.string.text_order_part_pay);
                break;
            default:
                payTypeStr = "";
        }
        return payTypeStr;
    }

    /**
     * Expects teetime_date split by "-" into at least three numeric parts and teetime_hour as
     * "H:M"; a non-numeric part makes Integer.valueOf throw NumberFormatException out of this
     * method.
     */
    public static String[] getSpecialTime(String teetime_date, String teetime_hour) {
        String[] specialTeetime_date = teetime_date.split("-");
        String[] specialTeetime_hour = teetime_hour.split(":");
        String[] currentDate = DateUtil.getCurrentDate().split("-");
        String[] currentTime = DateUtil.getCurrentTimeString().split(":");

        // 如果当前时间大于套餐某一天当前小时 对小时做出改变
        if (Integer.valueOf(specialTeetime_date[0]) <= Integer.valueOf(currentDate[0]) &&
                Integer.valueOf(specialTeetime_date[1]) <= Integer.valueOf(currentDate[1]) &&
                Integer.valueOf(specialTeetime_date[2]) <= Integer.valueOf(currentDate[2]) &&
                Integer.valueOf(specialTeetime_hour[0]) <= Integer.valueOf(currentTime[0])) {
            // Example at current time 14:40, same day: slot "14:00" has equal hour and minute 0 <
            // 40, and 40 > 30, so it becomes "15:00"; at 14:20 it becomes "14:30".
            if (Integer.valueOf(specialTeetime_hour[0]) == Integer.valueOf(currentTime[0])) {
                if (Integer.valueOf(specialTeetime_hour[1]) >= Integer.valueOf(currentTime[1])) {
                    // 开始时间部分不做改变
                } else {
                    // A slot minute other than 0 or 30 that is already past is left unchanged.
                    if (Integer.valueOf(specialTeetime_hour[1]) == 0) {
                        if (Integer.valueOf(currentTime[1]) > 30) {
                            teetime_hour = (Integer.valueOf(currentTime[0]) + 1) + ":00";
                        } else {
                            // currentTime[0] is used as text, keeping any leading zero, while the
                            // +1 branches build the hour from an int, so "09" gives "09:30" but
                            // "10:00".
                            teetime_hour = currentTime[0] + ":30";
                        }
                    } else if (Integer.valueOf(specialTeetime_hour[1]) == 30) {
                        if (Integer.valueOf(currentTime[1]) > 30) {
                            teetime_hour = (Integer.valueOf(currentTime[0]) + 1) + ":00";
                        }
                    }
                }
            } else {
                // Slot hour strictly earlier than the current hour: snaps to the next half hour
                // after now, e.g. 16:10 gives "16:30" and 16:45 gives "17:00".
                if (Integer.valueOf(currentTime[1]) > 30) {
                    teetime_hour = (Integer.valueOf(currentTime[0]) + 1) + ":00";
                } else {
                    teetime_hour = currentTime[0] + ":30";
                }
            }
        }

        specialTeetime_date[0] = teetime_date;
        // Re-parses because teetime_hour may have been replaced above.
        specialTeetime_hour = teetime_hour.split(":");
        int hour = Integer.valueOf(specialTeetime_hour[0]);
        // Any hour after 20 or before 5, including 24 produced by the +1 at 23:40, is clamped to
        // "20:30".
        if (hour > 20 || hour < 5) {
            specialTeetime_hour[0] = "20";
            specialTeetime_hour[1] = "30";
            StringBuilder sb = new StringBuilder().append(specialTeetime_hour[0])
                    .append(":").append(specialTeetime_hour[1]);
            teetime_hour = sb.toString();
        }
        // The first element is always the input date unchanged; only the time can differ.
        return new String[]{specialTeetime_date[0], teetime_hour};
    }

    /**
     * Returns a time between the slot bounds, as computed by DateUtil.getMiddleTime, or an empty
     * string when today's slot has already ended.
     */
    public static String getSpecialTime(String teetimedate ,String teetimefrom ,String teetimeto){
        Date tdate = DateUtil.string2Date(teetimedate,"yyyy-MM-dd");
        Calendar tclend = Calendar.getInstance();
        tclend.setTime(tdate);
        Date clend = DateUtil.string2Date(DateUtil.getNowDate(),"yyyy-MM-dd");
        long a = tdate.getTime();
        long b = clend.getTime();
        long timemillis = a-b;
        // Whole days between the tee date and today, both parsed as yyyy-MM-dd; integer division
        // makes today 0 and tomorrow 1.
        long day = timemillis/(1000*60*60*24);

        String retTime = "";
        if(day == 0){

            String[] frombock = teetimefrom.split(":");
            String[] tobock = teetimeto.split(":");
            // Minutes since midnight, e.g. "07:30" gives 450.
            int fromvalue = Integer.valueOf(frombock[0])*60+Integer.valueOf(frombock[1]);
            int tovalue = Integer.valueOf(tobock[0])*60+Integer.valueOf(tobock[1]);
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute =  now.get(Calendar.MINUTE);

            String hourString = hour<=9?"0"+hour:""+hour;
            // The minute is not padded, so 14:05 is passed on as "14:5".
            String nowTime = hourString+":"+minute;
            // Now inside the slot: the midpoint runs from now to the slot's end; now after the
            // slot's end leaves an empty result.
            retTime = hour*60+minute>=fromvalue&&hour*60+minute<=tovalue
                    ?DateUtil.getMiddleTime(nowTime,teetimeto):"";
            // Now at or before the slot start uses the full slot, overriding the result above when
            // now equals the start.
            if(hour*60+minute<=fromvalue){
                retTime = DateUtil.getMiddleTime(teetimefrom,teetimeto);
            }
        }else{
            // Any other day, past or future, uses the full slot without looking at the clock.
            retTime = DateUtil.getMiddleTime(teetimefrom,teetimeto);
        }
        return retTime;
    }

    /**
     * "预订" on a tee time of the search list. A bookable slot opens order entry for it on the
     * date teedate (order entry reads the date from the application), after login; a slot that
     * cannot be booked shows its description. anchor is the button that was tapped.
     */
    public static void bookTeeTime(Activity activity, View anchor, TeeTimeResult tr, String teedate, boolean canbook) {
        if (!canbook) {
            AndroidUtils.showMessage(activity, tr.getDescription());
            return;
        }
        if (!UserUtil.isLoginAndToLogin(activity)) {
            return;
        }
        // A null or empty teedate leaves the date already held by the application unchanged.
        if (teedate != null && teedate.length() > 0) {
            ((HaoQiuApplication) activity.getApplication()).setDate(teedate);
        }
        Intent intent = new Intent(activity, TeetimeInputActivity.class);
        Bundle bundle = new Bundle();
        // The key "teetimeinfor" must match the one TeetimeInputActivity reads.
        bundle.putSerializable("teetimeinfor", tr);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
