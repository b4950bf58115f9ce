/*
 * Wraps one private Android preferences file holding login state, user flags, locale and country
 * choices, and saved booking search filters. A single Editor obtained in the constructor is shared
 * by all setters. Most setters store with apply, which writes in the background, and return this
 * so calls can be chained. The booking setters instead call commit, which writes synchronously,
 * and return nothing. Club and Location values are kept as Gson JSON strings, the location filter
 * enum as an int code from 0 to 3, and each getter supplies its own default when its key is
 * absent.
 */
package com.zalletor.zalletor.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.v2.data.enums.LocationFilter;
import com.zalletor.zalletor.v2.data.model.Location;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Class used to store persistent shared preferences that
 * are within the application context lifetime.
 */

public class SharedPreferences {

    /**
     * The file name comes from getSimpleName(), so renaming this class points it at a different,
     * empty file.
     */
    private static final String SHARED_PREFERENCES_NAME = SharedPreferences.class.getSimpleName();

    // APP
    private static final String PREFERENCE_COUNTRY = "country_selected";
    private static final String PREFERENCE_CLUBS_VIEW_MODE = "clubs_view_mode";
    private static final String PREFERENCE_SCHEDULE_EXPLANATORY = "schedule_explanatory";
    private static final String PREFERENCE_EXPLANATORY_CLUB_NOT = "explanatory_club_notification";
    private static final String PREFERENCE_LOCALE = "custom_locale";
    private static final String PREFERENCE_GCM_TOKEN = "gcm_token";
    private static final String PREFERENCE_GUEST_USER = "guest_user";
    private static final String PREFERENCE_USER_LOGIN = "user_login";
    private static final String PREFERENCE_USER_LOGIN_ID = "user_login_id";
    private static final String PREFERENCE_TUTORIAL_SHOWED = "tutorial_showed";
    private static final String PREFERENCE_TUTORIAL_IN_LOGIN = "tutorial_in_login";
    private static final String NOTIFICATION_SYNC_STATUS = "notification_sync_status";


    // social ID
    private static final String PM_SOCIAL_ID = "pmId";

    // BOOKING
    private static final String BOOKING_FLEX_TIME = "booking_flex_time";
    private static final String BOOKING_MIN_PRICE = "booking_min_price";
    private static final String BOOKING_MAX_PRICE = "booking_max_price";
    private static final String BOOKING_DURATION = "booking_duration";
    private static final String BOOKING_TYPE_COURT = "booking_type_court";
    private static final String BOOKING_TYPE_COVER = "booking_type_cover";
    private static final String BOOKING_TYPE_LOCATION_FILTER = "booking_type_location_filter";
    private static final String BOOKING_RADIO = "booking_radio";
    private static final String BOOKING_LOCATION_FILTER = "booking_location_filter";
    private static final String BOOKING_FILETER_BY_CLUB = "boking_club";
    private static final String BOOKING_LOCATION = "booking_location";

    private static final String CATEGORY_LEVEL_TEXT = "category_level_text";

    /**
     * One Editor serves this object for its whole life. Edits from any setter sit in it until the
     * next apply or commit, which then flushes all of them together.
     */
    private android.content.SharedPreferences.Editor mSharedPreferencesEditor;
    private android.content.SharedPreferences mSharedPreferences;

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    public SharedPreferences(Context context) {
        mSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.apply();
    }

    /**
     * The four setters write logged-out values (no login, id -1, not guest, sync status false) and
     * apply each at once. clear() is only recorded on the shared editor. It takes effect at that
     * editor's next apply or commit, and Android performs a clear before the puts of that same
     * batch.
     */
    public void deleteAll() {
        setUserLogin(false);
        setUserLoginId(-1L);
        setGuestUser(false);
        setNotificationSyncStatus(false);
        // delete all values
        mSharedPreferencesEditor = mSharedPreferencesEditor.clear();
    }

    public SharedPreferences setTutorialShowed(boolean shouldShow) {
        mSharedPreferencesEditor.putBoolean(PREFERENCE_TUTORIAL_SHOWED, shouldShow);
        mSharedPreferencesEditor.apply();
        return this;
    }

    /**
     * Returns defvalue when the flag has never been stored, so the caller chooses the first-run
     * answer.
     */
    public boolean isTutorialShowed(boolean defvalue) {
        return mSharedPreferences.getBoolean(PREFERENCE_TUTORIAL_SHOWED, defvalue);
    }


    public SharedPreferences setTutorialLogin(boolean shouldShow) {
        mSharedPreferencesEditor.putBoolean(PREFERENCE_TUTORIAL_IN_LOGIN, shouldShow);
        mSharedPreferencesEditor.apply();
        return this;
    }

    public boolean isTutorialInLogin(boolean defValue) {
        return mSharedPreferences.getBoolean(PREFERENCE_TUTORIAL_IN_LOGIN, defValue);
    }


    /**
     * A null token removes the key when applied, so getGcmToken then returns null again.
     */
    public SharedPreferences setGcmTokenSet(String gcmToken) {
        mSharedPreferencesEditor.putString(PREFERENCE_GCM_TOKEN, gcmToken);
        mSharedPreferencesEditor.apply();
        return this;
    }

    public String getGcmToken() {
        return mSharedPreferences.getString(PREFERENCE_GCM_TOKEN, null);
    }

    public SharedPreferences setGuestUser(boolean isGuestUser) {
        mSharedPreferencesEditor.putBoolean(PREFERENCE_GUEST_USER, isGuestUser);
        mSharedPreferencesEditor.apply();
        return this;
    }

    public boolean isGuestUser() {
        return mSharedPreferences.getBoolean(PREFERENCE_GUEST_USER, false);
    }

    /**
     * Stores only the flag; the user id is kept separately by setUserLoginId. NotificationHelper
     * checks this flag before it reads getUserLoginId.
     */
    public SharedPreferences setUserLogin(boolean isUserLogin) {
        mSharedPreferencesEditor.putBoolean(PREFERENCE_USER_LOGIN, isUserLogin);
        mSharedPreferencesEditor.apply();
        return this;
    }

    public boolean isUserLogin() {
        return mSharedPreferences.getBoolean(PREFERENCE_USER_LOGIN, false);
    }

    public SharedPreferences setUserLoginId(long userLoginId) {
        mSharedPreferencesEditor.putLong(PREFERENCE_USER_LOGIN_ID, userLoginId);
        mSharedPreferencesEditor.apply();
        return this;
    }

    /**
     * -1 means no user id has been stored; deleteAll writes -1 as well.
     */
    public long getUserLoginId() {
        return mSharedPreferences.getLong(PREFERENCE_USER_LOGIN_ID, -1);
    }


    public SharedPreferences setClubsViewMode(int mode) {
        mSharedPreferencesEditor.putInt(PREFERENCE_CLUBS_VIEW_MODE, mode);
        mSharedPreferencesEditor.apply();
        return this;
    }

    public int getClubsViewMode() {
        // Defaults to mode 1 when never set.
        return mSharedPreferences.getInt(PREFERENCE_CLUBS_VIEW_MODE, 1);
    }

    public boolean isExplanatoryOfScheduleShowed() {
        return mSharedPreferences.getBoolean(PREFERENCE_SCHEDULE_EXPLANATORY, false);
    }

    public SharedPreferences setExplanatoryOfScheduleShowed(boolean shouldShow) {
        mSharedPreferencesEditor.putBoolean(PREFERENCE_SCHEDULE_EXPLANATORY, shouldShow);
        mSharedPreferencesEditor.apply();
        return this;
    }

    public boolean isExplanatoryOfClubNotifications() {
        return mSharedPreferences.getBoolean(PREFERENCE_EXPLANATORY_CLUB_NOT, false);
    }

    public SharedPreferences setExplanatoryOfClubNotifications(boolean shouldShow) {
        mSharedPreferencesEditor.putBoolean(PREFERENCE_EXPLANATORY_CLUB_NOT, shouldShow);
        mSharedPreferencesEditor.apply();
        return this;
    }

    public SharedPreferences setCustomLocale(String locale) {
        mSharedPreferencesEditor.putString(PREFERENCE_LOCALE, locale);
        mSharedPreferencesEditor.apply();
        return this;
    }

    public String getCustomLocale() {
        // With no stored value, this follows the device's current language code, so it changes
        // with system settings until setCustomLocale is called.
        return mSharedPreferences.getString(PREFERENCE_LOCALE, Locale.getDefault().getLanguage());
    }

    /**
     * putLong takes a primitive, so a null id fails when it is unboxed.
     */
    public SharedPreferences setCustomCountry(Long id) {
        mSharedPreferencesEditor.putLong(PREFERENCE_COUNTRY, id);
        mSharedPreferencesEditor.apply();
        return this;
    }

    public long getCustomCountry() {
        // Returns -1 when no country was chosen.
        return mSharedPreferences.getLong(PREFERENCE_COUNTRY, -1);
    }

    public boolean getNotificationSyncStatus() {
        return mSharedPreferences.getBoolean(NOTIFICATION_SYNC_STATUS, false);
    }

    public SharedPreferences setNotificationSyncStatus(boolean status) {
        mSharedPreferencesEditor.putBoolean(NOTIFICATION_SYNC_STATUS, status);
        mSharedPreferencesEditor.apply();
        return this;
    }

    /**
     * Writes with both apply and commit; the commit blocks the caller until the value is on disk.
     */
    public SharedPreferences setPMIdSocial(String id) {
        mSharedPreferencesEditor.putString(PM_SOCIAL_ID, id);
        mSharedPreferencesEditor.apply();
        mSharedPreferencesEditor.commit();
        return this;
    }

    public String getPMIdSocial() {
        // When unset, returns null.
        return mSharedPreferences.getString(PM_SOCIAL_ID, null);
    }

    @SuppressWarnings("unused")
    public boolean getBookingFlexTime() {
        return mSharedPreferences.getBoolean(BOOKING_FLEX_TIME, true);
    }

    /**
     * Booking setters commit synchronously on the caller's thread and return void, so unlike the
     * other setters they cannot be chained.
     */
    @SuppressWarnings("unused")
    public void setBookingFlexTime(boolean flexTime) {
        mSharedPreferencesEditor.putBoolean(BOOKING_FLEX_TIME, flexTime);
        mSharedPreferencesEditor.commit();
    }

    /**
     * The default price range is 0 to 100 when neither bound has been saved.
     */
    public int getBookingMinPrice() {
        return mSharedPreferences.getInt(BOOKING_MIN_PRICE, 0);
    }

    @SuppressWarnings("unused")
    public void setBookingMinPrice(int minPrice) {
        mSharedPreferencesEditor.putInt(BOOKING_MIN_PRICE, minPrice);
        mSharedPreferencesEditor.commit();
    }

    public int getBookingMaxPrice() {
        return mSharedPreferences.getInt(BOOKING_MAX_PRICE, 100);
    }

    @SuppressWarnings("unused")
    public void setBookingMaxPrice(int maxPrice) {
        mSharedPreferencesEditor.putInt(BOOKING_MAX_PRICE, maxPrice);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Defaults to 90 when unset.
     */
    public int getBookingDuration() {
        return mSharedPreferences.getInt(BOOKING_DURATION, 90);
    }

    @SuppressWarnings("unused")
    public void setBookingDuration(int duration) {
        mSharedPreferencesEditor.putInt(BOOKING_DURATION, duration);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Court and cover types both default to code 0.
     */
    public int getBookingTypeCourt() {
        return mSharedPreferences.getInt(BOOKING_TYPE_COURT, 0);
    }

    @SuppressWarnings("unused")
    public void setBookingTypeCourt(int typeCourt) {
        mSharedPreferencesEditor.putInt(BOOKING_TYPE_COURT, typeCourt);
        mSharedPreferencesEditor.commit();
    }

    public int getBookingTypeCover() {
        return mSharedPreferences.getInt(BOOKING_TYPE_COVER, 0);
    }

    @SuppressWarnings("unused")
    public void setBookingTypeCover(int typeCover) {
        mSharedPreferencesEditor.putInt(BOOKING_TYPE_COVER, typeCover);
        mSharedPreferencesEditor.commit();
    }

    @SuppressWarnings("unused")
    public boolean getBookingSearchByTypeLocation() {
        return mSharedPreferences.getBoolean(BOOKING_TYPE_LOCATION_FILTER, true);
    }

    @SuppressWarnings("unused")
    public void setBookingSearchByTypeLocation(boolean searchByTypeLocation) {
        mSharedPreferencesEditor.putBoolean(BOOKING_TYPE_LOCATION_FILTER, searchByTypeLocation);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Defaults to 20 when unset.
     */
    @SuppressWarnings("unused")
    public int getBookingRadio() {
        return mSharedPreferences.getInt(BOOKING_RADIO, 20);
    }

    @SuppressWarnings("unused")
    public void setBookingRadio(int radio) {
        mSharedPreferencesEditor.putInt(BOOKING_RADIO, radio);
        mSharedPreferencesEditor.commit();
    }

    /**
     * Maps the stored code to the enum: 0 is NEAR, 1 MY_CLUBS, 2 LOCATION and 3 CLUB. A missing
     * key reads as 0, and any other code keeps the NEAR preset; for example, a stored 7 returns
     * NEAR.
     */
    public LocationFilter getBookingLocationFilter() {

        int filter = mSharedPreferences.getInt(BOOKING_LOCATION_FILTER, 0);
        LocationFilter locaftionFilter = LocationFilter.NEAR;

        switch (filter) {
            case 0:
                locaftionFilter = LocationFilter.NEAR;
                break;
            case 1:
                locaftionFilter = LocationFilter.MY_CLUBS;
                break;
            case 2:
                locaftionFilter = LocationFilter.LOCATION;
                break;
            case 3:
                locaftionFilter = LocationFilter.CLUB;
                break;
        }
        return locaftionFilter;
    }

    /**
     * Writes the inverse of the mapping in getBookingLocationFilter, so the codes in both switches
     * must stay in step. A null argument throws when the switch evaluates it.
     */
    public void setBookingLocationFilter(LocationFilter locationFilter) {
        switch (locationFilter) {
            case NEAR:
                mSharedPreferencesEditor.putInt(BOOKING_LOCATION_FILTER, 0);
                break;
            case MY_CLUBS:
                mSharedPreferencesEditor.putInt(BOOKING_LOCATION_FILTER, 1);
                break;
            case LOCATION:
                mSharedPreferencesEditor.putInt(BOOKING_LOCATION_FILTER, 2);
                break;
            case CLUB:
                mSharedPreferencesEditor.putInt(BOOKING_LOCATION_FILTER, 3);
                break;
        }
        mSharedPreferencesEditor.commit();
    }

    /**
     * A null club removes the key rather than storing JSON null, so the getter then reads an empty
     * string and returns null.
     */
    public void setBookingClubFilter(@Nullable Club club) {
        if (club == null) {
            mSharedPreferencesEditor.remove(BOOKING_FILETER_BY_CLUB);
        } else {
            mSharedPreferencesEditor.putString(BOOKING_FILETER_BY_CLUB, new Gson().toJson(club));
        }
        mSharedPreferencesEditor.commit();
    }

    /**
     * Reads with "" as the default so an absent key skips Gson. A stored string is parsed into a
     * new Club on each call.
     */
    public Club getBookingClubFilter() {
        String club_json = mSharedPreferences.getString(BOOKING_FILETER_BY_CLUB, "");

        if (!club_json.isEmpty()) {
            return new Gson().fromJson(club_json, Club.class);
        }
        return null;
    }

    public void setBookingLocation(@Nullable Location location) {
        if (location == null) {
            mSharedPreferencesEditor.remove(BOOKING_LOCATION);
        } else {
            mSharedPreferencesEditor.putString(BOOKING_LOCATION, new Gson().toJson(location));
        }
        mSharedPreferencesEditor.commit();
    }

    /**
     * Uses the same scheme as the club filter: a removed key reads as empty and yields null.
     */
    public @Nullable
    Location getBookingLocation() {
        String location_json = mSharedPreferences.getString(BOOKING_LOCATION, "");

        if (!location_json.isEmpty()) {
            return new Gson().fromJson(location_json, Location.class);
        }

        return null;
    }


    /**
     * Stores the float with apply and returns this for chaining.
     */
    public SharedPreferences setCategoryTest(float bool_value) {
        mSharedPreferencesEditor.putFloat(CATEGORY_LEVEL_TEXT, bool_value);
        mSharedPreferencesEditor.apply();
        return this;
    }

    /**
     * Returns defvalue when nothing has been stored under this key.
     */
    public float getCategoryTest(float defvalue) {
        return mSharedPreferences.getFloat(CATEGORY_LEVEL_TEXT, defvalue);
    }

}
