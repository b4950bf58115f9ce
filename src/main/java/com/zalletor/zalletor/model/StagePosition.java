/*
 * Wraps a bracket stage index and passes it through a Parcel by Java serialization.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Index of the bracket stage to open.
 */
public class StagePosition implements Serializable, Parcelable {
    /**
     * Index of the stage to open. Nothing here checks that it lies within a bracket.
     */
    public int stage;

    public static final Creator<StagePosition> CREATOR = new Creator<StagePosition>() {
        @Override
        public StagePosition createFromParcel(Parcel in) {
            // Reads back the whole serialized object written by writeToParcel.
            return (StagePosition) in.readSerializable();
        }

        @Override
        public StagePosition[] newArray(int size) {
            return new StagePosition[size];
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
