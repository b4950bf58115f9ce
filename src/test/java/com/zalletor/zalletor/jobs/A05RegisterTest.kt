package com.zalletor.zalletor.jobs

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivityRegister
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.NewSettingsActivity
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.dialog.DialogWebView
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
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
import org.robolectric.shadows.ShadowToast

/** A05: from the login screen the user opens "Register", fills in the form and gets an account. */
@RunWith(RobolectricTestRunner::class)
class A05RegisterTest {
    /**
     * Started anew before each test and stopped after it, so no test sees another's requests.
     */
    private lateinit var server: StandInServer
    private lateinit var login: ActivityLogin
    /**
     * The Robolectric application; the preference and string lookups below read through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The providers and main-API threading are set before the server is created; every helper
     * below assumes all three.
     */
    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    /** Login screen from the start -> "Register"; the form once its country and phone-code lists have come. */
    private fun openRegister(): ActivityRegister {
        // Kept in the field because the first test later hands the register result back to this
        // same login screen.
        login = loginFromStart()
        login.findViewById<View>(R.id.fragment_login_tv_register).performClick()
        // Peeked, not taken, so the request stays queued and the first test can still pop it to
        // return its intent with a result.
        val request = shadowOf(login).peekNextStartedActivityForResult()
        assertEquals(ActivityRegister::class.java.name, request.intent.component?.className)
        // setup() runs the lifecycle up to resumed, so the form's views exist and its list
        // requests start.
        val register = Robolectric.buildActivity(ActivityRegister::class.java, request.intent).setup().get()
        // Both spinners get adapters only once their lists arrive. waitUntil returns false if that
        // never happens, which fails the test here rather than on a later setSelection.
        assertTrue(waitUntil {
            register.findViewById<Spinner>(R.id.activity_register_spinner_province).adapter != null &&
                register.findViewById<Spinner>(R.id.activity_register_spinner_phone_code).adapter != null
        })
        return register
    }

    /**
     * Sets the text directly, with no key events; text watchers on the field still fire.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Fills every field this flow uses and presses create. Only the two passwords vary, so one
     * helper covers both the matching and the mismatching case.
     */
    private fun fillIn(register: ActivityRegister, password: String, repeat: String) = with(register) {
        type(R.id.activity_register_et_name, "Nuria")
        type(R.id.activity_register_et_surname, "Blasco")
        type(R.id.activity_register_et_nick, "nuria")
        type(R.id.activity_register_et_email, "nuria@test.example")
        type(R.id.activity_register_et_password, password)
        type(R.id.activity_register_et_password_repeat, repeat)
        type(R.id.activity_register_et_phone, "600000009")
        // The toggle choices are read back as single letters in the first test: female becomes
        // genre "f" and the left side becomes side "l".
        findViewById<View>(R.id.activity_register_tb_female).performClick()
        // Picks the second entry of the province list the spinner got from the server.
        findViewById<Spinner>(R.id.activity_register_spinner_province).setSelection(1)
        findViewById<View>(R.id.activity_register_tb_side_left).performClick()
        findViewById<CheckBox>(R.id.activity_register_check_conditions).isChecked = true
        // The create click is the last step; the caller checks what it triggers, either at once or
        // after waiting.
        findViewById<View>(R.id.activity_register_btn_create).performClick()
    }

    @Test fun filledFormCreatesTheAccountAndTheLoginGoesOn() {
        val register = openRegister()
        fillIn(register, "secret9", "secret9")
        // The account request is answered asynchronously, so the test waits for the screen to
        // finish instead of checking right after the click.
        assertTrue(waitUntil { register.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        val prefs = SharedPreferences(app)
        assertTrue(prefs.isUserLogin)
        // The login id in preferences is the key of the stored user row; a wrong id would fail the
        // field checks below.
        val user = Database.readUser(prefs.userLoginId)
        assertEquals("nuria@test.example", user.email)
        assertEquals("Blasco", user.surname)
        assertEquals("f", user.genre)
        assertEquals("l", user.side)
        // The hash value is not fixed by the test; only its presence is checked.
        assertTrue(user.hash.isNotEmpty())
        // the login screen gets RESULT_OK and starts the app again as the new user
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // The app restarts through the splash screen, not with a direct jump to Home.
        assertEquals(ActivitySplash::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        // she reaches Home and, from its gear, Settings, whose header names her and her category
        val home = homeFromStart()
        assertTrue(visibleTexts(home.window.decorView).contains("Welcome, Nuria"))
        shadowOf(home).clickMenuItem(R.id.action_setting)
        val settings = Robolectric.buildActivity(NewSettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The header holds two lines, full name then category, joined by a newline.
        assertTrue(visibleTexts(settings.window.decorView).contains("Nuria Blasco\n1st Women"))
    }

    @Test fun differentPasswordsAreRefusedBeforeAnythingIsSent() {
        val register = openRegister()
        fillIn(register, "secret9", "secret8")
        // Checked right after the click with no waiting, so the mismatch toast is shown
        // synchronously; the two checks after it show that the screen stays and no login is
        // stored.
        assertEquals(app.getString(R.string.register_message_passwords_different), ShadowToast.getTextOfLatestToast())
        assertFalse(register.isFinishing)
        assertFalse(SharedPreferences(app).isUserLogin)
    }

    @Test fun privacyTextOpensInADialog() {
        val register = openRegister()
        register.findViewById<View>(R.id.activity_register_tv_conditions).performClick()
        // Showing a dialog fragment commits asynchronously; idling the main looper runs that
        // transaction so the tag lookup finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The fragment is tagged with its simple class name; the cast fails the test if another
        // fragment holds that tag.
        val dialog = register.supportFragmentManager.findFragmentByTag(DialogWebView::class.java.simpleName) as DialogWebView
        val page = dialog.requireView().findViewById<WebView>(R.id.dialog_web_view_webview)
        // The loaded address is the fixed privacy page with ApplicationBase.LANG appended.
        assertEquals("https://zalletor.com/app/privacy/" + ApplicationBase.LANG, shadowOf(page).lastLoadedUrl)
    }

    @Test fun federationLicenceFillsInTheFederatedPlayer() {
        val register = openRegister()
        // Ticking the box must show the licence section synchronously, since the visibility check
        // runs with no wait.
        register.findViewById<CheckBox>(R.id.activity_register_check_federate).isChecked = true
        assertEquals(View.VISIBLE, register.findViewById<View>(R.id.activity_register_ll_federate).visibility)
        register.type(R.id.activity_register_et_license_number, "L9000")
        // The search goes to the server, so the name field fills in later and the test waits on
        // it.
        register.findViewById<View>(R.id.activity_register_btn_search_license).performClick()
        val name = register.findViewById<EditText>(R.id.activity_register_et_name)
        assertTrue(waitUntil { name.text.toString() == "Carla" })
        // Checked once the name has arrived; no separate wait is made for the surname or the
        // e-mail.
        assertEquals("Ruiz", register.findViewById<EditText>(R.id.activity_register_et_surname).text.toString())
        // The federation e-mail is shown masked, with most characters replaced by asterisks,
        // instead of the full address.
        assertEquals("c****@te**********", register.findViewById<EditText>(R.id.activity_register_et_federate_email).text.toString())
    }
}
