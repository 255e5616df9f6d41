/*
 * One callback; the selected day comes wrapped in an NDate instead of a bare LocalDate.
 */
package com.ralvevo.haoqiu.calendar.necer.listener;

import com.ralvevo.haoqiu.calendar.necer.entity.NDate;

/**
 * 周日历选中: called when the week calendar selects a day (by a tap or a page change).
 */
public interface OnWeekSelectListener {

    void onWeekSelect(NDate date);
}
