package com.ralvevo.haoqiu.activity.circle.activity.calendaractivity;

/**
 * 时间
 *
 */
public interface OnDateChangeListener {

    /**
     * 时间选择 通过毫秒获取时间
     *
     * @param date
     */
    public void onDateChange(long date);


    /**
     * 选择时间的月份
     *
     * @param year
     * @param monthOfYear
     */
    public void onMonthChange(int year, int monthOfYear);
}
