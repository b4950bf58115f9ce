// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the line chart members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Draws each data set as a plain polyline (filled below when asked), with x labels and a legend. */
public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private LineData mData;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) { this(context, null); }
    public LineChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLinePaint.setStrokeWidth(4f);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(24f);
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Description getDescription() { return mDescription; }
    public LineData getData() { return mData; }
    public void setData(LineData data) { mData = data; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the library's chart draws its no-data text; this stub draws nothing.
        if (mData == null) return;
        // minY starts at 0, so the y range always takes in zero, which the library's auto-scaled
        // axis does not force.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX < minX) return;
        float pad = mTextPaint.getTextSize() * 1.5f;
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;
        float spanX = maxX > minX ? maxX - minX : 1f, spanY = maxY > minY ? maxY - minY : 1f;
        int legend = 0;
        // Each set is drawn as straight segments, ignoring its mode, circles, values and dashing,
        // and no y axis, grid lines or description are drawn, unlike the library.
        for (LineDataSet set : mData.getDataSets()) {
            Path line = new Path();
            boolean first = true;
            float lastX = left;
            for (Entry e : set.getEntries()) {
                float x = left + (e.getX() - minX) / spanX * (right - left);
                float y = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (first) line.moveTo(x, y); else line.lineTo(x, y);
                first = false;
                lastX = x;
            }
            if (first) continue;
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, bottom);
                fill.lineTo(left + (set.getEntries().get(0).getX() - minX) / spanX * (right - left), bottom);
                fill.close();
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getFillColor());
                mLinePaint.setAlpha(60);
                canvas.drawPath(fill, mLinePaint);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(line, mLinePaint);
            if (set.getLabel() != null) {
                mTextPaint.setColor(set.getColor());
                canvas.drawText(set.getLabel(), left + legend, top - mTextPaint.getTextSize() * 0.4f, mTextPaint);
                legend += (int) mTextPaint.measureText(set.getLabel()) + 24;
            }
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(Color.DKGRAY);
            float step = Math.max(mXAxis.getGranularity(), 1e-3f);
            for (float v = minX; v <= maxX; v += step) {
                float x = left + (v - minX) / spanX * (right - left);
                canvas.drawText(mXAxis.getFormattedLabel(v), x, getHeight() - mTextPaint.getTextSize() * 0.3f, mTextPaint);
            }
        }
    }
}
