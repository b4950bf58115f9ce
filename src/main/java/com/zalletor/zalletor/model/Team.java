/*
 * Holds a team with its captain, players and the user's edit rights. It passes through a Parcel
 * field by field. The Parcel constructor and writeToParcel must keep the same order, including the
 * three booleans sent as ints.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Team (pair or club team) of a competition. editable and captainEditable tell what the user may
 * change.
 */
public class Team implements Parcelable {
    /**
     * Boxed, so a team without an id yet can still be parcelled.
     */
    public Long id;
    public String name;
    public String avatar;
    public long competitionId;
    public User captain;
    public List<Player> players = new ArrayList<>();
    public boolean editable;
    public boolean captainEditable;
    public boolean me;

    public Team() {
    }

    protected Team(Parcel in) {
        // readValue keeps a null id null, and pairs with writeValue in writeToParcel.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        avatar = in.readString();
        competitionId = in.readLong();
        // The captain comes back null if it was written null.
        captain = in.readParcelable(User.class.getClassLoader());
        // Each Player is rebuilt through Player.CREATOR.
        players = in.createTypedArrayList(Player.CREATOR);
        // The three flags are read as 1 or 0 in the order editable, captainEditable, me.
        editable = in.readInt() == 1;
        captainEditable = in.readInt() == 1;
        me = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written through writeValue so that a null id survives the round trip.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeLong(competitionId);
        dest.writeParcelable(captain, flags);
        dest.writeTypedList(players);
        dest.writeInt(editable ? 1 : 0);
        dest.writeInt(captainEditable ? 1 : 0);
        dest.writeInt(me ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel source) {
            return new Team(source);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
