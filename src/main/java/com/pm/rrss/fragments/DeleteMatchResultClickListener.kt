/*
 * Deletes the match result only after the user confirms in an alert dialog with a notice title and
 * a delete message.
 */
package com.pm.rrss.fragments

import android.view.View
import com.pm.rrss.R

internal class DeleteMatchResultClickListener(private val fragment: EventInfoFragment) : View.OnClickListener {
    override fun onClick(view: View) {

        val title = fragment.getString(R.string.notice)
        val message = fragment.getString(R.string.delete_match_result_msg)
        val okText = fragment.getString(android.R.string.ok)
        val cancelText = fragment.getString(android.R.string.cancel)

        // Only actionOk is passed, so deleteMatchResult runs from the OK button alone.
        fragment.showAlertDialog(title, message, okText, cancelText, actionOk = {
            fragment.deleteMatchResult()
        })
    }
}
