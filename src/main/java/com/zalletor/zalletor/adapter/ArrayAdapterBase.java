/*
 * ArrayAdapter base that adds two hooks for list screens: a callback when the second-to-last row
 * is requested, and a shouldLoad flag that turns false during fast scrolling. Both are updated
 * inside getView, which itself only returns an empty View. Clearing the adapter resets the
 * near-end marker so the callback can fire again after a reload. updateItem swaps in a new version
 * of every element equal to the given one.
 */
package com.zalletor.zalletor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ArrayAdapterBase<T> extends ArrayAdapter<T> {

    /**
     * Called when getView is asked for the second-to-last position, for example to load the next
     * page.
     */
    public interface OnLastItemListener{
        void onLastItem(ArrayAdapter arrayAdapter, int position);
    }

    /**
     * Minimum gap in milliseconds between two getView calls for a middle row to count as slow
     * enough to load.
     */
    private static final int MILLS_TO_LOAD_VIEW = 200;

    private OnLastItemListener mOnLastItemListener;
    /**
     * A value of -1 means getView has not run yet, so the first call leaves mShouldLoad at true.
     */
    private long mMillisecondsLastView = -1;
    private boolean mShouldLoad = true;
    /**
     * Position that last fired the near-end callback, so repeated getView calls for the same row
     * fire it only once.
     */
    private int mPositionOfLastItem = -1;
    private int mCurrentPosition = -1;

    private Context mContext;

    public ArrayAdapterBase(@NonNull Context context) {
        super(context, android.R.layout.simple_list_item_1);
        mContext = context;
    }

    public ArrayAdapterBase(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
        mContext = context;
    }

    public ArrayAdapterBase(@NonNull Context context, @LayoutRes int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        mContext = context;
    }

    public ArrayAdapterBase(@NonNull Context context, @LayoutRes int resource, @NonNull List<T> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    public ArrayAdapterBase(@NonNull Context context, @LayoutRes int resource, int textViewResourceId, @NonNull List<T> objects) {
        super(context, resource, textViewResourceId, objects);
        mContext = context;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Fires at count minus 2: with 20 items at position 18, then at 38 after the list grows to
        // 40. A list of one item gives -1, which never matches.
        if (getCount() - 2 == position && mPositionOfLastItem != position) {
            mPositionOfLastItem = position;
            if (mOnLastItemListener != null) {
                mOnLastItemListener.onLastItem(this, position);
            }
        }

        mCurrentPosition = position;

        long currentMillisecondsTime = System.currentTimeMillis();
        if (mMillisecondsLastView != -1) {
            // Loading is allowed when more than 200 ms passed since the previous call, or at the
            // first or last position; calls 50 ms apart for middle rows set it to false.
            mShouldLoad = ((currentMillisecondsTime - mMillisecondsLastView) > MILLS_TO_LOAD_VIEW || position >= getCount() - 1 || position == 0);
        }
        mMillisecondsLastView = currentMillisecondsTime;
        // Returns a new empty View on every call and does not reuse convertView.
        return new View(mContext);
    }

    public void clearAndAddAll(List<T> elements) {
        addAll(elements, true);
    }

    public void addAll(List<T> elements, boolean clear) {
        if (clear) {
            this.clear();
        }
        addAll(elements);
    }

    @Override
    public void clear() {
        super.clear();
        // Resetting the marker lets the near-end callback fire again at the same position after
        // the list is reloaded.
        mPositionOfLastItem = -1;
    }

    public void updateItem(T item) {
        // A null item is ignored and leaves the list unchanged.
        if (item == null) {
            return;
        }
        List<T> arrayTmp = new ArrayList<>();
        int length = getCount();
        // Rebuilds the list in order, putting the given item in place of every element that equals
        // it and keeping all other elements.
        for (int i = 0; i < length; i++) {
            T itemAdapter = getItem(i);
            if (itemAdapter.equals(item)) {
                arrayTmp.add(item);
            } else {
                arrayTmp.add(itemAdapter);
            }
        }
        // Goes through the overridden clear, so the near-end marker is reset as well.
        clear();
        addAll(arrayTmp);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setOnLastItemListener(OnLastItemListener onLastItemListener) {
        this.mOnLastItemListener = onLastItemListener;
    }

    public boolean shouldLoad() {
        return mShouldLoad;
    }
}
