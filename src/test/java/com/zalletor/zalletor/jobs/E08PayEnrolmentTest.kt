/*
 * Covers the payment step of the enrolment, with each test reaching it through
 * CompetitionSteps.enrolInSpringOpen while Ana is logged in against a fresh StandInServer. The
 * cash test follows the total as a payer and the payment method change, confirms, and reads the
 * inscriptions back through the API. The card test builds ActivityPayReservation, hands its result
 * back to the enrolment activity and checks the inscriptions. The federative test swaps in a
 * server built from an edited copy of the seed and follows a WebDialog instead. okPageOf stands in
 * for the payment site by starting the configured OK page in the opened WebView, and each confirm
 * is followed by accept for the dialog it raises.
 */
package com.zalletor.zalletor.jobs

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.orm.SugarRecord
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityInscriptions
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.APIInscription
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityPayReservation
import com.zalletor.zalletor.waitUntil
import com.zalletor.zalletor.web.WebDialog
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

/** E08: the last step of the enrolment: the price of the chosen category, then cash: enrol at once; card (or a federative
 *  tournament's payment): the payment page, whose OK page ends the enrolment. */
@RunWith(RobolectricTestRunner::class)
class E08PayEnrolmentTest {
    /**
     * A var because the federative test replaces it with a server of its own.
     */
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
        CompetitionSteps.login(1, "Ana", "hash-ana")
    }

    @After fun tearDown() { server?.stop() }

    /**
     * Accepts the dialog showing at that moment; every call below follows a click or a result that
     * raises one.
     */
    private fun accept() = CompetitionSteps.acceptDialog()

    @Test @Config(qualifiers = "h1200dp")   // a screen tall enough for the players' list under the enrolment's steps
    fun cashEnrolsAndOpensMyInscriptions() {
        val activity = CompetitionSteps.enrolInSpringOpen()
        // Each check below polls the total, because it changes only after the step has reacted to
        // the click.
        val total = activity.findViewById<TextView>(R.id.fragment_enroll_payment_total)
        assertTrue(waitUntil { total.text.contains("25") })   // the category's card price, for Ana alone
        val players = activity.findViewById<RecyclerView>(R.id.fragment_enroll_payment_players)
        // Ticks the payer checkbox of the row at adapter position 1; the !! relies on that row
        // having been laid out, which the tall screen qualifier allows.
        players.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CheckBox>(R.id.item_enroll_payment_check).performClick()
        assertTrue(waitUntil { total.text.contains("50") })   // Marta pays too
        activity.findViewById<View>(R.id.fragment_enroll_payment_pay_cash).performClick()
        // Worked numbers: 25 for Ana alone at the card price, 50 once Marta pays too, then 40 for
        // both at the cash price, so 20 each.
        assertTrue(waitUntil { total.text.contains("40") })   // both at the cash price
        activity.findViewById<View>(R.id.fragment_enroll_payment_btn_confirm_payment).performClick()
        accept()
        assertTrue(waitUntil { activity.isFinishing })
        // The shadow records the started ActivityInscriptions without running it; its component is
        // the only thing checked.
        assertEquals(ActivityInscriptions::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Reads Ana's inscriptions back from the server through the API, so the check does not
        // depend on any screen.
        val mine = CompetitionSteps.fetch<APIInscription> { API.getInscriptions("hash-ana", null, 0, 30, it) }.tournaments
        assertEquals(listOf("Spring Open", "Spring Open"), mine.map { it.competition.name })   // the new one beside the seed's
        assertEquals("Marta", mine.last().partner.name)
    }

    @Test fun cardPaymentPageReachingItsOkPageEndsTheEnrolment() {
        val activity = CompetitionSteps.enrolInSpringOpen()
        val total = activity.findViewById<TextView>(R.id.fragment_enroll_payment_total)
        assertTrue(waitUntil { total.text.contains("25") })   // payment_mode 2: card is chosen at first
        activity.findViewById<View>(R.id.fragment_enroll_payment_btn_confirm_payment).performClick()
        accept()
        // The card path starts the payment page for a result; the test waits for the request with
        // peek, then takes it off the shadow's queue.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityPayReservation::class.java.name, asked.intent.component?.className)
        // Builds the payment page from the same intent, since Robolectric only recorded its start.
        val page = Robolectric.buildActivity(ActivityPayReservation::class.java, asked.intent).setup().get()
        okPageOf(page.findViewById(R.id.activity_pay_reservation_webview))
        // Once the page reaches the OK URL it must finish, leaving a result code and an intent on
        // its shadow.
        assertTrue(page.isFinishing)
        // Hands that result back to the enrolment activity, as the system would after the page
        // closes.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        accept()   // paid: the enrolment screen closes
        assertTrue(activity.isFinishing)
        val mine = CompetitionSteps.fetch<APIInscription> { API.getInscriptions("hash-ana", null, 0, 30, it) }.tournaments
        assertEquals(listOf("Marta", "Marta"), mine.map { it.partner.name })   // enrolled, its payment pending
    }

    @Test fun federativeEnrolmentIsInMyInscriptionsAfterThePaymentOkPage() {
        // Stops the default server and starts one from the federative copy of the seed, passed as
        // a file path.
        server?.stop()
        server = StandInServer(federativeSeed())
        SugarRecord.findById(User::class.java, 1L).apply { license = "L0001" }.save()   // as the login stores her
        val activity = CompetitionSteps.enrolInSpringOpen()
        activity.findViewById<View>(R.id.fragment_enroll_payment_btn_confirm_payment).performClick()
        accept()
        var dialog: WebDialog? = null
        // Here the payment page lives in a WebDialog fragment tagged with its class's simple name;
        // the poll keeps the dialog once its view exists.
        assertTrue(waitUntil { (activity.supportFragmentManager.findFragmentByTag(WebDialog::class.java.simpleName) as WebDialog?)?.also { dialog = it }?.view != null })
        // The WebView's id comes from the com.zalletor.padelpremium R class, not the app's own R.
        okPageOf(dialog!!.requireView().findViewById(com.zalletor.padelpremium.R.id.dialog_tpv_id))
        assertTrue(waitUntil { activity.isFinishing })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityInscriptions::class.java.name, next.component?.className)
        // Builds the started ActivityInscriptions from the recorded intent, since the shadow only
        // recorded it.
        val inscriptions = Robolectric.buildActivity(ActivityInscriptions::class.java, next).setup().get()
        val list = inscriptions.findViewById<ExpandableListView>(R.id.fragment_main_inscriptions_list)
        assertTrue(waitUntil { list.expandableListAdapter?.run { groupCount > 0 && getChildrenCount(0) == 2 } == true })   // Spring Open twice
    }

    /** The payment page the app opened, as the payment site leads it to the configured OK page. */
    private fun okPageOf(web: WebView) {
        // The URL the app loaded into the WebView must be set, as the simulated navigation is
        // built from it.
        val opened = shadowOf(web).lastLoadedUrl
        assertFalse(opened.isNullOrBlank())
        // The OK text comes from the loaded app config; the !! throws if configApp is still null.
        val ok = (RuntimeEnvironment.getApplication() as ApplicationBase).configApp!!.payment.OK
        // Calls the WebView client's onPageStarted directly with the opened URL and the OK text
        // appended, as a navigation to the OK page would.
        shadowOf(web).webViewClient.onPageStarted(web, opened + ok, null)
        // Idles the main looper so whatever the client posted in response runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The seed, with Spring Open a federative tournament whose categories are open to enrol (status 1). */
    private fun federativeSeed(): String {
        // Reads the seed from a path relative to the working directory and parses it with Gson's
        // JsonParser.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        // Only the first tournament is edited: it becomes federative and every one of its
        // categories gets status 1.
        seed.getAsJsonArray("tournaments")[0].asJsonObject.run {
            addProperty("is_federative", true)
            getAsJsonArray("categories").forEach { it.asJsonObject.addProperty("status", 1) }
        }
        // Writes the edited seed to a temp file deleted when the JVM exits, and returns the path
        // for StandInServer.
        return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path
    }
}
