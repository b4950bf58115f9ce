/*
 * A city that Sugar can store and that travels in Parcels, plus factory methods for the spinner's
 * pseudo-entries. In a Parcel, a null id is written as Long.MIN_VALUE and read back as null.
 * equals and hashCode look only at the id, so two entries with the same id match whatever their
 * names, e.g. getCityAll() equals getAllCity(context).
 */
package com.zalletor.zalletor.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.zalletor.zalletor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Provincia/ciudad. Besides the real ones, the spinners use entries with fixed ids: -1 all,
 * 0 nearby, -2 a search radius and -3 the favourites.
 */
public class City extends SugarRecord implements Parcelable {
    public static final long ID_ALL = -1L;
    public static final long ID_NEARBY = 0L;
    public static final long ID_RADIUS = -2L;
    public static final long ID_FAVOURITES = -3L;

    public String name;
    public Country country;
    /**
     * Only the -2 entry carries a radius.
     */
    public Integer radius;

    public City() {
    }

    public City(Long id, String name) {
        setId(id);
        this.name = name;
    }

    protected City(Parcel in) {
        long id = in.readLong();
        // Long.MIN_VALUE is the marker writeToParcel writes for a null id, so an unsaved city
        // comes back with a null id and not that number.
        setId(id == Long.MIN_VALUE ? null : id);
        name = in.readString();
        country = in.readParcelable(Country.class.getClassLoader());
        // readValue pairs with writeValue, so a null radius comes back as null and a set radius as
        // the same Integer value.
        radius = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId() == null ? Long.MIN_VALUE : getId());
        dest.writeString(name);
        dest.writeParcelable(country, flags);
        dest.writeValue(radius);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    private static City withId(long id, Context context, int nameRes, String fallback) {
        // Without a context, the given fallback is used in place of the string resource, e.g.
        // getNearbyCity(null) is named "Nearby".
        return new City(id, context != null ? context.getResources().getString(nameRes) : fallback);
    }

    /**
     * Placeholder city with ID_ALL as its id.
     */
    public static City getDefault(Context context) {
        return withId(ID_ALL, context, R.string.city_text_all, "All");
    }

    public static City getAllCity(Context context) {
        return withId(ID_ALL, context, R.string.city_text_all, "All");
    }

    /**
     * The "all" entry without a name, enough to find it by id.
     */
    public static City getCityAll() {
        return new City(ID_ALL, null);
    }

    public static City getNearbyCity(Context context) {
        return withId(ID_NEARBY, context, R.string.city_text_nearby, "Nearby");
    }

    public static City getFavouritesCity(Context context) {
        return withId(ID_FAVOURITES, context, R.string.drawer_favorites, "Favorites");
    }

    /**
     * The nearby and all entries, nearby first unless allFirst.
     */
    public static List<City> getNearbyAndAllCities(Context context, boolean allFirst) {
        List<City> cities = new ArrayList<>();
        cities.add(getNearbyCity(context));
        // Nearby is already at index 0; adding all at index 0 puts it first and at index 1 after
        // nearby, so allFirst true gives [All, Nearby] and false gives [Nearby, All].
        cities.add(allFirst ? 0 : 1, getAllCity(context));
        return cities;
    }

    public boolean isNearbyOrAll() {
        // The null check comes first because comparing a null Long with a long constant would
        // unbox it and throw.
        return getId() != null && (getId() == ID_NEARBY || getId() == ID_ALL);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        City city = (City) o;
        // A city with a null id equals nothing but itself, which still agrees with hashCode giving
        // 0 for every null id.
        return getId() != null && getId().equals(city.getId());
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }
}
