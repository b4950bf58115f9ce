/*
 * Shows a player's profile: personal data and statistics from a user endpoint, plus federation
 * data from a federate-profile endpoint. newInstance stores a player id and a uuid. isMyProfile
 * compares them with the signed-in user to pick the own-profile call, which also saves the result,
 * or the public-profile call. Both user calls set mUser and call drawUser, which fills the
 * personal views, sets hasEndedLoadingData and keeps the statistics for getPlayerStats. The
 * federate call runs alongside them and feeds drawFederateProfile or the empty view, and the host
 * activity must implement OnProfileFragmentInteractionListener.
 */
package com.zalletor.zalletor.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TabHost
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.adapter.listview.AdapterListRankingPro
import com.zalletor.zalletor.adapter.listview.AdapterListStatistic
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.FederateProfile
import com.zalletor.zalletor.model.Side
import com.zalletor.zalletor.model.Statistic
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.utils.ViewUtils
import com.zalletor.zalletor.widget.ImageViewThumbr

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Relies on FragmentBase for user, userHash, mUser and the loading, banner, dialog and screen-name
 * helpers used below.
 */
class ProfileFragment : FragmentBase() {

    /**
     * Inside the class, ProfileFragment names the companion object, so this is the name of the
     * companion's class.
     */
    private val TAG = ProfileFragment.javaClass.name

    companion object {

        const val EXTRA_PLAYER_ID = "com.zalletor.zalletor.EXTRA_PLAYER_ID"
        const val EXTRA_USER_ID = "com.zalletor.zalletor.intent.EXTRA_USER_ID"

        @JvmStatic
        fun newInstance(playerId: Long, uuid: String = "") = ProfileFragment().apply { arguments = Bundle().apply {
                    putLong(EXTRA_PLAYER_ID, playerId)
                    putString(EXTRA_USER_ID, uuid)
                }
            }
    }

    /**
     * Set only by a successful federate call and read by drawFederateProfile.
     */
    private var mFederateProfile: FederateProfile? = null
    /**
     * Stays null only when the fragment has no arguments; otherwise onCreate sets it, and 0 means
     * no id was passed.
     */
    private var playerId: Long? = null
    private var uuid: String = ""

    private var listener: OnProfileFragmentInteractionListener? = null
    /**
     * Becomes true the first time drawUser runs, even when mUser is null, and is never reset
     * inside this class.
     */
    private var hasEndedLoadingData: Boolean = false

    /**
     * Replaced by the user's statistics in drawUser; until then getPlayerStats returns an empty
     * list.
     */
    private var playerStatistic: List<Statistic> = emptyList()

    fun getHasEndedLoadingData(): Boolean {
        return hasEndedLoadingData
    }

    fun setHasEndedLoadingData(hasEndedLoadingData: Boolean) {
        this.hasEndedLoadingData = hasEndedLoadingData
    }

    private fun isMyProfile(): Boolean {
        val user = this.user
        // && binds tighter than ||, so this is true when the player ids match, or when no id was
        // given (null or 0) and the uuids match. Example: playerId 0, signed-in playerId 5, equal
        // uuids gives true. A null user with a null playerId also gives true, because null ==
        // null.
        return user?.playerId == playerId || (playerId == null || playerId == 0.toLong()) && user?.uuid == uuid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getLong returns 0 when the key is missing, so playerId is never null after this
            // line.
            playerId = requireArguments().getLong(EXTRA_PLAYER_ID)
            uuid = requireArguments().getString(EXTRA_USER_ID, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs are built first; the two API calls then run independently, and either may finish
        // first.
        loadTabView()
        apiDoGetUser()
        apiDoGetFederateProfile()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; any other host makes attaching throw.
        if (context is ProfileFragment.OnProfileFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnProfileFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the host is told again after returning from the background.
        listener?.isShown(isMyProfile())
        sendScreenName("PROFILE_SCREEN")
    }

    private fun loadTabView() {

        // A TabHost found by findViewById must have setup() called before addTab, or adding tabs
        // fails.
        requireView().findViewById<TabHost>(R.id.tabhost).setup()

        val tabId = "tab1"
        // The same spec variable is reused for the second tab once the first is added.
        var spec = requireView().findViewById<TabHost>(R.id.tabhost).newTabSpec(tabId)
        spec.setContent(R.id.tab1)
        spec.setIndicator(resources.getString(R.string.app_name))
        requireView().findViewById<TabHost>(R.id.tabhost).addTab(spec)


        val tabId2 = "tab2"
        spec = requireView().findViewById<TabHost>(R.id.tabhost).newTabSpec(tabId2)
        spec.setContent(R.id.tab2)
        spec.setIndicator(resources.getString(R.string.generic_federation))
        requireView().findViewById<TabHost>(R.id.tabhost).addTab(spec)
    }

    private fun apiDoGetUser() {

        // The loading view is shown here for the own-profile path; apiDoGetProfile shows it again
        // for other profiles.
        showLoadingView(true, null)
        // Profiles of other players take the public endpoint, which does not save the result
        // locally.
        if (!isMyProfile()) {
            apiDoGetProfile()
            return
        }
        val userHash = this.userHash
        API.getProfile(userHash, object : BaseCallback<User>() {

            override fun onResponse(call: Call<APIResponse<User>>, response: Response<APIResponse<User>>?) {

                // A null response returns before the loading view is hidden.
                if (response == null) {
                    return
                }
                showLoadingView(false, null)

                val apiResponse = response.body()
                if (response.isSuccessful && apiResponse != null) {
                    if (apiResponse.isSuccess) {

                        val user: User? = apiResponse.data
                        val ctx = context
                        if (user != null && ctx != null) {
                            SharedPreferences(ctx)
                            // The id is taken from the stored login id rather than from the
                            // response.
                            user.setId(SharedPreferences(ctx).userLoginId)
                            // Appends the current time in milliseconds, so each load gives a new
                            // URL: "…/a.jpg" becomes "…/a.jpg?timestamp=123…". A null URL stays
                            // null and the avatar is then skipped.
                            user.url = if (user.url == null) null else "${user.url}?timestamp=${java.util.Date().time}"
                            // mUser is set before drawUser, which reads only mUser and not the
                            // local user.
                            mUser = user
                            user.save()
                            drawUser()
                        }

                    } else {
                        val message = apiResponse.message
                        if (message != null) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        }
                    }

                    // The footer banner is shown whenever the body parsed, whether isSuccess was
                    // true or not.
                    val advertisement = apiResponse.advertisement
                    if (advertisement != null && advertisement.footer != null) {

                        showBanner(advertisement.footer, null)
                    }
                }
            }

            override fun onFailure(call: Call<APIResponse<User>>, t: Throwable) {
                // Skips UI work when the activity is gone or finishing, since getString needs an
                // attached fragment.
                if (activity != null && !activity!!.isFinishing) {
                    Toast.makeText(context,
                            getString(R.string.generic_trying_latter),
                            Toast.LENGTH_LONG).show()
                    showLoadingView(false, null)
                }
            }
        })
    }

    private fun drawUser() {

        // Set before the null check, so callers see loading as ended even when there is nothing to
        // draw.
        hasEndedLoadingData = true

        if (mUser == null) {
            return
        }

        // Both images load only when a URL exists; otherwise the views keep whatever they already
        // show.
        if (mUser!!.url != null) {

            // The avatar and the blurred background get the same URL and differ only in the last
            // two arguments.
            var imageViewThumbr = view?.findViewById<View>(R.id.activity_profile_iv_avatar) as ImageViewThumbr
            imageViewThumbr?.loadUrl(mUser!!.url, true, true, null)

            imageViewThumbr = view?.findViewById<View>(R.id.activity_profile_iv_avatar_blur) as ImageViewThumbr
            imageViewThumbr?.loadUrl(mUser!!.url, true, false, 15)
        }

        val tvName = view?.findViewById<View>(R.id.activity_profile_tv_name) as TextView
        val tvEmail = view?.findViewById<View>(R.id.activity_profile_tv_email) as TextView

        // A null surname becomes empty, so the format string always gets two values.
        val surname = if (mUser!!.surname == null) "" else mUser!!.surname
        val name = resources.getString(R.string.generic_name_surname, mUser!!.name, surname)
        tvName.text = name

        if (mUser!!.email != null) {
            tvEmail.text = mUser!!.email
            tvEmail.visibility = View.VISIBLE
        } else {
            tvEmail.visibility = View.GONE
        }

        val tvRanking = view?.findViewById<View>(R.id.activity_profile_tv_ranking) as TextView
        val tvPoints = view?.findViewById<View>(R.id.activity_profile_tv_points) as TextView
        val tvCategory = view?.findViewById<View>(R.id.activity_profile_tv_category) as TextView

        // Position and points are written through string templates with no formatting.
        tvRanking.text = "${mUser!!.position}"
        tvPoints.text = "${mUser!!.points}"

        if (mUser!!.category != null) {
            if (mUser!!.category.name != null) {
                // Only the first letter is shown, and only for non-empty names; e.g. "A1" shows
                // "A". An empty name leaves the previous text in place.
                if (mUser!!.category.name.length >= 1) {
                    tvCategory.text = mUser!!.category.name.substring(0, 1)
                }
            }
        }

        val tvCity = view?.findViewById<View>(R.id.activity_profile_tv_city) as TextView
        val tvNick = view?.findViewById<View>(R.id.activity_profile_tv_nick) as TextView
        val tvBirthday = view?.findViewById<View>(R.id.activity_profile_tv_birthday) as TextView
        val tvLastCouple = view?.findViewById<View>(R.id.activity_profile_tv_last_couple) as TextView
        val tvCountry = view?.findViewById<View>(R.id.activity_profile_tv_country) as TextView
        val tvNationality = view?.findViewById<View>(R.id.activity_profile_tv_nationality) as TextView
        val tvPlayingPosition = view?.findViewById<View>(R.id.activity_profile_tv_playing_position) as TextView
        val tvPostalCode = view?.findViewById<View>(R.id.activity_profile_tv_postal_code) as TextView
        val tvShirtSize = view?.findViewById<View>(R.id.activity_profile_tv_shirt_size) as TextView

        val llCity = view?.findViewById<View>(R.id.activity_profile_ll_city)
        val llBirthday = view?.findViewById<View>(R.id.activity_profile_ll_birthday)
        val llLastCouple = view?.findViewById<View>(R.id.activity_profile_ll_last_couple)
        val llCountry = view?.findViewById<View>(R.id.activity_profile_ll_country)
        val llNationality = view?.findViewById<View>(R.id.activity_profile_ll_nationality)
        val llPlayingPosition = view?.findViewById<View>(R.id.activity_profile_ll_playing_position)
        val llPostalCode = view?.findViewById<View>(R.id.activity_profile_ll_postal_code)
        val llShirtSize = view?.findViewById<View>(R.id.activity_profile_ll_shirt_size)

        if (mUser!!.username_social != null) {
            tvNick.text = mUser!!.username_social
            tvNick.visibility = View.VISIBLE
        } else {
            tvNick.visibility = View.GONE
        }

        // The birthday uses the full month name in the device locale, and its whole row is hidden
        // when dob is null.
        if (mUser!!.dob != null) {
            val locale = Locale.getDefault()
            val sdf = SimpleDateFormat("dd MMMM yyyy", locale)
            tvBirthday.text = sdf.format(mUser!!.dob!!)

            llBirthday?.visibility = View.VISIBLE
        } else {
            llBirthday?.visibility = View.GONE
        }

        // Each optional field below follows one pattern: fill the text and show the row when the
        // value is present, otherwise hide the row.
        if (mUser!!.city != null && mUser!!.city.name != null) {
            tvCity.text = mUser!!.city.name
            llCity?.visibility = View.VISIBLE
        } else {
            llCity?.visibility = View.GONE
        }

        if (mUser!!.country != null) {
            tvCountry.text = mUser!!.country.name
            llCountry?.visibility = View.VISIBLE
        } else {
            llCountry?.visibility = View.GONE
        }

        if (mUser!!.nationality != null) {
            tvNationality.text = mUser!!.nationality.name
            llNationality?.visibility = View.VISIBLE
        } else {
            llNationality?.visibility = View.GONE
        }

        // trim with it <= ' ' strips leading and trailing spaces and control characters, so a
        // zipcode of only spaces hides the row like a null one.
        if (mUser!!.zipcode != null && mUser!!.zipcode.trim { it <= ' ' }.isNotEmpty()) {
            tvPostalCode.text = mUser!!.zipcode
            llPostalCode!!.visibility = View.VISIBLE
        } else {
            llPostalCode!!.visibility = View.GONE
        }

        if (mUser!!.lastPartner != null && mUser!!.lastPartner.name != null) {
            // A null surname leaves the name followed by a single trailing space.
            var pairText = mUser!!.lastPartner.name + " "
            pairText += if (mUser!!.lastPartner.surname != null)
                mUser!!.lastPartner.surname
            else
                ""
            tvLastCouple.text = pairText
            llLastCouple?.visibility = View.VISIBLE
        } else {
            llLastCouple?.visibility = View.GONE
        }

        // A side id that Side.findById does not know hides the row; a known side's name is used as
        // a string resource id.
        val side = Side.findById(mUser!!.side)
        if (side != null) {

            tvPlayingPosition.text = resources.getString(side.name)
            llPlayingPosition?.visibility = View.VISIBLE
        } else {
            llPlayingPosition?.visibility = View.GONE
        }

        if (mUser!!.tshirtSize != null && mUser!!.tshirtSize.trim { it <= ' ' }.isNotEmpty()) {
            tvShirtSize.text = mUser!!.tshirtSize
            llShirtSize?.visibility = View.VISIBLE
        } else {
            llShirtSize?.visibility = View.GONE
        }

        // The same list feeds the adapter and playerStatistic, so getPlayerStats matches what was
        // drawn.
        val adapterList = AdapterListStatistic(context, mUser!!.stadistics)
        playerStatistic = mUser!!.stadistics

        // With no statistics the container is not cleared, so earlier content stays in place.
        if (adapterList.count != 0) {
            val llStatics = view?.findViewById<View>(R.id.activity_profile_ll_statics_container) as LinearLayout
            // Clearing first keeps a redraw from adding rows twice.
            llStatics.removeAllViews()

            // Each row is followed by a divider, including the last: 3 statistics add 6 children.
            for (i in 0 until adapterList.count) {
                // This local name shadows the fragment's view only inside the loop.
                val view = adapterList.getView(i, null, llStatics)
                llStatics.addView(view)
                val divider = ViewUtils.getDivider(context, ViewUtils.Orientation.VERTICAL)
                llStatics.addView(divider)
            }
        }
    }

    /**
     * CheckResult is suppressed because submit() returns a future that is not kept.
     */
    @SuppressLint("CheckResult")
    private fun showImageInGallery(urlImage: String?) {

        if (urlImage == null) {
            return
        }

        // The dialog opens before loading starts; only mTarget's failure callback closes it.
        showProgressDialog(true, resources.getString(R.string.generic_please_wait))
        Glide.with(this).load(urlImage).listener(mTarget).submit()
    }

    /**
     * Returning false from either callback lets Glide go on with its normal handling of the
     * request.
     */
    var mTarget: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // The failure path closes the progress dialog opened by showImageInGallery.
            showProgressDialog(false, resources.getString(R.string.generic_please_wait))
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    private fun apiDoGetFederateProfile() {

        // Runs for own and other profiles alike, keyed only by playerId; the !! relies on onCreate
        // having read the arguments.
        API.getFederateProfile(playerId!!, object : Callback<APIResponse<FederateProfile?>> {

            override fun onResponse(call: Call<APIResponse<FederateProfile?>>, response: Response<APIResponse<FederateProfile?>>?) {

                // Late responses after the activity finishes are dropped before any view is
                // touched.
                if (activity == null || activity!!.isFinishing || response == null) {
                    return
                }
                val apiResponse = response.body()
                if (response.isSuccessful && apiResponse != null) {
                    if (apiResponse.isSuccess) {

                        val federateProfile: FederateProfile? = apiResponse.data

                        // A success with no data leaves the federation views untouched rather than
                        // showing the empty view.
                        if (federateProfile != null) {
                            mFederateProfile = federateProfile
                            drawFederateProfile()
                        }

                    } else {
                        // Both a logical failure and an HTTP or parse failure switch to the empty
                        // view.
                        showEmptyFederateProfile()
                    }

                } else {
                    showEmptyFederateProfile()
                }
            }

            // A network failure changes nothing, so the federation views stay as laid out.
            override fun onFailure(call: Call<APIResponse<FederateProfile?>>, t: Throwable) {
            }
        })
    }

    private fun drawFederateProfile() {

        if (mFederateProfile == null) {
            return
        }

        val tvLicense = view?.findViewById<TextView>(R.id.federate_profile_view_tv_federation_license)
        val tvFederationName = view?.findViewById<TextView>(R.id.federate_profile_view_tv_federation_name)
        val tvClubLicense = view?.findViewById<TextView>(R.id.federate_profile_view_tv_club_license)
        val tvPlayerStatus = view?.findViewById<TextView>(R.id.federate_profile_view_tv_player_status)
        val lvPenalties = view?.findViewById<ListView>(R.id.federate_profile_view_lv_penalties)
        val llRankings = view?.findViewById<LinearLayout>(R.id.federate_profile_view_ll_rankings)
        val lvRankings = view?.findViewById<ListView>(R.id.federate_profile_view_lv_rankings)
        val llClubLicense = view?.findViewById<LinearLayout>(R.id.federate_profile_view_ll_club_license)
        val llPlayerStatus = view?.findViewById<LinearLayout>(R.id.federate_profile_view_ll_federation_player_status)
        val llPenalties = view?.findViewById<LinearLayout>(R.id.federate_profile_view_ll_penalties)

        // These three rows are hidden here and not shown again by this method; their texts are
        // still filled below.
        llPenalties?.visibility = View.GONE
        llClubLicense?.visibility = View.GONE
        llPlayerStatus?.visibility = View.GONE

        tvLicense?.text = mFederateProfile!!.license

        if (mFederateProfile?.federation != null && tvFederationName != null) {
            tvFederationName.text = mFederateProfile!!.federation?.name
        }
        tvClubLicense?.text = mFederateProfile?.clubLicense

        // renewed selects the status text: true gives the active string, false the inactive one.
        tvPlayerStatus?.text = if (mFederateProfile!!.renewed)
            resources.getString(R.string.generic_active)
        else
            resources.getString(R.string.generic_inactive)

        // With no penalties the list shows one placeholder row and keeps its layout height; only a
        // real list is resized.
        if (mFederateProfile!!.penalties.isEmpty()) {
            val penalties = ArrayList<String>()
            penalties.add(getString(R.string.generic_no_penalties))
            lvPenalties?.adapter = ArrayAdapter(requireContext(), R.layout.item_list_penalties, penalties)
        } else {

            val adapter = ArrayAdapter(requireContext(), R.layout.item_list_penalties, mFederateProfile!!.penalties)
            lvPenalties?.adapter = adapter
            setListHeight(adapter, lvPenalties!!)
        }

        // With no rankings the whole rankings block is hidden; otherwise the list is resized,
        // which works because AdapterListRankingPro is an ArrayAdapter.
        if (mFederateProfile!!.rankings.isEmpty()) {
            llRankings?.visibility = View.GONE
        } else {

            val adapter = AdapterListRankingPro(context, mFederateProfile?.rankings)
            lvRankings?.adapter = adapter
            setListHeight(adapter, lvRankings!!)
        }
    }

    private fun showEmptyFederateProfile() {

        // All three views are looked up by id and may be null, so each update uses a safe call.
        val content = view?.findViewById<LinearLayout>(R.id.activity_federate_profile_content)
        val viewBase = view?.findViewById<View>(R.id.view_base)
        val tvEmpty = view?.findViewById<TextView>(R.id.view_base_tv_empty_message)

        content?.visibility = View.GONE
        viewBase?.visibility = View.VISIBLE
        tvEmpty?.visibility = View.VISIBLE

        // The icon goes in the top slot, so it sits above the message.
        tvEmpty?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_230dp, 0, 0)
        tvEmpty?.text = resources.getString(R.string.empty_federative_profile)
    }

    // Sizes the list to the measured height of all its rows
    private fun setListHeight(adapter: ArrayAdapter<*>?, list: ListView) {

        if (adapter == null) {
            return
        }
        // Each row is inflated fresh and measured with measure(0, 0), an unspecified spec in both
        // directions, so it reports its natural height.
        var totalHeight = 0
        for (i in 0 until adapter.count) {
            val item = adapter.getView(i, null, list)
            item.measure(0, 0)
            totalHeight += item.measuredHeight
        }
        val params = list.layoutParams
        // Dividers sit only between rows: 3 rows of 40 px with a 2 px divider give 120 + 2 × 2 =
        // 124. Callers pass only non-empty adapters, so count − 1 is never negative.
        params.height = totalHeight + list.dividerHeight * (list.count - 1)
        list.layoutParams = params
        list.requestLayout()
    }

    /**
     * Builds a Dexter request for write-storage permission; its listener opens the image on grant,
     * shows a toast on denial and a rationale dialog when Dexter asks for one.
     */
    private fun requestPermissionsAndShowImage(imageUrl: String?) {

        if (imageUrl == null) {
            return
        }

        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {

                        // Permission granted
                        showImageInGallery(imageUrl)
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {

                        // Permission denied
                        if (!isAdded) return
                        // resources needs an attached fragment, so the isAdded check above comes
                        // first.
                        val message = resources.getString(R.string.permissions_message_write_storage_denied)
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {

                        // The rationale dialog is skipped when the activity is gone; the token is
                        // then never continued or cancelled here.
                        if (activity == null || activity!!.isFinishing) {
                            return
                        }

                        val title = resources.getString(R.string.permissions_dialog_write_storage_title)
                        val message = resources.getString(R.string.permissions_dialog_write_storage_message)
                        // The token goes to the dialog so the user's choice can continue or cancel
                        // the request.
                        showDialogOnPermissionRationale(token, title, message)
                    }
                })
    }

    private fun apiDoGetProfile() {

        // Shows the loading view, since apiDoGetUser sends other players' profiles here.
        showLoadingView(true, null)
        val userHash = this.userHash
        // The profile is looked up by uuid, and userHash identifies the caller.
        API.getPublicProfile(uuid, userHash, object : BaseCallback<User>() {

            override fun onResponse(call: Call<APIResponse<User>>, response: Response<APIResponse<User>>?) {

                if (activity == null || activity!!.isFinishing || response == null) {
                    return
                }
                showLoadingView(false, null)

                val apiResponse = response.body()
                if (response.isSuccessful && apiResponse != null) {
                    if (apiResponse.isSuccess) {

                        val user: User? = apiResponse.data
                        if (user != null) {

                            // Same cache-busting timestamp as in apiDoGetUser; unlike that path,
                            // the user is neither given the login id nor saved.
                            user.url = if (user.url == null) null else "${user.url}?timestamp=${Date().time}"
                            mUser = user
                            drawUser()
                        }

                    } else {

                        val message = apiResponse.message
                        if (message != null) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        }
                    }

                    val advertisement = apiResponse.advertisement
                    if (advertisement != null && advertisement.footer != null) {

                        showBanner(advertisement.footer, null)
                    }

                } else {

                    // An HTTP-level failure closes the host activity after the toast, but only
                    // when a status message is present.
                    val message = response.message()
                    if (message != null) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        activity!!.finish()
                    }
                }
            }

            override fun onFailure(call: Call<APIResponse<User>>, t: Throwable) {
                if (activity != null && !activity!!.isFinishing) {
                    Toast.makeText(context,
                            getString(R.string.generic_trying_latter),
                            Toast.LENGTH_LONG).show()
                    // The loading view is hidden only when the activity is still usable.
                    showLoadingView(false, null)
                }
            }
        })
    }

    /**
     * Returns the statistics kept by the latest drawUser, or an empty list before it runs.
     */
    fun getPlayerStats(): List<Statistic> {
        return playerStatistic
    }

    interface OnProfileFragmentInteractionListener {
        /**
         * Called from onStart with isMyProfile(), so the host can adapt its UI to own versus other
         * profiles.
         */
        fun isShown(myProfile: Boolean)
    }
}
