/*
 * Sets a group member's role to the value 1 through the view model on the IO dispatcher. The
 * progress bar stays visible during the call and is hidden again on the main thread.
 */
package com.pm.rrss.activities

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.GroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun EditGroupActivity.startSetPlayerAsAdmin(groupPlayer: GroupPlayer){

    (findViewById(R.id.progressBar) as ProgressBar).visibility = View.VISIBLE

    lifecycleScope.launch(Dispatchers.IO) {
        viewModel.changeRolPlayerGroup(
            groupPlayer,
            1
        )
        lifecycleScope.launch(Dispatchers.Main) {
            (findViewById(R.id.progressBar) as ProgressBar).visibility = View.GONE
        }

    }
}
