/*
 * Reads each NotificationInterface value from the push payload map by key, returning null when the
 * key or the whole map is missing. The read flag lives only in this object: setRead changes it and
 * isRead returns it, but nothing here stores it. getModel turns a JSON value of the map back into
 * a model.
 */
package com.zalletor.zalletor.model;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalletor.zalletor.api.transformer.DateJSONParser;
import com.zalletor.zalletor.interfaces.NotificationInterface;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

/**
 * A push notification as it arrives from FCM: every payload key as text ("id", "title", "body",
 * "click_action", models as JSON). It is shown at once, so it is never read.
 */
public class FCMNotification implements NotificationInterface {
    private Map<String, String> data;
    private boolean read;

    public FCMNotification() {
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    private String get(String key) {
        return data != null ? data.get(key) : null;
    }

    @Override
    public Map<String, String> getData() {
        return data;
    }

    @Override
    public int getID() {
        String id = get("id");
        // A missing id gives 0; any other text goes through parseInt, so "12" gives 12 and a value
        // that is not a whole number throws NumberFormatException.
        return id != null ? Integer.parseInt(id) : 0;
    }

    @Override
    public String getTitle() {
        return get("title");
    }

    @Override
    public String getMessage() {
        return get("body");
    }

    @Override
    public String getDate() {
        return get("received_at");
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public String getClickAction() {
        return get("click_action");
    }

    @Override
    public <T> T getModel(String item, Type type) {
        String json = get(item);
        if (json == null) return null;
        // A new Gson is built on each call; the naming policy maps a JSON key such as click_action
        // to a field named clickAction, and dates go through DateJSONParser.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Date.class, new DateJSONParser())
                .create();
        return gson.fromJson(json, type);
    }

    @Override
    public void setRead(boolean status) {
        read = status;
    }
}
