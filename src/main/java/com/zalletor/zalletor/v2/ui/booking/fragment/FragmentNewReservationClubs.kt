/*
 * Shows the club search results for a new booking and turns the chosen filters into searches.
 * Filter chips, a date picker, the options menu and results handed back by other destinations
 * write into BookingViewModel LiveData. Observers on that data call lauchSearch, which waits 400
 * ms before calling generateQuery, so quick filter changes collapse into one query. The
 * clubsResults observer orders the results and appends clubs without booking. The NEAR location
 * filter first checks location permissions and GPS, then feeds the device position into the view
 * model.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.FragmentNewReservationClubsBinding
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.utils.toDate
import com.zalletor.zalletor.utils.DateUtils
import com.zalletor.zalletor.v2.data.enums.LocationFilter
import com.zalletor.zalletor.v2.data.enums.TimeFilter
import com.zalletor.zalletor.v2.data.model.Location
import com.zalletor.zalletor.v2.data.model.Sport
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.booking.adapters.ClubsResultAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentNewReservationClubs : Hilt_FragmentNewReservationClubs() {

    private lateinit var binding: FragmentNewReservationClubsBinding
    private lateinit var navController: NavController

    /**
     * Scoped to this fragment through viewModels(), so filters and results live as long as this
     * fragment's ViewModelStore.
     */
    private val bookingViewModel: BookingViewModel by viewModels()
    /**
     * Created with the fragment rather than with its view, so the same adapter is reattached after
     * the view is recreated and is emptied in onResume.
     */
    private val adapter = ClubsResultAdapter()

    /**
     * Parent Job of the one pending debounced search; cancelling it drops a search still in its
     * 400 ms delay.
     */
    private var jobSearch: Job? = null

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Blocks a second navigation to the preferences screen from repeated menu taps; cleared in
     * onResume and when navigation throws.
     */
    private var isMenuClicked = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        enableFonts = false
        this.navController = findNavController()
        // Runs every time the view is created, together with resetting the sport default and
        // clearing clubsResults, so a recreated view starts a fresh search rather than showing
        // stale results.
        bookingViewModel.loadInitialInfo()
        binding = FragmentNewReservationClubsBinding.inflate(inflater, container, false)
        bookingViewModel.setSportDefault(getString(R.string.padel))
        // Assigned with value rather than postValue because onCreateView runs on the main thread,
        // so the list is empty before any observer is registered.
        bookingViewModel.clubsResults.value = mutableListOf()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        binding.viewModel = bookingViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.todayClick = View.OnClickListener {
            clickAction()
            // Changing the TimeFilter reaches the typeDateFilter observer in suscribeUI, which
            // either opens the date picker (DATE) or launches a search.
            bookingViewModel.changeTypeFilter(TimeFilter.TODAY)
        }

        binding.tomorrowClick = View.OnClickListener {
            clickAction()
            bookingViewModel.changeTypeFilter(TimeFilter.TOMORROW)
        }

        binding.dateClick = View.OnClickListener {
            clickAction()
            bookingViewModel.changeTypeFilter(TimeFilter.DATE)
        }

        binding.timeClick = View.OnClickListener {
            clickAction()
            // Passes the current hour so the picker can start from it; the chosen time comes back
            // as a string under "TIMER_SELECTER_DIALOG" on this back stack entry.
            findNavController().navigate(
                FragmentNewReservationClubsDirections.actionFragmentNewReservationClubsToTimerSelecterFragment(
                    bookingViewModel.hourFilter.value
                )
            )
        }

        binding.selLocationClick = View.OnClickListener {
            clickAction()
            findNavController().navigate(
                FragmentNewReservationClubsDirections.actionFragmentNewReservationClubsToFragmentNewReservationMap()
            )
        }

        binding.onSportClick = View.OnClickListener {
            clickAction()
            try {
                // Drops any search still waiting in its delay so it does not run while the sport
                // screen is open.
                jobSearch?.cancel()
            } catch (e: java.lang.Exception) {

            }

            navController.navigate(
                FragmentNewReservationClubsDirections.actionFragmentNewReservationClubsToFragmentSelectSport()
            )
        }

        // The sport picked on the select sport screen arrives under "SPORT" on this entry's
        // savedStateHandle. Posting it to sportFilter fires that observer, which starts a new
        // search.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Sport>("SPORT")
            ?.observe(viewLifecycleOwner) { result ->
                try {
                    jobSearch?.cancel()
                } catch (e: java.lang.Exception) {

                }
                bookingViewModel.sportFilter.postValue(result)
            }

        (activity as? ActivityBase)?.toolbar?.visibility = View.VISIBLE
        (activity as? ActivityBase)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.clubsList.adapter = adapter
        // Registers the LiveData observers; they must exist before executePendingBindings so the
        // first values reach both the binding and the search logic.
        suscribeUI()

        binding.executePendingBindings()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Returning from the map, sport, time or preferences screens passes through here, so the list
     * is cleared and a new search is scheduled with the current filters.
     */
    override fun onResume() {
        super.onResume()
        isMenuClicked = false
        adapter.submitList(mutableListOf())
        lauchSearch()
    }

    val location: Location?
        get() = bookingViewModel.location.value

    val selectedSport: Sport?
        get() = bookingViewModel.sportFilter.value

    /**
     * TODAY gives the current instant and TOMORROW gives the same time of day one day later (e.g.
     * 18:30 on the 4th becomes 18:30 on the 5th). Any other filter returns dateFilter, which is
     * null after the date picker is cancelled.
     */
    val selectedDate: Date?
        get() {
            if (bookingViewModel.typeDateFilter.value == TimeFilter.TODAY) {
                return Date()
            } else if (bookingViewModel.typeDateFilter.value == TimeFilter.TOMORROW) {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, 1)
                return calendar.time
            }

            return bookingViewModel.dateFilter.value
        }

    private fun suscribeUI() {

        // Clubs with courts come first and clubs without courts last, each group by ascending
        // distance. For example A(courts, 5 km), B(no courts, 1 km), C(courts, 2 km) becomes C, A,
        // B.
        bookingViewModel.clubsResults.observe(viewLifecycleOwner) { results ->
            val filteredData = results
                .filter { it.courts.isNotEmpty() }
                .sortedBy { it.location.distance_to_club_from_your_placement }
                .toMutableList()
            filteredData.addAll(
                results
                    .filter { it.courts.isEmpty() }
                    .sortedBy { it.location.distance_to_club_from_your_placement }
            )

            // Clubs without booking are appended only when isSearching is exactly false; a null
            // value counts as still searching.
            if (bookingViewModel.isSearching.value == false) {
                Log.d(this::class.java.name, "+++++++++ Se modifica el resultado y ha termiando")
                filteredData.addAll(getClubsNoBookingFilterData())

            } else {
                Log.d(
                    this::class.java.name,
                    "+++++++++ Se modifica el resultado pero NO ha terminado"
                )
            }
            adapter.submitList(filteredData)


            // The empty state is shown only when nothing at all is listed and the view model also
            // agrees; otherwise it is hidden on every update.
            if (filteredData.isEmpty() && bookingViewModel.checkShouldShowEmptyResult()) {
                bookingViewModel.shouldShowEmptyResult.postValue(true)
            } else {
                bookingViewModel.shouldShowEmptyResult.postValue(false)
            }
            binding.executePendingBindings()
        }

        // lauchSearch does nothing while isLoadingInitialData is not false, so the first real
        // search is started here once loading ends.
        bookingViewModel.isLoadingInitialData.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<SkeletonLayout>(R.id.skeleton).showSkeleton()
            } else {
                requireView().findViewById<SkeletonLayout>(R.id.skeleton).showOriginal()
                lauchSearch()
            }
        }

        // LiveData delivers the current value when an observer is registered, so this and the
        // other filter observers also fire at setup; the debounce in lauchSearch merges those
        // calls into one query.
        bookingViewModel.sportFilter.observe(viewLifecycleOwner) {
            Log.d(this::class.java.name, "+++++++++ Se busca cambia el filtro del deporte $it")
            lauchSearch()
        }

        bookingViewModel.hourFilter.observe(viewLifecycleOwner) {
            Log.d(this::class.java.name, "+++++++++ Se busca por cambios en la hora $it")
            lauchSearch()
        }


        // A new observer receives the latest value, so if DATE is still selected when the view is
        // recreated the date picker opens again.
        bookingViewModel.typeDateFilter.observe(viewLifecycleOwner) {
            if (it == TimeFilter.DATE) {
                val mcurrentDate: Calendar = Calendar.getInstance()
                mcurrentDate.setTime(Date())
                val mYear: Int = mcurrentDate[Calendar.YEAR]
                // Calendar.MONTH is zero-based, which is why the listener adds 1 before building
                // the date.
                val mMonth: Int = mcurrentDate[Calendar.MONTH]
                val mDay: Int = mcurrentDate[Calendar.DAY_OF_MONTH]

                val mDatePicker = DatePickerDialog(
                    requireContext(),
                    DatePickerDialog.OnDateSetListener { datepicker, selectedyear, selectedmonth, selectedday ->
                        val selectedDate =
                            DateUtils.getDateFromDateValues(selectedyear, selectedmonth + 1, selectedday)
                        bookingViewModel.setDateFilter(selectedDate)
                        Log.d(
                            this::class.java.name,
                            "+++++++++ Se busca por pulsar sobre el dialog de la hora"
                        )
                        lauchSearch()
                    },
                    mYear,
                    mMonth,
                    mDay
                )
                // Cancelling clears dateFilter, so selectedDate then returns null while the type
                // stays DATE.
                mDatePicker.setOnCancelListener { bookingViewModel.setDateFilter(null) }
                // Sets the minimum to one minute before now, so earlier days cannot be picked
                // while today stays selectable.
                mDatePicker.getDatePicker().setMinDate(Date().time - 60000)
                mDatePicker.show()
            } else {
                Log.d(
                    this::class.java.name,
                    "+++++++++ Se busca por cambio en el tipo de date filter $it"
                )
                lauchSearch()
            }
        }

        // NEAR needs the device position: if any permission is denied, or GPS is off, the filter
        // falls back to MY_CLUBS. That fallback fires this observer again and takes the MY_CLUBS
        // branch.
        bookingViewModel.typeLocFilter.observe(viewLifecycleOwner) { filter ->
            if (filter != null) {
                when (filter) {
                    LocationFilter.NEAR -> {
                        Dexter.withContext(activity)
                            .withPermissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ).withListener(object : MultiplePermissionsListener {
                                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {

                                    if (!report?.deniedPermissionResponses.isNullOrEmpty()) {
                                        bookingViewModel.setLocationFilter(LocationFilter.MY_CLUBS)

                                    } else if (isGPSEnabled()) {
                                        refreshMyLocation()

                                    } else {
                                        bookingViewModel.setLocationFilter(LocationFilter.MY_CLUBS)

                                        // Offers the system location settings screen; the filter
                                        // has already been switched to MY_CLUBS, so enabling GPS
                                        // there does not bring NEAR back by itself.
                                        val builder = AlertDialog.Builder(requireContext())
                                        builder.setTitle(title)
                                        builder.setMessage(R.string.generic_gps_disabled)
                                            .setPositiveButton(R.string.title_settings) { _, _ ->
                                                context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                            }
                                            .setNegativeButton(R.string.cancel) { _, _ ->

                                            }

                                        builder.setCancelable(false)
                                        val alertDialog = builder.create()
                                        alertDialog.show()
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissions: MutableList<PermissionRequest>?,
                                    token: PermissionToken?
                                ) {
                                    // Continues straight to the system permission request without
                                    // showing an explanation first.
                                    token?.continuePermissionRequest()
                                }
                            }).check()
                    }

                    // Clearing location makes the search ignore any earlier NEAR point before it
                    // runs again; CLUB and any other filter start no search here.
                    LocationFilter.MY_CLUBS -> {
                        bookingViewModel.location.postValue(null)
                        lauchSearch()
                    }

                    else -> {

                    }
                }
            }
        }

        // The time comes back as "HH:mm" and is parsed in the device time zone; setHourFilter then
        // fires the hourFilter observer, which searches again.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            "TIMER_SELECTER_DIALOG"
        )?.observe(viewLifecycleOwner) { result ->
            bookingViewModel.setHourFilter(
                result.toDate(
                    TimeZone.getDefault(),
                    "HH:mm"
                )
            )
        }
    }

    /**
     * Continues if either fine or coarse location is granted and returns silently when neither is.
     */
    @SuppressLint("MissingPermission")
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
        fusedLocationClient.lastLocation.addOnSuccessListener { location: android.location.Location? ->
            // Got last known location. In some rare situations this can be null.
            if (location != null) {
                // SE CAMBIA EL PUNTO SOLO SI ES EL MISMO FILTRO //
                bookingViewModel.lastLocation.value = location
                // lastLocation is set synchronously so getClubsNoBookingFilterData can read it at
                // once, and posted as well.
                bookingViewModel.lastLocation.postValue(location)

                // The point is applied only if NEAR is still the active filter, because the user
                // may have switched filters while the location lookup was running.
                if (bookingViewModel.typeLocFilter.value == LocationFilter.NEAR) {
                    val locationModel =
                        Location(location.latitude.toString(), location.longitude.toString())
                    // The point is replaced, and a search started, only when both latitude and
                    // longitude strings differ from the stored ones.
                    if (bookingViewModel.location.value?.lat != locationModel.lat && bookingViewModel.location.value?.long != locationModel.long) {
                        bookingViewModel.location.value = locationModel
                        bookingViewModel.location.postValue(locationModel)
                        lauchSearch()
                    }
                }

            } else {
                // No cached position exists, so live high-accuracy updates are requested every 20
                // s on the main looper.
                val locationRequest = LocationRequest.create().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    interval = 20000
                }

                val locationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult?) {
                        super.onLocationResult(locationResult)
                        // Unregisters on the first result, so the request delivers a single fix.
                        fusedLocationClient.removeLocationUpdates(this)
                        val locationValue = locationResult?.locations?.firstOrNull()

                        bookingViewModel.lastLocation.value = locationValue
                        bookingViewModel.lastLocation.postValue(locationValue)

                        if (locationValue != null && bookingViewModel.typeLocFilter.value == LocationFilter.NEAR) {
                            val locationModel = Location(
                                locationValue.latitude.toString(),
                                locationValue.longitude.toString()
                            )
                            if (bookingViewModel.location.value?.lat != locationModel.lat && bookingViewModel.location.value?.long != locationModel.long) {
                                bookingViewModel.location.value = locationModel
                                bookingViewModel.location.postValue(locationModel)
                                lauchSearch()
                            }
                        }
                    }
                }
                fusedLocationClient.requestLocationUpdates(
                    locationRequest, locationCallback,
                    Looper.getMainLooper()
                )
            }
        }
    }

    val isMyClubs: Boolean
        get() = bookingViewModel.typeLocFilter.value == LocationFilter.MY_CLUBS

    /**
     * Builds entries for clubs that cannot be booked, shown after bookable results. A selected
     * CLUB without uuidBooking yields just that club. MY_CLUBS, null or CLUB yield nothing.
     * Otherwise, only when the sport description contains the localized padel text (ignoring
     * case), nearby clubsNoBooking entries are added.
     */
    private fun getClubsNoBookingFilterData(): List<ClubFilterData> {
        val clubsNoBookingFilterData = mutableListOf<ClubFilterData>()
        if (bookingViewModel.typeLocFilter.value == LocationFilter.CLUB) {
            bookingViewModel.clubFilterSelected?.let { club ->
                if (club.uuidBooking.isNullOrEmpty()) {
                    val filterClubInfo = ClubFilterData().apply {
                        image_profile_url = club.url
                        name = club.name
                        location = com.zalletor.zalletor.model.Location().apply {
                            // Uses the club's own distanceToMe value instead of computing a
                            // distance here.
                            distance_to_club_from_your_placement = club.distanceToMe.toDouble()

                            address.let {
                                it.street = club.address
                            }
                        }
                        telephone = club.phone
                    }
                    return listOf(filterClubInfo)
                }
            }
        }

        // Reached for CLUB only when no club is selected or it has a uuidBooking, so those cases
        // also return the empty list.
        if (bookingViewModel.typeLocFilter.value == LocationFilter.MY_CLUBS || bookingViewModel.typeLocFilter.value == null || bookingViewModel.typeLocFilter.value == LocationFilter.CLUB) {
            return clubsNoBookingFilterData
        }
        val padelString = getString(R.string.padel)
        if (bookingViewModel.sportFilter.value?.desSport.orEmpty().contains(padelString, true)) {
            val selectedLocation = android.location.Location("LocationOne").apply {
                // Coordinates that are missing or cannot be parsed become 0.0.
                latitude = bookingViewModel.location.value?.lat?.toDoubleOrNull() ?: 0.0
                longitude = bookingViewModel.location.value?.long?.toDoubleOrNull() ?: 0.0
            }
            val myLocation = android.location.Location("MyLocation").apply {
                latitude = bookingViewModel.lastLocation.value?.latitude ?: 0.0
                longitude = bookingViewModel.lastLocation.value?.longitude ?: 0.0
            }

            // With no radius set, the radius is 0, which keeps only clubs less than 1 km away.
            val radio = bookingViewModel.radio.value ?: 0

            val listData =
                bookingViewModel.clubsNoBooking.filter {
                    if (it.latitude.toDoubleOrNull() != null && it.longitude.toDoubleOrNull() != null) {
                        val secondaryLocation = android.location.Location("LocationTwo").apply {
                            latitude = it.latitude.toDouble()
                            longitude = it.longitude.toDouble()
                        }
                        // Integer division truncates to whole kilometres measured from the
                        // selected search point. With radio 10, 10,999 m gives 10 and is kept,
                        // while 11,000 m gives 11 and is dropped. Clubs with unparsable
                        // coordinates are left out.
                        val distance = selectedLocation.distanceTo(secondaryLocation).toInt() / 1000
                        distance <= radio
                    } else false
                }
            // The cap of 15 is applied in clubsNoBooking order, before sorting, so the final sort
            // orders only these 15.
            val rows = if (listData.size > 15) listData.subList(0, 15) else listData


            rows.forEach { row ->
                val filterClubInfo = ClubFilterData().apply {
                    image_profile_url = row.imageUrl
                    name = row.name
                    location = com.zalletor.zalletor.model.Location().apply {
                        if (row.latitude.toDoubleOrNull() != null && row.longitude.toDoubleOrNull() != null) {
                            val secondaryLocation =
                                android.location.Location("LocationOne").apply {
                                    latitude = row.latitude.toDoubleOrNull() ?: 0.0
                                    longitude = row.longitude.toDoubleOrNull() ?: 0.0
                                }

                            // Displayed distance is measured from the device's last position, not
                            // from the search point, and keeps fractions: 2,500 m becomes 2.5.
                            distance_to_club_from_your_placement =
                                (secondaryLocation.distanceTo(myLocation) / 1000).toDouble()

                        }
                        address.let {
                            it.street = row.address
                        }
                    }
                    telephone = row.phone
                }
                clubsNoBookingFilterData.add(filterClubInfo)
            }
        }

        return clubsNoBookingFilterData.sortedBy { it.location.distance_to_club_from_your_placement }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_booking_filter, menu)
    }


    /**
     * Any item selection runs clickAction; only action_filter navigates, and the result of the
     * super call is always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        clickAction()
        when (item.itemId) {
            R.id.action_filter -> {

                Log.d("javaClass", "++++++++ Se llama al filtrar")
                if (!isMenuClicked) {
                    isMenuClicked = true

                    try {
                        jobSearch?.cancel()
                    } catch (e: Exception) {
                    }

                    try {
                        // If navigation throws, the flag is reset so the menu can be tried again.
                        navController.navigate(R.id.action_fragmentNewReservationClubs_to_fragmentBookingPreferences)
                    } catch (e: Exception) {
                        isMenuClicked = false
                        Log.e("javaClass", "Error al ir a las preferencias", e)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Runs only when initial loading is exactly false and the user hash is not null. It clears the
     * list, cancels the previous job, and schedules generateQuery after 400 ms on the main
     * dispatcher under a new Job. A sport change at 0 ms and an hour change at 100 ms therefore
     * give one query, at about 500 ms.
     */
    private fun lauchSearch() {
        if (bookingViewModel.isLoadingInitialData.value == false) {
            if (user?.hash != null) {
                adapter.submitList(mutableListOf())
                try {
                    jobSearch?.cancel()
                } catch (e: java.lang.Exception) {

                }

                jobSearch = Job()
                // The scope's only link to this fragment is jobSearch, so cancelling that job is
                // the only way a pending search is stopped.
                CoroutineScope(Dispatchers.Main + jobSearch!!).launch {
                    delay(400)
                    Log.d(this@FragmentNewReservationClubs::class.java.name, "+++++++++ Se lanza la búsqueda")
                    bookingViewModel.generateQuery(user?.hash!!)
                }
            }
        }
    }
}
