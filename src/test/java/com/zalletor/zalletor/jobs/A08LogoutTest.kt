/*
 * Follows a logout end to end under Robolectric. A stored, logged-in user is taken through the
 * splash screen to Home, the social module's preference and a push-notification row are planted,
 * and the Settings screen's logout button is pressed. The test then checks that Login starts and
 * Settings finishes. It also checks that the login flag, the user row, the social preferences and
 * the notification rows are cleared, and that a logout POST was logged. That last check listens on
 * OkHttp's logger through java.util.logging, so the debuggable flag and the handler are both set
 * before Settings is built.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.pm.rrss.data.AppDatabase
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.NotificationPush
import com.pm.rrss.util.getStringPreference
import com.pm.rrss.util.putPreference
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.activity.NewSettingsActivity
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A08: a logged-in user opens Settings from home and logs out; everything the app kept of the user goes. */
@RunWith(RobolectricTestRunner::class)
class A08LogoutTest {
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    @Test fun logoutFromSettingsForgetsTheUserAndOpensLogin() {
        // a user who logged in before: the start checks the user and goes home
        User().apply { id = 1; name = "Ana"; hash = "hash-ana"; uuid = "u-ana-0001" }.save()
        SharedPreferences(app).setUserLogin(true).setUserLoginId(1L)
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // The splash decides asynchronously, so the test waits for any started screen and then
        // requires it to be Home.
        assertTrue(waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // what the social module keeps once it has been used
        putPreference(app, "user_json", Gson().toJson(PlayerDevice(1, "1", "Ana", "Garcia", "u-ana-0001")))
        // The social module's Room database; the same instance is read again after logout.
        val social = AppDatabase.getInstance(app)
        // Room refuses the main thread for plain calls
        thread { social.notificationPushDao().insert(NotificationPush(1, "g1", "m1", null, "New message", "Hi", 0, 1)) }.join()

        // a debuggable build's social API logs each request it sends (okhttp's logger, on the JVM through java.util.logging)
        app.applicationInfo.flags = app.applicationInfo.flags or android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
        // Guarded by its own monitor because log records may be published from OkHttp's threads,
        // not from the test thread.
        val sent = mutableListOf<String>()
        val okhttpLog = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient")
        val listener = object : java.util.logging.Handler() {
            // Only the message is kept; records without one are skipped.
            override fun publish(record: java.util.logging.LogRecord) { record.message?.let { synchronized(sent) { sent += it } } }
            override fun flush() {}
            override fun close() {}
        }
        // Attached before Settings is built, so a request sent during its creation or on logout is
        // not missed.
        okhttpLog.addHandler(listener)
        val settings = Robolectric.buildActivity(NewSettingsActivity::class.java, Intent(app, NewSettingsActivity::class.java)).setup().get()
        val logout = settings.findViewById<View>(R.id.logout)
        assertEquals(View.VISIBLE, logout.visibility)
        // Only the first line of the label is compared.
        assertEquals("Ana Garcia", settings.findViewById<TextView>(R.id.nameLabel).text.lines().first())
        logout.performClick()

        // Checked right after the click, so the start of Login and the finish of Settings happen
        // synchronously.
        assertEquals(ActivityLogin::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        assertTrue(settings.isFinishing)
        val prefs = SharedPreferences(app)
        assertFalse(prefs.isUserLogin)
        assertNull(Database.readUser(1))
        // Cleared preferences are expected to read back as empty strings.
        assertEquals("", getStringPreference(app, "pmId"))
        assertEquals("", getStringPreference(app, "user_json"))
        // Starts at -1 so that a query that never ran cannot pass the zero check.
        var left = -1
        // Queried off the main thread for the same Room rule as the insert, and joined before the
        // result is read.
        thread { left = social.notificationPushDao().getNotifications("g1", "m1").size }.join()
        assertEquals(0, left)
        // the social server was told
        okhttpLog.removeHandler(listener)
        // OkHttp's log line for an outgoing request starts with the arrow and the method, and the
        // path must contain the logout endpoint.
        assertTrue(synchronized(sent) { sent.any { it.startsWith("--> POST") && it.contains("/mobile/log-out/") } })
    }
}
