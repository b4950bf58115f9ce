package com.pm.rrss.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pm.rrss.fragments.EventsHomeFragment
import com.pm.rrss.fragments.GroupsFragment

/**
 * Pages of the social home: 0 the groups, 1 the events. Each page is created once, so getItem
 * returns the same fragment every time.
 */
class HomeAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val groups: Fragment = GroupsFragment.newInstance()
    private val events: Fragment = EventsHomeFragment.newInstance()

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = if (position == 0) groups else events
}
