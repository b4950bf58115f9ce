package com.zalletor.zalletor.jobs

import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.GroupDetailActivity
import com.pm.rrss.data.AppDatabase
import com.zalletor.zalletor.StandInServer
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

/** K04: Social -> group -> Messages tab: the group's chat, a text sent, the open chat marked for the push handler. */
@RunWith(RobolectricTestRunner::class)
class K04ChatTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    private fun open() = Robolectric.buildActivity(GroupDetailActivity::class.java, Intent(app, GroupDetailActivity::class.java)
        .putExtra("idGroup", 1).putExtra("idGroupOwner", true).putExtra("rkGroup", 1)).setup()

    @Test fun groupChatShowsItsMessagesAndSendsAText() {
        val group = open().get()
        val list = { group.findViewById<RecyclerView>(R.id.listMessages) }
        assertTrue(waitUntil { list()?.let { SocialStart.texts(it).contains("Who plays on Sunday?") } == true })
        group.findViewById<EditText>(R.id.etMessage).setText("See you at 18:00")
        group.findViewById<android.view.View>(R.id.ibtnSend).performClick()
        assertTrue(waitUntil { SocialStart.texts(list()).contains("See you at 18:00") })
        // the chat, loaded again from the server, shows it
        SocialStart.reset(app)
        val again = open().get()
        assertTrue(waitUntil { again.findViewById<RecyclerView>(R.id.listMessages)?.let { SocialStart.texts(it).contains("See you at 18:00") } == true })
    }

    @Test fun openChatIsMarkedSoItsPushesAreNotShownAndUnmarkedOnLeaving() {
        val controller = open()
        val prefs = app.getSharedPreferences("rrss", Context.MODE_PRIVATE)
        assertTrue(waitUntil { prefs.getInt("current_group_chat", -1) == 1 })
        assertTrue(waitUntil { controller.get().findViewById<RecyclerView>(R.id.listMessages)?.childCount == 1 })
        controller.pause()
        assertEquals(-1, prefs.getInt("current_group_chat", 0))
        // leaving the chat marks its messages read: loaded again from the server, none is unread
        waitUntil(1) { false }
        SocialStart.reset(app)
        val again = open().get()
        assertTrue(waitUntil { again.findViewById<RecyclerView>(R.id.listMessages)?.childCount == 1 })
        var unread = -1
        Thread { unread = AppDatabase.getInstance(app).messageDao().getMessagesOfGroupUnread(1).size }.apply { start(); join() }
        assertEquals(0, unread)
    }
}
