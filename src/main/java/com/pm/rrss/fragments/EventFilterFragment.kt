/*
 * Builds an event filter screen whose choices live in EventsFilterViewModel. The date buttons open
 * pickers that post day-month-year strings to fromDate and toDate, the state button opens the
 * state bottom sheet, and an observer turns the state index into its label. getQueryFilter
 * converts the view model values into a QueryEventsParam. The state sheet reports to its context,
 * so state here changes only through changeState, which onCreateView calls with 0 after
 * subscribing.
 */
package com.pm.rrss.fragments

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.pm.rrss.R
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.databinding.FragmentEventFilterBinding
import com.pm.rrss.dialog.EventStateBottomDialogFragment
import com.pm.rrss.util.digits
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.toDate
import com.pm.rrss.viewmodels.EventsFilterViewModel
import java.util.ArrayList
import java.util.Calendar

class EventFilterFragment : Fragment() {
    // Read from the arguments, so a fragment that the system restores keeps them
    val typeEvent: Int get() = requireArguments().getInt("typeEvent")
    /**
     * Null when newInstance got no group, because the key is then never written.
     */
    val idGroup: Int? get() = requireArguments().get("idGroup") as Int?
    private lateinit var binding: FragmentEventFilterBinding
    internal val viewModel: EventsFilterViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventFilterBinding.inflate(inflater, container, false)
        // Type 0 shows only the user's own events
        viewModel.onlyMine.postValue(typeEvent == 0)

        binding.apply {
            viewModel = this@EventFilterFragment.viewModel
            lifecycleOwner = this@EventFilterFragment.viewLifecycleOwner
            isOnlyMine = (typeEvent == 0)
            stateClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // No initial state is passed, so the sheet preselects index 0 whatever state
                    // is shown here.
                    EventStateBottomDialogFragment.newInstance().show(parentFragmentManager, "BOTTOM_DIALOG_STATE")
                }
            }
            dateFromClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val myCalendar = Calendar.getInstance()
                    // DatePicker months are zero based, so monthOfYear 2 is written as month 3.
                    // The order of day, month and year matches the dd-MM-yyyy pattern parsed in
                    // getQueryFilter.
                    val datePicker =
                        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                            val dateString = "${dayOfMonth.digits(2)}-${
                                (monthOfYear + 1).digits(
                                    2
                                )
                            }-$year"
                            this@EventFilterFragment.viewModel.fromDate.postValue(dateString)
                        }
                    // Opens on the current date each time, not on a previously chosen fromDate.
                    val dialog = DatePickerDialog(
                        requireContext(), datePicker, myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH],
                        myCalendar[Calendar.DAY_OF_MONTH]
                    )
                    dialog.setMessage(getString(R.string.select_date))
                    // Cancel clears the bound instead of only closing, so the query drops the
                    // lower date limit.
                    dialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel)
                    ) { _, which ->
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            this@EventFilterFragment.viewModel.fromDate.postValue(null)
                        }
                    }
                    dialog.show()
                }
            }
            dateToClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val myCalendar = Calendar.getInstance()

                    val datePicker =
                        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                            val dateString = "${dayOfMonth.digits(2)}-${
                                (monthOfYear + 1).digits(
                                    2
                                )
                            }-$year"
                            this@EventFilterFragment.viewModel.toDate.postValue(dateString)
                        }
                    val dialog = DatePickerDialog(
                        requireContext(), datePicker, myCalendar[Calendar.YEAR],
                        myCalendar[Calendar.MONTH],
                        myCalendar[Calendar.DAY_OF_MONTH]
                    )
                    dialog.setMessage(getString(R.string.select_date))
                    // Cancel clears toDate the same way, removing the upper date limit from the
                    // query.
                    dialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel)
                    ) { _, which ->
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            this@EventFilterFragment.viewModel.toDate.postValue(null)
                        }
                    }
                    dialog.show()
                }
            }
        }

        subscribeUI()

        // Called after subscribeUI so the label is set from index 0; this also resets any earlier
        // state each time the view is created.
        changeState(0)

        binding.executePendingBindings()
        return binding.root
    }

    /**
     * Reads the LiveData values as they stand, so a postValue that has not yet been delivered is
     * not included.
     */
    fun getQueryFilter(): QueryEventsParam {
        var typeArray: ArrayList<Int> = arrayListOf()
        // Type 0 adds no type filter; any other type gives a one-item list, e.g. 3 gives [3].
        if (typeEvent != 0) {
            typeArray = arrayListOf(typeEvent)
        }
        var statesArray: ArrayList<Int> = arrayListOf()
        viewModel.state.value?.let {
            // State index 0 likewise adds no state filter.
            if (it != 0) {
                statesArray = arrayListOf(it)
            }
        }
        // Only-mine is sent as 1 or left null, never as 0.
        val mine = if (viewModel.onlyMine.value == true) 1 else null

        val startFromDate = viewModel.fromDate.value?.let {
            val myCal = Calendar.getInstance()
            val startDate = it.toDate(null, "dd-MM-yyyy")
            myCal.setTime(startDate)
            // Clears the time, so the bound is midnight of the chosen day in the device time zone
            // before formatting.
            myCal[Calendar.HOUR_OF_DAY] = 0
            myCal[Calendar.MINUTE] = 0
            myCal[Calendar.SECOND] = 0
            myCal[Calendar.MILLISECOND] = 0

            myCal.getTime().formatTo()
        }

        val startToDate = viewModel.toDate.value?.let {
            val myCal = Calendar.getInstance()
            val startDate = it.toDate(null, "dd-MM-yyyy")
            myCal.setTime(startDate)
            // The upper bound is also cut to midnight, the start of the chosen day.
            myCal[Calendar.HOUR_OF_DAY] = 0
            myCal[Calendar.MINUTE] = 0
            myCal[Calendar.SECOND] = 0
            myCal[Calendar.MILLISECOND] = 0

            myCal.getTime().formatTo()
        }
        // Arguments are positional; only types, states, group, the two dates and the only-mine
        // flag are set here.
        return QueryEventsParam(typeArray, statesArray, idGroup ,null, null, startFromDate, startToDate, null, null,
            null, mine, null, null, null, null)
    }

    fun changeState(index: Int) {
        viewModel.state.postValue(index)
    }

    fun subscribeUI() {
        viewModel.state.observe(viewLifecycleOwner, object : Observer<Int>{
            override fun onChanged(t: Int?) {
                val stateOptions = resources.getStringArray(R.array.event_states_options)
                // t is used as an index into event_states_options, so it must be non-null and
                // below the array's size or this throws.
                binding.stateText = stateOptions[t!!]
            }
        })
    }

    companion object {
        @JvmStatic fun newInstance(typeEvent: Int, idGroup: Int?) =
            EventFilterFragment().apply {
                arguments = Bundle().apply {
                    putInt("typeEvent", typeEvent)
                    // Skipped when null, so the idGroup getter returns null rather than 0.
                    idGroup?.let { putInt("idGroup", it) }
                }
            }
    }
}
