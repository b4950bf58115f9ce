/*
 * Sets up process-wide state once when the app starts. It fills the companion's request parameters
 * (key, device, versions, language, time zone, country, bundle id) and then calls
 * API.createEndpoint. It also registers the "default" notification channel on Android O and later,
 * hands the application context to ContextLocator and RRSSAplication, and initialises Places with
 * the key from resources. The companion fields are mutable JVM statics, so code that reads them
 * before onCreate sees their empty-string defaults. configApp loads the stored ConfigApp from
 * Database on first use and, once one exists, resets API_URL from apiUrlSetting.
 */
package com.zalletor.zalletor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import androidx.multidex.MultiDex

import com.blankj.utilcode.util.AppUtils
import com.google.android.libraries.places.api.Places
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.utils.ContextLocator
import com.zalletor.zalletor.utils.StringMD
import com.pm.rrss.RRSSAplication
import com.pm.rrss.viewmodels.RRSSCoreViewModel

import dagger.hilt.android.HiltAndroidApp

import java.util.Locale
import java.util.TimeZone

@HiltAndroidApp
class ApplicationBase : Hilt_ApplicationBase() {

    companion object {
        const val DEFAULT_ELEVATION = 14f
        @JvmField
        val COLORS_SWIPE_REFRESH = intArrayOf(R.color.green, R.color.blue_dark, R.color.green, R.color.blue_dark)

        @JvmField
        var API_URL = apiUrlSetting()
        @JvmField
        var API_KEY = ""
        @JvmField
        var DEVICE = ""
        @JvmField
        var V_APP = ""
        @JvmField
        var V_OS = ""
        @JvmField
        var LANG = ""
        @JvmField
        var TZ = ""
        @JvmField
        var COUNTRY_CODE: String = ""
        @JvmField
        var APP_ID_BUNDLE = ""

        /** The main API's base URL: the JVM setting zalletor.api.url, else the app's own server. */
        fun apiUrlSetting(): String = System.getProperty("zalletor.api.url", "https://courts.example/api/")
    }

    private var mConfigApp: ConfigApp? = null

    override fun onCreate() {
        super.onCreate()

        // Sets the context only when none is registered yet, so a context already given to
        // RRSSAplication is kept.
        if(RRSSAplication.applicationContext() == null){
            RRSSAplication.setContext(applicationContext)
        }

        // setupApiParams ends with API.createEndpoint, so every static parameter is filled before
        // the endpoint is built.
        setupApiParams()
        createNotificationsChanels()
        ContextLocator.applicationContext = applicationContext

        Places.initialize(applicationContext, getString(R.string.app_key_google_maps))

         RRSSCoreViewModel(this).inizialize()
    }

    private fun setupApiParams() {
        // Derived from a fixed seed through StringMD with the SHA1 option, so it is the same value
        // on every launch.
        API_KEY = StringMD.getStringMessageDigest("YOUR_API_KEY_SEED", StringMD.SHA1)
        DEVICE = "Android"

        V_APP = AppUtils.getAppVersionName()
        V_OS = Build.VERSION.SDK_INT.toString()
        LANG = getLang()
        APP_ID_BUNDLE = packageName
        TZ = TimeZone.getDefault().id

        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // networkCountryIso can be an empty string when the device is not registered on a network.
        COUNTRY_CODE = manager.networkCountryIso

        API.createEndpoint(this)
    }

    var configApp: ConfigApp?
        get() {
            // Database is read only while nothing is cached; a null read leaves the cache empty,
            // so the next access tries again.
            if (mConfigApp == null) {
                mConfigApp = Database.readConfigApp()
            }
            // Same base URL whether or not the config asks for SSL
            if (mConfigApp != null) {
                // API_URL is refreshed only once a config exists; with none it keeps its earlier
                // value.
                API_URL = apiUrlSetting()
            }
            return mConfigApp
        }
        set(mConfigApp) {
            // Replaces the cache without writing to Database; setting null makes the next get read
            // Database again.
            this.mConfigApp = mConfigApp
        }

    private fun getLang(): String {
        var lang: String? = SharedPreferences(applicationContext).customLocale
        // A missing or empty custom locale falls back to the device language, e.g. a stored ""
        // gives Locale.getDefault().language such as "en".
        if (lang == null || lang == "") lang = Locale.getDefault().language
        return lang!!
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any later startup code needs them.
        MultiDex.install(base)
    }

    private fun createNotificationsChanels() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once; later launches find "default" and skip creation.
            if (notificationManager.getNotificationChannel("default") == null) {
                val chan = NotificationChannel("default", "default", NotificationManager.IMPORTANCE_HIGH)
                chan.enableVibration(true)
                notificationManager.createNotificationChannel(chan)
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // A fresh RRSSCoreViewModel is built here, because no reference to the one from onCreate
        // is kept.
        RRSSCoreViewModel(this).termiante()
    }
}
