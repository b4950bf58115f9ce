package com.zalletor.zalletor.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityPullDetails
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.NewProfileActivity
import com.zalletor.zalletor.model.Pull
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

/** E20: a pull's members tab (inscriptions and wait list); a player who is not the monitor opens public profiles. */
@RunWith(RobolectricTestRunner::class)
class E20PullMembersTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    private fun openMembers(): ActivityPullDetails {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityPullDetails::class.java)
            .putExtra(ActivityPullDetails.EXTRA_PULL, Pull().apply { id = 1; name = "Beginners clinic" })
        val pull = Robolectric.buildActivity(ActivityPullDetails::class.java, intent).setup().get()
        pull.findViewById<View>(R.id.activity_pull_details_btn_members).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return pull
    }

    private fun names(pull: ActivityPullDetails): List<String> {
        val list = pull.findViewById<AdapterView<*>>(R.id.fragment_pull_details_members_list) ?: return emptyList()
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_list_pull_inscriptions_tv_name).text.toString() }
    }

    @Test fun theMembersTabListsTheInscribedAndTheWaitList() {
        val pull = openMembers()
        assertTrue(waitUntil { names(pull) == listOf("Luis Martin") })
        pull.findViewById<View>(R.id.fragment_pull_details_members_tb_wait_list).performClick()
        assertEquals(listOf("Ana Garcia"), names(pull))
    }

    @Test fun aMemberTappedByAPlayerOpensThePublicProfile() {
        val pull = openMembers()
        waitUntil { names(pull).isNotEmpty() }
        val list = pull.findViewById<AdapterView<*>>(R.id.fragment_pull_details_members_list)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val next = shadowOf(pull).nextStartedActivity
        assertEquals(NewProfileActivity::class.java.name, next.component?.className)
        assertEquals(2L, next.getParcelableExtra<User>(NewProfileActivity.EXTRA_USER)!!.playerId)
    }
}
