/*
 * Shows a refreshable list of tours that can be filtered by status, search text and country, and
 * opens a tour's detail screen when a row is tapped. Each filter change (spinner pick, the toolbar
 * search action, a country pick) and each swipe-to-refresh goes through apiDoGetTours. That method
 * clears the list, sends the current mStatus, mText and mCountry, and refills the adapter from the
 * reply. A request counter makes onResponse ignore replies to superseded calls. The country filter
 * is built in onCreateView, so it must exist before onCreateOptionsMenu attaches its menu button
 * and listener.
 */
package com.zalletor.zalletor.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.ActivityTourDetails
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.adapter.listview.AdapterListTour
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerStatusUtils
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Country
import com.zalletor.zalletor.model.StatusUtil
import com.zalletor.zalletor.model.Tour
import com.zalletor.zalletor.view.CountryFilter
import com.pm.rrss.util.getDrawableFromId

import retrofit2.Call
import retrofit2.Response

/**
 * Acts as its own swipe-refresh and list-click listener, so onRefresh and onItemClick below are
 * the entry points for those gestures.
 */
class FragmentTours : FragmentBase(), SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    companion object {
        private val TAG = FragmentTours::class.java.simpleName

        @JvmStatic
        fun newInstance(): FragmentTours {
            return FragmentTours()
        }
    }

    private lateinit var mSwipeRefresh: SwipeRefreshLayout
    private lateinit var mListView: ListView
    private lateinit var mAdapterList: AdapterListTour
    private lateinit var mSpinnerStatus: Spinner
    private lateinit var mAdapterSpinnerStatus: AdapterSpinnerStatusUtils
    private lateinit var countryFilter: CountryFilter
    /**
     * Starts empty and is replaced from the app config in onCreateView; setDefaultCountryFilters
     * falls back to its first entry.
     */
    private var countryList: List<Country> = ArrayList()


    /**
     * Null means no status filter, so the request sends a null status id.
     */
    private var mStatus: StatusUtil? = null
    /**
     * Updated on every edit of the toolbar search field but only sent when a request is made.
     */
    private var mText: String? = null
    private var mCountry: Country? = null
    /**
     * Bumped by each apiDoGetTours call; a callback compares the id it captured with this value to
     * tell whether it is still the newest request.
     */
    private var mRequestId = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called, and the country filter never gets its
        // menu button or change listener.
        setHasOptionsMenu(true)
        configToolBar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_tours, container, false)
        mSwipeRefresh = rootView.findViewById(R.id.fragment_tours_swipe_refresh)
        mSpinnerStatus = rootView.findViewById(R.id.fragment_tours_spinner_status)
        mListView = rootView.findViewById(R.id.fragment_tours_list)
        // Needs the application config and its country list to be loaded; a null at any step
        // throws here.
        countryList = applicationBase!!.configApp!!.countries!!
        countryFilter = CountryFilter(activity, rootView, R.id.fragment_tours_ll_country_filter, countryList)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeRefresh.setColorSchemeResources(*ApplicationBase.COLORS_SWIPE_REFRESH)
        mSwipeRefresh.setOnRefreshListener(this)
        mAdapterList = AdapterListTour(activity, ArrayList())
        attachListToSwipeRefresh(mListView, mSwipeRefresh)
        mListView.onItemClickListener = this
        mListView.adapter = mAdapterList
        mAdapterSpinnerStatus = AdapterSpinnerStatusUtils(activity, StatusUtil.getAll(true, false), false)
        mSpinnerStatus.adapter = mAdapterSpinnerStatus
        mSpinnerStatus.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val status = mAdapterSpinnerStatus.getItem(position)
                // A missing item or one with id -1 clears the status filter instead of sending -1.
                mStatus = if (status == null || status.id == -1) null else status
                showLoadingView(true, null)
                // Spinners report their initial selection once laid out, so this is also what
                // triggers the first load of the list.
                apiDoGetTours(true)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun configToolBar(){
        // The search field is only added under this host activity; elsewhere mText stays null and
        // searches never filter by text.
        if (activity is NewSectionsDetailActivity) {
            val editText = EditText(requireContext())
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    mText = s?.toString()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
            editText.inputType = InputType.TYPE_CLASS_TEXT
            // Consumes only the search action, so it runs the query with whatever mText the
            // watcher last stored; other IME actions fall through to default handling.
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    apiDoGetTours(true)
                    true
                } else {
                    false
                }
            }

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(25, 10, 25, 10)
            editText.layoutParams = layoutParams
            editText.setHint(getString(R.string.search_circuit))
            editText.setBackground(context?.getDrawable(R.drawable.background_search_toolbar))
            val drawable: Drawable = requireContext().getDrawableFromId(R.drawable.ic_search_gray_dark_24dp)
            drawable.setBounds(30, 0, 30, 0)
            drawable.setTint(ContextCompat.getColor(requireContext(), R.color.black))
            editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            val detailActivity: NewSectionsDetailActivity = activity as NewSectionsDetailActivity
            val toolbar: Toolbar? = detailActivity.toolbar
            // With no toolbar the field is built but never shown.
            if (toolbar != null) {
                toolbar.addView(editText)
            }
        }
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_tour, menu)

        val countryItem = menu.findItem(R.id.menu_league_country)
        // The menu item's action view must be an ImageView, or this cast throws.
        val countryItemActionView = countryItem.actionView as ImageView
        countryItemActionView.layoutParams = LinearLayout.LayoutParams(50, 50)
        countryFilter.menuButton = countryItemActionView
        // Runs before the listener is attached, so the initial country is set and read into
        // mCountry without going through onChangeValue.
        setDefaultCountryFilters()

        countryFilter.setOnChangeValueListener(object : CountryFilter.onChangeValueListener {
            override fun onChangeValue(country: Country?) {
                mCountry = country

                // Saves the picked id so setDefaultCountryFilters restores it next time; a null
                // country would throw at the force unwrap.
                SharedPreferences(activity).setCustomCountry(mCountry!!.id)
                apiDoGetTours(true)
            }
        })
    }
    /**
     * Picks the starting country in order of precedence: the saved preference (-1 means none
     * saved), then the signed-in user's country, then the first configured country. For example, a
     * saved id of 7 becomes a Country carrying only id 7. mCountry is then read back from the
     * filter, so it reflects whatever the filter actually selected.
     */
    private fun setDefaultCountryFilters() {

        val customCountryPreference = SharedPreferences(activity).customCountry
        if (customCountryPreference != -1L){
            val country = Country()
            country.id = customCountryPreference
            countryFilter.setUserCountryPreference(country)
        } else if (user != null){
            countryFilter.setUserCountryPreference(user!!.country)
        } else if (countryList.isNotEmpty()) {
            countryFilter.setUserCountryPreference(countryList[0])
        }
        mCountry = countryFilter.getSelectedCountry()
    }

    /**
     * The swipe gesture shows its own spinner, so the full-screen loading view is skipped.
     */
    override fun onRefresh() {
        apiDoGetTours(false)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val tour: Tour? = mAdapterList.getItem(position)
        val bundle = Bundle()
        // The tour is passed as a Parcelable under this extra key for ActivityTourDetails to read.
        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOUR", tour)
        val intent = Intent(activity, ActivityTourDetails::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun apiDoGetTours(showLoadingView: Boolean) {
        if (showLoadingView) {
            showLoadingView(true, null)
        }
        // Pre-increment gives this call a fresh id. If calls 1 and 2 overlap, a late reply to call
        // 1 sees 1 != 2 and is dropped.
        val requestId = ++mRequestId
        // Cleared at once so old rows aren't shown next to the new filters while the request runs.
        mAdapterList.clear()
        // Blank search text is sent as no filter
        val searchText = if (mText != null && mText!!.trim { it <= ' ' }.isNotEmpty()) mText else null
        // Null status or country ids mean no filter on that field.
        API.getTours(userHash, searchText, mStatus?.id, mCountry?.id, object : BaseCallback<List<Tour>?>() {
            override fun onResponse(call: Call<APIResponse<List<Tour>?>>, response: Response<APIResponse<List<Tour>?>>) {
                super.onResponse(call, response)
                // Skips UI work once the fragment is detached or a newer request has been issued.
                if (isAdded && activity != null && requestId == mRequestId) {
                    /* API Response */
                    showLoadingView(false, null)
                    mSwipeRefresh.isRefreshing = false
                    mAdapterList.clear()
                    val mResponse = response.body() as APIResponse<*>?
                    if (response.isSuccessful && mResponse != null) {
                        if (mResponse.isSuccess) {
                            val mData = mResponse.data as List<Tour>?
                            if (mData != null) {
                                mAdapterList.addAll(mData)
                                mAdapterList.notifyDataSetChanged()
                                // The empty view appears only when the server returned an empty
                                // list, not on errors.
                                if (mAdapterList.count == 0) {
                                    showEmptyView(true, context!!.getString(R.string.generic_circuits_cero), R.drawable.ic_empty_230dp)
                                } else {
                                    showEmptyView(false, null, 0)
                                }
                            }
                        } else {
                            // A failed result shows the server's message, if any, and still
                            // updates the banner below.
                            val message = mResponse.message
                            if (message != null) {
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                            }
                        }
                        // A footer ad is shown above the list. With no advertisement, showBanner
                        // gets nulls. An advertisement without a footer leaves the banner as it
                        // was.
                        val advertisement = mResponse.advertisement
                        if (advertisement != null) {
                            if (advertisement.footer != null) {
                                showBanner(advertisement.footer, null, mListView)
                            }
                        } else {
                            showBanner(null, null, mListView)
                        }
                    } else {
                        Log.d(TAG, response.message())
                    }
                }
            }

            // Runs on network or parsing failures. It checks only that the fragment is attached,
            // then stops both loading indicators and shows a try-later toast.
            override fun onFailure(call: Call<APIResponse<List<Tour>?>>, throwable: Throwable) {
                super.onFailure(call, throwable)
                if (isAdded && activity != null) {
                    Toast.makeText(activity, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show()
                    showLoadingView(false, null)
                    mSwipeRefresh.isRefreshing = false
                }
            }
        })
    }
}
