/*
 * Shows the booking screen for one club: a strip of 30 days, the distinct start times found in the
 * club's court availability, and one collapsible carousel for each court that has a slot at the
 * chosen time. The fragment arguments seed the shared BookingViewModel. Observers on its
 * clubSelected, weather, dateFilter and isSearching values redraw the lists. Picking a date writes
 * dateFilter, which runs a new query after a 700 ms pause. Choosing a time rebuilds the court
 * carousels, and tapping a carousel item navigates to the reservation details.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.adapter.listview.CourtCarousel
import com.zalletor.zalletor.adapter.listview.CourtCarouselItem
import com.zalletor.zalletor.adapter.listview.CourtCollapseItem
import com.zalletor.zalletor.databinding.FragmentNewReservationDatesBinding
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.AvailabilityTimeItem
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.model.ReservationDate
import com.zalletor.zalletor.utils.toDate
import com.zalletor.zalletor.utils.visible
import com.zalletor.zalletor.v2.data.enums.TimeFilter
import com.zalletor.zalletor.v2.data.model.Location
import com.zalletor.zalletor.v2.data.model.Sport
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityNewReservation
import com.zalletor.zalletor.v2.ui.booking.adapters.DatesAdapter
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentNewReservationDates : Hilt_FragmentNewReservationDates() {

    private lateinit var binding: FragmentNewReservationDatesBinding
    /**
     * Club on screen. It starts from the "club" argument and is replaced only when the view model
     * publishes a different club.
     */
    private var club: ClubFilterData? = null
    private var sportSelected: Sport? = null
    private var initialDate: Date? = null
    private val bookingViewModel by viewModels<BookingViewModel>()
    /**
     * Pending debounced search; each lauchSearch call cancels it before starting another.
     */
    private var jobSearch: Job? = null
    private val adapterDates = DatesAdapter()
    /**
     * Court list, with one ExpandableGroup per court that has a slot at the chosen time.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Horizontal start-time chips, all held in a single Section.
     */
    private val adapterTime = GroupAdapter<GroupieViewHolder>()
    private val adapterWeather = GroupAdapter<GroupieViewHolder>()
    /**
     * Keys are the raw start_date strings from every court's availability, and values are their
     * parsed dates, so a start time shared by several courts yields one chip.
     */
    private val timeDatesMap = HashMap<String, Date>()
    /**
     * Clock time from the "selectedTime" argument, read as hour and minute. It is never reset, so
     * every rebuild of the chips tries to reselect the same time.
     */
    private var timeSelected = ""
    /**
     * Chip currently marked as selected. It survives rebuilds of the chip list, and is then only
     * unmarked when another chip is picked.
     */
    lateinit var lastTimeSelected: AvailabilityTimeItem

    interface OnReservationDateSelected {
        fun onDateSelected(reservationDate: ReservationDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        enableFonts = false
        binding = FragmentNewReservationDatesBinding.inflate(
            inflater,
            container,
            false
        )
        // lauchSearch refuses to search while isLoadingInitialData is true or unset.
        bookingViewModel.loadInitialInfo(TimeFilter.DATE)
        // Every argument is optional: a missing or wrongly typed value becomes null, and a missing
        // time becomes an empty string.
        club = arguments?.getParcelable("club")
        timeSelected = arguments?.getString("selectedTime") ?: ""
        sportSelected = arguments?.getSerializable("sport") as? Sport
        val date = arguments?.get("selectedDate") as? Date
        val location = arguments?.getSerializable("location") as? Location

        // Seeds the view model before the observers attach, so their first emissions carry these
        // argument values.
        bookingViewModel.apply {
            clubSelected.value = club
            // Keeps the opening date so that the first dateFilter emission, which holds this same
            // date, does not start a search.
            initialDate = date
            this.location.value = location
            dateFilter.value = date
            setCurrentQuery(currentQuery = club?.uuidSearch)
            sportFilter.value = sportSelected
        }

        // Builds the chips from the argument club; refreshClubInfo runs this again below when a
        // club exists.
        loadTimes()
        binding.viewModel = bookingViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Shows the no-times state when no court of the club has any availability.
        binding.noTime = timeDatesMap.isEmpty()
        binding.emailClick = View.OnClickListener {
            clickAction()
            // Opens a mail chooser only for a non-empty address; otherwise the tap only runs
            // clickAction.
            club?.email?.takeIf { it.isNotEmpty() }?.let { email ->
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", email, null
                    )
                )
                startActivity(
                    Intent.createChooser(
                        emailIntent,
                        getString(R.string.club_details_text_send_email)
                    )
                )
            }
        }
        binding.favouriteClick = View.OnClickListener {
            // The favourite change is sent with the stored push token, and only when userHash is
            // non-null.
            val token = SharedPreferences(requireContext()).gcmToken
            val userHash = this@FragmentNewReservationDates.userHash
            userHash?.let {
                clickAction()
                bookingViewModel.changeClubFavorite(token, it)
            }
        }
        binding.phoneClick = View.OnClickListener {
            clickAction()
            callPhone()
        }
        binding.webClick = View.OnClickListener {
            clickAction()
            goToWeb()
        }
        binding.backClick = View.OnClickListener {
            clickAction()
            (activity as? ActivityNewReservation)?.navController?.popBackStack()
        }
        (activity as? ActivityBase)?.apply {
            toolbar?.visibility = View.GONE
        }
        binding.courtList.apply {
            adapter = this@FragmentNewReservationDates.adapter
        }

        binding.courtListTime.apply {
            adapter = adapterTime
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        binding.rvWeather.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = adapterWeather
        }
        binding.courtListDates.apply {
            adapter = adapterDates
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        // Runs after the adapters are attached because it scrolls courtListDates to the selected
        // date.
        loadMounth()
        // Without a club there is no weather or map to load; the clubSelected observer calls
        // refreshClubInfo once a different club arrives.
        if (club != null)
            refreshClubInfo()
        // Observers are attached last, once every adapter exists, since their callbacks clear and
        // fill those adapters.
        subscribeUI()
        return binding.rootView
    }

    /**
     * Fills the date strip with 30 consecutive days starting now. Each day keeps the current time
     * of day.
     */
    private fun loadMounth() {
        val listFinal = arrayListOf<Date>()

        val c = Calendar.getInstance()
        (0..29).forEach { i ->
            listFinal.add(c.time)
            c.add(Calendar.DATE, 1);  // number of days to add
        }
        // A null dateFilter leaves no date highlighted and skips the scroll.
        adapterDates.selectedDate = bookingViewModel.dateFilter.value
        adapterDates.submitList(listFinal)
        bookingViewModel.dateFilter.value?.let {
            // The scroll index is the whole number of days between now and the filter date, plus
            // one. For a date 2 days and 5 hours ahead, toDays gives 2, so the strip scrolls to
            // position 3. Because the difference is absolute, a past date scrolls forward by the
            // same amount.
            val diff = Math.abs(Date().time - it.time)
            val diffIndex = TimeUnit.MILLISECONDS.toDays(diff)
            binding.courtListDates.smoothScrollToPosition((diffIndex + 1).toInt())

        }
    }


    /**
     * Reloads everything tied to the club: the weather, the map marker when both coordinates
     * exist, and the time chips.
     */
    private fun refreshClubInfo() {
        bookingViewModel.loadWeather()
        val lat = club?.location?.latitude?.toDouble()
        val lon = club?.location?.longitude?.toDouble()
        if (lat != null && lon != null)
            setupMap(club?.name.orEmpty(), lat, lon)
        loadTimes()
    }

    private fun subscribeUI() {
        bookingViewModel.apply {
            // Only a club different from the held one triggers a refresh, so the emission of the
            // club set in onCreateView does not rebuild the lists a second time.
            clubSelected.observe(viewLifecycleOwner) {
                if (club != it) {
                    club = it
                    refreshClubInfo()
                }
                binding.executePendingBindings()
            }
            weather.observe(viewLifecycleOwner, {
                // An empty forecast leaves the weather row as it was.
                if (it.isNotEmpty()) {
                    TransitionManager.beginDelayedTransition(binding.rootView)
                    binding.lyWeather.visible()
                    // Replaces the current items so a recreated view shows each forecast once.
                    adapterWeather.clear()
                    adapterWeather.addAll(it)
                }
            })
            dateFilter.observe(viewLifecycleOwner, {
                // Any emission clears initialDate afterwards, so every later change starts a
                // search, even a change back to the opening date.
                if (it != initialDate) {
                    print("Se cambia el dateFilter $it")
                    lauchSearch()
                }
                initialDate = null
            })
            isSearching.observe(viewLifecycleOwner, { isSearching ->
                showProgressDialog(isSearching, getString(R.string.generic_please_wait))
                // While searching, the time, court and weather lists are emptied and the no-times
                // state is shown. They refill only through refreshClubInfo, when a different club
                // arrives.
                if (isSearching) {
                    binding.noTime = true
                    binding.executePendingBindings()
                    adapterTime.clear()
                    adapter.clear()
                    adapterWeather.clear()

                }
            })
        }
    }

    /**
     * Rebuilds the chips from the held club and auto-selects one, and that selection in turn fills
     * the court list.
     */
    private fun loadTimes() {
        timeDatesMap.clear()
        // Clears the court list too, since its carousels belong to the previous time.
        adapter.clear()
        club?.courts?.forEach { court ->
            court.availability.forEach { availabilityCourt ->
                timeDatesMap[availabilityCourt.start_date] =
                    availabilityCourt.start_date.toDate(null, "yyyy-MM-dd HH:mm")
            }
        }
        adapterTime.clear()
        // The chips are sorted by time. Each chip's click handler uses this list to find its own
        // scroll position.
        val list = timeDatesMap.values.sorted()
        adapterTime.apply {
            add(Section().apply {
                addAll(list.map { date ->
                    AvailabilityTimeItem(
                        date = date,
                        selected = false,
                        click = { availabilityTimeItem ->
                            clickAction()
                            if (!availabilityTimeItem.selected) {
                                // A chip that is already selected ignores taps. Otherwise it is
                                // marked, the previous chip is unmarked, and the whole chip list
                                // is redrawn to show both changes.
                                availabilityTimeItem.selected = true
                                if (::lastTimeSelected.isInitialized)
                                    lastTimeSelected.selected = false
                                lastTimeSelected = availabilityTimeItem
                                adapterTime.apply {
                                    notifyDataSetChanged()
                                }
                                val index = list.indexOf(date)
                                if (index >= 0)
                                    // The scroll is launched on the main dispatcher through
                                    // lifecycleScope rather than run inline.
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        binding.courtListTime.smoothScrollToPosition(index)
                                    }
                                loadAvailabilityMatch(availabilityTimeItem)
                            }
                        })
                })
            })
        }

        // A single chip is always picked. Otherwise the chip matching timeSelected is picked, or
        // else the first chip. With no chips nothing is picked and the court list stays empty.
        if (adapterTime.itemCount == 1) {
            (adapterTime.getItem(0) as AvailabilityTimeItem).apply {
                click(this)
            }
        } else if (timeSelected.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            // With "18:30" the hour is 18 and the minute is 30. Among chips at 18:00, 18:30 and
            // 19:00, only 18:30 is clicked. If several chips match, each is clicked in turn and
            // the last stays selected; if none match, none is selected.
            val selectedHour = timeSelected.split(":")[0].toInt()
            val selectedMinute = timeSelected.split(":")[1].toInt()
            for (i in 0 until adapterTime.itemCount) {
                val time = (adapterTime.getItem(i) as AvailabilityTimeItem)
                calendar.time = time.date
                if (calendar.get(Calendar.HOUR_OF_DAY) == selectedHour && calendar.get(
                        Calendar.MINUTE
                    ) == selectedMinute
                )
                    (adapterTime.getItem(i) as AvailabilityTimeItem).apply {
                        click(this)
                    }
            }
        } else if (adapterTime.itemCount > 1) {
            (adapterTime.getItem(0) as AvailabilityTimeItem).apply {
                click(this)
            }
        }
        // Set after the selection step so the no-times state matches the rebuilt map.
        binding.noTime = timeDatesMap.isEmpty()
        binding.executePendingBindings()
    }

    /**
     * Dials the club's telephone through a Dexter CALL_PHONE check. Nothing happens when there is
     * no number or the permission is denied.
     */
    private fun callPhone() {
        val phone = bookingViewModel.clubSelected.value?.telephone
        if (!phone.isNullOrEmpty()) {
            Dexter.withContext(requireContext())
                .withPermission(android.Manifest.permission.CALL_PHONE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.fromParts("tel", phone, null)
                            )
                        )
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken,
                    ) {
                        // Continues straight to the system prompt without showing a rationale.
                        token.continuePermissionRequest()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {}
                }).check()
        }
    }

    /**
     * Opens the club's web site with whatever app handles the parsed URL; a missing or empty
     * address does nothing.
     */
    private fun goToWeb() {
        val url = bookingViewModel.clubSelected.value?.webSite
        if (!url.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    /**
     * Builds the court list for one start time from the view model's club, not from the club
     * field.
     */
    private fun loadAvailabilityMatch(time: AvailabilityTimeItem) {
        adapter.clear()
        bookingViewModel.clubSelected.value?.let { clubResponse ->
            clubResponse.courts?.forEach { courtResponse ->
                val headerCategory =
                    CourtCollapseItem(
                        courtResponse.name.orEmpty(),
                        "${courtResponse.getCover(requireContext())} / ${courtResponse.getCourt(requireContext())}"
                    )
                // A slot matches when its start_date parses to exactly the chosen chip's date.
                // Courts with no matching slot get no group.
                val availabilityCourts = courtResponse.availability.filter { availabilityCourt ->
                    availabilityCourt.start_date.toDate(null, "yyyy-MM-dd HH:mm") ==
                            time.date
                }
                if (availabilityCourts.isNotEmpty()) {
                    // Groups start collapsed; the step after the loop opens only the first one.
                    val group = ExpandableGroup(headerCategory, false)
                    val carouselAdapter = GroupAdapter<GroupieViewHolder>()
                    // Each matching slot becomes a carousel item. Tapping it opens the reservation
                    // details with the club, this court and the tapped slot.
                    availabilityCourts.forEach { availabilityCourt ->

                        bookingViewModel.clubSelected.value?.let { club ->
                            carouselAdapter.add(
                                CourtCarouselItem(
                                    court = availabilityCourt,
                                    amount = courtResponse.amount,
                                    click = { time ->
                                        clickAction()
                                        findNavController().navigate(
                                            FragmentNewReservationDatesDirections.actionFragmentNewReservationDatesToFragmentNewReservationDetails(
                                                club = club,
                                                court = courtResponse,
                                                available = time
                                            )
                                        )
                                    }
                                )
                            )
                        }
                    }
                    group.add(CourtCarousel(carouselAdapter))

                    adapter.add(group)
                }
            }
        }
        // The cast holds because the first flattened item is the header of the first group.
        // Toggling that collapsed group expands it and shows its carousel.
        if (adapter.itemCount > 0)
            (adapter.getItem(0) as CourtCollapseItem).apply {
                expandable.onToggleExpanded()
            }


    }

    /**
     * Places one titled marker for the club once the child map fragment's map is ready; without
     * that fragment nothing is drawn.
     */
    private fun setupMap(name: String, latitude: Double, longitude: Double) {

        kotlin.run {
            (childFragmentManager.findFragmentById(R.id.fragmentMap) as? SupportMapFragment)?.getMapAsync { googleMap ->

                val builder = LatLngBounds.Builder()
                val place = LatLng(latitude, longitude)
                // Cogemos el icono del marcador en forma de bitmap
                val d = ResourcesCompat.getDrawable(resources, R.drawable.ic_location_red_24dp, null)
                        as BitmapDrawable
                val bitmap = d.bitmap

// Lo escalamos según nuestras necesidades
                val smallMarker = Bitmap.createScaledBitmap(bitmap, 75, 75, false)

                val marker = MarkerOptions().position(place)
                    .title(name)
                marker.icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
                googleMap.addMarker(marker)
                builder.include(place)
                // Centres the camera on the club at zoom level 9, without animation.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 9f))

            }
        }
    }

    /**
     * Highlights the date, redraws the strip, and posts the date to dateFilter, whose observer
     * then runs lauchSearch. postValue delivers the value later on the main thread, not inline.
     */
    fun selectDate(date: Date) {
        adapterDates.selectedDate = date
        adapterDates.notifyDataSetChanged()
        bookingViewModel.dateFilter.postValue(date)
    }


    private fun lauchSearch() {
        // A null loading flag counts as still loading, so no search runs until the view model
        // reports false.
        val isLoadingInicialData = bookingViewModel.isLoadingInitialData.value ?: true
        if(!isLoadingInicialData) {
            // A search needs the user's hash; without one, a date change does nothing.
            user?.hash?.let {
                try {
                    jobSearch?.cancel()
                } catch (e: Exception) {

                }
                // Debounce: taps at 0 ms and 400 ms cancel the first job, so a single query runs
                // at about 1100 ms.
                jobSearch = Job()
                CoroutineScope(Dispatchers.Main + jobSearch!!).launch {
                    delay(700)
                    bookingViewModel.generateQuery(user!!.hash)
                }
            }
        }
    }
}
