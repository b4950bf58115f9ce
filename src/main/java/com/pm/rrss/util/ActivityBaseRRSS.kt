package com.pm.rrss.util

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.karumi.dexter.PermissionToken
import com.pm.rrss.R

/** Base of the social module's activities. */
open class ActivityBaseRRSS : AppCompatActivity() {

    val rrssPrefs get() = RRSSPrefs(this)

    /** Tells a free user that has no groups left that this needs the premium version. */
    fun showShouldBePremium() {
        AlertDialog.Builder(this)
            .setTitle(R.string.should_be_premium_title)
            .setMessage(R.string.should_be_premium_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows the message in a dialog closed with OK. */
    fun showAlert(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** Explains why a permission is needed; OK goes on with the request, Cancel or dismissing drops it. */
    fun showDialogOnPermissionRationale(token: PermissionToken, title: String?, message: String?) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                token.cancelPermissionRequest()
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                token.continuePermissionRequest()
            }
            .setOnDismissListener { token.cancelPermissionRequest() }
            .show()
    }
}
