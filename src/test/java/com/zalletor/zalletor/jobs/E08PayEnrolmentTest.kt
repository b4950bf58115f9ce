package com.zalletor.zalletor.jobs

import android.view.View
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityInscriptions
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.APIInscription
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

/** E08: the last step of the enrolment: the price of the chosen category, then cash: enrol at once; card: the payment page. */
@RunWith(RobolectricTestRunner::class)
class E08PayEnrolmentTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
        CompetitionSteps.login(1, "Ana", "hash-ana")
    }

    @After fun tearDown() { server?.stop() }

    private fun accept() = CompetitionSteps.acceptDialog()

    @Test fun cashEnrolsAndOpensMyInscriptions() {
        val activity = CompetitionSteps.enrolInSpringOpen()
        val total = activity.findViewById<TextView>(R.id.fragment_enroll_payment_total)
        assertTrue(waitUntil { total.text.contains("50") })
        activity.findViewById<View>(R.id.fragment_enroll_payment_pay_cash).performClick()
        activity.findViewById<View>(R.id.fragment_enroll_payment_btn_confirm_payment).performClick()
        accept()
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(ActivityInscriptions::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val mine = CompetitionSteps.fetch<APIInscription> { API.getInscriptions("hash-ana", null, 0, 30, it) }.tournaments
        assertEquals(listOf("Spring Open", "Spring Open"), mine.map { it.competition.name })   // the new one beside the seed's
        assertEquals("Marta", mine.last().partner.name)
    }

    @Test fun cardOpensThePaymentPageTheServerGives() {
        val activity = CompetitionSteps.enrolInSpringOpen()
        val total = activity.findViewById<TextView>(R.id.fragment_enroll_payment_total)
        assertTrue(waitUntil { total.text.contains("50") })   // payment_mode 2: card is chosen at first
        activity.findViewById<View>(R.id.fragment_enroll_payment_btn_confirm_payment).performClick()
        accept()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityPayReservation::class.java.name, next.component?.className)
        assertEquals("https://pay.courts.example/competition", next.getStringExtra(ActivityPayReservation.EXTRA_URL))
        val mine = CompetitionSteps.fetch<APIInscription> { API.getInscriptions("hash-ana", null, 0, 30, it) }.tournaments
        assertEquals(listOf("Marta", "Marta"), mine.map { it.partner.name })   // enrolled, its payment pending
    }
}
