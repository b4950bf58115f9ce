package com.zalletor.zalletor.fcm;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pm.rrss.notifications.AbsPushMessage;
import com.pm.rrss.util.NotificationModule;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivitySplash;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.database.Database;
import com.zalletor.zalletor.manager.NotificationHelper;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.FCMNotification;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.IntentResolver;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets the pushes that FCM hands to the running app, and the device's new tokens. A social push (it
 * carries "idgroup" or "idObject", as ActivitySplash reads a tapped one) goes to NotificationModule.
 * Any other is a main push: the fields of its "custom" JSON make the FCMNotification that
 * NotificationHelper shows, and its tap opens ActivitySplash with the push's fields, as a tap on a
 * push that the system showed does.
 */
public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        final Map<String, String> data = remoteMessage.getData();

        if (data.containsKey("idgroup") || data.containsKey("idObject")) {
            new NotificationModule().didReceiveRemoteNotification(this, new AbsPushMessage() {
                @Override
                public boolean contains(@NonNull String key) {
                    return data.containsKey(key);
                }

                @NonNull
                @Override
                public String getData(@NonNull String key) {
                    String value = data.get(key);
                    return value != null ? value : "";
                }
            });
            return;
        }

        Map<String, String> fields = new HashMap<>(data);
        try {
            if (data.containsKey("custom")) fields.putAll(IntentResolver.fieldsOf(data.get("custom")));
        } catch (JSONException e) {
            Log.e(FCMService.class.getSimpleName(), "Bad custom payload: " + e.getMessage());
        }
        FCMNotification notification = new FCMNotification();
        notification.setData(fields);

        Intent intent = new Intent(this, ActivitySplash.class);
        for (Map.Entry<String, String> field : data.entrySet()) {
            intent.putExtra(field.getKey(), field.getValue());
        }

        new NotificationHelper()
                .setTitle(notification.getTitle())
                .setMessage(notification.getMessage())
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(R.mipmap.ic_launcher)
                .setIntent(intent)
                .show(this, notification);
    }

    /**
     * A new token is sent to the server for the logged-in user (FCM calls this off the main
     * thread, as API.setTokenFCM blocks); without one, the next login or start sends it.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        SharedPreferences sharedPreferences = new SharedPreferences(this);
        if (!sharedPreferences.isUserLogin())
            return;

        User user = Database.readUser(sharedPreferences.getUserLoginId());
        if (user != null && user.hash != null)
            API.setTokenFCM(token, user.hash);
    }
}
