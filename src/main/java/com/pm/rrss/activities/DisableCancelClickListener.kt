package com.pm.rrss.activities

import android.view.View

/**
 * Listener of a disabled menu entry: clicks do nothing.
 */
internal object DisableCancelClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
