/*
 * Match record passed between Android components as a Parcel. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, so the two must change together. The two
 * nullable scores travel behind a presence byte, and the status code drives both a color resource
 * and a Spanish display label.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletor.zalletor.R;

public class Appearance implements Parcelable {
    public int id;
    public String schedule;
    public int status;
    public Team localTeam;
    public Team awayTeam;
    public Integer localScore;
    public Integer awayScore;
    public int numComments;
    public int numPhotos;
    public Category category;
    public Competition competition;
    public String group;

    /**
     * Reads id, status, schedule, both teams, the two counters, the scores, category, competition
     * and group, which is the write order of writeToParcel; any mismatch shifts every later read.
     */
    protected Appearance(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        schedule = in.readString();
        localTeam = in.readParcelable(Team.class.getClassLoader());
        awayTeam = in.readParcelable(Team.class.getClassLoader());
        numComments = in.readInt();
        numPhotos = in.readInt();
        // A 0 byte means the score was null when written; otherwise an int follows. A score of 0
        // is written as byte 1 and then int 0, so it stays distinct from null.
        if (in.readByte() == 0) {
            localScore = null;
        } else {
            localScore = in.readInt();
        }
        if (in.readByte() == 0) {
            awayScore = null;
        } else {
            awayScore = in.readInt();
        }
        category = in.readParcelable(Category.class.getClassLoader());
        competition = in.readParcelable(Competition.class.getClassLoader());
        group = in.readString();
    }

    public static final Parcelable.Creator<Appearance> CREATOR = new Parcelable.Creator<Appearance>() {
        @Override
        public Appearance createFromParcel(Parcel in) {
            return new Appearance(in);
        }

        @Override
        public Appearance[] newArray(int size) {
            return new Appearance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeString(schedule);
        dest.writeParcelable(localTeam, flags);
        dest.writeParcelable(awayTeam, flags);
        dest.writeInt(numComments);
        dest.writeInt(numPhotos);
        // Writes a lone 0 byte for null, or a 1 byte followed by the value, which the constructor
        // decodes with the same rule.
        if (localScore == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(localScore);
        }
        if (awayScore == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(awayScore);
        }
        dest.writeParcelable(category, flags);
        dest.writeParcelable(competition, flags);
        dest.writeString(group);
    }

    /**
     * Maps status codes 0 to 4 to color resource ids. Codes 1 and 4 share blue, and any other
     * code, such as -1, gets transparent.
     */
    public int getStatusColor() {
        if (status == 0) {
            return R.color.green;
        } else if (status == 2) {
            return R.color.red;
        } else if (status == 1) {
            return R.color.blue;
        } else if (status == 3) {
            return R.color.gray_dark;
        } else if (status == 4) {
            return R.color.blue;
        } else {
            return R.color.transparent;
        }
    }

    /**
     * Uses the same code mapping as getStatusColor but returns a Spanish label; an unknown code
     * returns an empty string rather than null.
     */
    public String getStatusName() {
        if (status == 0) {
            return "Sin empezar";
        } else if (status == 2) {
            return "Finalizado";
        } else if (status == 1) {
            return "En juego";
        } else if (status == 3) {
            return "Aplazado";
        } else if (status == 4) {
            return "Por confirmar";
        } else {
            return "";
        }
    }
}
