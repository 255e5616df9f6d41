/*
 * Builds a two-wheel year/month picker. The year wheel runs from 1970 through the current year,
 * followed by a final "至今" (to present) entry. The month wheel shows all twelve months, except for
 * the current year, where it stops at the current month. The constructor precomputes the label
 * arrays and default indexes, onCreate pushes them to the wheels, and onValueChange swaps or hides
 * the month list as the year changes. The selected label text is turned into numbers in onSelected
 * and passed to the registered SelectListener.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.quaroto.golfbaselibrary.utils.ResourceHelper;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.Calendar;

public class YearMonthPickDialog extends BaseWheelDialog implements NumberPickerView.OnValueChangeListener, BaseWheelDialog.OnSelectListener {
    /**
     * These label arrays are static, so every instance shares them and each constructor call
     * rebuilds them.
     */
    private static String[] monthCurentYearShow;
    private static String[] monthShow;
    private static String[] yearShow;
    private static String[] selectMmonthYearShow;
    private int selectYear;
    private int selectMonth;
    /**
     * Stays -1 when selectYear lies outside 1970 to the current year, which includes the -1 that
     * preselects the present entry.
     */
    private int defaultYearIndex = -1;

    public YearMonthPickDialog(Context context) {
        this(context, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public YearMonthPickDialog(Context context, int selectYear, int selectMonth) {
        super(context);
        this.selectYear = selectYear;
        this.selectMonth = selectMonth;
        // One label per year from 1970 to the current year inclusive, plus one for the present
        // entry: a current year 50 years after 1970 gives 51 + 1 = 52 slots, the last at index 51.
        int currentYearNum = Calendar.getInstance().get(Calendar.YEAR) - 1970 + 1 + 1;//最后一项显示"至今"
        yearShow = new String[currentYearNum];
        monthShow = new String[12];
        // Sized to the current month: with Calendar.MONTH at 5 it holds six labels, 01月 to 06月.
        monthCurentYearShow = new String[Calendar.getInstance().get(Calendar.MONTH) + 1];
        selectMmonthYearShow = new String[Calendar.getInstance().get(Calendar.MONTH) + 1];
        for (int i = 0; i < yearShow.length; i++) {
            if (yearShow.length - 1 == i) {
                yearShow[i] = "至今";
            } else {
                yearShow[i] = (1970 + i) + "年";
            }
            if (selectYear == 1970 + i) {
                defaultYearIndex = i;
            }
        }

        for (int i = 0; i < 12; i++) {
            monthShow[i] = (i < 9 ? "0" : "") + (i + 1) + "月";
        }

        // An earlier selected year shares the full twelve-month list, while the current year or -1
        // gets the shortened list plus a default month index from setMonth.
        if (selectYear != -1) {
            if (selectYear == Calendar.getInstance().get(Calendar.YEAR)) {
                setMonth(selectMonth);
            } else {
                monthCurentYearShow = monthShow;
            }
        } else {
            setMonth(selectMonth);
        }
    }

    /**
     * 修改本年的月份
     */
    private void setMonth(int monthIndex) {
        for (int i = 0; i < monthCurentYearShow.length; i++) {
            monthCurentYearShow[i] = (i < 9 ? "0" : "") + (i + 1) + "月";
            if (monthIndex == (i + 1)) {
                defaultMonthIndex = i;
            }
        }
    }

    /**
     * Field initializers run right after super() and before the constructor body, so this -1 does
     * not overwrite the index that setMonth stores during construction.
     */
    private int defaultMonthIndex = -1;

    private int getDefaultMonthIndex() {
        return defaultMonthIndex;
    }

    private int getDefaultYearIndex() {
        return defaultYearIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        update();
        addOnValueChange(this);
    }

    private void update() {
        // A negative year means present: the year wheel starts on the last entry and the month
        // wheel is hidden.
        if (selectYear < 0) {
            updateWheelValue(yearShow, yearShow.length - 1, R.id.picker_year);
            getView(R.id.picker_month).setVisibility(View.INVISIBLE);
        } else {
            updateWheelValue(yearShow, getDefaultYearIndex(), R.id.picker_year);
            updateWheelValue(monthCurentYearShow, getDefaultMonthIndex(), R.id.picker_month);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.picker_year_month;
    }

    @Override
    protected int[] getPickerViewIds() {
        return new int[]{R.id.picker_year, R.id.picker_month};
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        switch (picker.getId()) {
            case R.id.picker_year:
                // The last index is the present entry and the second to last is the current year;
                // any earlier year gets all twelve months.
                if (yearShow.length - 1 == newVal) {
                    getView(R.id.picker_month).setVisibility(View.INVISIBLE);
                } else if (newVal == yearShow.length - 2) {
                    // Swaps a longer list for the array sized to the current month and refills it,
                    // so returning to the current year drops future months.
                    if (monthCurentYearShow.length > selectMmonthYearShow.length) {
                        monthCurentYearShow = selectMmonthYearShow;
                        setMonth(selectMonth);
                    }
                    updateWheelValue(monthCurentYearShow, R.id.picker_month);
                } else {
                    updateWheelValue(monthShow, R.id.picker_month);
                }
                break;
            default:
                break;
        }
    }

    public void setSelectListener(SelectListener listener) {
        this.mSelectListener = listener;
        // Routing base selections through this dialog's onSelected lets the listener receive
        // parsed numbers instead of label text.
        this.setOnSelectListener(this);
    }

    private SelectListener mSelectListener;

    @Override
    public void onSelected(String data) {
        GLog.e("YearMonthPickDialog", "onSelected: data = " + data);
        if (mSelectListener != null) {
            // The present entry reports today's year and 1-based month with isPresent set to true.
            if ("至今".equals(data)) {//包含(至今)
                mSelectListener.onSelected(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, true);
            } else {
                Calendar cal = ResourceHelper.getCalFromString(data);
                int showMonth = cal.get(Calendar.MONTH) + 1;
                GLog.e("YearMonthPickDialog.RAOQIAN", "showMonth = " + showMonth);
                mSelectListener.onSelected(cal.get(Calendar.YEAR), showMonth, false);
            }
        }
    }


    /**
     * onCancel is an optional hook with an empty default, so only onSelected must be implemented.
     */
    public static abstract class SelectListener {
        public void onCancel() {
        }

        public abstract void onSelected(int year, int month, boolean isPresent);
    }

}
