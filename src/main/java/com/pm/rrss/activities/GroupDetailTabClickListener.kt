/*
 * Sends every click on its view to the activity's goToGroupInformation.
 */
package com.pm.rrss.activities

import android.view.View

internal class GroupDetailTabClickListener(
    private val activity: GroupDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.goToGroupInformation()
    }
}
