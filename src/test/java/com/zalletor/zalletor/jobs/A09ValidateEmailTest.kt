package com.zalletor.zalletor.jobs

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityValidateAccount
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A09: a logged-in user whose e-mail is not validated asks for the validation e-mail, then opens the mail app. */
@RunWith(RobolectricTestRunner::class)
class A09ValidateEmailTest {
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        mainApiAnswersOnMainThread()
        server = StandInServer()
        // The stored user and the login id make this a logged-in session; no test here changes
        // them.
        User().apply { id = 2; name = "Luis"; hash = "hash-luis" }.save()
        SharedPreferences(app).setUserLogin(true).setUserLoginId(2L)
    }

    @After fun tearDown() = server.stop()

    /**
     * Collects every Button in the view tree, depth-first in child order.
     */
    private fun buttons(view: android.view.View): List<Button> = when (view) {
        is Button -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen as the booking's navigation action opens it (no extras); taps "Send validation e-mail". */
    private fun sendValidation(): ActivityValidateAccount {
        val screen = Robolectric.buildActivity(ActivityValidateAccount::class.java,
            Intent(app, ActivityValidateAccount::class.java)).setup().get()
        // single() throws unless exactly one button is found, so an extra or missing button fails
        // here.
        val send = buttons(screen.window.decorView).single()
        assertEquals(app.getString(R.string.validate_account_send), send.text.toString())
        send.performClick()
        return screen
    }

    @Test fun validationMailIsSentAndTheMailAppChooserOpens() {
        val screen = sendValidation()
        // The dialog appears only after the server answers; the as? cast keeps the wait going
        // while the latest dialog is absent or of another type.
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.email_validation_sent), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Idling the main looper afterwards runs anything the click posted before the started
        // activity is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real request as EXTRA_INTENT: an ACTION_MAIN intent in the e-mail
        // app category, which opens a mail app rather than a compose screen.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_MAIN, mail.action)
        assertTrue(mail.hasCategory(Intent.CATEGORY_APP_EMAIL))
        assertTrue(screen.isFinishing)
    }

    @Test fun unreachableServerAsksToTryLaterAndStays() {
        // Stopped before the screen is built, so the send request cannot reach the server;
        // tearDown stops it again.
        server.stop()
        val screen = sendValidation()
        // The toast comes after the failed request, so the test waits for any toast before
        // comparing its text.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(app.getString(R.string.generic_trying_latter), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
    }
}
