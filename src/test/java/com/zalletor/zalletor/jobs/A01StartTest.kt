package com.zalletor.zalletor.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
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

/** A01: the launcher loads the remote config, checks the stored user and routes to login or home. */
@RunWith(RobolectricTestRunner::class)
class A01StartTest {
    private var server: StandInServer? = null

    @Before fun setUp() = startProviders()

    @After fun tearDown() { server?.stop() }

    /**
     * Waits up to waitUntil's default 15 seconds, then pops the started screen; if none came, the
     * result is null and the equality assertion fails.
     */
    private fun next(splash: ActivitySplash): String? {
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test fun withoutStoredUserTheStartGoesToLogin() {
        server = StandInServer()
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        assertEquals(ActivityLogin::class.java.name, next(splash))
        assertEquals(3, (splash.application as ApplicationBase).configApp!!.cities.size)
    }

    @Test fun storedUserIsCheckedWithItsHashAndGoesHome() {
        server = StandInServer()
        val app = RuntimeEnvironment.getApplication()
        // User 1 saved with a hash, plus the login flag and login id 1, is the stored state the
        // launcher is expected to check before opening home.
        User().apply { id = 1; name = "Ana"; hash = "hash-ana" }.save()
        SharedPreferences(app).setUserLogin(true).setUserLoginId(1L)
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, next(splash))
    }

    @Test fun unreachableServerLeavesRetryWhichStartsAgain() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // the splash layout's retry button, which the binding shows through the view model's retryAction
        val retry = (splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button
        assertTrue(waitUntil { retry.visibility == View.VISIBLE })
        assertEquals("Retry", retry.text)
        // No screen is started while nothing listens; the server is started only between this
        // check and the click, so the retry is what reaches login.
        assertNull(shadowOf(splash).nextStartedActivity)
        server = StandInServer()
        retry.performClick()
        assertEquals(ActivityLogin::class.java.name, next(splash))
    }
}
