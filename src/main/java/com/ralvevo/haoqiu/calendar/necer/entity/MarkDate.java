/*
 * Holds a marked day and its icons; CalendarPageView draws only the first bitmap, and a null or
 * empty list makes it draw a dot instead.
 */
package com.ralvevo.haoqiu.calendar.necer.entity;

import android.graphics.Bitmap;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * 有标记的日期: the day and the small icons drawn under it.
 */
public class MarkDate {

    private LocalDate localDate;
    private List<Bitmap> bitmapList;

    public LocalDate getLocalDate() {
        return localDate;
    }

    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }
}
