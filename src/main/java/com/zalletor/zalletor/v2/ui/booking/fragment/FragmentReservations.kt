/*
 * Shows the user's bookings in two lists: upcoming ones, which can be cancelled, and past ones,
 * which cannot, both fed by BookingViewModel LiveData. onCreateView inflates the binding and wires
 * the click handlers, the pull-to-refresh and the two RecyclerViews, then calls subscribeUI, which
 * registers the observers. Loading runs in onResume and on refresh, and only when userHash is
 * non-null. loadBookDetail and cancelReservation push requests into the view model, and their
 * results come back through the observers, which navigate or show feedback.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.FragmentReservationsBinding
import com.zalletor.zalletor.model.History
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.booking.adapters.BookListAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentReservations : Hilt_FragmentReservations() {

    private lateinit var binding: FragmentReservationsBinding
    private val bookingViewModel: BookingViewModel by viewModels()
    /**
     * Only the upcoming-list adapter gets cancelable = true, so cancelling is offered for future
     * bookings alone.
     */
    private val adapterNew = BookListAdapter(cancelable = true)
    private val adapterOld = BookListAdapter(cancelable = false)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        enableFonts = false
        binding = FragmentReservationsBinding.inflate(inflater, container, false)
        val parentLayoutManagerOld = LinearLayoutManager(requireContext())
        val parentLayoutManagerNew = LinearLayoutManager(requireContext())
        // LiveData hands its current value to a new observer, so clearing it here stops a
        // selection left from an earlier visit from reopening the details screen as soon as
        // subscribeUI attaches.
        bookingViewModel.bookSelected.value = null

        binding.apply {
            viewModel = bookingViewModel
            lifecycleOwner = viewLifecycleOwner
            onNextBookClick =  View.OnClickListener {
                bookingViewModel.isNextBooking.postValue(true)
            }
            onOldBookClick =  View.OnClickListener {
                bookingViewModel.isNextBooking.postValue(false)
            }

            onBookCourtClick =  View.OnClickListener {
                clickAction()
                findNavController().navigate(FragmentReservationsDirections.actionFragmentReservationsToActivityNewReservation())
            }

            reservationsOldList.apply {
                hasFixedSize()
                layoutManager = parentLayoutManagerOld
                adapter = adapterOld
            }

            reservationsNewList.apply {
                hasFixedSize()
                layoutManager = parentLayoutManagerNew
                adapter = adapterNew
            }
            lyRefresh.setOnRefreshListener {
                // The swipe spinner stops at once, because loading progress is shown by the dialog
                // driven by isExecutingQuery.
                lyRefresh.isRefreshing = false
                if (userHash != null) {
                    bookingViewModel.loadBooked(userHash!!)
                }
            }
            // Applies the variables set above right away rather than on the next frame.
            executePendingBindings()
        }
        subscribeUI()
        return binding.root
    }

    private fun subscribeUI() {
        // Past bookings are sorted newest first (o2 before o1), so bookings starting at 12 and 10
        // are listed as 12, then 10.
        bookingViewModel.oldBooked.observe(viewLifecycleOwner, { data ->
            adapterOld.submitList(data.sortedWith { o1, o2 -> compareValues(o2.from, o1.from) })
        })

        // Upcoming bookings are sorted soonest first, which is the reverse of the past list's
        // order.
        bookingViewModel.newBooked.observe(viewLifecycleOwner, { data ->
            adapterNew.submitList(data.sortedWith { o1, o2 -> compareValues(o1.from, o2.from) })
        })
        // Null values, such as the reset done in onCreateView, are ignored; a non-null response
        // opens the details screen together with the view model's uuidBooking.
        bookingViewModel.bookSelected.observe(viewLifecycleOwner, { data ->
            data?.let { response ->
                findNavController().navigate(FragmentReservationsDirections.actionFragmentReservationsToFragmentNewReservationDetails(response, bookingViewModel.uuidBooking))
            }
        })

        bookingViewModel.cancelError.observe(viewLifecycleOwner, { error ->
            if (error){
                showToastError()
            }
        })
        bookingViewModel.isExecutingQuery.observe(viewLifecycleOwner, { query ->
            if (query) {
                showProgressDialog(true, resources.getString(R.string.generic_please_wait))
            } else {
                showProgressDialog(false, null)
            }
        })
    }

    /**
     * Reloads on every resume, so the lists are fresh again after returning from booking a court.
     */
    override fun onResume() {
        super.onResume()
        if (userHash != null) {
            bookingViewModel.loadBooked(userHash!!)
        }
    }

    fun loadBookDetail(history: History) {
        bookingViewModel.selectBooked(history.uuid, requireContext())
    }

    /**
     * Does nothing if there is no userHash or the host is not an ActivityBase; the cancel request
     * is sent only from the dialog's confirm callback, and failures come back through cancelError.
     */
    fun cancelReservation(uuid: String){
        if (userHash != null) {
            (activity as? ActivityBase)?.let {
                it.showConfirmDialog(getString(R.string.generic_message_reservation_cancel),
                    getString(R.string.generic_message_reservation_cancel_question),
                    {
                        bookingViewModel.cancelReservation(userHash!!, uuid)
                    })
            }
        }
    }

}
