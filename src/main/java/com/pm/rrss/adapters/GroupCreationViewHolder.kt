package com.pm.rrss.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Creation label row of the group settings list (row_group_creation_label).
 */
class GroupCreationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
}
