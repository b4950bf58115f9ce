/*
 * Tests the members tab of ActivityPullDetails for pull 1 against a StandInServer built per test:
 * the inscriptions list, the wait-list toggle, and what a tap or a row's options menu does for a
 * player or for the monitor. openMembers stores a login or none and runs the launcher, as the
 * other job tests do, and then openPullMembers opens the screen and switches to the members tab.
 * names reads the rows through the adapter, so it does not depend on layout. The monitor tests
 * reach a row's popup menu by laying out the list and finding the newest window's ListView through
 * WindowManagerGlobal, and they reopen the tab to read what the server kept.
 */
package com.zalletor.zalletor.jobs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityPrivateProfile
import com.zalletor.zalletor.activity.ActivityPullDetails
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.NewProfileActivity
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Pull
import com.zalletor.zalletor.model.User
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** E20: a pull's members tab (inscriptions and wait list); a player who is not the monitor opens public profiles,
 *  the pull's monitor (seed user 3, Marta: the server's monitor flag) cancels inscriptions and opens private profiles. */
@RunWith(RobolectricTestRunner::class)
class E20PullMembersTest {
    /**
     * Built in setUp and stopped in tearDown, so a cancelled inscription does not carry over to
     * the next test.
     */
    private lateinit var server: StandInServer

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    /** The launcher with a stored login (or none), then the pull's members tab. */
    private fun openMembers(userId: Long? = null, userHash: String = ""): ActivityPullDetails {
        // Saving the User and the preferences before the splash runs decides whether the launcher
        // sees a logged-in player; the default null keeps a guest.
        if (userId != null) {
            User().apply { id = userId; hash = userHash }.save()
            SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(userId)
        }
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // Empties the started-activity queue so later nextStartedActivity checks see only starts
        // from the pull screen or the profile.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
        return openPullMembers()
    }

    private fun openPullMembers(): ActivityPullDetails {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityPullDetails::class.java)
            .putExtra(ActivityPullDetails.EXTRA_PULL, Pull().apply { id = 1; name = "Beginners clinic" })
        val pull = Robolectric.buildActivity(ActivityPullDetails::class.java, intent).setup().get()
        // The detail screen opens on another tab; the members button schedules the fragment
        // change, and idling the main looper lets it run before the list is looked up.
        pull.findViewById<View>(R.id.activity_pull_details_btn_members).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return pull
    }

    /**
     * Returns empty while the list view is not yet in the hierarchy, so waitUntil can poll it
     * early; each row is built with getView(position, null, list) instead of being read as a
     * child, so the list needs no layout.
     */
    private fun names(pull: ActivityPullDetails): List<String> {
        val list = pull.findViewById<AdapterView<*>>(R.id.fragment_pull_details_members_list) ?: return emptyList()
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_list_pull_inscriptions_tv_name).text.toString() }
    }

    /**
     * As a guest, Luis Martin is inscribed and Ana Garcia is on the wait list; the wait-list
     * assertion runs right after the toggle click with no wait.
     */
    @Test fun theMembersTabListsTheInscribedAndTheWaitList() {
        val pull = openMembers()
        assertTrue(waitUntil { names(pull) == listOf("Luis Martin") })
        pull.findViewById<View>(R.id.fragment_pull_details_members_tb_wait_list).performClick()
        assertEquals(listOf("Ana Garcia"), names(pull))
    }

    /**
     * Row 0 is Luis, and playerId 2 in EXTRA_USER shows that a player's tap opens the public
     * NewProfileActivity for him.
     */
    @Test fun aMemberTappedByAPlayerOpensThePublicProfile() {
        val pull = openMembers()
        waitUntil { names(pull).isNotEmpty() }
        val list = pull.findViewById<AdapterView<*>>(R.id.fragment_pull_details_members_list)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val next = shadowOf(pull).nextStartedActivity
        assertEquals(NewProfileActivity::class.java.name, next.component?.className)
        assertEquals(2L, next.getParcelableExtra<User>(NewProfileActivity.EXTRA_USER)!!.playerId)
    }

    /** The rows of the popup menu shown last (a window of its own). */
    private fun popupMenu(): ListView {
        // Idles so the popup shown by the options click has been added as a window before the
        // window list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // mViews is a private field of WindowManagerGlobal, read by reflection, holding each
        // window's root view in the order the windows were added; reversing it searches the newest
        // window, the popup, first, and firstNotNullOf throws when no window holds a ListView.
        val views = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        return views.asReversed().firstNotNullOf { findList(it) }
    }

    /**
     * Depth-first search that returns the view itself if it is a ListView, otherwise the first
     * ListView among its children in order, or null when the tree has none.
     */
    private fun findList(v: View): ListView? = when (v) {
        is ListView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Each adapter item is cast to MenuItem, which holds for the popup's rows; any other item type
     * throws.
     */
    private fun itemIds(menu: ListView) = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).itemId }

    @Test fun theMonitorCancelsAPlayersInscription() {
        val pull = openMembers(3, "hash-marta")
        assertTrue(waitUntil { names(pull) == listOf("Luis Martin") })
        val list = pull.findViewById<ListView>(R.id.fragment_pull_details_members_list)
        // Real child rows exist only after measure and layout at a fixed size, 1080 by 1500 px
        // here; without them getChildAt(0) is null, and the options icon must be clicked on an
        // attached row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1500)   // the rows on screen
        list.getChildAt(0).findViewById<View>(R.id.item_list_pull_inscriptions_iv_options).performClick()
        val menu = popupMenu()
        // registration closes on 24 May 2030: until then the monitor can't move wait-listed players to the list
        val ids = itemIds(menu)
        // Exactly these two items, in this order; any extra entry fails the test.
        assertEquals(listOf(R.id.popup_menu_pull_inscriptions_private_profile, R.id.popup_menu_pull_inscriptions_cancel_inscription), ids)
        // The index of the cancel item in the menu list is used as the click position; the
        // confirmation AlertDialog follows, and its positive button sends the cancellation.
        menu.performItemClick(null, ids.indexOf(R.id.popup_menu_pull_inscriptions_cancel_inscription), 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == pull.getString(R.string.inscriptions_message_removed) })
        // The emptied list is checked on the same screen right after the toast, with no extra
        // wait.
        assertEquals(emptyList<String>(), names(pull))

        val again = openPullMembers()   // the server dropped him: the wait list keeps Ana, the list is empty
        again.findViewById<View>(R.id.fragment_pull_details_members_tb_wait_list).performClick()
        assertTrue(waitUntil { names(again) == listOf("Ana Garcia") })
        // Switching back to inscriptions needs no wait, since the wait list shown just before came
        // from the same load.
        again.findViewById<View>(R.id.fragment_pull_details_members_tb_inscriptions).performClick()
        assertEquals(emptyList<String>(), names(again))
    }

    /**
     * The monitor's tap on a row opens ActivityPrivateProfile instead of the public profile.
     */
    @Test fun theMonitorOpensAPlayersPrivateProfileAndCallsHim() {
        val pull = openMembers(3, "hash-marta")
        assertTrue(waitUntil { names(pull).isNotEmpty() })
        val list = pull.findViewById<AdapterView<*>>(R.id.fragment_pull_details_members_list)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val next = shadowOf(pull).nextStartedActivity
        assertEquals(ActivityPrivateProfile::class.java.name, next.component?.className)

        // Built from the intent the pull screen started, so it gets the same extras; the wait
        // passes only once the player's email has loaded.
        val profile = Robolectric.buildActivity(ActivityPrivateProfile::class.java, next).setup().get()
        assertTrue(waitUntil { profile.findViewById<TextView>(R.id.activity_profile_tv_email).text.toString() == "luis@test.example" })
        // clickMenuItem returns true when the item was handled; the contact item starts
        // ACTION_DIAL with the player's phone as a tel URI, so nothing is called directly.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.menu_private_profile_contact))
        val dial = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.fromParts("tel", "600000002", null), dial.data)
    }
}
