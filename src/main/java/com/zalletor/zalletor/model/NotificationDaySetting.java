/*
 * Turns a day's hour toggles into the list of chosen hours, and back into selected pairs for an
 * adapter. It crosses a Parcel by Java serialization, so only the weekday index and the list of
 * hour strings travel.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

import android.content.Context;
import android.util.Pair;

import com.zalletor.zalletor.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Hours of one weekday (index into R.array.dias_semana) at which the user wants notifications,
 * e.g. "10:00".
 */
public class NotificationDaySetting implements Serializable, Parcelable {
    /**
     * Position in R.array.dias_semana. getDayForAdapter needs it to lie within that array.
     */
    public int weekdayIndex;
    /**
     * Holds only the hours that were switched on. Unselected hours are not stored at all.
     */
    public List<String> notificationDaySchedulesSettings = new ArrayList<>();

    /**
     * Keeps only the selected hours of the day.
     */
    public NotificationDaySetting(int weekdayIndex, List<Pair<String, Boolean>> hours) {
        this.weekdayIndex = weekdayIndex;
        // A null list of hours leaves the day with no hours.
        if (hours != null) {
            for (Pair<String, Boolean> hour : hours) {
                // Boolean.TRUE.equals treats a null flag as unselected. For example, [("10:00",
                // true), ("11:00", false), ("12:00", null)] keeps just ["10:00"].
                if (Boolean.TRUE.equals(hour.second)) notificationDaySchedulesSettings.add(hour.first);
            }
        }
    }

    /**
     * The day's name with its hours, each marked selected.
     */
    public Pair<String, LinkedList<Pair<String, Boolean>>> getDayForAdapter(Context context) {
        // An index outside this array throws ArrayIndexOutOfBoundsException when the day name is
        // looked up below.
        String[] days = context.getResources().getStringArray(R.array.dias_semana);
        LinkedList<Pair<String, Boolean>> hours = new LinkedList<>();
        for (String hour : notificationDaySchedulesSettings) {
            // Every stored hour is marked true, because unselected hours were dropped in the
            // constructor.
            hours.add(new Pair<>(hour, true));
        }
        return new Pair<>(days[weekdayIndex], hours);
    }

    public static final Creator<NotificationDaySetting> CREATOR = new Creator<NotificationDaySetting>() {
        @Override
        public NotificationDaySetting createFromParcel(Parcel in) {
            // Reads back the whole object that writeToParcel serialized.
            return (NotificationDaySetting) in.readSerializable();
        }

        @Override
        public NotificationDaySetting[] newArray(int size) {
            return new NotificationDaySetting[size];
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
