/*
 * A dialog click listener whose onClick does nothing for any button.
 */
package com.pm.rrss.fragments

import android.content.DialogInterface

private object NoOpClickListener3 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit

}
