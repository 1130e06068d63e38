// Stand-in for MPAndroidChart's YAxis (the library can't be had here): a value axis; data sets
// name the side they plot against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
