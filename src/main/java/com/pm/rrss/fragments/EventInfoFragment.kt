package com.pm.rrss.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.adapters.PlayerEventAdapter
import com.pm.rrss.adapters.SetsAdapter
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.SetMatch
import com.pm.rrss.data.model.SetMatchEx
import com.pm.rrss.viewmodels.EventsListViewModel
import kotlinx.android.synthetic.main.event_info_fragment.*
import java.util.Date

class EventInfoFragment : Fragment() {
    private val viewModel: EventsListViewModel by viewModels()
    private lateinit var viewPlayerAdapter: PlayerEventAdapter
    private lateinit var viewPlayerManager: RecyclerView.LayoutManager
    private var eventEx: EventEx? = null
    private lateinit var currentUser: PlayerDevice
    var latitude = 0.0
    var longitude = 0.0
    var selectedDate: String = ""
    var selectedTime: String = ""
    var selectedPlace: String = ""
    var idMatch = 0

    /**
     * The values 0 to 3 name which player slot is being filled: player, partner, opponent,
     * opponent's partner.
     */
    var ADDING_PLAYER1 = 0
    private val ADDING_PLAYER1_PARTNER = 1
    private val ADDING_OPPONENT = 2
    private val ADDING_OPPONENT_PARTNER = 3
    var typeUser = 0
    private var popuPartner = false
    private var popuPartnerChallenge = false
    private val sets = ArrayList<SetMatchEx>()

    companion object {
        fun newInstance() = EventInfoFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing null as the parent means the root's layout_ attributes are not applied against
        // the container; attachment is left to the fragment manager.
        return LayoutInflater.from(requireContext()).inflate(R.layout.event_info_fragment, null)

    }

    private fun suscribeUI() {
        // Runs only when the view exists, which it does here because this is called from
        // onActivityCreated, after onCreateView.
        view?.let {
            viewModel.loadEvent(idMatch)
            viewModel
                .event
                .observe(viewLifecycleOwner) {
                    it?.let {
                        it.loadPlayerIntoTeamEvent()
                        // Stored before configureColorOfPlayers and loadInfo run, so both see the
                        // current event.
                        eventEx = it
                        // A failure while colouring players is only logged, so loadInfo still
                        // runs.
                        try {
                            configureColorOfPlayers()
                        } catch (e:Exception){
                            Log.e("this","",e)
                        }
                        loadInfo()
                    }

                }
        }
    }

    private lateinit var viewAdapter: SetsAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
                currentUser = PlayerDevice.getLoggedUser(requireContext())
        // A missing "eventId" argument falls back to 0.
        idMatch=arguments?.getInt("eventId") ?: 0
        suscribeUI()
        viewManager = LinearLayoutManager(context)
        viewAdapter = SetsAdapter()
        val set1 = SetMatchEx()
            // The list is empty here, so this first set is numbered sets.size + 1 = 1.
            set1.setSet(SetMatch(0,0,sets.size + 1, 0, 0))

        sets.add(set1)
        viewAdapter.submitList(sets)
        rvSet.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }
        viewPlayerManager = LinearLayoutManager(context)
        viewPlayerAdapter = PlayerEventAdapter(requireContext())
        rvPlayers.apply {
            layoutManager = viewPlayerManager
            adapter = viewPlayerAdapter
        }
        txtDate.setOnClickListener {
            this.showDatePicker(Date().time)
        }
        txtTime.setOnClickListener {
            this.showTimePicker(Date().time)
        }
        btnGoMap.setOnClickListener {
            goToMap()
        }
        btnShowSet.setOnClickListener {
            // The set editor opens only when checkAllDataSet passes; btnHide restores the opposite
            // visibility of the same four views.
            if (this.checkAllDataSet()) {
                rvSet.visibility = View.VISIBLE
                dataMatch.visibility = View.GONE
                rlEditSet.visibility = View.VISIBLE
                rlAddSet.visibility = View.GONE
            }
        }
        btnHide.setOnClickListener {
            rvSet.visibility = View.GONE
            dataMatch.visibility = View.VISIBLE
            rlEditSet.visibility = View.GONE
            rlAddSet.visibility = View.VISIBLE
        }
        addSets.setOnClickListener {
            addSet()
        }
        btnRm.setOnClickListener { this.removeSet() }
        btnConfirmSet.setOnClickListener { this.confirmSet() }
        btnValidateSet.setOnClickListener {
            validateResult()
        }
        txtAddress.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.isEmpty()) {
                    selectedPlace = ""
                }
                selectedPlace = "$editable"
            }
        })

        btnDeleteResult.setOnClickListener {
            this@EventInfoFragment.disableViews()
            btnValidateSet.visibility = View.GONE
        }

        btn_invite.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT, String.format(
                        getString(R.string.rss_invite_friend_msg),
                        PlayerDevice.getLoggedUser(requireContext()).name,
                        txtDate.text,
                        txtTime.text
                    )
                )

            }
            startActivity(Intent.createChooser(sendIntent, ""))

        }
        // Runs after every listener is attached, giving the initial disabled state that
        // btnDeleteResult also returns to.
        this@EventInfoFragment.disableViews()
    }
}
