/*
 * Renders a list of dates as day cells, each showing a zero-padded day number, a three-letter
 * weekday and month, and a selected flag. The adapter passes each date plus the shared
 * selectedDate to the view holder, which fills the data-binding layout and wires a click listener.
 * A click reaches the hosting fragment through the view's Hilt context wrapper. It first calls
 * clickAction on any FragmentBase, then selectDate on a FragmentNewReservationDates.
 */
package com.zalletor.zalletor.v2.ui.booking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.databinding.AvailabilityDaysItemBinding
import com.zalletor.zalletor.utils.formatTo
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationDates
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Hilt singleton scope gives every injection site the same instance, so the item list and
 * selectedDate are shared by all screens that inject it.
 */
@Singleton
class DatesAdapter @Inject constructor() : ListAdapter<Date, RecyclerView.ViewHolder>(
    DatesDiffCallback()
) {
    /**
     * Read only while binding: when null, each row compares against the current moment instead;
     * assigning it does not redraw rows already bound.
     */
    var selectedDate: Date? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DatesViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as DatesViewHolder).bind(item, selectedDate)
    }

    class DatesViewHolder(private val binding: AvailabilityDaysItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            AvailabilityDaysItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        fun bind(date: Date, selectedDate: Date?) {
            binding.apply {
                val calendar = Calendar.getInstance()

                calendar.time = date

                val dayNumber = calendar.get(Calendar.DAY_OF_MONTH)

                // Pads single digits, so day 7 becomes "07" while 15 stays "15".
                dayNumber.toString().run {
                    setDayNumber(if (dayNumber < 10) "0$this" else this)
                }

                // The pattern uses the default locale and keeps only the first three characters,
                // so a Monday in English reads MON.
                val dayName =
                    SimpleDateFormat("EEEE").format(date).substring(0, 3)
                setDayText(dayName.uppercase(Locale.getDefault()))


                val monthName =
                    SimpleDateFormat("MMMM").format(date).substring(0, 3)
                setMonthText(monthName.replaceFirstChar { it.titlecase(Locale.getDefault()) })

                // With no selection, the current date is used, so today's row is highlighted by
                // default.
                val selectedDateW = selectedDate ?: Date()

                setIsSelected(date.formatTo() == selectedDateW.formatTo())

                // calendar is created per bind and captured here, so calendar.time reports the
                // date this row was last bound with.
                setSelectDate(View.OnClickListener { view ->
                    // The host fragment is reached through the Hilt fragment context wrapper
                    (view.context as? ViewComponentManager.FragmentContextWrapper)?.fragment?.let {
                        if (it is FragmentBase) {
                            it.clickAction()
                        }
                    }

                    (view.context as? ViewComponentManager.FragmentContextWrapper)?.fragment?.let {
                        if (it is FragmentNewReservationDates) {
                            it.selectDate(calendar.time)
                        }
                    }
                })

                executePendingBindings()
            }
        }
    }

    /**
     * Date equality compares the exact instant, so two dates differing by even a millisecond count
     * as separate items.
     */
    private class DatesDiffCallback : DiffUtil.ItemCallback<Date>() {

        override fun areItemsTheSame(oldItem: Date, newItem: Date): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Date, newItem: Date): Boolean {
            return oldItem == newItem
        }
    }
}
