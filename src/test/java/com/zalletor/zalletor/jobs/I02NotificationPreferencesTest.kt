package com.zalletor.zalletor.jobs

import android.app.Activity
import android.view.View
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityNotificationSettings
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class I02NotificationPreferencesTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        server = StandInServer()
        startProviders()
        mainApiAnswersOnMainThread()
        logInLuis()
    }

    @After fun tearDown() = server.stop()

    private fun row(screen: Activity, name: String) = viewWithText(screen.window.decorView, name)!!.parent as View
    private fun selected(screen: Activity, name: String) =
        row(screen, name).findViewById<View>(R.id.item_list_level_iv_selected).visibility == View.VISIBLE

    private fun pickForAllMatches(screen: Activity, name: String) {
        row(screen, name).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_rankeable_level_btn_all).performClick()
        waitUntil(1) { false }
    }

    @Test fun aChosenLevelIsStoredAndComesBackSelected() {
        val screen = Robolectric.buildActivity(ActivityNotificationSettings::class.java).setup().get()
        assertTrue(waitUntil { viewWithText(screen.window.decorView, "Second level") != null })
        assertTrue(visibleTexts(screen.window.decorView).toString(), viewWithText(screen.window.decorView, "All") != null)
        assertTrue(selected(screen, "All")) // nothing chosen yet: all levels
        pickForAllMatches(screen, "Second level")
        assertTrue(selected(screen, "Second level"))

        // moving to the schedule page stores the levels; back on the levels page they come from the server's answer
        screen.findViewById<View>(R.id.activity_notification_settings_btn_schedule).performClick()
        waitUntil(2) { false }
        screen.findViewById<View>(R.id.activity_notification_settings_btn_levels).performClick()
        assertTrue(waitUntil { viewWithText(screen.window.decorView, "Second level") != null })
        assertTrue(selected(screen, "Second level"))
        assertEquals(false, selected(screen, "All"))
    }

    @Test fun choosingAllLevelsClearsTheSingleOnes() {
        val screen = Robolectric.buildActivity(ActivityNotificationSettings::class.java).setup().get()
        assertTrue(waitUntil { viewWithText(screen.window.decorView, "First level") != null })
        pickForAllMatches(screen, "First level")
        assertEquals(false, selected(screen, "All"))
        row(screen, "All").performClick()
        waitUntil(1) { false }
        assertTrue(selected(screen, "All"))
        assertEquals(false, selected(screen, "First level"))
    }
}
