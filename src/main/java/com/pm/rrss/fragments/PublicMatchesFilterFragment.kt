/*
 * Builds the filter screen for public matches and turns the user's choices into a
 * QueryEventsParam. The view model's LiveData fields hold every filter value; click listeners and
 * the public change/select methods post into them, and observers in suscribeUI push the values
 * back into the binding or start loads on the IO dispatcher. The device location is fetched once
 * at view creation into the location field, and the club list reload reads it later.
 * getQueryFilter reads the current LiveData values at call time, so it reflects only what has
 * already been delivered.
 */
package com.pm.rrss.fragments

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.pm.rrss.R
import com.pm.rrss.adapters.EventClubsListAdapter
import com.pm.rrss.data.dto.ClubEvents
import com.pm.rrss.data.dto.TYPE_LOCATION
import com.pm.rrss.data.model.Category
import com.pm.rrss.data.model.Country
import com.pm.rrss.data.model.Province
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.databinding.FragmentPublicMatchesFilterBinding
import com.pm.rrss.dialog.EventCategoryBottomDialogFragment
import com.pm.rrss.dialog.EventCountryBottomDialogFragment
import com.pm.rrss.dialog.EventProvinceBottomDialogFragment
import com.pm.rrss.dialog.EventStateBottomDialogFragment
import com.pm.rrss.util.digits
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.getStartDay
import com.pm.rrss.util.toDate
import com.pm.rrss.viewmodels.PublicMatchesFilterViewModel

import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the binding, the club adapter and the location state for one view; the filter values
 * themselves live in the view model.
 */
class PublicMatchesFilterFragment : Fragment() {
    private lateinit var binding: FragmentPublicMatchesFilterBinding
    internal val viewModel: PublicMatchesFilterViewModel by viewModels()
    /**
     * The adapter keeps its own selectedClub, which selectClub keeps in step with
     * viewModel.clubSel.
     */
    private var viewAdapter = EventClubsListAdapter()
    private lateinit var viewManager: RecyclerView.LayoutManager
    internal lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until refreshMyLocation gets a fix; until then loadClubs is called with null
     * latitude and longitude.
     */
    internal var location: Location? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPublicMatchesFilterBinding.inflate(inflater, container, false)
        // The client must be assigned before refreshMyLocation, which uses it straight away.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        refreshMyLocation()
        viewManager = LinearLayoutManager(requireContext())
        viewModel.onlyMine.postValue(false)
        // The default start date is today, in the same dd-MM-yyyy form that the date picker writes
        // and getQueryFilter parses back.
        viewModel.fromDate.postValue(Date().getStartDay().formatTo(pattern = "dd-MM-yyyy"))
        binding.apply {
            viewModel = this@PublicMatchesFilterFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            // This sets the binding variable only; the view model's onlyMine was just set to
            // false, so the two start out different.
            isOnlyMine = true
            noResult = false
            noResultTitle = getString(R.string.club)
            noResultSubtitle = getString(R.string.no_results)
            stateClickListener = View.OnClickListener {
                val dialog = EventStateBottomDialogFragment.newInstance()
                dialog.show(parentFragmentManager, "javaClass")
            }
            categoryClickListener = View.OnClickListener {

                // Passes whatever categories have loaded so far; if the load has not finished, the
                // dialog gets an empty list.
                val dialog = EventCategoryBottomDialogFragment.newInstance(
                    this@PublicMatchesFilterFragment.viewModel.categories.value
                        ?: emptyList()
                )
                dialog.show(parentFragmentManager, "javaClass")

            }
            countryClickListener = View.OnClickListener {
                val dialog = EventCountryBottomDialogFragment.newInstance(
                    this@PublicMatchesFilterFragment.viewModel.countries.value
                        ?: emptyList()
                )
                dialog.show(parentFragmentManager, "javaClass")

            }
            provinceClickListener = View.OnClickListener {
                val dialog = EventProvinceBottomDialogFragment.newInstance(
                    this@PublicMatchesFilterFragment.viewModel.provinces.value
                        ?: emptyList()
                )
                dialog.show(parentFragmentManager, "javaClass")

            }
            dateFromClickListener = View.OnClickListener {
                val calendar: Calendar = Calendar.getInstance()
                val onDate =
                    DatePickerDialog.OnDateSetListener { _, myear, mmonthOfYear, mdayOfMonth ->
                        val date = "${mdayOfMonth.digits(2)}-${
                            (mmonthOfYear + 1).digits(2)
                        }-$myear"
                        // Compares at day precision, so today itself is accepted. A past pick such
                        // as yesterday shows a toast and resets the start date to today.
                        if (date.toDate(pattern = "dd-MM-yyyy").getStartDay() < Date()
                                .getStartDay()
                        ) {
                            Toast.makeText(
                                requireContext(),
                                R.string.date_only_old,
                                Toast.LENGTH_SHORT
                            ).show()
                            // Unlike the default set above, this is today's date with no
                            // getStartDay; formatting to dd-MM-yyyy drops the time anyway.
                            this@PublicMatchesFilterFragment.viewModel.fromDate.postValue(Date().formatTo(pattern = "dd-MM-yyyy"))
                        } else {
                            this@PublicMatchesFilterFragment.viewModel.fromDate.postValue(date)
                        }
                    }
                val dti = DatePickerDialog(
                    requireContext(),
                    onDate,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                dti.setMessage(getString(R.string.select_date))
                // Cancel clears the start date, so getQueryFilter sends a null fromDate rather
                // than keeping the old value.
                dti.setButton(
                    DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel)
                ) { _, it ->
                    if (it == DialogInterface.BUTTON_NEGATIVE) this@PublicMatchesFilterFragment.viewModel.fromDate.postValue(null)
                }
                dti.show()

            }
            // The end date has no lower-bound check and is not compared with the start date.
            dateToClickListener = View.OnClickListener {
                val calendar: Calendar = Calendar.getInstance()
                val onDate =
                    DatePickerDialog.OnDateSetListener { _, myear, mmonthOfYear, mdayOfMonth ->
                        val date = "${mdayOfMonth.digits(2)}-${
                            (mmonthOfYear + 1).digits(2)
                        }-$myear"
                        this@PublicMatchesFilterFragment.viewModel.toDate.postValue(date)
                    }
                val dti = DatePickerDialog(
                    requireContext(), onDate,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                dti.setMessage(getString(R.string.select_date))
                dti.setButton(
                    DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel)
                ) { _, it ->
                    if (it == DialogInterface.BUTTON_NEGATIVE) this@PublicMatchesFilterFragment.viewModel.toDate.postValue(null)
                }
                dti.show()

            }
            // Switching between city and club only changes typLocFilter; getQueryFilter then
            // decides which location ids are sent.
            selectCityClickListener = View.OnClickListener {
                this@PublicMatchesFilterFragment.viewModel.typLocFilter.postValue(TYPE_LOCATION.city)
            }
            selectClubClickListener = View.OnClickListener {
                this@PublicMatchesFilterFragment.viewModel.typLocFilter.postValue(TYPE_LOCATION.club)
            }
            listClubs.apply {
                hasFixedSize()

                // use a linear layout manager
                layoutManager = viewManager

                adapter = viewAdapter

            }


        }
        // Observers are registered after the binding variables are set; changeState(0) then
        // selects the first entry of the state options.
        suscribeUI()
        changeState(0)
        binding.executePendingBindings()
        return binding.root
    }

    /**
     * Does nothing without fine or coarse location permission, and never asks for permission
     * itself.
     */
    private fun refreshMyLocation() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Prefers the cached last location; a fresh request is made only when that comes back
        // null.
        fusedLocationClient.lastLocation.addOnSuccessListener {
            if (it != null) location = it else {
                // no cached location: ask for a single fresh fix
                val mLocationRequest = LocationRequest.create().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    // 20000 ms is the update interval, but the callback removes itself after the
                    // first result, so at most one fix is used.
                    interval = 20000
                }


                val locationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult?) {
                        super.onLocationResult(locationResult)
                        // Unregisters on the first delivery, so the location field is written at
                        // most once per request.
                        fusedLocationClient.removeLocationUpdates(this)
                        // May store null if the result carries no locations.
                        this@PublicMatchesFilterFragment.location = locationResult?.locations?.firstOrNull()
                    }
                }
                // Callbacks run on the main looper, so location is written on the main thread.
                fusedLocationClient.requestLocationUpdates(
                    mLocationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }

        }
    }

    /**
     * Reads the LiveData values directly, so a postValue not yet delivered is missed.
     */
    fun getQueryFilter(): QueryEventsParam {
        val states = mutableListOf<Int>()
        // State 0 means no status filter and gives an empty list; any other value becomes a
        // one-item list.
        viewModel.state.value.let { if (it != null && it != 0) states.add(it) }

        // The flag is sent as 1 when on and as null, not 0, when off.
        val onlyMine = if (viewModel.onlyMine.value == true) 1 else null
        // Parses the dd-MM-yyyy string, sets the time to midnight and formats it with formatTo's
        // default pattern. A null fromDate stays null.
        val startDate = viewModel.fromDate.value?.let {
            Calendar.getInstance().apply {
                time = it.toDate(pattern = "dd-MM-yyyy")
                this[Calendar.HOUR_OF_DAY] = 0
                this[Calendar.MINUTE] = 0
                this[Calendar.SECOND] = 0
                this[Calendar.MILLISECOND] = 0
            }.time.formatTo()
        }
        val endDate = viewModel.toDate.value?.let {
            Calendar.getInstance().apply {
                time = it.toDate(pattern = "dd-MM-yyyy")
                this[Calendar.HOUR_OF_DAY] = 0
                this[Calendar.MINUTE] = 0
                this[Calendar.SECOND] = 0
                this[Calendar.MILLISECOND] = 0
            }.time.formatTo()
        }
        // Location ids depend on typLocFilter. With club, only idClub is set, and idProvince,
        // idCountry and desCountry are null. With city, the province and country ids are sent and
        // idClub is null. desProvince is sent in both cases.
        return QueryEventsParam(
            type = listOf(4, 5), status = states,
            idCategory = viewModel.categorySel.value?.id,
            desCategory = viewModel.categorySel.value?.name,
            fromDate = startDate,
            toDate = endDate,
            idProvince = if (viewModel.typLocFilter.value == TYPE_LOCATION.city)
                viewModel.provinceSel.value?.id else null,
            desProvince = viewModel.provinceSel.value?.name,
            idClub = if (viewModel.typLocFilter.value == TYPE_LOCATION.club)
                viewModel.clubSel.value?.id else null,
            myMatches = onlyMine,
            idCountry = if (viewModel.typLocFilter.value == TYPE_LOCATION.city)
                viewModel.countrySel.value?.id else null,
            desCountry = if (viewModel.typLocFilter.value == TYPE_LOCATION.city)
                viewModel.countrySel.value?.name else null
        )
    }
    /**
     * These setters only post to the view model; the observers and getQueryFilter pick up the new
     * values.
     */
    fun changeState(state: Int) {
        viewModel.state.postValue(state)
    }
    fun changeCategory(category: Category?) {
        viewModel.categorySel.postValue(category)
    }
    fun changeCountry(country: Country?) {
        viewModel.countrySel.postValue(country)
    }
    fun changeProvince(province: Province?) {
        viewModel.provinceSel.postValue(province)
    }
    /**
     * Acts as a toggle. Tapping the club that is already selected (same id) clears it in both the
     * adapter and the view model; any other club replaces it.
     */
    fun selectClub(club: ClubEvents) {
        if(viewAdapter.selectedClub?.id == club.id) {
            viewAdapter.selectedClub = null
            viewModel.clubSel.postValue(null)
        }
        else{
            viewAdapter.selectedClub = club
            viewModel.clubSel.postValue(club)
        }
        // Redraws the whole list so that the old and new selection highlights both update.
        viewAdapter.notifyDataSetChanged()
    }

    private fun suscribeUI() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val title = resources.getStringArray(R.array.event_states_options)
            // Uses state as an index into event_states_options, so it must lie within that array's
            // bounds.
            binding.stateText =title[state]
        }
        // Syncs the two toggle buttons to the chosen mode. In city mode the empty-result view is
        // always hidden.
        viewModel.typLocFilter.observe(viewLifecycleOwner) {
            when(it) {
                TYPE_LOCATION.city -> {
                    binding.tbCity.isChecked = true
                    binding.tbClub.isChecked = false
                    binding.noResult = false
                }
                TYPE_LOCATION.club -> {
                    binding.tbCity.isChecked = false
                    binding.tbClub.isChecked = true
                    // In club mode the no-result view shows only when filter text is present and
                    // the adapter currently holds no items.
                    binding.noResult = when (viewModel.textFilter.value) {
                        null, "" -> false
                        else -> {
                            (viewAdapter.itemCount == 0)
                        }
                    }

                }
            }

        }
        // Each non-null country reloads its provinces; a null country triggers no load.
        viewModel.countrySel.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.isLoadingProvinces.postValue(true)
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.loadProvinces(it.id)
                }
            }
        }
        // debounce: reload clubs only once the filter text stops changing
        viewModel.textFilter.observe(viewLifecycleOwner) {
            // A cancelled Timer cannot schedule again, so a new one is made on each change. Only
            // the last text change within delay starts a load.
            timer.cancel()
            timer = Timer()
            timer.schedule(
                object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer thread and hands the club load to the IO dispatcher,
                        // passing the coordinates as strings or nulls.
                        lifecycleScope.launch(Dispatchers.IO) {
                            viewModel.loadClubs(location?.latitude?.toString(),location?.longitude?.toString())
                        }
                    }
                },
                delay
            )
        }
        // Uses the same no-result rule as the typLocFilter observer, here checking the new list's
        // size rather than the adapter's item count.
        viewModel.clubs.observe(viewLifecycleOwner) {
            viewAdapter.submitList(it)
            binding.noResult =  when {
                viewModel.typLocFilter.value == TYPE_LOCATION.city -> false
                viewModel.textFilter.value.isNullOrEmpty() -> false
                else -> (it.size == 0)
            }

        }
        // Starts the category and country loads once per view creation; provinces are marked as
        // loading before the country list arrives.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.isLoadingProvinces.postValue(true)
            viewModel.loadCategories()
            viewModel.loadCountries()
        }
    }
    companion object {
        /**
         * @return A new instance of fragment PublicMatchesFilterFragment.
         */
        @JvmStatic
        fun newInstance() =
            PublicMatchesFilterFragment().apply {
                // The arguments bundle is empty, because the fragment reads no arguments.
                arguments = Bundle().apply {
                }
            }
    }

    /**
     * Replaced on every text change by the debounce in suscribeUI.
     */
    var timer= Timer()
    /**
     * The debounce wait in milliseconds: a load starts 500 ms after the last text change.
     */
    internal val delay =500L
}
