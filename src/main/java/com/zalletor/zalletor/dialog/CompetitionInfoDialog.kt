/*
 * Shows a "+ Info" list dialog and forwards each tapped item to a listener, calling it with the
 * default null competition and league. A factory stores the listener directly and, when that
 * listener is a Fragment, also registers it as the target fragment, so onCreateDialog can recover
 * it after the field is lost on recreation. The optional Boolean argument decides whether the
 * rules item appears, which moves the welcome-pack item from index 3 to index 2.
 */
package com.zalletor.zalletor.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.Competition
import com.zalletor.zalletor.model.League

class CompetitionInfoDialog : DialogFragment() {

    companion object {
        /**
         * Leaves arguments unset, so hasNormative keeps its default of true and four items appear.
         */
        fun newInstance(listener: CompetitionInfoDialogListener): CompetitionInfoDialog {
            val dialog = CompetitionInfoDialog()
            dialog.listener = listener
            (listener as? Fragment)?.let { dialog.setTargetFragment(it, 0) }
            return dialog
        }

        fun newInstance(listener: CompetitionInfoDialogListener, hasNormative: Boolean): CompetitionInfoDialog {
            val dialog = CompetitionInfoDialog()
            dialog.listener = listener
            (listener as? Fragment)?.let { dialog.setTargetFragment(it, 0) }
            // The flag is kept in the arguments bundle, which the framework restores, unlike the
            // plain listener field.
            dialog.arguments = Bundle().apply { putBoolean("hasNormative", hasNormative) }
            return dialog
        }
    }

    // region Interfaz Programador
    interface CompetitionInfoDialogListener {
        /**
         * The dialog calls every method here with no arguments, so implementations receive null
         * for both parameters.
         */
        fun onClickGoToClub(tournament: Competition? = null, league: League? = null)
        fun onClickSeeCartel(tournament: Competition? = null, league: League? = null)
        fun onClickSeeNormative(tournament: Competition? = null, league: League? = null)
        fun onClickSeeWelcomePack(tournament: Competition? = null, league: League? = null)
    }
    // endregion

    // region Variables de Clase
    private var listener: CompetitionInfoDialogListener? = null

    /**
     * Overwritten only when arguments exist.
     */
    private var hasNormative = true
    // endregion

    // region Ciclo de Vida del Fragment
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog that the system restores finds its listener and flag again
        if (listener == null) listener = targetFragment as? CompetitionInfoDialogListener
        arguments?.let { hasNormative = it.getBoolean("hasNormative") }
        val options: Array<CharSequence> = when {
            hasNormative -> {
                arrayOf(getString(R.string.reservation_details_go_club), getString(R.string.league_details_info_see_poster), getString(R.string.league_details_info_see_normative), "Welcome Pack")
            }
            else -> {
                arrayOf(getString(R.string.reservation_details_go_club), getString(R.string.league_details_info_see_poster), "Welcome Pack")
            }
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("+ Info")
            .setItems(options, DialogInterface.OnClickListener() { _, which ->
                when (which) {
                    0 -> listener?.onClickGoToClub()
                    1 -> listener?.onClickSeeCartel()
                    // With hasNormative true the items are club, poster, rules, Welcome Pack, so
                    // index 2 is rules; with false there are three items and index 2 is Welcome
                    // Pack.
                    2 -> {
                        if (hasNormative) listener?.onClickSeeNormative()
                        else listener?.onClickSeeWelcomePack()
                    }
                    // Reached only when the four-item list is shown.
                    3 -> listener?.onClickSeeWelcomePack()
                    else -> Toast.makeText(context, getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show()
                }
            })
            .setNegativeButton(R.string.cancel) { _, _ ->
                dismiss()
            }

        return builder.create()
    }
    // endregion
}
