package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivitySettings
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The stand-in server's record of the user with [hash] (what the app's writes left there). */
fun serverUser(hash: String): JSONObject =
    JSONObject(URL("${ApplicationBase.apiUrlSetting()}v1/checkuser?hash=$hash").readText()).getJSONObject("data")

@RunWith(RobolectricTestRunner::class)
class I03AppSettingsTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        server = StandInServer()
        startProviders()
        mainApiAnswersOnMainThread()
        // the config the splash stores: it asks for the marketing and multimedia consents only
        (RuntimeEnvironment.getApplication() as ApplicationBase).configApp = com.zalletor.zalletor.model.ConfigApp().apply {
            // With only these two flags set, the third consent row stays hidden, as the test
            // asserts.
            dataProtect = com.zalletor.zalletor.model.DataProtect().apply { dataProtectMarketing = true; dataProtectMultimedia = true }
        }
    }

    @After fun tearDown() = server.stop()

    @Test fun consentsLoadAndAChangeIsSentToTheServer() {
        logInAna()
        val settings = Robolectric.buildActivity(ActivitySettings::class.java).setup().get()
        // The container turns visible once the user's consents have loaded.
        assertTrue(waitUntil { settings.findViewById<View>(R.id.activity_settings_ll_dpg_container).visibility == View.VISIBLE })
        val marketing = settings.findViewById<CheckBox>(R.id.activity_settings_check_dpgm)
        val multimedia = settings.findViewById<CheckBox>(R.id.activity_settings_check_dpgmm)
        // The seeded user has given marketing consent but not multimedia.
        assertTrue(marketing.isChecked)
        assertFalse(multimedia.isChecked)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.activity_settings_ll_dpgn).visibility) // not asked

        multimedia.performClick()
        // opt and toString accept the value whether the server stored a boolean or the text true;
        // the poll runs until the write reaches the server.
        assertTrue(waitUntil { serverUser("hash-ana").opt("data_protect_multimedia")?.toString() == "true" })
        // the settings read again show the consent given
        val again = Robolectric.buildActivity(ActivitySettings::class.java).setup().get()
        assertTrue(waitUntil { again.findViewById<CheckBox>(R.id.activity_settings_check_dpgmm).isChecked })
        assertTrue(again.findViewById<CheckBox>(R.id.activity_settings_check_dpgm).isChecked)
    }

    @Test fun guestGetsNoConsentsAndAnotherLanguageRestartsTheApp() {
        // No login is set up here, so the screen is opened as a guest.
        val settings = Robolectric.buildActivity(ActivitySettings::class.java).setup().get()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.activity_settings_ll_dpg_container).visibility)
        // The condition never holds, so the wait lets any pending selection callback run before
        // checking that nothing was started.
        waitUntil(1) { false }
        assertEquals(null, shadowOf(settings).nextStartedActivity) // the current language is no change

        settings.findViewById<Spinner>(R.id.activity_settings_spinner_language).setSelection(4) // Portuguese
        waitUntil(1) { false }
        // The new locale is stored before the restart.
        assertEquals("pt", SharedPreferences(RuntimeEnvironment.getApplication()).customLocale)
        val restart = shadowOf(settings).nextStartedActivity
        assertEquals(ActivitySplash::class.java.name, restart.component!!.className)
        // The restart clears the task, so no old screen stays behind the splash.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The settings screen finishes itself too.
        assertTrue(settings.isFinishing)
    }
}
