/*
 * Turns a notification JSON object into a NotificationItem by reading its notification, info and
 * data members. Each of the first two is read as text and parsed again with a separate Gson, and
 * data becomes a map of strings.
 */
package com.zalletor.zalletor.api.transformer;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalletor.zalletor.model.Info;
import com.zalletor.zalletor.model.Notification;
import com.zalletor.zalletor.model.NotificationItem;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Notification item parser
 */
public class NotificationItemJSONParser implements JsonDeserializer<NotificationItem> {

    @Override
    public NotificationItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any failure below is logged and the finally block still returns the item, so a missing
        // member leaves that field and the later ones unset instead of failing the whole response.
        NotificationItem notificationItem = null;
        try {
            notificationItem = new NotificationItem();
            Map<String, String> map = new HashMap<>();
            JSONObject jNotification = new JSONObject(json.toString());
            notificationItem.notification = getGSON().fromJson(jNotification.getString("notification"), Notification.class);
            notificationItem.info = getGSON().fromJson(jNotification.getString("info"), Info.class);

            JSONObject data = new JSONObject(jNotification.getString("data"));
            Iterator<String> iter = data.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // Each value is taken as text, so a data entry like {"id": 7} ends up as "7" in
                // the map.
                String value = data.getString(key);

                map.put(key, value);
            }
            notificationItem.data = map;
        } catch (Exception e) {
            Log.d(NotificationItem.class.getSimpleName(), e.getMessage());
        } finally {
            return notificationItem;
        }
    }

    /**
     * Creates a new Gson per call, with snake_case key mapping and the Date parser but none of the
     * other model parsers.
     */
    public Gson getGSON() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Date.class, new DateJSONParser());
        return gsonBuilder.create();
    }

}
