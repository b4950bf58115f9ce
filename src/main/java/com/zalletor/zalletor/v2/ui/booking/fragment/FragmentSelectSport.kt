/*
 * Shows the list of sports in a vertical RecyclerView. The layout is inflated in onCreateView,
 * then onViewCreated attaches a linear layout manager and the injected adapter. suscribeUI then
 * passes each list that the view model's sports LiveData emits to the adapter, for as long as the
 * view lifecycle lasts.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.booking.adapters.SportsAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FragmentSelectSport @Inject constructor(): Hilt_FragmentSelectSport() {
    /**
     * Scoped to this fragment's own ViewModelStore through the viewModels() delegate.
     */
    private val bookingViewModel: BookingViewModel by viewModels()

    private lateinit var recyclerViewSports: RecyclerView

    @Inject
    lateinit var viewAdapter: SportsAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_select_sport, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        recyclerViewSports = requireView().findViewById<RecyclerView>(R.id.rvSports).apply {
            hasFixedSize()

            // use a linear layout manager
            layoutManager = viewManager

            adapter = viewAdapter
        }

        // Called after the adapter is attached, so the first emitted list is submitted to an
        // adapter the RecyclerView already uses.
        suscribeUI()
    }

    private fun suscribeUI() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is not
        // added twice when the view is recreated.
        bookingViewModel.getSports().observe(viewLifecycleOwner) {
            if (it != null)
                viewAdapter.submitList(it)
            else {
                viewAdapter.submitList(emptyList())
            }
        }
    }
}
