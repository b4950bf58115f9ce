// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the line chart members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: how its labels are written and how far apart they are. */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private float mGranularity = 1f;
    private boolean mDrawLabels = true;

    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public float getGranularity() { return mGranularity; }
    public void setGranularity(float granularity) { mGranularity = granularity; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    /** The label for a value: the formatter's, else the value itself. */
    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getAxisLabel(value, this) : String.valueOf(value);
    }
}
