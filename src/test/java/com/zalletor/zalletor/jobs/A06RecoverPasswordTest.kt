package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityRecoverPassword
import com.zalletor.zalletor.activity.ActivityRegister
import com.zalletor.zalletor.startProviders
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A06: from the login screen the user opens "Forgot password?" and gets the recovery page. */
@RunWith(RobolectricTestRunner::class)
class A06RecoverPasswordTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    @Test fun recoveryPageOpensAndItsRegisterLinkOpensRegister() {
        val login = loginFromStart()
        login.findViewById<View>(R.id.fragment_login_tv_recover_password).performClick()
        // Taking the request removes it from the queue; its intent is reused below so
        // receiveResult can match the pending request.
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(ActivityRecoverPassword::class.java.name, request.intent.component?.className)
        val recover = Robolectric.buildActivity(ActivityRecoverPassword::class.java, request.intent).setup().get()
        val web = recover.findViewById<WebView>(R.id.activity_recover_password_webview)
        // The first page is loaded at creation, before any interaction.
        assertEquals("https://app.example/password/email", shadowOf(web).lastLoadedUrl)
        // the page's "register" link closes the screen with its result, and the login screen opens Register
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://app.example/auth/register"))
        assertTrue(recover.isFinishing)
        // The screen's own RESULT_REGISTER code, not RESULT_OK, is what tells the login screen to
        // open registration.
        assertEquals(ActivityRecoverPassword.RESULT_REGISTER, shadowOf(recover).resultCode)
        // Handing that code back to the login screen is the only trigger for the register start
        // checked next.
        shadowOf(login).receiveResult(request.intent, ActivityRecoverPassword.RESULT_REGISTER, null)
        assertEquals(ActivityRegister::class.java.name, shadowOf(login).nextStartedActivityForResult.intent.component?.className)
    }

    @Test fun mailLinkOpensTheMailAppAndOtherLinksStayInThePage() {
        // Built without an intent, since these link rules do not depend on how the screen was
        // opened.
        val recover = Robolectric.buildActivity(ActivityRecoverPassword::class.java).setup().get()
        val web = recover.findViewById<WebView>(R.id.activity_recover_password_webview)
        val client = shadowOf(web).webViewClient
        // The mailto link is split into a recipient array and a subject and sent as an ACTION_SEND
        // intent, instead of being loaded in the page.
        client.shouldOverrideUrlLoading(web, "mailto:help@app.example?subject=Password")
        val mail = shadowOf(recover).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("help@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Password", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // An ordinary link on the same host is loaded into the WebView itself, and the screen
        // stays open.
        client.shouldOverrideUrlLoading(web, "https://app.example/password/reset")
        assertEquals("https://app.example/password/reset", shadowOf(web).lastLoadedUrl)
        assertFalse(recover.isFinishing)
    }
}
