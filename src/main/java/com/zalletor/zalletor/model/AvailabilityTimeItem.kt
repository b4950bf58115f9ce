/*
 * Shows one time option in a Groupie list. When selected, bind paints the time cell white on the
 * accent colour; otherwise it paints it black on gray. It then writes the date as HH:mm and routes
 * taps on the row back to the owner through the click callback, with this item as the argument.
 */
package com.zalletor.zalletor.model

import android.os.Build
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletor.zalletor.R
import com.pm.rrss.util.formatTo
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import java.util.Date

/**
 * selected is read only in bind, so a change shows only after the item is bound again.
 */
class AvailabilityTimeItem(
    val date: Date,
    var selected: Boolean = false,
    val click: (AvailabilityTimeItem) -> Unit) : Item() {

    override fun getLayout() = R.layout.availability_time_item
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.apply {
                if(selected){
                    itemView.findViewById<TextView>(R.id.tv_time).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                    // The two-argument getColor exists from API 23; older versions fall back to
                    // the one-argument form.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        itemView.findViewById<TextView>(R.id.tv_time)
                            .setBackgroundColor(itemView.resources.getColor(R.color.colorAccent, null))
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_time)
                            .setBackgroundColor(itemView.resources.getColor(R.color.colorAccent))
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_time).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        itemView.findViewById<TextView>(R.id.tv_time)
                            .setBackgroundColor(itemView.resources.getColor(R.color.backgroundGray, null))
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_time)
                            .setBackgroundColor(itemView.resources.getColor(R.color.backgroundGray))
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_time).text = date.formatTo(dateFormat = "HH:mm")

            // The listener is set again on each bind, so a recycled view always reports the item
            // currently bound to it.
            itemView.setOnClickListener {
               click(this@AvailabilityTimeItem)
            }
        }
    }
}
