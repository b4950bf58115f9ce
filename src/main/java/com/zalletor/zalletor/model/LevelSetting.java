package com.zalletor.zalletor.model;

import android.content.Context;

import com.zalletor.zalletor.R;

/**
 * A level the user gets notifications for; official is 1 for official competitions only.
 */
public class LevelSetting {
    /**
     * Level of the "all categories" entry.
     */
    public static final int ALL_LEVELS = -999;

    public int level;
    public String name;
    public boolean isSelected;
    public int official;

    public static LevelSetting getDefaultLevel(Context context) {
        LevelSetting levelSetting = new LevelSetting();
        levelSetting.level = ALL_LEVELS;
        levelSetting.name = context != null ? context.getString(R.string.generic_text_all) : "All";
        return levelSetting;
    }
}
