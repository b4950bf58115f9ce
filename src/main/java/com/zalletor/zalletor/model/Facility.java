/*
 * A facility carried between screens in a Parcel. writeToParcel writes the id first and then the
 * name, and the Parcel constructor reads them back in that same order, so changing one side alone
 * would mix up the values. The other constructor simply sets both fields from its arguments.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Facility of a club; the monitors screen also uses it as an id/label filter.
 */
public class Facility implements Parcelable {
    public long id;
    public String name;

    public Facility(long id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Facility(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Facility> CREATOR = new Parcelable.Creator<Facility>() {
        @Override
        public Facility createFromParcel(Parcel source) {
            return new Facility(source);
        }

        @Override
        public Facility[] newArray(int size) {
            return new Facility[size];
        }
    };
}
