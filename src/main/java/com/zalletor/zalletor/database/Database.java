/*
 * Static helpers that persist and load the app's models through the models' own save, find, list
 * and delete methods, and that update the API hash when a user is saved. List saves replace all
 * stored rows of that type, and users are stored with their menu options and requirements under
 * the user's id, so readUser can reattach them by that id. Notification reads go through
 * NotificationDataModel and through raw queries on the Info table's read flag.
 */
package com.zalletor.zalletor.database;

import android.util.Log;

import com.google.gson.Gson;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.manager.PersistenceEntities.NotificationDataModel;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.ConfigApp;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.model.Info;
import com.zalletor.zalletor.model.MenuOptions;
import com.zalletor.zalletor.model.Nationality;
import com.zalletor.zalletor.model.NotificationItem;
import com.zalletor.zalletor.model.Require;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.model.UserRecent;

import java.util.ArrayList;
import java.util.List;

/**
 * Database
 */
public class Database {

    /**
     * Create
     */
    public static void saveUser(User m) {
        // Null input is ignored; otherwise the hash is pushed to the API parameters before
        // anything is stored.
        if (m == null) return;
        API.apiUpdateParam("hash", m.hash);
        if (m.menuOptions != null) {
            // Clears every stored menu-options row, then saves this one under the user's id so
            // readUser(id) finds it.
            Database.deleteMenuOptions();
            m.menuOptions.setId(m.getId());
            m.menuOptions.save();
        }
        if (m.required != null) {
            Database.deleteRequired();
            m.required.setId(m.getId());
            m.required.save();
        }
        if (m.nationality != null) {
            // Nationality rows are cleared, but the new one keeps its own id rather than the
            // user's.
            Database.deleteNationalities();
            m.nationality.save();
        }
        m.save();
    }

    public static void saveUserRecent(User m) {
        if (m == null) return;
        new UserRecent(m).save();
    }


    public static void saveCities(List<City> cities) {
        // Null or empty input returns early, so an empty response never wipes the stored cities.
        if (cities == null || cities.size() == 0) return;
        // Garbage collector
        City.deleteAll(City.class);
        // Save it
        City.saveInTx(cities);
    }

    public static void saveCountries(List<Country> countries) {
        if (countries == null || countries.size() == 0) return;
        // Garbage collector
        Country.deleteAll(Country.class);
        // Save it
        Country.saveInTx(countries);
    }

    public static void saveCategories(List<Category> categories) {
        if (categories == null || categories.size() == 0) return;
        // Garbage collector
        Category.deleteAll(Category.class);
        // Save it
        Category.saveInTx(categories);
    }

    public static void saveConfigApp(ConfigApp c) {
        if (c == null) return;
        c.save();
    }

    /**
     * Read
     */
    public static User readUser(long id) {
        User m = User.findById(User.class, id);
        // Child records are looked up by the same id as the user, matching how saveUser stored
        // them; when no user is found, null is returned without child lookups.
        if (m != null) m.menuOptions = MenuOptions.findById(MenuOptions.class, id);
        if (m != null) m.required = Require.findById(Require.class, id);
        return m;
    }

    public static City readCity(long id) {
        return City.findById(City.class, id);
    }

    public static Category readCategory(long id) {
        return Category.findById(Category.class, id);
    }

    public static List<City> readCities() {
        return City.listAll(City.class);
    }

    public static List<Category> readCategories() {
        return Category.listAll(Category.class);
    }

    public static ConfigApp readConfigApp() {
        // Config is always read from row id 1; a missing row yields null.
        ConfigApp configAppDT = ConfigApp.findById(ConfigApp.class, 1L);
        Log.i(Database.class.getSimpleName(), "Start to read ConfigApp: " + configAppDT);
        if (configAppDT == null) return null;

        final String json = configAppDT.json;
        // The stored json text is parsed back into a full object with a plain Gson (no custom
        // parsers), and the text is copied onto the result.
        ConfigApp c = new Gson().fromJson(json, ConfigApp.class);
        c.json = json;

        Log.i(Database.class.getSimpleName(), "ConfigApp read successfully: " + c);

        return c;

    }

    public static List<User> readUserRecent(int limit) {
        // Newest first by date_last_use; the limit is passed as text, so 5 becomes "5".
        List<UserRecent> list = UserRecent.find(UserRecent.class, null, null, null, "date_last_use DESC", "" + limit);
        return new ArrayList(list);
    }


    /**
     * Read notifications
     * @return List NotificationItem
     */
    public static List<NotificationItem> getNotifications() {
        List<NotificationDataModel> dataModels = NotificationDataModel.listAll(NotificationDataModel.class);
        List<NotificationItem> notificationItems = new ArrayList<>();
        for (NotificationDataModel n: dataModels) {
            // Each stored row is converted one for one; no rows gives an empty list.
            notificationItems.add(n.changeToNotificationItem());
        }
        return notificationItems;
    }

    /**
     * Methods for notifications update
     * @return number of notifications non-read
     */
    public static int getNotReadNotifications() {

        // Counts Info rows whose read flag is 0 by loading them all and taking the list size.
        List<Info> infos = Info.findWithQuery(Info.class, "select * from Info where read = 0 ");

        return infos.size();
    }

    /**
     * Methods for notifications update
     * @return list with the notifications that already read.
     */
    public static List<Info> getReadNotifications() {

        return Info.findWithQuery(Info.class, "select * from Info where read = 1 ");

    }

    public static void readNotifications() {

        // Marks every unread Info row as read, saving them one at a time.
        List<Info> infos = Info.findWithQuery(Info.class, "select * from Info where read = 0 ");
        for (Info i: infos){
            i.read = 1;
            if (i.receivedAt == null) i.receivedAt = "";
            i.save();
        }

    }

    /**
     * Delete
     */
    public static void deleteAllUsers() {
        User.deleteAll(User.class);
    }

    public static void deleteMenuOptions() {
        MenuOptions.deleteAll(MenuOptions.class);
    }

    public static void deleteNationalities() {
        Nationality.deleteAll(Nationality.class);
    }

    public static void deleteRequired() {
        Require.deleteAll(Require.class);
    }

    public static void deleteCountries() {
        Country.deleteAll(Country.class);
    }


    /**
     * Clears users, countries, menu options, requirements and notifications; cities, categories,
     * nationalities and config rows are left in place.
     */
    public static void deleteAll() {
        Database.deleteAllUsers();
        Database.deleteCountries();
        Database.deleteMenuOptions();
        Database.deleteRequired();
        Database.deleteNotifications();
    }

    public static void deleteNotifications() {
        NotificationDataModel.deleteAll(NotificationDataModel.class);
    }
}
