/*
 * Shows the tee times of one day for picking and hands the picked time back to the caller. start
 * packs the club id, date, current time and optional price timetable into the intent. onCreate
 * turns the timetable into three structures that the adapter reads side by side: a time list, a
 * matching price list and a map of special offers keyed by time. A tap on a time reaches
 * onClick(String), which returns the date unchanged with the new time and closes the screen.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SearchTimeAdapter;
import com.ralvevo.haoqiu.domain.teetime.ClubPriceTimetableData;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 选择开球时间: the tee times of "selectedDate" in two sections (the first 16 times, then the
 * rest), each with its lowest price when the club's price timetable ("list") is given, special
 * offers marked. Picking a time returns "selectedDate" and "selectedTime" with RESULT_OK.
 * Without a timetable the half-hour times from 06:00 to 17:30 are offered, without prices.
 */
public class SearchTimeActivity extends BaseActivity implements View.OnClickListener,
        SearchTimeAdapter.OnGridItemClickListener {

    /**
     * Taken from the "selectedDate" extra, or today's date when that is missing or empty; the
     * result carries it back unchanged.
     */
    private String selectedDate;
    private String selectedTime;

    /**
     * The context must be an Activity, since the time comes back as a result.
     */
    public static void start(Context context, int clubId, String selectedDate, String selectedTime,
                             List<ClubPriceTimetableData> list, int requestCode) {
        // The "clubId" extra is written here, but onCreate never reads it.
        Intent intent = new Intent(context, SearchTimeActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("selectedDate", selectedDate);
        intent.putExtra("selectedTime", selectedTime);
        // When list is null the "list" extra is left out, and the screen falls back to the fixed
        // half-hour times. A non-null list must be a Serializable implementation such as
        // ArrayList, or this cast throws ClassCastException.
        if (list != null) {
            intent.putExtra("list", (Serializable) list);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_time);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText(getResources().getString(R.string.text_select_time));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        List<ClubPriceTimetableData> list = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedDate = bundle.getString("selectedDate");
            selectedTime = bundle.getString("selectedTime");
            // This is an unchecked cast, and it gives null when the extra is absent.
            list = (List<ClubPriceTimetableData>) bundle.getSerializable("list");
        }
        // StringUtils.isEmpty treats a null date as empty here, since a missing extra or a missing
        // bundle leaves selectedDate null.
        if (StringUtils.isEmpty(selectedDate)) {
            selectedDate = DateUtil.getCurrentDate();
        }

        List<String> timeList = new ArrayList<>();
        List<String> priceList = new ArrayList<>();
        Map<String, String> specialMap = new HashMap<>();
        // Every entry adds exactly one time and one price, so timeList and priceList stay
        // index-aligned; a null min price becomes "" to keep that alignment. If two entries share
        // a time, the later special offer replaces the earlier one in the map.
        if (list != null && !list.isEmpty()) {
            for (ClubPriceTimetableData data : list) {
                timeList.add(data.getTime());
                priceList.add(data.getMin_price() == null ? "" : data.getMin_price());
                if (!StringUtils.isEmpty(data.getSpecial_offer())) {
                    specialMap.put(data.getTime(), data.getSpecial_offer());
                }
            }
        } else {
            // Hours 6 to 17 give 24 entries, from 06:00 to 17:30. priceList stays empty in this
            // branch.
            for (int hour = 6; hour < 18; hour++) {
                timeList.add(String.format("%02d:00", hour));
                timeList.add(String.format("%02d:30", hour));
            }
        }
        List<String> headList = new ArrayList<>();
        headList.add(getResources().getString(R.string.text_search_time_first));
        // The second header is added only past 16 times. The fallback's 24 times always give two
        // headers, while a timetable of 16 or fewer times gives one.
        if (timeList.size() > 16) {
            headList.add(getResources().getString(R.string.text_search_time_second));
        }

        SearchTimeAdapter adapter = new SearchTimeAdapter(this, headList, timeList, priceList, specialMap, selectedDate);
        // A null time is passed as "" rather than null.
        adapter.setSelectedTime(selectedTime == null ? "" : selectedTime);
        adapter.setOnGridItemClickListener(this);
        StickyListHeadersListView listView = (StickyListHeadersListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(String time) {
        // The date is sent back as it was shown, and only the time comes from the tap.
        Intent data = new Intent();
        data.putExtra("selectedDate", selectedDate);
        data.putExtra("selectedTime", time);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller receives
        // no time.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
