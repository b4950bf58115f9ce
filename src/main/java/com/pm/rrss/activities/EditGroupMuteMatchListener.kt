/*
 * Forwards any change of the matches switch to the activity's muteMatches(), ignoring the new
 * checked value.
 */
package com.pm.rrss.activities

import android.widget.CompoundButton

class EditGroupMuteMatchListener(private val observer: EditGroupObserver<*>) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        observer.activity.muteMatches()
    }
}
