/*
 * Robolectric tests for the player profile screen, reached three ways: built directly with the
 * stored user as its extra, through the launcher with a player app link, and by tapping a row of
 * the home's ranking tab. Each test starts with setUp, which starts the providers, starts a new
 * StandInServer for the screens to load from and stores user 1 as logged in; tearDown stops that
 * server. Loading is asynchronous, so checks on loaded text come after waitUntil polls the view.
 * Robolectric only records the intents that screens start, so the tests read each intent and build
 * the next screen by hand.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityProfileUpdate
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.NewProfileActivity
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.fragment.FragmentMainRanking
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/** F02: a player's profile: one's own (from Settings -> Profile) or another's (app link player/{id}, a ranking's row);
 *  its number is her place in her category's ranking. */
@RunWith(RobolectricTestRunner::class)
class F02PlayerProfileTest {
    /**
     * Created in each setUp and stopped in tearDown; lateinit because JUnit builds the class
     * before setUp runs.
     */
    private lateinit var server: StandInServer

    @Before fun setUp() {
        startProviders()
        mainApiAnswersOnMainThread()
        server = StandInServer()
        // The stored record holds only the short name "Ana", but the own-profile test waits for
        // "Ana Garcia", so the screen shows data it loads later rather than this record alone.
        User().apply { id = 1; playerId = 1; name = "Ana"; hash = "hash-ana" }.save()
        // Stores user 1 as logged in, so every screen in these tests runs as her.
        SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(1L)
    }

    @After fun tearDown() = server.stop()

    /**
     * nextStartedActivity removes and returns one recorded intent per call and returns null once
     * none are left, which ends generateSequence. The list is in start order, and a later call
     * returns only the intents started since this one.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    /**
     * Reads a TextView's text by id; it throws if the screen has no view with that id.
     */
    private fun text(a: NewProfileActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Settings -> Profile: the stored user is passed as EXTRA_USER. */
    private fun openOwn() = Robolectric.buildActivity(NewProfileActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), NewProfileActivity::class.java).putExtra(NewProfileActivity.EXTRA_USER, Database.readUser(1L)))
        .setup().get()

    /**
     * The link goes to ActivitySplash as a delivered VIEW intent. The splash starts its next
     * screens later, so the wait uses peekNextStartedActivity, which reads without removing,
     * before started() drains them.
     */
    private fun openByLink(playerId: Long): NewProfileActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://courts.example/app-link/player/$playerId"))
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, link).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // the launcher starts the home, then the link's screen on top of it
        val next = started().first { it.component?.className == NewProfileActivity::class.java.name }
        // Builds the profile from the launcher's own intent, so any extras it set from the link
        // reach the screen.
        return Robolectric.buildActivity(NewProfileActivity::class.java, next).setup().get()
    }

    @Test fun ownProfileShowsMyDataAndStatisticsAndOffersEdit() {
        val profile = openOwn()
        // Without this wait, the assertions below could read the text the screen shows before its
        // data arrives.
        waitUntil { text(profile, R.id.activity_profile_tv_name) == "Ana Garcia" }
        assertEquals("Ana Garcia", text(profile, R.id.activity_profile_tv_name))
        assertEquals("ana@test.example", text(profile, R.id.activity_profile_tv_email))
        assertEquals("900", text(profile, R.id.activity_profile_tv_points))
        // Only checks that some statistics views were added, not how many.
        assertTrue(profile.findViewById<android.view.ViewGroup>(R.id.activity_profile_ll_statics_container).childCount > 0)
        assertTrue(shadowOf(profile).optionsMenu.findItem(R.id.action_profile_update).isVisible)
        // onOptionsItemSelected must return true for the edit item, and the next recorded start
        // must be the editor.
        assertTrue(profile.onOptionsItemSelected(RoboMenuItem(R.id.action_profile_update)))
        assertEquals(ActivityProfileUpdate::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)
    }

    @Test fun anotherPlayersLinkShowsThePublicProfileWithFederativeCardAndNoEdit() {
        val profile = openByLink(2)
        assertTrue(waitUntil { text(profile, R.id.activity_profile_tv_name) == "Luis Martin" })
        assertEquals("800", text(profile, R.id.activity_profile_tv_points))
        // The edit action is present in the menu but hidden when the profile is someone else's.
        assertFalse(shadowOf(profile).optionsMenu.findItem(R.id.action_profile_update).isVisible)
        // The federative card gets its own wait because its text can arrive after the name.
        assertTrue(waitUntil { text(profile, R.id.federate_profile_view_tv_federation_license) == "FED-0002" })
        assertEquals("Regional Padel Federation", text(profile, R.id.federate_profile_view_tv_federation_name))
    }

    @Test fun aPlayerWithoutFederativeLicenceShowsTheEmptyCard() {
        val profile = openByLink(4)
        val empty = profile.findViewById<TextView>(R.id.view_base_tv_empty_message)
        // The wait needs both the visible empty view and that exact message, so an empty view
        // showing other text does not pass.
        assertTrue(waitUntil { empty.visibility == View.VISIBLE && empty.text == profile.getString(R.string.empty_federative_profile) })
    }

    /**
     * A taller screen makes the RecyclerView lay out more rows. Only laid-out children are
     * searched below, so with too few of them Marta's row might never be found.
     */
    @Config(qualifiers = "h1200dp")   // a screen tall enough for the ranking's rows under Home's bars
    @Test fun aPlayersNumberIsHerPlaceInTheRankingOfHerCategory() {
        val home = homeFromStart()
        val ranking = homeTab(home, R.id.navigation_ranking) as FragmentMainRanking
        val list = ranking.requireView().findViewById<RecyclerView>(R.id.fragment_main_ranking_listview)
        // A lambda rather than a value, because rows are bound and rebound as data arrives. Each
        // call scans the current children and returns null until a row named "Marta Lopez" is
        // bound.
        val marta = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.item_list_ranking_tv_name).text.toString() == "Marta Lopez" } }
        assertTrue(waitUntil { marta() != null })   // Ana's category, 1st Women, is Marta's too
        // The position is read from the ranking row before the tap, so the profile can be compared
        // against the same text.
        val place = marta()!!.findViewById<TextView>(R.id.item_list_ranking_tv_position).text.toString()
        marta()!!.performClick()
        // The row tap starts the profile from the home activity, so the intent is taken from the
        // home's recorded starts.
        val profile = Robolectric.buildActivity(NewProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(waitUntil { text(profile, R.id.activity_profile_tv_name) == "Marta Lopez" })
        assertEquals(place, text(profile, R.id.activity_profile_tv_ranking))
    }

    @Test fun shareSendsThePlayersAppLink() {
        val profile = openByLink(2)
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_share))
        // The started intent is a chooser whose EXTRA_INTENT carries the share intent; the !!
        // fails the test if it is missing.
        val share = shadowOf(profile).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // endsWith lets the shared text carry a message before the link; only the link for player
        // 2 must come last.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://courts.example/app-link/player/2"))
    }
}
