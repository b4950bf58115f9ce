/*
 * Places a whole GroupAdapter inside one list row by hosting it in a nested horizontal
 * RecyclerView, so its items scroll sideways within the outer list.
 */
package com.zalletor.zalletor.adapter.listview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class CourtCarousel(private val carouselAdapter: GroupAdapter<GroupieViewHolder>): Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.itemView){
            // A new LinearLayoutManager is created on each bind, while the same adapter passed at
            // construction is reattached.
            findViewById<RecyclerView>(R.id.rv).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = carouselAdapter
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_list_court_carousel
}
