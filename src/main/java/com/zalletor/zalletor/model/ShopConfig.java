package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the shop offers to filter by (brands, categories, expirations) and its header image.
 */
public class ShopConfig implements Serializable, Parcelable {
    public String headerImage;
    public List<Brand> brands = new ArrayList<>();
    public List<ShopCategory> categories = new ArrayList<>();
    public List<Expiration> expirations = new ArrayList<>();

    /**
     * An expiration filter; its id is text ("-1" means all).
     */
    public static class Expiration implements Serializable {
        public String id;
        public String name;
    }

    public static final Creator<ShopConfig> CREATOR = new Creator<ShopConfig>() {
        @Override
        public ShopConfig createFromParcel(Parcel in) {
            return (ShopConfig) in.readSerializable();
        }

        @Override
        public ShopConfig[] newArray(int size) {
            return new ShopConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written whole as its serialized form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
