/*
 * Carries one class slot of a monitor between Android components in a Parcel. The protected
 * constructor reads the seven fields in exactly the order writeToParcel writes them, and CREATOR
 * is what Android calls to rebuild the object or make an array of it.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class slot of a monitor: day of week, start hour ("HH:mm"), duration in minutes, maximum
 * players, and the age and level ids it is for.
 */
public class AvailabilityHour implements Parcelable {
    public long id;
    public int dayId;
    public String startHour;
    public int duration;
    public int maxPlayers;
    public int ageId;
    public int levelId;

    public AvailabilityHour() {
    }

    /**
     * Order and types must match writeToParcel field for field; if one side is reordered alone,
     * every later value shifts, e.g. duration would land in dayId.
     */
    protected AvailabilityHour(Parcel in) {
        id = in.readLong();
        dayId = in.readInt();
        startHour = in.readString();
        duration = in.readInt();
        maxPlayers = in.readInt();
        ageId = in.readInt();
        levelId = in.readInt();
    }

    public static final Creator<AvailabilityHour> CREATOR = new Creator<AvailabilityHour>() {
        @Override
        public AvailabilityHour createFromParcel(Parcel in) {
            return new AvailabilityHour(in);
        }

        @Override
        public AvailabilityHour[] newArray(int size) {
            return new AvailabilityHour[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(dayId);
        dest.writeString(startHour);
        dest.writeInt(duration);
        dest.writeInt(maxPlayers);
        dest.writeInt(ageId);
        dest.writeInt(levelId);
    }
}
