/*
 * Application configuration stored as one Sugar ORM row. The constructor fixes the id to
 * VERSION_CONFIG_APP, so all instances share id 1, and only json is a persisted column because
 * every other field is @Ignore. The lookup helpers scan the in-memory lists one by one and return
 * the first match or null.
 */
package com.zalletor.zalletor.model;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.zalletor.zalletor.v2.data.model.ClubAppConfig;
import com.zalletor.zalletor.v2.data.model.Sport;

import java.util.ArrayList;
import java.util.List;

public class ConfigApp extends SugarRecord {
    public static final long VERSION_CONFIG_APP = 1;
    /**
     * 30 * 60 = 1800, the refreshTime used until another value is assigned.
     */
    private static final int DEFAULT_REFRESH_TIME = 30 * 60;
    public String json;
    @Ignore
    public List<City> cities = new ArrayList<>();
    @Ignore
    public List<Country> countries = new ArrayList<>();
    @Ignore
    public List<Category> categories = new ArrayList<>();
    @Ignore
    public List<Category> extraCategories = new ArrayList<>();
    @Ignore
    public List<Club> federations = new ArrayList<>();
    @Ignore
    public List<ClubAppConfig> clubs = new ArrayList<>();
    @Ignore
    public MenuOptions menuOptions;
    @Ignore
    public List<Organization> organizations;
    @Ignore
    public int refreshTime = DEFAULT_REFRESH_TIME;
    @Ignore
    public int minVersion = 0;
    @SerializedName("force_update")
    @Ignore
    public boolean forceUpdate = false;
    @Ignore
    public DataProtect dataProtect;
    @Ignore
    public boolean ssl;
    @Ignore
    public Notice notice;
    @Ignore
    public ConfigPaymentUrl payment;
    @Ignore
    public Require required;
    @Ignore
    public List<Sport> sports;
    @Ignore
    public String message;

    public ConfigApp() {
        setId(VERSION_CONFIG_APP);
    }

    /**
     * Valid only with at least one city and at least one category; a null list counts as invalid.
     */
    public boolean check() {
        return (cities != null && cities.size() >= 1 && categories != null && categories.size() >= 1);
    }

    /**
     * Returns a new list, so callers may change it freely. A null genre copies all categories;
     * otherwise matching is case-insensitive and categories with a null genre are skipped.
     */
    public List<Category> getCategoriesByGender(String genre) {
        List<Category> list = new ArrayList<>();
        if (genre == null) {
            list.addAll(categories);
            return list;
        }
        for (Category category : categories) {
            if (category.genre != null && category.genre.equalsIgnoreCase(genre)) {
                list.add(category);
            }
        }
        return list;
    }

    /**
     * The boxed id is unboxed for the == comparison, so categories with a null id are skipped
     * rather than compared.
     */
    public Category getCategoryById(long categoryId) {
        for (Category category : categories) {
            if (category.getId() != null && category.getId() == categoryId) {
                return category;
            }
        }
        return null;
    }

    public City getCityById(long cityId) {
        for (City city : cities) {
            if (city.getId() != null && city.getId() == cityId) {
                return city;
            }
        }
        return null;
    }

    /**
     * Compares each federation id with the given value and returns the first match, or null when
     * none match.
     */
    public Club getFederationById(long federationId) {
        for (Club federation : federations) {
            if (federation.getId() == federationId) {
                return federation;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "ConfigApp{" + "json='" + json + "'\n" + ", cities=" + cities + "\n" + ", countries=" + countries + "\n" + ", categories=" + categories + "\n" + ", federations=" + federations + "\n" + ", organizations=" + organizations + "\n" + ", federations=" + federations + "\n" + ", refreshTime=" + refreshTime + "\n" + ", ssl=" + ssl + '}';
    }

    /**
     * Notice payload with an id, a message and a package-private url.
     */
    static class Notice {
        public int id;
        public String message;
        String url;
    }
}
