/*
 * Bottom-sheet dialog that picks a time of day from two lists: hours 00 to 23, and minutes 00 or
 * 30. The optional "initialTime" argument, or the current time when it is absent, decides which
 * entry each of the two TimePickerAdapter instances marks as selected and where each list first
 * scrolls. On accept, the two selected values are joined as "HH:mm" and written to the previous
 * back stack entry's SavedStateHandle under "TIMER_SELECTER_DIALOG", where the calling screen can
 * read them. Cancel only pops the back stack.
 */
package com.zalletor.zalletor.v2.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalletor.zalletor.databinding.FragmentTimerSelecterBinding
import com.zalletor.zalletor.v2.ui.booking.adapters.TimePickerAdapter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TimerSelecterFragment : BottomSheetDialogFragment() {
    lateinit var binding: FragmentTimerSelecterBinding

    private val adapterHour = TimePickerAdapter()
    private val adapterMinute = TimePickerAdapter()
    /**
     * Defaults to the moment the fragment is created, and is replaced only when the arguments hold
     * a Date under "initialTime".
     */
    var initialTime: Date = Date()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimerSelecterBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        arguments?.apply {
            val fecha = get("initialTime")

            // A value of any other type, or a missing or null value, keeps the default.
            if (fecha is Date)
                initialTime = fecha
        }

        val calendar = Calendar.getInstance()
        calendar.time = initialTime

        var txt: String
        // Preselect the initial hour and minute, zero-padded to two digits
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Pads the hour to two digits so it matches the entries built in loadHours, for example 9
        // becomes "09".
        if (hour < 10) {
            txt = "0$hour"
        } else {
            txt = hour.toString()
        }
        adapterHour.selectedTime = txt
        adapterHour.isHour = true

        val minute = calendar.get(Calendar.MINUTE)
        // Minutes snap down to the half hour, for example 14:47 selects "30" and 14:12 selects
        // "00".
        if (minute < 30)
            txt = "00"
        else
            txt = "30"
        adapterMinute.selectedTime = txt
        adapterMinute.isHour = false

        // Reads the adapters when the button is clicked, so the result is whatever the user last
        // selected, not the preselected values.
        binding.acceptButtonListener = View.OnClickListener {
            val hour = adapterHour.selectedTime
            val minute = adapterMinute.selectedTime

            dismiss()
            // The result goes to the entry below this dialog. If there is no such entry, nothing
            // is written.
            findNavController().previousBackStackEntry
                ?.savedStateHandle
                ?.set("TIMER_SELECTER_DIALOG", "$hour:$minute")
        }
        binding.cancelButtonListener = View.OnClickListener {
            findNavController().popBackStack()
        }

        val recyclerHour = binding.listHour
        recyclerHour.adapter = adapterHour
        recyclerHour.layoutManager = LinearLayoutManager(requireContext())
        loadHours()

        val recyclerMinute = binding.listMinutes
        recyclerMinute.adapter = adapterMinute
        recyclerMinute.layoutManager = LinearLayoutManager(requireContext())
        loadMinutes()

        binding.executePendingBindings()

        // Back presses and outside touches do not dismiss the sheet, so it closes only through the
        // two buttons.
        this.isCancelable = false

        return binding.root
    }

    private fun loadHours() {
        var list = ArrayList<String>()
        for (i in 0..23) {
            var txt = ""
            if (i<10) {
                txt = "0$i"
            } else {
                txt = i.toString()
            }
            list.add(txt)
        }
        adapterHour.submitList(list)

        // Scroll to the hour of the initial time
        val calendar = Calendar.getInstance()
        calendar.time = initialTime
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

        // Each hour equals its list position, so the hour itself is the scroll target.
        binding.listHour.smoothScrollToPosition(currentHour)
    }

    private fun loadMinutes() {
        var list = ArrayList<String>()
        list.add("00")
        list.add("30")
        adapterMinute.submitList(list)
        adapterMinute.notifyDataSetChanged()

        // Scroll according to the minute of the initial time
        val calendar = Calendar.getInstance()
        calendar.time = initialTime
        val minute = calendar.get(Calendar.MINUTE)
        // Positions 0 and 1 hold "00" and "30", matching the snapping used for the preselection.
        if (minute in 0..14) {
            binding.listMinutes.smoothScrollToPosition(0)
        } else if (minute in 15..29) {
            binding.listMinutes.smoothScrollToPosition(0)
        } else if (minute in 30..45) {
            binding.listMinutes.smoothScrollToPosition(1)
        } else if (minute in 45..90) {
            binding.listMinutes.smoothScrollToPosition(1)
        }
    }
}
