package com.zalletor.zalletor.jobs

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.manager.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * L02: "notify me" on a tournament whose registration is not open yet schedules the reminder as
 * FragmentTournamentDetailsInfo does; when the alarm goes off the receiver posts it, and its tap opens the splash
 * on the competition's details.
 */
@RunWith(RobolectricTestRunner::class)
class L02TournamentReminderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun reminderIsScheduledAndPostedWhenRegistrationOpens() {
        val open = Intent(app, ActivitySplash::class.java).putExtra("com.zalletor.zalletor.intent.EXTRA_OPEN_SCREEN", "competition_details")
        NotificationHelper().setTitle("Spring Open").setMessage("Registration for Spring Open is open").setAutoCancel(true)
            .setIsLight(true).setIntent(open).setLargeIcon(R.mipmap.ic_launcher).setSmallIcon(R.drawable.ic_notification)
            .showSchedule(app, 90, 1)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        assertTrue(alarm.triggerAtMs - android.os.SystemClock.elapsedRealtime() in 89_000..90_000)

        // the alarm goes off: Android delivers the broadcast to the manifest's receiver
        ShadowSystemClock.advanceBy(Duration.ofSeconds(91))
        val fired = shadowOf(alarm.operation).savedIntent
        assertTrue(app.packageManager.queryBroadcastReceivers(fired, 0).isNotEmpty())
        NotificationHelper().onReceive(app, fired)
        ShadowLooper.idleMainLooper()
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1)
        assertEquals("Spring Open", posted.extras.getCharSequence("android.title").toString())
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ActivitySplash::class.java.name, tap.component?.className)
        assertEquals("competition_details", tap.getStringExtra("com.zalletor.zalletor.intent.EXTRA_OPEN_SCREEN"))
    }
}
