/*
 * Shows reservation History entries as data-bound RecyclerView rows. Each holder gets the
 * adapter's cancelable flag, and bind() fills the row's history, isCancelable and a styled time
 * span, then attaches cancel and select listeners. At click time, both listeners find the hosting
 * FragmentReservations through the Hilt fragment context wrapper. They call its clickAction first,
 * then cancelReservation or loadBookDetail.
 */
package com.zalletor.zalletor.v2.ui.booking.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.ItemListReservationBinding
import com.zalletor.zalletor.model.History
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservations
import com.pm.rrss.util.formatTo
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as ContextWrapper
import javax.inject.Singleton

@Singleton
class BookListAdapter(private val cancelable: Boolean) : ListAdapter<History, RecyclerView.ViewHolder>(
    BookListDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = ItemListReservationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistorioViewHolder(binding, cancelable)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates HistorioViewHolder.
        val item = getItem(position)
        (holder as HistorioViewHolder).bind(item)
    }

    class HistorioViewHolder(
        private val binding: ItemListReservationBinding,
        private val cancelable: Boolean) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: History) {
            binding.apply {
                history = item
                isCancelable = cancelable
                // Inside this block, this is the view's Context, which supplies getString and the
                // gray color for the span.
                txtDate.context.apply {
                    // If the view's context is not a fragment wrapper around FragmentReservations,
                    // the click does nothing; otherwise clickAction runs before cancelReservation
                    // receives this row's uuid.
                    cancelBookListener = View.OnClickListener {
                        ((it.context as? ContextWrapper)?.fragment as? FragmentReservations)?.apply {
                            ((it.context as? ContextWrapper)?.fragment as? FragmentReservations)?.clickAction()
                            cancelReservation(item.uuid)
                        }
                    }
                    // Each setForegroundColor tints only the text appended just before it, so only
                    // the generic_text_from and generic_text_to words are gray; the span reads
                    // generic_text_the, the dd/MM/yyyy date, from, the HH:mm start, to, the HH:mm
                    // end, then court_name.
                    time = SpanUtils.with(binding.txtDate)
                        .append(getString(R.string.generic_text_the))
                        .append(" ${item.from.formatTo(null, "dd/MM/yyyy")} ")
                        .append(getString(R.string.generic_text_from))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.gray))
                        .append(" ${item.from.formatTo(null, "HH:mm")} h ")
                        .append(getString(R.string.generic_text_to))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.gray))
                        .append(" ${item.to.formatTo(null, "HH:mm")} h. ")
                        .append(item.court_name)
                        .create()
                    // This uses the same lookup as the cancel listener but loads the detail of
                    // this History item.
                    selectListener = View.OnClickListener { view ->
                        ((view.context as? ContextWrapper)?.fragment as? FragmentReservations)?.apply {
                            ((view.context as? ContextWrapper)?.fragment as? FragmentReservations)?.clickAction()
                            ((view.context as? ContextWrapper)?.fragment as? FragmentReservations)?.loadBookDetail(item)
                        }
                    }


                }
                // Applies the bindings now, so a recycled row never shows the previous item's
                // values when it is laid out.
                executePendingBindings()
            }
        }
    }

    private class BookListDiffCallback : DiffUtil.ItemCallback<History>() {

        override fun areItemsTheSame(oldItem: History, newItem: History): Boolean {
            // Rows are the same entry when their uuid matches; content changes are then judged by
            // History's equals.
            return oldItem?.uuid == newItem?.uuid
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: History, newItem: History): Boolean {
            return oldItem == newItem
        }
    }
}
