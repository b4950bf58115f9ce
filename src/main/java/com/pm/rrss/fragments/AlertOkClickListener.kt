/*
 * Adapts a no-argument lambda to a dialog click listener that runs it on each click.
 */
package com.pm.rrss.fragments

import android.content.DialogInterface

class AlertOkClickListener(private val actionOk: (() -> Unit)) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        actionOk()
    }
}
