/*
 * Holds one notification level and builds the "all categories" entry, which uses ALL_LEVELS as its
 * level. It crosses a Parcel through Java serialization, so every field travels inside that one
 * serialized object and needs no per-field parcel code.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

import android.content.Context;

import com.zalletor.zalletor.R;

/**
 * A level the user gets notifications for; official is 1 for official competitions only.
 */
public class LevelSetting implements Serializable, Parcelable {
    /**
     * Level of the "all categories" entry.
     */
    public static final int ALL_LEVELS = -999;

    /**
     * Either a real level or ALL_LEVELS for the catch-all entry.
     */
    public int level;
    public String name;
    public boolean isSelected;
    public int official;

    public static LevelSetting getDefaultLevel(Context context) {
        LevelSetting levelSetting = new LevelSetting();
        levelSetting.level = ALL_LEVELS;
        // With no Context there is no string resource to read, so the name falls back to the
        // literal "All". isSelected stays false and official stays 0.
        levelSetting.name = context != null ? context.getString(R.string.generic_text_all) : "All";
        return levelSetting;
    }

    public static final Creator<LevelSetting> CREATOR = new Creator<LevelSetting>() {
        @Override
        public LevelSetting createFromParcel(Parcel in) {
            // Reads the single serialized object that writeToParcel wrote. The cast throws if the
            // parcel holds any other type.
            return (LevelSetting) in.readSerializable();
        }

        @Override
        public LevelSetting[] newArray(int size) {
            return new LevelSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written whole as its serialized form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
