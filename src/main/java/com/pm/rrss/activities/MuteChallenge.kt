/*
 * Flips the current group's challenge mute and sends it with the unchanged group and match mutes
 * to the view model, then hides the progress bar on the main thread.
 */
package com.pm.rrss.activities

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.GroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun EditGroupActivity.muteChallenge(playerGroup: GroupPlayer) {
    // Toggles the challenge mute and keeps the other mute settings
    val challengeFlag = if (currentGroup?.group?.muteChallenge == 0) 1 else 0
    val groupFlag = currentGroup?.group?.muteMatch ?: 0
    val muteChallenge = currentGroup?.group?.muteGroup ?: 0
    // The flags are passed in the order group, match, challenge, as in muteGroup.
    viewModel.refreshMuteGroup(
        playerGroup.idGroupRSSPlayer.toString(),
        muteChallenge == 1,
        groupFlag == 1,
        challengeFlag == 1
    )
    this.lifecycleScope.launch(Dispatchers.Main) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }
}
