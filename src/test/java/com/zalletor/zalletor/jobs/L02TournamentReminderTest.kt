package com.zalletor.zalletor.jobs

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.manager.NotificationHelper
import com.zalletor.zalletor.model.Competition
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
import java.io.File
import java.text.SimpleDateFormat

/**
 * L02: on a tournament whose registration is not open yet, "notify me" schedules the reminder for the opening date;
 * when the alarm goes off the receiver posts it, and its tap opens, through the splash, that tournament's detail.
 */
@RunWith(RobolectricTestRunner::class)
class L02TournamentReminderTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before fun setUp() {
        startProviders()
        // Spring Open, its registration opening in 2031
        val seed = File("stubs/server/seed.json").readText().replace("\"inscription_status\": 1, \"payment_mode\": 2", "\"inscription_status\": 0, \"payment_mode\": 2")
            .replace("\"open_date\": \"2025-04-01 00:00:00\"", "\"open_date\": \"2031-04-01 00:00:00\"")
        server = StandInServer(File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed) }.path)
        CompetitionSteps.loadConfig()
    }

    @After fun tearDown() = server.stop()

    private fun name(a: ActivityTournamentDetails) = a.findViewById<TextView>(R.id.fragment_tournament_details_info_tv_name)?.text.toString()

    @Test fun theReminderIsPostedAndItsTapOpensTheTournament() {
        logInAna()
        val detail = Robolectric.buildActivity(ActivityTournamentDetails::class.java, Intent(app, ActivityTournamentDetails::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", Competition().apply { id = 1 })).setup().get()
        assertTrue(waitUntil { name(detail) == "Spring Open" })
        // an open tournament whose registration has not opened shows the enrol button; its tap offers the reminder
        val enrol = detail.findViewById<View>(R.id.fragment_tournament_details_info_btn_enroll)
        assertTrue(enrol.isShown)
        enrol.performClick()
        CompetitionSteps.acceptDialog()
        val alarm = shadowOf(detail.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        val opens = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2031-04-01 00:00:00")!!.time - System.currentTimeMillis()
        assertTrue(Math.abs(alarm.triggerAtMs - SystemClock.elapsedRealtime() - opens) < 5_000)

        // the alarm goes off: Android delivers the broadcast to the manifest's receiver, which posts the reminder
        val fired = shadowOf(alarm.operation).savedIntent
        assertTrue(app.packageManager.queryBroadcastReceivers(fired, 0).isNotEmpty())
        NotificationHelper().onReceive(app, fired)
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1)
        assertEquals("Spring Open", posted.extras.getCharSequence("android.title").toString())

        // the tap: the splash opens Home and on top of it the tournament
        shadowOf(app).clearNextStartedActivities()
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        assertTrue(waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        assertEquals(listOf(HomeActivity::class.java.name, ActivityTournamentDetails::class.java.name), started.map { it.component?.className })
        val next = started[1]
        val shown = Robolectric.buildActivity(ActivityTournamentDetails::class.java, next).setup().get()
        assertTrue(waitUntil { name(shown) == "Spring Open" })
    }
}
