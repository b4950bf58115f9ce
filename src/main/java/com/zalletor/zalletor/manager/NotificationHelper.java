/*
 * Builds and posts Android notifications from values set through chained setters, either at once
 * or later through an elapsed-time alarm. Each show variant and showSchedule go through
 * getNotification. That method first makes sure the channel exists on Android O and later, then
 * copies the set title, text, icons, tap intent, vibration, light and sound into a Notification.
 * The same class is also the BroadcastReceiver the scheduled alarm targets: showSchedule packs the
 * built Notification and its id into the broadcast intent, and onReceive posts them. After a
 * server notification is shown, its receipt is reported to the API for the logged-in user.
 */
package com.zalletor.zalletor.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.database.Database;
import com.zalletor.zalletor.model.FCMNotification;
import com.zalletor.zalletor.model.User;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationHelper extends BroadcastReceiver {

    private static final String TAG = "NotificationHelper";
    public static final String NOTIFICATION_GROUP_ID = "com.zalletor.zalletor.NOTIFICATION_GROUP";
    /**
     * Android reads this as alternating off and on spans in milliseconds: wait 125, vibrate 500,
     * wait 125, vibrate 500.
     */
    private static final long[] VIBRATION_PATTERN = {125, 500, 125, 500};
    private static final int LIGHT_COLOR = Color.GREEN;
    private static int NOTIFICATION_ID = 0;
    public static String CHANNEL_ID = "Padel Manager";
    public static String EXTRA_NOTIFICATION_ID = "com.zalletor.zalletor.intent.EXTRA_NOTIFICATION_ID";
    public static String EXTRA_NOTIFICATION = "com.zalletor.zalletor.intent.EXTRA_NOTIFICATION";
    private int id = 0;
    private String ticker = null;
    private String title = null;
    private String message = null;
    private Integer smallIcon = null;
    private Integer largeIcon = null;
    private Intent intent = null;
    private boolean autoCancel = true;
    private boolean isVibrate = true;
    private boolean isLight = true;
    private boolean isSound = true;

    public NotificationHelper setTitle(String s) {
        this.title = s;
        return this;
    }

    public NotificationHelper setMessage(String s) {
        this.message = s;
        return this;
    }

    public NotificationHelper setSmallIcon(Integer icon) {
        this.smallIcon = icon;
        return this;
    }

    public NotificationHelper setLargeIcon(Integer icon) {
        this.largeIcon = icon;
        return this;
    }

    /**
     * The flag is added to the caller's own intent before it is stored, so tapping brings an
     * existing instance of the target activity to the top instead of stacking a new one. The
     * intent must not be null.
     */
    public NotificationHelper setIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.intent = intent;
        return this;
    }

    public NotificationHelper setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationHelper setIsLight(boolean isLight) {
        this.isLight = isLight;
        return this;
    }

    public NotificationHelper setSound(boolean isSound) {
        this.isSound = isSound;
        return this;
    }

    public NotificationHelper setIsVibrate(boolean isVibrate) {
        this.isVibrate = isVibrate;
        return this;
    }

    /**
     * Posts under the server notification's own id, so a later notification with the same id
     * replaces the shown one, then reports it as received. Returns that id, or -1 when context is
     * null or any step throws, including a null customNotification.
     */
    public int show(Context context, FCMNotification customNotification) {

        if (context == null) {
            Log.e(NotificationHelper.class.getName(), "Context is null");
            return -1;
        }

        try {

            Notification notification = getNotification(context, customNotification.getID());
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            manager.notify(customNotification.getID(), notification);
            // Runs only after notify succeeded. The report is asynchronous, and its outcome does
            // not change the return value.
            apiDoReceivedNotification(customNotification.getID(), context);

            return customNotification.getID();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(NotificationHelper.class.getName(), e.getMessage());
            return -1;
        }
    }

    /**
     * Posts with the id field instead of a server id and sends no receipt report. Returns -1 on a
     * null context or any exception.
     */
    public int show(Context context) {

        if (context == null) {
            Log.e(NotificationHelper.class.getName(), "Context is null");
            return -1;
        }

        try {

            Notification notification = getNotification(context, null);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            manager.notify(id, notification);

            return id;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(NotificationHelper.class.getName(), e.getMessage());
            return -1;
        }
    }

    /**
     * Returns the given id unchanged, or -1 only for a null context. Unlike show, it does not
     * catch exceptions.
     */
    public int showSchedule(Context context, long seconds, int id) {

        if (context == null)
            return -1;

        Notification notification = getNotification(context, id);

        Intent notificationIntent = new Intent(context, NotificationHelper.class);
        notificationIntent.putExtra(EXTRA_NOTIFICATION_ID, id);
        notificationIntent.putExtra(EXTRA_NOTIFICATION, notification);

        // Every call uses request code 0 with FLAG_UPDATE_CURRENT. The PendingIntent therefore
        // matches the one from any earlier call, its extras are replaced, and setting the alarm
        // with it replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Elapsed realtime keeps counting in deep sleep and ignores wall-clock changes. For
        // example, seconds = 30 gives a trigger 30000 ms after now, and the WAKEUP type wakes the
        // device to deliver it.
        long futureInMillis = SystemClock.elapsedRealtime() + (seconds * 1000);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);

        return id;
    }

    /**
     * Returns null without building when context is null. An empty title or message is treated
     * like an unset one, so the builder keeps its defaults.
     */
    public Notification getNotification(final Context context, Integer idNotification) {
        if (context == null) {
            Log.e(NotificationHelper.class.getName(), "Context is null");
            return null;
        }

        createNotificationChannel(context);
        Notification.Builder builder = new Notification.Builder(context);


        if (idNotification != null)
            NOTIFICATION_ID = idNotification;


        if (title != null && !title.isEmpty())
            builder.setContentTitle(title);

        if (message != null && !message.isEmpty()) {
            // BigTextStyle lets the full message show when the notification is expanded, while
            // setContentText still gives the single-line collapsed text.
            builder.setStyle(new Notification.BigTextStyle().bigText(message));
            builder.setContentText(message);
        }

        if ((smallIcon != null || largeIcon != null)) {
            if (smallIcon != null)
                builder.setSmallIcon(smallIcon);
            if (largeIcon != null)
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }

        if (intent != null)
            builder.setContentIntent(PendingIntent.getActivity(context, idNotification != null ? idNotification : id, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        if (isVibrate)
            builder.setVibrate(VIBRATION_PATTERN);
        if (isLight)
            builder.setLights(LIGHT_COLOR, 300, 1000);
        if (isSound)
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ticker != null && !ticker.isEmpty()) {
            builder.setTicker(ticker);
            builder.setWhen(System.currentTimeMillis());
        }

        builder.setAutoCancel(autoCancel);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id is set only when the lookup finds the channel after
            // createNotificationChannel, so the built notification never refers to a channel that
            // does not exist.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
                builder.setChannelId(CHANNEL_ID);
                builder.setGroup(NOTIFICATION_GROUP_ID);
            }
        }

        return builder.build();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(EXTRA_NOTIFICATION);
        int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
        manager.notify(id, notification);
    }

    /**
     * Nothing is sent unless the preferences say a user is logged in and the local database has
     * that user with a non-null hash. Failures are only printed, with no retry.
     */
    public void apiDoReceivedNotification(int idNotification, final Context context) {

        SharedPreferences sharedPreferences = new SharedPreferences(context);
        if(!sharedPreferences.isUserLogin())
            return;

        User user = Database.readUser(sharedPreferences.getUserLoginId());
        if(user == null || user.hash == null)
            return;

        API.setNotificationsReceived(idNotification, user.hash, new BaseCallback<User>() {
            @Override
            public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<APIResponse<User>> call, Throwable t) {

                t.printStackTrace();
            }
        });
    }

    /**
     * Creates the channel only when none with CHANNEL_ID exists, so repeated calls are cheap and
     * an existing channel is left untouched. The channel name shown in system settings is
     * CHANNEL_ID itself, with default importance and with lights and vibration enabled.
     */
    private void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                String channelName = CHANNEL_ID;
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);

                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(LIGHT_COLOR);
                notificationChannel.enableVibration(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }
}
