/*
 * Binds a list of CarouselItem values to cards inflated from carousel_item and reports taps
 * through OnCarouselItemInteraction. onBindViewHolder only assigns the holder's item property.
 * That property's setter pushes the values into the card's views, so all per-item display logic
 * lives in setData. Each holder keeps the listener it got at creation and, when clicked, reads
 * whichever item was bound last. A recycled holder therefore needs no new click handler. Each bind
 * rewrites the title, subtitle, status strip, card width, lock icon, poster and progress bar.
 */
package com.zalletor.zalletor.adapter.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.CarouselItem
import com.zalletor.zalletor.utils.ViewUtils

class CarouselItemAdapter(
    val items: List<CarouselItem>,
    val listener: OnCarouselItemInteraction
): RecyclerView.Adapter<CarouselItemAdapter.ViewHolder>() {

    /**
     * The listener is handed to each holder once, at creation, rather than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.carousel_item, parent, false)
        return ViewHolder(view, listener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CarouselItemAdapter.ViewHolder, position: Int) {
        holder.item = items[position]
    }

    class ViewHolder(val view: View, listener: OnCarouselItemInteraction): RecyclerView.ViewHolder(view) {
        /**
         * Assigning item redraws the card before the field is stored. A null value skips all
         * drawing and leaves the previous views in place.
         */
        var item: CarouselItem? = null
            set(value) {
                setData(value)
                field = value
            }

        /**
         * The click reads item at tap time, so onBindViewHolder must have set it first; item!!
         * throws while it is still null.
         */
        init {
            view.setOnClickListener {
                listener.onClickItem(item!!)
            }
        }

        private fun setData(value: CarouselItem?) {
            value?.let {
                // Dates appear only when both are non-empty, so start S and finish F give "S - F".
                // If either one is missing, the date text is an empty string.
                val dateString = if (!it.startDate.isNullOrEmpty() && !it.finishDate.isNullOrEmpty()) {
                    "${it.startDate} - ${it.finishDate}"
                } else {
                    ""
                }

                view.findViewById<TextView>(R.id.titleLabel).text = it.title

                // trimIndent drops the blank first and last lines and the shared indent, leaving
                // the subtitle, a line break, then the date text.
                view.findViewById<TextView>(R.id.subtitleLabel).text = """
                                ${it.subtitle}
                                $dateString
                            """.trimIndent()

                // With no dates the second line is empty, so single-line mode keeps only the
                // subtitle on one line.
                if (dateString.isEmpty()) {
                    view.findViewById<TextView>(R.id.subtitleLabel).isSingleLine = true
                } else {
                    view.findViewById<TextView>(R.id.subtitleLabel).isSingleLine = false
                }

                // A non-null status colours the strip by its code (0 to 3) and sets the card to
                // 162dp wide. A code outside those four keeps the strip's existing background. A
                // null status hides the strip and uses 156dp.
                it.status?.let { status ->
                    when (status) {
                        1 -> {
                            view.findViewById<View>(R.id.statusView).setBackgroundColor(ContextCompat.getColor(view.context, R.color.green))
                        }
                        0 -> {
                            view.findViewById<View>(R.id.statusView).setBackgroundColor(ContextCompat.getColor(view.context, R.color.red))
                        }
                        2 -> {
                            view.findViewById<View>(R.id.statusView).setBackgroundColor(ContextCompat.getColor(view.context, R.color.blue))
                        }
                        3 -> {
                            view.findViewById<View>(R.id.statusView).setBackgroundColor(ContextCompat.getColor(view.context, R.color.yellow))
                        }
                    }

                    view.findViewById<View>(R.id.statusView).visibility = View.VISIBLE

                    itemView.layoutParams.width = ViewUtils.convertDpToPixel(162f).toInt()
                } ?: run {
                    view.findViewById<View>(R.id.statusView).visibility = View.GONE
                    itemView.layoutParams.width = ViewUtils.convertDpToPixel(156f).toInt()
                }

                // The lock shows only for status 1 together with inscriptionStatus 0. A null in
                // either field counts as unlocked.
                val isLocked = it.status == 1 && it.inscriptionStatus == 0

                view.findViewById<ImageView>(R.id.lockImageView).visibility = if (isLocked) View.VISIBLE else View.GONE

                // Without a URL, clearing cancels any pending load and empties the view, so a
                // recycled card does not keep another item's poster.
                it.imageUrl?.let { imageUrl ->
                    Glide.with(view)
                        .load(imageUrl)
                        .into(view.findViewById<ImageView>(R.id.posterImageView))
                } ?: Glide.with(view).clear(view.findViewById<ImageView>(R.id.posterImageView))

                val totalProgress = it.totalProgress
                val currentProgress = it.currentProgress

                // The bar shows only when both counts are present. Equal counts, such as 5 of 5,
                // use the red drawable, and unequal ones, such as 2 of 5, use blue. 0 of 0 keeps
                // whatever drawable the bar already has. In every case the closing lines set max
                // and progress from the two counts.
                if (totalProgress != null && currentProgress != null) {
                    if (totalProgress == 0 && currentProgress == 0) {
                        view.findViewById<ProgressBar>(R.id.progressBar).max = 10
                        view.findViewById<ProgressBar>(R.id.progressBar).progress = 0
                    } else if (totalProgress == currentProgress) {
                        view.findViewById<ProgressBar>(R.id.progressBar).progressDrawable = ContextCompat.getDrawable(view.context, R.drawable.background_progress_red)
                    } else {
                        view.findViewById<ProgressBar>(R.id.progressBar).progressDrawable = ContextCompat.getDrawable(view.context, R.drawable.background_progress_blue)
                    }
                    view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    view.findViewById<ProgressBar>(R.id.progressBar).max = totalProgress
                    view.findViewById<ProgressBar>(R.id.progressBar).progress = currentProgress
                } else {
                    view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Callback for card taps; it receives the item bound to the card at the moment of the tap.
     */
    interface OnCarouselItemInteraction {
        fun onClickItem(item: CarouselItem)
    }
}
