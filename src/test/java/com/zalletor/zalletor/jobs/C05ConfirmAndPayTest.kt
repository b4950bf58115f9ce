/*
 * Drives the slot confirmation screen through its payment paths against a StandInServer. Each test
 * opens a slot through BookingFlow, presses the confirm button and accepts the AlertDialog that
 * follows. It then checks which activity the screen started and feeds a result back with
 * receiveResult, as the returning screen would. The held court block is read from the
 * BookingViewModel's blockedResponse, so a test can see it set after confirming and cleared after
 * a cancelled or refused payment. The booking's state on the server is read over HTTP through
 * C06MyReservationsTest's helpers.
 */
package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.braintreepayments.api.dropin.DropInResult
import com.braintreepayments.api.models.CardNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import androidx.appcompat.app.AlertDialog
import com.zalletor.zalletor.R
import com.zalletor.zalletor.PayingStandIn
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityPayReservation
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * C05: the slot's confirmation screen blocks the court and hands the payment to the club's web payment page or to
 * Braintree's Drop-in. The stand-in's payment service answers unpaid; the paid answer is set by this test's own seed.
 */
@RunWith(RobolectricTestRunner::class)
class C05ConfirmAndPayTest {
    /**
     * Created inside each test rather than in setUp, so one test can pass a different launcher;
     * nullable so tearDown can stop it only when a test got that far.
     */
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        BookingFlow.repliesOnMainThread()
        C06MyReservationsTest.login()
    }

    /**
     * restoreReplies undoes setUp's repliesOnMainThread, so later test classes start with the
     * normal reply threading.
     */
    @After fun tearDown() {
        BookingFlow.restoreReplies()
        server?.stop()
    }

    @Test fun confirmBlocksTheCourtAndOpensThePaymentPage() {
        server = StandInServer()
        val activity = BookingFlow.openSlot()
        val root = activity.window.decorView
        // Polled, because the screen fills in from asynchronous replies after it opens.
        assertTrue(waitUntil { texts(root).containsAll(listOf("Club Padel Centro", "Court 3", "Ball tube")) })
        // Only the digits are matched, so the check holds whatever separator or currency the price
        // is formatted with, such as "24.00 €".
        assertTrue(texts(root).any { it.contains("24") && it.contains("00") })

        // The confirm button only opens a dialog; its positive button is what sends the block
        // request.
        activity.findViewById<android.view.View>(R.id.fragmentNewReservationDetailsBtnConfirm).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peek leaves the started activity in place; the next line consumes it.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityPayReservation::class.java.name, pay.intent.component?.className)
        // the page pays the court just held
        assertTrue(pay.intent.getStringExtra(ActivityPayReservation.EXTRA_URL)!!.contains(block(activity)!!))

        // the payment page reports success: the booking ends with its message
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, null)
        // A RESULT_OK from the payment page closes the screen and shows the success toast checked
        // next.
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(activity.getString(R.string.generic_message_reservation_success), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Here user 2 is the logged-in user instead of setUp's user 1, and confirming leads to a plain
     * startActivity of ActivityValidateAccount instead of a payment screen.
     */
    @Test fun unvalidatedEmailGoesToAccountValidation() {
        server = StandInServer()
        // The user is stored first, so that the login id set on the next line points to a stored
        // user.
        com.zalletor.zalletor.database.Database.saveUser(User().apply { id = 2; name = "Luis"; hash = "hash-luis" })
        SharedPreferences(RuntimeEnvironment.getApplication()).setUserLoginId(2L)
        val activity = BookingFlow.openSlot("Racket Norte") // Luis's own club
        activity.findViewById<android.view.View>(R.id.fragmentNewReservationDetailsBtnConfirm).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A plain start, not one for result, so peekNextStartedActivity is polled here.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(ActivityValidateAccount::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // No block is held when the flow goes to account validation.
        assertEquals(null, block(activity))
    }

    /**
     * The dropIn helper leaves a block held; a cancelled Drop-in with no data must release it.
     */
    @Test fun braintreeClubWithoutOnlineTaxWarnsThenCancelledDropInReleasesTheBlock() {
        server = StandInServer()
        val (activity, dropIn) = dropIn()
        assertTrue(block(activity) != null)
        shadowOf(activity).receiveResult(dropIn, Activity.RESULT_CANCELED, null)
        // Polled, because releasing the block goes through a server request before the view model
        // clears it.
        assertTrue(waitUntil { block(activity) == null })
    }

    /**
     * The default StandInServer answers the payment as unpaid, so entering a card still fails: the
     * block is released, the failure toast shows and the screen stays open.
     */
    @Test fun paymentTheServiceRefusesFailsAndReleasesTheBlock() {
        server = StandInServer()
        val (activity, dropIn) = dropIn()
        // The uuid is taken before the result, since the view model clears it once the block is
        // released.
        val held = block(activity)!!
        shadowOf(activity).receiveResult(dropIn, Activity.RESULT_OK, cardEntered())
        assertTrue(waitUntil { block(activity) == null })
        assertEquals(activity.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // Asks the server itself, so the check does not rely on the screen's own state.
        assertFalse(C06MyReservationsTest.bookingExists(held))
    }

    /**
     * PayingStandIn makes the payment service settle, so the same card result confirms the
     * booking.
     */
    @Test fun paymentTheServiceSettlesConfirmsTheBooking() {
        server = StandInServer(launcher = PayingStandIn::class.java)
        val (activity, dropIn) = dropIn()
        val held = block(activity)!!
        shadowOf(activity).receiveResult(dropIn, Activity.RESULT_OK, cardEntered())
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(activity.getString(R.string.generic_message_reservation_success), ShadowToast.getTextOfLatestToast())
        // The server's booking answer must now carry "confirmed":1.
        assertTrue(C06MyReservationsTest.bookingAnswer(held).contains("\"confirmed\":1"))
        // My reservations lists it among the coming ones
        val upcoming = C06MyReservationsTest.startReservations().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.reservationsNewList)
        // The upcoming list must hold both clubs: the booking just paid and the one already
        // seeded.
        assertTrue(waitUntil { texts(upcoming).containsAll(listOf("Club Padel Centro", "Racket Norte")) })
    }

    /** Racket Norte (Braintree, no online tax): "Book", confirm, the card-hold notice, then the Drop-in it starts. */
    private fun dropIn(): Pair<androidx.fragment.app.FragmentActivity, Intent> {
        // This club pays through Braintree with no online tax, which adds the card-hold notice
        // before the Drop-in.
        val activity = BookingFlow.openSlot("Racket Norte")
        activity.findViewById<android.view.View>(R.id.fragmentNewReservationDetailsBtnConfirm).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // This second dialog is a framework android.app.AlertDialog, not AppCompat, and appears
        // only after an asynchronous step, hence the safe cast inside the wait.
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val dropIn = shadowOf(activity).nextStartedActivityForResult.intent
        // Only checks that the started screen comes from the Braintree package, not its exact
        // class.
        assertTrue(dropIn.component!!.className.startsWith("com.braintreepayments"))
        return activity to dropIn
    }

    /** What the Drop-in hands back once a card is entered: its nonce and the device data (its setters are the library's own). */
    private fun cardEntered(): Intent = Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, DropInResult().also { r ->
        fun set(name: String, type: Class<*>, value: Any) = DropInResult::class.java.getDeclaredMethod(name, type).apply { isAccessible = true }.invoke(r, value)
        set("paymentMethodNonce", PaymentMethodNonce::class.java,
            CardNonce.fromJson("""{"creditCards":[{"nonce":"card-nonce-1","description":"ending in 11","details":{"cardType":"Visa","lastTwo":"11","lastFour":"1111"}}]}"""))
        set("deviceData", String::class.java, """{"correlation_id":"device-1"}""")
    })

    /** The court block the confirmation screen holds (the block uuid the stand-in gave), or null. */
    private fun block(activity: androidx.fragment.app.FragmentActivity): String? =
        androidx.lifecycle.ViewModelProvider(BookingFlow.current(activity))[com.zalletor.zalletor.v2.ui.booking.BookingViewModel::class.java]
            .blockedResponse.value?.block_uuid

}
