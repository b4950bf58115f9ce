/*
 * Shows a player's profile screen made of three fragments (profile, evolution graph and
 * competition history) that a bottom navigation bar switches between. onCreate builds the user
 * from either a parcelable user extra or a user id extra and creates the three fragments. On first
 * launch it adds all three to one container with two hidden; after recreation it reuses the ones
 * the fragment manager restored by tag. Each tab switch hides activeFragment and shows the chosen
 * fragment. isShown, the profile fragment listener callback, toggles an options-menu action that
 * opens the profile update screen.
 */
package com.zalletor.zalletor.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.LinkGenerate
import com.zalletor.zalletor.R
import com.zalletor.zalletor.fragment.GraphicHistoricFragment
import com.zalletor.zalletor.fragment.PlayerCompetitionHistoricFragment
import com.zalletor.zalletor.fragment.ProfileFragment
import com.zalletor.zalletor.model.User

@Suppress("DEPRECATION")
class NewProfileActivity : ActivityBase(), ProfileFragment.OnProfileFragmentInteractionListener {
    /**
     * The launching intent must carry EXTRA_USER or EXTRA_USER_ID; otherwise this stays unassigned
     * and the first read of user.uuid throws.
     */
    private lateinit var user: User
    private lateinit var profileFragment: ProfileFragment
    private lateinit var historicFragment: PlayerCompetitionHistoricFragment
    private lateinit var graphicHistoricFragment: GraphicHistoricFragment
    /**
     * Tracks the fragment currently visible, because showFragment hides it before showing the next
     * one; onCreate sets it before any tab can be selected.
     */
    private var activeFragment: FragmentBase? = null
    private var isUpdateProfileActionVisible = false

    /**
     * Stores the flag and invalidates the menu so that onCreateOptionsMenu runs again and applies
     * it.
     */
    override fun isShown(isMyProfile: Boolean) {
        this.isUpdateProfileActionVisible = isMyProfile
        invalidateOptionsMenu()
    }

    /**
     * Returning true marks the tapped item as selected; an unknown id falls through to false and
     * the selection stays unchanged.
     */
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_profile -> {
                toolbar!!.title = getString(R.string.title_profile)
                showFragment(profileFragment)
                return@OnNavigationItemSelectedListener true
            }

            R.id.navigation_evolution -> {
                toolbar!!.title = getString(R.string.generic_evolve)
                showFragment(graphicHistoricFragment)
                return@OnNavigationItemSelectedListener true
            }

            R.id.navigation_historical -> {
                toolbar!!.title = getString(R.string.profile_player_historic)
                showFragment(historicFragment)
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_profile)

        setToolbarBackVisible(true)

        val navView: BottomNavigationView = findViewById(R.id.navView)
        navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)

        // If both extras are present, the parcelable user wins because its branch is checked
        // first.
        when {
            intent.hasExtra(EXTRA_USER) -> user = intent.getParcelableExtra<User>(EXTRA_USER)!!
            intent.hasExtra(EXTRA_USER_ID) -> {
                user = User()
                // This user carries only the uuid, so playerId keeps whatever default User() gives
                // it.
                user.uuid = intent.getStringExtra(EXTRA_USER_ID)
            }
        }
        // Without a uuid the player id is used to identify the user
        if (user.uuid == null) {
            // For example, a playerId of 42 gives the uuid "42".
            user.uuid = user.playerId.toString()
        }

        // These new instances are replaced below on recreation wherever the fragment manager
        // restored a fragment with the same tag.
        profileFragment = ProfileFragment.newInstance(user.playerId, user.uuid)
        historicFragment = PlayerCompetitionHistoricFragment.newInstance(user.playerId, user.uuid)
        graphicHistoricFragment = GraphicHistoricFragment.newInstance(user.playerId, user.uuid)


        // Runs only on first creation, since after recreation the fragment manager restores the
        // fragments itself and adding them again would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(findViewById<ConstraintLayout>(R.id.container).id, profileFragment, TAG_PROFILE)
                    .add(findViewById<ConstraintLayout>(R.id.container).id, historicFragment, TAG_HISTORIC)
                    .add(findViewById<ConstraintLayout>(R.id.container).id, graphicHistoricFragment, TAG_GRAPHIC)
                    .hide(historicFragment)
                    .hide(graphicHistoricFragment)
                    .commit()
        } else {
            (supportFragmentManager.findFragmentByTag(TAG_PROFILE) as? ProfileFragment)?.let { profileFragment = it }
            (supportFragmentManager.findFragmentByTag(TAG_HISTORIC) as? PlayerCompetitionHistoricFragment)?.let { historicFragment = it }
            (supportFragmentManager.findFragmentByTag(TAG_GRAPHIC) as? GraphicHistoricFragment)?.let { graphicHistoricFragment = it }
        }
        // After recreation with the history tab open, this picks historicFragment. commit only
        // schedules the transaction, so on first launch none may report added yet and the fallback
        // picks profileFragment.
        activeFragment = listOf<FragmentBase>(profileFragment, historicFragment, graphicHistoricFragment)
                .firstOrNull { it.isAdded && !it.isHidden } ?: profileFragment
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        val updateProfile = menu.findItem(R.id.action_profile_update)
        // The flag is false by default, so the update action stays hidden until isShown reports
        // true.
        updateProfile.isVisible = isUpdateProfileActionVisible
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_profile_update -> {
                // Returning false here, or on empty stats below, leaves the tap unhandled and
                // opens nothing.
                if (!profileFragment.getHasEndedLoadingData()) {
                    return false
                }
                val bundle = Bundle()
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_USER", user)
                if (profileFragment.getPlayerStats().isEmpty()) {
                    return false
                }
                val updateProfileIntent = Intent(this, ActivityProfileUpdate::class.java)
                // The cast succeeds only if getPlayerStats returns an ArrayList at runtime.
                val stadistics = profileFragment.getPlayerStats() as ArrayList<out Parcelable?>
                bundle.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_USER_STADISTICS", stadistics)
                updateProfileIntent.putExtras(bundle)
                startActivity(updateProfileIntent)
                return true
            }
            R.id.action_share -> {
                // Builds a player link from the numeric playerId, not the uuid.
                LinkGenerate.generator(LinkGenerate.LinkType.PLAYER, user.playerId.toString(), this)
                return true
            }
        }
        return false
    }

    /**
     * Both steps share one transaction. Reselecting the current tab hides and then shows the same
     * fragment, so it stays visible.
     */
    private fun showFragment(fragment: FragmentBase) {
        supportFragmentManager
                .beginTransaction()
                .hide(activeFragment!!)
                .show(fragment)
                .commit()
        activeFragment = fragment
    }

    companion object {
        const val EXTRA_USER = "com.zalletor.zalletor.EXTRA_USER"
        const val EXTRA_USER_ID = "com.zalletor.zalletor.intent.EXTRA_USER_ID"
        private const val TAG_PROFILE = "profile_fragment"
        private const val TAG_HISTORIC = "historic_fragment"
        private const val TAG_GRAPHIC = "graphic_historic_fragment"
    }
}
