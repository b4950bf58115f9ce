package com.pm.rrss.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Group name row of the group settings list (row_group_name); the whole row is clickable.
 */
class GroupNameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    val rootView: View = view
}
