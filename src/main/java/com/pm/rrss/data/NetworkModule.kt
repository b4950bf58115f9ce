/*
 * Provides the REST client, the DAOs, the core view model and the application Context for
 * injection. Reading the retrofit property runs the whole setup on every read. It chooses the HTTP
 * log level from the debuggable flag, may install Conscrypt on API 24, then builds an
 * OkHttpClient, a Moshi instance and a Retrofit. The DAO providers go through
 * AppDatabase.getInstance with the Context from provideContext, so all of them share one database.
 */
package com.pm.rrss.data

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build

import com.pm.rrss.RRSSAplication
import com.pm.rrss.data.dao.CategoryDao
import com.pm.rrss.data.dao.ClubDao
import com.pm.rrss.data.dao.EventDao
import com.pm.rrss.data.dao.GroupDao
import com.pm.rrss.data.dao.GroupPlayerDao
import com.pm.rrss.data.dao.MessageDao
import com.pm.rrss.data.dao.NotificationPushDao
import com.pm.rrss.data.dao.ObjectTypeDao
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.dao.PlayerUnregisteredDao
import com.pm.rrss.data.dao.PremiumInfoDao
import com.pm.rrss.data.dao.SetMatchDao
import com.pm.rrss.data.dao.TeamDao
import com.pm.rrss.data.dao.TeamGroupPlayerDao
import com.pm.rrss.data.model.TypesAdapter
import com.pm.rrss.viewmodels.RRSSCoreViewModel
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.conscrypt.Conscrypt
import org.conscrypt.OpenSSLProvider

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule {
    companion object {
        /**
         * Each call reads the retrofit getter, so it builds a new OkHttpClient and Retrofit
         * instead of reusing the injected one.
         */
        fun createApi(): PostApi {
            return retrofit.create(PostApi::class.java)
        }
        val retrofit: Retrofit
            get() {
                //OKHttp3 Log Setup
                val isDebuggable = ((RRSSAplication.applicationContext()?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                // A null application context makes flags default to 0, so the debuggable test is
                // false and logging is NONE. When FLAG_DEBUGGABLE is set, the and is nonzero and
                // the level is BODY.
                val httpLoggingInterceptor = HttpLoggingInterceptor().setLevel(
                        if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)

                //Workaround for an SSL issue on API 24: install Conscrypt when no OpenSSL provider is present
                if (Build.VERSION.SDK_INT == 24) {
                    val providers = Security.getProviders()
                    val openSSLProviders = ArrayList<Provider>()
                    // The loop only tests whether any registered provider is an OpenSSLProvider;
                    // the list is used just for its emptiness.
                    for (provider in providers) {
                        if (provider is OpenSSLProvider) {
                            openSSLProviders.add(provider)
                        }
                    }
                    if (openSSLProviders.isEmpty()) {
                        //handle creating a Conscrypt provider
                        val conscryptProvider = Conscrypt.newProvider()
                        // Position 1 is the most preferred slot, so Conscrypt is tried before the
                        // platform providers, and the change is process-wide. If a provider with
                        // the same name is already installed, insertProviderAt returns -1 and
                        // changes nothing.
                        Security.insertProviderAt(conscryptProvider, 1)
                    }
                }

                // Connect, read and write timeouts are five minutes each, and cache(null) turns
                // off HTTP response caching. In debuggable builds the BODY-level logger writes the
                // full headers and bodies of every request and response to the log.
                val okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.MINUTES)
                        .readTimeout(5, TimeUnit.MINUTES)
                        .writeTimeout(5, TimeUnit.MINUTES)
                        .cache(null)
                        .followSslRedirects(true)
                        .addInterceptor(httpLoggingInterceptor)
                        .build()

                // TypesAdapter is added ahead of Moshi's built-in adapters, so its conversions win
                // for the types it handles.
                val types = Moshi.Builder().add(TypesAdapter()).build();

                // The base URL comes from the rrss.api.url system property when it is set, and
                // from the built-in default otherwise; Retrofit rejects a base URL not ending in a
                // slash. asLenient lets Moshi accept non-strict JSON, and Rx calls subscribe on
                // the IO scheduler by default.
                return Retrofit.Builder()
                        .baseUrl(System.getProperty("rrss.api.url", "https://social.courtbook.example/mobile/"))
                        .addConverterFactory(MoshiConverterFactory.create(types).asLenient())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                        .client(okHttpClient)
                        .build()
            }
    }

    /**
     * Takes the Retrofit from provideRetrofitInterface, so the injected PostApi uses the scoped
     * Retrofit and its client.
     */
    @Provides
    @Singleton
    internal fun providePostApi(retrofit: Retrofit):PostApi  {
        return retrofit.create(PostApi::class.java)
    }

    @Provides
    @Singleton
    internal fun provideRetrofitInterface() : Retrofit{
       // The getter builds a fresh Retrofit; the @Singleton scope makes Dagger call this once and
       // reuse the result.
       return retrofit
    }

    /**
     * Each DAO provider goes through AppDatabase.getInstance, which builds the database on first
     * use and returns that same instance afterwards.
     */
    @Provides
    @Singleton
    internal fun proviedeGroupDao(context: Context): GroupDao {
        return AppDatabase.getInstance(context).groupDao()
    }
    @Provides
    @Singleton
    internal fun proviedeMessageDao(context: Context): MessageDao {
        return AppDatabase.getInstance(context).messageDao()
    }
    @Provides
    @Singleton
    internal fun proviedeGroupPlayerDao(context: Context): GroupPlayerDao {
        return AppDatabase.getInstance(context).groupPlayerDao()
    }

    @Provides
    @Singleton
    internal fun proviedePlayerDao(context: Context): PlayerDao {
        return AppDatabase.getInstance(context).playerDao()
    }

    @Provides
    @Singleton
    internal fun proviedePremiumInfoDao(context: Context): PremiumInfoDao {
        return AppDatabase.getInstance(context).premiumInfoDao()
    }
    @Provides
    @Singleton
    internal fun proviedeSetMatchDao(context: Context): SetMatchDao {
        return AppDatabase.getInstance(context).setMatchDao()
    }
    @Provides
    @Singleton
    internal fun proviedeEventDao(context: Context): EventDao {
        return AppDatabase.getInstance(context).eventDao()
    }

    @Provides
    @Singleton
    internal fun proviedeTeamDao(context: Context): TeamDao {
        return AppDatabase.getInstance(context).teamDao()
    }

    @Provides
    @Singleton
    internal fun proviedeTeamGroupPlayerDao(context: Context): TeamGroupPlayerDao {
        return AppDatabase.getInstance(context).teamGroupPlayerDao()
    }

    @Provides
    @Singleton
    internal fun proviedeNotificationPushDao(context: Context): NotificationPushDao {
        return AppDatabase.getInstance(context).notificationPushDao()
    }

    @Provides
    @Singleton
    internal fun proviedePlayerUnregisteredDao(context: Context): PlayerUnregisteredDao {
        return AppDatabase.getInstance(context).playerUnregisteredDao()
    }
    @Provides
    @Singleton
    internal fun proviedeObjectTypeDao(context: Context): ObjectTypeDao {
        return AppDatabase.getInstance(context).objectTypeDao()
    }
    @Provides
    @Singleton
    internal fun proviedeClubDao(context: Context): ClubDao {
        return AppDatabase.getInstance(context).clubDao()
    }
    @Provides
    @Singleton
    internal fun proviedeCategoryDao(context: Context): CategoryDao {
        return AppDatabase.getInstance(context).categoryDao()
    }
    @Provides
    @Singleton
    internal fun proviedeRRSSCore(application: Application): RRSSCoreViewModel {
        return RRSSCoreViewModel(application)
    }


    @Provides
    @Singleton
    fun provideContext(): Context {
        // The !! throws NullPointerException if RRSSAplication has no context yet, and every DAO
        // provider above depends on this Context.
        return RRSSAplication.applicationContext()!!
    }

}
