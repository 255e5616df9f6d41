/*
 * Drives the header row of the calendar list, which holds a week calendar and a month calendar
 * that are linked to each other, with one of them visible at a time. The toggle icon switches
 * between them, and its view tag records which mode is showing. Month page scrolls are reported as
 * year and month, and date taps as epoch milliseconds, to the adapter's OnDateChangeListener.
 * setCanSelectTime collects the selectable days that both calendars receive; week selections only
 * reach the listener for those days.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivitySimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.calendar.necer.calendar.BaseCalendar;
import com.ralvevo.haoqiu.calendar.necer.calendar.MonthCalendar;
import com.ralvevo.haoqiu.calendar.necer.calendar.WeekCalendar;
import com.ralvevo.haoqiu.calendar.necer.entity.MarkDate;
import com.ralvevo.haoqiu.calendar.necer.entity.NDate;
import com.ralvevo.haoqiu.calendar.necer.listener.OnCalendarListener;
import com.ralvevo.haoqiu.calendar.necer.listener.OnWeekSelectListener;
import com.quaroto.golfbaselibrary.utils.ResourceHelper;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarListTopHolder extends BaseRecyclerViewHolder<ActivitySimpleBean> implements OnCalendarListener, OnWeekSelectListener, View.OnClickListener {


    /**
     * Receives month changes and date changes. Only the click and week paths check it for null
     * before use.
     */
    CalendarListAdapter.OnDateChangeListener mOnDataChangeListener;

    TextView tvShowYearMonth;
    LinearLayout llYearShow;
    MonthCalendar calMonth;
    WeekCalendar calWeek;
    ImageView ivIcon;
    /**
     * The single flag read by initShow to decide which calendar, which icon and whether the
     * year-month row are visible.
     */
    private boolean showMonth = false;/*下拉的日历*/

    /**
     * Used as a set of selectable days; the values are always null.
     */
    private Map<LocalDate, MarkDate> mCanSelectMap;
    /**
     * Cached header text, applied to tvShowYearMonth when switching into month view.
     */
    private String showYeanMonth;

    /*从月历切回周历时，跳过一次周选择回调*/
    private boolean skipOnceWeek = false;


    public CalendarListTopHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter,
                                 CalendarListAdapter.OnDateChangeListener onDataChangeListener,long  timeInMillis) {
        super(itemView, context, adapter);
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_circle_activity_top,null);

        mOnDataChangeListener = onDataChangeListener;
        tvShowYearMonth  = itemView.findViewById(R.id.tv_show_year_month);
        llYearShow  = itemView.findViewById(R.id.ll_year_show);
        calMonth  = itemView.findViewById(R.id.cal_month);
        calWeek  = itemView.findViewById(R.id.cal_week);
        ivIcon  = itemView.findViewById(R.id.iv_icon);

        // Both calendars start on the same day so switching views keeps the selection.
        calMonth.setSelectDate(timeInMillis);
        calWeek.setSelectDate(timeInMillis);

        calMonth.setOnCalendarChangedListener(this);
        calWeek.setOnCalendarChangedListener(this);
        /*周月日历滑动联动*/
        calMonth.attachWeekCalendar(calWeek);
        calWeek.attachMonthCalendar(calMonth);

        showYeanMonth = ResourceHelper.formatDateTime(timeInMillis, ResourceHelper.TYPE.yCmC);

        initShow();
    }


    public void initShow(){
        // Must be called after every change to showMonth, because the view states are derived only
        // from it.
        ivIcon.setImageResource(showMonth?R.mipmap.icon_shang:R.mipmap.icon_xia);
        llYearShow.setVisibility(showMonth?View.VISIBLE:View.GONE);
        calWeek.setVisibility(showMonth?View.GONE:View.VISIBLE);
        calMonth.setVisibility(showMonth?View.VISIBLE:View.GONE);
    }

    @Override
    public void fillData(ActivitySimpleBean model,int postion) {
        super.fillData(model, postion);

        // The icon's click also toggles modes through that icon view's own tag, so the tag
        // persists on the view across rebinds.
        itemView.findViewById(R.id.iv_next_month).setOnClickListener(this);
        itemView.findViewById(R.id.iv_last_month).setOnClickListener(this);
        itemView.findViewById(R.id.iv_icon).setOnClickListener(this);

        initShow();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_icon:{
                // A null tag means week view is showing; the string tag marks month view.
                if(v.getTag()==null){
                    /*周变月*/
                    showMonth = true;
                    v.setTag("nowIsMonth");
                    initShow();
                    calMonth.setCurrentItem(calMonth.getCurrentItem());
                    // showYeanMonth is kept current by onWeekSelect while the week view is
                    // visible, so the month header opens on the week's month.
                    tvShowYearMonth.setText(showYeanMonth);
                    calMonth.refuse();
                }else{
                    /*月变周*/
                    showMonth = false;
                    // Consumed by the very next onWeekSelect, which then returns without
                    // notifying.
                    skipOnceWeek = true;
                    v.setTag(null);
                    initShow();
                    calWeek.setCurrentItem(calWeek.getCurrentItem());
                    calWeek.refuse();
                }
            }
            break;
            case R.id.iv_next_month:{
                // The arrows page only the month calendar; its scroll callback then updates the
                // header and notifies the listener.
                calMonth.toNextPager();
            }break;
            case R.id.iv_last_month:{
                calMonth.toLastPager();
            }break;
        }
    }

    @Override
    public void onCalendarScrollChanged(BaseCalendar baseCalendar, LocalDate currentPagerDate) {
        setShow(currentPagerDate);
        // Joda month of year runs from 1 to 12.
        mOnDataChangeListener.onMonthChange(currentPagerDate.getYear(),currentPagerDate.getMonthOfYear());
    }

    @Override
    public void onCalendarClickChanged(LocalDate currentSelectDate) {
        setShow(currentSelectDate);
        // Converting through a yyyy-MM-dd string parsed in the default time zone yields that day's
        // local midnight in milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(currentSelectDate.toString());
            if(mOnDataChangeListener!=null&&date!=null){
                mOnDataChangeListener.onDateChange(date.getTime());
                GLog.e("CalendarListTopHolder.>>>>",date.getYear()+"/"+date.getMonth()+"/"+currentSelectDate.getMonthOfYear());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCanSelectTime(List<Long> timeInMils){
        // Days accumulate across calls and are never removed; repeated timestamps on the same
        // local day collapse to one key.
        if(mCanSelectMap==null)mCanSelectMap = new HashMap<>();
        for(Long timeInMillis:timeInMils){
            // The day is taken in the default time zone, so a timestamp near midnight falls on the
            // local date.
            LocalDate localDate = new LocalDate(timeInMillis);
            if(!mCanSelectMap.containsKey(localDate)){
                mCanSelectMap.put(localDate,null);
            }
        }

        // Both calendars get the same map instance, so later additions are visible to both.
        calWeek.setCanSelectTime(mCanSelectMap);
        calMonth.setCanSelectTime(mCanSelectMap);
    }

    public void setShow(LocalDate currentSelectDate){
        // Produces text such as "YYYY年M月", with the month not zero-padded.
        showYeanMonth = currentSelectDate.getYear()+"年"+currentSelectDate.getMonthOfYear()+"月";
        tvShowYearMonth.setText(currentSelectDate.getYear()+"年"+currentSelectDate.getMonthOfYear()+"月");
    }

    @Override
    public void onWeekSelect(NDate date) {
        GLog.e("CalendarListTopHolder.WANGFANG","147");
        if(skipOnceWeek){
            GLog.e("CalendarListTopHolder.WANGFANG","155");
            skipOnceWeek = false;return;
        }
        // Only the cached text is updated here; the visible header changes when month view is next
        // opened.
        showYeanMonth = date.localDate.getYear()+"年"+date.localDate.getMonthOfYear()+"月";
        GLog.e("CalendarListTopHolder.WANGFANG","134 "+date.localDate.getYear()+" "+date.localDate.getMonthOfYear()+" "+date.localDate.getDayOfMonth());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(date.localDate.toString());
            /*只有可选日期才通知数据变化*/
            if(mOnDataChangeListener!=null&&d1!=null&&mCanSelectMap!=null&&mCanSelectMap.containsKey(date.localDate))mOnDataChangeListener.onDateChange(d1.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
