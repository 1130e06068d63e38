// Stand-in for MPAndroidChart's Legend (the library can't be had here): only the enabled flag.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
