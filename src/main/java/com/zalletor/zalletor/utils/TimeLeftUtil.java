package com.zalletor.zalletor.utils;

import android.content.Context;

import com.zalletor.zalletor.R;

/**
 * Puts the Spanish time units that the models write ("3 días", "1 hora", "minutos") into the
 * language of the app.
 */
public class TimeLeftUtil {
    private final Context context;

    public TimeLeftUtil(Context context) {
        this.context = context;
    }

    /** "2 horas" gives "2 " + the translated unit; text with an unknown unit comes back as given. */
    public String getInternational(String time) {
        if (time == null) return "";
        String trimmed = time.trim();
        int space = trimmed.indexOf(' ');
        if (space < 0) return getInternationalMeasure(trimmed);
        return trimmed.substring(0, space) + " " + getInternationalMeasure(trimmed.substring(space + 1).trim());
    }

    /** The translated unit ("horas" gives the hours text); an unknown unit comes back as given. */
    public String getInternationalMeasure(String measure) {
        if (measure == null) return "";
        switch (measure.toLowerCase()) {
            case "minuto":
                return context.getString(R.string.datesince_minute);
            case "minutos":
                return context.getString(R.string.datesince_minutes);
            case "hora":
                return context.getString(R.string.datesince_hour);
            case "horas":
                return context.getString(R.string.datesince_hours);
            case "dia":
            case "día":
                return context.getString(R.string.datesince_day);
            case "dias":
            case "días":
                return context.getString(R.string.datesince_days);
            default:
                return measure;
        }
    }
}
