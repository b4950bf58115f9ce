/*
 * Shows one group's events of type 1 in a list and lets the user filter, refresh, create an event
 * or open the ranking. onCreateView reads the group id and ranking flag from the arguments and
 * writes them into the view model's shared filter. onActivityCreated then registers on EventBus
 * and wires the RecyclerView, swipe refresh, toolbar buttons and LiveData observers. onResume
 * starts each load. The observers push the day lists into EventsAdapter and rebuild the filter
 * chips, where every chip's close icon edits the filter and reloads. The binding must exist before
 * suscribeUI runs, because the observers write to it.
 */
package com.pm.rrss.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.chip.Chip
import com.pm.rrss.R
import com.pm.rrss.activities.CreateMatchActivity
import com.pm.rrss.activities.FilterEventActivity
import com.pm.rrss.activities.MatchRankingActivity
import com.pm.rrss.adapters.EventsAdapter
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.data.model.bus.EnableRankingEvent
import com.pm.rrss.databinding.FragmentGroupMatchesBinding
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.toDate
import com.pm.rrss.viewmodels.EventsListViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupMatchesFragment : Fragment() {

    private val viewModel: EventsListViewModel by viewModels()
    private lateinit var viewAdapter: EventsAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var binding: FragmentGroupMatchesBinding
    /**
     * Group id read from the "idGroup" argument; it stays 0 when there are no arguments or the key
     * is missing, and it is copied into the filter and into every Intent this fragment starts.
     */
    var idGroup: Int = 0
    /**
     * True only when the "rkGroup" argument equals 1; missing arguments give null == 1, which is
     * false.
     */
    var enableRanking: Boolean = false

    companion object {
        /**
         * Sets no arguments, so a fragment made only this way has idGroup 0 and ranking off.
         */
        fun newInstance(): GroupMatchesFragment = GroupMatchesFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        idGroup = arguments?.getInt("idGroup") ?: 0
        enableRanking = arguments?.getInt("rkGroup", 0) == 1

        binding = FragmentGroupMatchesBinding.inflate(inflater, container, false)

        // Reuses any existing filter so the user's criteria survive view recreation, but group and
        // type are always overwritten. Reassigning the same mutated object is what notifies the
        // observers.
        val filter = viewModel.eventsFilter.value ?: QueryEventsParam()
        filter.idGroup = idGroup
        filter.type = listOf(1)
        viewModel.eventsFilter.value = filter

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            noResultTitle = getString(R.string.matchs)
            noResultSubtitle = getString(R.string.no_results)

            // Applies the no-result title and subtitle at once instead of on the next frame.
            executePendingBindings()
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Paired with unregister in onDestroyView, so ranking events reach this fragment while it
        // has a view, and a new view registers again.
        EventBus.getDefault().register(this)

        viewManager = LinearLayoutManager(context)
        viewAdapter = EventsAdapter(this.viewModel, onlyEvents = true, context = requireContext())

        recyclerView = requireView().findViewById<RecyclerView>(R.id.listMatchs).apply {
            hasFixedSize()
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Shows the loading state at once, then runs the load off the main thread; the isLoading
        // observer clears the refresh spinner when loading turns false.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            this.viewModel.isLoading.postValue(true)

            lifecycleScope.launch(Dispatchers.IO) {
                this@GroupMatchesFragment.viewModel.loadEventsDays()
            }
        }

        // Used by cntActionsMenu as the fade length; it is 0 until this line runs.
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

        confToolbar()
        suscribeUI()
    }

    /**
     * Delivered on the main thread and only while registered, which keeps requireView valid.
     * INVISIBLE hides the button but keeps its space in the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enableRankingOption(enableRankingEvent: EnableRankingEvent) {
        if (enableRankingEvent.enable) {
            requireView().findViewById<LinearLayout>(R.id.btnRanking).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.btnRanking).visibility = View.INVISIBLE
        }
    }

    /**
     * Matched in onActivityResult to recognise the filter screen's result.
     */
    private val REQUEST_CODE_FILTERS = 454

    private fun confToolbar() {
        requireView().findViewById<TextView>(R.id.btnAddMatch).setOnClickListener {
            val intent = Intent(requireContext(), CreateMatchActivity::class.java)
            intent.putExtra("idGroup", idGroup)
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.btnFiltrar).setOnClickListener {
            val intent = Intent(requireContext(), FilterEventActivity::class.java)
            intent.putExtra("isMatchPublic", false)
            intent.putExtra("typeEvent", 1)
            intent.putExtra("idGroup", idGroup)
            startActivityForResult(intent, REQUEST_CODE_FILTERS)
        }

        // With ranking off the button starts hidden; a later EnableRankingEvent with enable true
        // can still show it.
        if (!enableRanking) {
            requireView().findViewById<LinearLayout>(R.id.btnRanking).visibility = View.INVISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.btnRanking).setOnClickListener {
            startActivity(Intent(requireContext(), MatchRankingActivity::class.java).also { intent -> intent.putExtra("idGroup", idGroup) })
        }
    }

    private var shortAnimationDuration: Int = 0

    /**
     * Toggles the actions panel: when GONE it starts at alpha 0, becomes VISIBLE and fades to 1.
     * Otherwise it fades to 0 and only becomes GONE when the animation ends. setListener(null) on
     * fade-in removes any earlier fade-out listener, so a pending GONE cannot hide the panel just
     * shown.
     */
    fun cntActionsMenu() {
        if (requireView().findViewById<HorizontalScrollView>(R.id.pnlActionsMatches).visibility == View.GONE) {

            requireView().findViewById<HorizontalScrollView>(R.id.pnlActionsMatches).apply {
                alpha = 0f
                visibility = View.VISIBLE

                animate().alpha(1f).setDuration(shortAnimationDuration.toLong()).setListener(null)
            }
        } else {
            requireView().findViewById<HorizontalScrollView>(R.id.pnlActionsMatches).animate().alpha(0f).setDuration(shortAnimationDuration.toLong()).setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    requireView().findViewById<HorizontalScrollView>(R.id.pnlActionsMatches).apply {
                        visibility = View.GONE
                    }
                }
            })
        }
    }


    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning from the create or filter screens refreshes the
        // list. onActivityResult runs before onResume, so a new filter is already set when this
        // load starts.
        viewModel.loadEventsDays()
    }

    private fun suscribeUI() {
        // A false value hides both the progress bar and the swipe-refresh indicator, ending a
        // pull-to-refresh.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }
        }

        // The empty view shows only when the adapter is empty and isLoading is exactly false; a
        // null loading state counts as not finished.
        viewModel.eventsDays.observe(viewLifecycleOwner) { list ->
            lifecycleScope.launch(Dispatchers.Main) {
                viewAdapter.loadComponents(list)

                binding.progressBar.visibility = View.GONE
                binding.noResult = viewAdapter.itemCount == 0 && viewModel.isLoading.value == false
            }
        }

        // An empty list leaves the adapter unchanged, but the progress bar is still hidden.
        viewModel.eventsOfDays.observe(viewLifecycleOwner) { list ->
            lifecycleScope.launch(Dispatchers.Main) {
                if (list.isNotEmpty()) {
                    viewAdapter.setEventsIntoDay(list)
                }

                binding.progressBar.visibility = View.GONE
            }

        }

        // Removes the given events from their days in the adapter.
        viewModel.closeEvents.observe(viewLifecycleOwner) { it ->
            lifecycleScope.launch(Dispatchers.Main) {
                viewAdapter.removeEventsIntoDay(it)

                binding.progressBar.visibility = View.GONE
            }
        }

        // Rebuilds every chip on each filter change; without removeAllViews, chips from earlier
        // values would pile up.
        viewModel.eventsFilter.observe(viewLifecycleOwner) { filter ->
            lifecycleScope.launch(Dispatchers.Main) {
                binding.pnlFilters.removeAllViews()

                filter.fromDate?.let {
                    val chip = Chip(requireActivity())
                    chip.text = getString(R.string.date_from_param, it.toDate().formatTo(dateFormat = "dd/MM/yyyy"))
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        // Each close handler reads the current filter rather than the captured
                        // one, so later edits are kept. Clearing a field and reassigning the
                        // filter rebuilds the chips through this observer, and loadEventsDays then
                        // applies the change.
                        val f = viewModel.eventsFilter.value ?: QueryEventsParam()
                        f.fromDate = null
                        viewModel.eventsFilter.value = f
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                filter.toDate?.let {
                    val chip = Chip(requireActivity())
                    chip.text = getString(R.string.date_to_param, it.toDate().formatTo(dateFormat = "dd/MM/yyyy"))
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val f = viewModel.eventsFilter.value ?: QueryEventsParam()
                        f.toDate = null
                        viewModel.eventsFilter.value = f
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                val states = resources.getStringArray(R.array.event_states_options)
                // Status 0 gets no chip. Every other value indexes the event_states_options array
                // directly, so it must be below the array's length. Removing a chip drops every
                // copy of that status.
                filter.status.forEach { st ->
                    if (st != 0) {
                        val chip = Chip(requireActivity())
                        chip.text = getString(R.string.state_param, states[st])
                        chip.isCloseIconVisible = true
                        chip.setOnCloseIconClickListener {
                            val f = viewModel.eventsFilter.value ?: QueryEventsParam()
                            f.status = f.status.filter { o -> o != st }
                            viewModel.eventsFilter.value = f
                            viewModel.loadEventsDays()
                        }
                        binding.pnlFilters.addView(chip)
                    }
                }

                filter.desProvince?.let {
                    val chip = Chip(requireActivity())
                    chip.text = it.capitalize()
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val f = viewModel.eventsFilter.value ?: QueryEventsParam()
                        f.idProvince = null
                        f.desProvince = null
                        viewModel.eventsFilter.value = f
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                // Clearing the country also clears the province, since a province belongs to a
                // country.
                filter.desCountry?.let {
                    val chip = Chip(requireActivity())
                    chip.text = it.capitalize()
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val f = viewModel.eventsFilter.value ?: QueryEventsParam()
                        f.idProvince = null
                        f.desProvince = null
                        f.idCountry = null
                        f.desCountry = null
                        viewModel.eventsFilter.value = f
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                filter.desCategory?.let {
                    val chip = Chip(requireActivity())
                    chip.text = it.capitalize()
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val f = viewModel.eventsFilter.value ?: QueryEventsParam()
                        f.idCategory = null
                        f.desCategory = null
                        viewModel.eventsFilter.value = f
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                // Only the value 1 shows the chip; closing it sets myMatches to null, not 0.
                if (filter.myMatches == 1) {
                    val chip = Chip(requireActivity())
                    chip.text = getString(R.string.my_matches).capitalize()
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val f = viewModel.eventsFilter.value ?: QueryEventsParam()
                        f.myMatches = null
                        viewModel.eventsFilter.value = f
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call, so a recreated view registers again without a duplicate
        // subscription.
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and a missing or wrongly typed "match_filters" extra leave the filter
        // as it was. A valid one replaces the whole filter object, idGroup and type included, and
        // the onResume that follows loads with it.
        if (requestCode == REQUEST_CODE_FILTERS && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("match_filters") as? QueryEventsParam)?.let {
                viewModel.eventsFilter.value = it
            }
        }
    }
}
