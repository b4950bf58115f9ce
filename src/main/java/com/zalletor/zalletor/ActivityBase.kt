/*
 * Serves as the open base activity that app screens extend, built on the Hilt entry point. It
 * styles the toolbar and fonts once a layout is set, wraps the context with the stored locale, and
 * caches the logged-in User read from Database by the login id in SharedPreferences. It also shows
 * progress, loading and empty states inside an included view_base layout, and shows banner ads
 * whose clicks, loads and reports go to Firebase Analytics and API.reportAd. setContentView must
 * run before toolbar, appBarLayout and the toolbar helpers have anything to work on. onCreate must
 * run before any banner event, because sendGoogleAnalyticsEvent dereferences mFirebaseAnalytics
 * with !!.
 */
package com.zalletor.zalletor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.karumi.dexter.PermissionToken
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.api.transformer.DateJSONParser
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Ad
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.utils.FontUtils
import com.zalletor.zalletor.utils.MenuTintUtils
import com.zalletor.zalletor.utils.ViewUtils
import com.pm.rrss.viewmodels.RRSSCoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

@AndroidEntryPoint
open class ActivityBase : Hilt_ActivityBase() {

    /**
     * When true, onOptionsItemSelected does not consume the home item, so a subclass with its own
     * navigation gets it; when false, home finishes the activity.
     */
    protected var isNavDefined = false
    /**
     * Cached user; getUser reloads it only while it is null or when forceUpdate is true, and
     * getPlayerId fills it when empty.
     */
    var mUser: User? = null
    /**
     * Found by R.id.toolbar in setContentView; stays null for layouts without that id, and every
     * toolbar helper checks for that.
     */
    var toolbar: Toolbar? = null
    @JvmField
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * The single progress dialog tracked by showProgressDialog; null when none is open.
     */
    private var mProgressDialog: MaterialDialog? = null
    var appBarLayout: AppBarLayout? = null
    /**
     * A subclass must set this to false before calling setContentView to skip the FontUtils pass
     * over the inflated views.
     */
    var enableFonts = true

    /**
     * Created lazily by the viewModels delegate and scoped to this activity; logout calls into it.
     */
    val rrssCoreViewModel by viewModels<RRSSCoreViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * Looks up the app bar and toolbar only after the layout is inflated, so they are null until
     * this runs.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        appBarLayout = findViewById(R.id.app_bar_layout)
        toolbar = findViewById(R.id.toolbar)

        if (toolbar != null) {
            // Styles the toolbar before it becomes the support action bar; customizeToolbar relies
            // on the null check just above because it uses !!.
            customizeToolbar()
            setSupportActionBar(toolbar)
        }

        if (enableFonts) {
            // Runs on the whole content tree after inflation, so every inflated view is reached.
            FontUtils.setupFonts(findViewById<View>(android.R.id.content))
        }
    }

    /**
     * Builds the title as a span of the activity title in opensans_bold, black on white. It uses
     * !! on toolbar, so an override or a direct call needs a toolbar present.
     */
    open fun customizeToolbar() {
        toolbar!!.let { bar ->
            bar.title = SpanUtils()
                    .append(title)
                    .setTypeface(ResourcesCompat.getFont(this@ActivityBase, R.font.opensans_bold)!!)
                    .create()
            bar.setTitleTextColor(ContextCompat.getColor(this@ActivityBase, R.color.black))
            bar.setBackgroundColor(ContextCompat.getColor(this@ActivityBase, R.color.white))
        }
    }

    fun clearBarTitle() {
        toolbar?.title = ""
    }

    override fun onResume() {
        super.onResume()
        // Reports an app activation to the Facebook SDK on every resume.
        AppEventsLogger.activateApp(application)
    }

    /**
     * inline and reified let T::class.java be read at the call site. Each pair becomes an intent
     * extra, e.g. openActivity<ActivityLogin>("id" to 5L) starts ActivityLogin with extra "id" =
     * 5L.
     */
    inline fun <reified T : Any> openActivity(vararg params: Pair<String, Any?>) {
        startActivity(AnkoInternals.createIntent(this, T::class.java, params))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up arrow closes the screen unless a subclass handles navigation itself.
        if (item.itemId == android.R.id.home && !isNavDefined) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so the locale is read through newBase rather than this activity,
        // whose context is not attached yet.
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, getCurrentLocale(newBase)))
    }

    /**
     * Returns the cached user unless it is empty or forceUpdate is set; otherwise reads Database
     * by the stored login id, which may yield null when no user is saved.
     */
    fun getUser(forceUpdate: Boolean): User? {
        if (mUser == null || forceUpdate) {
            mUser = Database.readUser(SharedPreferences(this).getUserLoginId())
        }
        return mUser
    }

    val isUserLogin: Boolean
        get() = SharedPreferences(this).isUserLogin()

    /**
     * Uses the cache without forcing a reload, so it returns null when no user is stored.
     */
    fun getUserHash(): String? {
        val user = getUser(false)
        return user?.hash
    }

    /**
     * Forces a Database read when nothing is cached; returns -1 when still no user is found.
     */
    fun getPlayerId(): Long {
        if (mUser == null) {
            mUser = getUser(true)
        }
        return mUser?.playerId ?: -1
    }

    /**
     * Clears local data first (preferences, users, notifications, database, Facebook session, the
     * API hash parameter) so the login screen starts empty. It then goes to login and closes every
     * other activity.
     */
    fun logout() {
        SharedPreferences(this).deleteAll()
        Database.deleteAllUsers()
        Database.deleteNotifications()
        Database.deleteAll()
        LoginManager.getInstance().logOut()
        API.apiUpdateParam("hash", null)
        // runBlocking blocks the calling thread until rrssCoreViewModel.logout returns, so
        // navigation happens only after it completes.
        runBlocking {
            rrssCoreViewModel.logout()
            val intent = Intent(this@ActivityBase, ActivityLogin::class.java)
            startActivity(intent)
            // Keeps only ActivityLogin alive; finish then closes this activity too.
            ActivityUtils.finishOtherActivities(ActivityLogin::class.java)
            finish()
        }
    }

    fun getApplicationBase(): ApplicationBase {
        // The cast throws ClassCastException if the application class is not ApplicationBase.
        return this.application as ApplicationBase
    }


    /**
     * Delegates to the configApp held by ApplicationBase.
     */
    fun getConfigApp(): ConfigApp? {

        return getApplicationBase().configApp
    }

    /**
     * Return a [MenuItem] by [Toolbar] menu
     *
     * @param menuItemId Id to found
     * @return MenuItem if exists
     */
    protected fun getMenuItem(menuItemId: Int): MenuItem? {
        // Returns null when there is no toolbar.
        if (toolbar != null) {
            val menu = toolbar!!.menu
            val size = menu.size()
            // Linear scan over top-level items only, so items inside submenus are not found; the
            // first matching id wins.
            for (i in 0 until size) {
                val item = menu.getItem(i)
                if (item != null && item.itemId == menuItemId) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Hide the keyboard visibility of window
     */
    fun hideKeyboard() {
        // With no focused view there is no window token to hide; the soft input mode is still set
        // so the keyboard stays hidden when the window regains focus.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Tints every menu icon black each time the menu is prepared, matching the black toolbar
        // title.
        MenuTintUtils.tintAllIcons(menu, ContextCompat.getColor(this, R.color.black))
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Show a dialog to request permission
     *
     * @param token   PermissionToken
     * @param title   Title for dialog
     * @param message Message for dialog
     */
    fun showDialogOnPermissionRationale(token: PermissionToken, title: String?, message: String?) {
        // Each button resolves the pending Dexter request, and the dismiss listener also reports a
        // cancel so the request is resolved when the dialog closes without a button.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                token.cancelPermissionRequest()
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                token.continuePermissionRequest()
            }
            .setOnDismissListener { token.cancelPermissionRequest() }
            .show()
    }

    /**
     * Attach a [ListView] to [SwipeRefreshLayout] for [ListView]
     * handle scroll events
     *
     * @param listView           ListView
     * @param swipeRefreshLayout SwipeRefreshLayout
     */
    protected fun attachListToSwipeRefresh(
        listView: AbsListView?,
        swipeRefreshLayout: SwipeRefreshLayout
    ) {
        // A null list leaves the swipe refresh state unchanged.
        if (listView != null) {
            listView.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {
                    // Pull-to-refresh is allowed only at the very top: item 0 first visible and
                    // its top not above the list edge. Scrolled 10px into item 0, top is -10, so
                    // refresh turns off and the gesture scrolls the list; an empty list gives top
                    // 0, so refresh stays on.
                    val childCount = listView.childCount
                    val top = if (childCount == 0) 0 else listView.getChildAt(
                        0
                    ).top
                    swipeRefreshLayout.isEnabled = firstVisibleItem == 0 && top >= 0
                }

                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            })
        }
    }

    /**
     * Showing first closes any open dialog through the hide branch, so only one is ever tracked. A
     * null msg falls back to generic_please_wait. The dialog is indeterminate and not cancelable,
     * so only a later call with show false removes it.
     */
    fun showProgressDialog(show: Boolean, msg: String?) {
        if (show) {
            showProgressDialog(false, null)
            val message = msg
                ?: getResources().getString(R.string.generic_please_wait)
            mProgressDialog = MaterialDialog.Builder(this)
                .progress(true, 40)
                .cancelable(false)
                .content(message)
                .build()
            mProgressDialog!!.show()
        } else if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.cancel()
            mProgressDialog = null
        }
    }

    /**
     * Works only with a layout that includes R.id.view_base; otherwise it logs an error. It does
     * nothing once the activity is finishing.
     */
    protected fun showEmptyView(
        show: Boolean,
        text: String?,
        @DrawableRes imageRes: Int
    ) {
        if (isFinishing) {
            return
        }
        val viewBase = findViewById<View>(R.id.view_base)
        if (viewBase != null) {
            val tvMessage =
                viewBase.findViewById<TextView>(R.id.view_base_tv_empty_message) ?: return
            if (!show) {
                // INVISIBLE keeps the message's layout space, so surrounding views do not shift.
                tvMessage.visibility = View.INVISIBLE
            } else {
                // Hides the loading view so the two states never show together;
                // showLoadingView(false) calls back here only when show is true, so this does not
                // recurse.
                showLoadingView(false, null)

                tvMessage.visibility = View.VISIBLE
                if (text != null) {
                    tvMessage.text = text
                } else {
                    tvMessage.text = ""
                }
                // The drawable goes in the top slot, above the text; 0 clears any earlier image.
                if (imageRes != 0) {
                    tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
                } else {
                    tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        } else {
            Log.e(
                javaClass.simpleName,
                "Current class hasn't base view. Add <include layout=\"@layout/view_empty\" android:id=\"@+id/view_empty\" /> to your view"
            )
        }
    }

    /**
     * Open so subclasses can replace it; like showEmptyView, it needs view_base and does nothing
     * while finishing.
     */
    open fun showLoadingView(show: Boolean, text: String?) {

        if (isFinishing) {
            return
        }
        val baseView = findViewById<View>(R.id.view_base)
        if (baseView != null) {
            val llLoading =
                baseView.findViewById<LinearLayout>(R.id.view_base_layout_loading)
            if (llLoading != null) {
                if (!show) {
                    llLoading.visibility = View.INVISIBLE
                } else {
                    // Clears the empty message first; that call passes show false, so it does not
                    // call back here.
                    showEmptyView(false, null, 0)

                    llLoading.visibility = View.VISIBLE
                    val tvLoading =
                        baseView.findViewById<TextView>(R.id.view_base_tv_loading_message)
                    if (tvLoading != null) {
                        if (text != null) {
                            tvLoading.text = text
                        } else {
                            // A null text falls back to the generic please-wait string.
                            tvLoading.setText(R.string.generic_please_wait)
                        }
                    }
                }
            }
        } else {
            Log.e(
                javaClass.simpleName,
                "Current class hasn't base view. Add <include layout=\"@layout/view_empty\" android:id=\"@+id/view_empty\" /> to your view"
            )
        }
    }

    /**
     * Change toolbar back icon visibility
     *
     * @param visible true / false
     */
    fun setToolbarBackVisible(visible: Boolean) {
        // Needs both the toolbar and a support action bar; the home button is enabled even when
        // visible is false.
        if (toolbar == null) {
            return
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(visible)
            it.setHomeButtonEnabled(true)
            toolbar?.let(this::tintToolbarNavIcon)
        }

    }

    /**
     * Treats the first AppCompatImageButton child as the navigation icon, tints it black and
     * stops; a toolbar without one is left as is.
     */
    private fun tintToolbarNavIcon(mToolbar: Toolbar) {
        for (i in 0 until mToolbar.childCount) {
            if (mToolbar.getChildAt(i) is AppCompatImageButton) {
                val backIcon = (mToolbar.getChildAt(i) as AppCompatImageButton).drawable
                (mToolbar.getChildAt(i) as AppCompatImageButton)
                    .setImageDrawable(
                        MenuTintUtils.setTintDrawable(
                            backIcon,
                            ContextCompat.getColor(this, R.color.black)
                        )
                    )
                break
            }
        }
    }

    /**
     * Change color of text in CollapsingToolbar
     *
     * @param color Color resource
     */
    fun setCollapsingToolbarLayoutTitleColor(@ColorRes color: Int) {
        // Changes only the expanded title color of R.id.collapsing_toolbar_layout.
        val toolbar = findViewById<CollapsingToolbarLayout?>(R.id.collapsing_toolbar_layout)
        if (toolbar != null) {
            toolbar.setExpandedTitleColor(ContextCompat.getColor(this, color))
        } else {
            Log.e(javaClass.simpleName, "Current class has not an collapsing_toolbar_layout view")
        }
    }

    /**
     * Pads the list bottom by the banner height converted from dp to pixels. With clipToPadding
     * off, rows scroll into the padded area and the last row can sit above the banner. A null list
     * returns before any banner is shown.
     */
    protected fun showBanner(
        ad: Ad?,
        onBannerClickListener: OnBannerClickListener?,
        listView: AbsListView?
    ) {
        if (listView == null) {
            return
        }
        val bannerHeight = ViewUtils.convertDpToPixel(ViewUtils.getBannerHeight()).toInt()
        listView.setPadding(
            listView.paddingLeft,
            listView.paddingTop,
            listView.paddingRight,
            bannerHeight
        )
        listView.setClipToPadding(false)
        showBanner(ad, onBannerClickListener)
    }

    protected fun showBanner(ad: Ad?, onBannerClickListener: OnBannerClickListener?) {
        if (isFinishing) {
            return
        }
        // Needs an included R.id.view_banner; an ad without content hides it with GONE, so it
        // takes no space.
        val bannerView = findViewById<View>(R.id.view_banner)
        if (bannerView != null) {
            if (ad != null && ad.content != null) {
                val height = ViewUtils.getBannerHeight()
                val dpr = ViewUtils.getDprString()
                // Sets the banner's pixel height before loading the image; requestLayout applies
                // the new size.
                bannerView.layoutParams.height = ViewUtils.convertDpToPixel(height).toInt()
                bannerView.requestLayout()

                val imageView =
                    bannerView.findViewById<ImageView>(R.id.view_banner_iv_image)
                if (imageView != null) {
                    bannerView.visibility = View.VISIBLE
                    // The image URL carries size and density as query parameters, e.g. content
                    // "img", height 50, dpr "2" gives "img?size=50&dpr=2".
                    val path = ad.content + "?size=" + height + "&dpr=" + dpr
                    Log.i("banner", path)
                    // The gif flag selects Glide's animated decoder; skipMemoryCache keeps the
                    // image out of Glide's memory cache.
                    if (ad.gif) {
                        Glide.with(this)
                            .asGif()
                            .load(path)
                            .skipMemoryCache(true)
                            .into(imageView)
                    } else {
                        Glide.with(this)
                            .load(path)
                            .skipMemoryCache(true)
                            .into(imageView)
                    }
                    if (ad.color != null) {
                        // ad.color is stored without '#', e.g. "FF0000" becomes "#FF0000".
                        bannerView.setBackgroundColor(Color.parseColor("#" + ad.color))
                    }

                    // A click notifies the listener, opens the destination with ACTION_VIEW if
                    // there is one, then logs a click event with the ad id.
                    bannerView.setOnClickListener {
                        if (onBannerClickListener != null) {
                            onBannerClickListener.onBannerClick(ad)
                        }
                        if (ad.destination != null) {
                            var destinationString = ad.destination
                            // The hash goes only to the app's own server, never to an outside site
                            if (isUserLogin && Uri.parse(destinationString).host == Uri.parse(ApplicationBase.API_URL).host) {
                                // Appends with '&' when a query already exists and with '?'
                                // otherwise, e.g. "/a?x=1" becomes "/a?x=1&hash=<hash>".
                                destinationString += (if (destinationString?.contains("?") == true) "&" else "?") + "hash=" + getUserHash()
                            }
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(destinationString))
                            startActivity(intent)
                        }
                        sendGoogleAnalyticsEvent("banner", "click/" + ad.id)
                    }

                    // The report tap and the load event both need this report view; without it no
                    // load event is sent.
                    val report = bannerView.findViewById<ImageView>(R.id.view_banner_iv_report)
                    if (report != null) {
                        bannerView.visibility = View.VISIBLE
                        report.setOnClickListener { showReportAdDialog(ad) }

                        sendGoogleAnalyticsEvent("banner", "load/" + ad.id)
                    }
                }
            } else {
                bannerView.visibility = View.GONE
            }
        } else {
            Log.e(
                javaClass.simpleName,
                "Current class hasn't ad view. Add <include layout=\"@layout/banner_empty\" android:id=\"@+id/banner_empty\" /> to your view"
            )
        }
    }

    /**
     * Send an event to Google Analytics
     *
     * @param category the category to oranize the event
     * @param action   the action plus some data
     */
    private fun sendGoogleAnalyticsEvent(category: String?, action: String?) {
        // Skips the event when either value is null or the activity is finishing. It logs
        // SELECT_CONTENT with category as ITEM_CATEGORY and action as ITEM_NAME.
        if (category != null && action != null && !isFinishing) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, action)
            mFirebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            Log.i("Google Analytics", "event: \ncategory: $category\naction: $action")
        }
    }

    /**
     * Takes the context as a parameter because attachBaseContext calls it before this activity has
     * its own context.
     */
    fun getCurrentLocale(context: Context?): String {
        return SharedPreferences(context).getCustomLocale()
    }

    private fun showReportAdDialog(ad: Ad) {
        ReportAdDialog().showDialog(this, ad)
    }

    /**
     * Inner class, so its listeners reach isUserLogin, startActivity and apiDoReportAd on the
     * outer activity.
     */
    private inner class ReportAdDialog {
        fun showDialog(context: Context, ad: Ad?) {
            val dialog = Dialog(context)
            // Not cancelable, so only the report or cancel button closes it.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_report_advertisement)

            val swNotInterested =
                dialog.findViewById<Switch>(R.id.dialog_report_advertisement_sw_not_interested)
            val swInadecuate =
                dialog.findViewById<Switch>(R.id.dialog_report_advertisement_sw_inadecuate)
            // The two switches exclude each other: turning one on turns the other off, and both
            // may be off.
            swInadecuate.setOnCheckedChangeListener { _, _ ->
                if (swInadecuate.isChecked) {
                    swNotInterested.isChecked = false
                }
            }
            swNotInterested.setOnCheckedChangeListener { _, _ ->
                if (swNotInterested.isChecked) {
                    swInadecuate.isChecked = false
                }
            }

            dialog.findViewById<Button>(R.id.dialog_report_advertisement_btn_report)
                .setOnClickListener {
                    // A guest is sent to login with EXTRA_MAIN false, and the dialog stays open
                    // behind it.
                    if (!isUserLogin) {
                        val bundle = Bundle()
                        bundle.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false)
                        val intent = Intent(this@ActivityBase, ActivityLogin::class.java)
                        intent.putExtras(bundle)

                        startActivity(intent)
                        return@setOnClickListener
                    }
                    // A report needs at least one reason; otherwise a toast asks for one and the
                    // dialog stays.
                    if (!swInadecuate.isChecked && !swNotInterested.isChecked) {
                        Toast.makeText(
                            this@ActivityBase,
                            getString(R.string.alert_report_add_reason),
                            Toast.LENGTH_LONG
                        ).show()
                        return@setOnClickListener
                    }
                    // Dismisses right after starting the request; the outcome arrives later as a
                    // toast.
                    apiDoReportAd(swInadecuate.isChecked, swNotInterested.isChecked, ad)
                    dialog.dismiss()
                }

            dialog.findViewById<Button>(R.id.dialog_report_advertisement_btn_cancel)
                .setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Does nothing without an ad or a user hash. Otherwise it shows the progress dialog, and the
     * callback removes it.
     */
    fun apiDoReportAd(inadecuate: Boolean, notInterested: Boolean, ad: Ad?) {
        if (ad == null || getUserHash() == null) {
            return
        }
        showProgressDialog(true, null)
        API.reportAd(
            ad.id, getUserHash(), inadecuate, notInterested,
            object : BaseCallback<Boolean>() {
                override fun onResponse(
                    call: Call<APIResponse<Boolean>>,
                    response: Response<APIResponse<Boolean>>
                ) {
                    // Returns before hiding the progress dialog when the activity is finishing.
                    if (isFinishing) {
                        return
                    }
                    val body = response.body()
                    // Both success and failure bodies show the server's message; an HTTP error or
                    // an empty body shows a generic string.
                    if (response.isSuccessful && body != null) {
                        if (body.isSuccess()) {
                            Toast.makeText(
                                this@ActivityBase, body.message, Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                this@ActivityBase, body.message, Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@ActivityBase,
                            R.string.generic_something_went_wrong_trying_latter,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    showProgressDialog(false, null)
                }

                override fun onFailure(call: Call<APIResponse<Boolean>>, throwable: Throwable) {
                    // Hides the progress dialog before the finishing check, so it is cleared even
                    // while finishing.
                    showProgressDialog(false, null)
                    if (isFinishing) {
                        return
                    }
                    Toast.makeText(
                        this@ActivityBase,
                        getString(R.string.generic_trying_latter),
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Reads the "custom" string extra as JSON, takes the value at key and maps it with snake_case
     * field names and DateJSONParser for Date. E.g. custom {"match":{"player_id":5}} with key
     * "match" yields a model whose playerId is 5. Any missing key, bad JSON or null key is caught
     * and returns null.
     */
    fun <T> getModel(key: String?, model: Class<T>, bundle: Bundle): T? {
        var baseModel: T? = null
        if (bundle.containsKey("custom")) {
            try {
                val json = bundle.getString("custom")
                val baseJson = JSONObject(json!!)
                baseModel = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Date::class.java, DateJSONParser())
                    .create()
                    .fromJson(baseJson.getString(key!!), model)
            } catch (e: Exception) {
                Log.d("FCMNotification", e.localizedMessage!!)
            }
        }
        return baseModel
    }

    /**
     * Show a selection dialog with two option
     *
     * @param title        Title for dialog
     * @param message      Message for dialog
     * @param actionYes    Action for positive button
     * @param positiveText positive button text
     * @param negativeText negative button text
     * @param actionNo     Action for negative button
     */
    fun showConfirmDialog(
        title: String?,
        message: String?,
        actionYes: () -> Unit,
        positiveText: String = getString(android.R.string.ok),
        negativeText: String = getString(android.R.string.cancel),
        actionNo: (() -> Unit)? = null
    ) {
        // AlertDialog.show returns the dialog, which is already showing, so its message view
        // exists for the lookup below. Each button runs its action before dismissing.
        val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeText) { dialog, _ ->
                actionNo?.invoke()
                dialog.dismiss()
            }
            .setPositiveButton(positiveText) { dialog, _ ->
                actionYes.invoke()
                dialog.dismiss()
            }
            .show()
        (dialog.findViewById<View>(android.R.id.message) as TextView)
            .gravity = Gravity.CENTER
        dialog.show()
    }

    fun clickAction() {
        // Haptic click only on Android 10 (Q) and later, since createPredefined needs that level;
        // earlier versions do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val vibrationEffect =
                VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
            // Cancels any running vibration so taps in quick succession do not stack.
            vibrator.cancel()
            vibrator.vibrate(vibrationEffect)
        }
    }

    /**
     * Empty hook; subclasses override it to receive the chosen hour.
     */
    open fun selectPickerHour(hour: String) {

    }

    /**
     * Empty hook; subclasses override it to receive the chosen minute.
     */
    open fun selectPickerMinute(minute: String) {

    }

    /**
     * String identifiers of screens, held as constants in the companion object.
     */
    interface Screens {
        companion object {
            const val INSCRIPTIONS = "inscription"
            const val MATCH = "match"
            const val LEAGUE = "league"
            const val BRACKETS = "bracket_details"
            const val ENROLL = "enrollCash"
            const val CLUBS = "clubs"
            const val TOURNAMENT_DETAILS = "competition_details"
        }
    }

    /**
     * Implemented by callers of showBanner to react to a banner tap before its destination opens.
     */
    interface OnBannerClickListener {
        fun onBannerClick(ad: Ad?)
    }

    /**
     * Deprecated no-op kept so existing callers still compile.
     */
    @Deprecated("")
    fun sendScreenName(screenName: String) {
    }

    /**
     * Intent action names for notification and user update broadcasts, plus the extra key for a
     * screen to open.
     */
    companion object {
        const val BROADCAST_RECEIVER_NOTIFICATION_UPDATED =
            "com.zalletor.zalletor.intent.RECEIVER_NOTIFICATION_UPDATED"
        const val BROADCAST_RECEIVER_USER_UPDATED =
            "com.zalletor.zalletor.intent.RECEIVER_USER_UPDATED"
        const val EXTRA_OPEN_SCREEN = "com.zalletor.zalletor.intent.EXTRA_OPEN_SCREEN"
    }
}
