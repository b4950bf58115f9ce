/*
 * Wraps a team member's User together with the member's own id, and passes them as a Parcelable.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Member of a team, wrapping its user.
 */
public class Player implements Parcelable {
    public long id;
    public User player;

    public Player() {
    }

    protected Player(Parcel in) {
        id = in.readLong();
        // Reads the nested User with User's class loader. The user comes back null if it was
        // written null.
        player = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order, id then user, that the Parcel constructor reads.
        dest.writeLong(id);
        dest.writeParcelable(player, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel source) {
            return new Player(source);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };
}
