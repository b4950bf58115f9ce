package com.zalletor.zalletor.jobs

import android.app.NotificationManager
import android.content.Context
import com.pm.rrss.notifications.AbsPushMessage
import com.pm.rrss.util.NotificationModule
import com.zalletor.zalletor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * L01: a social push as the system hands it over (its data fields) reaches NotificationModule, which shows it
 * grouped under its group, unless that group's chat is the one open.
 */
@RunWith(RobolectricTestRunner::class)
class L01PushTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val shown get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before fun setUp() = SocialStart.reset(app)

    private fun push(vararg fields: Pair<String, String>) = object : AbsPushMessage() {
        val data = mapOf(*fields)
        override fun contains(key: String) = data.containsKey(key)
        override fun getData(key: String) = data[key] ?: ""
    }

    private val message = push("type" to "1", "title" to "Luis", "textmessage" to "Court 3 is free", "idgroup" to "1",
        "notificationtype" to "1", "id" to "msg-9")

    @Test fun groupMessagePushIsShown() {
        NotificationModule().didReceiveRemoteNotification(app, message)
        assertTrue(waitUntil { shown.isNotEmpty() })
        val texts = shown.map { it.extras.getCharSequence("android.text")?.toString() }
        assertTrue(texts.toString(), texts.contains("Court 3 is free"))
        assertEquals("Luis", shown.first { it.extras.getCharSequence("android.text")?.toString() == "Court 3 is free" }
            .extras.getCharSequence("android.title").toString())
    }

    @Test fun pushOfTheOpenGroupChatIsNotShown() {
        app.getSharedPreferences("rrss", Context.MODE_PRIVATE).edit().putInt("current_group_chat", 1).commit()
        NotificationModule().didReceiveRemoteNotification(app, message)
        waitUntil(2) { shown.isNotEmpty() }
        assertFalse(shown.isNotEmpty())
    }
}
