package com.ralvevo.haoqiu.calendar.necer.listener;

import com.ralvevo.haoqiu.calendar.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

/**
 * 日历翻页与点击
 */
public interface OnCalendarListener {

    /** A new page shows; the date is the selected day on it (or the page's first day). */
    void onCalendarScrollChanged(BaseCalendar baseCalendar, LocalDate localDate);

    /** A day was tapped. */
    void onCalendarClickChanged(LocalDate localDate);
}
