package com.pm.rrss.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.fragments.EventInfoFragment
import com.pm.rrss.fragments.GroupMessagesFragment

/**
 * Pages of the event detail screen: 0 the event information, 1 the event's chat. Each page is
 * created once, so getItem returns the same fragment every time.
 */
class EventTabAdapter(fm: FragmentManager, eventEx: EventEx) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val info: Fragment = EventInfoFragment.newInstance()
    private val chat: Fragment = GroupMessagesFragment.newInstance()

    init {
        val event = eventEx.event
        info.arguments = Bundle().apply { putInt("eventId", event?.idMatchRSS ?: 0) }
        chat.arguments = Bundle().apply {
            putInt("idGroup", event?.idGroupRSS ?: 0)
            putInt("eventId", event?.idMatchRSS ?: 0)
            putBoolean("isChallenge", event?.isChallenger() == true)
            putBoolean("isMatchPrivate", event?.type == 3)
            putBoolean("isMatchPublic", event?.isPublicMatch == true)
        }
    }

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = if (position == 0) info else chat
}
