package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * One figure of a player's record (e.g. matches played), shown as name and value.
 */
public class Statistic implements Serializable, Parcelable {
    public String name;
    public String value;

    public static final Creator<Statistic> CREATOR = new Creator<Statistic>() {
        @Override
        public Statistic createFromParcel(Parcel in) {
            return (Statistic) in.readSerializable();
        }

        @Override
        public Statistic[] newArray(int size) {
            return new Statistic[size];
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
