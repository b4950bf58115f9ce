/*
 * Finds the name text and add-player button once, when the row view is created, so binding reuses
 * them instead of searching the view again.
 */
package com.pm.rrss.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Add-player row of the new-group list (row_add_group_action).
 */
class GroupActionAddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtName: TextView = view.findViewById(R.id.txtName)
    val btnAddPlayer: ImageButton = view.findViewById(R.id.btnAddPlayer)
}
