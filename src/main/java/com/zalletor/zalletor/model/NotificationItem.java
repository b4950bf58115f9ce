/*
 * Wraps a push notification made of three parts: a data map of string extras, a notification part
 * with title, body and click action, and an info part with receive time and read flag. The
 * interface getters delegate straight to these parts, so each getter needs its part to be
 * non-null. getModel parses one JSON string from the data map into a typed object with Gson.
 * getImageResource maps the click action to a drawable.
 */
package com.zalletor.zalletor.model;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.transformer.DateJSONParser;
import com.zalletor.zalletor.interfaces.NotificationInterface;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

public class NotificationItem implements NotificationInterface {

    /**
     * String extras; the "id" key is parsed by getID, and other keys are parsed as JSON by
     * getModel.
     */
    public Map<String, String> data;

    public Notification notification;
    public Info info;

    public NotificationItem() {
    }

    @Override
    public Map<String, String> getData() {
        return data;
    }

    /**
     * A missing map or a missing "id" key gives 0, while a non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    @Override
    public int getID() {
        if (data != null && data.containsKey("id"))
            return Integer.parseInt(data.get("id"));

        return 0;
    }

    @Override
    public String getTitle() {
        // Needs notification to be non-null.
        return notification.title;
    }

    @Override
    public String getMessage() {
        return notification.body;
    }

    @Override
    public String getDate() {
        // Needs info to be non-null, as do isRead and setRead.
        return info.receivedAt;
    }

    @Override
    public boolean isRead() {
        // Only read == 1 counts as read.
        return info.read == 1;
    }

    @Override
    public String getClickAction() {
        return notification.clickAction;
    }

    /**
     * Returns null when the key is absent. Otherwise it builds a fresh Gson on each call, so
     * snake_case JSON keys such as received_at fill camelCase fields such as receivedAt, and Dates
     * are parsed by DateJSONParser. data must be non-null, and the caller's Type decides T through
     * an unchecked conversion.
     */
    @Override
    public <T> T getModel(String item, Type string) {

        if (data.containsKey(item)) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gsonBuilder.registerTypeAdapter(Date.class, new DateJSONParser());
            Gson gson = gsonBuilder.create();
            T response = gson.fromJson(data.get(item).toString(), string);
            return response;
        }

        return null;
    }

    @Override
    public void setRead(boolean status) {
        // Stores true as 1 and false as 0, matching isRead.
        info.read = status ? 1 : 0;
    }

    public int getImageResource() {
        // A switch on a null String throws NullPointerException, so clickAction must be set. An
        // unmatched action falls to the app logo. Example: "schedule_accepted" falls through to
        // the pull-modify icon.
        switch (notification.clickAction) {
            case "captain_change":
                return R.drawable.ic_notification_pull_confirm;
            case "pull_wait":
            case "schedule_proposal":
            case "schedule_accepted":
            case "pull_modified":
                return R.drawable.ic_notification_pull_modify;
            case "new_pull":
                return R.drawable.ic_notification_pull_new;
            case "brackets_created":
            case "inscription":
                return R.drawable.img_inscription_confirmed;
            case"new_league":
            case"league_starts":
            case "new_competition":
                return R.drawable.img_new_competition;
            case "modify_match":
            case "next_match":
                return R.drawable.img_next_match;
            case "match_validate":
                return R.drawable.ic_notification_match_validate;
            case "match_validated":
                return R.drawable.ic_notification_match_validated;
            case "cancel_competition":
            case "pull.cancel_inscription":
            case "canceled_inscription_to_team":
            case "inscription_to_team":
            case "cancel_inscription":
                return R.drawable.img_inscription_canceled;
            case "canceled_line_up":
            case "line_up":
                return R.drawable.ic_pull_member;
            case "pull_comment":
            case "match_comment":
            case "clash_comment":
                return R.drawable.img_ic_comment_green;
            case "payment_reminder":
            case "payment_failed":
            case "payment_completed":
                return R.drawable.ic_payment_method_tpv;
            default:
                return R.drawable.img_logo;
        }
    }
}
