/*
 * Robolectric tests of the social screen's my-matches list, each run against a fresh
 * StandInServer. setUp resets the social state to Ana's cached user before the server starts.
 * openMyEvents is the shared entry: it opens MainRRSSSocialActivity as her, moves the pager to the
 * my-events tab and waits for the list to fill. The filter test swaps in a server built from an
 * edited seed, then drives the filter screen by hand, passing its request and result between the
 * two activities through Robolectric shadows.
 */
package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pm.rrss.R
import com.pm.rrss.activities.FilterEventActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.pm.rrss.data.model.QueryEventsParam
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

/** K12: Social -> Events tab -> my matches: the days with my matches; the list's filter by state. */
@RunWith(RobolectricTestRunner::class)
class K12MyEventsTest {
    /**
     * Replaced in the filter test by a server on another seed; tearDown stops whichever instance
     * is current.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        // Caches Ana as the social user with pmId u-ana-0001, which matches the pmId extra that
        // openMyEvents passes.
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    /** Social -> Events tab -> my matches, once the days are listed. */
    private fun openMyEvents(): MainRRSSSocialActivity {
        val social = Robolectric.buildActivity(MainRRSSSocialActivity::class.java,
            Intent(app, MainRRSSSocialActivity::class.java).putExtra("pmId", "u-ana-0001")).setup().get()
        social.findViewById<ViewPager>(R.id.viewPager).currentItem = social.TAB_MYEVENTS
        // The `?: 0` keeps the wait going while the page or its list is not created yet; it ends
        // once at least two rows are laid out.
        assertTrue(waitUntil { (list(social)?.childCount ?: 0) >= 2 })
        return social
    }

    private fun list(social: MainRRSSSocialActivity) =
        SocialStart.eventsPage(social, "f0")?.view?.findViewById<RecyclerView>(R.id.listMyEvents)

    @Test fun daysOfMyMatchesAreListed() {
        val social = openMyEvents()
        assertTrue(SocialStart.texts(list(social)!!).toString(), SocialStart.texts(list(social)!!).any { it.contains("18, May 2030") })
    }

    @Test fun filterByStateIsAppliedToMyMatches() {
        // the seed with the open match of 19 May confirmed (state 2)
        val seed = java.io.File("stubs/server/seed.json").readText()
        // Only the first "state": 1, that follows this match's id is changed, and the seed text
        // before it is kept as it was; if the id is missing, indexOf gives -1 and substring
        // throws.
        val at = seed.indexOf("\"idMatchRSS\": 2,")
        server.stop()
        server = StandInServer(java.io.File.createTempFile("seed", ".json").apply { deleteOnExit()
            writeText(seed.substring(0, at) + seed.substring(at).replaceFirst("\"state\": 1,", "\"state\": 2,")) }.path)
        val social = openMyEvents()
        val page = SocialStart.eventsPage(social, "f0")!!
        // the list's filter button (beside the private-match "+") opens the filter screen
        (page.requireView().findViewById<View>(R.id.btnAddPrivateMatch).parent as ViewGroup).getChildAt(0).performClick()
        // The started intent is reused to build the filter screen, so it gets the same extras, and
        // later to route the result back to the social screen.
        val asked = shadowOf(social).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(FilterEventActivity::class.java, asked.intent).setup().get()
        filter.findViewById<View>(R.id.txtState).performClick()
        val sheet = { filter.supportFragmentManager.findFragmentByTag("BOTTOM_DIALOG_STATE")?.view }
        // More than two rows are awaited so that row index 2, clicked below, exists.
        assertTrue(waitUntil { (sheet()?.findViewById<RecyclerView>(R.id.listStates)?.childCount ?: 0) > 2 })
        val states = app.resources.getStringArray(R.array.event_states_options)
        sheet()!!.findViewById<RecyclerView>(R.id.listStates).getChildAt(2).findViewById<View>(R.id.pnlLine).performClick()
        SocialStart.all(sheet()!!).filterIsInstance<Button>().last().performClick()      // accept
        assertTrue(waitUntil { filter.findViewById<TextView>(R.id.txtState).text.toString() == states[2] })
        // CompoundButton is excluded because check boxes, switches and radio buttons are Buttons
        // too.
        SocialStart.all(filter.window.decorView).first { it is Button && it !is CompoundButton }.performClick()   // done
        assertTrue(filter.isFinishing)
        // Separately built activities do not pass results, so the filter's result intent is handed
        // to the social screen here.
        shadowOf(social).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        // the state filter is shown above my matches
        val chips = page.requireView().findViewById<ViewGroup>(R.id.pnlFilters)
        assertTrue(waitUntil { SocialStart.texts(chips).contains(app.getString(R.string.state_param, states[2])) })
        // my matches, read again with the filter: only the confirmed one's day
        assertTrue(waitUntil { SocialStart.texts(list(social)!!).let { t -> t.any { it.contains("19, May 2030") } && t.none { it.contains("18, May 2030") } } })
    }

    @Test fun theFilterScreenKeepsItsMatchTypeAndGroupWhenRecreated() {
        val intent = Intent(app, FilterEventActivity::class.java).putExtra("typeEvent", 1).putExtra("idGroup", 7)
        val controller = Robolectric.buildActivity(FilterEventActivity::class.java, intent).setup()
        controller.recreate()   // as after a rotation: the system restores the filter fragment
        val filter = controller.get()
        SocialStart.all(filter.window.decorView).first { it is Button && it !is CompoundButton }.performClick()   // done
        // The done button puts a QueryEventsParam under match_filters; after the recreate, its
        // type list and group must still come from the typeEvent 1 and idGroup 7 extras.
        val query = shadowOf(filter).resultIntent.getSerializableExtra("match_filters") as QueryEventsParam
        assertEquals(listOf(1) to 7, query.type to query.idGroup)
    }
}
