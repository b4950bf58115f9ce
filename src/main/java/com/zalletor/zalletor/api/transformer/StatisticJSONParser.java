package com.zalletor.zalletor.api.transformer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zalletor.zalletor.model.Statistic;

import java.lang.reflect.Type;

/**
 * Statistic parser: name and value are kept as text whatever JSON type the server uses for them
 * (e.g. a value of 12 or 0.5 becomes "12" or "0.5").
 */
public class StatisticJSONParser implements JsonDeserializer<Statistic> {

    @Override
    public Statistic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        Statistic statistic = new Statistic();
        statistic.name = text(object.get("name"));
        statistic.value = text(object.get("value"));
        return statistic;
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
