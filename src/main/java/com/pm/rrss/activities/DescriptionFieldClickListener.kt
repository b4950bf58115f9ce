/*
 * Starts the field-editing screen for the edited group's description, sending the group id and the
 * EDITING_FIELD_DESCRIPTION marker so that screen knows which field it edits.
 */
package com.pm.rrss.activities

import android.content.Intent
import android.view.View

import com.pm.rrss.util.EDITING_FIELD_DESCRIPTION

class DescriptionFieldClickListener(
    private val activity: EditGroupActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        val editFieldActivity: Intent = Intent(
            activity,
            EditGroupFieldActivity::class.java
        )
        editFieldActivity.putExtra("idGroup", activity.currentGroup?.group?.idGroup)
        // typeField picks the field; NameFieldClickListener sends EDITING_FIELD_NAME to the same
        // activity.
        editFieldActivity.putExtra("typeField", EDITING_FIELD_DESCRIPTION)
        activity.startActivity(editFieldActivity)
    }
}
