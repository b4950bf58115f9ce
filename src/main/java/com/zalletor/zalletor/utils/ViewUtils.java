package com.zalletor.zalletor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zalletor.zalletor.R;

public class ViewUtils {

    /** Height of the advertisement banner, in dp. */
    private static final float BANNER_HEIGHT_DP = 50f;

    /** Orientation of the LinearLayout the divider separates rows in. */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getBannerHeight() {
        return BANNER_HEIGHT_DP;
    }

    /** Screen density (device pixel ratio) as text, e.g. "2" or "2.625". */
    public static String getDprString() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        if (density == (int) density) {
            return String.valueOf((int) density);
        }
        return String.valueOf(density);
    }

    /**
     * A 1 px line: full width between the rows of a VERTICAL list, full height between the
     * columns of a HORIZONTAL one.
     */
    public static View getDivider(Context context, Orientation orientation) {
        View divider = new View(context);
        LinearLayout.LayoutParams params = orientation == Orientation.VERTICAL
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_light));
        return divider;
    }
}
