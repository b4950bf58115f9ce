package com.zalletor.zalletor.api.transformer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them: "yyyy-MM-dd HH:mm:ss", ISO 8601 with or without zone, a bare
 * "yyyy-MM-dd", or a number of seconds (milliseconds when it is that large) since the epoch.
 * Times without zone are local. null, "" or an unknown form give null.
 */
public class DateJSONParser implements JsonDeserializer<Date> {

    private static final String[] FORMATS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd"
    };

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            long time = primitive.getAsLong();
            // Below 10^11 it can only be seconds (that many ms is 1973).
            return new Date(time < 100000000000L ? time * 1000 : time);
        }
        String text = primitive.getAsString().trim();
        if (text.isEmpty()) {
            return null;
        }
        for (String format : FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            sdf.setLenient(false);
            try {
                return sdf.parse(text);
            } catch (ParseException ignored) {
                // next format
            }
        }
        return null;
    }
}
