/*
 * Reusable dialog click listener that ignores every click on any button.
 */
package com.pm.rrss.fragments

import android.content.DialogInterface

object NoOpOnClickListener19 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Do nothing
    }
}
