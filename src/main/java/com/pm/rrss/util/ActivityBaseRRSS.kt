package com.pm.rrss.util

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.pm.rrss.R

/** Base of the social module's activities. */
open class ActivityBaseRRSS : AppCompatActivity() {

    /** Tells a free user that has no groups left that this needs the premium version. */
    fun showShouldBePremium() {
        AlertDialog.Builder(this)
            .setTitle(R.string.should_be_premium_title)
            .setMessage(R.string.should_be_premium_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
