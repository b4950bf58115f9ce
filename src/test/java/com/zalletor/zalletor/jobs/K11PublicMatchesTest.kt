/*
 * Walks the social home to the open-matches page and its filter screen against a StandInServer,
 * and checks the list before and after a club filter. The test moves the outer ViewPager to the
 * events tab and the inner ViewPager2 to page 1, reaches the page fragment through
 * SocialStart.eventsPage with the tag f1, and waits for rows. It then taps the page's filter
 * control, builds FilterEventActivity from the intent the home started for a result, and picks a
 * club. Finally it hands that screen's result back to the home, after which the page must show no
 * results.
 */
package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.pm.rrss.R
import com.pm.rrss.activities.FilterEventActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.pm.rrss.fragments.EventsHomeFragment
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** K11: Social -> Events tab -> open matches: the public matches by day, and their filter screen. */
@RunWith(RobolectricTestRunner::class)
class K11PublicMatchesTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    @Test fun openMatchesAreListedByDayAndFiltered() {
        val social = Robolectric.buildActivity(MainRRSSSocialActivity::class.java,
            Intent(app, MainRRSSSocialActivity::class.java).putExtra("pmId", "u-ana-0001")).setup().get()
        social.findViewById<ViewPager>(R.id.viewPager).currentItem = social.TAB_MYEVENTS
        // A lambda is used so each call looks the view up again, because the fragment and its view
        // appear only once the tab's page is created.
        val pager2 = { social.supportFragmentManager.fragments.filterIsInstance<EventsHomeFragment>().firstOrNull()?.view?.findViewById<ViewPager2>(R.id.viewPager) }
        assertTrue(waitUntil { pager2() != null })
        pager2()!!.currentItem = 1
        val page = { SocialStart.eventsPage(social, "f1") }
        val list = { page()?.view?.findViewById<RecyclerView>(R.id.listMyEvents) }
        assertTrue(waitUntil { (list()?.childCount ?: 0) >= 1 })
        // At least one row must mention 2030, the year the listed matches' dates carry.
        assertTrue(SocialStart.texts(list()!!).toString(), SocialStart.texts(list()!!).any { it.contains("2030") })

        // the page's filter button (first of its top row)
        ((page()!!.view as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        // The filter screen is opened for a result, so the test takes the recorded request and
        // later returns the result through receiveResult.
        val asked = shadowOf(social).nextStartedActivityForResult
        assertEquals(FilterEventActivity::class.java.name, asked.intent.component?.className)
        // The page must pass typeEvent 4, and 0 is read back if the extra is absent.
        assertEquals(4, asked.intent.getIntExtra("typeEvent", 0))
        val screen = Robolectric.buildActivity(FilterEventActivity::class.java, asked.intent).setup().get()
        // A country label appearing shows that the filter screen has loaded its data before it is
        // changed.
        assertTrue(waitUntil { SocialStart.texts(screen).any { it == "Spain" } })

        // by club: the clubs whose name holds "Norte", one picked
        screen.findViewById<View>(R.id.tbClub).performClick()
        screen.findViewById<EditText>(R.id.txtName).setText("Norte")
        val clubs = screen.findViewById<RecyclerView>(R.id.listClubs)
        // Typing the name narrows the club list, and exactly one club must remain.
        assertTrue(waitUntil { clubs.childCount == 1 && SocialStart.texts(clubs).contains("Racket Norte") })
        // The test also waits, with a bound of 3, for the no-results text to go away before it
        // taps the club.
        assertTrue(waitUntil(3) { !SocialStart.texts(screen).contains(app.getString(R.string.no_results)) })
        clubs.getChildAt(0).performClick()
        // The condition is always false, so this call only lets time pass for the club tap's work
        // on the main looper.
        waitUntil(1) { false }
        // Toggles and checkboxes are CompoundButtons, so the first plain Button in the window is
        // taken as the done button.
        SocialStart.all(screen.window.decorView).first { it is Button && it !is CompoundButton }.performClick()   // done
        // The screens were built separately, so the filter screen's result intent is handed to the
        // home activity by hand, as a return from it would deliver it.
        shadowOf(social).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        // the open matches, read again with the filter: none at that club
        assertTrue(waitUntil { SocialStart.texts(page()!!.requireView()).contains(app.getString(R.string.no_results)) })
        // The adapter count shows the list is really empty, not just covered by the no-results
        // message.
        assertEquals(0, list()!!.adapter!!.itemCount)
    }
}
