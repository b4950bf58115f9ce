package com.pm.rrss.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pm.rrss.R
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.TeamGroupPlayer
import com.pm.rrss.util.getColorFromId
import com.pm.rrss.util.getDrawableFromId
import com.pm.rrss.util.toBoolean
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignLeft
import com.skydoves.balloon.showAlignRight
import de.hdodenhof.circleimageview.CircleImageView

class EventInfoFragment : Fragment() {


    var typeUser = 0
    var eventEx: EventEx? = null

    private var ADDING_PLAYER1 = 0
    private val ADDING_PLAYER1_PARTNER = 0
    private val ADDING_OPPONENT = 0
    private val ADDING_OPPONENT_PARTNER = 0

    private var popuPartner = false
    private var popuPartnerChallenge = false

    private fun loadSelectPartnerPopup(user: Boolean) {

        // Once either flag is set, no balloon shows again for either side in this fragment
        // instance, because both flags are checked together.
        if (!popuPartner && !popuPartnerChallenge) {

            val balloon = Balloon.Builder(requireContext()).apply {
                setArrowSize(10)
                setPaddingLeft(2)
                setPaddingRight(2)
                setPaddingBottom(2)
                setPaddingTop(2)
                setWidthRatio(0.4f) // 0.4 --> 40% del ancho de pantalla
                setCornerRadius(4f)
                setAlpha(0.8f)
                setTextGravity(1)
                setText(getString(R.string.select_partner_challenge))
                setTextColorResource(R.color.chat_other_user_message_background)
                setBackgroundColorResource(R.color.unread_red)
                // The arrow side matches where the balloon is placed below: for the user it sits
                // to the right of ivPartner with a left arrow, otherwise to the left of
                // ivChallengedPartner with a right arrow.
                if (user)
                    setArrowOrientation(ArrowOrientation.LEFT)
                else
                    setArrowOrientation(ArrowOrientation.RIGHT)

                setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                // The balloon closes by itself 3000 ms after showing, even if it is not touched.
                setLifecycleOwner(lifecycleOwner)
                setAutoDismissDuration(3000L)
            }.build()
            if (user)
                requireView().findViewById<CircleImageView>(R.id.ivPartner).showAlignRight(balloon)
            else
                requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner)
                    .showAlignLeft(balloon)
            if (user)
                popuPartner = true
            else popuPartnerChallenge = true
        }

    }


    private fun configureColorOfPlayers() {
        val ctx = requireContext()
        // Every border starts as match_status_pending and changes only when its team has enough
        // entries. For example, a team with one entry leaves its partner border pending.
        var state1 = ctx.getColorFromId(R.color.match_status_pending)
        var state2 = ctx.getColorFromId(R.color.match_status_pending)
        var state3 = ctx.getColorFromId(R.color.match_status_pending)
        var state4 = ctx.getColorFromId(R.color.match_status_pending)
        // The order of teamGroupPlayer decides which entry is the first or second player of a
        // team. If eventEx, its event or the team is missing, the list is null or empty and the
        // border keeps the pending colour.
        val team1 = eventEx?.teamGroupPlayer?.filter{it.idTeam== eventEx?.event?.team1?.idTeam} // Para ver confirmaciones de cada equipo
        val team2 = eventEx?.teamGroupPlayer?.filter{it.idTeam== eventEx?.event?.team2?.idTeam}

        if ((team1!= null) && team1.isNotEmpty()) {
            state1 = if (team1.first().confirmed.toBoolean())
                ctx.getColorFromId(R.color.state_playing)
            else
                ctx.getColorFromId(R.color.state_pending)
        }
        // A second entry must exist before index 1 is read, so a team with a single player skips
        // this block.
        if (( team1?.size?:0) > 1){
            // Slot two of team1 shows as playing when isTeam2Unregistered is true, whatever its
            // confirmed flag says.
            if (eventEx?.event?.team1?.isTeam2Unregistered == true)
                state2 = ctx.getColorFromId(R.color.state_playing)
            else
                state2 = if (team1?.get(1)?.confirmed?.toBoolean() == true)
                    ctx.getColorFromId(R.color.state_playing)
                else
                    ctx.getColorFromId(R.color.state_pending)
            }
              if ((team2 != null)&& team2.isNotEmpty())  {
            // Slot one of team2 shows as playing when either isTeam1Unregistered is true or the
            // player has confirmed.
            state3 = if (eventEx?.event?.team2?.isTeam1Unregistered == true || team2.first().confirmed.toBoolean())
                ctx.getColorFromId(R.color.state_playing)
            else
                ctx.getColorFromId(R.color.state_pending)
        }
        if (( team2?.size?:0) > 1){

            if ( eventEx?.event?.team2?.isTeam2Unregistered == true)
                state4 = ctx.getColorFromId(R.color.state_playing)
            else
                state4 = if (team2?.get(1)?.confirmed?.toBoolean() == true)
                    ctx.getColorFromId(R.color.state_playing)
                else
                    ctx.getColorFromId(R.color.state_pending)

        }

        requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer).setBorderColor(state1)
        requireView().findViewById<CircleImageView>(R.id.ivPartner).setBorderColor(state2)
        // The mapping is state3 to ivChallenged and state4 to ivChallengedPartner, even though the
        // calls are not written in that order.
        requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner).setBorderColor(state4)
        requireView().findViewById<CircleImageView>(R.id.ivChallenged).setBorderColor(state3)
        // Ponemos tamaño de bordes
        requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer).setBorderWidth(10)
        requireView().findViewById<CircleImageView>(R.id.ivPartner).setBorderWidth(10)
        requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner).setBorderWidth(10)
        requireView().findViewById<CircleImageView>(R.id.ivChallenged).setBorderWidth(10)


        val eventState = (eventEx?.event?.state)
        // States 3 and 4 both count as played. This branch runs after the per-player colours are
        // applied, so it overrides all four borders with one colour.
        if ((eventState == 4)|| (eventState == 3)) { // Partido jugado
            requireView().findViewById<TextView>(R.id.tvStatus).text =
                getString(R.string.played)
           requireView().findViewById<TextView>(R.id.tvStatus).background =
                ctx.getDrawableFromId(R.drawable.oval_match_status_played)

            requireView().findViewById<RelativeLayout>(R.id.pnlPlayers).background =
                ctx.getDrawableFromId(R.drawable.oval_match_players_played)
            // Ponemos color igual para todos los bordes
            requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer).setBorderColor(
                ctx.getColorFromId(R.color.match_status_played)
            )
            requireView().findViewById<CircleImageView>(R.id.ivPartner).setBorderColor(
                ctx.getColorFromId(R.color.match_status_played)
            )
            requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner).setBorderColor(
                ctx.getColorFromId(R.color.match_status_played)
            )
            requireView().findViewById<CircleImageView>(R.id.ivChallenged).setBorderColor(
                ctx.getColorFromId(R.color.match_status_played)
            )
            // INVISIBLE keeps the row's space in the layout. The other branches never set it back
            // to visible.
            requireView().findViewById<LinearLayout>(R.id.ly_add_calendar).visibility = View.INVISIBLE
            // Sigla challenged
            requireView().findViewById<TextView>(R.id.siglaChallenged).background =
                ctx.getDrawable(
                    R.drawable.circle_text_finished
                )

            requireView().findViewById<TextView>(R.id.siglaPartner).background = ctx.getDrawable(
                R.drawable.circle_text_finished
            )

            requireView().findViewById<TextView>(R.id.siglaPartnerChallenger).background =
                ctx.getDrawable(
                    R.drawable.circle_text_finished
                )


        } else if (eventState == 2){
            requireView().findViewById<TextView>(R.id.tvStatus).text =
                getString(R.string.state_confirmed)
            requireView().findViewById<TextView>(R.id.tvStatus).background =
                ctx.getDrawableFromId(R.drawable.oval_match_status_confirm)
            requireView().findViewById<RelativeLayout>(R.id.pnlPlayers).background =
                ctx.getDrawableFromId(R.drawable.oval_match_players_confirmed)
        } else {
            requireView().findViewById<TextView>(R.id.tvStatus).text =
                getString(R.string.pending)
            requireView().findViewById<TextView>(R.id.tvStatus).background =
                ctx.getDrawableFromId(R.drawable.oval_match_status_pending)
            requireView().findViewById<RelativeLayout>(R.id.pnlPlayers).background =
                ctx.getDrawableFromId(R.drawable.oval_match_players_pending)
        }

        // Listeners are set again on every call and replace the earlier ones.
        requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer).setOnClickListener {
            // Tapping the current player does nothing unless the event type is 1.
            if (eventEx?.event?.type == 1 ) {
                typeUser= ADDING_PLAYER1
                showDismissSelectPlayers()
            }
        }

        requireView().findViewById<TextView>(R.id.siglaPartner).setOnClickListener {
            typeUser= ADDING_PLAYER1_PARTNER
            showDismissSelectPlayers()
        }

        requireView().findViewById<CircleImageView>(R.id.ivPartner).setOnClickListener {
            typeUser= ADDING_PLAYER1_PARTNER
            showDismissSelectPlayers()
        }

        requireView().findViewById<TextView>(R.id.siglaChallenged).setOnClickListener {
            typeUser= ADDING_OPPONENT
            showDismissSelectPlayers()
        }
        requireView().findViewById<CircleImageView>(R.id.ivChallenged).setOnClickListener {
            typeUser= ADDING_OPPONENT
            showDismissSelectPlayers()
        }
        requireView().findViewById<TextView>(R.id.siglaPartnerChallenger).setOnClickListener {
            typeUser= ADDING_OPPONENT_PARTNER
            showDismissSelectPlayers()
        }
        requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner)
            .setOnClickListener {
                typeUser= ADDING_OPPONENT_PARTNER
                showDismissSelectPlayers()
            }
    }


}
