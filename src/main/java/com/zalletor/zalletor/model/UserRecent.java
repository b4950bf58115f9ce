package com.zalletor.zalletor.model;

import android.os.Parcel;

import java.util.Date;

/**
 * A user picked lately (e.g. as partner), stored as a copy of the user with the time of its last
 * use. It keeps the user's id, so picking the same user again replaces its row.
 */
public class UserRecent extends User {
    public Date dateLastUse;

    public UserRecent() {
    }

    public UserRecent(User user) {
        this(copy(user));
        dateLastUse = new Date();
    }

    private UserRecent(Parcel parcel) {
        super(parcel);
        parcel.recycle();
    }

    private static Parcel copy(User user) {
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }
}
