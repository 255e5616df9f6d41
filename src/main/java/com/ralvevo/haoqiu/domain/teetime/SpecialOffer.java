/*
 * A read-only offer record for one club_id. It holds a short name, current and original int
 * prices, begin and end dates and times, a week_day number, a pay_mode and an is_official value.
 * The dates, times, pay_mode and is_official are strings that are never parsed or compared here,
 * so their format is whatever the source supplies.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class SpecialOffer implements Serializable {
    private String begin_date;
    private String begin_time;
    private int club_id;
    private int current_price;
    private String end_date;
    private String end_time;
    private String is_official;
    /**
     * No rule ties original_price to current_price, so any difference between them is worked out
     * by callers.
     */
    private int original_price;
    private String pay_mode;
    private String short_name;
    private int week_day;

    public String getBegin_date() {
        return begin_date;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public int getClub_id() {
        return club_id;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getIs_official() {
        return is_official;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public String getShort_name() {
        return short_name;
    }

    public int getWeek_day() {
        return week_day;
    }
}
