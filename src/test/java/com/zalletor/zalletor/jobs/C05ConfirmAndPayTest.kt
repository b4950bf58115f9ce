package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityPayReservation
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.RuntimeEnvironment
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityValidateAccount

/** C05: the slot's confirmation screen blocks the court and hands the payment to the club's web payment page. */
@RunWith(RobolectricTestRunner::class)
class C05ConfirmAndPayTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        BookingFlow.repliesOnMainThread()
        C06MyReservationsTest.login()
    }

    @After fun tearDown() {
        BookingFlow.restoreReplies()
        server?.stop()
    }

    @Test fun confirmBlocksTheCourtAndOpensThePaymentPage() {
        server = StandInServer()
        val activity = BookingFlow.openSlot()
        val root = activity.window.decorView
        assertTrue(waitUntil { texts(root).containsAll(listOf("Club Padel Centro", "Court 3", "Ball tube")) })
        assertTrue(texts(root).any { it.contains("24") && it.contains("00") })

        activity.findViewById<android.view.View>(R.id.fragmentNewReservationDetailsBtnConfirm).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityPayReservation::class.java.name, pay.intent.component?.className)
        assertTrue(pay.intent.getStringExtra(ActivityPayReservation.EXTRA_URL)!!.isNotEmpty())

        // the payment page reports success: the booking ends with its message
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, null)
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(activity.getString(R.string.generic_message_reservation_success), ShadowToast.getTextOfLatestToast())

        // the court held for the payment is the user's booking now: My reservations lists it beside the two earlier ones
        val reservations = C06MyReservationsTest.startReservations()
        val lists = listOf(R.id.reservationsNewList, R.id.reservationsOldList).map { reservations.findViewById<androidx.recyclerview.widget.RecyclerView>(it) }
        assertTrue(waitUntil { lists.sumOf { it.adapter?.itemCount ?: 0 } == 3 })
    }

    @Test fun unvalidatedEmailGoesToAccountValidation() {
        server = StandInServer()
        com.zalletor.zalletor.database.Database.saveUser(User().apply { id = 2; name = "Luis"; hash = "hash-luis" })
        SharedPreferences(RuntimeEnvironment.getApplication()).setUserLoginId(2L)
        val activity = BookingFlow.openSlot("Racket Norte") // Luis's own club
        activity.findViewById<android.view.View>(R.id.fragmentNewReservationDetailsBtnConfirm).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(ActivityValidateAccount::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(null, block(activity))
    }

    @Test fun braintreeClubWithoutOnlineTaxWarnsThenCancelledDropInReleasesTheBlock() {
        server = StandInServer()
        val activity = BookingFlow.openSlot("Racket Norte")
        activity.findViewById<android.view.View>(R.id.fragmentNewReservationDetailsBtnConfirm).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the club takes no tax online: the card-hold notice comes first
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val dropIn = shadowOf(activity).nextStartedActivityForResult
        assertTrue(dropIn.intent.component!!.className.startsWith("com.braintreepayments"))
        assertTrue(block(activity) != null)
        shadowOf(activity).receiveResult(dropIn.intent, Activity.RESULT_CANCELED, null)
        assertTrue(waitUntil { block(activity) == null })
    }

    /** The court block the confirmation screen holds (the block uuid the stand-in gave), or null. */
    private fun block(activity: androidx.fragment.app.FragmentActivity): String? =
        androidx.lifecycle.ViewModelProvider(BookingFlow.current(activity))[com.zalletor.zalletor.v2.ui.booking.BookingViewModel::class.java]
            .blockedResponse.value?.block_uuid

}
