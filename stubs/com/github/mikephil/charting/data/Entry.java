// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data), which no registry serves: one
// value of a line at a position on the x axis.
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
