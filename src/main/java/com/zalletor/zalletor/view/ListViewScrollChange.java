package com.zalletor.zalletor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that reports, on every scroll, its vertical scroll offset in pixels: the rows above the
 * first visible one times its height, plus how far that row is scrolled out. An empty list reports
 * -1.
 */
public class ListViewScrollChange extends ListView implements AbsListView.OnScrollListener {

    public interface OnScrollChangeListener {
        void onScrollChange(AbsListView view, View itemView, int currentPosition);
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    public ListViewScrollChange(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public ListViewScrollChange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public ListViewScrollChange(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollChangeListener == null) {
            return;
        }
        View first = view.getChildAt(0);
        int position = first == null ? -1 : firstVisibleItem * first.getHeight() - first.getTop();
        mOnScrollChangeListener.onScrollChange(view, first, position);
    }
}
