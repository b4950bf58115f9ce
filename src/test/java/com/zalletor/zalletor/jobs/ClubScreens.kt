package com.zalletor.zalletor.jobs

import android.content.Intent
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Settings -> a section: NewSectionsDetailActivity with the section's fragment name, as NewSettingsActivity starts it. */
object ClubScreens {
    /** The program's start up to the screen after the splash: the splash loads and stores the app's config. */
    fun started() {
        val splash = Robolectric.buildActivity(com.zalletor.zalletor.activity.ActivitySplash::class.java).setup().get()
        org.junit.Assert.assertTrue(com.zalletor.zalletor.waitUntil { org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null })
    }

    fun start(fragment: String): NewSectionsDetailActivity =
        Robolectric.buildActivity(
            NewSectionsDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewSectionsDetailActivity::class.java)
                .putExtra(NewSectionsDetailActivity.targetSelectedKey, fragment)
        ).setup().get()
}
