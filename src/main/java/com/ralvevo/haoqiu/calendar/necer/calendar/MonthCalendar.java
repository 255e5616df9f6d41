/*
 * Lays out a month calendar as pages indexed by position, where CENTER is the month of mInitDate
 * and each step is one month. Each page is 42 consecutive days starting on the Sunday on or before
 * the 1st, so days of neighbouring months fill the six rows. isInPage tells those days apart, and
 * getPosition is the inverse of firstDayOf. getPartner hands back the attached WeekCalendar.
 */
package com.ralvevo.haoqiu.calendar.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;
import org.joda.time.Months;

import java.util.ArrayList;
import java.util.List;

/**
 * 月日历: one month a page, six weeks from Sunday.
 */
public class MonthCalendar extends BaseCalendar {

    private WeekCalendar mWeekCalendar;

    public MonthCalendar(Context context) {
        super(context);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 与周日历联动 */
    public void attachWeekCalendar(WeekCalendar weekCalendar) {
        this.mWeekCalendar = weekCalendar;
    }

    @Override
    protected BaseCalendar getPartner() {
        return mWeekCalendar;
    }

    @Override
    protected LocalDate firstDayOf(int position) {
        return mInitDate.withDayOfMonth(1).plusMonths(position - CENTER);
    }

    @Override
    public List<LocalDate> getPageDays(int position) {
        LocalDate first = firstDayOf(position);
        // back to the Sunday on or before the 1st (joda: Monday 1 ... Sunday 7)
        LocalDate start = first.minusDays(first.getDayOfWeek() % 7);
        List<LocalDate> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            days.add(start.plusDays(i));
        }
        return days;
    }

    @Override
    public boolean isInPage(LocalDate date, int position) {
        LocalDate first = firstDayOf(position);
        return date.getYear() == first.getYear() && date.getMonthOfYear() == first.getMonthOfYear();
    }

    @Override
    protected int getPosition(LocalDate date) {
        return CENTER + Months.monthsBetween(mInitDate.withDayOfMonth(1), date.withDayOfMonth(1)).getMonths();
    }

    @Override
    public int getRows() {
        return 6;
    }
}
