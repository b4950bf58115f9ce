package com.pm.rrss.adapters

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Name or description row of the new-group list (row_add_group_information).
 */
class GroupInformationAddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtName: EditText = view.findViewById(R.id.txtName)
}
