/*
 * Opens the add-player screen for the group being edited, passing that group's id as the "idGroup"
 * extra.
 */
package com.pm.rrss.activities

import android.content.Intent
import android.view.View

class AddPlayerClickListener(
    private val activity: EditGroupActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        val subActivity: Intent = Intent(activity, AddPlayerGroupActivity::class.java)
        // The id is null when the activity has no current group or its group is null; the extra is
        // put either way.
        subActivity.putExtra("idGroup", activity.currentGroup?.group?.idGroup)
        activity.startActivity(subActivity)
    }
}
