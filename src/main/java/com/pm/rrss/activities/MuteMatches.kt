/*
 * Flips the current group's match-mute flag, sends it to the view model together with the
 * unchanged group and challenge flags, and then hides the progress bar on the main thread.
 */
package com.pm.rrss.activities

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.GroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EditGroupActivity.runMuteMatches(playerGroup: GroupPlayer){
    // A muteMatch of 0 becomes 1; any other value, or a null group, becomes 0.
    val actualMP = if (currentGroup?.group?.muteMatch == 0){
        1
    }else{
        0
    }
    // Missing flags default to 0 and are therefore sent as false.
    val actualGP = currentGroup?.group?.muteGroup ?: 0
    val actualC = currentGroup?.group?.muteChallenge ?: 0

    viewModel.refreshMuteGroup(
        playerGroup.idGroupRSSPlayer.toString() ,
        actualGP == 1,
        actualMP == 1,
        actualC == 1
    )
    lifecycleScope.launch(Dispatchers.Main){
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

}
