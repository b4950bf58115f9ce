/*
 * Shows the progress bar, leaves the group on the IO dispatcher, then hides the bar on the main
 * thread and finishes the activity only when leaving succeeded.
 */
package com.pm.rrss.activities

import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LeaveGroupDialogListener(private val activity: EditGroupActivity) : DialogInterface.OnClickListener {
    /**
     * Neither argument is read, so any dialog button starts the leave.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        activity.lifecycleScope.launch(Dispatchers.IO) {
            var left = false
            try {
                left = activity.viewModel.leaveGroup(activity.idGroup)
            } catch (e: Exception) {
                // A network failure leaves left false, so the screen stays open.
            } finally {
                // Views are touched only from the main dispatcher, and being in finally this hides
                // the bar even when leaveGroup throws.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    if (left) activity.finish()
                }
            }
        }
    }
}
