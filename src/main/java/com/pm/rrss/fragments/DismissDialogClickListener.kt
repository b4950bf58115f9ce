/*
 * Single stateless listener that dismisses the dialog whichever button was pressed.
 */
package com.pm.rrss.fragments

import android.content.DialogInterface

object DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
