/*
 * Shows a day-grouped list of events in one of two modes picked by the "public_matches" argument:
 * the user's own matches from 1 January of the current year, or public events of types 4 and 5
 * from the start of today. The active query lives in the view model's eventsFilter LiveData. Each
 * change is followed by loadEventsDays, and observers push the resulting days and events into
 * MyEventsAdapter. Another observer rebuilds a row of removable chips, one per criterion. Filters
 * chosen in FilterEventActivity come back through onActivityResult. In public mode the first list
 * load waits until isPreLoading turns false, and then the view model's country and province are
 * merged into the filter.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.pm.rrss.R
import com.pm.rrss.activities.FilterEventActivity
import com.pm.rrss.adapters.MyEventsAdapter
import com.pm.rrss.adapters.PublicEventsAdapter
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.databinding.FragmentMyEventsBinding
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.getStartDay
import com.pm.rrss.util.toDate
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.viewmodels.EventsListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class MyEventsFragment : Fragment() {
    internal lateinit var binding: FragmentMyEventsBinding
    /**
     * Receives whole days from eventsDays and per-day events from eventsOfDays and closeEvents;
     * its item count decides whether the no-result state is shown.
     */
    internal lateinit var viewAdapter: MyEventsAdapter
    private lateinit var viewPublicAdapter: PublicEventsAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewPublicManager: RecyclerView.LayoutManager
    /**
     * Stays 0 until onCreateView reads the platform's short animation time; cntActionsMenu uses it
     * for both fades.
     */
    private var shortAnimationDuration: Int = 0
    private var currentUser: PlayerDevice? = null
    /**
     * Read from the arguments in onCreateView. It picks the default filter, the "typeEvent" extra
     * sent to the filter screen, whether myMatches is forced on returned filters, and how the
     * from-date chip behaves when closed.
     */
    internal var isPublicMatch = false
    /**
     * Matched in onActivityResult so that only results from the filter screen replace the query.
     */
    private val REQUEST_CODE_FILTERS = 454
    /**
     * Scoped to this fragment, so an existing eventsFilter is reused when the view is recreated,
     * and only the mode fields are overwritten below.
     */
    internal val viewModel: EventsListViewModel by viewModels()

    companion object {
        fun newInstance() = MyEventsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyEventsBinding.inflate(inflater, container, false)
        // A missing argument means false, which gives the own-matches mode.
        isPublicMatch = arguments?.getBoolean("public_matches") ?: false
        // Status, location and category already in the filter carry over; the branches below only
        // reset the mode-specific fields.
        val eventsFilter = viewModel.eventsFilter.value ?: QueryEventsParam()
        if (isPublicMatch) {
            eventsFilter.myMatches = null
            eventsFilter.type = listOf(4,5)
            eventsFilter.fromDate = formatTo(getStartDay(Date()))
        }
        else {
            eventsFilter.type = listOf()
            eventsFilter.myMatches = 1
            // Moves the calendar to midnight on 1 January of the current year in the default time
            // zone. Any day of the year, for example 15 June, gives a fromDate of 1 January
            // 00:00:00.000.
            val cal = Calendar.getInstance()
            cal[Calendar.DAY_OF_YEAR] = 1
            cal[Calendar.MONTH] = Calendar.JANUARY
            cal[Calendar.DAY_OF_MONTH] = 1
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            eventsFilter.fromDate = formatTo(cal.time)
        }
        // The eventsFilter observer registered later in suscribeUI still receives this value,
        // because LiveData delivers the latest value when an observer becomes active.
        viewModel.eventsFilter.value = eventsFilter
        viewManager = LinearLayoutManager(context)
        viewAdapter = MyEventsAdapter(viewModel, context = requireContext())

        viewPublicManager = LinearLayoutManager(context)
        viewPublicAdapter = PublicEventsAdapter( requireContext())
        binding.lifecycleOwner = viewLifecycleOwner
        binding.noResult=false
        binding.noResultTitle= getString(R.string.events)
        binding.noResultSubtitle= getString(R.string.no_results)
        binding.setIsPublicMatch(isPublicMatch)
        binding.listMyEvents.apply {
            hasFixedSize()

            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter

            adapter = viewAdapter

        }
        // Pull-to-refresh sets isLoading so the progress bar shows, then reloads on the IO
        // dispatcher. The spinner is stopped by the isLoading observer once loading reports false.
        binding.swipeRefreshLayout.setOnRefreshListener {
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.isLoading.postValue(true)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.loadEventsDays()
            }
        }

        // The filter screen gets typeEvent 4 in public mode and 0 otherwise; its result is handled
        // in onActivityResult under REQUEST_CODE_FILTERS.
        binding.onFilterListener = View.OnClickListener {
            val openFilter = Intent(requireContext(), FilterEventActivity::class.java)
            if (isPublicMatch){
                openFilter.putExtra("typeEvent", 4)
            }
            else{
                openFilter.putExtra("typeEvent", 0)
            }
            startActivityForResult(openFilter, REQUEST_CODE_FILTERS)
        }
        currentUser = PlayerDevice.getLoggedUser(context)
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        confToolbar()
        // Applies the binding variables set above right away, instead of waiting for the next
        // frame.
        binding.executePendingBindings()
        // Observers are registered before the first load so its results reach the adapter.
        suscribeUI()
        // Own mode loads immediately. Public mode first loads location filters; the list itself is
        // then loaded by the isPreLoading observer.
        if (!isPublicMatch) {
            viewModel.loadEventsDays()
        }
        else {
            loadPublicMatchFilters()
        }
        return binding.root
    }

    private fun loadPublicMatchFilters() {
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadMyLocationFilters()
        }
    }

    private fun confToolbar() {
        // Creates the match off the main thread. Only a non-null result opens the detail screen,
        // with its id, and isMatchPublic defaulting to false when the event is missing.
        binding.btnAddPrivateMatch.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                val newEvent = viewModel.createPrivateMatch()
                newEvent?.also { e ->
                    val openMatchDetail = Intent(requireContext(), EventDetailActivity::class.java)
                    openMatchDetail.putExtra("eventId", e.event?.idMatchRSS)
                    openMatchDetail.putExtra("isMatchPublic", e.event?.isPublicMatch ?: false)
                    startActivity(openMatchDetail)
                }
            }
        }
        binding.btnAddPrivateMatch.visibility = View.GONE
        binding.btnAddPrivateMatch.isEnabled = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one without a QueryEventsParam under "match_filters", leaves the
        // current filter unchanged.
        if (requestCode == REQUEST_CODE_FILTERS) {
            if (resultCode == Activity.RESULT_OK) {
                val filter = data?.getSerializableExtra("match_filters") as? QueryEventsParam
                filter?.let {
                    if (!isPublicMatch) {
                        // In own mode a returned filter is always narrowed back to the user's
                        // matches.
                        filter.myMatches = 1
                    }
                    viewModel.eventsFilter.value = filter
                    viewModel.loadEventsDays()
                }
            }
        }
    }

    /**
     * Toggles the actions panel. When it is gone, the panel is made visible at alpha 0 and faded
     * in. Otherwise it is faded out, and its visibility is set to GONE when the fade ends.
     */
    fun cntActionsMenu() {
        if (binding.pnlActionsMatches.visibility == View.GONE) {
            binding.pnlActionsMatches.apply {
                alpha = 0f
                visibility = View.VISIBLE
                animate()
                    .alpha(1f)
                    .setDuration(shortAnimationDuration.toLong())
                    .setListener(null)
            }
        } else {
            binding.pnlActionsMatches.animate()
                .alpha(0f)
                .setDuration(shortAnimationDuration.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view!!.findViewById<HorizontalScrollView>(R.id.pnlActionsMatches).visibility = View.GONE
                    }
                })
        }
    }

    private fun suscribeUI() {
        // When isPreLoading becomes false, the filter is reset to public defaults (types 4 and 5,
        // from today, no myMatches) plus the view model's country and province, and then reloaded.
        // While it is true, only the progress bar is shown.
        viewModel.isPreLoading.observe(viewLifecycleOwner) {
            if (!it) {
                val eventsFilter = viewModel.eventsFilter.value ?: QueryEventsParam()
                eventsFilter.myMatches = null
                eventsFilter.type = listOf(4, 5)
                eventsFilter.fromDate = formatTo(getStartDay(Date()))
                eventsFilter.idCountry = viewModel.country?.id
                eventsFilter.desCountry = viewModel.country?.name
                eventsFilter.idProvince = viewModel.province?.id
                eventsFilter.desProvince = viewModel.province?.name
                viewModel.eventsFilter.value = eventsFilter
                viewModel.loadEventsDays()
            } else {
                binding.progressBar.visibility = View.VISIBLE
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        // noResult is set only when the adapter is empty and isLoading is exactly false; a null
        // loading state keeps the empty message hidden.
        viewModel.eventsDays.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                viewAdapter.loadComponents(it)
                binding.progressBar.visibility = View.GONE
                binding.noResult = viewAdapter.itemCount == 0 && (viewModel.isLoading.value == false)
            }
        }
        viewModel.eventsOfDays.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                // An empty batch is ignored, so the rows already loaded for days stay as they are.
                if (it.isNotEmpty()) {
                    viewAdapter.setEventsIntoDay(it)
                }
                binding.progressBar.visibility = View.GONE
            }
        }
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                viewAdapter.removeEventsIntoDay(it)
                binding.progressBar.visibility = View.GONE
            }
        }

        // The whole chip row is rebuilt on every filter change. Each close icon edits the filter's
        // current value rather than the captured one, publishes it and reloads.
        viewModel.eventsFilter.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.pnlFilters.removeAllViews()
                val fromDate = it.fromDate
                if (fromDate != null) {
                    val dateFrom = Chip(requireActivity())
                    dateFrom.text = getString(R.string.date_from_param, formatTo(toDate(fromDate), format = "dd/MM/yyyy"))
                    dateFrom.isCloseIconVisible = true
                    dateFrom.setOnCloseIconClickListener {
                        val eventsFilter: QueryEventsParam =
                            viewModel.eventsFilter.value ?: QueryEventsParam()
                        // In public mode the from date cannot be removed, only reset to the start
                        // of today. If it already equals that default, the click does nothing.
                        if (isPublicMatch) {
                            val defaultFrom = formatTo(getStartDay(Date()))
                            if (eventsFilter.fromDate != defaultFrom) {
                                eventsFilter.fromDate = defaultFrom
                                viewModel.eventsFilter.value = eventsFilter
                                viewModel.loadEventsDays()
                            }
                        } else {
                            // In own mode closing the chip drops the lower date bound entirely.
                            eventsFilter.fromDate = null
                            viewModel.eventsFilter.value = eventsFilter
                            viewModel.loadEventsDays()
                        }
                    }
                    binding.pnlFilters.addView(dateFrom)
                }
                val toDateValue = it.toDate
                if (toDateValue != null) {
                    val dateTo = Chip(requireActivity())
                    dateTo.text = getString(R.string.date_to_param, formatTo(toDate(toDateValue), format = "dd/MM/yyyy"))
                    dateTo.isCloseIconVisible = true
                    dateTo.setOnCloseIconClickListener {
                        val eventsFilter: QueryEventsParam =
                            viewModel.eventsFilter.value ?: QueryEventsParam()
                        eventsFilter.toDate = null
                        viewModel.eventsFilter.value = eventsFilter
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(dateTo)
                }
                val statusList = it.status
                val eventStates = resources.getStringArray(R.array.event_states_options)
                // Status 0 gets no chip. Any other value indexes the event_states_options array
                // for its label, and closing that chip removes every occurrence of the value from
                // the status list.
                statusList.forEach { status ->
                    if (status != 0) {
                        val op = Chip(requireActivity())
                        op.text = getString(R.string.state_param, eventStates[status])
                        op.isCloseIconVisible = true
                        op.setOnCloseIconClickListener {
                            val eventsFilter: QueryEventsParam =
                                viewModel.eventsFilter.value ?: QueryEventsParam()
                            eventsFilter.status = eventsFilter.status.filterNot { it == status }
                            viewModel.eventsFilter.value = eventsFilter
                            viewModel.loadEventsDays()
                        }
                        binding.pnlFilters.addView(op)
                    }
                }
                val desProvince = it.desProvince
                if (desProvince != null) {
                    val loc = Chip(requireActivity())
                    loc.text = desProvince.capitalize()
                    loc.isCloseIconVisible = true
                    loc.setOnCloseIconClickListener { _ ->
                        val eventsFilter: QueryEventsParam =
                            viewModel.eventsFilter.value ?: QueryEventsParam()
                        eventsFilter.idProvince = null
                        eventsFilter.desProvince = null
                        viewModel.eventsFilter.value = eventsFilter
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(loc)
                }
                val desCountry = it.desCountry
                if (desCountry != null) {
                    val loc = Chip(requireActivity())
                    loc.text = desCountry.capitalize()
                    loc.isCloseIconVisible = true
                    loc.setOnCloseIconClickListener { _ ->
                        val eventsFilter: QueryEventsParam =
                            viewModel.eventsFilter.value ?: QueryEventsParam()
                        // Closing the country chip clears the province fields as well as the
                        // country.
                        eventsFilter.idProvince = null
                        eventsFilter.desProvince = null
                        eventsFilter.idCountry = null
                        eventsFilter.desCountry = null
                        viewModel.eventsFilter.value = eventsFilter
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(loc)
                }

                val desCategory = it.desCategory
                if (desCategory != null) {
                    val loc = Chip(requireActivity())
                    loc.text = desCategory.capitalize()
                    loc.isCloseIconVisible = true
                    loc.setOnCloseIconClickListener { _ ->
                        val eventsFilter: QueryEventsParam =
                            viewModel.eventsFilter.value ?: QueryEventsParam()
                        // Closing the category chip clears both its id and its description.
                        eventsFilter.idCategory = null
                        eventsFilter.desCategory = null
                        viewModel.eventsFilter.value = eventsFilter
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(loc)
                }
            }
        }
    }

}
