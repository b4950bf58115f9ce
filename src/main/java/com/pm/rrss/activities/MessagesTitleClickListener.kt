package com.pm.rrss.activities

import android.view.View

/**
 * On the messages tab, tapping the toolbar title opens the group information.
 */
internal class MessagesTitleClickListener(private val tabListener: GroupDetailTabListener) : View.OnClickListener {
    override fun onClick(view: View) {
        tabListener.activity.goToGroupInformation()
    }
}
