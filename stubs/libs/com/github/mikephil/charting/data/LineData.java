// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the line chart members the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets one chart shows. */
public class LineData {
    private final List<LineDataSet> mDataSets;

    public LineData(List<LineDataSet> dataSets) {
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<LineDataSet> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }
}
