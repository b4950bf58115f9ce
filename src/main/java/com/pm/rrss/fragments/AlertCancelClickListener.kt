/*
 * Wraps a lambda as a dialog click listener; every click runs it, whatever the button.
 */
package com.pm.rrss.fragments

import android.content.DialogInterface

class AlertCancelClickListener(private val actionCancel: (() -> Unit)) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        actionCancel()
    }
}
