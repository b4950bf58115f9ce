/*
 * Parcelable pairing a date string with its CompetitionInscriptionsInfoPrices. The only
 * constructor reads from a Parcel, date first and then the nested prices, which is the order
 * writeToParcel writes. The getters return the fields as stored.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompetitionInscriptionsInfo implements Parcelable {
    private String date;
    private CompetitionInscriptionsInfoPrices prices;

    public String getDate() {
        return date;
    }

    public CompetitionInscriptionsInfoPrices getPrices() {
        return prices;
    }

    protected CompetitionInscriptionsInfo(Parcel in) {
        date = in.readString();
        // Prices may be null if null was written, because readParcelable returns null for a null
        // entry.
        prices = in.readParcelable(CompetitionInscriptionsInfoPrices.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeParcelable(prices, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompetitionInscriptionsInfo> CREATOR = new Creator<CompetitionInscriptionsInfo>() {
        @Override
        public CompetitionInscriptionsInfo createFromParcel(Parcel in) {
            return new CompetitionInscriptionsInfo(in);
        }

        @Override
        public CompetitionInscriptionsInfo[] newArray(int size) {
            return new CompetitionInscriptionsInfo[size];
        }
    };
}
