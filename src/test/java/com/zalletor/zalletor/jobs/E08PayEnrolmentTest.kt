package com.zalletor.zalletor.jobs

import android.view.View
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityInscriptions
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** E08: the last step of the enrolment: the price of the chosen category, then cash: enrol at once. */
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
    }
}
