/*
 * Checks a group's settings screen, reached from GroupDetailActivity's toolbar menu, against a
 * fresh StandInServer. openSettings builds the detail screen, waits for the group, taps the menu
 * and builds EditGroupActivity from the recorded intent, then waits for the seed's name,
 * description and members. openNameEditor goes one screen further, to the name field's editor.
 * Each change is then checked either by asking the server through SocialStart.ask or by opening
 * the settings again.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.EditGroupActivity
import com.pm.rrss.activities.EditGroupFieldActivity
import com.pm.rrss.activities.GroupDetailActivity
import com.zalletor.zalletor.StandInServer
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** K05: Group detail -> its header opens the group settings: name, description, members; the name edited, the group muted, a member removed. */
@RunWith(RobolectricTestRunner::class)
class K05GroupSettingsTest {
    /**
     * Created in setUp and stopped in tearDown, so each test starts from the seed's group.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    /** The group's settings, once they show the group and its members. */
    private fun openSettings(): EditGroupActivity {
        // The same group extras that the other tests use for the seed's first group; idGroup 1 is
        // the group checked on the server later.
        val group = Robolectric.buildActivity(GroupDetailActivity::class.java, Intent(app, GroupDetailActivity::class.java)
            .putExtra("idGroup", 1).putExtra("idGroupOwner", true).putExtra("rkGroup", 1)).setup().get()
        // The menu opens the settings only once the group has loaded, and the next line reads the
        // intent right after the tap.
        assertTrue(waitUntil { group.currentGroup != null })
        group.findViewById<View>(R.id.toolbarMenuButton).performClick()
        val settings = Robolectric.buildActivity(EditGroupActivity::class.java, shadowOf(group).nextStartedActivity).setup().get()
        assertTrue(waitUntil { settings.findViewById<TextView>(R.id.tvName).text.toString() == "Sunday players" })
        // Checked without a wait: once the name has been filled, the description is expected to be
        // there too.
        assertEquals("Weekly games", settings.findViewById<TextView>(R.id.tvDescription).text.toString())
        val members = settings.findViewById<RecyclerView>(R.id.rvPlayers)
        // The member list loads on its own, so it gets its own wait.
        assertTrue(waitUntil { SocialStart.texts(members).any { it.contains("Luis") } })
        return settings
    }

    private fun openNameEditor(): EditGroupFieldActivity {
        val settings = openSettings()
        // Tapping the name row starts the editor, which is built from the intent the settings
        // recorded.
        settings.findViewById<View>(R.id.nameRootLayout).performClick()
        val editor = Robolectric.buildActivity(EditGroupFieldActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The editor starts with the current name, so the test waits for it before overwriting it.
        assertTrue(waitUntil { editor.findViewById<EditText>(R.id.txtName).text.toString() == "Sunday players" })
        return editor
    }

    @Test fun settingsShowTheGroupAndItsNameIsChanged() {
        val editor = openNameEditor()
        editor.findViewById<EditText>(R.id.txtName).setText("Sunday padel")
        editor.findViewById<View>(R.id.ibCheck).performClick()
        // The editor finishes only when the change is accepted, so finishing marks the save.
        assertTrue(waitUntil { editor.isFinishing })
        val group = SocialStart.ask("get-group/", "idGroup=1")
        // The substrings assume compact JSON without spaces; the group's answer is also the
        // failure message, so a mismatch shows it.
        assertTrue(group, group.contains("\"nameGroup\":\"Sunday padel\"") && group.contains("\"type\":2"))
    }

    @Test fun mutedGroupStaysMuted() {
        val settings = openSettings()
        settings.findViewById<Switch>(R.id.swMuteGroup).performClick()
        // The progress bar going away is taken as the sign that the mute request has finished.
        assertTrue(waitUntil { settings.findViewById<View>(R.id.progressBar).visibility == View.GONE })
        // the settings, loaded again from the server, show the group muted
        SocialStart.reset(app)
        // A second detail screen and settings, built after the reset, so the switch state comes
        // from the server.
        val again = openSettings()
        assertTrue(waitUntil { again.findViewById<Switch>(R.id.swMuteGroup).isChecked })
    }

    @Test fun removedMemberLeavesTheList() {
        val settings = openSettings()
        val members = settings.findViewById<RecyclerView>(R.id.rvPlayers)
        (0 until members.childCount).map { members.getChildAt(it) }.first { SocialStart.texts(it).any { t -> t.contains("Luis") } }.performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() != null })
        // The options dialog can appear after the tap, hence the wait on the line before.
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(1)   // Remove from group
        // The same RecyclerView is read again, so the row must go away in place without reopening.
        assertTrue(waitUntil { SocialStart.texts(members).none { it.contains("Luis") } })
        // the settings, opened again, still list Marta but not Luis
        val again = Robolectric.buildActivity(EditGroupActivity::class.java, settings.intent).setup().get().findViewById<RecyclerView>(R.id.rvPlayers)
        assertTrue(waitUntil { SocialStart.texts(again).any { it.contains("Marta") } && SocialStart.texts(again).none { it.contains("Luis") } })
    }

    @Test fun emptyNameIsRefused() {
        val editor = openNameEditor()
        editor.findViewById<EditText>(R.id.txtName).setText("")
        editor.findViewById<View>(R.id.ibCheck).performClick()
        assertEquals(app.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast())
        // A refused name keeps the editor open, unlike the accepted change above.
        assertFalse(editor.isFinishing)
    }
}
