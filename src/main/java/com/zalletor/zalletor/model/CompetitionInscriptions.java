/*
 * A price table with a title and rows that travels between screens in a Parcel. The only
 * constructor declared reads from a Parcel, so within this code an instance is built by CREATOR,
 * with fields set only there and read through the getters.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One table of inscription prices (e.g. one per category), shown as a tab titled title.
 */
public class CompetitionInscriptions implements Parcelable {
    private String title;
    private List<CompetitionInscriptionsInfo> rows;

    protected CompetitionInscriptions(Parcel in) {
        title = in.readString();
        // The rows' CREATOR reads back what writeTypedList wrote, in the same order; a null list
        // comes back as null.
        rows = in.createTypedArrayList(CompetitionInscriptionsInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(rows);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompetitionInscriptions> CREATOR = new Creator<CompetitionInscriptions>() {
        @Override
        public CompetitionInscriptions createFromParcel(Parcel in) {
            return new CompetitionInscriptions(in);
        }

        @Override
        public CompetitionInscriptions[] newArray(int size) {
            return new CompetitionInscriptions[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public List<CompetitionInscriptionsInfo> getRows() {
        return rows;
    }
}
