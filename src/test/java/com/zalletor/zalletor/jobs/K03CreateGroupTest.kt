/*
 * Drives group creation across several screens: AddGroupActivity takes the name and starts
 * AddPlayerGroupActivity, which searches players, adds one and finishes with RESULT_OK after the
 * group is stored on the StandInServer. Robolectric only records the activities started, so each
 * next screen is built by hand from the intent the previous one recorded. The group is then read
 * back through a freshly opened MainRRSSSocialActivity, GroupDetailActivity and EditGroupActivity.
 * Two shorter tests cover an empty name and the camera option of the photo chooser.
 */
package com.zalletor.zalletor.jobs

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.content.Intent
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.AddGroupActivity
import com.pm.rrss.activities.AddPlayerGroupActivity
import com.pm.rrss.activities.EditGroupActivity
import com.pm.rrss.activities.GroupDetailActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** K03: Social -> Groups -> "+" (K01 lets a user with groups left through): name, members, the group created. */
@RunWith(RobolectricTestRunner::class)
class K03CreateGroupTest {
    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server with the seed's
     * data.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    /**
     * Flattens the view tree depth-first, parent before children; for example, a layout holding an
     * EditText and a Button gives the list of the layout, the EditText, then the Button.
     */
    private fun views(v: View): List<View> = if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test fun groupWithANameAndAMemberIsCreated() {
        val add = Robolectric.buildActivity(AddGroupActivity::class.java).setup().get()
        // The name field is found by its hint; first throws if no EditText carries the
        // name_of_group string.
        val name = views(add.window.decorView).filterIsInstance<EditText>().first { it.hint == app.getString(R.string.name_of_group) }
        name.setText("Padel friends")
        add.findViewById<View>(R.id.btnAction).performClick()
        val next = shadowOf(add).nextStartedActivity
        assertEquals(AddPlayerGroupActivity::class.java.name, next.component?.className)

        // Built from the recorded intent, so any extras AddGroupActivity put on it reach the
        // member screen.
        val members = Robolectric.buildActivity(AddPlayerGroupActivity::class.java, next).setup().get()
        members.findViewById<EditText>(R.id.etSearch).setText("Luis")
        val found = members.findViewById<RecyclerView>(R.id.listPlayers)
        // The search runs from the typed text alone; the wait ends once exactly one player row is
        // laid out.
        assertTrue(waitUntil { found.childCount == 1 })
        assertTrue(SocialStart.texts(found).toString(), SocialStart.texts(found).any { it.contains("Luis") })
        found.getChildAt(0).performClick()
        // The tapped player must show up in the added-members list before the group is confirmed.
        assertTrue(waitUntil { members.findViewById<RecyclerView>(R.id.rvAddedMembers).adapter!!.itemCount == 1 })
        members.findViewById<View>(R.id.btnAction).performClick()
        assertTrue(waitUntil { members.isFinishing })
        // RESULT_OK is checked only after finishing, once the result has been set.
        assertEquals(Activity.RESULT_OK, shadowOf(members).resultCode)
        // Ana's groups, loaded again from the server, list it; its settings show Luis waiting to confirm
        SocialStart.reset(app)
        val social = Robolectric.buildActivity(MainRRSSSocialActivity::class.java,
            Intent(app, MainRRSSSocialActivity::class.java).putExtra("pmId", "u-ana-0001")).setup().get()
        val groups = social.findViewById<RecyclerView>(R.id.listGroups)
        // Returns null while the new group's row is not laid out yet.
        val row = { (0 until groups.childCount).map { groups.getChildAt(it) }.firstOrNull { "Padel friends" in SocialStart.texts(it) } }
        // Clicking inside the wait repeats the tap until the row exists and a start is recorded; a
        // null row makes the comparison false.
        assertTrue(waitUntil { row()?.performClick() == true && shadowOf(social).peekNextStartedActivity() != null })
        val group = Robolectric.buildActivity(GroupDetailActivity::class.java, shadowOf(social).nextStartedActivity).setup().get()
        // The group has to be loaded before its menu button opens the settings.
        assertTrue(waitUntil { group.currentGroup != null })
        group.findViewById<View>(R.id.toolbarMenuButton).performClick()
        val settings = Robolectric.buildActivity(EditGroupActivity::class.java, shadowOf(group).nextStartedActivity).setup().get()
        val players = settings.findViewById<RecyclerView>(R.id.rvPlayers)
        // Both the name and the pending_confirmation text must appear in the member list, though
        // not necessarily in the same row.
        assertTrue(waitUntil { SocialStart.texts(players).let { it.any { t -> t.contains("Luis") } && app.getString(R.string.pending_confirmation) in it } })
    }

    @Test fun emptyNameIsRefused() {
        val add = Robolectric.buildActivity(AddGroupActivity::class.java).setup().get()
        // No name was typed, so the button is pressed with the field empty.
        add.findViewById<View>(R.id.btnAction).performClick()
        // Refused input starts no member screen; the only sign is the toast checked next.
        assertNull(shadowOf(add).nextStartedActivity)
        assertEquals(app.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test fun theCameraOpensOnceTheCameraIsAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)   // storage: never granted from Android 13 on
        val add = Robolectric.buildActivity(AddGroupActivity::class.java).setup().get()
        add.findViewById<View>(R.id.addButton).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0)   // camera
        // nothing left to ask for: the camera opens at once
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(add).nextStartedActivity?.action)
    }
}
