/*
 * A click listener that ignores every click it receives.
 */
package com.pm.rrss.activities

import android.view.View

internal object TabNoOpClickListenerOne : View.OnClickListener {
    override fun onClick(v: View?) {}
}
