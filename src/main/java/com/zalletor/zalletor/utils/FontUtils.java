/*
 * Loads five weights of a bundled font family from assets into static fields and applies them to
 * TextViews by walking a view tree recursively. The fonts are loaded once and then shared by every
 * caller in the process. One overload picks the weight from each view's current typeface and
 * leaves Toolbar children alone. The other applies a chosen Style to every TextView in the tree,
 * Toolbar contents included.
 */
package com.zalletor.zalletor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class FontUtils {

	public enum Style {
		EXTRA_BOLD, BOLD, SEMI_BOLD, REGULAR, LIGHT
	}

	private static Typeface TYPEFACE_OPENSANS_REGULAR;
	private static Typeface TYPEFACE_OPENSANS_BOLD;
	private static Typeface TYPEFACE_OPENSANS_SEMIBOLD;
	private static Typeface TYPEFACE_OPENSANS_EXTRABOLD;
	private static Typeface TYPEFACE_OPENSANS_LIGHT;

	private static void loadFonts(Context context) {
		// Only three of the five fields are checked, but all five are assigned in the same block,
		// so after one full load none of them is null.
		if ( TYPEFACE_OPENSANS_REGULAR == null || TYPEFACE_OPENSANS_SEMIBOLD == null || TYPEFACE_OPENSANS_LIGHT == null) {
			Log.i(FontUtils.class.getSimpleName(), "loading fonts...");
			TYPEFACE_OPENSANS_BOLD = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
			TYPEFACE_OPENSANS_EXTRABOLD = Typeface.createFromAsset(context.getAssets(), "OpenSans-ExtraBold.ttf");
			TYPEFACE_OPENSANS_SEMIBOLD = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
			TYPEFACE_OPENSANS_REGULAR = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
			TYPEFACE_OPENSANS_LIGHT = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
			Log.i(FontUtils.class.getSimpleName(), "fonts loaded successfully");
		}
	}


	public static void setupFonts(View v) {
		if (v != null && v.getContext() != null) {
			loadFonts(v.getContext());

			// Children of a Toolbar are skipped in this overload. The Toolbar itself is not a
			// TextView, so it gets no font either.
			if (v instanceof ViewGroup  && !(v instanceof Toolbar)) {
				for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
					setupFonts(((ViewGroup)v).getChildAt(i));
			}

			if (v instanceof TextView) {
                // A TextView whose typeface reports BOLD gets the regular weight. Every other one,
                // including a view with a null typeface, gets the light weight.
                if (((TextView)v).getTypeface() != null && ((TextView)v).getTypeface().getStyle() == Typeface.BOLD) {
					((TextView) v).setTypeface(TYPEFACE_OPENSANS_REGULAR);
				} else {
					((TextView) v).setTypeface(TYPEFACE_OPENSANS_LIGHT);
				}
			}
		}
	}


	public static void setupFonts(Style style, View v) {
		if (v != null && v.getContext() != null) {
			loadFonts(v.getContext());

			// Unlike the single-argument overload, this one also descends into Toolbars.
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
					setupFonts(style, ((ViewGroup)v).getChildAt(i) );
			}

			if (v instanceof TextView) {
				if (style == Style.EXTRA_BOLD) {
					((TextView) v).setTypeface(TYPEFACE_OPENSANS_EXTRABOLD);
				} else if (style == Style.BOLD) {
                    ((TextView)v).setTypeface(TYPEFACE_OPENSANS_BOLD);
				} else if (style == Style.SEMI_BOLD) {
					((TextView) v).setTypeface(TYPEFACE_OPENSANS_SEMIBOLD);
				} else if (style == Style.REGULAR) {
                    ((TextView)v).setTypeface(TYPEFACE_OPENSANS_REGULAR);
				} else if (style == Style.LIGHT) {
					((TextView) v).setTypeface(TYPEFACE_OPENSANS_LIGHT);
				}
			}
		}
	}

	/**
	 * Only the first view's context is checked here. Each view, including null ones, then goes
	 * through the single-view overload, which skips nulls itself.
	 */
	public static void setupFonts(Style style, View ... views) {
		if (views != null && views.length != 0 && views[0].getContext() != null) {
			for (View v : views) setupFonts(style, v);
		}
	}

}
