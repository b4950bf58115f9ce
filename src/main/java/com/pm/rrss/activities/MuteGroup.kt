/*
 * Flips the current group's own mute and sends it with the unchanged match and challenge mutes to
 * the view model, then hides the progress bar on the main thread.
 */
package com.pm.rrss.activities

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.GroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun EditGroupActivity.muteGroup(playerGroup: GroupPlayer) {
    // Toggles the group mute and keeps the other mute settings
    val groupFlag = if (currentGroup?.group?.muteGroup == 0) 1 else 0
    val challengeFlag = currentGroup?.group?.muteMatch ?: 0
    val muteChallenge = currentGroup?.group?.muteChallenge ?: 0
    // The flags are passed in the same order as in muteChallenge: group, match, challenge.
    viewModel.refreshMuteGroup(
        playerGroup.idGroupRSSPlayer.toString(),
        groupFlag == 1,
        challengeFlag == 1,
        muteChallenge == 1
    )
    this.lifecycleScope.launch(Dispatchers.Main) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }
}
