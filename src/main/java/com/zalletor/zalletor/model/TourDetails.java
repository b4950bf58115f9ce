/*
 * Holds a tour's full page data, its tournaments and the lists used to filter and rank them. It
 * passes through a Parcel field by field. The Parcel constructor and writeToParcel must list the
 * fields in the same order.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A tour with its tournaments, the cities and statuses to filter them, its ranking categories,
 * header image and rules (normative, a url).
 */
public class TourDetails implements Parcelable {
    public long id;
    public String name;
    public String image;
    public String normative;
    public List<Competition> tournaments = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<Status> status = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();

    /**
     * Sets only id and name. The lists stay empty and image and normative stay null until they are
     * filled in.
     */
    public TourDetails(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Read order is id, name, image, normative, then the four lists, exactly as writeToParcel
     * writes them.
     */
    protected TourDetails(Parcel in) {
        id = in.readLong();
        name = in.readString();
        image = in.readString();
        normative = in.readString();
        // Each list is rebuilt through its element type's CREATOR, so Competition, City, Status
        // and Category must all be Parcelable.
        tournaments = in.createTypedArrayList(Competition.CREATOR);
        cities = in.createTypedArrayList(City.CREATOR);
        status = in.createTypedArrayList(Status.CREATOR);
        categories = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(normative);
        // The four lists are written with writeTypedList, which calls each element's own
        // writeToParcel.
        dest.writeTypedList(tournaments);
        dest.writeTypedList(cities);
        dest.writeTypedList(status);
        dest.writeTypedList(categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TourDetails> CREATOR = new Parcelable.Creator<TourDetails>() {
        @Override
        public TourDetails createFromParcel(Parcel source) {
            return new TourDetails(source);
        }

        @Override
        public TourDetails[] newArray(int size) {
            return new TourDetails[size];
        }
    };
}
