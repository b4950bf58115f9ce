package com.zalletor.zalletor.jobs

import android.content.Intent
import android.widget.EditText
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIEndpoints
import com.zalletor.zalletor.api.RestAdapterSingleton
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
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
import org.robolectric.shadows.ShadowToast

/**
 * What Android's Retrofit does and the JVM's does not (it tells Android by java.vm.name): hand the main API's
 * replies to the main thread, where the app's callbacks show toasts and start screens.
 */
fun mainApiAnswersOnMainThread() {
    val main = android.os.Handler(android.os.Looper.getMainLooper())
    API.endpoints = RestAdapterSingleton.getInstance(RuntimeEnvironment.getApplication()).newBuilder()
        .callbackExecutor { main.post(it) }.build().create(APIEndpoints::class.java)
}

/** The login screen reached from the program's start (the launcher, with no stored user, opens it); needs the server. */
fun loginFromStart(): ActivityLogin {
    val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
    check(waitUntil { shadowOf(splash).peekNextStartedActivity() != null }) { "the start opened no screen" }
    val next = shadowOf(splash).nextStartedActivity
    check(next.component?.className == ActivityLogin::class.java.name) { "the start opened ${next.component}" }
    shadowOf(splash).clearNextStartedActivities()   // the started-screen lists are shared by all activities
    return Robolectric.buildActivity(ActivityLogin::class.java, next).setup().get()
}

/** A03: on the login screen the user logs in with e-mail and password; the app stores the user and starts again. */
@RunWith(RobolectricTestRunner::class)
class A03LoginTest {
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    /** On the login screen reached from the start, types the e-mail and password and taps "Log in". */
    private fun logIn(email: String, password: String, login: ActivityLogin = loginFromStart()): ActivityLogin {
        login.findViewById<EditText>(R.id.fragment_login_et_email).setText(email)
        login.findViewById<EditText>(R.id.fragment_login_et_password).setText(password)
        login.findViewById<android.view.View>(R.id.fragment_login_btn_login).performClick()
        return login
    }

    @Test fun emailAndPasswordLogInAndStartTheAppAgain() {
        val login = logIn(" ana@test.example ", "secret1")
        assertTrue(waitUntil { shadowOf(login).peekNextStartedActivity() != null })
        val next = shadowOf(login).nextStartedActivity
        assertEquals(ActivitySplash::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(login.isFinishing)
        val prefs = SharedPreferences(app)
        assertTrue(prefs.isUserLogin)
        assertEquals(1L, prefs.userLoginId)
        val user = Database.readUser(1)
        assertEquals("Ana", user.name)
        assertEquals("hash-ana", user.hash)
        assertEquals("ana@test.example", user.email)
        assertTrue("her menu options are stored beside her nationality", user.menuOptions?.social == true)
    }

    @Test fun emptyPasswordIsRefusedWithTheServersMessage() {
        val login = logIn("ana@test.example", "")
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Not found", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
        assertFalse(SharedPreferences(app).isUserLogin)
    }

    @Test fun unreachableServerAsksToTryLater() {
        val shown = loginFromStart()
        server.stop()
        val login = logIn("ana@test.example", "secret1", shown)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(app.getString(R.string.generic_trying_latter), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
