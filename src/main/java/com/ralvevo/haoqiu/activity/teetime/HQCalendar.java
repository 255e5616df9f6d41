/*
 * Date picker that bounds a CalendarView with the "sDate" and "eDate" extras and starts it on
 * "selectedDate". It finishes as soon as the user taps a day, returning that day as a
 * "selectedDate" string with RESULT_OK. The back button finishes without setting a result.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期: a calendar limited to "sDate".."eDate" (yyyy-MM-dd) that opens on "selectedDate";
 * picking a day returns it as the "selectedDate" extra with RESULT_OK.
 */
public class HQCalendar extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_calendar);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText(getResources().getString(R.string.text_select_date));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        CalendarView calendarView = (CalendarView) findViewById(R.id.calendar_view);

        Bundle bundle = getIntent().getExtras();
        // Any extra that is missing, or that DateUtil turns into null, is skipped, leaving the
        // calendar's own default for that bound or start date.
        if (bundle != null) {
            Date start = DateUtil.string2Date2(bundle.getString("sDate"));
            Date end = DateUtil.string2Date2(bundle.getString("eDate"));
            Date selected = DateUtil.string2Date2(bundle.getString("selectedDate"));
            if (start != null) {
                calendarView.setMinDate(start.getTime());
            }
            if (end != null) {
                calendarView.setMaxDate(end.getTime());
            }
            if (selected != null) {
                calendarView.setDate(selected.getTime());
            }
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // clear() zeroes every field, including the time of day, so the returned value
                // depends only on the tapped date.
                calendar.clear();
                // CalendarView's month is zero-based, like the one Calendar.set takes, so it is
                // passed on unchanged; month 0 is January.
                calendar.set(year, month, dayOfMonth);
                Intent data = new Intent();
                data.putExtra("selectedDate", DateUtil.date2String(calendar.getTime(), DateUtil.DATE));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
