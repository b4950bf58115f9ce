/*
 * Shows a single club name in club_filter_item and passes the whole Club to click when the row is
 * tapped.
 */
package com.zalletor.zalletor.adapter.listview

import androidx.appcompat.widget.AppCompatTextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.Club
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class ClubNameItemItem(val club: Club, val click: (Club) -> Unit) : Item() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.itemView) {
            findViewById<AppCompatTextView>(R.id.tv_club_name).text = club.name
            // The listener is set again on every bind, so a recycled view always reports its
            // current club.
            setOnClickListener {
                click(club)
            }
        }
    }

    override fun getLayout(): Int = R.layout.club_filter_item
}
