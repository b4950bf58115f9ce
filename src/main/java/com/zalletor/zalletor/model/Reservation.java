/*
 * Holds a court booking and passes it through a Parcel field by field. Nullable dates and court
 * ids use marker or boxed encodings on the way. Two static helpers turn the cover and wall ids
 * into display strings. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.zalletor.zalletor.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalletor.zalletor.R;

import java.util.Date;

/**
 * Court booking. courtType is the cover id and wallType the wall id, as in Court. Until
 * cancelDate the booking may still be cancelled. Parcelable: ActivityReservationDetails takes it as
 * a parcelable extra.
 */
public class Reservation implements Parcelable {
    public long id;
    public Club club;
    public String court;
    public Date startDate;
    public Date endDate;
    public Date cancelDate;
    public Integer courtType;
    public Integer wallType;
    public float price;

    public Reservation() {
    }

    protected Reservation(Parcel in) {
        id = in.readLong();
        club = in.readParcelable(Club.class.getClassLoader());
        court = in.readString();
        // The three dates are read in the order start, end, cancel, matching writeToParcel.
        startDate = readDate(in);
        endDate = readDate(in);
        cancelDate = readDate(in);
        // readValue keeps a null court or wall id null instead of turning it into 0.
        courtType = (Integer) in.readValue(Integer.class.getClassLoader());
        wallType = (Integer) in.readValue(Integer.class.getClassLoader());
        // Price is last on both sides. Adding a field anywhere means changing both methods at the
        // same position.
        price = in.readFloat();
    }

    /**
     * -1 is the marker that writeToParcel writes for a missing date. Any other value is
     * milliseconds since the epoch.
     */
    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time == -1 ? null : new Date(time);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(club, flags);
        dest.writeString(court);
        // A null date is written as -1 so that readDate can give null back.
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeLong(endDate != null ? endDate.getTime() : -1);
        dest.writeLong(cancelDate != null ? cancelDate.getTime() : -1);
        dest.writeValue(courtType);
        dest.writeValue(wallType);
        dest.writeFloat(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Reservation> CREATOR = new Creator<Reservation>() {
        @Override
        public Reservation createFromParcel(Parcel in) {
            return new Reservation(in);
        }

        @Override
        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };

    /**
     * Ids outside 1 to 4, or none, give an empty string.
     */
    public static String getCourtType(Integer courtType, Context context) {
        // A null id gives an empty string before the switch, which would otherwise unbox null and
        // throw.
        if (courtType == null) return "";
        switch (courtType) {
            // For example, id 3 gives the text of R.string.cover_covered.
            case 1: return context.getString(R.string.covered_no_especified);
            case 2: return context.getString(R.string.cover_exterior);
            case 3: return context.getString(R.string.cover_covered);
            case 4: return context.getString(R.string.cover_indoor);
            default: return "";
        }
    }

    /**
     * Ids outside 1 to 3, or none, give an empty string.
     */
    public static String getWallType(Integer wallType, Context context) {
        // A null id returns early for the same reason as in getCourtType.
        if (wallType == null) return "";
        switch (wallType) {
            case 1: return context.getString(R.string.court_no_especified);
            case 2: return context.getString(R.string.court_wall);
            case 3: return context.getString(R.string.court_glass);
            default: return "";
        }
    }
}
