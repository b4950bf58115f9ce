/*
 * Looks up the image, its add button and the progress bar once per row view, so binding sets
 * image, click handling and loading state without repeated searches.
 */
package com.pm.rrss.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Image row of the new-group list (row_add_group_image).
 */
class GroupImageAddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.image)
    val addButton: ImageButton = view.findViewById(R.id.addButton)
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
}
