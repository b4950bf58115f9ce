/*
 * Shows the detail of one booking passed in the fragment arguments: its product list, the
 * received-payment text and, when the booking has a match, a panel with that match's players and
 * status. onCreateView loads the "book" and "uuid" arguments into BookingViewModel and wires the
 * click listeners used by the layout. onViewCreated listens for a match id sent back to this
 * back-stack entry and stores it on the booking. From onResume, suscribeUI observes bookSelected,
 * refreshes the list and fetches the match on IO whenever the match id changes, then
 * configureColorOfPlayers paints the match panel from the result.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.FragmentReservationHistoryDetailBinding
import com.zalletor.zalletor.model.BookingDetailResponse
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.booking.adapters.ProductsAdapter
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.util.getColorFromId
import com.pm.rrss.util.getDrawableFromId
import com.pm.rrss.util.getTowLetters
import com.pm.rrss.util.toBoolean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentReservationHistoryDetail : Hilt_FragmentReservationHistoryDetail() {

    /**
     * Assigned in onCreateView; touching it before that throws
     * UninitializedPropertyAccessException, so every listener and observer here relies on
     * onCreateView having run.
     */
    private lateinit var binding: FragmentReservationHistoryDetailBinding
    private lateinit var viewManager: RecyclerView.LayoutManager

    val bookingViewModel: BookingViewModel by viewModels()

    @Inject
    lateinit var viewAdapter: ProductsAdapter

    /**
     * Id of the match last fetched in suscribeUI, so repeated bookSelected emissions with the same
     * matchId do not trigger another fetch; onResume clears it so the match is fetched again after
     * each resume.
     */
    private var lastIdMatch : String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableFonts = false
        binding = FragmentReservationHistoryDetailBinding.inflate(inflater, container, false)

        viewManager = LinearLayoutManager(requireContext())

        // When the "book" argument is missing, bookSelected receives null, so the product list
        // shows empty and no match is loaded.
        val book: BookingDetailResponse? = arguments?.getParcelable("book")
        bookingViewModel.bookSelected.value = book
        bookingViewModel.bookSelected.postValue(book)

        // A missing "uuid" becomes an empty string, and an empty uuid makes the create-match click
        // do nothing.
        val uuid = arguments?.getString("uuid", "") ?: ""
        bookingViewModel.uuidBooking = uuid
        binding.viewModel = bookingViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Rows come later from submitList in suscribeUI; here the list only gets its linear layout
        // manager and the injected adapter.
        binding.listProducts.apply {
            hasFixedSize()
            layoutManager = viewManager
            adapter = viewAdapter
        }

        binding.removeLinkMatch = View.OnClickListener {
            // A null userHash is sent to unlinkMatch as an empty string rather than skipping the
            // call.
            val userHash = this@FragmentReservationHistoryDetail.userHash ?: ""
            bookingViewModel.unlinkMatch(userHash)
        }

        binding.tvParcialPayment.text = getString(R.string.bookings_list_import_received)

        binding.cancelationClick = View.OnClickListener {
            // Navigates only when the selected booking has a court cancellation policy
            // description; without one the click does nothing.
            bookingViewModel.bookSelected.value?.booking?.court?.cancellation?.policy_description?.let { text ->
                clickAction()
                findNavController().navigate(
                    FragmentReservationHistoryDetailDirections.actionFragmentNewReservationDetailsToFragmentPolicyCancelation(
                        pcd = text
                    )
                )
            }
        }

        binding.createMatchClick = View.OnClickListener {
            val userHash = this@FragmentReservationHistoryDetail.userHash
            val uuidBooking = bookingViewModel.uuidBooking
            // All three must be present: a selected booking, a non-null userHash and a non-empty
            // uuid; otherwise the click is ignored. The created match id comes back through the
            // "EVENT_CREATED_DIALOG" key observed in onViewCreated.
            bookingViewModel.bookSelected.value?.let { bookingDetail ->
                if (userHash != null && uuidBooking.isNotEmpty()) {
                    clickAction()
                    val direction =
                        FragmentReservationHistoryDetailDirections.actionFragmentNewReservationDetailsToBottomBookingSocialDialog(
                            userHash = userHash, uuidBooking = uuidBooking, bookSelected = bookingDetail
                        )
                    findNavController().navigate(direction)
                }
            }
        }

        binding.toogleAutoInscription = View.OnClickListener {
            bookingViewModel.tooglePublicMatch(requireContext())
        }

        binding.goToMatch = View.OnClickListener {
            // publicMatch is filled only after the fetch in suscribeUI finishes, so a click before
            // then opens nothing.
            val event = bookingViewModel.publicMatch.value?.event
            if(event != null){
                val intent = Intent(requireContext(), EventDetailActivity::class.java).apply {
                    putExtra("eventId", event.idMatchRSS)
                    putExtra("isMatchPublic", event.isPublicMatch)
                }

                startActivity(intent)
            }
        }

        // Forces the view model and listeners into the views now instead of on the next frame.
        binding.executePendingBindings()
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Link with fragment result
        val navController = findNavController()
        // A String set under "EVENT_CREATED_DIALOG" on this entry's savedStateHandle becomes the
        // booking's matchId, with null stored as an empty string.
        val navBackStackEntry = navController.currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.getLiveData<String?>("EVENT_CREATED_DIALOG")
            ?.observe(viewLifecycleOwner) { event_id ->
                // Update the book data with new match
                bookingViewModel.bookSelected.value?.booking?.matchId = event_id ?: ""
                // Re-posting the same object notifies the bookSelected observers, so suscribeUI
                // sees the new matchId and fetches that match.
                bookingViewModel.bookSelected.postValue(bookingViewModel.bookSelected.value)
            }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before suscribeUI so that the first emission after resuming fetches the match
        // even if its id has not changed.
        lastIdMatch = ""
        suscribeUI()
    }

    private fun suscribeUI() {
        // Each emission refreshes the products, rewrites the payment text from the transactions
        // and may start a match fetch.
        bookingViewModel.bookSelected.observe(viewLifecycleOwner) { bookDetail ->
            val products = bookDetail?.booking?.products ?: emptyList()
            viewAdapter.submitList(products)

            // The format argument comes from getPayOnline on the transactions; when the booking or
            // its transactions are null, null is passed to the format.
            binding.tvParcialPayment.text = getString(R.string.bookings_list_import_received, bookDetail?.transactions?.getPayOnline())

            // Get Match if exists
            bookDetail?.booking?.matchId?.let { matchId ->
                if(!matchId.isNullOrEmpty() && lastIdMatch != matchId){
                    lastIdMatch = matchId

                // getMatch runs on the IO dispatcher; its result is applied inside a
                // Main-dispatcher coroutine because LiveData's value setter and the views must be
                // used on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val match = bookingViewModel.getMatch(matchId)
                    try {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // You can only update the LiveData on the Main thread.
                            bookingViewModel.publicMatch.value = match
                            bookingViewModel.publicMatch.postValue(match)
                            // A null match clears publicMatch but leaves the panel as it was drawn
                            // before.
                            match?.let { configureColorOfPlayers(it) }
                            binding.executePendingBindings()
                        }
                    } catch (e: Exception) {
                        Log.e("javaClass", "Error", e)
                    }
                }
            }
            }
        }

        // Loading
        bookingViewModel.isExecutingQuery.observe(viewLifecycleOwner) { override ->
            if (override) {
                showProgressDialog(true, resources.getString(R.string.generic_please_wait))
            } else {
                showProgressDialog(false, "")
            }
        }
    }

    /**
     * Splits teamGroupPlayer by comparing each player's idTeam with the event's team1 and team2
     * ids; team1's first and second players drive the current player and partner avatars, team2's
     * drive challenged and challenged partner. Each border starts as match_status_pending and
     * becomes state_playing if that player's confirmed flag is true, else state_pending. Example:
     * team1 holds one confirmed player, so the current player gets state_playing and the partner
     * keeps match_status_pending.
     */
    fun configureColorOfPlayers(item: EventEx) {
        var colorCurrentPlayer: Int
        var colorPartner: Int
        var colorChallengedPartner: Int
        var colorChallenged: Int
        val team1Players = item.teamGroupPlayer.filter { p -> p.idTeam == item.event?.team1?.idTeam }
        val team2Players = item.teamGroupPlayer.filter { p -> p.idTeam == item.event?.team2?.idTeam }

        colorCurrentPlayer = requireContext().getColorFromId(R.color.match_status_pending)
        colorPartner = requireContext().getColorFromId(R.color.match_status_pending)
        colorChallengedPartner = requireContext().getColorFromId(R.color.match_status_pending)
        colorChallenged = requireContext().getColorFromId(R.color.match_status_pending)

        if (team1Players.isNotEmpty()) {
            colorCurrentPlayer =
                if (team1Players.first().confirmed.toBoolean()) requireContext().getColorFromId(R.color.state_playing) else requireContext().getColorFromId(
                    R.color.state_pending
                )
        }
        if (team1Players.size > 1) {
            colorPartner =
                if (team1Players[1].confirmed.toBoolean()) requireContext().getColorFromId(R.color.state_playing) else requireContext().getColorFromId(
                    R.color.state_pending
                )
        }
        if (team2Players.isNotEmpty()) {
            colorChallenged =
                if (team2Players.first().confirmed.toBoolean()) requireContext().getColorFromId(R.color.state_playing) else requireContext().getColorFromId(
                    R.color.state_pending
                )
        }
        if (team2Players.size > 1) {
            colorChallengedPartner =
                if (team2Players[1].confirmed.toBoolean()) requireContext().getColorFromId(R.color.state_playing) else requireContext().getColorFromId(
                    R.color.state_pending
                )
        }

        binding.pnlMatch.ivCurrentPlayer.setBorderColor(colorCurrentPlayer)
        binding.pnlMatch.ivPartner.setBorderColor(colorPartner)
        binding.pnlMatch.ivChallengedPartner.setBorderColor(colorChallengedPartner)
        binding.pnlMatch.ivChallenged.setBorderColor(colorChallenged)


        // Initials are shown only for unregistered slots; a registered slot gets an empty string.
        // Team1's second slot feeds the partner, its first slot the current player, and likewise
        // for team2.
        val partner = if (item.event?.team1?.isTeam2Unregistered() == true) item.event!!.team1.getTeam2UserName(true, requireContext()).getTowLetters() else ""
        binding.siglaPartnerText = partner

        val currentPlayer = if (item.event?.team1?.isTeam1Unregistered() == true) item.event!!.team1.getTeam1UserName(true, requireContext()).getTowLetters() else ""
        binding.siglaCurrentPlayerText = currentPlayer

        val challenged = if (item.event?.team2?.isTeam1Unregistered() == true) item.event!!.team2.getTeam1UserName(true, requireContext()).getTowLetters() else ""
        binding.siglaChallengedText = challenged

        val partnerChallenged = if (item.event?.team2?.isTeam2Unregistered() == true) item.event!!.team2.getTeam2UserName(true, requireContext()).getTowLetters() else ""
        binding.siglaPartnerChallengerText = partnerChallenged

        // Set match type image
        when (item.event?.type) {
            // Type 2 shows the challenge icon, types 1 and 3 the match icon; any other type leaves
            // the previous image in place.
            2 -> {
                binding.pnlMatch.imgMatchType.setImageDrawable(requireContext().getDrawableFromId(R.drawable.ic_challenge_chat))
            }
            1,
            3 -> {
                binding.pnlMatch.imgMatchType.setImageDrawable(requireContext().getDrawableFromId(R.drawable.ic_match_chat))
            }
        }

        when (item.event?.state) {
            // States 3 and 4 override the borders set above with match_status_played and give all
            // four initials circles the finished background.
            4,
            3 -> {
                binding.pnlMatch.tvStatus.text = requireContext().getString(R.string.played)
                binding.pnlMatch.tvStatus.background =
                    requireContext().getDrawableFromId(R.drawable.oval_match_status_played)
                binding.pnlMatch.pnlPlayers.background =
                    requireContext().getDrawableFromId(R.drawable.oval_match_players_played)
                binding.pnlMatch.ivCurrentPlayer.setBorderColor(requireContext().getColorFromId(R.color.match_status_played))
                binding.pnlMatch.ivPartner.setBorderColor(requireContext().getColorFromId(R.color.match_status_played))
                binding.pnlMatch.ivChallengedPartner.setBorderColor(requireContext().getColorFromId(R.color.match_status_played))
                binding.pnlMatch.ivChallenged.setBorderColor(requireContext().getColorFromId(R.color.match_status_played))
                binding.pnlMatch.siglaCurrentPlayer.background = requireContext().getDrawable(R.drawable.circle_text_finished)
                binding.pnlMatch.siglaChallenged.background = requireContext().getDrawable(R.drawable.circle_text_finished)
                binding.pnlMatch.siglaPartner.background = requireContext().getDrawable(R.drawable.circle_text_finished)
                binding.pnlMatch.siglaPartnerChallenger.background = requireContext().getDrawable(R.drawable.circle_text_finished)
            }
            // State 2 changes only the status text and backgrounds, keeping the per-player borders
            // computed above; any other state, null included, falls to pending.
            2 -> {
                binding.pnlMatch.tvStatus.text = requireContext().getString(R.string.state_confirmed)
                binding.pnlMatch.tvStatus.background =
                    requireContext().getDrawableFromId(R.drawable.oval_match_status_confirm)
                binding.pnlMatch.pnlPlayers.background =
                    requireContext().getDrawableFromId(R.drawable.oval_match_players_confirmed)
            }
            else -> {
                binding.pnlMatch.tvStatus.text = requireContext().getString(R.string.pending)
                binding.pnlMatch.tvStatus.background =
                    requireContext().getDrawableFromId(R.drawable.oval_match_status_pending)
                binding.pnlMatch.pnlPlayers.background =
                    requireContext().getDrawableFromId(R.drawable.oval_match_players_pending)
            }
        }

        // These bindings come from the event itself; with a null event each one is set to null.
        binding.statusGeneralBackground = item.event?.getStatusGeneralBackground(requireContext())
        binding.statusText = item.event?.getStatusText(requireContext())
        binding.statusBorder = item.event?.getStatusBorder(requireContext())

        binding.team1FirstPlayerName = item.getTeam1FirstPlayerName(requireContext())
        binding.team1SecondPlayerName = item.getTeam1SecondPlayerName(requireContext())
        binding.team2FirstPlayerName = item.getTeam2FirstPlayerName(requireContext())
        binding.team2SecondPlayerName = item.getTeam2SecondPlayerName(requireContext())

        // Pushes the initials, status and name bindings to the views right away, since this runs
        // after the initial bind.
        binding.executePendingBindings()
    }
}
