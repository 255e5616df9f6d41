/*
 * Wraps a LocalDate in a public field; toString prints the date, or "null" when the field is null.
 */
package com.ralvevo.haoqiu.calendar.necer.entity;

import org.joda.time.LocalDate;

/**
 * 日历中的一天
 */
public class NDate {

    public LocalDate localDate;

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    @Override
    public String toString() {
        return String.valueOf(localDate);
    }
}
