/*
 * Stateless listener that ignores every click and changes nothing.
 */
package com.pm.rrss.fragments

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
