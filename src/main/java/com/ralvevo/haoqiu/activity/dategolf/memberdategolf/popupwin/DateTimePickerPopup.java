/*
 * Shows a full-width white popup where the user picks a day, or a day plus an hour and minute, no
 * earlier than a minimum time. The constructors inflate the layout and seed both the selection and
 * the minimum. initPicker then fills the day wheel with 1000 days counted from the minimum and, in
 * time mode, limits the hour and minute wheels to the minimum's hour and minute. Each wheel change
 * goes through onValueChange, which recomputes the minimum, narrows or widens the hour and minute
 * ranges depending on whether the minimum day is selected, and writes the result into
 * mSelectTimeMillis. Confirm formats that value and hands it to the onSelectedListener before
 * dismissing.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerPopup extends PopupWindow implements View.OnClickListener, NumberPickerView.OnValueChangeListener,
        NumberPickerView.OnValueChangeListenerInScrolling {

    /**
     * Mode flags; any other value given to the constructors or to setViewType falls back to
     * TYPE_PICK_TIME.
     */
    public static final int TYPE_PICK_DATE = 0X01;
    public static final int TYPE_PICK_TIME = 0X02;

    private final String                               TAG                   = "DateTimePickerPopup";
    private static final String                        FORMAT_DATE           = "yyyy-MM-dd EE";
    private static final String                        FORMAT_TIME           = "yyyy-MM-dd EE HH:mm";
    /**
     * Number of consecutive days offered on the day wheel, so the last day that can be picked is
     * the minimum day plus 999.
     */
    private final int                                  DATA_SIZE             = 1000;

    private String                                     mDate                 = "";
    private long                                       mSelectTimeMillis;                                 // 选中时候的时间戳，用于返回给调用者
    private long                                       mSelectMinTimeMillis;                              // 最早可选时间的时间戳

    private TextView                                   mTvEnsure;
    private NumberPickerView                           mPickerViewD, mPickerViewH, mPickerViewM;
    private Calendar                                   mCalendar;
    private Context                                    mContext;
    private int                                        mYear, mMonth, mDay, mHour, mMinute;               // 记录当前的时间
    private int                                        mSelectYear, mSelectMonth, mSelectDay,
            mSelectHour, mSelectMinute;                                                                   // 当前选择的年月日时分
    private boolean                                    isBissextileYear      = false;
    private int                                        maxDay;
    private onSelectedListener                         mOnSelectedListener;
    private TextView                                   mTvKonggeMaoHao;

    private TextView                                   mTvKongge;

    private TextView                                   mMinuteTip;

    /**
     * Two hours in milliseconds (7,200,000); in default mode the minimum time is the current time
     * plus this offset.
     */
    private long                                       ADD_TIME              = 60 * 60 * 2 * 1000;

    private int                                        mOffsetMargin         = 12;

    /**
     * Decides whether the hour and minute wheels are filled or hidden, and which pattern confirm
     * uses; defaults to date and time.
     */
    private int                                        mCurrentType          = TYPE_PICK_TIME;

    private boolean                                    isDefault             = true;                      // 是否使用自动判断当前时间添加两小时作为初始时间

    private boolean                                    isSameDay             = true;                      // 选中日期是否为最早可选的那一天

    /**
     * True when the selected hour equals the minimum hour on the minimum day; together with
     * isSameDay it decides whether the minute wheel must start at mMinute.
     */
    private boolean                                    isSameHour            = true;

    public DateTimePickerPopup(Activity context) {
        this(context, null);
    }

    public DateTimePickerPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers have already run here, so generateView sees isDefault as true and seeds
     * both the selection and the minimum to now plus two hours; the constructors that take a
     * listener refine this afterwards.
     */
    public DateTimePickerPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.datetimepicker, null);
        generateView(view);
        this.setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setTouchable(true);
        setOutsideTouchable(true);
        showAsDropDown(view);
    }

    /**
     * 初始时间为当前时间两小时后
     * 
     * @param context
     * @param PickViewType
     * @param listener
     */
    public DateTimePickerPopup(Activity context, int PickViewType, onSelectedListener listener) {
        // The mode must be fixed before initPicker, which hides or fills the hour and minute
        // wheels according to it; the minimum is recomputed here as now plus two hours.
        this(context);
        if (PickViewType == TYPE_PICK_DATE || PickViewType == TYPE_PICK_TIME) {
            mCurrentType = PickViewType;
        } else {
            mCurrentType = TYPE_PICK_TIME;
        }
        isDefault = true;
        initPicker();
        this.mOnSelectedListener = listener;
    }

    /**
     * 初始时间为传入的时间
     * 
     * @param context
     * @param PickViewType
     * @param milliseconds
     * @param listener
     */
    public DateTimePickerPopup(Activity context, int PickViewType, long milliseconds, onSelectedListener listener) {
        this(context);
        // Clearing isDefault before setTimeMillis makes initPicker take the minimum from the
        // stored millis instead of from the clock.
        isDefault = false;
        if (PickViewType == TYPE_PICK_DATE || PickViewType == TYPE_PICK_TIME) {
            mCurrentType = PickViewType;
        } else {
            mCurrentType = TYPE_PICK_TIME;
        }
        setTimeMillis(getContentView(), milliseconds);
        // With 0, setTimeMillis only copies the minimum seeded at construction (now plus two
        // hours) into the selection, so initPicker is still needed to fill the wheels from it.
        if (milliseconds == 0)
            initPicker();
        this.mOnSelectedListener = listener;
    }

    /**
     * Formats any timestamp with the date, weekday and HH:mm pattern in the default locale and
     * time zone.
     */
    public static String getFormatDate(long milliseconds) {
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(milliseconds);
        Date date = cd.getTime();
        SimpleDateFormat mFormatType = new SimpleDateFormat(FORMAT_TIME);
        return mFormatType.format(date);
    }

    /**
     * 初始化最早可选时间
     */
    private void updateCurrentMinDate(boolean isCurrent) {

        // Rebuilds mCalendar at the minimum time and caches its fields; mMonth is stored 1-based
        // (January is 1) because Calendar.MONTH counts from 0. onValueChange relies on mCalendar
        // being left at the minimum when this returns.
        mCalendar = Calendar.getInstance();

        if (isCurrent)
            mCalendar.setTimeInMillis(mCalendar.getTimeInMillis() + ADD_TIME);
        else
            mCalendar.setTimeInMillis(mSelectMinTimeMillis);
        mYear = mCalendar.get(Calendar.YEAR);

        mMonth = mCalendar.get(Calendar.MONTH) + 1;

        mDay = mCalendar.get(Calendar.DATE);

        mHour = mCalendar.get(Calendar.HOUR_OF_DAY);

        mMinute = mCalendar.get(Calendar.MINUTE);

        if (mYear % 4 == 0)
            // 是闰年
            isBissextileYear = true;

        // In default mode this stores a freshly computed now-plus-two-hours, so the minimum moves
        // forward every time the method runs.
        mSelectMinTimeMillis = mCalendar.getTimeInMillis();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ensure) {

            // The pattern follows the mode, so date mode hands back text without hour and minute
            // while the millis still carry a time of day.
            if (mCurrentType == TYPE_PICK_TIME)
                mDate = new SimpleDateFormat(FORMAT_TIME).format(mSelectTimeMillis);
            else
                mDate = new SimpleDateFormat(FORMAT_DATE).format(mSelectTimeMillis);

            // Weekday names containing 星期 are shortened to the 周 form before they reach the
            // listener.
            mDate = getWeekStr(mDate);

            GLog.e(TAG, "mDate: " + mDate + "  :" + mSelectMinTimeMillis);

            // The one-argument and AttributeSet constructors never set a listener, so in that case
            // confirm only dismisses.
            if (mOnSelectedListener != null)
                mOnSelectedListener.onSelected(v, mDate, mSelectTimeMillis);

            dismiss();
        }
    }

    private void generateView(View view) {
        mTvEnsure = (TextView) view.findViewById(R.id.tv_ensure);

        mPickerViewD = (NumberPickerView) view.findViewById(R.id.picker_date);
        mPickerViewH = (NumberPickerView) view.findViewById(R.id.picker_hour);
        mPickerViewM = (NumberPickerView) view.findViewById(R.id.picker_minute);

        mTvKongge = (TextView) view.findViewById(R.id.tv_kongge);
        mTvKonggeMaoHao = (TextView) view.findViewById(R.id.tv_kongge_maohao);

        mTvEnsure.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        mPickerViewD.setOnValueChangedListener(this);
        mPickerViewH.setOnValueChangedListener(this);
        mPickerViewM.setOnValueChangedListener(this);

        mPickerViewD.setOnValueChangeListenerInScrolling(this);
        mPickerViewD.setOnValueChangeListenerInScrolling(this);
        mPickerViewD.setOnValueChangeListenerInScrolling(this);

        // Runs before any mode or millis is known, with isDefault still true, so the selection and
        // the minimum both start at now plus two hours.
        initTime(isDefault);

    }

    /**
     * 初始化日期加时分秒选择器
     */
    private void initPicker() {

        // Every selection field is reset to the minimum, so any earlier wheel choice is discarded
        // whenever this runs.
        updateCurrentMinDate(isDefault);

        mSelectHour = mHour;
        mSelectMinute = mMinute;

        mSelectDay = mDay;
        mSelectMonth = mMonth;
        mSelectYear = mYear;

        updateLeftValue(mSelectMinTimeMillis);

        // Date mode hides the hour and minute wheels and their separators; the selected hour and
        // minute still follow the minimum's and are applied when the day changes.
        if (mCurrentType == TYPE_PICK_DATE) {

            mTvKongge.setVisibility(View.GONE);
            mTvKonggeMaoHao.setVisibility(View.GONE);

            mPickerViewH.setVisibility(View.GONE);
            mPickerViewM.setVisibility(View.GONE);

        } else {

            // Both wheels start at the minimum's hour and minute and allow nothing earlier, since
            // the first entry on the day wheel is the minimum day.
            updateMiddleValue(mHour, mHour, true);
            updateRightValue(mMinute, mMinute, true);

        }

    }

    /**
     * 填充日期选择器，从最早可选日期开始依次往后
     * 
     * @param minTimeMillis
     */
    private void updateLeftValue(long minTimeMillis) {

        // Index i holds the minimum day plus i days, e.g. with a minimum on 03-30 index 2 reads
        // 04-01; onValueChange turns the picked index back into this day offset.
        String mTime[] = new String[DATA_SIZE];

        SimpleDateFormat mFormatType;
        if (mCurrentType == TYPE_PICK_DATE) {
            // Date mode shows the year as well, since the day wheel is then the only one visible.
            mFormatType = new SimpleDateFormat("yyyy-MM-dd EE");
        } else {
            mFormatType = new SimpleDateFormat("MM-dd EE");
        }

        for (int i = 0; i < mTime.length; i++) {

            // Each entry starts again from minTimeMillis and adds i days through Calendar, so
            // month and year boundaries roll over correctly.
            Calendar mCalendar = Calendar.getInstance();

            mCalendar.setTimeInMillis(minTimeMillis);

            mCalendar.add(Calendar.DAY_OF_YEAR, i);

            mTime[i] = mFormatType.format(mCalendar.getTimeInMillis());
        }

        mPickerViewD.setDisplayedValues(mTime);

        mPickerViewD.setWrapSelectorWheel(false);

        mPickerViewD.setMinValue(0);

        mPickerViewD.setMaxValue(mTime.length - 1);

    }

    private void updateMiddleValue(int minValue, int defaultHour, boolean init) {
        // Labels run from minValue to 23 and the wheel range is the same, so getValue returns the
        // hour itself; e.g. minValue 15 gives 9 labels, 15 to 23.
        String mTime[] = new String[24 - minValue];

        for (int i = 0; i < mTime.length; i++) {
            mTime[i] = (minValue + i) + "";
        }

        // 初始化的时候需要先显示出数据，不然后面设置对应的值会空

        if (init)
            mPickerViewH.setDisplayedValues(mTime);

        mPickerViewH.setMinValue(minValue);

        mPickerViewH.setMaxValue(23);

        // When rebuilding, the new range is set first and the labels of matching length
        // afterwards.
        if (!init)
            mPickerViewH.setDisplayedValues(mTime);

        mPickerViewH.setWrapSelectorWheel(false);
        // Callers clamp defaultHour into minValue..23 before calling, either to the minimum hour
        // or to the remembered selection.
        mPickerViewH.setValue(defaultHour);

        mPickerViewH.postInvalidate();
    }

    private void updateRightValue(int minValue, int defaultValue, boolean init) {
        // Same scheme for minutes: labels and values run from minValue to 59, so getValue returns
        // the minute; e.g. minValue 30 gives 30 labels.
        String mTime[] = new String[60 - minValue];

        for (int i = 0; i < mTime.length; i++) {
            mTime[i] = (minValue + i) + "";
        }

        // 初始化的时候需要先显示出数据，不然后面设置对应的值会空

        if (init)
            mPickerViewM.setDisplayedValues(mTime);

        mPickerViewM.setMinValue(minValue);
        mPickerViewM.setMaxValue(59);

        if (!init)
            mPickerViewM.setDisplayedValues(mTime);

        mPickerViewM.setWrapSelectorWheel(false);
        mPickerViewM.setValue(defaultValue);

        mPickerViewM.postInvalidate();
    }

    private void initTime(boolean isCurrent) {

        // isCurrent true counts from the clock plus ADD_TIME; false keeps the previously stored
        // minimum.
        Calendar mCalendar = Calendar.getInstance();

        // 自动添加两小时
        if (isCurrent)
            mSelectTimeMillis = mCalendar.getTimeInMillis() + ADD_TIME;
        else
            mSelectTimeMillis = mSelectMinTimeMillis;
        // The selection and the minimum start equal, so nothing before the starting point can be
        // picked.
        mSelectMinTimeMillis = mSelectTimeMillis;
    }

    /**
     * 更新当前选中 时间
     * 
     * @param milliseond
     */
    public void setTimeMillis(View v, long milliseond) {

        // A nonzero value becomes both the selection and the minimum, so the wheels start at it
        // and nothing earlier can be chosen; 0 only resets the selection to the existing minimum
        // without rebuilding the wheels.
        if (milliseond != 0) {
            mSelectTimeMillis = milliseond;
            mSelectMinTimeMillis = mSelectTimeMillis;
            initPicker();
            v.postInvalidate();
        } else {
            initTime(isDefault);
        }

    }

    /**
     * 此方法可以变更 日历显示模式
     * 
     * @param type
     */
    public void setViewType(int type) {
        if (type == TYPE_PICK_DATE || type == TYPE_PICK_TIME) {
            mCurrentType = type;
        } else {
            mCurrentType = TYPE_PICK_TIME;
        }

        // Rebuilding resets the selection to the minimum, discarding what the user had picked.
        initPicker();
    }

    /**
     * Takes a 1-based month; February follows the Gregorian leap rule, so 1900 gives 28 and 2000
     * gives 29.
     */
    private int getMaxDayOfMonth(int mYear, int mMonth) {
        switch (mMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                if ((mYear % 4) == 0 && (mYear % 100) != 0 || (mYear % 400) == 0)
                    return 29;
                else
                    return 28;
        }

    }

    public void setOnSelectedListener(onSelectedListener listener) {

        mOnSelectedListener = listener;

    }

    /**
     * Called on confirm with the clicked view, the formatted text and the selected millis.
     */
    public interface onSelectedListener {
        public void onSelected(View v, String date, long milliseonds);
    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {

    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

        // Resets mCalendar and the cached minimum fields before each change; in default mode this
        // re-reads the clock, so the minimum keeps moving forward while the popup is open.
        updateCurrentMinDate(isDefault);

        if (picker == mPickerViewD) {

            // Wheel values are indexes counted from 0, so the value is the number of days after
            // the minimum day.
            int mAddDays = mPickerViewD.getValue();

            isSameDay = false;

            // The selection becomes the minimum plus that many days, keeping the minimum's hour
            // and minute until the end of this method overwrites them.
            mCalendar.add(Calendar.DAY_OF_YEAR, mAddDays);

            mSelectTimeMillis = mCalendar.getTimeInMillis();

            mCalendar.add(Calendar.DAY_OF_YEAR, -mAddDays);

            mCalendar.setTimeInMillis(mSelectMinTimeMillis);
            // Day of year and year are compared separately so the same-day check holds across a
            // year boundary.
            int mMinDay = mCalendar.get(Calendar.DAY_OF_YEAR);
            int mMinYear = mCalendar.get(Calendar.YEAR);

            mCalendar.setTimeInMillis(mSelectTimeMillis);

            int mSelDay = mCalendar.get(Calendar.DAY_OF_YEAR);
            int mSelYear = mCalendar.get(Calendar.YEAR);

            // Both wheels are first opened to their full range with the remembered hour and
            // minute, which is what any day after the minimum keeps.
            updateMiddleValue(0, mSelectHour, true);

            updateRightValue(0, mSelectMinute, true);

            // Only the minimum day needs narrowing. Example: with a minimum of 14:30 and a
            // remembered 10:45, the hour becomes 14 on a 14..23 wheel and the minute stays 45 on a
            // 30..59 wheel; with a remembered 16:10 the hour stays 16 on a 14..23 wheel and the
            // minutes stay open.
            if (mSelYear == mMinYear && mSelDay - mMinDay <= 0) {

                isSameDay = true;

                // 表示当前日
                if (mSelectHour <= mHour) {

                    mSelectHour = mHour;

                    isSameHour = true;

                    updateMiddleValue(mHour, mHour, false);

                    if (mSelectMinute <= mMinute) {

                        mSelectMinute = mMinute;

                        updateRightValue(mMinute, mMinute, false);

                    } else {

                        updateRightValue(mMinute, mSelectMinute, false);

                    }

                } else {

                    updateMiddleValue(mHour, mSelectHour, false);

                }
            }

        } else if (picker == mPickerViewH) {

            // Cleared here and set again only when the picked hour is clamped to the minimum hour.
            isSameHour = false;

            mSelectHour = mPickerViewH.getValue();

            if (isSameDay) {
                // On the minimum day, an hour at or before the minimum hour snaps to it and limits
                // the minutes the same way as the day branch does.
                if (mSelectHour <= mHour) {

                    mSelectHour = mHour;

                    isSameHour = true;

                    updateMiddleValue(mHour, mHour, false);

                    if (mSelectMinute <= mMinute) {

                        mSelectMinute = mMinute;

                        updateRightValue(mMinute, mMinute, false);

                    } else {

                        updateRightValue(mMinute, mSelectMinute, false);

                    }

                } else {

                    // A later hour on the minimum day reopens the full 0..59 minute range.
                    updateRightValue(0, mSelectMinute, true);

                }

            } else {

                // Later days have no lower limit on hour or minute.
                updateRightValue(0, mSelectMinute, true);

            }

        } else if (picker == mPickerViewM) {

            mSelectMinute = mPickerViewM.getValue();
            // Minutes are limited only when both the minimum day and the minimum hour are
            // selected; an earlier minute then snaps to mMinute.
            if (isSameDay == true && isSameHour == true) {

                if (mSelectMinute <= mMinute) {

                    mSelectMinute = mMinute;

                    updateRightValue(mMinute, mMinute, false);

                }
            }
        }

        // Every branch ends by putting the chosen hour and minute onto the selected day, so
        // mSelectTimeMillis holds the full date and time that confirm reads; seconds and
        // milliseconds keep whatever the base time had.
        mCalendar.setTimeInMillis(mSelectTimeMillis);

        mCalendar.set(Calendar.HOUR_OF_DAY, mSelectHour);
        mCalendar.set(Calendar.MINUTE, mSelectMinute);

        mSelectTimeMillis = mCalendar.getTimeInMillis();

    }

    /**
     * Returns the input unchanged unless it contains 星期, e.g. 星期一 becomes 周一.
     */
    public String getWeekStr(String datetime) {
        if (datetime.contains("星期"))
            return datetime.replace("星期", "周");
        return datetime;
    }
}
