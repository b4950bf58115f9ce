/*
 * Stores a nationality as a SugarRecord row and can pass it in a Parcel along with its database
 * id.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

/**
 * Nacionalidad del usuario
 */
public class Nationality extends SugarRecord implements Parcelable {
    public String name;

    public Nationality() {
    }

    protected Nationality(Parcel in) {
        // Long.MIN_VALUE marks "no id", because writeLong cannot carry null. An unsaved record
        // therefore comes back with a null id, as if still unsaved.
        long id = in.readLong();
        setId(id == Long.MIN_VALUE ? null : id);
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An unsaved record has no id, so the Long.MIN_VALUE marker is written in its place.
        dest.writeLong(getId() == null ? Long.MIN_VALUE : getId());
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Nationality> CREATOR = new Parcelable.Creator<Nationality>() {
        @Override
        public Nationality createFromParcel(Parcel source) {
            return new Nationality(source);
        }

        @Override
        public Nationality[] newArray(int size) {
            return new Nationality[size];
        }
    };

    public String getName() {
        return name;
    }
}
