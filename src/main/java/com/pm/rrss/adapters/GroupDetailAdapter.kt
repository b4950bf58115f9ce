package com.pm.rrss.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pm.rrss.fragments.GroupChallengesFragment
import com.pm.rrss.fragments.GroupMatchesFragment
import com.pm.rrss.fragments.GroupMessagesFragment

/**
 * Pages of a group: 0 messages, 1 matches, 2 challenges, all of group idGroup; rkGroup tells the
 * matches page whether the group has a ranking. Each page is created once.
 */
class GroupDetailAdapter(idGroup: Int, rkGroup: Int, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<Fragment> = listOf(
        GroupMessagesFragment.newInstance(),
        GroupMatchesFragment.newInstance(),
        GroupChallengesFragment.newInstance()
    )

    init {
        pages.forEach { it.arguments = Bundle().apply { putInt("idGroup", idGroup); putInt("rkGroup", rkGroup) } }
    }

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]
}
