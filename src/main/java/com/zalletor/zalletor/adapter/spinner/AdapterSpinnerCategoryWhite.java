/*
 * Shows Category items in a spinner, each row labelled with its name field, and always passes
 * green mode as false, so rows keep the white layout unless black mode is set.
 */
package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import com.zalletor.zalletor.model.Category;

import java.util.List;

/**
 * Category spinner on white, by category name.
 */
public class AdapterSpinnerCategoryWhite extends AdapterSpinnerTextBase<Category> {

    public AdapterSpinnerCategoryWhite(Context context, List<Category> categories) {
        super(context, categories, false);
    }

    @Override
    String getText(Category item) {
        return item.name;
    }
}
