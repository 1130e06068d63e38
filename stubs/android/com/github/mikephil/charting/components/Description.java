// Stand-in for MPAndroidChart's Description (the library can't be had here): only the enabled flag.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
