/*
 * Shows a group's members as a ranked list. The toolbar and RecyclerView are set up first. Then,
 * when the launching intent carries "idGroup", a progress bar is shown and a coroutine on the IO
 * dispatcher asks the view model for the group and calls loadPlayer on it. Players with state 1
 * are dropped and the rest are sorted by rankingPosition. The list is handed to the adapter on the
 * main thread, and the progress bar is hidden whatever the outcome.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.adapters.RankingPlayerAdapter
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.viewmodels.GroupListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/***
 *  Actividad para mostrar la clasificación de los miembros del grupo
 */
class RankingActivity : AppCompatActivity() {

    private val groupViewModel: GroupListViewModel by viewModels()
    /**
     * Set only from the background coroutine; it stays null when there is no "idGroup" extra or
     * the lookup returns null.
     */
    var group : GroupEx? = null

    lateinit var viewAdapter: RankingPlayerAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ranking)

        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.ranking)
        findViewById<ImageButton>(R.id.ibBack).setOnClickListener { finish() }

        //para los miembros del grupo
        viewManager = LinearLayoutManager(this)
        // Created before any loading starts, so the coroutine always has an adapter to submit
        // into.
        viewAdapter = RankingPlayerAdapter(this)
        recyclerView = findViewById<RecyclerView>(R.id.listPlayers).apply {
            hasFixedSize()
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Without the extra, nothing is fetched, the list stays empty and the progress bar is
        // never shown.
        if (intent.hasExtra("idGroup")) {
            findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE

            lifecycleScope.launch(Dispatchers.IO) {
                // The 0 default is never used here, because hasExtra was checked above.
                group = groupViewModel.getGroupExAndRefresh(intent.getIntExtra("idGroup", 0))
                // A null group submits nothing. For players with states 0, 1 and 0 at positions 3,
                // 1 and 2, the list becomes the positions 2 and 3 in that order.
                group?.let { g ->
                    groupViewModel.loadPlayer(g)
                    // excluye los jugadores con estado 1 y ordena por posición
                    val newList = group?.playersGroup
                        ?.filter { it.state != 1 }?.sortedBy{it.rankingPosition}
                    // The adapter and views must be touched on the main thread, so the result is
                    // posted back from IO.
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewAdapter.submitList(newList)
                    }
                }

                // Runs even when no group was found, so the spinner does not stay visible.
                lifecycleScope.launch(Dispatchers.Main) {
                    findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.GONE
                }
            }
        }
    }
}
