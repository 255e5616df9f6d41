/*
 * Shows a two-wheel dialog where each wheel lists the years from 1970 to the current year, each
 * labelled with a 年 suffix. The constructors build both label arrays and, when default years are
 * given, record which index matches each of them. onCreate then hands each array and its index to
 * BaseWheelDialog.updateWheelValue for its wheel.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin;

import android.content.Context;
import android.os.Bundle;

import com.ralvevo.haoqiu.R;

import java.util.Calendar;

public class EducationTimeDialog extends BaseWheelDialog {

    /**
     * Static, so each new dialog rebuilds the arrays and replaces them for every instance.
     */
    private static String[] year2Show;
    private static String[] yearShow;
    /**
     * Stays -1 when the default year falls outside 1970 to the current year, or when the
     * one-argument constructor is used.
     */
    private int defaultOldYearIndex = -1;
    private int defaultNewYearIndex = -1;

    public EducationTimeDialog(Context context, int defaultOldYear, int defaultNewYear) {
        super(context);
        // One entry per year, both ends included; e.g. a defaultOldYear of 1975 matches index 5.
        yearShow = new String[Calendar.getInstance().get(Calendar.YEAR) - 1970 + 1];
        year2Show = new String[Calendar.getInstance().get(Calendar.YEAR) - 1970 + 1];
        for (int i = 0; i < yearShow.length; i++) {
            yearShow[i] = (i + 1970) + "年";
            if(defaultOldYear == i + 1970)
                defaultOldYearIndex = i;
        }
        for (int i = 0; i < year2Show.length; i++) {
            year2Show[i] = (i + 1970) + "年";
            if(defaultNewYear == i + 1970)
                defaultNewYearIndex = i;
        }

    }

    public EducationTimeDialog(Context context) {
        super(context);
        yearShow = new String[Calendar.getInstance().get(Calendar.YEAR) - 1970 + 1];
        year2Show = new String[Calendar.getInstance().get(Calendar.YEAR) - 1970 + 1];
        for (int i = 0; i < yearShow.length; i++) {
            yearShow[i] = (i + 1970) + "年";

        }
        for (int i = 0; i < year2Show.length; i++) {
            year2Show[i] = (i + 1970) + "年";
        }
    }

    private int getDefaultOldYearIndex() {
        return defaultOldYearIndex;
    }
    private int getDefaultNewYearIndex(){
        return defaultNewYearIndex;
    }


    @Override
    protected int layoutId() {
        return R.layout.picker_year_year;
    }

    @Override
    protected int[] getPickerViewIds() {
        // The second id, picker_month, receives the end-year list in onCreate.
        return new int[]{R.id.picker_year, R.id.picker_month};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateWheelValue(yearShow, getDefaultOldYearIndex(), R.id.picker_year);
        updateWheelValue(year2Show, getDefaultNewYearIndex(), R.id.picker_month);
    }
}
