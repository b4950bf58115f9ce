/*
 * Shows the splash screen, loads the app configuration from the server, and then routes the user
 * to evaluation, login or the home screen. It also forwards deep links and notification taps to
 * their screens. onCreate registers observers and calls apiDoGetConfigApp. When configAppData
 * arrives, the config is stored and checked by checkConfigApp, which either continues at once or
 * waits on a dialog before apiDoCheckUser. The user check answers through loggerUser, which leads
 * to startApplication or logout. The loginViewModel LiveData fields retryAction and isLoading are
 * shared with the layout binding, and every loading or retry state change goes through them.
 */
package com.zalletor.zalletor.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.LinkGenerate
import com.zalletor.zalletor.R
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.databinding.ActivitySplashBinding
import com.zalletor.zalletor.fcm.FCMRegister
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Category
import com.zalletor.zalletor.model.Club
import com.zalletor.zalletor.model.Competition
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.FCMNotification
import com.zalletor.zalletor.model.League
import com.zalletor.zalletor.model.Match
import com.zalletor.zalletor.model.Monitor
import com.zalletor.zalletor.model.Tour
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.utils.IntentResolver
import com.zalletor.zalletor.v2.rest.networkadapter.NetworkResponse
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.evaluation.activity.EvaluationActivity
import com.zalletor.zalletor.v2.ui.login.LoginViewModel
import com.pm.rrss.RRSSAplication
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
import org.json.JSONObject

class ActivitySplash : ActivityBase() {
    /**
     * Both view models are scoped to this activity; loginViewModel drives the layout and every
     * network step, while bookingViewModel only receives the sports list from the config.
     */
    private val bookingViewModel: BookingViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Assigned first thing in onCreate; touching it before that throws because it is lateinit.
     */
    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        val animation = AnimationUtils.loadAnimation(this, R.anim.fade_in)

        // The social module's context is only filled in when empty, so an existing context is
        // kept.
        if (RRSSAplication.applicationContext() == null) {
            RRSSAplication.setContext(applicationContext)
        }

        binding.lifecycleOwner = this@ActivitySplash
        binding.viewModel = loginViewModel
        // The retry button reruns the whole chain from the config request, which first resets the
        // view to loading.
        binding.retryClick = View.OnClickListener { apiDoGetConfigApp() }

        binding.imgLogo.startAnimation(animation)

        // Masking uiMode keeps only the night bits; only UI_MODE_NIGHT_YES sets dark mode, so "not
        // night" and "undefined" both leave the binding default.
        val nightModeFlags = this.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            binding.isDarkMode = true
        }

        // Registers the observers that continue the flow once config and user data arrive; the
        // request itself is started at the end of onCreate.
        suscribeUI()
        showLoadingView()

        loginViewModel.response.observe(this, Observer {
            // Touches are re-enabled on every response kind, and only Loading sets the flag again,
            // so the screen is untouchable just while a request is running.
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            when (it) {
                is NetworkResponse.NetworkError -> {
                    showRetryView()
                    Log.d("javaClass", "Connection error")
                }
                is NetworkResponse.ServerError -> {
                    showRetryView()
                    Log.d("javaClass", "Server error")
                }
                is NetworkResponse.UnknownError -> {
                    showRetryView()
                    Log.d("javaClass", "UnknownError error")
                }
                is NetworkResponse.Loading -> {
                    // Blocks touches while the request is running
                    this.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                }
                is NetworkResponse.NotExecuted -> {
                    Log.d("javaClass", "Not executed")
                }
                else -> {
                    Log.d(this.javaClass.name, "TODO: No network detected")
                }
            }
        })
        apiDoGetConfigApp()
        binding.executePendingBindings()
    }

    private fun suscribeUI() {
        loginViewModel.loggerUser.observe(this, Observer {
            // A non-null user from checkUser continues into startApplication; a null user goes to
            // logout.
            when (it != null) {
                true -> startApplication()
                false -> logout()
            }
        })
        loginViewModel.configAppData.observe(this, Observer {
            Log.d("javaClass", "config: $it")
            // check() false leaves the user on the retry view; true hands sports and clubs to the
            // view models and keeps the config on the application base before deciding whether to
            // go on.
            when (it.check()) {
                false -> showRetryView()
                true -> {
                    bookingViewModel.updateSports(it.sports)
                    loginViewModel.updateClubs(it.clubs)
                    getApplicationBase().configApp = it

                    // Continues straight to the user check only when there is no message and no
                    // forced update; otherwise the dialog built in checkConfigApp decides what
                    // happens next.
                    if (checkConfigApp(it))
                        apiDoCheckUser()
                }
            }
        })
    }

    private fun apiDoGetConfigApp() {
        showLoadingView()
        val user: User? = getUser(false)
        // Only users with isAdmin equal to 1 see the version label, built as name plus code, for
        // example "Ver.: 2.3 (45)" followed by the endpoint label on a new line.
        if (user != null && user.isAdmin == 1) {
            val version = AppUtils.getAppVersionName() + " (" + AppUtils.getAppVersionCode() + ")"
            findViewById<TextView>(R.id.lblVersion).text = "Ver.: $version \nPM: courtbooking.example/api/"
            findViewById<TextView>(R.id.lblVersion).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.lblVersion).visibility = View.GONE
        }

        // Country code and hash are set as API parameters before the config request; with a null
        // hash, apiUpdateParam is not called for "hash", so its earlier value stays.
        user?.country?.let { API.apiUpdateParam("country_code", it.countryCode) }
        if (getUserHash() != null) API.apiUpdateParam("hash", getUserHash())

        loginViewModel.loadConfigApp(getUserHash())
    }

    private fun apiDoCheckUser() {
        val sharedPreferences = SharedPreferences(this)
        // A stored login id of -1 means there is no saved login, so the server check is skipped
        // and startApplication decides from preferences alone.
        if (sharedPreferences.getUserLoginId() == -1L) {
            startApplication()
            return
        }
        showLoadingView()
        // A null user from getUser(true) also skips the server check.
        val user = getUser(true)
            ?: return startApplication()
        val hash = user.hash
        // checkUser is only sent from the FCM token callback; a null hash or token goes out as an
        // empty string, and the answer comes back through the loggerUser observer.
        FCMRegister(this).register(object : FCMRegister.OnFCMRegisterListener {
            override fun onFCMRegistered(token: String?) {
                loginViewModel.checkUser(hash ?: "", token ?: "")
            }
        })
    }

    private fun checkConfigApp(configApp: ConfigApp): Boolean {
        // Returns true so the caller continues immediately; every other path shows a dialog and
        // returns false.
        if (configApp.message == null && !configApp.forceUpdate) return true
        // A server message takes priority over the built-in update text; both are rendered as HTML
        // in legacy mode.
        val text = if (configApp.message != null) {
            HtmlCompat.fromHtml(configApp.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            HtmlCompat.fromHtml(getString(R.string.splash_text_update_msg), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.app_name)
        builder.setMessage(text)

        // On a forced update, the retry view is shown behind the dialog and no button leads to
        // apiDoCheckUser, so the user stays on the splash; retrying reloads the config and shows
        // the dialog again.
        if (configApp.forceUpdate) {
            showRetryView()
            builder.setPositiveButton(getString(R.string.splash_text_update)) { _, _ ->
                val appPackageName: String = packageName
                try {
                    // The market scheme opens the store app; when no app handles it,
                    // ActivityNotFoundException switches to the store's web page for the same
                    // package.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
        } else {
            // On a non-forced message, accepting and cancelling (back or touch outside) both
            // continue to the user check. dismiss() does not fire the cancel listener, so each
            // path calls apiDoCheckUser once.
            builder.setPositiveButton(getString(R.string.generic_text_btn_accept)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                apiDoCheckUser()
            }

            builder.setOnCancelListener { apiDoCheckUser() }
        }
        builder.show()
        // False tells the config observer not to call apiDoCheckUser itself, because the dialog
        // now owns that step.
        return false
    }

    /**
     * Routes on three preference flags: tutorial not shown goes to EvaluationActivity. Tutorial
     * shown with tutorialLogin, but neither logged in nor guest, goes to ActivityLogin. Logged in
     * or guest goes to HomeActivity. Tutorial shown without tutorialLogin goes to evaluation. Each
     * case finishes the splash.
     */
    private fun startApplication() {
        val pref: com.zalletor.zalletor.manager.SharedPreferences = com.zalletor.zalletor.manager.SharedPreferences(this)

        val tutorialShowed =
            pref.isTutorialShowed(resources.getBoolean(R.bool.show_welcome_wizzard))
        val tutorialLogin =
            pref.isTutorialInLogin(resources.getBoolean(R.bool.show_welcome_wizzard))

        val userLogged = pref.isUserLogin
        val guestUser = pref.isGuestUser
        // clickAction runs before any routing, on every path.
        clickAction()
        if (!tutorialShowed) {
                showEvaluator()
        } else if (tutorialLogin) {
            if (!userLogged && !guestUser) {
                if (!guestUser) {
                    startActivity(Intent(this, ActivityLogin::class.java))
                    finish()
                } else {
                    showEvaluator()
                }
            } else {
                startActivityMain()
                // Deep links and notification taps are started after HomeActivity, so their
                // screens open above it before the splash finishes.
                handleIntent() //Intent Notification
                finish()
            }
        } else {
            showEvaluator()
        }
    }

    private fun showRetryView() {
        // postValue delivers on the main thread later, so these can be called from callbacks too.
        // The two flags are always set to opposite values, so loading and retry never show
        // together.
        loginViewModel.retryAction.postValue(true)
        loginViewModel.isLoading.postValue(false)
    }

    private fun showLoadingView() {
        loginViewModel.retryAction.postValue(false)
        loginViewModel.isLoading.postValue(true)
    }

    private fun startActivityMain() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
    }

    private fun showEvaluator() {
        startActivity(Intent(this, EvaluationActivity::class.java))
        finish()
    }

    /**
     * setIntent replaces the launch intent so handleIntent and getIntent read the new one; without
     * it a second tap would reopen the first target.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent()
    }

    /**
     * Checks three sources in order, and only the first match opens a screen: a VIEW deep link, an
     * FCM "custom" JSON with click_action, and a tournament-screen extra. After those, the status
     * bar notification handling always runs, even when parsing threw.
     */
    private fun handleIntent() {
        var intent = intent
        val action = intent.action
        val data = intent.data
        var custom: JSONObject? = null
        try {
            val extra = intent.extras
            val strCustom = extra?.getString("custom") ?: ""
            // The custom JSON is only parsed when there is no data URI, so a deep link wins over a
            // notification payload; invalid JSON throws and skips straight to the status bar
            // handling.
            if (strCustom.isNotEmpty() && data == null) {
                custom = JSONObject(strCustom)
            }
            var `in`: Intent? = null
            val bundle = Bundle()

            // One empty model of each kind is created up front; the matching branch sets only its
            // id before it is parceled.
            val match = Match()
            val liga = League()
            val tour = Tour()
            val player = User()
            val club = Club()
            val monitor = Monitor()
            val tournament =
                Competition()

            if (Intent.ACTION_VIEW == action) {
                // For social links the last path segment, minus any query, is the match uuid, for
                // example ".../social/abc123?ref=x" gives "abc123".
                if (data.toString().contains("/social/")) {
                    var idmatch = ""
                    val parts = data.toString().split("/".toRegex())
                    var things = parts[parts.size - 1]
                    val posi = things.indexOf('?')
                    // Strips the query string, if any
                    if (posi >= 0) {
                        things = things.substring(0, posi)
                    }
                    idmatch = things
                    `in` = Intent(this, EventDetailActivity::class.java)
                    bundle.putString("uuid_match", idmatch)
                    bundle.putBoolean("isMatchPublic", true)
                } else {
                    // Other links must end in /<type>/<number>: for ".../<type>/42" the id is 42
                    // and the type segment goes to getTargetForCase. A non-numeric last segment
                    // throws and opens nothing; an unknown type leaves the intent null.
                    val parts = data.toString().split("/".toRegex())
                    val id = java.lang.Long.parseLong(parts[parts.size - 1])
                    val type =
                        LinkGenerate.getTargetForCase(parts[parts.size - 2])
                    if (type != null) {
                        when (type) {
                            LinkGenerate.LinkType.MATCH_LEAGUE -> {
                                match.id = id
                                bundle.putParcelable(
                                    "com.zalletor.zalletor.intent.EXTRA_MATCH",
                                    match
                                )
                                `in` = Intent(this, ActivityMatchDetailLeague::class.java)
                                `in`.putExtras(bundle)
                            }
                            LinkGenerate.LinkType.MATCH_TOURNAMENT -> {
                                match.id = id
                                bundle.putParcelable(
                                    "com.zalletor.zalletor.intent.EXTRA_MATCH",
                                    match
                                )
                                bundle.putParcelable(
                                    "com.zalletor.zalletor.intent.EXTRA_CATEGORY",
                                    Category.getDefault(this)
                                )
                                `in` = Intent(this, ActivityMatchDetail::class.java)
                            }
                            LinkGenerate.LinkType.TOURNAMENT -> {
                                tournament.id = id
                                bundle.putParcelable(
                                    "com.zalletor.zalletor.intent.EXTRA_TOURNAMENT",
                                    tournament
                                )
                                `in` = Intent(this, ActivityTournamentDetails::class.java)
                            }
                            LinkGenerate.LinkType.TOUR -> {
                                tour.id = id
                                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOUR", tour)
                                `in` = Intent(this, ActivityTourDetails::class.java)
                            }
                            LinkGenerate.LinkType.LEAGUE -> {
                                liga.id = id
                                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", liga)
                                `in` = Intent(this, ActivityLeagueDetails::class.java)
                            }
                            LinkGenerate.LinkType.PLAYER -> {
                                player.playerId = id
                                bundle.putParcelable("com.zalletor.zalletor.EXTRA_USER", player)
                                `in` = Intent(this, NewProfileActivity::class.java)
                            }
                            LinkGenerate.LinkType.CLUB -> {
                                club.id = id
                                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", club)
                                `in` = Intent(this, ActivityClubDetails::class.java)
                            }
                            LinkGenerate.LinkType.MONITOR -> {
                                monitor.id = id
                                bundle.putParcelable(
                                    "com.zalletor.zalletor.intent.EXTRA_MONITOR",
                                    monitor
                                )
                                `in` = Intent(this, ActivityMonitorProfile::class.java)
                            }
                        }
                    }
                }
                // The bundle is attached here for every deep link target before starting it.
                if (`in` != null) {
                    `in`.putExtras(bundle)
                    startActivity(`in`)
                }
            } else if (custom != null && custom.has("click_action")) {
                // Every key of the custom JSON is copied into the notification data as a string,
                // and click_action is written again so the map always holds it.
                val action = custom.getString("click_action")
                val notification = FCMNotification()
                val temp: MutableMap<String, String> = HashMap()
                val it = custom.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    val value = custom.getString(key)
                    temp[key] = value
                }
                temp["click_action"] = action
                notification.setData(temp)
                val intentResolver = IntentResolver(this)
                // IntentResolver chooses the target from the notification data; a null result
                // opens nothing, and the bundle added here is empty.
                `in` = intentResolver.resolve(notification)
                if (`in` != null) {
                    `in`.putExtras(bundle)
                    startActivity(`in`)
                }
            } else if (Screens.TOURNAMENT_DETAILS == intent.getStringExtra(EXTRA_OPEN_SCREEN)) {
                // A tournament reminder's tap: its extras carry the tournament.
                startActivity(Intent(this, ActivityTournamentDetails::class.java).putExtras(intent))
            }
        } catch (ex: Exception) {
        }
        // Re-reads the activity's current intent for the status bar handling below.
        intent = getIntent()
        handleTapOnStatusBarNotification(intent)
    }


    /**
     * Acts only when an idgroup or idObject extra is present and a user exists. The match id comes
     * from idmatchrss and falls back to idMatchRSS inside the "extra" JSON when it is empty, "0"
     * or "-1". isMsg is true for type "1" with a match id, or whenever isMessage is present.
     */
    private fun handleTapOnStatusBarNotification(intent: Intent) {
        if (intent.hasExtra("idgroup") || intent.hasExtra("idObject")) {
            getUser(false) ?: return
            val uuid: String
            var group: String
            val idgroup = intent.getStringExtra("idgroup") ?: ""
            group = idgroup
            var idmatch =
                if (intent.hasExtra("idmatchrss")) intent.getStringExtra("idmatchrss") ?: "" else ""
            if ((idmatch.isEmpty() || idmatch == "0" || idmatch == "-1") && intent.hasExtra("extra")) {
                val extra = intent.getStringExtra("extra") ?: ""
                try {
                    if (extra.isNotEmpty()) {
                        val jObject = JSONObject(extra)
                        if (jObject.has("idMatchRSS")) {
                            idmatch = jObject.getString("idMatchRSS")
                        }
                    }
                } catch (e: Exception) {
                }
            }
            var isMsg = if (idmatch.isNotEmpty()) {
                "1" == intent.getStringExtra("type")
            } else
                false
            val isMessage = intent.hasExtra("isMessage")
            if (isMessage) isMsg = true
            val challenge =
                if (intent.hasExtra("idchallenge")) intent.getStringExtra("idchallenge") ?: "" else ""
            var isMatchPublic = false
            // idObject overrides the earlier values: for idObject 15 with type "2", eventId
            // becomes "15", isMsg true and isMatchPublic true. A non-int extra reads as 0.
            if (intent.hasExtra("idObject")) {
                idmatch = intent.getIntExtra("idObject", 0).toString()
                isMsg = "1" == intent.getStringExtra("type") || "2" == intent.getStringExtra("type")
                isMatchPublic = true
            }
            val uuid_eventmatch = intent.getStringExtra("uuidObject") ?: ""
            val user = getUser(false)
            uuid = user!!.uuid
            navigateToGroupScreen(uuid, group, idmatch, challenge, isMsg, uuid_eventmatch, isMatchPublic)
        }
    }

    /**
     * Sets the social module context again and passes every value under fixed extra keys; the
     * close parameter is sent as isMatchPublic.
     */
    private fun navigateToGroupScreen(
        uuid_user: String,
        uuid_group: String,
        idMatch: String,
        idChallenge: String,
        isMsg: Boolean,
        uuid_eventmatch: String,
        close: Boolean
    ) {
        RRSSAplication.setContext(applicationContext)
        val intentFront = Intent(this, MainRRSSSocialActivity::class.java)
        intentFront.putExtra("UUID", uuid_user)
        intentFront.putExtra("idGroup", uuid_group)
        intentFront.putExtra("eventId", idMatch)
        intentFront.putExtra("challengeId", idChallenge)
        intentFront.putExtra("isMessage", isMsg)

        intentFront.putExtra("uuid_match", uuid_eventmatch)
        intentFront.putExtra("isMatchPublic", close)
        startActivity(intentFront)
    }
}
