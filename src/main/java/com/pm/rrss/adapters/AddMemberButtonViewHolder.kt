package com.pm.rrss.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Add-members row of the group settings list (row_add_member_button).
 */
class AddMemberButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvAddMember: TextView = view.findViewById(R.id.tvAddMember)
    val rootView: View = view
}
