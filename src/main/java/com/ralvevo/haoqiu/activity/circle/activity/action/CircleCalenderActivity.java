/*
 * Declares an activity and a static helper that starts it, carrying one long value.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.content.Context;
import android.content.Intent;

import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 事件日历
 */

public class CircleCalenderActivity extends BaseActivity {
    private static final String CALENDER_DATA = "data";

    public static void startIntentActivity(Context context, long data) {
        Intent intent = new Intent(context, CircleCalenderActivity.class);
        // The value is stored as a long extra under "data", so the reading side must use the same
        // key.
        intent.putExtra(CALENDER_DATA, data);
        context.startActivity(intent);
    }
}
