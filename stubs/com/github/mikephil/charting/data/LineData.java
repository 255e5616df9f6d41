// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data), which no registry serves:
// the x-axis labels and the lines of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<String> xVals;
    private final List<LineDataSet> dataSets;

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        this.xVals = new ArrayList<>(xVals);
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
