/*
 * Stores a town as a SugarRecord row and can pass it in a Parcel along with its database id.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

/**
 * Municipio del usuario
 */
public class Town extends SugarRecord implements Parcelable {
    public String name;

    public Town() {
    }

    protected Town(Parcel in) {
        // Long.MIN_VALUE is the marker for "no id", because writeLong cannot carry null. The
        // record then comes back unsaved.
        long id = in.readLong();
        setId(id == Long.MIN_VALUE ? null : id);
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An unsaved town is written with the Long.MIN_VALUE marker that the Parcel constructor
        // maps back to null.
        dest.writeLong(getId() == null ? Long.MIN_VALUE : getId());
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Town> CREATOR = new Parcelable.Creator<Town>() {
        @Override
        public Town createFromParcel(Parcel source) {
            return new Town(source);
        }

        @Override
        public Town[] newArray(int size) {
            return new Town[size];
        }
    };
}
