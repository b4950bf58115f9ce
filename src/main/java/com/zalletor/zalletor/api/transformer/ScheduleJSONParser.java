/*
 * Turns one JSON object into a Schedule. The three integer fields are read through getInt. Each
 * object in the days array is then passed twice to a single DateJSONParser, once for its start and
 * once for its end. Anything that is not a JSON object gives null rather than an empty Schedule.
 */
package com.zalletor.zalletor.api.transformer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zalletor.zalletor.model.Schedule;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Schedule parser: interval, max_availability_blocks, penultimate_blocks and days, each day with
 * its start_date and end_date. Missing numbers stay 0; a day lacking either date is skipped.
 */
public class ScheduleJSONParser implements JsonDeserializer<Schedule> {

    @Override
    public Schedule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        Schedule schedule = new Schedule();
        schedule.interval = getInt(object, "interval");
        schedule.maxAvailabilityBlocks = getInt(object, "max_availability_blocks");
        schedule.penultimateBlocks = getInt(object, "penultimate_blocks");

        // A missing or non-array days value adds no Day, so schedule.days keeps whatever the
        // Schedule constructor put there.
        JsonElement days = object.get("days");
        if (days != null && days.isJsonArray()) {
            // One parser instance serves every day; its deserialize is called directly rather than
            // through context.
            DateJSONParser dateParser = new DateJSONParser();
            for (JsonElement day : (JsonArray) days) {
                // Entries that are numbers, strings or JSON null are passed over instead of
                // failing the whole schedule.
                if (!day.isJsonObject()) continue;
                Date start = dateParser.deserialize(day.getAsJsonObject().get("start_date"), Date.class, context);
                Date end = dateParser.deserialize(day.getAsJsonObject().get("end_date"), Date.class, context);
                if (start != null && end != null) {
                    schedule.days.add(new Schedule.Day(start, end));
                }
            }
        }
        return schedule;
    }

    private static int getInt(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // For example, 2.5 gives 2 and the text "5" gives 5, but non-numeric text makes getAsInt
        // throw. JSON null is not a primitive, so it yields 0.
        return element != null && element.isJsonPrimitive() ? element.getAsInt() : 0;
    }
}
