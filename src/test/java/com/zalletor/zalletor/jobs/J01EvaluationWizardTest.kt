/*
 * Tests the first-run evaluation wizard and defines viewWithText, which the other test classes
 * share. With the first-run state cleared, the splash starts the wizard. The test answers the
 * first question, steps through the others on their first answers, and checks the stored test
 * category and the category shown. Finish then leads to login, after which the next splash also
 * goes to login. A second test checks that Skip goes straight to login.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.ui.evaluation.activity.EvaluationActivity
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

/** The visible view showing exactly [text] under [view]. */
fun viewWithText(view: View, text: String): TextView? = when {
    // A view that is not visible hides its whole subtree, since the search stops there.
    view.visibility != View.VISIBLE -> null
    // Only an exact text match counts; the first match found depth first, in child order, is
    // returned.
    view is TextView -> view.takeIf { it.text.toString() == text }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

@RunWith(RobolectricTestRunner::class)
class J01EvaluationWizardTest {
    /**
     * Builds a new SharedPreferences wrapper on each read.
     */
    private val prefs get() = SharedPreferences(RuntimeEnvironment.getApplication())

    private lateinit var server: StandInServer

    @Before fun setUp() { startProviders(pastFirstRun = false); server = StandInServer() }   // a fresh install

    @After fun tearDown() = server.stop()

    private fun start(): Intent {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        var started: Intent? = null
        // Each poll takes the next started intent, so the one that ends the wait is kept in
        // started.
        assertTrue(waitUntil { started = shadowOf(splash).nextStartedActivity; started != null })
        return started!!
    }

    @Test fun firstRunAnswersGiveTheSuggestedLevelThenLogin() {
        val next = start()
        assertEquals(EvaluationActivity::class.java.name, next.component!!.className)

        val wizard = Robolectric.buildActivity(EvaluationActivity::class.java, next).setup().get()
        val root = wizard.window.decorView
        // On failure the message lists the visible texts.
        assertTrue(visibleTexts(root).toString(), waitUntil { viewWithText(root, "Three to five years") != null })
        assertTrue(viewWithText(root, "How long have you been playing padel?") != null)
        (viewWithText(root, "Three to five years")!!.parent as View).performClick() // 3 points; the others keep answer 1
        // The wait's condition never holds, so each one only lets the next page appear.
        repeat(3) {
            viewWithText(root, "Next")!!.performClick()
            waitUntil(1) { false }
        }
        // (3 + 1 + 1) / 3 = 1.67 -> 4th category
        assertEquals(5f / 3, prefs.getCategoryTest(0f), 0.001f)
        assertTrue(waitUntil(3) { viewWithText(root, "Your category: 4ª") != null })
        viewWithText(root, "Finish")!!.performClick()
        // Finish starts login and closes the wizard.
        assertEquals(ActivityLogin::class.java.name, shadowOf(wizard).nextStartedActivity.component!!.className)
        assertTrue(wizard.isFinishing)
        // the install's second start: login, not the wizard
        assertEquals(ActivityLogin::class.java.name, start().component!!.className)
    }

    @Test fun skipGoesToLoginWithTheFirstAnswers() {
        // Built without an intent, so the wizard opens directly rather than through the splash.
        val wizard = Robolectric.buildActivity(EvaluationActivity::class.java).setup().get()
        waitUntil(1) { false }
        assertEquals(null, viewWithText(wizard.window.decorView, "Finish")) // only on the result page
        viewWithText(wizard.window.decorView, "Skip")!!.performClick()
        // Skip goes to login without the answers being stepped through.
        assertEquals(ActivityLogin::class.java.name, shadowOf(wizard).nextStartedActivity.component!!.className)
    }
}
