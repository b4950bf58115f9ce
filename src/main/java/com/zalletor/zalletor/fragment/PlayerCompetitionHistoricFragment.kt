/*
 * Shows a player's competition history in a scrolling list and opens a tournament's details when a
 * row's see-competition action is tapped. The player id and user uuid travel in the fragment
 * arguments and are read in onAttach, which runs before onViewCreated calls loadData. loadData
 * makes a single history request. Its callback fills the lazily built adapter and then either
 * shows the list or swaps it for an empty-state message. The fragment is also the adapter's click
 * listener, so row taps come back to onClickSeeCompetition.
 */
package com.zalletor.zalletor.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.adapter.AdapterRVHistoric
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.Competition
import com.zalletor.zalletor.model.CompetitionHistoric
import retrofit2.Call
import retrofit2.Response

class PlayerCompetitionHistoricFragment : FragmentBase(), AdapterRVHistoric.OnClickSeeCompetitionListener {

    companion object {
        const val PLAYER_ID = "com.zalletor.zalletor.EXTRA_PLAYER_ID"

        const val EXTRA_USER_ID = "com.zalletor.zalletor.intent.EXTRA_USER_ID"

        /**
         * Storing both values in the arguments Bundle lets the framework restore them when it
         * recreates the fragment, and onAttach reads them back from there.
         */
        @JvmStatic
        fun newInstance(playerId: Long, uuid: String) =
            PlayerCompetitionHistoricFragment().apply {
                arguments = Bundle().also {
                    it.putLong(PLAYER_ID, playerId)
                    it.putString(EXTRA_USER_ID, uuid)
                }
            }
    }

    /**
     * Stays null until onAttach runs. Bundle.getLong returns 0 for a missing key, so loadData
     * treats 0 the same as no id.
     */
    private var playerId: Long? = null
    private var uuid: String = ""
    /**
     * Built on first access, which is in onViewCreated, so the context passed in is already
     * attached. The fragment itself is passed as the see-competition listener.
     */
    val adapter by lazy {
        AdapterRVHistoric(
            mutableListOf(),
            context,
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_player_competition_historic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.historicRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.historicRecyclerView).layoutManager = LinearLayoutManager(context)

        // Runs after the adapter is attached so that items set by the callback show up at once.
        loadData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val arguments = this.arguments
        playerId = arguments?.getLong(PLAYER_ID)
        uuid = arguments?.getString(EXTRA_USER_ID)!!
    }

    override fun onStart() {
        super.onStart()
        sendScreenName("PLAYER_HISTORIC_SCREEN")
    }

    private fun loadData() {
        // Each callback path hides this dialog again, whether the request succeeds or fails.
        showProgressDialog(true, getString(R.string.generic_please_wait))
        // Prefer the numeric player id, fall back to the user uuid
        val id = when {
            playerId != null && playerId != 0L -> playerId.toString()
            uuid.isNotEmpty() -> uuid
            else -> "0"
        }

        API.getPlayerHistoric(id, 0, 50, object : BaseCallback<List<CompetitionHistoric>?>() {
            override fun onResponse(call: Call<APIResponse<List<CompetitionHistoric>?>>, response: Response<APIResponse<List<CompetitionHistoric>?>>) {
                super.onResponse(call, response)
                showProgressDialog(false, "")
                // The response can arrive after the view is destroyed, and requireView would throw
                // then, so the UI work stops here.
                if (view == null) return
                val apiResponse = response.body()
                apiResponse?.apply {
                    if (isSuccess) {
                        // Assumes data holds a list of CompetitionHistoric. Any other type throws
                        // ClassCastException here.
                        adapter.setItems((data ?: mutableListOf<CompetitionHistoric?>()) as MutableList<CompetitionHistoric?>)
                        // An empty result hides the list and shows the empty-history message and
                        // image in its place.
                        if (adapter.itemCount == 0) {
                            requireView().findViewById<RecyclerView>(
                                    R.id.historicRecyclerView
                                ).visibility = View.INVISIBLE
                            showEmptyView(
                                true,
                                getString(R.string.historic_text_empty_historic),
                                R.drawable.ic_empty_230dp
                            )
                        } else {
                            // Makes the list visible again in case an earlier load left it hidden.
                            requireView().findViewById<RecyclerView>(
                                    R.id.historicRecyclerView
                                ).visibility = View.VISIBLE
                        }
                    } else {
                        // Covers a reply that arrived but was flagged unsuccessful; the server's
                        // message is shown as a toast.
                        showToastInfo(message)
                    }
                }
            }

            override fun onFailure(call: Call<APIResponse<List<CompetitionHistoric>?>>, throwable: Throwable) {
                super.onFailure(call, throwable)
                showProgressDialog(false, "")
                // The error toast is shown before the view check, so it appears even when the view
                // is gone. The empty view is only shown when a view still exists.
                showToastError()
                if (view == null) return
                showEmptyView(
                    true,
                    getString(R.string.historic_text_empty_historic),
                    R.drawable.ic_empty_230dp
                )
            }
        })
    }

    override fun onClickSeeCompetition(competition: Competition?) {
        val intent = Intent(context, ActivityTournamentDetails::class.java)
        val bundle = Bundle()
        // The competition is passed as a Parcelable under the tournament extra key for the details
        // activity to read.
        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", competition)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
