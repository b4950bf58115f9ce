/*
 * Shows the price and the length of one available court slot and passes the slot to click when the
 * row is tapped.
 */
package com.zalletor.zalletor.adapter.listview

import androidx.appcompat.widget.AppCompatTextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.Amount
import com.zalletor.zalletor.model.AvailabilityCourt
import com.zalletor.zalletor.utils.toDate
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class CourtCarouselItem(val court: AvailabilityCourt, val amount: Amount, val click: (AvailabilityCourt) -> Unit): Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.itemView){
            // The price is divided by 100 and formatted to two decimals before it fills the euros
            // pattern. For example, 1250 becomes 12.50, with the separator taken from the default
            // locale.
            findViewById<AppCompatTextView>(R.id.tv_price).text = context.getString(R.string.euros_float_formatted).format(String.format("%.2f",court.amount.price.div(100f) ))

            // Both dates are parsed with the pattern yyyy-MM-dd HH:mm. abs keeps the difference
            // non-negative even if end_date comes before start_date.
            val durationLong = abs(court.start_date.toDate(null, "yyyy-MM-dd HH:mm").time - court.end_date.toDate(null, "yyyy-MM-dd HH:mm").time)
            // Milliseconds are truncated to whole minutes. For example, 5,400,000 ms gives 90 and
            // is shown as 90'.
            findViewById<AppCompatTextView>(R.id.tv_duration).text = "${TimeUnit.MINUTES.convert(durationLong, TimeUnit.MILLISECONDS).toInt()}'"

            setOnClickListener {
                click(court)
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_list_court_time_price
}
