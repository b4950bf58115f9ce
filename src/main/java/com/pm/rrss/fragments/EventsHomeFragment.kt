/*
 * Shows a two-tab pager of matches and gives the host ways to open a public match or pass an
 * action to the visible tab. The binding is filled in onCreateView, so goToPublicmatch,
 * isPublicMatchTabSelected and cntActionsMenu do nothing to the pager until the view exists. Tab
 * position 1 is the open matches page throughout.
 */
package com.pm.rrss.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.pm.rrss.R
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.databinding.FragmentEventsHomeBinding

class EventsHomeFragment : Fragment() {

    private var binding: FragmentEventsHomeBinding? = null
    private lateinit var eventsHomeAdapter : EventsHomeAdapter

    companion object {
        fun newInstance() = EventsHomeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentEventsHomeBinding.inflate(inflater, container, false)
        // The adapter gets this fragment's child fragment manager and view lifecycle, so its pages
        // belong to this fragment's view.
        eventsHomeAdapter = EventsHomeAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding?.run {
            lifecycleOwner = viewLifecycleOwner
            viewPager.adapter = eventsHomeAdapter

            TabLayoutMediator(tabLayout,viewPager) { tab, position ->
                when(position) {
                    0 -> tab.text = getText(R.string.my_matches)
                    1 -> tab.text = getText(R.string.open_matches)
                }
            }.attach()


        }
        return binding?.root
    }

    fun goToPublicmatch(idMatch:Int, uuidMatch: String, goToChat:Boolean) {
        // Moving to the open matches tab before starting the activity means the user comes back to
        // that tab.
        binding?.viewPager?.currentItem = 1
        val intent = Intent(requireContext(), EventDetailActivity::class.java).apply {
            putExtra("eventId", idMatch)
            putExtra("isMessage", goToChat)
            putExtra("isMatchPublic", true)
            putExtra("uuid_match", uuidMatch)
        }
        startActivity(intent)
    }

    fun isPublicMatchTabSelected(): Boolean {
        return binding?.viewPager?.currentItem == 1
    }

    fun cntActionsMenu() {
        // The lookup expects each page fragment to be tagged "f" plus the adapter's item id. If
        // that fragment is not found or is not a MyEventsFragment, nothing happens.
        if (isPublicMatchTabSelected()) {
            (childFragmentManager.findFragmentByTag("f${eventsHomeAdapter.getItemId(1)}") as? MyEventsFragment)?.cntActionsMenu()
        } else {
            (childFragmentManager.findFragmentByTag("f${eventsHomeAdapter.getItemId(0)}") as? MyEventsFragment)?.cntActionsMenu()
        }
    }

}
