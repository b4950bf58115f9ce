/*
 * Holds a tour's id, name and logo url, and passes them through a Parcel field by field.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Circuit of tournaments, with its logo at url.
 */
public class Tour implements Parcelable {
    public long id;
    public String name;
    public String url;

    public Tour() {
    }

    /**
     * Reads id, name and url in the order writeToParcel writes them.
     */
    protected Tour(Parcel in) {
        id = in.readLong();
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must go at the same position here and in the Parcel constructor.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Tour> CREATOR = new Parcelable.Creator<Tour>() {
        @Override
        public Tour createFromParcel(Parcel source) {
            return new Tour(source);
        }

        @Override
        public Tour[] newArray(int size) {
            return new Tour[size];
        }
    };
}
