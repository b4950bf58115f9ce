/*
 * Holds a competition status filter, an id and its name. It passes through a Parcel field by
 * field.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Competition status offered as a filter (ids as in StatusUtil).
 */
public class Status implements Parcelable {
    public int id;
    public String name;

    public Status(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads id and then name, the same order writeToParcel writes them.
     */
    protected Status(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing the order here without changing the Parcel constructor would mix up id and
        // name.
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
