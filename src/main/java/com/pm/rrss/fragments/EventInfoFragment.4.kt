package com.pm.rrss.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.activities.PlayersPublicPrivateMatchActivity
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.TeamGroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventInfoFragment : Fragment() {

    private lateinit var currentUser: PlayerDevice

    private var ADDING_PLAYER1: Int
    private val ADDING_PLAYER1_PARTNER: Int
    private val ADDING_OPPONENT: Int
    private val ADDING_OPPONENT_PARTNER: Int

    private var typeUser: Int
    private var eventEx: EventEx? = null
    private var idMatch: Int = 0

    companion object {
        fun newInstance() = EventInfoFragment()
    }

    /**
     * Decides what tapping a player slot does. The outcome depends on the event state and type,
     * which slot was tapped (typeUser), and the user's role. Every branch returns, so one tap
     * opens at most one dialog or screen. Branch order matters: type 3 is handled before the admin
     * checks, so group admins of a type 3 match follow the creator/selected-player rule.
     */
    private fun showDismissSelectPlayers() {
        // States 4 and 3 end here with no action. Any other state continues, including a null
        // eventEx or event.
        if (this@EventInfoFragment.eventEx?.event?.state == 4) {
            return
        }

        if (this@EventInfoFragment.eventEx?.event?.state == 3) {
            return
        }

        val loggedPlayer = PlayerDevice.getLoggedUser(context)

        // Index 0 of a team's list is its first player and index 1 is the partner. Null means the
        // slot is empty, or typeUser matches none of the four slot constants.
        val userSelect: TeamGroupPlayer? = if (typeUser == ADDING_PLAYER1) {
            this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.getOrNull(0)
        } else if (typeUser == ADDING_PLAYER1_PARTNER) {
            if ((this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.size ?: 0) > 1) {
                this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.getOrNull(1)
            } else {
                null
            }
        } else if (typeUser == ADDING_OPPONENT) {
            this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.getOrNull(0)
        } else if (typeUser == ADDING_OPPONENT_PARTNER) {
            if ((this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.size ?: 0) > 1) {
                this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.getOrNull(1)
            } else {
                null
            }
        } else {
            null
        }

        // Type 3 matches never reach the admin, owner or public-match branches below. An empty
        // slot opens the player picker with the match id under "eventId" and request code 12.
        if (this.eventEx?.event?.type == 3) {
            if (userSelect == null) {
                val intent = Intent(
                    requireContext(),
                    PlayersPublicPrivateMatchActivity::class.java
                )
                intent.putExtra("eventId", this@EventInfoFragment.idMatch)
                startActivityForResult(intent, 12)
                return
            }

            // Only the match creator or the selected player can act on the selection
            if (currentUser.idPlayer != this@EventInfoFragment.eventEx?.event?.idPlayer?.toString() &&
                currentUser.idPlayer != userSelect.idPlayer?.toString()
            ) {
                return
            }

            // An unregistered player gets a menu instead of a confirmation. The `which` values in
            // the when follow the array order (0 delete, 1 invite, 2 cancel), so reordering the
            // options needs the when changed too.
            if (null != userSelect.playerUnregistered) {
                //Quitar jugador de partido
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setTitle(getString(R.string.match))
                val options = arrayOf<CharSequence>(
                    getString(R.string.delete_player),
                    getString(R.string.invite),
                    getString(R.string.cancelar)
                )
                dialog.setItems(options) { di, which ->
                    when (which) {
                        0 -> {
                            di.dismiss()
                            removeFromMatch(userSelect)
                        }
                        1 -> {
                            invitePlayer()
                            di.dismiss()
                        }
                        2 -> {
                            di.dismiss()
                        }
                    }
                }
                val dialog2 = dialog.create()
                dialog2.show()

                return
            }

            //Quitar de partido a jugador
            val msg = if (currentUser.idPlayer == userSelect.idPlayer?.toString()) {
                R.string.abandonar_partido
            } else {
                R.string.sign_out_other_question
            }

            val dialog = AlertDialog.Builder(requireContext())
            dialog.setMessage(msg)
                .setPositiveButton(
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        removeFromMatch(userSelect)
                    })
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
            val dialog2 = dialog.create()
            dialog2.show()
            return
        }

        // Requires eventEx and its event to be set, because the `!!` throws otherwise. Admins of
        // non-challenge matches are handled in full here.
        if (this.eventEx!!.isMeAdminOfGroup(requireContext()) && !this.eventEx!!.event!!.isChallenger()) {
            // Si es admin del grupo.
            if (userSelect == null && ((eventEx?.event?.state == 1) || (eventEx?.event?.state == 2))) {
                // An admin who is not in the match is offered a choice: actionOk opens the picker,
                // and actionCancel signs up the admin's own group player. Nothing is added if
                // getMyselfPlayerGroup returns null.
                if (!eventEx!!.isMePlayer(loggedPlayer)) {
                    val msg = if (typeUser == ADDING_OPPONENT || typeUser == ADDING_OPPONENT_PARTNER) {
                        getString(R.string.sign_up_visit)
                    } else {
                        getString(R.string.sign_up_local)
                    }

                    //Preguntas si el seleccionado o el mismo
                    showAlertDialog(
                        "",
                        msg,
                        getString(R.string.select_player),
                        getString(android.R.string.ok),
                        actionOk = {
                            showSelectPlayerView()
                        },
                        actionCancel = {
                            val myPlayerGroup =
                                eventEx?.event?.group?.getMyselfPlayerGroup(requireContext())
                            myPlayerGroup?.let { addToMatch(it) }
                        }
                    )
                    return
                }
                showSelectPlayerView()
                return
            }

            //esta puesto
            if (((eventEx?.event?.state == 1) || (eventEx?.event?.state == 2)) && userSelect != null) {

                // An unconfirmed player can be confirmed or deleted. A confirmed player can only
                // be removed.
                if (userSelect.confirmed != 1) {
                    val msg = getString(R.string.player_confirm)

                    showAlertDialog(
                        getString(R.string.edit_player),
                        getString(R.string.edit_player_msg),
                        msg,
                        getString(R.string.delete_player),
                        actionOk = {
                            confirmInMatch(userSelect)
                        },
                        actionCancel = {
                            removeFromMatch(userSelect)
                        }
                    )
                } else {
                    val msg = getString(R.string.sign_out_other_question)

                    showAlertDialog(
                        "",
                        msg,
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel),
                        actionOk = {
                            removeFromMatch(userSelect)
                        },
                        actionCancel = {}
                    )
                }

            }
            return
        }

        // In challenges an admin acts only on partner slots. Taps on a first-player slot fall
        // through to the return. The actions are swapped compared with the non-challenge prompt:
        // here actionOk adds the admin and actionCancel opens the picker.
        if (this.eventEx!!.isMeAdminOfGroup(requireContext()) && this.eventEx!!.event!!.isChallenger()) {
            //desafio de equipos
            if (userSelect == null && ((eventEx?.event?.state == 1) || (eventEx?.event?.state == 2))) {
                if (typeUser == ADDING_OPPONENT_PARTNER || typeUser == ADDING_PLAYER1_PARTNER) {
                    if (!eventEx!!.isMePlayer(loggedPlayer)) {
                        val msg =
                            if (typeUser == ADDING_OPPONENT || typeUser == ADDING_OPPONENT_PARTNER) {
                                getString(R.string.sign_up_visit)
                            } else {
                                getString(R.string.sign_up_local)
                            }
                        //Preguntas si el seleccionado o el mismo
                        showAlertDialog(
                            "",
                            msg,
                            getString(android.R.string.ok),
                            getString(R.string.select_player),
                            actionOk = {
                                val myPlayerGroup =
                                    eventEx?.event?.group?.getMyselfPlayerGroup(requireContext())
                                myPlayerGroup?.let { addToMatch(it) }
                            },
                            actionCancel = {
                                showSelectPlayerView()
                            }
                        )
                        return
                    } else {
                        showSelectPlayerView()
                        return
                    }
                }
            }

            //esta puesto
            if (((eventEx?.event?.state == 1) || (eventEx?.event?.state == 2)) && userSelect != null) {
                if (typeUser == ADDING_OPPONENT_PARTNER || typeUser == ADDING_PLAYER1_PARTNER) {
                    if (userSelect.confirmed != 1) {

                        val msg = getString(R.string.player_confirm)
                        showAlertDialog(
                            getString(R.string.edit_player),
                            getString(R.string.edit_player_msg),
                            msg,
                            getString(R.string.delete_player),
                            actionOk = {
                                confirmInMatch(userSelect)
                            },
                            actionCancel = {
                                removeFromMatch(userSelect)
                            }
                        )
                    } else {
                        val msg = getString(R.string.sign_out_other_question)
                        showAlertDialog(
                            "",
                            msg,
                            getString(android.R.string.ok),
                            getString(android.R.string.cancel),
                            actionOk = {
                                removeFromMatch(userSelect)
                            },
                            actionCancel = {}
                        )
                    }
                }
            }

            return
        }

        // No es administrador del grupo
        if (userSelect == null && this.eventEx?.isMePlayer(loggedPlayer) == false) {
            val msg = if (typeUser == ADDING_OPPONENT || typeUser == ADDING_OPPONENT_PARTNER) {
                getString(R.string.sign_up_visit)
            } else {
                getString(R.string.sign_up_local)
            }

            val dialog = AlertDialog.Builder(requireContext())
            dialog.setMessage(msg)
                .setPositiveButton(
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        if (eventEx?.event?.isPublicMatch() == true) {
                            val idPlayer = PlayerDevice.getLoggedUser(context).playerUuid
                            addToPublicMatch(idPlayer)
                        } else {
                            val myPlayerGroup =
                                eventEx?.event?.group?.getMyselfPlayerGroup(requireContext())
                            myPlayerGroup?.let { addToMatch(it) }
                        }
                    })
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
            val dialog2 = dialog.create()
            dialog2.show()
            return
        }

        // The user tapped their own slot in a non-public match.
        if (userSelect != null && userSelect.idPlayer.toString() == currentUser.idPlayer &&
            this.eventEx?.event?.isPublicMatch() == false
        ) {
            // The first local player of an event that has a uuid gets no action on their own slot.
            if ((this.eventEx == null || this.eventEx?.isMeFirstLocalPlayer(loggedPlayer) == true) &&
                !this.eventEx?.event?.uuid.isNullOrEmpty()
            ) {
                return
            }

            // In type 2 events the first visitor can refuse the challenge. Their own entry is
            // found by comparing idPlayer as strings.
            if (this.eventEx?.event?.type == 2 && this.eventEx?.isMeFirstVisitorPlayer(loggedPlayer) == true) {
                val msg: String =
                    getString(R.string.refusechallenge) + " " + getString(R.string.confirmchallengetext)

                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(msg)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            val myTeamGroupPlayer = eventEx?.teamGroupPlayer?.firstOrNull {
                                it.idPlayer?.toString() == loggedPlayer.idPlayer
                            }
                            myTeamGroupPlayer?.let { refuseMatch(it) }
                        })
                    .setNegativeButton(android.R.string.cancel) { _, _ -> }

                val dialog2 = dialog.create()
                dialog2.show()

                return
            }

            // A confirmed player can only leave.
            if (this.eventEx?.isMePlayerConfirmed(loggedPlayer) == true) {
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(R.string.sign_out_question)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            removeFromMatch(userSelect)
                        })
                    .setNegativeButton(android.R.string.cancel) { _, _ -> }
                val dialog2 = dialog.create()
                dialog2.show()
                return
            }

            // An unconfirmed player can confirm, leave it pending (the neutral button does
            // nothing), or refuse. Refusing is done by the cancel button, not just by closing the
            // dialog.
            if (this.eventEx?.event?.isPublicMatch() == false) {
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(R.string.event_confirm_question)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            confirmInMatch(userSelect)
                        })
                    .setNeutralButton(
                        R.string.pending_confirmation,
                        DialogInterface.OnClickListener { dialog, which ->

                        })
                    .setNegativeButton(android.R.string.cancel) { dialog, which ->
                        refuseMatch(userSelect)
                    }
                val dialog2 = dialog.create()
                dialog2.show()
                return
            }
            return
        }

        // A confirmed player in a type 2 event tapped an empty slot.
        if (userSelect == null && this.eventEx?.isMePlayer(loggedPlayer) == true &&
            this.eventEx?.isMePlayerConfirmed(loggedPlayer) == true &&
            this.eventEx?.event?.type == 2
        ) {
            // Only the first player of the team can add its partner
            if (!((typeUser == ADDING_PLAYER1_PARTNER &&
                        eventEx?.event?.team1?.teamGroupPlayers?.firstOrNull()?.idPlayer.toString() == currentUser.idPlayer) ||
                        (typeUser == ADDING_OPPONENT_PARTNER &&
                                eventEx?.event?.team2?.teamGroupPlayers?.firstOrNull()?.idPlayer.toString() == currentUser.idPlayer))
            ) {
                // Only the first player of a team may fill that team's partner slot. For example,
                // typeUser ADDING_PLAYER1_PARTNER is allowed only if team1's index 0 is the
                // current user.
                return
            }

            // añadir jugadores
            val linearInflater: LinearLayout = requireView().findViewById(R.id.player_container)

            // Acts as a toggle. If the panel is visible, it and the invite button are hidden.
            // Otherwise the list of candidates is built.
            if (linearInflater.visibility == View.VISIBLE) {
                //Boton invitar
                requireView().findViewById<LinearLayout>(R.id.btn_invite).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.player_container)
                    .visibility = View.GONE
            } else {
                // Candidates are group players whose state is not 1 and who are not already in the
                // match. If eventEx.teamGroupPlayer is null, `any` yields null rather than false,
                // so every player is excluded.
                val listPlayers = eventEx?.event?.group?.playersGroup?.filter {
                    it.state != 1 && eventEx?.teamGroupPlayer?.any { p -> p.idPlayer == it.idPlayer } == false
                } ?: emptyList()

                // An empty list shows nothing and leaves the panel hidden.
                if (listPlayers.isNotEmpty()) {
                    // The lifecycleScope job is cancelled when the fragment's lifecycle is
                    // destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        showPlayersToInvite(listPlayers)
                    }
                }
            }

            return
        }

        // The owner of a type 1 event may remove any filled slot.
        if (userSelect != null && this.eventEx?.isMeOwner(loggedPlayer) == true &&
            this.eventEx?.event?.type == 1
        ) {
            // si estoy logeado y existe el jugador, presiono y quiero sacarle del partido.
            val dialog = AlertDialog.Builder(requireContext())
            dialog.setMessage(R.string.sign_out_other_question)
                .setPositiveButton(
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        removeFromMatch(userSelect)
                    })
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
            val dialog2 = dialog.create()
            dialog2.show()
            return
        }

        // In challenges a player can only remove the partner at index 1 of their own team. Any
        // other tap on a filled slot ends with no action.
        if (userSelect != null && this.eventEx?.event?.isChallenger() == true) {
            val isMyPartner = if (this.eventEx?.isMeFirstLocalPlayer(loggedPlayer) == true) {
                (this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.size ?: 0) > 1 &&
                        this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.getOrNull(1)?.idPlayer == userSelect.idPlayer
            } else if (this.eventEx?.isMeFirstVisitorPlayer(loggedPlayer) == true) {
                (this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.size ?: 0) > 1 &&
                        this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.getOrNull(1)?.idPlayer == userSelect.idPlayer
            } else {
                false
            }

            if (isMyPartner) {
                //Si estoy logeado y existe el jugador, presiono y quiero sacarle del partido.
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(R.string.sign_out_other_question_challenge)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            removeFromMatch(userSelect)
                        })
                    .setNegativeButton(android.R.string.cancel) { _, _ -> }
                val dialog2 = dialog.create()
                dialog2.show()
            }

            return
        }

        // The owner of a type 1 event fills empty slots through the picker.
        if (userSelect == null && this.eventEx?.isMeOwner(loggedPlayer) == true &&
            this.eventEx?.event?.type == 1
        ) {
            showSelectPlayerView()
            return
        }

        // An empty slot in a public match opens the picker with the event uuid, or "" if the event
        // has none.
        if (userSelect == null && this.eventEx?.event?.isPublicMatch() == true) {
            val intent = Intent(requireContext(), PlayersPublicPrivateMatchActivity::class.java)
            intent.putExtra("eventId", this@EventInfoFragment.idMatch)
            val uuidMatch = this.eventEx?.event?.uuid ?: ""
            intent.putExtra("uuid_match", uuidMatch)
            startActivityForResult(intent, 12)
            return
        }

        // In public matches the first local player cannot leave. Everyone else can leave their own
        // slot.
        if (userSelect != null && this.eventEx?.event?.isPublicMatch() == true) {
            val loggedUser = PlayerDevice.getLoggedUser(requireContext())
            if (userSelect.idPlayer?.toString() == loggedUser.idPlayer) {
                if (this.eventEx?.isMeFirstLocalPlayer(loggedUser) == false) {
                    //Abandonar partido
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(R.string.abandonar_partido)
                        .setPositiveButton(
                            android.R.string.ok,
                            DialogInterface.OnClickListener { dialog, which ->
                                removeFromMatch(userSelect)
                            })
                        .setNegativeButton(android.R.string.cancel) { _, _ -> }
                    val dialog2 = dialog.create()
                    dialog2.show()
                }
            } else if (this.eventEx?.isMeFirstLocalPlayer(loggedUser) == true) {
                val dialog = AlertDialog.Builder(requireContext())
                val options = arrayListOf<CharSequence>(
                    getString(R.string.sign_out),
                )

                // The confirm entry is added only when confirmed is 0. So `which` 1 exists only
                // then, and index 0 is always sign out.
                if (userSelect.confirmed == 0) {
                    options.add(getString(R.string.player_confirm))
                }

                dialog.setTitle(R.string.edit_player_msg)
                    .setItems(options.toTypedArray()) { di, which ->
                        when (which) {
                            0 -> {
                                removeFromMatch(userSelect)
                            }
                            1 -> {
                                confirmInMatch(userSelect)
                            }
                        }
                        // Dismissed after either action runs.
                        di.dismiss()
                    }
                dialog.create().show()
            }
        }
    }
}
