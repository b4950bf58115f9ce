/*
 * Maps a notification, either a push's Bundle or an in-app NotificationInterface item, to the
 * Intent of the screen it opens. Both public resolve overloads reduce their input to a string map
 * plus a click action. They meet in the private resolve, which picks the activity with targetOf
 * and attaches the whole map again as JSON. For match screens it also parses the Match model with
 * Gson. Push intents get FLAG_ACTIVITY_NEW_TASK; inbox ones don't.
 */
package com.zalletor.zalletor.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.zalletor.zalletor.activity.ActivityClashDetails;
import com.zalletor.zalletor.activity.ActivityInscriptions;
import com.zalletor.zalletor.activity.ActivityLeagueDetails;
import com.zalletor.zalletor.activity.ActivityMatchDetail;
import com.zalletor.zalletor.activity.ActivityMatches;
import com.zalletor.zalletor.activity.ActivityPullDetails;
import com.zalletor.zalletor.activity.ActivityTeamProfile;
import com.zalletor.zalletor.activity.ActivityTournamentDetails;
import com.zalletor.zalletor.api.transformer.DateJSONParser;
import com.zalletor.zalletor.interfaces.NotificationInterface;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Match;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The screen a notification opens, by its click_action. The notification's data goes to the screen
 * as the "custom" JSON extra, which the screens read their models from (ActivityBase.getModel).
 * Returns null for an action that opens nothing ("general") or one it does not know.
 */
public class IntentResolver {

    private final Context context;
    private final boolean fromInbox;

    public IntentResolver(Context context) {
        // Defaults to a push context, so the intents built get FLAG_ACTIVITY_NEW_TASK.
        this(context, false);
    }

    /**
     * @param fromInbox true when opened from the notifications list inside the app; otherwise (a
     *                  push) the screen starts in a new task if needed.
     */
    public IntentResolver(Context context, boolean fromInbox) {
        this.context = context;
        this.fromInbox = fromInbox;
    }

    /** A push's extras: the "custom" JSON with its click_action. */
    public Intent resolve(Bundle extras) {
        // Without the "custom" key there is no click_action to read, so nothing opens.
        if (extras == null || !extras.containsKey("custom")) return null;
        Map<String, String> data;
        try {
            // If "custom" is not a String, getString gives null and the JSONObject constructor
            // fails; both that and malformed JSON end in null rather than an exception.
            data = fieldsOf(extras.getString("custom"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
        return resolve(data.get("click_action"), data);
    }

    /** The fields of a push's "custom" JSON, as strings. */
    public static Map<String, String> fieldsOf(String custom) throws JSONException {
        Map<String, String> data = new HashMap<>();
        JSONObject json = new JSONObject(custom);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values are coerced to text, so a nested "match" object is kept as its JSON text for
            // modelOf to parse later.
            data.put(key, json.getString(key));
        }
        return data;
    }

    public Intent resolve(NotificationInterface notification) {
        if (notification == null) return null;
        // A null data map becomes empty, so the lookups below cannot throw.
        Map<String, String> data = notification.getData() != null ? notification.getData() : new HashMap<>();
        String action = notification.getClickAction();
        // The notification's own click action wins; the map's "click_action" entry is only the
        // fallback.
        return resolve(action != null ? action : data.get("click_action"), data);
    }

    private Intent resolve(String action, Map<String, String> data) {
        Class<?> target = targetOf(action);
        if (target == null) return null;

        Intent intent = new Intent(context, target);
        // The whole map, click_action included, is passed on; since every value is a String,
        // nested objects arrive inside this JSON as quoted text.
        intent.putExtra("custom", new JSONObject(data).toString());
        // The match screen needs a parsed Match extra; if it is missing or cannot be parsed, the
        // notification opens nothing.
        if (target == ActivityMatchDetail.class) {
            Match match = (Match) modelOf(data, "match", Match.class);
            if (match == null) return null;
            intent.putExtra(ActivityMatchDetail.EXTRA_MATCH, match);
            intent.putExtra(ActivityMatchDetail.EXTRA_CATEGORY, Category.getDefault(context));
        }
        if (!fromInbox) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Parses one map value with Gson, mapping camelCase fields to snake_case keys and using
     * DateJSONParser for dates; any parse failure gives null.
     */
    private Object modelOf(Map<String, String> data, String key, Class<?> model) {
        String json = data.get(key);
        if (json == null) return null;
        try {
            // A new Gson is built per call, which happens at most once per resolve.
            return new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Date.class, new DateJSONParser())
                    .create()
                    .fromJson(json, model);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Several actions share one screen, e.g. "payment_failed" and "inscription" both open
     * ActivityInscriptions. The action text must match exactly, case included.
     */
    private static Class<?> targetOf(String action) {
        if (action == null) return null;
        switch (action) {
            case "captain_change":
            case "pull_wait":
            case "schedule_proposal":
            case "schedule_accepted":
            case "pull_modified":
            case "new_pull":
            case "pull_comment":
            case "pull.cancel_inscription":
                return ActivityPullDetails.class;
            case "clash_comment":
            case "line_up":
            case "canceled_line_up":
                return ActivityClashDetails.class;
            case "new_league":
            case "league_starts":
                return ActivityLeagueDetails.class;
            case "new_competition":
            case "cancel_competition":
                return ActivityTournamentDetails.class;
            case "brackets_created":
                return ActivityMatches.class;
            case "inscription_to_team":
            case "canceled_inscription_to_team":
                return ActivityTeamProfile.class;
            case "modify_match":
            case "next_match":
            case "match_validate":
            case "match_validated":
            case "match_comment":
                return ActivityMatchDetail.class;
            case "inscription":
            case "cancel_inscription":
            case "payment_reminder":
            case "payment_failed":
            case "payment_completed":
                return ActivityInscriptions.class;
            default:
                return null;
        }
    }
}
