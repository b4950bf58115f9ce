/*
 * Forwards each click on the view to the activity's showPictureOptionsDialog.
 */
package com.pm.rrss.activities

import android.view.View

class PictureOptionsClickListener(
    private val activity: EditGroupActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showPictureOptionsDialog()
    }
}
