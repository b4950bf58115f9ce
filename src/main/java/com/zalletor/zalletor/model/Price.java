package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Price of a category inscription with its currency symbol.
 */
public class Price implements Parcelable {
    public double amount;
    public String symbol;

    public Price() {
    }

    protected Price(Parcel in) {
        amount = in.readDouble();
        symbol = in.readString();
    }

    /**
     * Amount with two decimals in the default locale, followed by the symbol when there is one,
     * e.g. "12.50 €".
     */
    public String formatted() {
        String text = String.format(Locale.getDefault(), "%.2f", amount);
        return symbol != null ? text + " " + symbol : text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(symbol);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
