/*
 * Lays out a week calendar whose pages are Sunday-to-Saturday weeks, counted from the week of
 * mInitDate at CENTER. Paging keeps the selection on the same weekday, then the base page handling
 * runs and the listener hears the selected day. refuse repeats that notice while the view is
 * visible.
 */
package com.ralvevo.haoqiu.calendar.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 周日历: one week (Sunday to Saturday) a page. Turning the page selects the same weekday of the
 * new week; a selection is told to an OnWeekSelectListener.
 */
public class WeekCalendar extends BaseCalendar {

    private MonthCalendar mMonthCalendar;

    public WeekCalendar(Context context) {
        super(context);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 与月日历联动 */
    public void attachMonthCalendar(MonthCalendar monthCalendar) {
        this.mMonthCalendar = monthCalendar;
    }

    @Override
    protected BaseCalendar getPartner() {
        return mMonthCalendar;
    }

    private LocalDate sundayOf(LocalDate date) {
        // Moves Monday to Saturday (1 to 6) back that many days and leaves Sunday (7) in place, so
        // every date of a week yields the same Sunday key.
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    @Override
    protected LocalDate firstDayOf(int position) {
        return sundayOf(mInitDate).plusWeeks(position - CENTER);
    }

    @Override
    public List<LocalDate> getPageDays(int position) {
        LocalDate start = firstDayOf(position);
        List<LocalDate> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            days.add(start.plusDays(i));
        }
        return days;
    }

    @Override
    public boolean isInPage(LocalDate date, int position) {
        return sundayOf(date).equals(firstDayOf(position));
    }

    @Override
    protected int getPosition(LocalDate date) {
        // Both ends are Sundays, so the day difference is an exact multiple of seven and the
        // division loses nothing; this also holds for earlier weeks, where fourteen days back
        // gives CENTER - 2.
        return CENTER + Days.daysBetween(sundayOf(mInitDate), sundayOf(date)).getDays() / 7;
    }

    @Override
    public int getRows() {
        return 1;
    }

    @Override
    protected void onPageChanged(int position) {
        LocalDate selected = getSelectDate();
        // With no selection the weekday is 0, so the new page selects its Sunday; a selected
        // Wednesday (3) moves to the new week's Wednesday. Selecting before super.onPageChanged
        // lets that call see the new day.
        if (selected == null || !isInPage(selected, position)) {
            int weekday = selected == null ? 0 : selected.getDayOfWeek() % 7;
            selectDate(firstDayOf(position).plusDays(weekday));
        }
        super.onPageChanged(position);
        notifyWeekSelect(getSelectDate());
    }

    /** 刷新, and tell the listener the selected day again. */
    @Override
    public void refuse() {
        super.refuse();
        if (getVisibility() == VISIBLE) {
            notifyWeekSelect(getSelectDate());
        }
    }
}
