package com.zalletor.zalletor.jobs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityPaymentData
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class I04PaymentCardsTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        server = StandInServer()
        startProviders()
        mainApiAnswersOnMainThread()
        logInAna()
    }

    @After fun tearDown() = server.stop()

    @Test fun listsTheUsersCardsAndDeletesOne() {
        val screen = Robolectric.buildActivity(ActivityPaymentData::class.java).setup().get()
        val root = screen.window.decorView
        // The cards load asynchronously, so the test waits for one before reading the others.
        assertTrue(waitUntil { viewWithText(root, "XXXX XXXX XXXX 5454") != null })
        assertTrue(viewWithText(root, "Visa") != null)
        assertTrue(viewWithText(root, "Added on 01-03-2025 10:00") != null)

        // The number's parent is the card row; the delete icon is found inside it so the right
        // card is removed.
        val visaRow = viewWithText(root, "XXXX XXXX XXXX 4242")!!.parent as android.view.View
        visaRow.findViewById<android.view.View>(R.id.imv_delete).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the positive button of the confirmation performs the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { viewWithText(root, "XXXX XXXX XXXX 4242") == null })
        // The other card remains.
        assertTrue(viewWithText(root, "XXXX XXXX XXXX 5454") != null)
    }

    @Test fun aUserWithoutCardsIsToldSo() {
        // Saves user 2 and points the stored login id at it; this user has no cards on the server.
        com.zalletor.zalletor.model.User().apply { id = 2; name = "Luis"; hash = "hash-luis"; uuid = "u-luis-0002" }.save()
        com.zalletor.zalletor.manager.SharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).setUserLoginId(2)
        val screen = Robolectric.buildActivity(ActivityPaymentData::class.java).setup().get()
        assertTrue(waitUntil { viewWithText(screen.window.decorView, "No payments") != null })
        assertTrue(viewWithText(screen.window.decorView, "Visa") == null)
    }
}
