package com.zalletor.zalletor.utils;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

public class MenuTintUtils {

    /** Tints the icon of every item of the menu and of its submenus. */
    public static void tintAllIcons(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                item.setIcon(setTintDrawable(icon, color));
            }
            if (item.hasSubMenu()) {
                tintAllIcons(item.getSubMenu(), color);
            }
        }
    }

    /** A tinted copy of the drawable (null stays null). */
    public static Drawable setTintDrawable(Drawable drawable, int color) {
        if (drawable == null) return null;
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
