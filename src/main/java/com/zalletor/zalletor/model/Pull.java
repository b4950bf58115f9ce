/*
 * Holds a pull that is passed as a Parcelable and shown on a map through the clustering library's
 * ClusterItem. getPosition takes the club's coordinates, getTitle takes the name and getSnippet
 * takes the description. Parceling uses -1 sentinels for the dates and the price.
 * ComparatorDistance orders pulls by distanceToMe.
 */
package com.zalletor.zalletor.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.utils.IStatus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Pull implements Parcelable, ClusterItem, IStatus {

    /**
     * The starting status of -1 matches neither code, so getStatusColor gives transparent and
     * getStatusLabel gives "" until a status is set.
     */
    public static final int STATUS_CLOSE = 2;
    public static final int STATUS_OPEN = 1;

    public long id;
    public int status = -1;
    public String name;
    public String description;
    public Date startDate;
    public Date closeDate;
    public Club club;
    public int inscribedPlayers;
    /**
     * Not parceled, so an unparceled pull has this empty list; monitor, time, timeType, maxPlayers
     * and ignoreLevel are also not parceled.
     */
    public List<String> gallery = new ArrayList<>();
    public User monitor;
    public Category category;
    public Float price;
    /**
     * -1 is the starting value; it is parceled as-is, with no null mapping.
     */
    public float distanceToMe = -1;
    public int time;
    public String timeType;
    public int maxPlayers;
    public boolean ignoreLevel;
    public boolean enrolled;

    public Pull() {
    }

    /**
     * Reads in writeToParcel's order; each -1 date stays null.
     */
    public Pull(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.status = in.readInt();
        this.club = in.readParcelable(Club.class.getClassLoader());
        this.inscribedPlayers = in.readInt();

        long date = in.readLong();
        if (date != -1)
            this.startDate = new Date(date);

        date = in.readLong();
        if (date != -1)
            this.closeDate = new Date(date);

        this.category = in.readParcelable(Category.class.getClassLoader());

        // -1 stands for no price, so a real price of -1 would come back as null.
        float fDate = in.readFloat();
        if (fDate != -1)
            this.price = fDate;

        this.distanceToMe = in.readFloat();
        // Only 1 becomes true.
        this.enrolled = in.readInt() == 1;
    }

    /**
     * The map clustering library uses this as the marker title.
     */
    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSnippet() {
        return description;
    }


    /**
     * Unknown status values return transparent.
     */
    public int getStatusColor() {
        if (status == STATUS_CLOSE)
            return R.color.red;
        else if (status == STATUS_OPEN)
            return R.color.green;
        return R.color.transparent;
    }

    public String getStatusLabel() {
        if (status == STATUS_CLOSE)
            return "Finalizado";
        else if (status == STATUS_OPEN)
            return "Abierto";

        return "";
    }

    /**
     * Same formatting as League.getTime; a null or unknown unit gives "".
     */
    public String getTime(Context context) {
        if (this.timeType == null) return "";
        String since = "";
        if (this.timeType.equalsIgnoreCase("m")) {
            since = time == 1 ? time + " " + context.getString(R.string.datesince_minute) : time + " " + context.getString(R.string.datesince_minutes);
        } else if (this.timeType.equalsIgnoreCase("h")) {
            since = time == 1 ? time + " " + context.getString(R.string.datesince_hour) : time + " " + context.getString(R.string.datesince_hours);
        } else if (this.timeType.equalsIgnoreCase("d")) {
            since = time == 1 ? time + " " + context.getString(R.string.datesince_day) : time + " " + context.getString(R.string.datesince_days);
        }
        return since;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.status);
        dest.writeParcelable(this.club, flags);
        dest.writeInt(this.inscribedPlayers);
        dest.writeLong(this.startDate == null ? -1 : this.startDate.getTime());
        dest.writeLong(this.closeDate == null ? -1 : this.closeDate.getTime());
        dest.writeParcelable(this.category, flags);
        // A null price is written as -1.
        dest.writeFloat(this.price == null ? -1 : this.price);
        dest.writeFloat(this.distanceToMe);
        dest.writeInt(this.enrolled ? 1 : 0);
    }

    public static final Parcelable.Creator<Pull> CREATOR = new Parcelable.Creator<Pull>() {
        public Pull createFromParcel(Parcel in) {
            return new Pull(in);
        }

        public Pull[] newArray(int size) {
            return new Pull[size];
        }
    };

    /**
     * Sorts by distanceToMe, lowest first, using Float.compareTo. The -1 value for an unknown
     * distance sorts before every real distance; for example, 5.0, -1 and 2.0 order as -1, 2.0,
     * 5.0.
     */
    public static class ComparatorDistance implements Comparator<Pull> {

        public int compare(Pull i1, Pull i2) {
            return Float.valueOf(i1.distanceToMe).compareTo(i2.distanceToMe);
        }

    }

    /**
     * Returns null when no club is set; otherwise it builds a new LatLng from the club's lat and
     * lon on each call.
     */
    @Override
    public LatLng getPosition() {
        return this.club != null ? new LatLng(this.club.lat, this.club.lon) : null;
    }
}
