// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), which no registry
// serves: draws its lines over the axis range, with the x labels under them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description = "";

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The description is stored but never drawn here, while MPAndroidChart draws it in a corner of
     * the chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        float left = getPaddingLeft() + textSize;
        float right = getWidth() - getPaddingRight() - textSize;
        float top = getPaddingTop() + textSize;
        float bottom = getHeight() - getPaddingBottom() - 2 * textSize;
        float min = axisLeft.getAxisMinimum();
        float max = axisLeft.getAxisMaximum();
        // With no maximum set, the top is the largest value; y labels, grid and legend are never
        // drawn here, unlike MPAndroidChart.
        if (Float.isNaN(max)) {
            max = min;
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getYVals()) {
                    max = Math.max(max, e.getVal());
                }
            }
        }
        float range = max - min <= 0 ? 1 : max - min;
        int n = data.getXVals().size();
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        paint.setTextSize(textSize);
        paint.setColor(0xFF666666);
        for (int i = 0; i < n; i++) {
            canvas.drawText(data.getXVals().get(i), left + i * step - textSize, getHeight() - getPaddingBottom() - textSize / 2, paint);
        }
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            Entry prev = null;
            for (Entry e : set.getYVals()) {
                if (prev != null) {
                    canvas.drawLine(left + prev.getXIndex() * step, bottom - (prev.getVal() - min) / range * (bottom - top),
                            left + e.getXIndex() * step, bottom - (e.getVal() - min) / range * (bottom - top), paint);
                }
                prev = e;
            }
        }
    }
}
