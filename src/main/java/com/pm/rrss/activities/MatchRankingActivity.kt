/*
 * Displays a group's match ranking in a list. onCreate inflates the layout, binds the shared
 * Groupie adapter to the RecyclerView and sets up the toolbar, then calls loadRanking. That method
 * fetches the ranking off the main thread, then maps each entry to a MatchRankingItem on the main
 * thread.
 */
package com.pm.rrss.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.adapters.MatchRankingItem
import com.pm.rrss.viewmodels.GroupListViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatchRankingActivity : AppCompatActivity() {

    private val groupViewModel: GroupListViewModel by viewModels()
    val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_ranking)

        val rv = findViewById<RecyclerView>(R.id.rv)
        // The adapter is attached before loadRanking runs, so the later async update fills a list
        // already on screen.
        rv.adapter = adapter

        configureToolBar()

        loadRanking()
    }

    private fun loadRanking() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        lifecycleScope.launch(Dispatchers.IO) {
            // If the "idGroup" extra is absent, 0 is passed on as the group id.
            val matchRanking = groupViewModel.matchRankingPosition(this@MatchRankingActivity.intent.getIntExtra("idGroup", 0))

            // Views may only be changed on the main thread, so the result is handed back from the
            // IO dispatcher.
            withContext(Dispatchers.Main) {
                adapter.updateAsync(matchRanking.map { MatchRankingItem(it) })

                findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                findViewById<RecyclerView>(R.id.rv).scheduleLayoutAnimation()
            }
        }
    }

    private fun configureToolBar() {
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.ranking)
        // The back button closes this activity.
        findViewById<ImageButton>(R.id.ibBack).setOnClickListener { finish() }
    }
}
