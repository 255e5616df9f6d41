// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), which no registry
// serves: the value range of the chart's vertical axis.
package com.github.mikephil.charting.components;

public class YAxis {
    private float min = 0f;
    private float max = Float.NaN;
    private int labelCount = 5;

    public void setAxisMinValue(float min) {
        this.min = min;
    }

    public void setAxisMaxValue(float max) {
        this.max = max;
    }

    /**
     * The force flag is ignored here; in MPAndroidChart it makes the axis show exactly count
     * labels.
     */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
    }

    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }

    public int getLabelCount() {
        return labelCount;
    }
}
