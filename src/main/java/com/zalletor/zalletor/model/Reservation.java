package com.zalletor.zalletor.model;

import android.content.Context;

import com.zalletor.zalletor.R;

import java.util.Date;

/**
 * Court booking. courtType is the cover id and wallType the wall id, as in Court. Until
 * cancelDate the booking may still be cancelled.
 */
public class Reservation {
    public long id;
    public Club club;
    public String court;
    public Date startDate;
    public Date endDate;
    public Date cancelDate;
    public Integer courtType;
    public Integer wallType;
    public float price;

    /**
     * Ids outside 1 to 4, or none, give an empty string.
     */
    public static String getCourtType(Integer courtType, Context context) {
        if (courtType == null) return "";
        switch (courtType) {
            case 1: return context.getString(R.string.covered_no_especified);
            case 2: return context.getString(R.string.cover_exterior);
            case 3: return context.getString(R.string.cover_covered);
            case 4: return context.getString(R.string.cover_indoor);
            default: return "";
        }
    }

    /**
     * Ids outside 1 to 3, or none, give an empty string.
     */
    public static String getWallType(Integer wallType, Context context) {
        if (wallType == null) return "";
        switch (wallType) {
            case 1: return context.getString(R.string.court_no_especified);
            case 2: return context.getString(R.string.court_wall);
            case 3: return context.getString(R.string.court_glass);
            default: return "";
        }
    }
}
