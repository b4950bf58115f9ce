/*
 * Robolectric tests of NewSettingsActivity, run once with a logged-in user and once as a guest.
 * Each test builds the activity and reads the visible texts of its window. It then taps rows and
 * checks, through the shadow's queue of started intents, which activity or chooser each tap
 * launches. The user's surname and category are written to the database before the activity is
 * built, so the header shows them.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivityPaymentData
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.activity.NewSettingsActivity
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Category
import com.zalletor.zalletor.startProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class B02SettingsHubTest {
    @Before fun setUp() = startProviders()

    @Test fun loggedInUserSeesHeaderAndRowsAndSharesTheApp() {
        logInAna()
        // readUser(1) must find the user row that logInAna stored, or the !! throws; the edits
        // count only once the outer save() runs.
        Database.readUser(1)!!.apply {
            surname = "Garcia"
            // The category is saved as its own row before it is attached to the user.
            category = Category().apply { id = 3; name = "1st Women"; save() }
        }.save()
        val settings = Robolectric.buildActivity(NewSettingsActivity::class.java).setup().get()
        val texts = visibleTexts(settings.window.decorView)
        // The header joins full name and category with a newline, so a single TextView holds both
        // lines.
        assertTrue(texts.contains("Ana Garcia\n1st Women"))
        assertTrue(texts.containsAll(listOf("Payment data", "Tutorials", "Log out", "Notifications")))

        settings.findViewById<View>(R.id.shareLayout).performClick()
        // nextStartedActivity takes the intent off the queue, so each later check sees only what
        // the following click started.
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT; the !! fails the test if it is
        // absent.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://apps.example/app/android", share.getStringExtra(Intent.EXTRA_TEXT))

        settings.findViewById<View>(R.id.notificationsLayout).performClick()
        shadowOf(settings).nextStartedActivity.let {
            assertEquals(NewSectionsDetailActivity::class.java.name, it.component!!.className)
            assertEquals("FragmentMainNotifications", it.getStringExtra(NewSectionsDetailActivity.targetSelectedKey))
        }
        settings.findViewById<View>(R.id.paymentDataLayout).performClick()
        assertEquals(ActivityPaymentData::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    /**
     * setUp does not log anyone in here, so the rows meant for a user stay hidden.
     */
    @Test fun guestGetsNoUserRowsAndFavouritesAsksForLogin() {
        val settings = Robolectric.buildActivity(NewSettingsActivity::class.java).setup().get()
        val texts = visibleTexts(settings.window.decorView)
        assertTrue(texts.containsAll(listOf("Profile", "Clubs", "Other settings", "Share the app", "Support chat")))
        assertTrue(texts.none { it in listOf("Payment data", "Tutorials", "Log out") })
        settings.findViewById<View>(R.id.favouritesLayout).performClick()
        assertEquals(ActivityLogin::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
