package com.zalletor.zalletor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

/**
 * Device location through SmartLocation: one fix, whether location is on, the location settings
 * screen and distances from the last fix.
 */
public class SmartLocationUtils {

    private static Location sLastLocation;

    /**
     * Whether a location provider is on. With openSettings the location settings screen is opened
     * when it is off.
     */
    public static boolean isLocationEnabled(Context context, boolean openSettings) {
        boolean enabled = SmartLocation.with(context).location().state().locationServicesEnabled();
        if (!enabled && openSettings && context instanceof Activity) {
            startLocationSettingActivity((Activity) context);
        }
        return enabled;
    }

    /**
     * Asks for one location fix and hands it to the listener. With remember the fix is kept as the
     * last known location (getLastKnowLocation).
     */
    public static void getOneLocation(Activity activity, boolean remember, OnLocationUpdatedListener listener) {
        if (activity == null) return;
        SmartLocation.with(activity).location().oneFix().start(location -> {
            if (remember) sLastLocation = location;
            if (listener != null) listener.onLocationUpdated(location);
        });
    }

    public static void startLocationSettingActivity(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** The last fix kept by getOneLocation, or null. */
    public static Location getLastKnowLocation() {
        return sLastLocation;
    }

    /** Distance in kilometres from location to the point, or -1 without a location. */
    public static double getDistanceBetween(Location location, double lat, double lon) {
        if (location == null) return -1;
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lon, results);
        return results[0] / 1000d;
    }
}
