// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), not the library: the
// served build takes a support-library ViewPager; this one takes an AndroidX ViewPager and draws one
// circle per page, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) { this(context, null); }
    /**
     * The attributes reach only the View constructor; the library's indicator reads its colors and
     * radius from them.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStroke.setStyle(Paint.Style.STROKE);
        mStroke.setColor(Color.WHITE);
        mStroke.setStrokeWidth(2f);
        mFill.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        if (view.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mViewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { invalidate(); }
        });
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) return;
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) return;
        float radius = Math.max(2f, Math.min(getHeight() / 2f - 2f, 3 * getResources().getDisplayMetrics().density));
        float gap = radius * 3;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, i == mCurrentPage ? mFill : mStroke);
        }
    }

    /**
     * The library slides the filled circle as the pager scrolls; here the circle moves only when a
     * page is selected.
     */
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override public void onPageSelected(int position) { mCurrentPage = position; invalidate(); }
    @Override public void onPageScrollStateChanged(int state) { }
}
