/*
 * Carries a teacher's profile between Android components as a Parcelable. It nests a Category,
 * lists of plain strings, Info rows and Club entries. The Parcel constructor and writeToParcel
 * walk the same fields in the same order, so both sides must change together. The nested Info
 * class is parcelled the same way, field by field.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Padel teacher: profile, titles, the ages and levels taught, extra data as key/value rows and
 * the clubs where he teaches. me is set when the monitor is the current user.
 */
public class Monitor implements Parcelable {
    public long id;
    public long playerId;
    public String name;
    public String surname;
    public String url;
    public String phone;
    public String email;
    public boolean me;
    public Category category;
    public List<String> titulations = new ArrayList<>();
    public List<String> ages = new ArrayList<>();
    public List<String> levels = new ArrayList<>();
    public List<Info> info = new ArrayList<>();
    public List<Club> clubs = new ArrayList<>();

    public Monitor() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value into the wrong field.
     */
    protected Monitor(Parcel in) {
        id = in.readLong();
        playerId = in.readLong();
        name = in.readString();
        surname = in.readString();
        url = in.readString();
        phone = in.readString();
        email = in.readString();
        // The boolean travels as an int, where 1 means true and anything else means false.
        me = in.readInt() == 1;
        // The Category is read with its own class loader. A null written by writeParcelable comes
        // back null.
        category = in.readParcelable(Category.class.getClassLoader());
        // These lists are rebuilt from the parcel, replacing the empty lists set at declaration. A
        // list written as null comes back null, not empty.
        titulations = in.createStringArrayList();
        ages = in.createStringArrayList();
        levels = in.createStringArrayList();
        // Each element is rebuilt through its type's CREATOR, so Info and Club must stay
        // Parcelable.
        info = in.createTypedArrayList(Info.CREATOR);
        clubs = in.createTypedArrayList(Club.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(playerId);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(url);
        dest.writeString(phone);
        dest.writeString(email);
        // Written as 1 or 0 to match the int check in the Parcel constructor.
        dest.writeInt(me ? 1 : 0);
        dest.writeParcelable(category, flags);
        dest.writeStringList(titulations);
        dest.writeStringList(ages);
        dest.writeStringList(levels);
        // Each Info writes itself through its own writeToParcel. The Parcel constructor reads the
        // list back with Info.CREATOR.
        dest.writeTypedList(info);
        dest.writeTypedList(clubs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Monitor> CREATOR = new Parcelable.Creator<Monitor>() {
        @Override
        public Monitor createFromParcel(Parcel source) {
            return new Monitor(source);
        }

        @Override
        public Monitor[] newArray(int size) {
            return new Monitor[size];
        }
    };

    /**
     * One row of the monitor's data, e.g. key "Experience", value "10 years".
     */
    public static class Info implements Parcelable {
        public String key;
        public String value;

        public Info() {
        }

        /**
         * Reads key and then value, the same order writeToParcel writes them.
         */
        protected Info(Parcel in) {
            key = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel source) {
                return new Info(source);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };
    }
}
