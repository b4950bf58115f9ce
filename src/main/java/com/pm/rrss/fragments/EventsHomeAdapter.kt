/*
 * Backs a two-page pager of MyEventsFragment instances. Each page gets a "public_matches"
 * argument, true only on the second page, so one fragment class can show either list.
 */
package com.pm.rrss.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class EventsHomeAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    /**
     * createFragment returns these held instances rather than new ones. Its arguments bundle is
     * replaced each time a page is created.
     */
    var fragment1: MyEventsFragment = MyEventsFragment()
    var fragment2 : MyEventsFragment = MyEventsFragment()

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        var fragment = Fragment()

        // Only positions 0 and 1 occur because getItemCount is 2. Any other value would fall back
        // to the bare Fragment above.
        when (position) {
            0 -> fragment = fragment1
            1 -> fragment = fragment2
        }

        // The second page lists public matches
        val bundle = Bundle()
        bundle.putBoolean("public_matches", position == 1)
        fragment.arguments = bundle
        return fragment
    }
}
