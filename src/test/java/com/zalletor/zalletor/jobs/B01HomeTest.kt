/*
 * Holds helpers shared by the screen tests, along with the Home tests themselves. visibleTexts and
 * findTextView walk view trees, logInAna plants a stored login, homeFromStart goes through the
 * splash screen to a Home whose user refresh has landed, and homeTab switches the bottom bar and
 * returns the shown fragment. The tests check the cards and subtitle a logged-in start shows,
 * where card taps and the settings item lead, and the inscription count for a second user. They
 * also check the guest greeting, the reservations tab's login redirect, that a recreated Home
 * still navigates and that switched-off menu options drop their tabs.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.zalletor.zalletor.adapter.recyclerview.MenuItemLeft
import com.zalletor.zalletor.adapter.recyclerview.MenuItemRight
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.firebaseWithToken
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.activity.NewSettingsActivity
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.MenuOptions
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Texts of the visible TextViews under [view]. */
fun visibleTexts(view: View): List<String> = when {
    // An invisible or gone view drops its whole subtree, so texts inside hidden parents are never
    // listed.
    view.visibility != View.VISIBLE -> emptyList()
    // Buttons count too, since they are TextViews; texts are trimmed and blank ones are dropped.
    view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
    // Children are visited in order, so the list follows layout order, depth-first.
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The seed's user 1 (Ana) as the login leaves her: stored user and login id. */
fun logInAna() {
    // The same row and login id the logout test writes inline.
    User().apply { id = 1; name = "Ana"; hash = "hash-ana"; uuid = "u-ana-0001" }.save()
    // Flag and id are both set, and the id must match the saved row for the user to be read back.
    SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(1)
}

/**
 * Home as the start opens it for a stored user (needs the server and [mainApiAnswersOnMainThread]), once Home's
 * refresh has stored the server's record of the user.
 */
fun homeFromStart(): HomeActivity {
    firebaseWithToken("device-token-ana")
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()   // what earlier screens started
    val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
    // check throws IllegalStateException with this message, so a broken start fails with the
    // reason instead of a null dereference.
    check(waitUntil { shadowOf(splash).peekNextStartedActivity() != null }) { "the start opened no screen" }
    val next = shadowOf(splash).nextStartedActivity
    check(next.component?.className == HomeActivity::class.java.name) { "the start opened ${next.component}" }
    return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        .also { check(waitUntil { Database.readUser(SharedPreferences(it).userLoginId)?.category != null }) }
}

/** The screen that Home's bottom bar shows once the user taps its item [itemId]. */
fun homeTab(home: HomeActivity, itemId: Int): Fragment {
    // Setting selectedItemId behaves like a tap; idling the main looper next runs the fragment
    // change it triggers.
    home.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = itemId
    shadowOf(Looper.getMainLooper()).idle()
    // The nav host's primary navigation fragment is the destination now shown; both !! fail the
    // test if Home has no nav host or nothing is shown.
    return home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
}

@RunWith(RobolectricTestRunner::class)
class B01HomeTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        server = StandInServer()
        startProviders()
        mainApiAnswersOnMainThread()
    }

    @After fun tearDown() = server.stop()

    @Test fun loggedInStartShowsHomeCardsAndOpensASection() {
        logInAna()
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is captured in next on the
        // first non-null read.
        assertTrue(waitUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val root = home.window.decorView
        val cards = home.findViewById<RecyclerView>(R.id.list)
        assertTrue(waitUntil { cards.adapter!!.itemCount == 5 })
        // Every card is a MenuItemLeft or a MenuItemRight; the fallback cast throws for any other
        // item type.
        val titles = (0 until 5).map { (cards.adapter as GroupAdapter<*>).getItem(it).let { c -> (c as? MenuItemLeft)?.menuItem ?: (c as MenuItemRight).menuItem }.title }
        // the topMessage node is no card: it is the subtitle
        assertEquals(listOf("Tournaments", "Leagues", "Tours", "My inscriptions", "My groups"), titles)
        val texts = visibleTexts(root)
        // The greeting uses the stored first name.
        assertTrue(texts.contains("Welcome, Ana"))
        assertTrue(texts.contains("Summer opening hours from 1 June"))
        assertTrue(texts.containsAll(listOf("Tournaments", "2 tournaments", "Leagues")))   // the seed's two tournaments, counted
        // the user refresh (checkuser) stored the server's user and told the app
        assertTrue(waitUntil { Database.readUser(1)?.surname == "Garcia" })
        assertTrue(shadowOf(home.application).broadcastIntents.any { it.action == "com.zalletor.zalletor.intent.RECEIVER_USER_UPDATED" })

        // The title view's parent is clicked as the card.
        findTextView(root, "Tournaments")!!.let { (it.parent as View).performClick() }
        val section = shadowOf(home).nextStartedActivity
        assertEquals(NewSectionsDetailActivity::class.java.name, section.component!!.className)
        // The section screen is told which fragment to show through the targetSelectedKey extra.
        assertEquals("FragmentTournaments", section.getStringExtra(NewSectionsDetailActivity.targetSelectedKey))
        findTextView(root, "Tours")!!.let { (it.parent as View).performClick() } // through the home graph
        shadowOf(home).nextStartedActivity.let {
            assertEquals(NewSectionsDetailActivity::class.java.name, it.component!!.className)
            assertEquals("FragmentTours", it.getStringExtra(NewSectionsDetailActivity.targetSelectedKey))
        }

        // clickMenuItem invokes the options-menu item directly, without opening the menu.
        shadowOf(home).clickMenuItem(R.id.action_setting)
        assertEquals(NewSettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Config(qualifiers = "h1200dp")   // all five cards on screen
    @Test fun theInscriptionsCardCountsOnlyTheUsersOwn() {
        logInLuis()   // the seed's one inscription is Ana's, with Marta
        val home = homeFromStart()
        // The count loads after Home shows, so the text is waited for.
        assertTrue(waitUntil { visibleTexts(home.window.decorView).contains("0 inscriptions") })
    }

    @Test fun guestIsInvitadoAndReservationsTabAsksForLogin() {
        (RuntimeEnvironment.getApplication() as ApplicationBase).configApp = ConfigApp().apply { menuOptions = MenuOptions() }
        // Built with no intent and no login, after the application got a ConfigApp with default
        // MenuOptions.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // With no stored user, the greeting falls back to the guest name.
        assertTrue(visibleTexts(home.window.decorView).contains("Welcome, Invitado"))
        home.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.fragmentReservations
        // The same bounded wait as elsewhere: it never succeeds and only lets queued navigation
        // run.
        waitUntil(1) { false }
        // The reservations tab needs a login, so the controller ends on the login destination.
        assertEquals(R.id.fragmentLogin, Navigation.findNavController(home, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test fun aRecreatedHomeKeepsItsBottomBarWorking() {
        (RuntimeEnvironment.getApplication() as ApplicationBase).configApp = ConfigApp().apply { menuOptions = MenuOptions() }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // recreate() destroys and rebuilds the activity; controller.get() then returns the new
        // instance, which is the one tested.
        controller.recreate()   // as after a rotation
        val home = controller.get()
        home.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.fragmentReservations
        waitUntil(1) { false }
        assertEquals(R.id.fragmentLogin, Navigation.findNavController(home, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test fun menuOptionsSwitchedOffRemoveTheirTabs() {
        (RuntimeEnvironment.getApplication() as ApplicationBase).configApp = ConfigApp().apply {
            // Two options are on and two are off; the asserts below check one tab for each.
            menuOptions = MenuOptions().apply { booking = true; shopping = false; ranking = false; monitors = true }
        }
        val menu = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            .findViewById<BottomNavigationView>(R.id.navView).menu
        // Switched-off options remove their items from the menu, so findItem returns null instead
        // of a hidden item.
        assertNull(menu.findItem(R.id.navigation_ranking))
        assertNull(menu.findItem(R.id.fragmentCategoriesStore))
        assertNotNull(menu.findItem(R.id.fragmentMainMonitors))
        assertNotNull(menu.findItem(R.id.fragmentReservations))
    }

    /**
     * Depth-first, returns the first TextView whose whole text equals text exactly, or null if
     * there is none.
     */
    private fun findTextView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTextView(view.getChildAt(it), text) }
        else -> null
    }
}
