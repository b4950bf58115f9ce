/*
 * Builds and caches one Retrofit client for the app's API, pointed at ApplicationBase.API_URL with
 * an OkHttp client and a Gson converter. Callers go through the static getInstance, which first
 * runs the TLS provider step, then lazily creates the single holder object and its Retrofit
 * instance, so later calls return the same Retrofit. The converter's Gson maps snake_case JSON
 * keys to fields and routes several model types through their own parsers.
 */
package com.zalletor.zalletor.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.api.transformer.CategoryJSONParser;
import com.zalletor.zalletor.api.transformer.ClubJSONParser;
import com.zalletor.zalletor.api.transformer.CompetitionJSONParser;
import com.zalletor.zalletor.api.transformer.ConfigAppJSONParser;
import com.zalletor.zalletor.api.transformer.DateJSONParser;
import com.zalletor.zalletor.api.transformer.HistoryJSONParser;
import com.zalletor.zalletor.api.transformer.InscriptionJSONParser;
import com.zalletor.zalletor.api.transformer.NotificationItemJSONParser;
import com.zalletor.zalletor.api.transformer.ScheduleJSONParser;
import com.zalletor.zalletor.api.transformer.StatisticJSONParser;
import com.zalletor.zalletor.api.transformer.UserJSONParser;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.ConfigApp;
import com.zalletor.zalletor.model.History;
import com.zalletor.zalletor.model.NotificationItem;
import com.zalletor.zalletor.model.Schedule;
import com.zalletor.zalletor.model.Statistic;
import com.zalletor.zalletor.model.User;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton of retrofit
 */
public class RestAdapterSingleton extends Activity {

    /**
     * Created once by getInstance and kept for the life of the process; it owns the cached
     * Retrofit.
     */
    private static RestAdapterSingleton restAdapterSingleton;

    private RestAdapterSingleton() {
    }

    /**
     * Installs an updated security provider for TLSv1.2 on API level 24 devices.
     */

    public static void provideTLSSupport(Context context) {
        try {
            // Runs only on API level 24; on other levels the method does nothing.
            if (Build.VERSION.SDK_INT == 24) {
                // If TLSv1.2 is unavailable this call throws, so the provider install below is
                // skipped.
                SSLContext.getInstance("TLSv1.2");
                ProviderInstaller.installIfNeeded(context.getApplicationContext());
            }
       } catch (Exception e) {
           // Failures are logged and swallowed, so getInstance still goes on to return a client.
           Log.e("SSLContext", "Failed to initialize support TLSv1.2 caused by" + e.getMessage());
        }
    }

    /**
     * Instance
     * @return Retrofit
     */
    public static synchronized Retrofit getInstance(Context context) {
        // Runs on every call, before the holder check, so the provider step is attempted each time
        // a client is requested; synchronized keeps concurrent callers from creating two holders.
        provideTLSSupport(context);
        if (restAdapterSingleton == null) {
            restAdapterSingleton = new RestAdapterSingleton();
        }
        return restAdapterSingleton.getRetrofitInstance();
    }

    /**
     * Factory to create pojos
     * @return Gson
     */
    public Gson getGson() {

        // Builds a fresh Gson on each call; with LOWER_CASE_WITH_UNDERSCORES a field such as
        // leagueType reads the JSON key league_type, and the registered parsers replace the
        // default mapping for their types.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(Category.class, new CategoryJSONParser());
        gsonBuilder.registerTypeAdapter(Club.class, new ClubJSONParser());
        gsonBuilder.registerTypeAdapter(Competition.class, new CompetitionJSONParser());
        gsonBuilder.registerTypeAdapter(History.class, new HistoryJSONParser());
        gsonBuilder.registerTypeAdapter(ConfigApp.class, new ConfigAppJSONParser());
        gsonBuilder.registerTypeAdapter(Date.class, new DateJSONParser());
        gsonBuilder.registerTypeAdapter(Schedule.class, new ScheduleJSONParser());
        gsonBuilder.registerTypeAdapter(User.class, new UserJSONParser());
        gsonBuilder.registerTypeAdapter(InscriptionJSONParser.class, new InscriptionJSONParser());
        gsonBuilder.registerTypeAdapter(Statistic.class, new StatisticJSONParser());
        gsonBuilder.registerTypeAdapter(NotificationItem.class, new NotificationItemJSONParser());

        return gsonBuilder.create();
    }


    /**
     * Provide Retrofit Instance
     * @return Retrofit
     */
    private Retrofit retrofit;
    /**
     * The first call builds the client and every later call on this holder returns the cached one;
     * it is reached only through the synchronized getInstance.
     */
    private Retrofit getRetrofitInstance() {
        if (retrofit == null) {

            // Long timeouts: 120 s to connect and to read, 240 s to write; no HTTP cache is used.
            final OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(240, TimeUnit.SECONDS)
                    .cache(null)
                    .followSslRedirects(true);

            retrofit = new Retrofit.Builder()
                    .baseUrl(ApplicationBase.API_URL)
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .client(httpClient.build())
                    .build();
        }
        return retrofit;
    }

}
