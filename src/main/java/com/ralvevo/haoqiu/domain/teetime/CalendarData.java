/*
 * One calendar day's pricing entry: month and day numbers, a minimum price, several VIP price
 * variants, a VIP level, and holiday and special-day markers. All fields are read-only.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class CalendarData implements Serializable {
    private int day;
    private boolean hadVipOrder;
    private String holiday_name;
    /**
     * min_price is a String while the VIP prices are ints, so comparing them needs a parse first.
     */
    private String min_price;
    private int month;
    private int newVipPrice;
    private boolean specialDay;
    private int vipPrice;
    private int ygVipPrice;
    private int yungaoVipLevel;

    public int getDay() {
        return day;
    }

    public boolean isHadVipOrder() {
        return hadVipOrder;
    }

    public String getHoliday_name() {
        return holiday_name;
    }

    public String getMin_price() {
        return min_price;
    }

    public int getMonth() {
        return month;
    }

    public int getNewVipPrice() {
        return newVipPrice;
    }

    public boolean isSpecialDay() {
        return specialDay;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public int getYgVipPrice() {
        return ygVipPrice;
    }

    public int getYungaoVipLevel() {
        return yungaoVipLevel;
    }
}
