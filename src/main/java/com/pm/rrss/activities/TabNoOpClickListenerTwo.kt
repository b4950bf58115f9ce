/*
 * A second click listener that also ignores every click it receives.
 */
package com.pm.rrss.activities

import android.view.View

internal object TabNoOpClickListenerTwo : View.OnClickListener {
    override fun onClick(v: View?) {}
}
