/*
 * A country that Sugar can store and that travels in Parcels together with its cities, each one
 * written and read by City's own Parcel code. A null id crosses the Parcel as Long.MIN_VALUE and
 * comes back as null. getDefaultCountry gives a list entry whose id is Category.EMPTY_VALUE.
 */
package com.zalletor.zalletor.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * País, with its flag and its cities
 */
public class Country extends SugarRecord implements Parcelable {
    public String name;
    public String flag;
    public String countryCode;
    public ArrayList<City> cities = new ArrayList<>();

    public Country() {
    }

    protected Country(Parcel in) {
        long id = in.readLong();
        // Long.MIN_VALUE marks a null id, the same marker writeToParcel writes, so an unsaved
        // country keeps a null id after the trip.
        setId(id == Long.MIN_VALUE ? null : id);
        name = in.readString();
        flag = in.readString();
        countryCode = in.readString();
        // Cities are rebuilt one by one through City.CREATOR, in the order writeTypedList wrote
        // them, and this replaces the empty list set at the field.
        cities = in.createTypedArrayList(City.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId() == null ? Long.MIN_VALUE : getId());
        dest.writeString(name);
        dest.writeString(flag);
        dest.writeString(countryCode);
        dest.writeTypedList(cities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    /**
     * Placeholder country with Category.EMPTY_VALUE as its id, named from the given string.
     */
    public static Country getDefaultCountry(Context context, int nameRes) {
        Country country = new Country();
        country.setId(Category.EMPTY_VALUE);
        // Without a context the name stays null; cities stays an empty list either way.
        if (context != null) {
            country.name = context.getResources().getString(nameRes);
        }
        return country;
    }

    public String getName() {
        return name;
    }

    public ArrayList<City> getCities() {
        return cities;
    }
}
