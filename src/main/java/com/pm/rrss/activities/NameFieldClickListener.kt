/*
 * Starts the field-editing screen for the group's name, passing the group id and
 * EDITING_FIELD_NAME as typeField, as the description listener does with its own marker.
 */
package com.pm.rrss.activities

import android.content.Intent
import android.view.View

import com.pm.rrss.util.EDITING_FIELD_NAME

class NameFieldClickListener(
    private val activity: EditGroupActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        val editFieldActivity: Intent = Intent(activity, EditGroupFieldActivity::class.java)
        editFieldActivity.putExtra("idGroup", activity.currentGroup?.group?.idGroup)
        editFieldActivity.putExtra("typeField", EDITING_FIELD_NAME)
        activity.startActivity(editFieldActivity)
    }
}
