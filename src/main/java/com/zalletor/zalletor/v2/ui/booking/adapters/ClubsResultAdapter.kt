/*
 * Shows club search results. Each row lists, as green tags in time order, the distinct start times
 * available across all of the club's courts. Tapping the row, or a time tag, reads the current
 * date, location, my-clubs flag and sport from the hosting FragmentNewReservationClubs. It then
 * navigates through ActivityNewReservation's navController to FragmentNewReservationDates; a tag
 * also passes its HH:mm text. A message appears when uuidSearch is empty or no times were found.
 */
package com.zalletor.zalletor.v2.ui.booking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.ItemListClubSimpleBinding
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.utils.formatTo
import com.zalletor.zalletor.utils.toDate
import com.zalletor.zalletor.v2.ui.diffutil.ClubFilterItemDiffUtil
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationClubs
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationClubsDirections
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityNewReservation
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as ContextWrapper
import java.util.Date
import java.util.TimeZone

class ClubsResultAdapter :
    ListAdapter<ClubFilterData, ClubsResultAdapter.ViewHolder>(ClubFilterItemDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast below holds only while item_list_club_simple stays a data-binding layout whose
        // generated class is ItemListClubSimpleBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_list_club_simple,
            parent,
            false
        )
        return ViewHolder(binding as ItemListClubSimpleBinding)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(val binding: ItemListClubSimpleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ClubFilterData) {
            // Built anew on each bind, this list collects each distinct start time once.
            val times = mutableListOf<Date>()
            binding.apply {
                club = item
                // Clears tags added for a previous club, since holders are recycled.
                pnlTimes.removeAllViews()
                // The row click acts only when uuidSearch is present and not empty.
                clickListener = View.OnClickListener { view ->
                    item.uuidSearch?.let {
                        if (it.isNotEmpty()) {
                            // These values are read at click time, so the fragment's latest
                            // filters are used; nacional falls back to false when the fragment is
                            // not found.
                            val date =
                                ((view.context as? ContextWrapper)?.fragment as? FragmentNewReservationClubs)?.selectedDate
                            val location =
                                ((view.context as? ContextWrapper)?.fragment as? FragmentNewReservationClubs)?.location
                            val nacional =
                                ((view.context as? ContextWrapper)?.fragment as? FragmentNewReservationClubs)?.isMyClubs
                                    ?: false
                            val sport =
                                ((view.context as? ContextWrapper)?.fragment as? FragmentNewReservationClubs)?.selectedSport

                            ((view.context as? ContextWrapper)?.fragment?.activity as? ActivityNewReservation)?.apply {
                                // No time is chosen from the row itself, so the second argument is
                                // null.
                                navController?.navigate(
                                    FragmentNewReservationClubsDirections.actionFragmentNewReservationClubsToFragmentNewReservationDates(
                                        item, null, date, location, sport, nacional
                                    )
                                )
                            }
                        }
                    }
                }


                // Duplicates are dropped by Date equality: one court at 10:00 and 11:00 plus
                // another at 10:00 yields two tags, not three.
                item.courts.forEach { court ->
                    court.availability.forEach { timesAvaliableQR ->
                        val date = timesAvaliableQR.start_date.toDate(dateFormat = "yyyy-MM-dd HH:mm")
                        if (!times.contains(date)) {
                            times.add(date)
                        }
                    }

                }

                // Date is Comparable, so the tags appear earliest first.
                times.sorted().forEach {
                    // The HH:mm text, formatted in UTC, is both the tag label and the time passed
                    // on navigation.
                    val date = it?.formatTo(
                        timeZone = TimeZone.getTimeZone("UTC"),
                        dateFormat = "HH:mm"
                    )
                    date.let {
                        pnlTimes.addView(AppCompatTextView(root.context).apply {
                            text = it
                            background = ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.background_tag_green
                            )
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // Margins are in pixels: 15 to the right and 5 below each tag.
                                setMargins(0, 0, 15, 5)
                            }
                            // Unlike the row click, a tag click does not check uuidSearch, and it
                            // runs clickAction before navigating.
                            setOnClickListener {
                                ((binding.root.context as? ContextWrapper)?.fragment?.activity as? ActivityNewReservation)?.apply {
                                    val dateSelect =
                                        ((binding.root.context as? ContextWrapper)?.fragment as? FragmentNewReservationClubs)?.selectedDate
                                    val location =
                                        ((binding.root.context as? ContextWrapper)?.fragment as? FragmentNewReservationClubs)?.location
                                    val nacional =
                                        ((binding.root.context as? ContextWrapper)?.fragment as? FragmentNewReservationClubs)?.isMyClubs
                                            ?: false
                                    val sport =
                                        ((binding.root.context as? ContextWrapper)?.fragment as? FragmentNewReservationClubs)?.selectedSport
                                    val timeSelect = date
                                    clickAction()
                                    navController?.navigate(
                                        FragmentNewReservationClubsDirections.actionFragmentNewReservationClubsToFragmentNewReservationDates(
                                            item, timeSelect, dateSelect, location, sport, nacional
                                        )
                                    )
                                }
                            }
                        })
                    }
                }
                // The checks run in order. A non-null but empty uuidSearch shows the no-booking
                // text whatever times were found. Otherwise, an empty times list shows the
                // no-times text. In every other case the text is cleared, so a recycled row drops
                // an old message.
                if (item.uuidSearch!= null && item.uuidSearch!!.isEmpty()){
                    binding.textNoTime = root.context.getString(R.string.bookings_search_no_booking)
                } else if (times.isEmpty()) {
                    binding.textNoTime = root.context.getString(R.string.bookings_search_no_times)
                } else {
                    binding.textNoTime = ""
                }
                // Applies bindings immediately, so the row is correct before it is measured.
                executePendingBindings()
            }
        }
    }
}
