// Stand-in for MPAndroidChart's BarData (the library can't be had here): the data sets of a bar
// chart and the bar width.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }
}
