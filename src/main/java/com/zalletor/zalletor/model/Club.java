/*
 * Padel club that is a Sugar ORM record, a Parcelable and a map ClusterItem whose position comes
 * from lat and lon. The Parcel constructor must read in the same order writeToParcel writes. That
 * order includes the nested facilities, competitions, city and categories, plus a federation that
 * is itself a Club. ComparatorDistance orders clubs by ascending distanceToMe.
 */
package com.zalletor.zalletor.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.zalletor.zalletor.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Información club de padel
 */
public class Club extends SugarRecord implements Parcelable, ClusterItem {
    public String name;
    public String url;
    public String description;
    public String address;
    public Date dob;
    public String email;
    public String phone;
    public int courts;
    public List<Facility> facilities;
    public List<String> gallery;
    public List<Competition> competitions;
    public City city;
    public double lat;
    public double lon;
    public boolean favorite;
    /**
     * Stays -1 until a distance is set, and -1 sorts ahead of any non-negative distance in
     * ComparatorDistance.
     */
    public int distanceToMe = -1;
    public String facebook;
    public String twitter;
    public String web;
    @Ignore
    public int intervalDefault;
    @Ignore
    public int[] intervals = new int[]{};
    public List<Category> categories = new ArrayList<>();
    @Expose
    @SerializedName("uuidBooking")
    public String uuidBooking;
    /**
     * Parent federation, itself a Club; outside code sees only its id, through getFederationId.
     */
    private Club federation;

    public Club() {
    }

    public Club(Parcel parcel) {
        setId(parcel.readLong());
        name = parcel.readString();
        url = parcel.readString();
        description = parcel.readString();
        address = parcel.readString();
        // -1 marks a null dob, matching writeToParcel. A Date whose time is exactly -1 ms
        // therefore also comes back null.
        long dob = parcel.readLong();
        if (dob != -1) {
            this.dob = new Date(dob);
        }
        email = parcel.readString();
        phone = parcel.readString();
        facebook = parcel.readString();
        twitter = parcel.readString();
        web = parcel.readString();
        courts = parcel.readInt();

        // A list written as null by writeTypedList reads back as null here, not as an empty list.
        facilities = parcel.createTypedArrayList(Facility.CREATOR);
        gallery = parcel.createStringArrayList();
        competitions = parcel.createTypedArrayList(Competition.CREATOR);
        city = parcel.readParcelable(City.class.getClassLoader());

        lat = parcel.readDouble();
        lon = parcel.readDouble();
        distanceToMe = parcel.readInt();
        intervalDefault = parcel.readInt();
        // Array length is taken from the parcel, so any written size can be read back
        intervals = parcel.createIntArray();
        categories = parcel.createTypedArrayList(Category.CREATOR);

        // Nested Club, decoded recursively through this same constructor by way of CREATOR.
        federation = parcel.readParcelable(Club.class.getClassLoader());
        uuidBooking = parcel.readString();
    }

    public static Parcelable.Creator<Club> CREATOR = new Parcelable.Creator<Club>() {
        @Override
        public Club createFromParcel(Parcel source) {
            return new Club(source);
        }

        @Override
        public Club[] newArray(int size) {
            return new Club[size];
        }
    };

    /**
     * Placeholder club with Category.EMPTY_VALUE as its id and an "All" name, taken from resources
     * when a Context is given.
     */
    public static Club getDefault(Context context) {
        Club city = new Club();
        city.setId(Category.EMPTY_VALUE);
        if (context != null) {
            city.name = context.getResources().getString(R.string.city_text_all);
        } else {
            city.name = "All";
        }

        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(getId());
        parcel.writeString(name);
        parcel.writeString(url);
        parcel.writeString(description);
        parcel.writeString(address);
        // A null dob becomes -1 so the reader can restore null.
        parcel.writeLong(this.dob == null ? -1 : this.dob.getTime());
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeString(facebook);
        parcel.writeString(twitter);
        parcel.writeString(web);
        parcel.writeInt(courts);

        parcel.writeTypedList(facilities);
        // Replaces a null gallery with an empty list on this object itself, so after parcelling
        // both the original and the copy hold an empty gallery.
        if (gallery == null) {
            gallery = new ArrayList<>();
        }

        parcel.writeStringList(gallery);
        parcel.writeTypedList(competitions);
        parcel.writeParcelable(city, flags);
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
        parcel.writeInt(distanceToMe);
        parcel.writeInt(intervalDefault);
        parcel.writeIntArray(intervals);
        parcel.writeTypedList(categories);
        parcel.writeParcelable(federation, flags);
        parcel.writeString(uuidBooking);
    }

    /**
     * ClusterItem members: the position comes from lat and lon, the title from name and the
     * snippet from description.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(lat, lon);
    }

    /**
     * Null when no federation is set; otherwise the federation's id, which may itself be null.
     */
    public Long getFederationId() {
        return federation == null ? null : federation.getId();
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSnippet() {
        return description;
    }

    /**
     * Sorts ascending by distanceToMe; if either club is null, the pair counts as equal.
     */
    public static class ComparatorDistance implements Comparator<Club> {
        @Override
        public int compare(Club obj1, Club obj2) {
            if (obj1 != null && obj2 != null) {
                Integer num1 = obj1.distanceToMe;
                Integer num2 = obj2.distanceToMe;

                return num1.compareTo(num2);
            } else {
                return 0;
            }
        }
    }
}
