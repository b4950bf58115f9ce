/*
 * Supplies the shared UI helpers for fragments hosted in an ActivityBase. These cover toolbar menu
 * changes, a single progress dialog, empty and loading placeholders inside a view_base include,
 * and an ad banner that can open its destination link or start a report flow. Most helpers cast
 * the host activity to ActivityBase and return early when the fragment is detached or the activity
 * is finishing. A banner flows through showBanner, then ReportAdDialog, then apiDoReportAd, which
 * ends in a Toast; user and session values come from SharedPreferences and Database. The fields
 * mProgressDialog, mToolbarSize and mUser cache state across these calls.
 */
package com.zalletor.zalletor

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.PermissionToken
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Ad
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.utils.FontUtils
import com.zalletor.zalletor.utils.MenuTintUtils
import com.zalletor.zalletor.utils.ViewUtils

import retrofit2.Call
import retrofit2.Response

/**
 * Base fragment.
 */
@Suppress("DEPRECATION")
open class FragmentBase : Fragment() {

    /**
     * Holds the one progress dialog currently shown. Each show call first hides any previous
     * dialog, and hiding sets this back to null.
     */
    private var mProgressDialog: MaterialDialog? = null
    /**
     * Cache for toolbarSize. Zero means the value has not been read yet, so a theme that resolves
     * to 0 is read again on every access.
     */
    private var mToolbarSize = 0
    /**
     * Last user loaded by the user getter. getPlayerId reuses it, and the user getter overwrites
     * it on every access while the fragment is attached.
     */
    var mUser: User? = null
    /**
     * Subclasses that should skip FontUtils must set this to false before onViewCreated runs.
     */
    var enableFonts = true

    /**
     * Hides keyboard
     */
    fun hideKeyboard() {
        // Requires the host to be an ActivityBase; the cast fails for any other activity type.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            (activity as ActivityBase?)!!.hideKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is checked once per view creation, so changing enableFonts later has no effect on a
        // view that already exists.
        if (enableFonts) {
            FontUtils.setupFonts(view)
        }
    }

    /**
     * Gets the Icon resource identifier.
     *
     * @return Drawable resource identifier.
     */
    @get:DrawableRes
    open val icon: Int
        get() = R.mipmap.ic_launcher

    /**
     * Gets the title resource identifier.
     *
     * @return String resource identifier.
     */
    @get:StringRes
    open val title: Int
        get() = R.string.app_name

    /**
     * Gets the Toolbar of the current activity.
     *
     * @return Toolbar or null if the activity has none.
     */
    protected val toolbar: Toolbar?
        get() {
            val activity = activity as ActivityBase?
            return if (activity != null && activity.toolbar != null) {
                // Returns the host's toolbar only while the fragment is attached to an
                // ActivityBase that has one; otherwise returns null.
                activity
                        .toolbar
            } else
                null

        }

    /**
     * Adds a MenuItem with a SearchView to the toolbar menu.
     *
     * @return SearchView in the MenuItem.
     */
    protected fun addMenuSearchView(): SearchView {
        // Any earlier search item is removed first, so repeated calls leave at most one SearchView
        // item instead of stacking them.
        removeMenuSearchView()

        // The SearchView is created and returned even when there is no toolbar or menu. In that
        // case the caller gets a view that is attached to no menu item.
        val searchView = SearchView(requireActivity())

        val activity = activity as ActivityBase?
        if (activity != null && activity.toolbar != null) {
            val toolbar = activity.toolbar
            val menu = toolbar!!.menu
            if (menu != null) {
                // Uses group 0, item id 10 and order 0, so getMenuItem(10) can find this item
                // later.
                val menuItem = menu.add(0, 10, 0, android.R.string.search_go)
                menuItem.setIcon(R.drawable.ic_search_white_24dp)
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                menuItem.actionView = searchView
            }
        }

        return searchView
    }

    /**
     * Removes MenuItem SearchView from the navigation bar.
     */
    protected fun removeMenuSearchView() {
        val activity = activity as ActivityBase?
        if (activity != null && activity.toolbar != null) {
            val toolbar = activity.toolbar
            val menu = toolbar!!.menu

            val size = menu.size()
            // Backwards, so removing an item does not shift the ones still to check
            for (i in size - 1 downTo 0) {
                val menuItem = menu.getItem(i)
                if (menuItem != null
                        && menuItem.actionView != null
                        && menuItem.actionView is SearchView) {
                    // Removes by id, so every top-level item whose action view is a SearchView is
                    // dropped.
                    menu.removeItem(menuItem.itemId)
                }
            }
        }
    }

    /**
     * Scans only the toolbar's top-level menu items and returns the first one whose id matches. It
     * returns null when there is no toolbar or no match; submenus are not searched.
     */
    protected fun getMenuItem(menuItemId: Int): MenuItem? {
        var menuItem: MenuItem? = null

        val activity = activity as ActivityBase?
        if (activity != null && activity.toolbar != null) {
            val toolbar = activity.toolbar
            val menu = toolbar!!.menu

            val size = menu.size()
            for (i in 0 until size) {
                menuItem = menu.getItem(i)
                if (menuItem != null
                        && menuItem.itemId == menuItemId) {
                    return menuItem
                }
            }
        }

        return null
    }

    /**
     * Gets the size of the current Toolbar.
     *
     * @return height of the Toolbar in pixels.
     */
    protected val toolbarSize: Int
        get() {
            // Reads actionBarSize from the theme once. For example, 56dp on a density-3.0 screen
            // yields 168 px, which stays cached for later calls.
            if (mToolbarSize == 0) {
                val attribute = intArrayOf(android.R.attr.actionBarSize)
                val array = requireContext()
                        .theme
                        .obtainStyledAttributes(attribute)

                // Falls back to 0 when the attribute is missing, which leaves the cache unfilled.
                mToolbarSize = array.getDimensionPixelSize(0, 0)
                // The TypedArray must be recycled once its value has been read.
                array.recycle()
            }
            return mToolbarSize
        }

    /**
     * Gets the AppBarLayout for the current activity layout.
     *
     * @return AppBarLayout of the activity or null if the activity is
     * not available.
     */
    protected open val appBarLayout: AppBarLayout?
        get() {
            val activity = activity as ActivityBase?
            return if (activity != null && !activity.isFinishing)
                // Returns null while detached or while the host activity is finishing. Subclasses
                // may override this getter.
                activity.appBarLayout
            else
                null
        }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Tints every icon black each time the menu is prepared, then lets the superclass
        // continue.
        MenuTintUtils.tintAllIcons(
                menu,
                ContextCompat.getColor(requireContext(), R.color.black))
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Shows or hides the progress dialog.
     *
     * @param show true will display the Progress dialog.
     * @param text Text to be shown on the Progress dialog.
     */
    fun showProgressDialog(show: Boolean, text: String?) {
        // Check if we want to show or hide the Progress Dialog
        if (show) {
            // When no activity is attached, a show request does nothing and no dialog is built.
            if (activity != null) {
                // Hide other progress dialogs if any
                showProgressDialog(false, null)

                var infoText = text
                // A null text falls back to the generic_please_wait string.
                if (infoText == null) {
                    infoText = resources.getString(R.string.generic_please_wait)
                }

                // Builds an indeterminate progress dialog that the user cannot dismiss. Only a
                // later showProgressDialog(false, ...) closes it.
                mProgressDialog = MaterialDialog
                        .Builder(requireContext())
                        .cancelable(false)
                        .progress(true, 40)
                        .content(infoText!!)
                        .build()

                mProgressDialog!!.show()
            }
        } else {
            // Only a dialog that is still showing gets cancelled and cleared; any other reference
            // is left in place.
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog!!.cancel()
                mProgressDialog = null
            }
        }
    }

    /**
     * Shows or hides the progress dialog.
     *
     * @param show true will display the Progress dialog.
     * @param text Text to be shown on the Progress dialog.
     * @param cancelable true if the dialog can be cancelled.
     */
    protected fun showProgressDialog(show: Boolean, text: String?, cancelable: Boolean) {
        // Check if we want to show or hide the Progress Dialog
        if (show) {
            // Hide other progress dialogs if any
            showProgressDialog(false, null)

            // Unlike the two-argument overload, this one has no attachment check, so
            // requireContext throws if the fragment is detached.
            var infoText = text
            if (infoText == null) {
                infoText = resources.getString(R.string.generic_please_wait)
            }

            // The cancelable flag is passed straight through. A dialog the user cancels stays
            // referenced until the next show or hide call.
            mProgressDialog = MaterialDialog
                    .Builder(requireContext())
                    .cancelable(cancelable)
                    .progress(true, 40)
                    .content(infoText!!)
                    .build()

            mProgressDialog!!.show()
        } else {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog!!.cancel()
                mProgressDialog = null
            }
        }
    }

    /**
     * Shows the empty layout.
     */
    protected fun showEmptyView(show: Boolean, text: String?, @DrawableRes imageRes: Int) {
        // Returns silently when detached, when the activity is finishing, or when there is no view
        // yet.
        if (activity == null || activity!!.isFinishing || view == null)
            return

        // Expects an include with id view_base; the empty-message TextView lives inside it.
        val baseView = requireView()!!.findViewById<View>(R.id.view_base)
        if (baseView != null) {
            // A missing message view ends the call quietly, whereas a missing base view is logged
            // below.
            val sampleEmptyView: TextView = baseView.findViewById(R.id.view_base_tv_empty_message) ?: return

            if (!show) {
                // INVISIBLE keeps the view's space in the layout, so hiding it does not shift the
                // other content.
                sampleEmptyView.visibility = View.INVISIBLE
            } else {
                // We hide the loading view (this activity has only to show one view)
                showLoadingView(false, null)

                // Configure the view
                sampleEmptyView.visibility = View.VISIBLE

                // Set text
                if (text != null) {
                    sampleEmptyView.text = text
                } else {
                    // Clears any earlier message, so a null text never leaves stale content
                    // behind.
                    sampleEmptyView.text = ""
                }

                // Set icon
                if (imageRes != 0) {
                    // Draws the image below the text as the bottom compound drawable; an imageRes
                    // of 0 clears an earlier icon.
                    sampleEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, imageRes)
                } else {
                    sampleEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }

        } else {
            Log.e(this.javaClass.simpleName, "Current class hasn't base view. Add <include layout=\"@layout/view_empty\" android:id=\"@+id/view_empty\" /> to your view")
        }
    }

    /**
     * Shows the loading layout.
     */
    open fun showLoadingView(show: Boolean, text: String?) {
        // Get the view base that represents the whole activity view base
        val baseView = view?.findViewById<View>(R.id.view_base)

        // The loading layout and the empty message share this base view, so only one of them is
        // meant to be visible at a time.
        if (baseView != null) {
            val loadingLayout: LinearLayout = baseView.findViewById(R.id.view_base_layout_loading)
                    ?: return

            if (activity == null || activity!!.isFinishing || view == null)
                return

            // Showing while the layout is already visible is a no-op, which keeps the current
            // message. Hiding sets the layout to INVISIBLE and stops there.
            if (!isAdded || loadingLayout.visibility == View.VISIBLE && show) {
                return
            } else if (!show) {
                loadingLayout.visibility = View.INVISIBLE
                return
            }

            // Clears the empty view message and icon
            showEmptyView(true, null, 0)

            // Configure the view
            loadingLayout.visibility = View.VISIBLE

            // Get the message TextView
            val tvLoadingMessage: TextView = baseView.findViewById(R.id.view_base_tv_loading_message)
                    ?: return

            // Set default loading message if none given
            if (text != null) {
                // By this point showEmptyView(true, null, 0) has blanked the empty message and
                // removed its icon. That call also hides the loading layout through
                // showLoadingView(false, null), which is why the layout is made visible only after
                // it.
                tvLoadingMessage.text = text
            } else {
                tvLoadingMessage.setText(R.string.generic_please_wait)
            }

        } else {
            Log.e(this.javaClass.simpleName, "Current class hasn't base view. Add <include layout=\"@layout/view_empty\" android:id=\"@+id/view_empty\" /> to your view")
        }
    }

    // region: IMPLEMENTATION
    protected fun showBanner(ad: Ad?, onBannerClickListener: OnBannerClickListener?, listView: AbsListView?) {
        if (listView == null)
            return

        // Bottom padding equal to the banner height lets the last rows scroll clear of the banner.
        // Turning off clipToPadding lets rows draw into that padded area.
        val bannerHeight = ViewUtils.convertDpToPixel(ViewUtils.getBannerHeight()).toInt()
        listView.setPadding(listView.paddingLeft,
                listView.paddingTop,
                listView.paddingRight,
                bannerHeight)
        listView.clipToPadding = false
        showBanner(ad, onBannerClickListener)
    }

    fun showAlertDialog (title: String = "", msg: String, actionOkText:String, actionCancelText:String,
                         actionOk: () -> Unit, actionCancel: () -> Unit = {} ){
        // Each button runs its callback, and the platform dismisses the dialog on the click.
        // Cancelling with back or an outside touch runs neither callback.
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(msg)
                .setPositiveButton(actionOkText) { dialog, id ->
                    actionOk()
                }
                .setNegativeButton(actionCancelText) { dialog, id ->
                    actionCancel()
                }
        val alert = dialogBuilder.create()
        alert.show()
    }

    fun showInfoDialog (title: String = "", msg: String, actionOkText:String, actionOk: () -> Unit){
        // Single-button variant; dismissing without pressing the button never calls actionOk.
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(msg)
                .setPositiveButton(actionOkText) { dialog, id ->
                    actionOk()
                }
        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * Shows the Ads banner layout.
     */
    protected fun showBanner(ad: Ad?, onBannerClickListener: OnBannerClickListener?) {
        // Stops when detached, when the activity is finishing, or when there is no view, so
        // nothing below runs on a dead fragment.
        if (activity == null || activity!!.isFinishing || view == null || !isAdded)
            return

        // Expects an include with id view_banner in the fragment's layout.
        val baseView = requireView()!!.findViewById<View>(R.id.view_banner)
        if (baseView != null) {
            // With no ad or no content, the banner is set to GONE, so it gives up its space
            // entirely.
            if (ad == null || ad.content == null) {
                baseView.visibility = View.GONE
                return
            }

            val height = ViewUtils.getBannerHeight()
            val dpr = ViewUtils.getDprString()
            val layoutParams = baseView.layoutParams
            // The banner height comes from ViewUtils in dp and is converted to pixels before the
            // layout is re-requested.
            layoutParams.height = ViewUtils.convertDpToPixel(height).toInt()
            baseView.requestLayout()

            // Get the image view from the include
            val imageView: ImageView = baseView.findViewById(R.id.view_banner_iv_image) ?: return

            // Completes the resource url
            baseView.visibility = View.VISIBLE
            // The URL adds the size and dpr as a query. For example, content c with height 50 and
            // dpr d becomes c?size=50&dpr=d.
            val adUrl = "${ad.content}?size=$height&dpr=$dpr"
            Log.i("ad", adUrl)
            // The gif flag chooses animated decoding. Both paths bypass Glide's memory cache, so
            // each show loads the image again.
            if (ad.gif) {
                Glide.with(requireContext()).asGif().load(adUrl).skipMemoryCache(true).into(imageView)
            } else {
                Glide.with(requireContext()).load(adUrl).skipMemoryCache(true).into(imageView)
            }

            if (ad.color != null) {
                // The color is stored without its leading '#'; for example, "FF0000" becomes red.
                // Color.parseColor throws IllegalArgumentException on an unparseable value.
                baseView.setBackgroundColor(Color.parseColor("#${ad.color}"))
            }

            // Sets banner click behavior
            baseView.setOnClickListener {
                // Listener
                onBannerClickListener?.onBannerClick(ad)

                // Redirect link
                if (ad.destination != null) {
                    // Adds user hash to the link only if a user is logged in and the link is the app's own server
                    var link: String = ad.destination!!
                    // The hash is appended only when a user is logged in and the link's host
                    // equals the API_URL host. For example, "p?x=1" becomes "p?x=1&hash=h", while
                    // "p" becomes "p?hash=h".
                    if (isUserLogin() && Uri.parse(link).host == Uri.parse(ApplicationBase.API_URL).host) {
                        val separator = if (link.contains("?")) "&" else "?"
                        link = "${ad.destination}${separator}hash=$userHash"
                    }

                    // Redirecting to the destination link
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(link)
                    // Opens the link with whatever app handles ACTION_VIEW for that URI; the
                    // analytics click event is sent after this.
                    startActivity(intent)
                }

                // Sends view click to analytics
                sendGoogleAnalyticsEvent("ad", "click/${ad.id}")
            }

            // Sets the report click listener
            val imageButton: ImageView = baseView.findViewById(R.id.view_banner_iv_report) ?: return
            baseView.visibility = View.VISIBLE
            imageButton.setOnClickListener {
                // Opens the report dialog. Its report button later leads to apiDoReportAd with the
                // same ad.
                showReportAdDialog(ad)
            }

            // Sends the view load to analytics
            sendGoogleAnalyticsEvent("ad", "load/${ad.id}")
            // Returning here skips the missing-view log below, which is reached only when
            // view_banner is absent.
            return
        }

        Log.e(this.javaClass.simpleName, "Current class hasn't ad view. Add <include layout=\"@layout/banner_empty\" android:id=\"@+id/banner_empty\" /> to your view")
    }

    private fun showReportAdDialog(ad: Ad?) {
        val dialog = ReportAdDialog()
        dialog.showDialog(context, ad)
    }

    /**
     * Logs a Firebase select_content event with the category as item_category and the action as
     * item_name. The event is silently dropped when analytics is missing or the activity is gone.
     */
    private fun sendGoogleAnalyticsEvent(category: String?, action: String?) {
        if (category == null || action == null)
            return

        val activity = activity as ActivityBase?
        if (activity != null && !activity.isFinishing) {
            val firebaseAnalytics = activity.mFirebaseAnalytics
            if (firebaseAnalytics != null) {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, action)
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
                Log.i("Google Analytics", "event: \ncategory: $category\naction: $action")
            }
        }
    }

    protected fun attachListToSwipeRefresh(listView: AbsListView?, swipeRefreshLayout: SwipeRefreshLayout) {
        // Enables swipe-to-refresh only at the very top of the list, meaning the first visible
        // position is 0 and the first child's top is at or below 0. For example, a first row
        // scrolled to top -20 disables it; an empty list counts as top.
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(absListView: AbsListView, i: Int, i2: Int, i3: Int) {
                val topRowVerticalPosition = if (listView.childCount == 0) 0 else listView.getChildAt(0).top
                swipeRefreshLayout.isEnabled = i == 0 && topRowVerticalPosition >= 0
            }

            override fun onScrollStateChanged(absListView: AbsListView, i: Int) {
                // NOTHING...
            }
        })
    }

    // region: AD LISTENERS

    protected val applicationBase: ApplicationBase?
        get() {
            // Returns null while detached; while attached, the cast requires an ActivityBase.
            if (isAdded) {
                val activity: ActivityBase = this.activity as ActivityBase
                return activity.getApplicationBase()
            }
            return null
        }

    protected val user: User?
        get() {
            // Reads the user from Database on each access while attached, using the stored login
            // id. When detached, it returns the last cached mUser.
            if (isAdded && activity != null && !requireActivity().isFinishing) {
                val sharedPreferences = SharedPreferences(activity)
                mUser = Database.readUser(sharedPreferences.userLoginId)
            }
            return mUser
        }

    fun getPlayerId(): Long {
            // Loads the user only when none is cached yet, and returns -1 when there is still no
            // user.
            if (mUser == null) {
                mUser = user
            }

            return if (mUser == null) -1 else mUser!!.playerId
        }

    /**
     * Checks if the user is login into the app.
     *
     * @return true if there is a user login in the app.
     */
    fun isUserLogin(): Boolean {
        // Returns false while detached, whatever the stored login state is.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            val sharedPreferences = SharedPreferences(activity)
            return sharedPreferences.isUserLogin
        }
        return false
    }

    /**
     * Gets the current user hash.
     *
     * @return user hash if there is a user loged.
     */
    val userHash: String?
        get() = user?.hash

    protected val userLoginId: Long
        get() {
            // Reads the stored login id directly, without the isAdded check the other accessors
            // use.
            val sharedPreferences = SharedPreferences(activity)
            return sharedPreferences.userLoginId
        }

    fun showDialogOnPermissionRationale(token: PermissionToken, title: String?, message: String) {
        androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    // After either button, the dialog's dismissal also runs the dismiss listener,
                    // so cancelPermissionRequest is called after continuePermissionRequest too.
                    // Back or an outside touch only cancels.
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
     * Reports the ad
     */
    internal fun apiDoReportAd(inadecuate: Boolean, notInterested:Boolean, ad: Ad?) {
        // Needs both an ad and a logged-in user's hash; otherwise no request is sent and nothing
        // is shown. Each read of userHash queries Database again.
        if (ad == null || userHash == null)
            return

        // Show progress dialog
        showProgressDialog(true, null)

        // The request is asynchronous. Each callback hides the progress dialog first, then stops
        // if the fragment was detached meanwhile, so no Toast is shown for a detached fragment.
        API.reportAd(ad.id, userHash, inadecuate, notInterested, object : BaseCallback<Boolean>() {
            override fun onResponse(call: Call<APIResponse<Boolean>>, response: Response<APIResponse<Boolean>>) {
                showProgressDialog(false, null)
                if (!isAdded) {return}
                val body = response.body()
                // A successful response with a body shows the server's message. A non-2xx status
                // or an empty body shows the generic error instead.
                if (response.isSuccessful && body != null) {
                    val message = body.message
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(activity, R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show()
                }

                // By now the dialog has already been cleared, so this second hide does nothing.
                showProgressDialog(false, null)
            }

            override fun onFailure(call: Call<APIResponse<Boolean>>, t: Throwable) {
                showProgressDialog(false, null)
                if (!isAdded) {return}
                // On a network or parsing failure, the throwable's message is shown as is.
                Toast.makeText(context, t.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Does nothing.
     * @param screenName
     */
    @Deprecated("")
    protected fun sendScreenName(screenName: String) {
    }

    // endregion: AD LISTENERS

    protected fun showToastInfo(message: String?) {
        if (isAdded) {
            // The message must be non-null, and nothing is shown while the fragment is detached.
            Toast.makeText(activity, message!!, Toast.LENGTH_LONG).show()
        }
    }

    protected fun showToastError() {
        if (isAdded) {
            showToastInfo(getString(R.string.generic_something_went_wrong_trying_latter))
        }
    }

    fun isGPSEnabled() : Boolean{
        // A missing context, a missing LocationManager or any exception during the lookup all
        // yield false.
        return try {
            (context
                    ?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
                    ?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        } catch (ex: Exception) {
            false
        }

    }

    fun clickAction() {
        // Runs only on API 29 and later, where predefined effects exist. Cancelling first stops
        // any ongoing vibration, so the click effect replaces it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val vib = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val vibrationEffect =
                VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)

            vib.cancel()
            vib.vibrate(vibrationEffect)
        }
    }

    // endregion: IMPLEMENTATION

    // region: LISTENER

    /**
     * Represents the listener for the banner click event
     */
    interface OnBannerClickListener {
        /**
         * Called when the banner is tapped, before its destination link is opened.
         */
        fun onBannerClick(ad: Ad)
    }

    /**
     * Class that shows the dialog to report an ad
     */
    private inner class ReportAdDialog {

        /**
         * Starts the dialog
         */
        fun showDialog(context: Context?, ad: Ad?) {
            // The dialog is not cancelable, so it closes only through the cancel button or a
            // successful report click.
            val dialog = Dialog(context!!)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_report_advertisement)
            val isNotInterested = dialog.findViewById<Switch>(R.id.dialog_report_advertisement_sw_not_interested)
            val isInadecuate = dialog.findViewById<Switch>(R.id.dialog_report_advertisement_sw_inadecuate)
            // Together with the listener below, this makes the switches mutually exclusive:
            // turning one on turns the other off, and both may be off.
            isInadecuate.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isInadecuate.isChecked) {
                    isNotInterested.isChecked = false
                }
            }
            isNotInterested.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isNotInterested.isChecked) {
                    isInadecuate.isChecked = false
                }
            }

            // Create report button listener
            val btnReport = dialog.findViewById<Button>(R.id.dialog_report_advertisement_btn_report)
            // The checks run in order. A logged-out user is sent to ActivityLogin with the main
            // flag false while the dialog stays open. Then at least one reason must be checked,
            // and only then is the report sent and the dialog dismissed.
            btnReport.setOnClickListener {
                // Check if user is login
                if (!isUserLogin()) {
                    // Create bundle with the data to used in the next activity
                    val bundle = Bundle()
                    bundle.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false)
                    val i = Intent(activity, ActivityLogin::class.java)
                    i.putExtras(bundle)
                    startActivity(i)
                    return@setOnClickListener
                }

                // Check if the user select some reason for the report
                if (!isInadecuate.isChecked && !isNotInterested.isChecked) {
                    Toast.makeText(
                            this@FragmentBase.context,
                            getString(R.string.alert_report_add_reason),
                            Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                // Starts the report API
                apiDoReportAd(isInadecuate.isChecked, isNotInterested.isChecked, ad)

                // Hides the dialog
                dialog.dismiss()
            }

            // Create cancel button listener
            val btnCancel = dialog.findViewById<Button>(R.id.dialog_report_advertisement_btn_cancel)
            // Closes the dialog without sending anything.
            btnCancel.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }
    // endregion: LISTENER

    companion object {
        @JvmStatic
        protected fun convertDpToPixel(dp: Float): Float {
            // Uses system resources, so the device's own density applies. For example, densityDpi
            // 480 gives a factor of 3, turning 16dp into 48px.
            val resources = Resources.getSystem()
            val metrics = resources.displayMetrics
            return dp * (metrics.densityDpi / 160f)
        }
    }
}
