package com.pm.rrss.fragments

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.SetMatchEx
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.getDrawableFromId
import com.pm.rrss.util.getTowLetters
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Shows one event's date, status, both teams, address and result actions, enabling each action by
 * state and by the logged user's role.
 */
class EventInfoFragment : Fragment() {

    internal var eventEx: EventEx? = null
    private val sets = ArrayList<SetMatchEx>()
    private var selectedDate: String? = null
    private var selectedTime: String? = null

    /**
     * Needs the fragment's view to exist, since every lookup goes through requireView.
     */
    private fun loadInfo() {
        // Both non-null assertions throw if the event was not set before this runs, so callers
        // must assign eventEx, with its event, first.
        val eventEx = eventEx!!
        val event = eventEx.event!!

        // With no match date, the date and time fields and selectedDate/selectedTime keep whatever
        // they held before, null on a fresh fragment.
        event.dateMatch?.let {
            requireView().findViewById<TextView>(R.id.txtDate).run {
                text = it.formatTo(pattern = "dd-MM-yyyy")
            }
            requireView().findViewById<TextView>(R.id.txtTime).run {
                text = it.formatTo(pattern = "HH:mm")
                selectedTime = text.toString()
            }
            // Read back from the view, so selectedDate holds the formatted "dd-MM-yyyy" text, e.g.
            // "05-03-2024", not the raw date.
            selectedDate = requireView().findViewById<TextView>(R.id.txtDate).text.toString()
        }
        requireView().findViewById<TextView>(R.id.tvStatus).run {
            text = event.getStatusText(this@EventInfoFragment.context)
            background = event.getStatusGeneralBackground(this@EventInfoFragment.context)
        }


        // Unregistered players get two-letter initials in place of an avatar; registered ones get
        // their avatar loaded, with the no-player drawable as placeholder and on error.
        if (event.team1.isTeam1Unregistered()) {
            requireView().findViewById<TextView>(R.id.siglaCurrentPlayer).run {
                text = event.team1.getTeam1UserName(true, requireContext()).getTowLetters()
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.siglaCurrentPlayer).visibility =
                View.GONE
            Glide.with(requireContext())
                .load(event.team1.team1Avatar)
                .placeholder(R.drawable.ic_no_player)
                .error(R.drawable.ic_no_player)
                .into(requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer))
        }
        requireView().findViewById<TextView>(R.id.tvCurrentPlayer).text =
            event.team1.getTeam1UserName(true, requireContext())

        if (event.team1.isTeam2Unregistered()) {
            requireView().findViewById<TextView>(R.id.siglaPartner).run {
                text = event.team1.getTeam2UserName(true, this@EventInfoFragment.context).getTowLetters()
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.siglaPartner).visibility = View.GONE
            Glide.with(requireContext())
                .load(event.team1.team2Avatar)
                .placeholder(R.drawable.ic_no_player)
                .error(R.drawable.ic_no_player)
                .into(requireView().findViewById<CircleImageView>(R.id.ivPartner))
        }
        requireView().findViewById<TextView>(R.id.tvPartner).text =
            event.team1.getTeam2UserName(true, requireContext())


        if (event.team2.isTeam1Unregistered()) {
            requireView().findViewById<TextView>(R.id.siglaChallenged).run {
                text = event.team2.getTeam1UserName(true, requireContext()).getTowLetters()
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.siglaChallenged).visibility = View.GONE
            Glide.with(requireContext())
                .load(event.team2.team1Avatar)
                .placeholder(R.drawable.ic_no_player)
                .error(R.drawable.ic_no_player)
                .into(requireView().findViewById<CircleImageView>(R.id.ivChallenged))
        }
        requireView().findViewById<TextView>(R.id.tvChallenged).text =
            event.team2.getTeam1UserName(true, requireContext())

        if (event.team2.isTeam2Unregistered()) {
            requireView().findViewById<TextView>(R.id.siglaPartnerChallenger).run {
                text = event.team2.getTeam2UserName(true, this@EventInfoFragment.context).getTowLetters()
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.siglaPartnerChallenger).visibility =
                View.GONE
            Glide.with(requireContext())
                .load(event.team2.team2Avatar)
                .placeholder(R.drawable.ic_no_player)
                .error(R.drawable.ic_no_player)
                .into(requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner))
        }
        requireView().findViewById<TextView>(R.id.tvChallengedPartner).text =
            event.team2.getTeam2UserName(true, context)

        requireView().findViewById<TextView>(R.id.tvVersus).text = event.setsToString
        requireView().findViewById<EditText>(R.id.txtAddress).setText(event.address)
        // For public matches the club address replaces the event address, but only when a club is
        // present.
        if (event.isPublicMatch()) {
            event.club?.let {
                requireView().findViewById<EditText>(R.id.txtAddress).setText(it.address)
            }
        }
        val canBeEdited = eventEx.canBeEdited(requireContext())
        // Only locks fields when editing is not allowed; editable events keep the layout's default
        // interaction settings.
        if (!canBeEdited) {
            requireView().findViewById<EditText>(R.id.txtAddress).run {
                isClickable = canBeEdited
                isFocusable = canBeEdited
                setTextIsSelectable(canBeEdited)
                isFocusableInTouchMode = canBeEdited
            }
            requireView().findViewById<TextView>(R.id.txtDate).run {
                isClickable = canBeEdited
                isFocusable = canBeEdited
                setTextIsSelectable(canBeEdited)
                isFocusableInTouchMode = canBeEdited
            }
            requireView().findViewById<TextView>(R.id.txtTime).run {
                isClickable = canBeEdited
                isFocusable = canBeEdited
                setTextIsSelectable(canBeEdited)
                isFocusableInTouchMode = canBeEdited
            }
        }
        // One lookup shared by every player check below.
        val loggedUser = PlayerDevice.getLoggedUser(context)
        requireView().findViewById<Button>(R.id.btnShowSet).visibility =
            if (event.state == 2) {
                // isMeAdminOfGroup is only evaluated when the user is not a player, and its null
                // result throws through the assertion.
                if (!eventEx.isMePlayer(loggedUser) && !eventEx.isMeAdminOfGroup(requireContext())!!) View.GONE
                else {
                    View.VISIBLE
                }
            } else {
                View.GONE
            }
        // Same rule as the show-set button: state 2 and the user is a player or group admin.
        requireView().findViewById<ImageView>(R.id.imgAddResult).visibility = if (event.state == 2) {
            if (!eventEx.isMePlayer(loggedUser) && !eventEx.isMeAdminOfGroup(requireContext())!!) View.GONE
            else {
                View.VISIBLE
            }
        } else {
            View.GONE
        }
        // Only ever makes the delete button visible; it never hides it here.
        if (event.state == 3 && eventEx.isMeAdminOfGroup(requireContext())!!) {
            if (!event.isChallenger()) {
                requireView().findViewById<Button>(R.id.btnDeleteResult).visibility =
                    View.VISIBLE
            }
        }
        val validate = requireView().findViewById<Button>(R.id.btnValidateSet)
        // Hidden by default, and shown only when every condition below holds.
        validate.visibility = View.GONE
        val eventSets = event.sets

        // Sets can be validated by a confirmed player who has not proposed a result yet, or by a group admin
        if ((eventEx.isMePlayerConfirmed(loggedUser)
                        && eventSets != null
                        && eventSets.isNotEmpty()
                        && !eventEx.ownResultProposed(loggedUser)) || (eventSets != null
                        && eventSets.isNotEmpty()
                        && eventEx.isMeAdminOfGroup(requireContext())!!)
        ) {
            if (event.state == 2) {
                // Reads the visibility of the delete-result button, so this must stay after the
                // block that may show it: a visible delete button suppresses validation.
                if (requireView().findViewById<Button>(R.id.btnDeleteResult).visibility != View.VISIBLE) {
                    if (!event.isChallenger()) {
                        validate.visibility = View.VISIBLE
                    }
                }
            } else {
                validate.visibility = View.GONE
            }

        } else {
            validate.visibility = View.GONE
        }
        // The visitor check runs first, so at most one partner popup opens: false for the visitor
        // side, true for the local side.
        if (event.isChallenger()) {
            if ((eventEx.isMeFirstVisitorPlayer(loggedUser)
                            && !eventEx.isSecondVisitorPlayerPresent())
            ) {
                loadSelectPartnerPopup(false)
            } else if (event.isChallenger()) {
                if (eventEx.isMeFirstLocalPlayer(loggedUser)
                    && !eventEx.isSecondLocalPlayerPresent()
                ) {
                    loadSelectPartnerPopup(true)
                }
            }
        }
        if (event.isPublicMatch()) {
            requireView().findViewById<TextView>(R.id.tvCategory).text = event.category?.name
            requireView().findViewById<TextView>(R.id.tvClub).text = event.club?.name
            requireView().findViewById<LinearLayout>(R.id.pnlType).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgMatchType).run {
                // Lock icon when inscription is blocked (value 1), open icon otherwise, both
                // tinted white; a missing context leaves the image empty.
                setImageDrawable(
                    if (event.blockedInscription == 1)
                        this@EventInfoFragment.context?.getDrawableFromId(R.drawable.outline_lock_black_24)
                            ?.apply { setTint(Color.WHITE) }
                    else
                        this@EventInfoFragment.context?.getDrawableFromId(R.drawable.ic_loc_opened)
                            ?.apply { setTint(Color.WHITE) }
                )
            }
        }
    }


}
