package com.zalletor.zalletor.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.activities.GroupDetailActivity
import com.pm.rrss.components.RoundedCornersImageView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream

/**
 * K04: Social -> group -> Messages tab, and a match's chat: a text and a photo sent keep the time and type the server
 * gives them; the chat loads the user's unread messages, and leaving it marks them read for that user only.
 */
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

    /** The texts of the chat's rows, in the list's order. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { SocialStart.texts(list.getChildAt(it)) }

    private fun isPhoto(list: RecyclerView, row: Int) = SocialStart.all(list.getChildAt(row)).any { it is RoundedCornersImageView }

    private fun hasTime(texts: List<String>) = texts.any { it.matches(Regex("\\d{2}:\\d{2}")) }

    /** Sends a text, then a photo picked in the gallery, from the chat [screen] holding [list]. */
    private fun sendTextAndPhoto(screen: Activity, list: () -> RecyclerView, rowsBefore: Int) {
        screen.findViewById<EditText>(R.id.etMessage).setText("See you on court")
        screen.findViewById<View>(R.id.ibtnSend).performClick()
        // the text comes after the chat's older messages, with its time
        assertTrue(waitUntil { list().childCount == rowsBefore + 1 })
        rows(list()).last().let { assertTrue(it.toString(), it.contains("See you on court") && hasTime(it)) }
        screen.findViewById<View>(R.id.ibtnAddPicture).performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)   // "Choose from gallery"
        val gallery = shadowOf(screen).nextStartedActivityForResult
        val photo = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(photo))
        // the photo is shown as a photo, last, with its time
        assertTrue(waitUntil { list().childCount == rowsBefore + 2 })
        assertTrue(isPhoto(list(), rowsBefore + 1))
        assertTrue(hasTime(rows(list()).last()))
    }

    @Test fun groupChatSendsATextAndAPhotoThatTheOtherMembersGetUnread() {
        val group = open().get()
        val list = { group.findViewById<RecyclerView>(R.id.listMessages) }
        // Luis's message, unread for Ana
        assertTrue(waitUntil { list()?.let { SocialStart.texts(it).contains("Who plays on Sunday?") } == true })
        sendTextAndPhoto(group, list, 1)
        // Luis's chat, loaded from the server: Ana's text and photo, unread for him, with their times
        SocialStart.reset(app, SocialStart.LUIS)
        val luis = open().get()
        val his = { luis.findViewById<RecyclerView>(R.id.listMessages) }
        assertTrue(waitUntil { his()?.childCount == 2 })
        assertTrue(rows(his()).first().contains("See you on court"))
        assertTrue(isPhoto(his(), 1))
        assertTrue(rows(his()).all { hasTime(it) })
    }

    @Test fun matchChatSendsATextAndAPhoto() {
        mainApiAnswersOnMainThread()
        logInAna()
        homeFromStart()   // the start: Home also reads the social object types (a match's chat is one of them)
        assertTrue(waitUntil { var type: Any? = null
            Thread { type = AppDatabase.getInstance(app).objectTypeDao().getObjectTypeByAlias("match-match-rss") }.apply { start(); join() }
            type != null })
        // the open match's chat, as its push opens the match
        val match = Robolectric.buildActivity(EventDetailActivity::class.java, Intent(app, EventDetailActivity::class.java)
            .putExtra("eventId", 2).putExtra("isMessage", true).putExtra("isMatchPublic", true).putExtra("uuid_match", "m-0002")).setup().get()
        val list = { match.findViewById<RecyclerView>(R.id.listMessages) }
        assertTrue(waitUntil { list() != null && match.findViewById<View>(R.id.ibtnSend).isShown })
        sendTextAndPhoto(match, list, 0)
    }

    @Test fun leavingTheChatMarksItsMessagesReadForTheUserOnly() {
        val controller = open()
        val prefs = app.getSharedPreferences("rrss", Context.MODE_PRIVATE)
        assertTrue(waitUntil { prefs.getInt("current_group_chat", -1) == 1 })
        assertTrue(waitUntil { controller.get().findViewById<RecyclerView>(R.id.listMessages)?.childCount == 1 })
        controller.pause()
        assertEquals(-1, prefs.getInt("current_group_chat", 0))
        // read by Ana: the server has nothing unread for her any more
        assertTrue(waitUntil { !SocialStart.ask("unread-messages-group/", "idGroup=1").contains("Who plays on Sunday?") })
        // Marta, in the same group, still gets it
        SocialStart.reset(app, SocialStart.MARTA)
        val marta = open().get()
        assertTrue(waitUntil { marta.findViewById<RecyclerView>(R.id.listMessages)?.let { SocialStart.texts(it).contains("Who plays on Sunday?") } == true })
    }
}
