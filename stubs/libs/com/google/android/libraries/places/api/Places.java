// Stand-in for Google Places (com.google.android.libraries.places.api.Places), not the library: the
// served Places versions lack initialize(Context, String); this keeps the key for the app.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static Context sContext;
    private static String sApiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API key must not be empty");
        sContext = context.getApplicationContext();
        sApiKey = apiKey;
    }
}
