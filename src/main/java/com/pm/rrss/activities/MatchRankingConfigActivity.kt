/*
 * Edits a group's match-ranking settings: an on/off switch plus point values for a won, tied and
 * lost match. On start it fills the counters from groupViewModel.getMatchRankingConfig, and a
 * confirmed save sends the switch and the three counters back through
 * groupViewModel.saveRankingConfig. Both calls run on an IO coroutine and then switch to the main
 * thread for UI work. The "idGroup" intent extra picks the group for both calls, while the
 * "rkGroup" extra only sets the switch's starting state. After a save, the switch state is posted
 * as a sticky EnableRankingEvent and the screen closes.
 */
package com.pm.rrss.activities

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.bus.EnableRankingEvent
import com.pm.rrss.viewmodels.GroupListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class MatchRankingConfigActivity : AppCompatActivity() {

    /**
     * Created lazily through the activity-scoped viewModels delegate, so the same instance
     * survives configuration changes.
     */
    private val groupViewModel: GroupListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_ranking_config)
        configureToolBar()
        setupViews()
        // Runs after setupViews, so the loaded point values overwrite whatever the counters show
        // from the layout.
        loadRankingCOnfiguration()
    }

    private fun setupViews() {
        val frameLayout: FrameLayout = findViewById(R.id.ly_lock)
        val linearLayout: LinearLayout = findViewById(R.id.ly_content)
        // The lock overlay takes the content layout's params so it covers the same area.
        frameLayout.layoutParams = linearLayout.layoutParams
        // Registered before the switch state is set below, so a starting value of checked already
        // hides the overlay. The listener only fires on a change, so with an unchecked start the
        // overlay keeps its layout visibility.
        findViewById<Switch>(R.id.sw_enable_ranking).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                findViewById<FrameLayout>(R.id.ly_lock).visibility = View.GONE
            else
                findViewById<FrameLayout>(R.id.ly_lock).visibility = View.VISIBLE
        }
        // An "rkGroup" extra of 1 turns ranking on; any other value, or a missing extra (default
        // 0), leaves it off.
        findViewById<Switch>(R.id.sw_enable_ranking).isChecked =
            intent.getIntExtra("rkGroup", 0) == 1

        // Each counter button parses the current text and writes it back one step away, e.g. "3"
        // becomes "2" here and "4" with the plus button.
        findViewById<AppCompatImageView>(R.id.btn_min_lose).setOnClickListener {
            val valWins = findViewById<AppCompatTextView>(R.id.tv_quantity_lose)
            findViewById<AppCompatTextView>(R.id.tv_quantity_lose).text =
                (valWins.text.toString().toInt() - 1).toString()
        }
        findViewById<AppCompatImageView>(R.id.btn_plus_lose).setOnClickListener {
            val valWins = findViewById<AppCompatTextView>(R.id.tv_quantity_lose)
            findViewById<AppCompatTextView>(R.id.tv_quantity_lose).text =
                (valWins.text.toString().toInt() + 1).toString()
        }

        findViewById<AppCompatImageView>(R.id.btn_min_win).setOnClickListener {
            val valWins = findViewById<AppCompatTextView>(R.id.tv_quantity_win)
            findViewById<AppCompatTextView>(R.id.tv_quantity_win).text =
                (valWins.text.toString().toInt() - 1).toString()
        }
        findViewById<AppCompatImageView>(R.id.btn_plus_win).setOnClickListener {
            val valWins = findViewById<AppCompatTextView>(R.id.tv_quantity_win)
            findViewById<AppCompatTextView>(R.id.tv_quantity_win).text =
                (valWins.text.toString().toInt() + 1).toString()
        }
        findViewById<AppCompatImageView>(R.id.btn_min_tied).setOnClickListener {
            val valWins = findViewById<AppCompatTextView>(R.id.tv_quantity_tied)
            findViewById<AppCompatTextView>(R.id.tv_quantity_tied).text =
                (valWins.text.toString().toInt() - 1).toString()
        }
        findViewById<AppCompatImageView>(R.id.btn_plus_tied).setOnClickListener {
            val valWins = findViewById<AppCompatTextView>(R.id.tv_quantity_tied)
            findViewById<AppCompatTextView>(R.id.tv_quantity_tied).text =
                (valWins.text.toString().toInt() + 1).toString()
        }

        // Swallows clicks so the controls under the lock overlay can't be used
        findViewById<FrameLayout>(R.id.ly_lock).setOnClickListener { }
        // Saving needs confirmation: only OK calls saveRankingConfig, and Cancel just closes the
        // dialog.
        findViewById<Button>(R.id.btn_save).setOnClickListener {
            AlertDialog.Builder(this).apply {
                setMessage(R.string.config_ranking_edit_msg)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ -> saveRankingConfig() }
                    .setNegativeButton(
                        android.R.string.cancel
                    ) { _, _ -> }
                create().show()
            }
        }

    }

    private fun saveRankingConfig() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // Tied to lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {

            // The switch is sent as 1 for on and 0 for off.
            val isEnabled = if (findViewById<Switch>(R.id.sw_enable_ranking).isChecked) 1 else 0
            // Arguments go in this order: group id, enabled flag, then points for won, tied and
            // lost matches.
            val response = groupViewModel.saveRankingConfig(
                intent.getIntExtra("idGroup", 0),
                isEnabled,
                findViewById<AppCompatTextView>(R.id.tv_quantity_win).text.toString().toInt(),
                findViewById<AppCompatTextView>(R.id.tv_quantity_tied).text.toString().toInt(),
                findViewById<AppCompatTextView>(R.id.tv_quantity_lose).text.toString().toInt()
            )
            // The result is handled on the main thread because it shows a toast and changes views.
            lifecycleScope.launch(Dispatchers.Main) {

                // A null response and an unsuccessful one are handled the same way; the toast
                // shows the response message, or "Error" when there is none.
                if (response == null || !response.isSuccesful())
                    Toast.makeText(
                        this@MatchRankingConfigActivity,
                        response?.message ?: "Error",
                        Toast.LENGTH_SHORT
                    ).show()

                // Sticky, so a subscriber that registers later still gets the latest state. It is
                // posted after every save attempt, whatever the response.
                EventBus.getDefault().postSticky(
                    EnableRankingEvent(findViewById<Switch>(R.id.sw_enable_ranking).isChecked)
                )
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE

                // Closes the screen once the result has been handled.
                finish()
            }
        }
    }

    private fun loadRankingCOnfiguration() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {

            val response =
                groupViewModel.getMatchRankingConfig(intent.getIntExtra("idGroup", 0))

            // Views are only updated after switching back to the main thread.
            withContext(Dispatchers.Main) {
                // With a null response the counters keep their current text, but the progress bar
                // is still hidden below.
                response?.let {
                    findViewById<AppCompatTextView>(R.id.tv_quantity_lose).text =
                        response.ptnMatchLost.toString()
                    findViewById<AppCompatTextView>(R.id.tv_quantity_win).text =
                        response.ptnMatchWon.toString()
                    findViewById<AppCompatTextView>(R.id.tv_quantity_tied).text =
                        response.ptnMatchTied.toString()
                }

                findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            }

        }

    }

    /**
     * Sets the toolbar title and makes the back button close the screen.
     */
    private fun configureToolBar() {
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.edit_group_title)
        findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            finish()
        }
    }
}
