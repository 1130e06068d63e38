// Stand-in for MPAndroidChart's Highlight (the library can't be had here): a highlighted value;
// the app only passes it around.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
