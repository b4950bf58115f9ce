/*
 * Calls the activity's muteGroup on each checked-state change in either direction, without passing
 * on the new isChecked value.
 */
package com.pm.rrss.activities

import android.widget.CompoundButton

class MuteCheckedChangeListener(
    private val activity: EditGroupActivity
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.muteGroup()
    }
}
