/*
 * Shows one group's challenge events grouped by day, in a RecyclerView fed by a fragment-scoped
 * EventsListViewModel. onCreateView first writes the group id and event type 2 into the view
 * model's shared eventsFilter. onActivityCreated then wires the adapter, swipe-to-refresh, toolbar
 * buttons and LiveData observers, and onResume asks the view model to reload. Filters come back
 * from FilterEventActivity through onActivityResult, and every eventsFilter change rebuilds a row
 * of removable chips. Closing a chip edits that same filter object, reassigns it and reloads, so
 * the chips and the query stay in step.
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
import android.widget.Toast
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
import com.pm.rrss.activities.RankingActivity
import com.pm.rrss.activities.RankingInfoActivity
import com.pm.rrss.adapters.EventsAdapter
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.databinding.FragmentGroupChallengesBinding
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.toDate
import com.pm.rrss.viewmodels.EventsListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class GroupChallengesFragment : Fragment() {

    private var currentUser: PlayerDevice? = null
    /**
     * Created lazily on first access and tied to this fragment, so the filter and loaded days
     * outlive view recreation while the fragment lives.
     */
    internal val viewModel: EventsListViewModel by viewModels()

    private  lateinit var recyclerView: RecyclerView
    internal lateinit var binding: FragmentGroupChallengesBinding
    private lateinit var viewManager: RecyclerView.LayoutManager
    internal lateinit var viewAdapter: EventsAdapter

    private lateinit var buttonRules: LinearLayout

    /**
     * Stays 0 when no "idGroup" argument is given, for example when the fragment is built through
     * newInstance; the value is also passed to every screen launched from here.
     */
    var idGroup: Int = 0

    /**
     * Matched in onActivityResult to tell the filter screen's result apart from other results.
     */
    private val REQUEST_CODE_FILTERS = 454

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Bundle.getInt returns 0 for a missing key, and the elvis covers a null arguments bundle,
        // so idGroup is never null.
        idGroup = arguments?.getInt("idGroup") ?: 0

        // Tipo de evento 2: desafíos
        viewModel.eventsFilter.value = (viewModel.eventsFilter.value ?: QueryEventsParam()).apply {
            // The qualified this is needed because inside apply a bare idGroup resolves to the
            // QueryEventsParam property. Reusing an existing filter keeps any date, state or place
            // filters the user already chose, while the group and type are always forced.
            this.idGroup = this@GroupChallengesFragment.idGroup
            type = listOf(2)
        }

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentGroupChallengesBinding.inflate(inflater, container, false)

        // Binding expressions that read LiveData only update when the binding has a lifecycle
        // owner, and using the view's owner stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.noResultTitle = getString(R.string.challenges)
        binding.noResultSubtitle = getString(R.string.no_results)
        // Applies the no-result texts right away instead of on the next frame.
        binding.executePendingBindings()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        currentUser = PlayerDevice.getLoggedUser(requireContext())

        // Se usa un LinearLayoutManager
        viewManager = LinearLayoutManager(this.context)
        // The adapter gets the view model itself rather than a list; data reaches it through the
        // observers set up in suscribeUI.
        viewAdapter = EventsAdapter(viewModel, true, false, requireContext())

        buttonRules  = requireView().findViewById(R.id.btnReglamento)
        buttonRules.setOnClickListener {
            val intent = Intent(context, RankingInfoActivity::class.java)
            activity?.startActivity(intent)
        }

        recyclerView = requireView().findViewById<RecyclerView>(R.id.listChallenges).apply {
            hasFixedSize()

            // Se usa un LinearLayoutManager
            layoutManager = viewManager

            // Se especifica un adaptador
            adapter = viewAdapter

        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutChallenge)
            .setOnRefreshListener {
                // Shows the progress bar through the isLoading observer; the refresh spinner is
                // stopped only when isLoading later becomes false.
                viewModel.isLoading.postValue(true)

                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.loadEventsDays()
                }
            }
        // Read by cntActionsMenu; until this line runs, the duration is 0 and the panel toggles
        // with no visible fade.
        shortAnimationDuration =
            resources.getInteger(android.R.integer.config_shortAnimTime)

        confToolbar()
        // Must run after the view exists, because every observer calls requireView and binds to
        // viewLifecycleOwner.
        suscribeUI()

    }

    private fun confToolbar(){
        // Crear un nuevo partido
        requireView().findViewById<TextView>(R.id.btnAddMatch).setOnClickListener {
            // Shown while the group is fetched off the main thread, so a slow lookup gives
            // feedback before the screen opens or the toast appears.
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val group = viewModel.getGroup(idGroup)
                // If the group is not found, participants is null, allowChallenge is false and the
                // toast is shown instead of opening the match screen.
                val participants = group?.getPlayersToChallenger(requireContext())
                val allowChallenge = !participants.isNullOrEmpty()

                // A child coroutine on the main dispatcher, because view changes and startActivity
                // must happen on the UI thread; it is cancelled together with the IO coroutine
                // when the view lifecycle ends.
                launch(Dispatchers.Main) {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    if (allowChallenge) {
                        val intent = Intent(requireContext(), CreateMatchActivity::class.java)
                        intent.putExtra("idGroup", idGroup)
                        intent.putExtra("isChallenge", true)

                        startActivity(intent)
                    } else {
                        Toast.makeText(requireContext(), R.string.ranking_primer_puesto, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Filtros
        requireView().findViewById<LinearLayout>(R.id.btnFiltrar).setOnClickListener {
            val intent = Intent(requireContext(), FilterEventActivity::class.java)
            intent.putExtra("isMatchPublic", false)
            intent.putExtra("typeEvent", 2)
            intent.putExtra("idGroup", idGroup)
            // The chosen filters come back as a serialized QueryEventsParam handled in
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_FILTERS)
        }

        // Ranking clasificación
        requireView().findViewById<LinearLayout>(R.id.btnRanking).setOnClickListener {
            val intent = Intent(requireContext(), RankingActivity::class.java)
            intent.putExtra("idGroup", idGroup)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so a match created in CreateMatchActivity or a
        // changed filter appears without a manual refresh.
        viewModel.loadEventsDays()
    }

    private fun suscribeUI() {

        // Progressbar
        viewModel.isLoading.observe(viewLifecycleOwner, { isLoading ->
            if(isLoading)
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            else{
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                // The swipe spinner is cleared only in the false branch, so one refresh gesture
                // stays animated until loading ends.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutChallenge).isRefreshing = false
            }
        })

        // Mostrar eventos agrupados por dias
        viewModel.eventsDays.observe(viewLifecycleOwner, { days ->
            lifecycleScope.launch(Dispatchers.Main) {
                viewAdapter.loadComponents(days)
                binding.progressBar.visibility = View.GONE
                // The empty-state panel appears only when the adapter holds no rows and isLoading
                // is explicitly false; a null or true flag keeps it hidden, so it does not flash
                // while the first load runs.
                binding.noResult = (viewAdapter.itemCount == 0
                        && viewModel.isLoading.value == false)
            }
        })

        // Mostrar los eventos de un dia
        viewModel.eventsOfDays.observe(viewLifecycleOwner, { day ->
            lifecycleScope.launch(Dispatchers.Main) {
                // An empty day list is ignored and the adapter keeps its current rows.
                if(day.isNotEmpty())
                    viewAdapter.setEventsIntoDay(day)

                binding.progressBar.visibility = View.GONE
            }
        })

        // Eliminar eventos de un dia
        viewModel.closeEvents.observe(viewLifecycleOwner, { day ->
            lifecycleScope.launch(Dispatchers.Main) {
                viewAdapter.removeEventsIntoDay(day)

                binding.progressBar.visibility = View.GONE
            }
        })

        viewModel.eventsFilter.observe(viewLifecycleOwner, { filters ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Each emission rebuilds the chip row from scratch, so the chips always match the
                // current filter and never pile up as duplicates.
                binding.pnlFilters.removeAllViews()

                if (filters.fromDate != null) {
                    val chip = Chip(requireActivity())
                    val date: Date? = filters.fromDate?.toDate()
                    val dateText = date.formatTo(
                        formatDate = "dd/MM/yyyy"
                    )
                    chip.text = getString(R.string.date_from_param, dateText)
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        // The same filter instance is changed and reassigned; setValue notifies
                        // observers even for an identical object, so the chip row is rebuilt
                        // without the removed chip.
                        val value = viewModel.eventsFilter.value ?: QueryEventsParam()
                        value.fromDate = null
                        viewModel.eventsFilter.value = value
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                if (filters.toDate != null) {
                    val chip = Chip(requireActivity())
                    val date: Date? = filters.toDate?.toDate()
                    val dateText = date.formatTo(
                        formatDate = "dd/MM/yyyy"
                    )
                    chip.text = getString(R.string.date_to_param, dateText)
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val value = viewModel.eventsFilter.value ?: QueryEventsParam()
                        value.toDate = null
                        viewModel.eventsFilter.value = value
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                // Each status id indexes this string array directly, so an id of 2 shows the
                // array's third entry; id 0 gets no chip.
                val states = resources.getStringArray(R.array.event_states_options)
                for(state_id in filters.status) {
                    if (state_id == 0) continue

                    val chip = Chip(requireActivity())
                    val text = states[state_id]
                    chip.text = getString(R.string.state_param, text)
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val value = viewModel.eventsFilter.value ?: QueryEventsParam()
                        // Removes every copy of this id from the status list and leaves the other
                        // states selected.
                        value.status = value.status.filterNot { it == state_id }
                        viewModel.eventsFilter.value = value
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                if (filters.desProvince != null) {
                    val chip = Chip(requireActivity())
                    chip.text = filters.desProvince?.capitalize()
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val value = viewModel.eventsFilter.value ?: QueryEventsParam()
                        value.idProvince = null
                        value.desProvince = null
                        viewModel.eventsFilter.value = value
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }
                if (filters.desCountry != null) {
                    val chip = Chip(requireActivity())
                    chip.text = filters.desCountry?.capitalize()
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val value = viewModel.eventsFilter.value ?: QueryEventsParam()
                        // Removing the country also clears the province, so no province is left
                        // selected without its country.
                        value.idProvince = null
                        value.desProvince = null
                        value.idCountry = null
                        value.desCountry = null
                        viewModel.eventsFilter.value = value
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                if (filters.desCategory != null) {
                    val chip = Chip(requireActivity())
                    chip.text = filters.desCategory?.capitalize()
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val value = viewModel.eventsFilter.value ?: QueryEventsParam()
                        value.idCategory = null
                        value.desCategory = null
                        viewModel.eventsFilter.value = value
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }

                // Only the value 1 produces a chip, and closing it sets myMatches to null rather
                // than 0.
                if (filters.myMatches == 1) {
                    val chip = Chip(requireActivity())
                    chip.text = getString(R.string.my_matches).capitalize()
                    chip.isCloseIconVisible = true
                    chip.setOnCloseIconClickListener {
                        val value = viewModel.eventsFilter.value ?: QueryEventsParam()
                        value.myMatches = null
                        viewModel.eventsFilter.value = value
                        viewModel.loadEventsDays()
                    }
                    binding.pnlFilters.addView(chip)
                }
            }
        })
    }

    private var shortAnimationDuration: Int = 0
    /**
     * Toggles the actions panel with a fade: when it is GONE, it is made visible at alpha 0 and
     * faded to 1; otherwise it is faded to 0 and set to GONE when the animation ends.
     * setListener(null) on the fade-in clears the listener left by an earlier fade-out, which
     * would otherwise hide the panel again when the fade-in finishes.
     */
    fun cntActionsMenu() {

        if (requireView().findViewById<HorizontalScrollView>(R.id.pnlActions).visibility == View.GONE) {
            requireView().findViewById<HorizontalScrollView>(R.id.pnlActions).alpha = 0f
            requireView().findViewById<HorizontalScrollView>(R.id.pnlActions).visibility= View.VISIBLE
            requireView().findViewById<HorizontalScrollView>(R.id.pnlActions).animate()
                .alpha(1f)
                .setDuration(shortAnimationDuration.toLong())
                .setListener(null)
        } else {
            requireView().findViewById<HorizontalScrollView>(R.id.pnlActions).animate()
                .alpha(0f)
                .setDuration(shortAnimationDuration.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        requireView().findViewById<HorizontalScrollView>(R.id.pnlActions).visibility= View.GONE
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Filter
        if (requestCode == REQUEST_CODE_FILTERS && resultCode == Activity.RESULT_OK) {
            // The safe cast yields null for a missing extra or a value of another type, and in
            // that case the current filter is kept.
            val filters = (data?.getSerializableExtra("match_filters") as? QueryEventsParam)
            if (filters != null) {
                // Replacing the filter rebuilds the chips through the observer; the events
                // themselves are reloaded by onResume, which runs after the result is delivered
                // when returning from the filter screen.
                viewModel.eventsFilter.value = filters
            }
        }
    }

    companion object {

        /**
         * No arguments are attached here, so a fragment built this way works with group id 0.
         */
        fun newInstance() = GroupChallengesFragment()
    }
}
