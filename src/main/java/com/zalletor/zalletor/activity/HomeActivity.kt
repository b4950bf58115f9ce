/*
 * Hosts the main screen: a bottom navigation bar and a toolbar, both driven by the NavController
 * found in nav_host_fragment. onCreate binds the layout and attaches a destination listener that
 * resets the logo, title, divider, toolbar and bar visibility on each screen change. On a fresh
 * start it also registers a push token and refreshes the logged-in user from the API. A refreshed
 * user is saved to Database, its uuid is passed to rrssCoreViewModel, the launcher badge is set
 * from unread notifications, a user-updated broadcast is sent, and a social check may follow. Menu
 * items are removed according to the config's menuOptions, and the reservations tab requires
 * login.
 */
package com.zalletor.zalletor.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.onNavDestinationSelected

import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.databinding.ActivityNewHomeBinding
import com.zalletor.zalletor.fcm.FCMRegister
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.utils.gone
import com.zalletor.zalletor.utils.visible
import com.pm.rrss.RRSSAplication
import com.pm.rrss.viewmodels.GroupListViewModel

import java.util.Date

import kotlinx.android.synthetic.main.activity_new_home.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import me.leolin.shortcutbadger.ShortcutBadger

import retrofit2.Call
import retrofit2.Response

class HomeActivity : ActivityBase() {

    private val intentFilter = IntentFilter()
    private val messageRegister = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }
    private var binding: ActivityNewHomeBinding? = null
    /**
     * Assigned in setupNavigation; every use goes through a safe call, so calls made before setup
     * do nothing.
     */
    private var navController: NavController? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before setupNavigation, because findNavController looks up
        // nav_host_fragment and the synthetic views such as navView and toolbar come from this
        // layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_home)
        RRSSAplication.setContext(applicationContext)
        try {
            // Any exception thrown by registration is caught and dropped, so onCreate goes on to
            // set up navigation.
            registerReceiver(messageRegister, intentFilter)
        } catch (e: Exception) {
        }
        // On recreation from saved state the token registration and the user refresh are skipped;
        // navigation, menu pruning and toolbar are set up for each new view.
        setupNavigation()
        if (savedInstanceState == null) {
            registerToken()
            apiUpdateUser()
        }
        // Runs on every creation because each new view inflates the full menu again.
        loadMenuItems()
        setupToolbar()

        // A guest tapping Reservations is sent to the login screen instead. The listener always
        // returns true, so the tapped item is marked selected even when the user is redirected.
        navView.setOnNavigationItemSelectedListener { item ->
            if (item.itemId == R.id.fragmentReservations) {
                if(!SharedPreferences(this).isUserLogin){
                    navController?.navigate(R.id.fragmentLogin)
                }else{
                    navController?.navigate(item.itemId)
                }
            }else{
                navController?.navigate(item.itemId)
            }
            true
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // These destinations show no Up arrow. With no openable layout and a fallback that returns
        // false, navigateUp with nothing to pop reports that it was not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(
            toolbarTopLevelDestinations().toSet()
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        navController?.let {
            NavigationUI.setupActionBarWithNavController(this, it, appBarConfiguration)
        }
    }

    /**
     * fragmentLogin is listed too, so the login screen never shows an Up arrow.
     */
    private fun toolbarTopLevelDestinations(): List<Int> =
        listOf(
            R.id.homeFragment,
            R.id.rankingFragment,
            R.id.fragmentReservations,
            R.id.fragmentMainMonitors,
            R.id.fragmentCategoriesStore,
            R.id.fragmentLogin
        )

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        clickAction()
        // On the reservation details screen any menu item pops one back-stack entry instead of
        // navigating. A null controller there is reported as handled.
        if (navController?.currentDestination?.id == R.id.fragmentNewReservationDetails) {
            return navController?.popBackStack() ?: true
        }
        return when {
            // With no controller the item is consumed and nothing happens.
            navController == null -> true
            // onNavDestinationSelected navigates only when the item id matches a graph
            // destination; otherwise the superclass decides.
            item.onNavDestinationSelected(navController!!) ||
                    super.onOptionsItemSelected(item) -> true
            else -> false
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up from the clubs screen closes the whole activity rather than popping the back stack.
        if (navController?.currentDestination?.id == R.id.fragmentNewReservationClubs) {
            finish()
            return true
        }
        return navController?.navigateUp() ?: true
    }

    private fun setupNavigation() {
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navController?.addOnDestinationChangedListener { _, destination, _ ->
            Log.d(javaClass.name, "Notify navigation: $destination")
            clickAction()
            // The title and bar are reset before the when block. For example, leaving the details
            // screen (which hides navView) for the home screen shows navView again with an empty
            // toolbar title.
            toolbar?.title = ""
            navView?.visible()
            when (destination.id) {
                // pnlLogo is not changed here, so it keeps the state set by the previous
                // destination.
                R.id.fragmentLogin -> {
                    imgLogo.gone()
                    lineDiv.gone()
                    toolbar?.gone()
                }
                R.id.homeFragment -> {
                    imgLogo.visible()
                    pnlLogo.visible()
                    lineDiv.visible()
                    txtTitle.text = ""
                    txtTitle.gone()
                    toolbar?.visible()
                }
                // lineDiv and toolbar are left as the previous destination set them.
                R.id.fragmentNewReservationDetails -> {
                    imgLogo.gone()
                    pnlLogo.visible()
                    txtTitle.text = getString(R.string.detalle_de_la_reserva)
                    navView?.gone()
                }
                else -> {
                    // Any destination not listed below gets an empty txtTitle that is still made
                    // visible.
                    var title = ""
                    when (destination.id) {
                        R.id.toursFragment -> title = getString(R.string.main_competition_tour)
                        R.id.fragmentReservations -> title = getString(R.string.drawer_reservations)
                        R.id.rankingFragment -> title = getString(R.string.drawer_ranking)
                        R.id.fragmentMainMonitors -> title = getString(R.string.drawer_monitors)
                        R.id.fragmentCategoriesStore -> title = getString(R.string.drawer_store)
                        R.id.fragmentPolicyCancelation -> title =
                            getString(R.string.policy_cancelation)
                    }
                    imgLogo.gone()
                    pnlLogo.visible()
                    lineDiv.gone()
                    txtTitle.text = title
                    txtTitle.visible()
                    toolbar?.visible()
                }
            }
        }
        // This is set only after the listener is attached.
        isNavDefined = true
    }

    private fun apiUpdateUser() {
        val sp = SharedPreferences(this)
        // No request is made when no user is logged in, when no stored user exists, or when the
        // user has no hash.
        if (!sp.isUserLogin) return
        val user = Database.readUser(sp.userLoginId) ?: return
        if (user.hash == null) return
        API.checkUser(user.hash, null, object : BaseCallback<User>() {
            override fun onResponse(
                call: Call<com.zalletor.zalletor.api.APIResponse<User>>,
                response: Response<com.zalletor.zalletor.api.APIResponse<User>>
            ) {
                val responseApi = response.body()
                if (response.isSuccessful && responseApi != null && responseApi.isSuccess) {
                    val loadedUser = responseApi.data
                    if (loadedUser != null) {
                        // A timestamp suffix makes the URL differ on each refresh, so "a.png"
                        // becomes "a.png?cache=<current millis>".
                        loadedUser.url = loadedUser.url + "?cache=" + Date().time
                        Database.saveUser(loadedUser)
                        rrssCoreViewModel?.putPmId(loadedUser.uuid)
                        // A nonzero unread count is shown as the launcher badge; zero removes the
                        // badge.
                        if (Database.getNotReadNotifications() != 0) {
                            ShortcutBadger.applyCount(
                                this@HomeActivity,
                                Database.getNotReadNotifications()
                            )
                        } else {
                            ShortcutBadger.removeCount(this@HomeActivity)
                        }
                        // Other components registered for this action can reload the saved user.
                        sendBroadcast(Intent().apply {
                            action = "com.zalletor.zalletor.intent.RECEIVER_USER_UPDATED"
                        })
                        // Runs only after a successful refresh with a non-null user.
                        checkUserSocial()
                    }
                }
            }

            override fun onFailure(
                call: Call<com.zalletor.zalletor.api.APIResponse<User>>,
                throwable: Throwable
            ) {
                // On failure the stack trace is printed, and the stored user and badge stay
                // unchanged.
                throwable.printStackTrace()
            }
        })
    }

    private fun checkUserSocial() {
        // This runs only when the config and its menuOptions exist and social is true.
        if (getConfigApp() != null && getConfigApp()?.menuOptions != null && getConfigApp()!!.menuOptions!!.social) {
            val socialViewModel =
                ViewModelProvider(this)[GroupListViewModel::class.java]
            // The job runs on the IO dispatcher in GlobalScope, so it is not tied to this
            // activity's lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                socialViewModel.getUserLogged()
            }
        }
    }

    private fun loadMenuItems() {
        getConfigApp()?.let { config ->
            config.menuOptions?.let { menuOptions ->
                if (!menuOptions.booking) navView.menu.removeItem(R.id.activityNewReservation)
                if (!menuOptions.shopping) navView.menu.removeItem(R.id.fragmentCategoriesStore)
                if (!menuOptions.ranking) navView.menu.removeItem(R.id.navigation_ranking)
                if (!menuOptions.monitors) navView.menu.removeItem(R.id.fragmentMainMonitors)
            }
        }
    }

    private fun registerToken() {
        val userHash = getUserHash()
        val fcmRegister = FCMRegister(this)
        fcmRegister.register(object : FCMRegister.OnFCMRegisterListener {
            override fun onFCMRegistered(token: String) {
                // A token that arrives after the activity has started finishing is not stored.
                if (isFinishing) return
                val sp = SharedPreferences(this@HomeActivity)
                sp.setGcmTokenSet(token)
            }
        }, userHash)
    }
}
