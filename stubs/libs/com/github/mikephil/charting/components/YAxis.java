// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the line chart members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
