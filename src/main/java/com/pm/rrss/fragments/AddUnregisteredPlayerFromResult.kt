/*
 * Adds a picked contact to the match and then invites them. The contact is first stored as an
 * unregistered player through the view model, and the returned uuid is added to the match. On the
 * main thread the progress bar is then hidden and invitePlayer is called.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.dto.Contact
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EventInfoFragment.addUnregisteredPlayerFromResult(user: Serializable) {
    val unregisteredPlayer = user as Contact
    val user = viewModel.addUnregisterContact(unregisteredPlayer.name, unregisteredPlayer.email, unregisteredPlayer.phone)
    // If no player or uuid comes back, the add is skipped but invitePlayer still runs, and the
    // add's error string is not checked.
    user?.uuid?.let { addPlayerPublicPrivateMatch(it, true) }

    lifecycleScope.launch(Dispatchers.Main) {
        // invitePlayer reads the date and time views, so nothing is done once the view is gone.
        val view = getView()?.findViewById<ProgressBar>(R.id.progressBarRRSS) ?: return@launch
        view.visibility = View.GONE

        invitePlayer()
    }
}
