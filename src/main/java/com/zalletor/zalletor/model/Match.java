/*
 * Holds one match, passed between Android components as a Parcelable. Set scores and the clash
 * index are nullable Integers. On parceling, absent values and a missing schedule are encoded as
 * -1 and turned back into null when read, while a null r1 or r2 is written as 0. getStatusColor
 * and getStatusName map the status code, and hasResult decides whether any outcome exists. Fields
 * outside writeToParcel, such as round, group, phase, currentSet, courtIdx, time and timeType,
 * return to their initial values after unparceling.
 */
package com.zalletor.zalletor.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalletor.zalletor.R;

import java.util.Date;

public class Match implements Parcelable {

    /**
     * Codes for status; PLAYING and RESULT_NOT_CONFIRMED share the blue color in getStatusColor.
     */
    public static final int STATUS_WITHOUT_STARTING = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_POSTPONED = 3;
    public static final int STATUS_RESULT_NOT_CONFIRMED = 4;
    public long id;
    public int status;
    public String round;
    public String group;
    public String phase;
    public Date schedule;
    /**
     * Start at 0 and are written as 0 when null, so a null here never survives a Parcel round
     * trip.
     */
    public Integer r1 = 0;
    public Integer r2 = 0;
    /**
     * Null means no score for that set; writeToParcel stores null as -1, and the Parcel
     * constructor turns -1 back into null.
     */
    public Integer team1Set1;
    public Integer team1Set2;
    public Integer team1Set3;
    public Integer team2Set1;
    public Integer team2Set2;
    public Integer team2Set3;

    public int currentSet;

    public Integer clashMatchIndex;
    public int team1Presented, team2Presented, by_teams;

    /**
     * -1 is the starting value; this field is not parceled, so an unparceled match always has -1
     * here.
     */
    public int courtIdx = -1;
    public int stageIdx;
    public int time;
    public boolean validate;
    public boolean edit;
    public int numPhotos, numComments;
    public String timeType;
    public String place;
    public String latitude;
    public String longitude;
    public String scheduleRange;
    public String message;
    public Category category;
    public Team team1;
    public Team team2;
    public Club club;
    public long playerEditing;
    public Date updatedAt;
    public Integer customCourt;
    public boolean validated;
    public boolean isAbleToComplaint = false;

    /**
     * Codes held in team1Presented and team2Presented; hasResult counts WO as a result but not
     * BYE.
     */
    public static final int TEAM_PRESENTED_UNKNOWN_DIMENSION = 0;
    public static final int TEAM_PRESENTED_PRESENTED = 1;
    public static final int TEAM_PRESENTED_WO = 2;
    public static final int TEAM_PRESENTED_BYE = 3;

    /**
     * Reads in writeToParcel's order and maps each -1 back to null. A real score of -1 would
     * therefore come back as null. Example: team1Set2 null is written as -1, read as -1, and left
     * null.
     */
    public Match(Parcel in) {
        id = in.readLong();
        status = in.readInt();
        stageIdx = in.readInt();
        // A schedule of -1 stands for no date, so schedule stays null.
        long date = in.readLong();
        if (date != -1)
            schedule = new Date(date);

        this.r1 = in.readInt();
        this.r2 = in.readInt();

        int t = in.readInt();
        if (t != -1) this.team1Set1 = t;
        t = in.readInt();
        if (t != -1) this.team1Set2 = t;
        t = in.readInt();
        if (t != -1) this.team1Set3 = t;

        t = in.readInt();
        if (t != -1) this.team2Set1 = t;
        t = in.readInt();
        if (t != -1) this.team2Set2 = t;
        t = in.readInt();
        if (t != -1) this.team2Set3 = t;

        t = in.readInt();
        if (t != -1) this.clashMatchIndex = t;

        team1Presented = in.readInt();
        team2Presented = in.readInt();

        this.by_teams = in.readInt();
        place = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        // Nested objects are read with their own class loaders, in the same order as the
        // writeParcelable calls.
        category = in.readParcelable(Category.class.getClassLoader());
        team1 = in.readParcelable(Team.class.getClassLoader());
        team2 = in.readParcelable(Team.class.getClassLoader());
        club = in.readParcelable(Club.class.getClassLoader());

    }

    /**
     * Empty constructor for building matches outside of parceling.
     */
    public Match() {

    }


    /**
     * Unknown status values return the transparent color.
     */
    public int getStatusColor() {
        if (status == STATUS_WITHOUT_STARTING)
            return R.color.green;
        else if (status == STATUS_FINISHED)
            return R.color.red;
        else if (status == STATUS_PLAYING)
            return R.color.blue;
        else if (status == STATUS_POSTPONED)
            return R.color.gray_dark;
        else if (status == STATUS_RESULT_NOT_CONFIRMED)
            return R.color.blue;
        return R.color.transparent;
    }

    /**
     * Returns fixed Spanish literals, not string resources; an unknown status gives "".
     */
    public String getStatusName(Context context) {
        if (status == STATUS_WITHOUT_STARTING)
            return "Sin empezar";
        else if (status == STATUS_FINISHED)
            return "Finalizado";
        else if (status == STATUS_PLAYING)
            return "En juego";
        else if (status == STATUS_POSTPONED)
            return "Aplazado";
        else if (status == STATUS_RESULT_NOT_CONFIRMED)
            return "Por confirmar";
        return "";
    }

    public boolean hasClub() {
        return club != null;
    }

    /**
     * All three values must be non-null; empty strings still count as present.
     */
    public boolean hasLocation() {
        return place != null && latitude != null && longitude != null;
    }

    /**
     * A match counts as valid when at least one team is set.
     */
    public boolean isValid() {
        return team1 != null || team2 != null;
    }

    public static Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel source) {
            return new Match(source);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    /**
     * Same unit formatting as League.getTime: time 2 and "m" gives "2 " plus the plural minute
     * string, and a null or unknown unit gives "".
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

    /**
     * Get if match has result
     *
     * @return boolean has result
     */
    public boolean hasResult() {

        // A walkover on either side counts as a result even with no sets. For example,
        // team1Presented = 2 with every set null returns true, while a BYE with no set scores
        // returns false.
        return this.team1Presented == Match.TEAM_PRESENTED_WO ||
                this.team2Presented == Match.TEAM_PRESENTED_WO ||
                this.team1Set1 != null || this.team2Set1 != null ||
                this.team1Set2 != null || this.team2Set2 != null ||
                this.team1Set3 != null || this.team2Set3 != null;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor read by read.
        dest.writeLong(this.id);
        dest.writeInt(this.status);
        dest.writeInt(this.stageIdx);
        // -1 marks a missing schedule.
        dest.writeLong(this.schedule == null ? -1 : this.schedule.getTime());

        dest.writeInt(this.r1 != null ? this.r1 : 0);
        dest.writeInt(this.r2 != null ? this.r2 : 0);

        dest.writeInt(this.team1Set1 != null ? this.team1Set1 : -1);
        dest.writeInt(this.team1Set2 != null ? this.team1Set2 : -1);
        dest.writeInt(this.team1Set3 != null ? this.team1Set3 : -1);

        dest.writeInt(this.team2Set1 != null ? this.team2Set1 : -1);
        dest.writeInt(this.team2Set2 != null ? this.team2Set2 : -1);
        dest.writeInt(this.team2Set3 != null ? this.team2Set3 : -1);

        // -1 marks no clash index, which is the same sentinel the constructor checks.
        dest.writeInt(this.clashMatchIndex != null ? this.clashMatchIndex : -1);

        dest.writeInt(this.team1Presented);
        dest.writeInt(this.team2Presented);
        dest.writeInt(this.by_teams);
        dest.writeString(this.place);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.team1, flags);
        dest.writeParcelable(this.team2, flags);
        dest.writeParcelable(this.club, flags);

    }
}
