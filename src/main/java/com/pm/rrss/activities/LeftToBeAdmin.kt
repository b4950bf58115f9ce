/*
 * Changes a group player's role through the view model on the IO dispatcher, showing the progress
 * bar before the call and hiding it on the main thread afterwards.
 */
package com.pm.rrss.activities

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.GroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun EditGroupActivity.leftToBeAdmin(groupPlayer: GroupPlayer) {
    this.lifecycleScope.launch {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // The outer launch runs on lifecycleScope's main dispatcher, so the bar is shown before
        // this IO job starts.
        this@leftToBeAdmin.lifecycleScope.launch(Dispatchers.IO) {
            // Role 2 makes the player an admin of the group
            this@leftToBeAdmin.viewModel.changeRolPlayerGroup(
                groupPlayer,
                2
            )
            this@leftToBeAdmin.lifecycleScope.launch(Dispatchers.Main) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
        }
    }
}
