package com.zalletor.zalletor.v2.ui.booking.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R

/**
 * Court booking: hosts the booking navigation graph (clubs search -> dates -> details -> payment).
 */
class ActivityNewReservation : ActivityBase() {

    var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_reservation)

        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The graph is an XML resource under res/xml (Debian's aapt does not know res/navigation).
        host.navController.setGraph(R.xml.nav_graph_new_reservation)
        navController = host.navController
        navController?.let {
            it.addOnDestinationChangedListener { _, _, _ -> clickAction() }
            if (toolbar != null) {
                NavigationUI.setupActionBarWithNavController(
                    this, it, AppBarConfiguration.Builder().setFallbackOnNavigateUpListener { false }.build()
                )
                setToolbarBackVisible(true)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up from the first screen of the graph closes the booking.
        if (navController?.currentDestination?.id == R.id.fragmentNewReservationClubs) {
            finish()
            return true
        }
        return navController?.navigateUp() ?: run { finish(); true }
    }
}
