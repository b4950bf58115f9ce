package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;

import java.util.List;

/**
 * Spinner of shirt sizes, shown as given.
 */
public class AdapterSpinnerShirtSize extends AdapterSpinnerTextBase<String> {

    public AdapterSpinnerShirtSize(Context context, List<String> sizes, boolean viewInGreen) {
        super(context, sizes, viewInGreen);
    }

    @Override
    String getText(String item) {
        return item;
    }

    /**
     * Index of the size with the same text, ignoring case; no match gives 0.
     */
    public int findPosition(String size) {
        for (int i = 0; i < getCount(); i++) {
            if (size != null && size.equalsIgnoreCase(getItem(i))) {
                return i;
            }
        }
        return 0;
    }
}
