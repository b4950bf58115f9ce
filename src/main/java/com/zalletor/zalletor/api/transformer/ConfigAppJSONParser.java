package com.zalletor.zalletor.api.transformer;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalletor.zalletor.model.ConfigApp;
import com.zalletor.zalletor.model.Statistic;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * App configuration parser. The parsed config is kept as JSON in field names (json), which is what is stored and what Database.readConfigApp reads back with a plain Gson.
 */
public class ConfigAppJSONParser implements JsonDeserializer<ConfigApp> {

    @Override
    public ConfigApp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        ConfigApp item = getGSON().fromJson(json, ConfigApp.class);
        item.json = new Gson().toJson(item);
        return item;
    }

    /**
     * snake_case keys with the date and statistic parsers. It does not hold this parser, so the
     * call above does not come back here.
     */
    public Gson getGSON() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Date.class, new DateJSONParser());
        gsonBuilder.registerTypeAdapter(Statistic.class, new StatisticJSONParser());
        return gsonBuilder.create();
    }
}
