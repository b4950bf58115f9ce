package com.zalletor.zalletor.utils;

import android.content.Context;

/**
 * Name of a category as shown to the user. The server already writes category names in the
 * language the app sends with every request ("lang"), so the name is shown as received.
 */
public class CategoriesUtil {
    private final Context context;

    public CategoriesUtil(Context context) {
        this.context = context;
    }

    public String getInternationalCategory(String name) {
        return name == null ? "" : name;
    }
}
