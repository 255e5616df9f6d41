/*
 * Sets up one chart in a single call: a left axis fixed from 0 to axisMax, two coloured line sets
 * built by dataSet over the month labels, then a redraw.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The price-trend chart of the membership screens: two lines (the new-card and the average
 * price per month) over the months, on an axis from 0 to axisMax.
 */
public class LineCharManager {

    private static final int NEW_PRICE_COLOUR = 0xFFF5A623;
    private static final int AVG_PRICE_COLOUR = 0xFF249DF3;

    public static void setLineChartStyle(Context context, LineChart chart, List<String> xData, float axisMax,
                                         List<Float> newPrices, List<Float> avgPrices) {
        chart.setDescription("");
        chart.getAxisLeft().setAxisMinValue(0f);
        chart.getAxisLeft().setAxisMaxValue(axisMax);
        // Forces exactly 4 evenly spaced labels, so axisMax 300 gives 0, 100, 200 and 300.
        chart.getAxisLeft().setLabelCount(4, true);
        List<LineDataSet> sets = new ArrayList<>();
        sets.add(dataSet(newPrices, "new", NEW_PRICE_COLOUR));
        sets.add(dataSet(avgPrices, "avg", AVG_PRICE_COLOUR));
        chart.setData(new LineData(xData, sets));
        chart.invalidate();
    }

    private static LineDataSet dataSet(List<Float> values, String label, int color) {
        List<Entry> entries = new ArrayList<>();
        // A null list gives an empty set, so both sets are always present.
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                // Entry index i sits at label i of xData, so price i belongs to month i. A list
                // must keep its months in place and not skip any.
                entries.add(new Entry(values.get(i), i));
            }
        }
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setLineWidth(2f);
        return set;
    }
}
