// Stand-in for MPAndroidChart's ValueFormatter (the library can't be had here): turns an axis value
// into its label; the app subclasses it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
