/*
 * Looks up the name, admin label and round avatar once per row view and keeps the row itself, so
 * binding can fill the texts, load the image and attach the click handler.
 */
package com.pm.rrss.adapters

import android.view.View
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Member row of the group settings list (row_group_player).
 */
class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    val tvAdmin: TextView = view.findViewById(R.id.tvAdmin)
    val ivIcon: CircleImageView = view.findViewById(R.id.ivIcon)
    val rootView: View = view
}
