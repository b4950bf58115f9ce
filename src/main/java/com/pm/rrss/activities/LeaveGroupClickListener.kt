/*
 * Forwards each click on the view to the activity's leaveGroup.
 */
package com.pm.rrss.activities

import android.view.View

class LeaveGroupClickListener(
    private val activity: EditGroupActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.leaveGroup()
    }
}
