/*
 * Tests the edit-profile screen. setUp saves user 1 with only an id and hash, stores her as logged
 * in and runs the launcher, so her record is filled with the server's data before an editor opens.
 * openEditor builds the editor from that record and waits until the spinners the server fills have
 * selected her city and nationality. A save finishes the editor and starts the splash, so the
 * tests call launch again to load the saved values, as a restart would.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityProfileUpdate
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.City
import com.zalletor.zalletor.model.Nationality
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** F04: editing my profile, opened from my profile's edit action (EXTRA_USER + the statistics), saved to the server. */
@RunWith(RobolectricTestRunner::class)
class F04EditProfileTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        startProviders()
        mainApiAnswersOnMainThread()
        server = StandInServer()
        // Holds only the id and hash; the name "Ana" the editor shows later comes from what launch
        // stores.
        User().apply { id = 1; hash = "hash-ana" }.save()
        SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(1L)
        // Must run after the login is stored, since launch is what fills in user 1's record.
        launch()
    }

    /** The launcher checks the stored login and keeps the server's record of the user. */
    private fun launch() {
        // Drains leftover recorded starts first. Otherwise the peek below could return an old
        // intent at once, and the wait would end before the splash had started anything.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
    }

    @After fun tearDown() = server.stop()

    /**
     * The defaults, city 1 and nationality 1, are the ids expected before any edit.
     */
    private fun openEditor(city: Long = 1L, nationality: Long = 1L): ActivityProfileUpdate {
        // The !! fails the test if launch has not stored user 1.
        val me = Database.readUser(1L)!!
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityProfileUpdate::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_USER", me)
            .putParcelableArrayListExtra("com.zalletor.zalletor.intent.EXTRA_USER_STADISTICS", ArrayList(me.stadistics))
        val editor = Robolectric.buildActivity(ActivityProfileUpdate::class.java, intent).setup().get()
        // nationality, country, city and phone code come from the server and are set to mine
        assertTrue(waitUntil {
            (editor.findViewById<Spinner>(R.id.activity_profile_update_spinner_city).selectedItem as? City)?.id == city &&
                (editor.findViewById<Spinner>(R.id.activity_profile_update_spinner_nationality).selectedItem as? Nationality)?.id == nationality &&
                editor.findViewById<Spinner>(R.id.activity_profile_update_spinner_code_phone).selectedItem != null
        })
        return editor
    }

    @Test fun savingANewNameCityAndNationalityUpdatesTheServerAndRestartsTheApp() {
        val editor = openEditor()
        assertEquals("Ana", editor.findViewById<EditText>(R.id.activity_profile_update_et_name).text.toString())
        editor.findViewById<EditText>(R.id.activity_profile_update_et_name).setText("Anabel")
        // setSelection takes a position, not an id: position 1 is the second item, whose id the
        // restart later expects to be 2.
        editor.findViewById<Spinner>(R.id.activity_profile_update_spinner_city).setSelection(1)   // Madrid
        editor.findViewById<Spinner>(R.id.activity_profile_update_spinner_nationality).setSelection(1)   // Portuguese
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_profile_update_save))
        // Saving goes through the server, so the editor's finishing is waited for; the toast and
        // the splash start are checked after it.
        assertTrue(waitUntil { editor.isFinishing })
        assertEquals(editor.getString(R.string.profile_update_message_updated), ShadowToast.getTextOfLatestToast())
        assertEquals(ActivitySplash::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        // The local record already holds the new name right after the save, before any relaunch.
        assertEquals("Anabel", Database.readUser(1L)!!.name)
        launch()   // the restart asks the server for me again: the form shows the new city and nationality
        // openEditor's own wait is the check here: it passes only once city 2 and nationality 2
        // are selected.
        openEditor(city = 2L, nationality = 2L)
    }

    @Test fun aHiddenProfileMadeVisibleIsVisibleOnTheNextStart() {
        User().apply { id = 4; hash = "hash-pedro" }.save()
        // Switches the logged-in id to user 4 before relaunching, so launch fills in her record
        // instead of user 1's.
        SharedPreferences(RuntimeEnvironment.getApplication()).setUserLoginId(4L)
        launch()
        val me = Database.readUser(4L)!!
        // The record launch stored shows user 4 as hidden, with 0, before the edit.
        assertEquals(0, me.visible)
        val editor = Robolectric.buildActivity(ActivityProfileUpdate::class.java, Intent(RuntimeEnvironment.getApplication(), ActivityProfileUpdate::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_USER", me)).setup().get()
        // Tapping the visibility switch opens a confirmation dialog, and its positive button
        // confirms. The change alone makes the editor finish, without the save menu.
        editor.findViewById<android.view.View>(R.id.activity_profile_update_sw_change_profile_visibility).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { editor.isFinishing })
        launch()
        // visible becomes 1 only after the next launch reloads the user, so it is waited for.
        assertTrue(waitUntil { Database.readUser(4L)!!.visible == 1 })
    }

    @Test fun aTooShortNameIsRefusedBeforeSending() {
        val editor = openEditor()
        editor.findViewById<EditText>(R.id.activity_profile_update_et_name).setText("An")
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_profile_update_save))
        // The toast is checked right away with no wait, so a name of two characters is refused
        // before any request is made, and the editor stays open.
        assertEquals(editor.getString(R.string.profile_update_message_name_short), ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
    }
}
