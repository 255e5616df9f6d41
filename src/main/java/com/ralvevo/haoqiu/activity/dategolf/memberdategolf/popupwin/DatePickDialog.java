/*
 * Shows a bottom-anchored dialog for choosing a date and time no earlier than a minimum instant.
 * It has a date wheel of 31 day offsets from that minimum, plus hour and minute wheels.
 * updateCurrentMinDate sets the minimum to the clock plus two hours and splits it into mYear to
 * mMinute. Each settled wheel change recomputes that minimum, narrows or widens the hour and
 * minute wheels depending on whether the minimum day is selected, and rebuilds mSelectTimeMillis.
 * Ensure formats mSelectTimeMillis, turns 星期 into 周 and passes the text and the milliseconds to
 * OnSelectedListener.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 主要用于约球日期选择弹框
 */
public class DatePickDialog extends LOGDialog implements View.OnClickListener,
        NumberPickerView.OnValueChangeListener, NumberPickerView.OnValueChangeListenerInScrolling {

    private static final String FORMAT_DATE = "yyyy-MM-dd EE";  // 日期
    /**
     * Used by onClick; the EE field contributes the weekday name that getWeekStr rewrites.
     */
    private static final String FORMAT_TIME = "yyyy-MM-dd EE HH:mm";  // 年月日时分
    private static final String FORMAT_SHOW_LEFT = "MM-dd EE";    // 选中效果日期
    /**
     * Wheel value 0 is the minimum day, and values 1 to 30 are the following days.
     */
    private final int DATA_SIZE = 31;  // 时间范围 30天

    // 当前选中的日期与时间
    private int mSelectYear;   //年
    private int mSelectMonth;  //月
    private int mSelectDay;    //日
    private int mSelectHour;   //时
    private int mSelectMinute; //分

    /**
     * Earliest selectable instant; the date wheel's offsets are counted from its day.
     */
    private long mSelectMinTimeMillis;
    // 系统时间与时间
    private int mYear;         //年
    private int mMonth;        //月
    private int mDay;          //日
    private int mHour;         //时
    private int mMinute;       //分

    private TextView mMinuteTip; //分钟提示 废弃

    /**
     * Chosen instant reported on ensure; it starts equal to the minimum.
     */
    private long mSelectTimeMillis;
    /**
     * Two hours: 2 * 60 * 60 * 1000 = 7,200,000 ms.
     */
    private long ADD_TIME = 2 * 60 * 60 * 1000;
    private Calendar mCalendar;
    private boolean isBissextileYear = false; //是否是闰年
    OnSelectedListener mOnSelectedListener;
    /**
     * True while the date wheel is on offset 0; only then are the hour and minute clamped to the
     * minimum.
     */
    private boolean isSameDay = true;    //是否是天数一样
    /**
     * True when the hour has been clamped to the minimum hour; only then does a minute change get
     * clamped.
     */
    private boolean isSameHour = true;   //时是否一样
    private int maxDay;        //当前所选月份天数
    private Context mContext;
    /**
     * Passed to updateCurrentMinDate on every change; nothing here sets it false, so the minimum
     * is re-read from the clock each time.
     */
    private boolean isDefault = true;
    private TextView mTvEnsure;

    private NumberPickerView mPickerViewD;
    private NumberPickerView mPickerViewH;
    private NumberPickerView mPickerViewM;

    /**
     * 时间选择结果回调接口
     */
    public interface OnSelectedListener {
        /**
         * view is the clicked ensure button, time the formatted text and timeMillis the chosen
         * instant.
         */
        void onSelected(View view, String time, long timeMillis);
    }

    /**
     * 设置时间选择结果回调
     *
     * @param mOnSelectedListener
     */
    public void setOnSelectedListener(OnSelectedListener mOnSelectedListener) {
        this.mOnSelectedListener = mOnSelectedListener;
    }

    public DatePickDialog(Context context) {
        super(context);
        // Runs before onCreate, so mSelectMinTimeMillis is ready when initView builds the date
        // wheel.
        updateCurrentMinDate(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datetimepicker);
        Calendar calendar;
        // 获取系统时间
        calendar = Calendar.getInstance();
        // No null check, so the layout must contain ll_parent_panel.
        findViewById(R.id.ll_parent_panel).setBackgroundColor(getContext().getResources().getColor(R.color.white));
        // These assignments replace the constructor's values with the current clock, without
        // ADD_TIME. As a result, initView opens the hour and minute wheels at the present time
        // while the date wheel starts from the minimum day.
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setBackgroundDrawable(new ColorDrawable());
        } else
            GLog.e("DatePickDialog", "DatePickDialog: window == null ");

        initView();
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        mTvEnsure = (TextView) findViewById(R.id.tv_ensure);
        mPickerViewD = (NumberPickerView) findViewById(R.id.picker_date);
        mPickerViewH = (NumberPickerView) findViewById(R.id.picker_hour);
        mPickerViewM = (NumberPickerView) findViewById(R.id.picker_minute);

        mTvEnsure.setOnClickListener(this);
        mPickerViewD.setOnValueChangedListener(this);
        mPickerViewH.setOnValueChangedListener(this);
        mPickerViewM.setOnValueChangedListener(this);
        mPickerViewD.setOnValueChangeListenerInScrolling(this);
        mPickerViewH.setOnValueChangeListenerInScrolling(this);
        mPickerViewM.setOnValueChangeListenerInScrolling(this);

        // Date wheel labels are counted from the minimum. mSelectHour is seeded so that later
        // clamps compare against a real hour.
        updateLeftValue(mSelectMinTimeMillis);
        mSelectHour = mHour;
        updateMiddleValue(mHour, mHour, true);
        updateRightValue(mMinute, mMinute, true);
    }

    /**
     * 更新&设置最小时间 决定 左边日期的 最小时间
     * 当前时间是否需要增加一段时间 默认是增加两个小时
     *
     * @param intoTime
     */
    private void updateCurrentMinDate(boolean intoTime) {
        Calendar calendar = Calendar.getInstance();
        // With true, the minimum is the clock plus ADD_TIME; with false, the previous minimum is
        // kept. For example, a clock of 22:30 gives 00:30 on the next day, so offset 0 then labels
        // that next day.
        mSelectMinTimeMillis = intoTime
                ? calendar.getTimeInMillis() + ADD_TIME
                : mSelectMinTimeMillis;

        mSelectTimeMillis = mSelectMinTimeMillis;

        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(intoTime
                ? mCalendar.getTimeInMillis() + ADD_TIME
                : mSelectMinTimeMillis);
        mYear = mCalendar.get(Calendar.YEAR);
        // The month is stored one-based here.
        mMonth = mCalendar.get(Calendar.MONTH) + 1;
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        mMinute = mCalendar.get(Calendar.MINUTE);
        if (mYear % 4 == 0) {
            isBissextileYear = true;
        }

        mSelectMinTimeMillis = mCalendar.getTimeInMillis();
    }

    /**
     * Builds 31 labels, where entry i is timeNow plus i days in MM-dd EE form. Each entry uses a
     * fresh calendar, so every offset is counted from timeNow. The wheel value equals the offset
     * that onValueChange reads back.
     */
    private void updateLeftValue(long timeNow) {
        final String[] dataDisplayed = new String[DATA_SIZE];
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_SHOW_LEFT, Locale.CHINA);
        for (int i = 0; i < DATA_SIZE; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeNow);
            calendar.add(Calendar.DAY_OF_YEAR, i);
            dataDisplayed[i] = sdf.format(calendar.getTimeInMillis());
        }
        mPickerViewD.setDisplayedValues(dataDisplayed);
        mPickerViewD.setWrapSelectorWheel(false);
        mPickerViewD.setMinValue(0);//指定最小值,小于这个数的时候显示为空
        mPickerViewD.setMaxValue(DATA_SIZE - 1);//指定最大值,大于这个数的时候显示为空
    }

    /**
     * Builds labels startHour to 23, and the value equals the hour itself. For example, startHour
     * 20 gives labels 20 to 23 with values 20 to 23. isRefresh decides whether the labels are set
     * before or after the range.
     */
    private void updateMiddleValue(int startHour, int currValue, boolean isRefresh) {

        int showCount = 24 - startHour;
        final String[] dataHour = new String[showCount];
        for (int i = 0; i < showCount; i++) {
            int realHour = i + startHour;
            dataHour[i] = realHour + "";
        }
        if (isRefresh)
            mPickerViewH.setDisplayedValues(dataHour);
        mPickerViewH.setMinValue(startHour);//指定最小值,小于这个数的时候显示为空
        mPickerViewH.setMaxValue(23);//指定最大值,大于这个数的时候显示为空
        if (!isRefresh)
            mPickerViewH.setDisplayedValues(dataHour);
        mPickerViewH.setWrapSelectorWheel(false);

        // 更新选中项
        mPickerViewH.setValue(currValue);
        mPickerViewH.postInvalidate();
    }

    /**
     * Same scheme for minutes: startMinute 45 gives labels and values 45 to 59.
     */
    private void updateRightValue(int startMinute, int currValue, boolean isRefresh) {
        int showCount = 60 - startMinute;
        final String[] dataMinute = new String[showCount];
        for (int i = 0; i < showCount; i++) {
            int realHour = i + startMinute;
            dataMinute[i] = realHour + "";
        }
        if (isRefresh)
            mPickerViewM.setDisplayedValues(dataMinute);
        mPickerViewM.setMinValue(startMinute);//指定最小值,小于这个数的时候显示为空
        mPickerViewM.setMaxValue(59);//指定最大值,大于这个数的时候显示为空
        if (!isRefresh)
            mPickerViewM.setDisplayedValues(dataMinute);
        mPickerViewM.setWrapSelectorWheel(false);

        // 更新选中项
        mPickerViewM.setValue(currValue);
        mPickerViewM.postInvalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:  // 确认
                SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME, Locale.CHINA);
                // The chosen instant is formatted with FORMAT_TIME, and getWeekStr then shortens
                // the weekday. With no listener set, ensure only dismisses.
                String week = sdf.format(mSelectTimeMillis);
                String weekStr = getWeekStr(week);
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelected(v, weekStr, mSelectTimeMillis);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // Because isDefault stays true, every change moves the minimum to the clock plus two hours
        // and refreshes mHour and mMinute from it.
        updateCurrentMinDate(isDefault);
        // Provisional selection: the minimum plus the date offset. mCalendar is then reset to the
        // minimum for the branches below.
        mCalendar.add(Calendar.DAY_OF_YEAR, mPickerViewD.getValue());
        mSelectTimeMillis = mCalendar.getTimeInMillis();
        mCalendar.setTimeInMillis(mSelectMinTimeMillis);
        if (picker == mPickerViewD) {                     // 日期
            int value_D = mPickerViewD.getValue();        // 这里是之间加的天数 进行计算
            isSameDay = false;
            mCalendar.add(Calendar.DAY_OF_YEAR, value_D);
            mSelectTimeMillis = mCalendar.getTimeInMillis();
            mCalendar.add(Calendar.DAY_OF_YEAR, -value_D);

            mCalendar.setTimeInMillis(mSelectMinTimeMillis);
            int cur = mCalendar.get(Calendar.DAY_OF_YEAR);
            mCalendar.setTimeInMillis(mSelectTimeMillis);
            int sel = mCalendar.get(Calendar.DAY_OF_YEAR);

            // Both wheels are first widened to the full day and hour while keeping their
            // selections; only offset 0 narrows them again below.
            updateMiddleValue(0, mSelectHour, true);
            updateRightValue(0, mSelectMinute, true);

            // Offset 0 on the date wheel is the minimum day.
            if (value_D <= 0) { //主要是针对小时与分钟是否要从当前单位计算
                isSameDay = true;
                // Example with a minimum of 15:40: a selected 14:10 becomes 15:40, and both wheels
                // are narrowed. A selected 16:10 narrows only the hour wheel to 15 to 23, so the
                // minute wheel keeps 0 to 59.
                if (mSelectHour <= mHour) {
                    mSelectHour = mHour;
                    isSameHour = true;

                    updateMiddleValue(mHour, mSelectHour, false);
                    if (mSelectMinute <= mMinute) {
                        mSelectMinute = mMinute;
                        updateRightValue(mMinute, mSelectMinute, false);
                    } else {
                        updateRightValue(mMinute, mSelectMinute, false);
                    }
                } else {
                    updateMiddleValue(mHour, mSelectHour, false);
                }
            }
        } else if (picker == mPickerViewH) {              // 时
            isSameHour = false;
            mSelectHour = mPickerViewH.getValue();
            // isSameDay reflects the last date-wheel change, and starts true because the dialog
            // opens on offset 0.
            if (isSameDay) {
                if (mSelectHour <= mHour) {
                    mSelectHour = mHour;
                    isSameHour = true;

                    updateMiddleValue(mHour, mSelectHour, false);
                    if (mSelectMinute <= mMinute) {
                        mSelectMinute = mMinute;
                        updateRightValue(mMinute, mSelectMinute, false);
                    } else {
                        updateRightValue(mMinute, mSelectMinute, false);
                    }
                } else
                    updateRightValue(0, mSelectMinute, true);
            } else
                updateRightValue(0, mSelectMinute, true);


        } else if (picker == mPickerViewM) {              // 分
            // Example with a minimum of 15:40 and the hour at 15: rolling the minute to 30 snaps
            // it back to 40.
            mSelectMinute = mPickerViewM.getValue();
            if (isSameDay && isSameHour) {
                if (mSelectMinute <= mMinute) {
                    mSelectMinute = mMinute;
                    updateRightValue(mMinute, mSelectMinute, false);
                }
            }
        }
        // The result takes its day from mSelectTimeMillis and its hour and minute from the
        // selections. Seconds and milliseconds keep the minimum's values.
        mCalendar.setTimeInMillis(mSelectTimeMillis);
        mCalendar.set(Calendar.HOUR_OF_DAY, mSelectHour);
        mCalendar.set(Calendar.MINUTE, mSelectMinute);
        mSelectTimeMillis = mCalendar.getTimeInMillis();
    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
        // In-scroll changes are only logged; the selection updates on settled changes.
        GLog.methods(oldVal, newVal);
    }

    /**
     * Replaces every 星期 with 周; text without 星期 is returned unchanged.
     */
    public String getWeekStr(String week) {
        if (week.contains("星期")) {
            String result = week.replace("星期", "周");
            return result;
        }
        return week;
    }
}
