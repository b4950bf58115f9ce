/*
 * Lets the user pick players either to build a new group or to invite them into an existing one,
 * finishing with RESULT_OK after the view model call or RESULT_CANCELED on back. Search text is
 * debounced by a Timer, players are fetched on an IO coroutine, and the results are shown in the
 * vertical list. addPlayer and removePlayer keep the chosen players in the horizontal adapter, and
 * that adapter's currentList is the selection the action button sends. Every background result
 * returns to the Main dispatcher before any view is touched.
 */
package com.pm.rrss.activities

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pm.rrss.R
import com.pm.rrss.adapters.AddPlayerGroupsAdapter
import com.pm.rrss.adapters.AddedMembersAdapter
import com.pm.rrss.data.model.Group
import com.pm.rrss.data.model.Player
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.util.hideSoftKeyboard
import com.pm.rrss.viewmodels.GroupListViewModel
import com.pm.rrss.viewmodels.PlayerListViewModel

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_add_player_group.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddPlayerGroupActivity: ActivityBaseRRSS() {
    internal val viewModel: PlayerListViewModel by viewModels()
    internal val groupViewModel: GroupListViewModel by viewModels()
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdded: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewManagerAdded: RecyclerView.LayoutManager

    internal lateinit var viewAdapter: AddPlayerGroupsAdapter
    internal lateinit var addedMembersAdapter: AddedMembersAdapter

    /**
     * Written from an IO coroutine and read on the main thread; addMemberToGroup dereferences it,
     * so it must be loaded first.
     */
    var group: Group? = null

    /**
     * Shown in the toolbar title and, together with description and pathPhoto, passed to addGroup;
     * each one is empty when its extra is missing.
     */
    var name = ""
    var description = ""
    var pathPhoto = ""

    /**
     * Tracks the newest debounce timer so that onDestroy can cancel a search that is still
     * pending.
     */
    private var searchTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_player_group)

        name = intent.getStringExtra("name") ?: ""
        description = intent.getStringExtra("description") ?: ""
        pathPhoto = intent.getStringExtra("path") ?: ""

        // group stays null until this load finishes. The action button picks invite or create by
        // the idGroup extra and waits for that field before inviting.
        if (intent.hasExtra("idGroup")){
            progressBarRRSS.visibility = View.VISIBLE
            GlobalScope.launch(Dispatchers.IO) {
                // getIntExtra falls back to 0 when the extra is not stored as an Int.
                val group = groupViewModel.getGroup(intent.getIntExtra("idGroup" , 0))
                this@AddPlayerGroupActivity.group = group

                // Views may only be changed on the main thread, so hiding the progress bar is
                // posted back to Main.
                GlobalScope.launch(Dispatchers.Main) {
                    progressBarRRSS.visibility = View.GONE
                }
            }
        }

        viewManager = LinearLayoutManager(this)
        viewAdapter = AddPlayerGroupsAdapter(this)

        recyclerView = findViewById<RecyclerView>(R.id.listPlayers).apply {
            hasFixedSize()
            layoutManager = viewManager
            adapter = viewAdapter
        }

        viewManagerAdded = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        addedMembersAdapter = AddedMembersAdapter(this)
        // The selection starts empty, so the action button shows should_add_players until a player
        // is added.
        addedMembersAdapter.submitList(arrayListOf<Player>())

        recyclerViewAdded = findViewById<RecyclerView>(R.id.rvAddedMembers).apply {
            hasFixedSize()
            layoutManager = viewManagerAdded
            adapter = addedMembersAdapter
        }

        ibBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        btnAction.setOnClickListener {
            if (addedMembersAdapter.currentList.isEmpty()){
                Toast.makeText(this, R.string.should_add_players , Toast.LENGTH_SHORT).show()
            } else {
                // No idGroup extra means a new group is built from the name, description and path
                // extras. A tap while the existing group is still loading does nothing.
                if (!intent.hasExtra("idGroup")){
                    createGroup()
                }else if (group != null) {
                    addMemberToGroup()
                }
            }
        }

        tvToolbarTitle.text = "${getString(R.string.add_members_to)}" +" $name"
        // The button shows only the right-hand drawable, with no text.
        btnAction.text = ""
        btnAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_finalizar_social, 0)


        etSearch.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // A cancelled Timer cannot schedule again, so a new one is made for each keystroke;
            // searchTimer mirrors whichever timer is current.
            var timer: Timer = Timer().also { searchTimer = it }
            val delay: Long = 500 // milliseconds

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "a" and then "ab" within 500 ms cancels the search for "a", so only one
                // query runs, 500 ms after the last keystroke.
                timer.cancel()
                timer = Timer().also { searchTimer = it }
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // This runs on the Timer's own thread and reads the field's text when it
                        // fires, not the s passed to onTextChanged.
                        val search = etSearch.text?.toString()?.trim() ?: ""
                        searchPlayers(search)
                    }
                }, delay)
            }

        })

    }

    override fun onDestroy() {
        searchTimer?.cancel()
        super.onDestroy()
    }

    private fun addMemberToGroup() {
        progressBarRRSS.visibility = View.VISIBLE
        GlobalScope.launch(Dispatchers.IO) {
            // Only the idPlayer of each chosen player is sent.
            groupViewModel.inviteMembers(group!! ,addedMembersAdapter.currentList.map {  it.idPlayer})
            GlobalScope.launch(Dispatchers.Main) {
                progressBarRRSS.visibility = View.GONE
                hideSoftKeyboard(this@AddPlayerGroupActivity, btnAction)
                // The result is set before finish so that the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun createGroup() {
        progressBarRRSS.visibility = View.VISIBLE
        GlobalScope.launch(Dispatchers.IO) {
            groupViewModel.addGroup(name , description , pathPhoto , addedMembersAdapter.currentList.map {  it.idPlayer})
            GlobalScope.launch(Dispatchers.Main) {
                progressBarRRSS.visibility = View.GONE
                hideSoftKeyboard(this@AddPlayerGroupActivity, btnAction)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    fun addPlayer(player: Player){
        // Copies currentList because submitList needs a new list instance to diff against the old
        // one.
        val list = ArrayList(addedMembersAdapter.currentList)
        // indexOf compares with equals, so tapping a player who is already chosen adds no
        // duplicate; the list is still resubmitted.
        if (list.indexOf(player) < 0) {
            list.add(player)
        }

        // Keeps the chosen players ordered by namePlayer; adding Zoe and then Ana shows Ana, Zoe.
        if(list.size > 1) {
            list.sortBy { it.namePlayer }
        }

        addedMembersAdapter.submitList(list)
    }

    fun removePlayer(player: Player){
        val list = ArrayList(addedMembersAdapter.currentList)
        // remove drops the first equal element, and a player who is not in the list leaves it
        // unchanged.
        list.remove(player)
        addedMembersAdapter.submitList(list)
    }

    internal fun searchPlayers(name: String) {
        // This is called from the Timer thread, so showing the progress bar is posted to Main.
        GlobalScope.launch(Dispatchers.Main){
            progressBarRRSS.visibility = View.VISIBLE
        }

        GlobalScope.launch(Dispatchers.IO) {
            val players = viewModel.getAllPlayers(name)
            GlobalScope.launch(Dispatchers.Main) {
                progressBarRRSS.visibility = View.GONE
                viewAdapter.submitList(players)
                // Forces a full redraw even where the diff from submitList would find nothing
                // changed.
                viewAdapter.notifyDataSetChanged()
            }
        }
    }

}
