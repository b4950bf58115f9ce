/*
 * Shows Brand items in a spinner, each row labelled with the brand's name field through the shared
 * text adapter.
 */
package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import com.zalletor.zalletor.model.Brand;

import java.util.List;

/**
 * Spinner of shop brands, by name.
 */
public class AdapterSpinnerBrand extends AdapterSpinnerTextBase<Brand> {

    public AdapterSpinnerBrand(Context context, List<Brand> brands, boolean viewInGreen) {
        super(context, brands, viewInGreen);
    }

    @Override
    String getText(Brand item) {
        // Only non-null items get here, because the base class shows a null item as empty text.
        return item.name;
    }
}
