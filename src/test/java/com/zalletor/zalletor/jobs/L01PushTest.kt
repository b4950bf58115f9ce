/*
 * Tests of FCMService's onMessageReceived and onNewToken, each driven through push(), which hands
 * a data-only RemoteMessage to a newly created service. Main pushes carry a JSON string under
 * custom and are checked through the notification posted under its id and the intent behind its
 * tap. Social pushes use flat fields and are checked through the posted notifications and rows in
 * rrss-db. setUp only resets the social state, so tests that use the server start one themselves
 * and stop it in finally.
 */
package com.zalletor.zalletor.jobs

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.pm.rrss.data.AppDatabase
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.fcm.FCMService
import com.zalletor.zalletor.waitUntil
import kotlinx.coroutines.runBlocking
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

/**
 * L01: a push as FCM hands it to the app's service (its data fields): a main push is shown by NotificationHelper and
 * its tap opens the start with the push's fields; a social push reaches NotificationModule, which refreshes what it
 * names (L03) and shows it grouped under its group, unless that group's chat is the one open.
 */
@RunWith(RobolectricTestRunner::class)
class L01PushTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read inside a waitUntil sees the notifications posted so far.
     */
    private val shown get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    /**
     * android.text is the key of Notification.EXTRA_TEXT; gives null when the notification has no
     * text.
     */
    private fun text(n: android.app.Notification) = n.extras.getCharSequence("android.text")?.toString()

    @Before fun setUp() = SocialStart.reset(app)

    /**
     * Each call creates a new service, so no instance state is carried from one push to the next.
     */
    private fun push(vararg fields: Pair<String, String>) = Robolectric.buildService(FCMService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*fields)).build())

    /**
     * idgroup "1" is the group that pushOfTheOpenGroupChatIsNotShown marks as the open chat.
     */
    private val message = arrayOf("type" to "1", "title" to "Luis", "textmessage" to "Court 3 is free", "idgroup" to "1",
        "notificationtype" to "1", "id" to "msg-9")

    @Test fun mainPushIsShownAndOpensTheStart() {
        // The id "7" in this JSON is the notification id read back below.
        val custom = """{"id":"7","title":"Match validated","body":"Your match is validated","click_action":"general"}"""
        push("custom" to custom)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7)
        assertEquals("Match validated", notification.extras.getCharSequence("android.title").toString())
        assertEquals("Your match is validated", text(notification))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ActivitySplash::class.java.name, tap.component!!.className)
        assertEquals(custom, tap.getStringExtra("custom"))
    }

    @Test fun mainPushReceiptAndNewTokenAreStoredForTheUser() {
        val server = StandInServer()
        try {
            com.zalletor.zalletor.startProviders()
            logInLuis()
            mainApiAnswersOnMainThread()
            push("custom" to """{"id":"1","title":"Match scheduled","body":"Your match is on 10 May","click_action":"general"}""")
            Robolectric.buildService(FCMService::class.java).create().get().onNewToken("fcm-token-9")
            assertEquals("fcm-token-9", serverUser("hash-luis").optString("push_token"))
            // The condition is never true, so this only lets the limit given by its argument pass
            // before the inbox is opened.
            waitUntil(1) { false }
            // the inbox read next shows the push's receipt date
            val inbox = Robolectric.buildActivity(com.zalletor.zalletor.activity.NewSectionsDetailActivity::class.java,
                android.content.Intent().putExtra(com.zalletor.zalletor.activity.NewSectionsDetailActivity.targetSelectedKey, "FragmentMainNotifications")).setup().get()
            // ISO year-month-day text, the prefix a row showing today's receipt date is expected
            // to start with.
            val today = java.time.LocalDate.now().toString()
            assertTrue(waitUntil { viewWithText(inbox.window.decorView, "Match scheduled") != null })
            assertTrue(waitUntil { SocialStart.texts(inbox.window.decorView).any { it.startsWith(today) } })
        } finally {
            server.stop()
        }
    }

    @Test fun groupMessagePushIsShownAndItsMatchDownloaded() {
        val server = StandInServer()
        try {
            push(*message, "idmatchrss" to "1")
            assertTrue(waitUntil { shown.any { text(it) == "Court 3 is free" } })
            assertEquals("Luis", shown.first { text(it) == "Court 3 is free" }.extras.getCharSequence("android.title").toString())
            val events = AppDatabase.getInstance(app).eventDao()
            // getEvent is a suspend call, so each poll reads it through runBlocking.
            assertTrue(waitUntil { runBlocking { events.getEvent(1) } != null })
        } finally {
            server.stop()
        }
    }

    @Test fun pushOfTheOpenGroupChatIsNotShown() {
        // commit writes synchronously, so the open-chat mark is stored before the push is handled.
        app.getSharedPreferences("rrss", Context.MODE_PRIVATE).edit().putInt("current_group_chat", 1).commit()
        push(*message)
        // The result is ignored: this waits out the limit for a notification that must not come,
        // and the next line checks that none did.
        waitUntil(2) { shown.isNotEmpty() }
        assertFalse(shown.isNotEmpty())
    }
}
