package com.zalletor.zalletor.jobs

import android.content.DialogInterface
import android.content.Intent
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityNotificationSettings
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.manager.PersistenceEntities.NotificationDataModel
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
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

/** The seed's user 2 (Luis, who has notifications), logged in. */
fun logInLuis() {
    // The saved record and the login id written next are both 2, so the stored login refers to
    // this user.
    User().apply { id = 2; name = "Luis"; hash = "hash-luis"; uuid = "u-luis-0002" }.save()
    SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(2)
}

@RunWith(RobolectricTestRunner::class)
class I01NotificationsInboxTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        server = StandInServer()
        startProviders()
        mainApiAnswersOnMainThread()
        logInLuis()
    }

    @After fun tearDown() = server.stop()

    /** Settings -> Notifications opens the section host with the inbox. */
    private fun openInbox() = Robolectric.buildActivity(NewSectionsDetailActivity::class.java,
        Intent().putExtra(NewSectionsDetailActivity.targetSelectedKey, "FragmentMainNotifications")).setup().get()

    @Test fun inboxLoadsCachesAndOpensTheTarget() {
        val inbox = openInbox()
        val root = inbox.window.decorView
        assertTrue(waitUntil { viewWithText(root, "New tournament") != null })
        assertTrue(viewWithText(root, "Match scheduled") != null)
        // Exactly the two loaded notifications are written to the local table.
        assertEquals(2L, com.orm.SugarRecord.count<NotificationDataModel>(NotificationDataModel::class.java))
        // The sync flag is set once the load has been stored.
        assertTrue(SharedPreferences(inbox).notificationSyncStatus)

        val list = inbox.findViewById<ListView>(R.id.fragment_main_notifications_list)
        // The row is found by title instead of assuming the server's order.
        val position = (0 until list.count).first { list.adapter.getItem(it).let { n -> (n as com.zalletor.zalletor.model.NotificationItem).title == "New tournament" } }
        // getChildAt counts from the first visible row, so using the adapter position here holds
        // while both rows fit on screen.
        list.performItemClick(list.getChildAt(position), position, 0)
        val target = shadowOf(inbox).nextStartedActivity
        // A tournament notification leads to the tournament details screen.
        assertEquals(ActivityTournamentDetails::class.java.name, target.component!!.className)
        // the notification carries its competition: the detail opens on it
        assertTrue(!Robolectric.buildActivity(ActivityTournamentDetails::class.java, target).setup().get().isFinishing)

        // The settings item of the inbox menu opens the notification settings screen.
        shadowOf(inbox).clickMenuItem(R.id.menu_main_notification_settings)
        assertEquals(ActivityNotificationSettings::class.java.name, shadowOf(inbox).nextStartedActivity.component!!.className)
    }

    @Test fun longPressDeletesOnlyLocallyAndAGeneralOneOpensNothing() {
        val inbox = openInbox()
        val root = inbox.window.decorView
        assertTrue(waitUntil { viewWithText(root, "Match scheduled") != null })
        val list = inbox.findViewById<ListView>(R.id.fragment_main_notifications_list)
        val position = (0 until list.count).first { (list.adapter.getItem(it) as com.zalletor.zalletor.model.NotificationItem).title == "Match scheduled" }
        list.performItemClick(list.getChildAt(position), position, 0)
        assertEquals(null, shadowOf(inbox).nextStartedActivity) // the action "general": nothing to open

        // The long-click listener is called directly, then the confirmation dialog's positive
        // button performs the delete.
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(position), position, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { viewWithText(root, "Match scheduled") == null })
        assertTrue(viewWithText(root, "New tournament") != null)
        // The local table drops from two rows to one.
        assertEquals(1L, com.orm.SugarRecord.count<NotificationDataModel>(NotificationDataModel::class.java))
        // the server keeps it: the delete is local only
        assertEquals(2, java.net.URL("${com.zalletor.zalletor.ApplicationBase.apiUrlSetting()}v1/notifications?hash=hash-luis")
            .readText().let { org.json.JSONObject(it).getJSONArray("data").length() })
    }
}
