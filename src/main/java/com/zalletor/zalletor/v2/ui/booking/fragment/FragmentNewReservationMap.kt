/*
 * Lets the user choose where to look for clubs to book, either on a Google map or by searching for
 * a club by name. In map mode the choices are near the device, the user's clubs, or a point picked
 * by tapping the map or typing an address, limited by a radius. All state lives in
 * BookingViewModel LiveData: click handlers, the slider and the map write to it, and the observers
 * in subscribeUI react by redrawing the radius circle, moving the camera and loading clubs.
 * subscribeUI runs only from the map-ready callback, after mMap is set. Name searches are
 * debounced by a Timer and fetched in pages of 10, location loads are debounced by a 400 ms
 * coroutine, and the menu save stores the preferences and leaves the screen.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.slider.Slider
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zalletor.zalletor.R
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.databinding.FragmentNewReservationMapBinding
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Club
import com.zalletor.zalletor.utils.SmartLocationUtils
import com.zalletor.zalletor.v2.data.enums.LocationFilter
import com.zalletor.zalletor.v2.data.model.Location as LocationModel
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.booking.adapters.BookClubsListAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.nlopez.smartlocation.OnLocationUpdatedListener
import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

@AndroidEntryPoint
class FragmentNewReservationMap : Hilt_FragmentNewReservationMap() {

    /**
     * Stays null until the map-ready callback in setupMap assigns it, so every use before then
     * goes through a safe call.
     */
    var mMap: GoogleMap? = null
    /**
     * The radius circle currently drawn; drawCircle removes it before drawing a new one.
     */
    var mapRadius: Circle? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Device fix from the one-shot request in onResume, passed to the club-name search; it is null
     * until that request answers.
     */
    private var location: Location? = null

    private lateinit var viewManager: androidx.recyclerview.widget.RecyclerView.LayoutManager
    private val bookingViewModel: BookingViewModel by viewModels()

    private lateinit var binding: FragmentNewReservationMapBinding
    /**
     * Cleared together with markerMap whenever a new clubs list arrives.
     */
    private val mapMarkers = arrayListOf<String>()
    /**
     * Map markers keyed by club uuid for bookable clubs, or by "NO_BOOKING_" plus the id for clubs
     * without booking; the same key is stored as the marker tag.
     */
    private val markerMap = hashMapOf<String, Marker>()

    /**
     * The pending debounced location load; launchClubs cancels it before starting a new one.
     */
    private var jobClubs: Job? = null

    /**
     * Replaced on every query change, because a cancelled Timer cannot schedule again.
     */
    var timer: Timer = Timer()
    val delay: Long = 500   // half a second after user stops typing
    /**
     * Stops a second tap on save from saving and popping twice; onResume resets it.
     */
    private var isMenuClicked = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewReservationMapBinding.inflate(inflater, container, false)
        setupMap()
        viewManager = LinearLayoutManager(requireContext())
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        binding.viewModel = bookingViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Switches to map mode. CLUB only has meaning in the name-search panel, so a null or CLUB
        // filter becomes NEAR.
        binding.showLocationPanelClick = View.OnClickListener {
            bookingViewModel.isSearchingByLocation.postValue(true)
            if (bookingViewModel.typeLocFilter.value == null || bookingViewModel.typeLocFilter.value == LocationFilter.CLUB) {
                bookingViewModel.typeLocFilter.postValue(LocationFilter.NEAR)
            }
            binding.executePendingBindings()
        }

        binding.showClubPanelClick = View.OnClickListener {
            bookingViewModel.isSearchingByLocation.postValue(false)
            binding.executePendingBindings()
        }

        // The radius is posted only when the finger lifts, so a drag does not redraw the circle
        // and reload clubs for every step it passes.
        binding.onSliderTouchListener = object : Slider.OnSliderTouchListener{
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
                bookingViewModel.radio.postValue(slider.value.toInt())
            }
        }

        binding.nearClick = View.OnClickListener {
            clickAction()
            bookingViewModel.setLocationFilter(LocationFilter.NEAR)
        }
        binding.myClubsClick = View.OnClickListener {
            clickAction()
            bookingViewModel.setLocationFilter(LocationFilter.MY_CLUBS)
        }
        binding.locationClick = View.OnClickListener {
            clickAction()
            bookingViewModel.setLocationFilter(LocationFilter.LOCATION)
        }

        // Returning true consumes the keyboard's search action after it has run the address
        // lookup; other actions fall through to the default handling.
        binding.txtAddress.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                goToAddresClick()
                true
            } else {
                false
            }
        }
        binding.goToAddressClick = View.OnClickListener {
            goToAddresClick()
        }

        binding.rvClubs.apply {
            hasFixedSize()
            layoutManager = viewManager
            adapter = viewAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Infinite scroll: when the list is not empty, no load is running and the last
                // item is visible, the next page is asked for at the current item count. For
                // example, with 10 clubs shown and index 9 visible, 10 == 9 + 1, so
                // searchClubs(10) runs.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val itemVisible = (viewManager as LinearLayoutManager).findLastVisibleItemPosition()
                    Log.d(this@FragmentNewReservationMap.javaClass.name, "+++ newState: $newState - itemVisible: $itemVisible")
                    if (bookingViewModel.clubsPM.value?.isEmpty() != true && bookingViewModel.isLoadingClubs.value != true) {
                        bookingViewModel.clubsPM.value?.let {
                            if (it.size == itemVisible + 1) {
                                searchClubs(viewAdapter.itemCount)
                            }
                        }
                    }
                }
            })
        }
        bookingViewModel.loadSystemFilters()

        binding.executePendingBindings()
        return binding.root
    }

    /**
     * A property initializer, so it is built with the fragment and is ready when onCreateView
     * assigns it to the RecyclerView.
     */
    var viewAdapter = BookClubsListAdapter()

    /**
     * last_item is the paging offset: 0 starts a new search and replaces the list, and any other
     * value appends the next 10 results to clubsPM. With an empty query the list is emptied only
     * when no club filter is selected, so a selected club stays on screen.
     */
    fun searchClubs(last_item: Int) {
        if(bookingViewModel.query.value.isNullOrEmpty()) {
            if (bookingViewModel.clubFilterSelected == null) {
                viewAdapter.submitList(listOf())
            }
        } else {
            // A name search drops any selected club's highlight and delete button.
            viewAdapter.showDelete = false
            viewAdapter.selectedClub = null
            bookingViewModel.isLoadingClubs.postValue(true)
            API.getClubs(userHash,location, null, null, bookingViewModel.query.value,last_item, 10, object: BaseCallback<List<Club>>() {
                override fun onResponse(call: Call<APIResponse<List<Club>>>, response: Response<APIResponse<List<Club>>>) {
                    super.onResponse(call, response)
                    if(last_item == 0) {
                        // Set directly as well as posted, so the read below starts from an empty
                        // list and the first page is not added to the previous search's results.
                        bookingViewModel.clubsPM.value = emptyList()
                        bookingViewModel.clubsPM.postValue(emptyList())
                    }
                    val apiResponse = response.body()
                    if (response.isSuccessful && apiResponse != null) {
                        if (apiResponse.isSuccess) {
                            @Suppress("UNCHECKED_CAST")
                            (apiResponse.data as List<Club>?)?.let {
                                val listClubs = bookingViewModel.clubsPM.value?.toMutableList() ?: mutableListOf()
                                listClubs.addAll(it)
                               bookingViewModel.clubsPM.postValue(listClubs)
                            }
                        } else {
                            // The server reported a failure, so the list is emptied and its
                            // message, if there is one, is shown.
                            bookingViewModel.clubsPM.postValue(emptyList())
                            apiResponse.message?.let {
                                Toast.makeText(activity,it, Toast.LENGTH_LONG).show()
                            }
                        }
                        // A footer advertisement, when the response carries one, is shown as a
                        // banner whether or not the search succeeded.
                        apiResponse.advertisement?.let { item ->
                            item.footer?.let {
                                showBanner(it, null)
                            }
                        }
                    } else {
                        bookingViewModel.clubsPM.postValue(emptyList())
                    }
                    // The loading flag is cleared on every response path, so scrolling can ask for
                    // the next page again.
                    bookingViewModel.isLoadingClubs.postValue(false)
                }

                override fun onFailure(call: Call<APIResponse<List<Club>>>, throwable: Throwable) {
                    super.onFailure(call, throwable)
                    Log.e(this@FragmentNewReservationMap.javaClass.name, "Error al cargar los clubs PM $throwable", throwable)
                    bookingViewModel.isLoadingClubs.postValue(false)
                    showToastError()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        isMenuClicked = false
        // Refreshes the fix used by the name search each time the screen comes back.
        SmartLocationUtils.getOneLocation(activity, true, object : OnLocationUpdatedListener {
            override fun onLocationUpdated(location: Location) {
               this@FragmentNewReservationMap.location = location
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_booking_preferences, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        clickAction()
        // Any other menu item goes to the default handling.
        if (item.itemId == R.id.action_save && !isMenuClicked) {
            isMenuClicked = true
            bookingViewModel.savePreferencesLocation()
            findNavController().popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun goToAddresClick() {
        clickAction()
        hideKeyboard()
        // Geocodes the typed address and takes only the first match. If the lookup throws
        // IOException or finds nothing, neither the map nor the location changes. On a match,
        // posting the location lets its observer draw the circle and load clubs.
        bookingViewModel.addressFilter.value?.let { address ->
            if (address.isNotEmpty()) {
                val geocoder = Geocoder(context)
                var listAddresses: List<Address>? = null
                try {
                    listAddresses = geocoder.getFromLocationName(address, 1)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (listAddresses != null && listAddresses.isNotEmpty()) {
                    val addressRes = listAddresses.first()
                    val latLng = LatLng(addressRes.latitude, addressRes.longitude)
                    mMap?.addMarker(MarkerOptions().position(latLng).title(address))
                    mMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                    bookingViewModel.location.postValue(
                        LocationModel(latLng.latitude.toString(), latLng.longitude.toString())
                    )
                }
            }
        }
    }

    /**
     * Debounce for location-based loads: each call cancels the pending job and starts a new one
     * that waits 400 ms, so a burst of location and radius changes ends in one loadClubsRadio
     * call. Nothing happens without a userHash.
     */
    private fun launchClubs() {
        userHash?.let { hash ->
            Log.d(javaClass.name, "-------- Se cargan los clubs")
            try { jobClubs?.cancel() } catch (e: Exception) { }

            jobClubs = Job()
            // The fresh Job is the scope's parent, so cancelling jobClubs on the next call stops
            // the delayed load before it runs.
            CoroutineScope(Dispatchers.Main + jobClubs!!).launch {
                delay(400)

                bookingViewModel.loadClubsRadio(hash)
            }
        }
    }

    fun subscribeUI() {
        bookingViewModel.clubsPM.observe(viewLifecycleOwner, { list ->
            viewAdapter.submitList(list)
        })
        // Each query change restarts the 500 ms timer, so searchClubs(0) runs once typing pauses,
        // as a new search from offset 0.
        bookingViewModel.query.observe(viewLifecycleOwner, { query ->
            timer.cancel()
            timer = Timer()
            timer.schedule(object : TimerTask() {
                // This runs on the timer thread, so the search, which changes the list, is handed
                // to the main thread.
                override fun run() {
                    activity?.runOnUiThread { searchClubs(0) }
                }
            },delay)
        })

        bookingViewModel.lastLocation.observe(viewLifecycleOwner, { location ->
            if (bookingViewModel.isSearchingByLocation.value == true) {
                showMyLocationInMap()
            }
        })

        // A new search point redraws the circle and loads nearby clubs, unless a club load is
        // already running.
        bookingViewModel.location.observe(viewLifecycleOwner, { myLocation ->
            if (bookingViewModel.isSearchingByLocation.value == true) {
                drawCircle(myLocation)
                if (bookingViewModel.isLoadingClubs.value != true) {
                    launchClubs()
                }
            }
        })

        // A new radius redraws the circle around the current point, which also changes the zoom
        // through getZoomLevel, and reloads clubs.
        bookingViewModel.radio.observe(viewLifecycleOwner, { radio ->
            if (bookingViewModel.isSearchingByLocation.value == true && radio != null) {
                drawCircle(bookingViewModel.location.value)
                if (bookingViewModel.isLoadingClubs.value != true) {
                    launchClubs()
                }
            }
        })

        // Rebuilds the club markers. Bookable clubs whose lat and lon both parse as numbers get a
        // red marker in front (zIndex 1); clubs without booking get the disabled icon. Clubs whose
        // coordinates do not parse get no marker.
        bookingViewModel.clubs.observe(viewLifecycleOwner, { body ->
            val builder = LatLngBounds.builder()
            mapMarkers.clear()
            markerMap.clear()

            body.forEach { itClub ->
                if (itClub.lat?.toDoubleOrNull() != null && itClub.lon?.toDoubleOrNull() != null) {
                    val clubLatLng = LatLng(itClub.lat!!.toDouble(), itClub.lon!!.toDouble())
                    mMap?.let {
                        markerMap[itClub.uuid] = it.addMarker(
                            MarkerOptions().position(clubLatLng).zIndex(1f).
                                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red))
                                .title(itClub.name)
                        ).apply {
                            tag = itClub.uuid
                        }
                    }
                    builder.include(clubLatLng)
                }
            }

            val clubsNoBooking = bookingViewModel.getClubsNoBooking(requireActivity().getString(R.string.padel))

            clubsNoBooking.forEach { imotaClub ->
                val clubLatLng = LatLng(imotaClub.latitude.toDouble(), imotaClub.longitude.toDouble())
                markerMap["NO_BOOKING_" + imotaClub.id.toString()] = mMap!!.addMarker(
                    MarkerOptions().position(clubLatLng).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_disabled))
                        .title(imotaClub.name)
                ).apply {
                    tag = "NO_BOOKING_" + imotaClub.id.toString()
                }

                builder.include(clubLatLng)
            }
        })

        // Reacts to the filter only in map mode. NEAR asks for location permission, MY_CLUBS loads
        // the user's clubs and clears the search point, and LOCATION picks a point and posts it.
        // Outside map mode, only CLUB with a selected club has an effect.
        bookingViewModel.typeLocFilter.observe(viewLifecycleOwner, { locFilter ->
            if (bookingViewModel.isSearchingByLocation.value == true) {
                locFilter?.let {
                    when (locFilter) {
                        LocationFilter.NEAR -> {
                            Dexter.withContext(activity)
                                .withPermissions(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ).withListener(object : MultiplePermissionsListener {
                                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                        // If any location permission is denied, the screen falls
                                        // back to the user's clubs and centres on fixed
                                        // coordinates at the radius zoom.
                                        if (report?.deniedPermissionResponses?.isNotEmpty() == true) {
                                            bookingViewModel.setLocationFilter(LocationFilter.MY_CLUBS)
                                            val kabMalagaLocation = LatLng(36.72240553125647, -4.379459543402649)
                                            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                                kabMalagaLocation, getZoomLevel()))
                                        } else {
                                            // With permission granted, the device location is read
                                            // only when GPS is on. Otherwise the filter falls back
                                            // to MY_CLUBS and a non-cancelable dialog offers the
                                            // location settings screen.
                                            if (isGPSEnabled()) {
                                                refreshMyLocation()
                                            } else {
                                                bookingViewModel.setLocationFilter(LocationFilter.MY_CLUBS)

                                                val builder = AlertDialog.Builder(requireContext())
                                                builder.setTitle(title)
                                                builder.setMessage(R.string.generic_gps_disabled)
                                                    .setPositiveButton(R.string.title_settings) { _, _ ->
                                                        context?.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                                    }
                                                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                                                        dialog.dismiss()
                                                    }
                                                builder.setCancelable(false)
                                                val dialog = builder.create()
                                                dialog.show()
                                            }
                                        }
                                    }

                                    override fun onPermissionRationaleShouldBeShown(
                                        requests: MutableList<PermissionRequest>?,
                                        token: PermissionToken?
                                    ) {
                                        // Continues straight to the system permission prompt
                                        // instead of showing a rationale first.
                                        token?.continuePermissionRequest()
                                    }
                                }).check()
                        }
                        LocationFilter.MY_CLUBS -> {
                            bookingViewModel.loadClubsRadio(userHash ?: "")
                            // Posting null makes the location observer call drawCircle(null),
                            // which clears the circle and centres on the last device fix if there
                            // is one.
                            bookingViewModel.location.postValue(null)
                        }
                        LocationFilter.LOCATION -> {
                            // The point is chosen in order of preference: the current search
                            // point, then the last device fix, then the same fixed coordinates
                            // used when permission is denied.
                            val locationMap = when {
                                bookingViewModel.location.value != null -> {
                                    bookingViewModel.location.value!!
                                }
                                bookingViewModel.lastLocation.value != null -> {
                                    LocationModel(
                                        bookingViewModel.lastLocation.value?.latitude.toString(),
                                        bookingViewModel.lastLocation.value?.longitude.toString()
                                    )
                                }
                                else -> {
                                    LocationModel(
                                        "36.72240553125647",
                                        "-4.379459543402649"
                                    )
                                }
                            }

                            // A null lat or long in the chosen point is replaced by the matching
                            // fixed coordinate.
                            val latMap = locationMap.lat?.toDouble() ?: 36.72240553125647
                            val longMap = locationMap.long?.toDouble() ?: -4.379459543402649
                            val locationPostion = LatLng(latMap, longMap)
                            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                locationPostion, getZoomLevel()))
                            bookingViewModel.location.postValue(locationMap)
                        }
                        else -> {
                        }
                    }
                }
            } else if (locFilter == LocationFilter.CLUB && bookingViewModel.clubFilterSelected != null) {
                bookingViewModel.showSearchClubName.postValue(false)
                val club = bookingViewModel.clubFilterSelected!!
                viewAdapter.showDelete = true
                viewAdapter.selectedClub = club
                bookingViewModel.clubsPM.postValue(listOf(club))
                binding.executePendingBindings()
            }
        })
    }

    /**
     * Clears the selected club everywhere: the adapter highlight and delete button, the view model
     * filter and the stored booking filter, which is set to null. The list is emptied and the name
     * search field is shown again.
     */
    fun deleteSelectedClub() {
        val club:Club? = null
        viewAdapter.selectedClub = null
        viewAdapter.showDelete = false
        bookingViewModel.clubFilterSelected = null
        bookingViewModel.showSearchClubName.postValue(true)
        val sharedPreferences = SharedPreferences(requireContext())
        sharedPreferences.setBookingClubFilter(club)
        bookingViewModel.clubsPM.postValue(listOf<Club>())
        binding.executePendingBindings()
    }

    /**
     * Tapping the highlighted club again removes the highlight, but the club stays as the view
     * model's filter in both cases. Setting typeLocFilter directly runs its observer at once,
     * which shows the club as the only row when map mode is off.
     */
    fun selectClub(club: Club) {
        if(viewAdapter.selectedClub == club) {
            viewAdapter.selectedClub = null
        } else {
            viewAdapter.selectedClub = club
        }
        bookingViewModel.showSearchClubName.postValue(false)
        bookingViewModel.clubFilterSelected = club
        bookingViewModel.typeLocFilter.value = LocationFilter.CLUB
        // Redraws the rows so the highlight change shows.
        viewAdapter.notifyDataSetChanged()
        binding.executePendingBindings()
    }

    private fun showMyLocationInMap() {
        // Returns unless at least one of fine or coarse location is granted, since enabling the
        // my-location layer needs one of them.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        (childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment).getMapAsync { googleMap ->
            googleMap.isMyLocationEnabled = true
            bookingViewModel.lastLocation.value?.let { location ->
                val locationPosition = LatLng(location.latitude, location.longitude)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationPosition, getZoomLevel()))
            }
        }
    }

    /**
     * Turns the radius in kilometres into a map zoom: metres times 1.5, divided by 275 with
     * integer division, then 16 minus its base-2 log, truncated. For radius 10: 15000 / 275 = 54,
     * log2 54 is about 5.75, and 16 - 5.75 truncates to 10. With no radius set, let yields null
     * and run returns 11.
     */
    fun getZoomLevel(): Float {
        bookingViewModel.radio.value?.let {
            val scale: Int = (16 - Math.log(((it * 1000 + (it * 1000 / 2)) / 275).toDouble()) / Math.log(2.0)).toInt()
            return scale.toFloat()
        }.run {
            return 11f
        }
    }

    fun refreshMyLocation() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Uses the provider's last known fix, which may be null. The fix is stored in lastLocation
        // and the camera moves to it. The search point is replaced only when both its lat and long
        // strings differ from the new fix. A null fix clears the search point.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            bookingViewModel.lastLocation.value = location
            bookingViewModel.lastLocation.postValue(location)
            if (location != null) {
                val myLocation = LocationModel(
                    location.latitude.toString(),
                    location.longitude.toString()
                )
                mMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(location.latitude, location.longitude),
                        getZoomLevel()
                    )
                )
                if (bookingViewModel.location.value?.lat != myLocation.lat &&
                    bookingViewModel.location.value?.long != myLocation.long
                ) {
                    bookingViewModel.location.value = myLocation
                    bookingViewModel.location.postValue(myLocation)
                }
            } else {
                bookingViewModel.location.value = null
                bookingViewModel.location.postValue(null)
            }
        }
    }

    /**
     * Clearing the map removes the club markers as well as the old circle, so markers are re-added
     * only when a new clubs list arrives. The circle is drawn only for NEAR and LOCATION, but with
     * a non-null point the camera centres on it for any filter. Without a point, the camera falls
     * back to the last device fix; without that, a fresh fix is requested when GPS is on, and
     * posting it here calls this method again.
     */
    private fun drawCircle(position: LocationModel?) {
        mMap?.clear()
        mapRadius?.remove()
        if (position != null) {
            if (bookingViewModel.typeLocFilter.value == LocationFilter.NEAR
                || bookingViewModel.typeLocFilter.value == LocationFilter.LOCATION
            ) {
                val circleOptions =
                    CircleOptions().center(
                        LatLng(
                            position.lat!!.toDouble(),
                            position.long!!.toDouble()
                        )
                    )
                mapRadius = mMap?.addCircle(
                    circleOptions.radius((bookingViewModel.radio.value ?: 0) * 1000.toDouble())
                        .fillColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.radius_fill
                            )
                        )
                        .strokeColor(Color.WHITE)
                )
            }
            mMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        position.lat!!.toDouble(),
                        position.long!!.toDouble()
                    ),
                    getZoomLevel()
                )
            )
        } else if (bookingViewModel.lastLocation.value != null) {
            bookingViewModel.lastLocation.value?.let { location ->
                mMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(location.latitude, location.longitude),
                        getZoomLevel()
                    )
                )
            }
        } else if (isGPSEnabled()) {
            refreshMyLocation()
        }
    }

    private fun setupMap() {
        (childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment).getMapAsync { googleMap ->
            googleMap.setMinZoomPreference(5f)
            // Map taps count only in LOCATION mode. The tapped point becomes the search point, and
            // the reverse-geocoded first result fills the address field, with its address line,
            // locality, admin area and country joined by ", " and empty parts skipped. For
            // example, a result with a line, a locality and a country but no admin area gives
            // "line, locality, country". Any geocoder exception leaves the address field
            // unchanged.
            googleMap.setOnMapClickListener { locationClickMap ->
                if (bookingViewModel.typeLocFilter.value == LocationFilter.LOCATION) {
                    clickAction()
                    bookingViewModel.location.postValue(
                        LocationModel(
                            locationClickMap.latitude.toString(),
                            locationClickMap.longitude.toString()
                        )
                    )
                    try {
                        val geocode = Geocoder(requireContext(), Locale.getDefault())
                        val listAddresses =
                            geocode.getFromLocation(locationClickMap.latitude, locationClickMap.longitude, 1)
                        var address = ""
                        listAddresses.firstOrNull()?.getAddressLine(0)?.let {
                            if (it.isNotEmpty()){
                                address += it
                            }
                        }
                        listAddresses.firstOrNull()?.locality?.let {
                            if (it.isNotEmpty()){
                                if (address.isNotEmpty()) address += ", "
                                address += it
                            }
                        }
                        listAddresses.firstOrNull()?.adminArea?.let {
                            if (it.isNotEmpty()){
                                if (address.isNotEmpty()) address += ", "
                                address += it
                            }
                        }
                        listAddresses.firstOrNull()?.countryName?.let {
                            if (it.isNotEmpty()){
                                if (address.isNotEmpty()) address += ", "
                                address += it
                            }
                        }
                        bookingViewModel.addressFilter.postValue(address)
                    } catch (e: Exception) {
                    }
                }
            }
            // Must be set before subscribeUI, because observers that fire right after registration
            // draw on mMap.
            mMap = googleMap
            subscribeUI()
        }
    }
}
