package com.zalletor.zalletor.model;

import android.content.Context;

import com.zalletor.zalletor.R;

import java.util.Date;

/**
 * The user's inscription in a tournament, league or pull. time and timeType ("m", "h", "d") give
 * how long is left.
 */
public class Inscription {
    private Long id;
    public Competition competition;
    public long competition_category_id;
    public Category category;
    public Club club;
    public User partner;
    public Team team;
    public Tour tour;
    public String result;
    public Date startDate;
    public int status;
    public int maxPlayers;
    public int time;
    public String timeType;
    public int payed;
    public int ableToPay;
    public int payment_mode_selected;

    public Long getId() {
        return id;
    }

    public boolean isOpen() {
        return status == StatusUtil.OPEN;
    }

    public boolean isPayed() {
        return payed == 1;
    }

    public boolean isAbleToPay() {
        return ableToPay == 1;
    }

    /**
     * Unit of time in the user's language, singular only when time is 1. An unknown or null unit
     * gives "".
     */
    public String getTimeType(Context context) {
        if (timeType == null) return "";
        boolean one = time == 1;
        if (timeType.equalsIgnoreCase("m")) {
            return context.getString(one ? R.string.datesince_minute : R.string.datesince_minutes);
        } else if (timeType.equalsIgnoreCase("h")) {
            return context.getString(one ? R.string.datesince_hour : R.string.datesince_hours);
        } else if (timeType.equalsIgnoreCase("d")) {
            return context.getString(one ? R.string.datesince_day : R.string.datesince_days);
        }
        return "";
    }
}
