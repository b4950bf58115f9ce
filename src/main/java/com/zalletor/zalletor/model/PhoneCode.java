/*
 * Stores a phone prefix as a SugarRecord row and can pass it in a Parcel along with its database
 * id.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

/**
 * Prefijo telefónico del usuario
 */
public class PhoneCode extends SugarRecord implements Parcelable {
    public String name;

    public PhoneCode() {
    }

    protected PhoneCode(Parcel in) {
        // Long.MIN_VALUE stands for "no id", because writeLong cannot carry null. The record then
        // comes back unsaved.
        long id = in.readLong();
        setId(id == Long.MIN_VALUE ? null : id);
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A record with no id is written as the Long.MIN_VALUE marker that the Parcel constructor
        // turns back into null.
        dest.writeLong(getId() == null ? Long.MIN_VALUE : getId());
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhoneCode> CREATOR = new Parcelable.Creator<PhoneCode>() {
        @Override
        public PhoneCode createFromParcel(Parcel source) {
            return new PhoneCode(source);
        }

        @Override
        public PhoneCode[] newArray(int size) {
            return new PhoneCode[size];
        }
    };
}
