/*
 * Carries a date as separate numeric year, month and day values and their string forms, plus a
 * server_time string. The numeric and string forms are independent fields: setting one never
 * updates the other.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class ServerTime implements Serializable {
    private int day;
    /**
     * day_str has a setter but no getter in this class.
     */
    private String day_str;
    private int month;
    private String month_str;
    /**
     * server_time has only a getter, so it keeps the value it was deserialized with.
     */
    private String server_time;
    private int year;
    private String year_str;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDay_str(String day_str) {
        this.day_str = day_str;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getMonth_str() {
        return month_str;
    }

    public void setMonth_str(String month_str) {
        this.month_str = month_str;
    }

    public String getServer_time() {
        return server_time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getYear_str() {
        return year_str;
    }

    public void setYear_str(String year_str) {
        this.year_str = year_str;
    }
}
