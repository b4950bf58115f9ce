/*
 * Matchup between two teams that travels as a Parcel and maps its status code to a color and a
 * Spanish label. The Parcel constructor reads in writeToParcel's order. schedule, scheduleProposal
 * and isAbleToComplaint are not part of the parcel, so a rebuilt Clash has them as null or false.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletor.zalletor.R;

import java.util.Date;

public class Clash implements Parcelable {
    /**
     * Status codes checked by getStatusColor and getStatusName; any other value falls through to
     * their defaults.
     */
    public static final int STATUS_WITHOUT_STARTING = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_POSTPONED = 3;
    public static final int STATUS_RESULT_NOT_CONFIRMED = 4;

    public long id;
    public Team localTeam;
    public Team awayTeam;
    public int numComments;
    public int numPhotos;
    public Category category;
    /**
     * Primitive ints, parcelled directly and with no null state.
     */
    public int localScore;
    public int awayScore;
    public String progress;
    public int status;
    public String group;
    public Club club;
    public Date scheduleProposal;
    public boolean me;
    public boolean isAbleToComplaint = false;
    public Date schedule;

    protected Clash(Parcel in) {
        this.id = in.readLong();
        this.status = in.readInt();
        this.localTeam = in.readParcelable(Team.class.getClassLoader());
        this.awayTeam = in.readParcelable(Team.class.getClassLoader());
        this.numComments = in.readInt();
        this.numPhotos = in.readInt();
        this.localScore = in.readInt();
        this.awayScore = in.readInt();
        this.progress = in.readString();

        // The flag is stored as one byte. Any non-zero byte reads back as true, which matches the
        // 1 or 0 written in writeToParcel.
        this.me = in.readByte() != 0;
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.group = in.readString();
        this.club = in.readParcelable(Club.class.getClassLoader());
    }

    public static final Creator<Clash> CREATOR = new Creator<Clash>() {
        @Override
        public Clash createFromParcel(Parcel in) {
            return new Clash(in);
        }

        @Override
        public Clash[] newArray(int size) {
            return new Clash[size];
        }
    };

    /**
     * Leaves every field at its Java default, with isAbleToComplaint explicitly false.
     */
    public Clash() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeParcelable(localTeam, flags);
        dest.writeParcelable(awayTeam, flags);
        dest.writeInt(numComments);
        dest.writeInt(numPhotos);
        dest.writeInt(localScore);
        dest.writeInt(awayScore);
        dest.writeString(progress);

        dest.writeByte((byte) (me ? 1 : 0));
        dest.writeParcelable(category, flags);
        dest.writeString(group);
        dest.writeParcelable(club, flags);
    }

    /**
     * A finished match shows red and an unstarted one green. Playing and awaiting confirmation
     * both show blue, postponed shows dark gray, and an unknown code gives transparent.
     */
    public int getStatusColor() {
        if (status == STATUS_WITHOUT_STARTING) {
            return R.color.green;
        } else if (status == STATUS_FINISHED) {
            return R.color.red;
        } else if (status == STATUS_PLAYING) {
            return R.color.blue;
        } else if (status == STATUS_POSTPONED) {
            return R.color.gray_dark;
        } else if (status == STATUS_RESULT_NOT_CONFIRMED) {
            return R.color.blue;
        } else {
            return R.color.transparent;
        }
    }

    /**
     * Labels follow the same status checks as getStatusColor; an unknown code yields an empty
     * string.
     */
    public String getStatusName() {
        if (status == STATUS_WITHOUT_STARTING) {
            return "Sin empezar";
        } else if (status == STATUS_FINISHED) {
            return "Finalizado";
        } else if (status == STATUS_PLAYING) {
            return "En juego";
        } else if (status == STATUS_POSTPONED) {
            return "Aplazado";
        } else if (status == STATUS_RESULT_NOT_CONFIRMED) {
            return "Por confirmar";
        } else {
            return "";
        }
    }
}
