package com.pm.rrss.fragments

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.dto.Contact
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.GroupPlayer
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.model.TeamGroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventInfoFragment : Fragment() {

    private var eventEx: EventEx? = null

    private var typeUser = 0
    private val ADDING_OPPONENT = 2
    private val ADDING_OPPONENT_PARTNER = 3

    private fun showSelectPlayerView(){
        // Acts as a toggle: an open list is closed together with the invite button; otherwise the
        // list is rebuilt from the group.
        if (requireView().findViewById<LinearLayout>(R.id.player_container).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.btn_invite).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.player_container).visibility = View.GONE
        } else {
            // Group players that are still active and not yet in the match
            val players = eventEx?.event?.group?.playersGroup?.filter {
                // If teamGroupPlayer is null, none() yields null, the comparison is false and
                // every player is filtered out.
                it.state != 1 && eventEx?.teamGroupPlayer?.none { r -> r.idPlayer == it.idPlayer } == true && it.deleted == 0
            }
            // With no eligible players nothing is sent and nothing is shown to the user.
            if (players?.isNotEmpty() == true) {
                lifecycleScope.launch(Dispatchers.IO) {
                    sendSelectedPlayers(players)
                }
            }
        }
    }

    private fun showDialog(msg: String) {
        // Runs on Main so it can be called from the IO coroutines used for requests.
        lifecycleScope.launch(Dispatchers.Main) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg).setTitle(R.string.app_name)
                .setPositiveButton(R.string.aceptar) { dialog, _ -> dialog.dismiss() }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    private fun showAlertDialog(
        title: String = "",
        msg: String,
        actionOkText: String,
        actionCancelText: String,
        actionOk: () -> Unit,
        actionCancel: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(msg).setPositiveButton(
            actionOkText
        ) { _, _ ->
            actionOk()
        }.setNegativeButton(
            actionCancelText
        ) { _, _ ->
            actionCancel()
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun addToPublicMatch(uuidPlayer: String) {
        if (eventEx?.event != null) {
            // The progress bar is shown before the background request starts.
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            // borrar las opciones
            if (requireView().findViewById<LinearLayout>(R.id.player_container).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.player_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.btn_invite).visibility = View.GONE
            }
            lifecycleScope.launch(Dispatchers.IO) {
                sendPublicMatchRequest(uuidPlayer)
            }
        }
    }

    fun addToMatch(player: GroupPlayer) {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            // borrar las opciones
            if (requireView().findViewById<LinearLayout>(R.id.player_container).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.player_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.btn_invite).visibility = View.GONE
            }
            // Requests run on Dispatchers.IO so the main thread is not blocked; they stop with the
            // fragment's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                sendMatchRequest(player)
            }
        }
    }

    private suspend fun addPlayerPublicPrivateMatch(uuidPlayer: String, isContact: Boolean): String {
        // Opponent modes (2 and 3) add the player to team2; every other typeUser value, including
        // the default 0, adds to team1.
        val idTeam = if (typeUser == ADDING_OPPONENT || typeUser == ADDING_OPPONENT_PARTNER) {
            eventEx?.event?.team2?.uuidTeam
        } else {
            eventEx?.event?.team1?.uuidTeam
        }

        // Contacts go through the unregistered-player call; registered players go through the
        // public/private match call.
        return if (isContact) {
            // An empty string is returned and no request is made when the chosen team has no
            // uuidTeam.
            if (idTeam != null) {
                getViewModel().addUnregisteredPlayerMatch(idTeam, uuidPlayer)
            } else {
                ""
            }

        } else if (idTeam != null) {
            getViewModel().addPlayerPublicPrivateMatch(idTeam, uuidPlayer)
        } else {
            ""
        }
    }

    private fun invitePlayer() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // Arguments must stay in this order, matching the placeholders in
            // rss_invite_friend_msg: user name, date, then time.
            putExtra(
                Intent.EXTRA_TEXT,
                String.format(
                    getString(R.string.rss_invite_friend_msg),
                    PlayerDevice.getLoggedUser(requireContext()).name,
                    requireView().findViewById<TextView>(R.id.txtDate).text,
                    requireView().findViewById<TextView>(R.id.txtTime).text
                )
            )
        }

        startActivity(Intent.createChooser(sendIntent, ""))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a Player or Contact in the "player" extra starts an invite; any other result,
            // or a missing extra, is ignored.
            12 -> {
                val player = data?.extras?.getSerializable("player")
                if (player is Player) {
                    requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                        View.VISIBLE
                    lifecycleScope.launch(Dispatchers.IO) {
                        sendPlayerInvite(player)
                    }
                } else if (player is Contact) {
                    requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                        View.VISIBLE
                    lifecycleScope.launch(Dispatchers.IO) {
                        sendContactInvite(player)
                    }
                }
            }
        }
    }

    private fun confirmInMatch(player: TeamGroupPlayer) {
        // Without a loaded event, this action does nothing and shows no progress.
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                sendConfirmInMatch(player)
            }
        }
    }

    private fun deleteMatchResult() {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                sendDeleteMatchResult()
            }
        }
    }

    private fun refuseMatch(player: TeamGroupPlayer) {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                sendRefuseMatch(player)
            }
        }
    }

    private fun removeFromMatch(player: TeamGroupPlayer) {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                sendRemoveFromMatch(player)
            }
        }
    }



}
