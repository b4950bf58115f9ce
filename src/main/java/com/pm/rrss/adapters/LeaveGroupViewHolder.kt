package com.pm.rrss.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leave-group row of the group settings list (row_leave_group_button); the whole row is clickable.
 */
class LeaveGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView: View = view
}
