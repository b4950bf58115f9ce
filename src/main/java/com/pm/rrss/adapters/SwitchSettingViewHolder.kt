package com.pm.rrss.adapters

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Mute switch row of the group settings list (row_edit_group_switch).
 */
class SwitchSettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    val swSetting: Switch = view.findViewById(R.id.swSetting)
}
