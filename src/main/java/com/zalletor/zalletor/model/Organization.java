/*
 * Holds an organizer and its ranking categories. It passes between components as a Parcelable and
 * is compared by id.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Organizer of competitions, listed in the drawer, with its ranking categories.
 */
public class Organization implements Parcelable {
    /**
     * Boxed, so an organization can exist with no id. The parcel code and equals both handle that
     * case.
     */
    private Long id;
    public String name;
    public List<Category> categories = new ArrayList<>();

    public Organization() {
    }

    protected Organization(Parcel in) {
        // readValue carries the boxed Long, null included. It pairs with the writeValue call in
        // writeToParcel.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        // Each Category is rebuilt through its CREATOR, in the order writeTypedList wrote them.
        categories = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeTypedList(categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Organization> CREATOR = new Parcelable.Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel source) {
            return new Organization(source);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Organizations are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Organization)) return false;
        // A null id never equals anything but the same instance. Two unsaved organizations with
        // equal names are therefore different.
        return id != null && id.equals(((Organization) o).id);
    }

    @Override
    public int hashCode() {
        // Uses the same id that equals compares, with 0 for no id, so equal objects hash alike.
        return id != null ? id.hashCode() : 0;
    }
}
