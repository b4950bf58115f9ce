/*
 * Shows the dialog the given builder creates, straight away.
 */
package com.pm.rrss.activities

import android.app.AlertDialog

fun showConfirmEvent(dialog: AlertDialog.Builder) {
    dialog.create().show()
}
