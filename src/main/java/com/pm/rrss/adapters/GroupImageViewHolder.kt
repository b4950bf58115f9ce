/*
 * Looks up the group image, the progress bar and the edit button once per row view, so binding can
 * show the picture, the loading state and the edit action without repeated searches.
 */
package com.pm.rrss.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Group image row of the group settings list (row_group_image).
 */
class GroupImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivImage: ImageView = view.findViewById(R.id.ivImage)
    val progressBarRRSS: ProgressBar = view.findViewById(R.id.progressBarRRSS)
    val btnEditImage: ImageButton = view.findViewById(R.id.btnEditImage)
}
