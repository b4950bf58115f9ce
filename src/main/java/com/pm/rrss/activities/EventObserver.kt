package com.pm.rrss.activities

import androidx.lifecycle.Observer
import com.pm.rrss.adapters.EventTabAdapter
import com.pm.rrss.data.model.EventEx

/**
 * Shows the loaded event: the first time it builds the info and chat pages and the tab bar, opens
 * the chat when asked to, and follows the unread count of the event's chat.
 */
internal class EventObserver(private val activity: EventDetailActivity) : Observer<EventEx> {
    override fun onChanged(eventEx: EventEx?) {
        val event = eventEx?.event ?: return
        activity.eventEx = eventEx
        if (activity.pagerAdapter == null) {
            activity.pagerAdapter = EventTabAdapter(activity.supportFragmentManager, eventEx)
            activity.viewPager.adapter = activity.pagerAdapter
            activity.configureBottomTabBar()
            if (activity.isMessage) activity.viewPager.currentItem = activity.TAB_CHAT
            val unread = if (event.isChallenger())
                activity.viewModel.getUnreadChallengerMessages(event.idGroupRSS ?: 0, event.idMatchRSS.toString())
            else
                activity.viewModel.getUnreadMatchesMessages(event.idGroupRSS ?: 0, event.idMatchRSS.toString())
            unread.observe(activity) { count ->
                if (count != null && count > 0) activity.setEventCountNotif(count) else activity.hideEventCountNotif()
            }
        }
        activity.cntHeader()
    }
}
