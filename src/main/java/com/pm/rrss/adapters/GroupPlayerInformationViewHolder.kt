package com.pm.rrss.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Player row of the new-group list (row_add_group_player); it binds nothing.
 */
class GroupPlayerInformationViewHolder(view: View) : RecyclerView.ViewHolder(view)
