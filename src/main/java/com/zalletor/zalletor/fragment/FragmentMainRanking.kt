/*
 * Shows a paged ranking of users fetched with API.rankingv2. The list can be narrowed by category,
 * country, city and a search text. The filters live in mCategory, mCountry, mCity and mQuery, and
 * every page load reads them at that moment, so a change only shows up after mAdapter.refresh().
 * Refreshes come from the filter button, swipe-to-refresh, the close icon, or search text
 * debounced through searchChannel. Load-state changes switch between the loading, empty and list
 * views. onCreateView builds the spinners and the context menu first; onViewCreated then creates
 * the adapter once and starts collecting the pager flow.
 */
package com.zalletor.zalletor.fragment

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.appbar.AppBarLayout
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.NewProfileActivity
import com.zalletor.zalletor.adapter.recyclerview.AdapterListRankingRVAdapter
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCategory
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCityWhite
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCountryWhite
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Category
import com.zalletor.zalletor.model.City
import com.zalletor.zalletor.model.Country
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.paging.NoCachePagingSource
import com.zalletor.zalletor.utils.Constants
import com.zalletor.zalletor.utils.gone
import com.zalletor.zalletor.utils.visible
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment
import com.yalantis.contextmenu.lib.MenuObject
import com.yalantis.contextmenu.lib.MenuParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * Also acts as the swipe-to-refresh listener; onRefresh reloads the ranking with the current
 * filters.
 */
class FragmentMainRanking : FragmentCities(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var etSearch: EditText
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mListView: RecyclerView
    private lateinit var mViewFilter: AppBarLayout
    private lateinit var lySearch: View

    /**
     * Created once per fragment instance in onViewCreated and reattached to each new RecyclerView,
     * so it outlives view recreation.
     */
    private lateinit var mAdapter: AdapterListRankingRVAdapter

    private lateinit var mSpinnerCategory: Spinner
    private lateinit var mSpinnerCountry: Spinner
    private lateinit var mllBtnFilter: LinearLayout
    private lateinit var mllFilters: LinearLayout

    /**
     * Must be non-null when a page loads, because queryAction dereferences it with !!. It is
     * preset from the user or the first configured category, and a selected category with id -1
     * sets it to null.
     */
    internal var mCategory: Category? = null
    /**
     * Null means no country filter; the country spinner sets it to null when its placeholder at
     * position 0 is chosen.
     */
    internal var mCountry: Country? = null
    private var mAdapterCategory: AdapterSpinnerCategory? = null
    private var mAdapterCountry: AdapterSpinnerCountryWhite? = null

    private lateinit var contextMenuDialogFragment: ContextMenuDialogFragment

    private lateinit var imvClose: View

    /**
     * Flattens the host app bar's elevation on API 21 and above while this fragment is attached;
     * onDetach sets it back.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appBarLayout = appBarLayout
        if (appBarLayout != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                appBarLayout.elevation = 0f
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the menu search view before the elevation is restored to 14f.
        removeMenuSearchView()
        val appBarLayout = appBarLayout
        if (appBarLayout != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                appBarLayout.elevation = 14f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is not called and the info action that opens the
        // context menu never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_main_ranking, container, false)
        mListView = v.findViewById(R.id.fragment_main_ranking_listview)
        mViewFilter = v.findViewById(R.id.fragment_main_ranking_view_filter)
        etSearch = v.findViewById(R.id.etSearch)
        lySearch = v.findViewById(R.id.rlSearch)
        imvClose = v.findViewById(R.id.imv_close)
        mSwipeRefreshLayout = v.findViewById(R.id.fragment_main_ranking_swipe_refresh)
        mllFilters = v.findViewById(R.id.fragment_main_ranking_ll_filter)
        mllBtnFilter = v.findViewById(R.id.fragment_main_ranking_ll_see_filters)
        // Swaps the filter panel and the list. The list takes the panel's old visibility: a
        // VISIBLE panel becomes GONE and the list becomes VISIBLE, and the reverse when the panel
        // was GONE.
        mllBtnFilter.setOnClickListener {
            mListView.visibility = mllFilters.visibility
            mllFilters.visibility = if ( mllFilters.visibility == View.VISIBLE ) View.GONE else View.VISIBLE
        }

        // Must run here, before onViewCreated, because onViewCreated may call setSelection on
        // mSpinnerCategory and read mAdapterCategory.
        setupLLFilter()

        createContextualMenu()
        // Search text is debounced by 500 ms and collectLatest drops a pending refresh when newer
        // text arrives, so only text left unchanged for 500 ms reloads the list. The channel
        // starts with no value, so nothing is emitted until onTextChanged sends.
        viewLifecycleOwner.lifecycleScope.launch {
            searchChannel.asFlow()
                .debounce(500)
                .collectLatest {
                    mAdapter.refresh()
                }
        }
        return v
    }

    private fun createContextualMenu(){
        // The list order fixes the positions 0 to 3 used by the click listener below, so
        // reordering these items changes which action each one runs.
        val menuItems = mutableListOf(
            MenuObject(getString(R.string.generic_close)).apply { setResourceValue(R.drawable.ic_close_social) },
            MenuObject(getString(R.string.search_player)).apply { setResourceValue(R.drawable.ic_buscar_green) },
            MenuObject(getString(R.string.filtrar)).apply { setResourceValue(R.drawable.ic_filtrar_green) },
            MenuObject(getString(R.string.ranking_normative)).apply { setResourceValue(R.drawable.ic_normativa_green) }
        )
        // The menu's action bar size comes from a dimension resource converted to whole pixels;
        // tapping outside closes the menu.
        val contextMenuParams = MenuParams(
            menuObjects = menuItems,
            actionBarSize = resources.getDimension(R.dimen.com_facebook_profilepictureview_preset_size_small).toInt(),
            isClosableOutside = true
        )
        contextMenuDialogFragment =
            ContextMenuDialogFragment.newInstance(contextMenuParams).apply {
                setMenuItemClickListener { _, positionMenu ->
                    when (positionMenu) {
                        0 -> {
                            contextMenuDialogFragment.dismiss()
                        }
                        // Search player: hides the filter panel if it is open, rewinds the motion
                        // layout, then shows the search bar.
                        1 -> {
                            if (mllFilters.visibility == View.VISIBLE)
                                mllFilters.gone()
                            resetMotion()
                            lySearch.visible()
                        }
                        // Filter: hides the search bar if it is open, rewinds the motion layout,
                        // then toggles the filter panel.
                        2 -> {
                            if (lySearch.visibility == View.VISIBLE)
                                lySearch.gone()
                            resetMotion()
                            mllFilters.visibility = if ( mllFilters.visibility == View.VISIBLE ) View.GONE else View.VISIBLE
                        }
                        else -> {
                            // Any other position, which with four items means the rules entry,
                            // opens Constants.URL_RANKING_RULES in an external viewer.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(Constants.URL_RANKING_RULES)
                            // this@apply is the dialog fragment itself, so the activity is started
                            // from the menu.
                            this@apply.startActivity(intent)
                        }
                    }
                }
            }
    }

    /**
     * Only acts when the motion layout has moved past its start. It then sets progress back to 0
     * and reselects the start-to-end transition before a panel is shown.
     */
    internal fun resetMotion(){
        if (requireView().findViewById<MotionLayout>(R.id.ly_motion).progress > 0) {
            requireView().findViewById<MotionLayout>(R.id.ly_motion).progress = 0f
            requireView().findViewById<MotionLayout>(R.id.ly_motion).setTransition(R.id.start, R.id.end)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped when the view is recreated, so loaded pages are kept. The listener reads
        // mSwipeRefreshLayout and mListView as fields, so it always touches the current views.
        if (!::mAdapter.isInitialized) {
            mAdapter = AdapterListRankingRVAdapter(
                { item -> onItemClick(item) },
                userLoginId, false, applicationBase, false)

            mAdapter.addLoadStateListener {
                // Only a refresh in Loading shows the spinner. Every other refresh state, errors
                // included, hides it and stops the swipe indicator, then shows the empty-ranking
                // view when no items were loaded.
                if (it.refresh is LoadState.Loading) {
                    showLoadingView(true, null)
                } else {
                    showLoadingView(false, null)
                    mSwipeRefreshLayout.isRefreshing = false

                    if (mAdapter.itemCount == 0) {
                        showEmptyView(
                            true,
                            resources.getString(R.string.ranking_text_empty_ranking),
                            R.drawable.ic_empty_230dp
                        )
                    } else {
                        mListView.scheduleLayoutAnimation()
                        showEmptyView(false, null, 0)
                    }
                }
            }
        }
        mListView.adapter = mAdapter

        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.setColorSchemeResources(*ApplicationBase.COLORS_SWIPE_REFRESH)
        // The swipe indicator ends 1.5 toolbar heights down, for example 84 px for a 56 px
        // toolbar.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (toolbarSize * 1.5f).toInt())

        etSearch.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Each keystroke stores the text and shows the loading view at once. The reload itself
            // waits for the debounced collector in onCreateView, which reads mQuery when a page is
            // fetched.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                mQuery = p0.toString()
                showLoadingView(true, null)
                // Uses the fragment's lifecycleScope rather than the view's; a conflated channel
                // keeps only the newest text.
                lifecycleScope.launch {
                    searchChannel.send(mQuery)
                }
            }
        })
        // Clearing reloads at once, without the debounce, and hides the search bar and the
        // keyboard.
        imvClose.setOnClickListener {
            mQuery = ""
            showLoadingView(true, null)
            mAdapter.refresh()
            lySearch.visibility = View.GONE
            KeyboardUtils.hideSoftInput(etSearch)
        }

        // A logged-in user's category is preselected in the spinner. With no user, the first
        // configured category is used, and configApp and its categories must then be present.
        val appUser = user
        if (appUser != null) {
            mCategory = appUser.category
            if (mCategory != null)
                mSpinnerCategory.setSelection(mAdapterCategory!!.getPosition(mCategory))
        } else {
            mCategory = applicationBase!!.configApp!!.categories[0]
        }

        // Shown before the first load so the screen is not blank until the adapter reports a load
        // state.
        showLoadingView(true, null)

        // Collects on the IO dispatcher. Each new PagingData replaces the previous one, and the
        // province-position flag follows whether a city filter is set when that data arrives.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            apiDoGetPagingRanking().collectLatest { data ->
                mAdapter.showPositionInProvince(mCity != null)
                mAdapter.submitData(data)
            }
        }
    }

    /**
     * Opens the tapped user's profile, passing the user as a parcelable extra under the key the
     * profile screen reads.
     */
    fun onItemClick(user: User) {
        val b = Bundle()
        b.putParcelable("com.zalletor.zalletor.EXTRA_USER", user)
        val intent = Intent(activity, NewProfileActivity::class.java)
        intent.putExtras(b)
        startActivity(intent)
    }

    /**
     * Attaches OnCitySelected to the city spinner instead of the inline listener set in
     * setupCitiesSpinner.
     */
    override fun setCitySpinnerOnItemSelected() {
        mSpinnerCity.setOnItemSelectedListener(OnCitySelected())
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen name each time the fragment resumes.
        sendScreenName("Ranking")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_ranking, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The info action opens the context menu; other items fall through to the default
            // handling.
            R.id.action_info -> showContextMenuDialogFragment()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showContextMenuDialogFragment(){
        // The tag lookup stops the menu from being added twice. It is also withheld while the
        // ranking is empty.
        if (childFragmentManager.findFragmentByTag("ContextMenuDialogFragment") == null) {
            if (mAdapter.itemCount > 0)
                contextMenuDialogFragment.show(childFragmentManager, "ContextMenuDialogFragment")
        }
    }

    /**
     * Reloads from the first page with whatever filters are currently selected.
     */
    override fun onRefresh() {
        mAdapter.refresh()
    }

    /**
     * Builds a pager whose source reads the filter fields on every load. The user hash, however,
     * is captured once here and stays empty without a user.
     */
    suspend fun apiDoGetPagingRanking(): Flow<PagingData<User>> {
        var hash = ""
        if (user != null) {
            hash = user!!.hash
        }

        // Pages hold 30 users and the next page is fetched when 10 items remain. Page index p
        // becomes offset p × 30, so page 2 asks for users 60 to 89.
        return Pager(
            config = PagingConfig(pageSize = 30, prefetchDistance = 10),
            pagingSourceFactory = {
                object : NoCachePagingSource<User>() {
                    override suspend fun queryAction(positionPage: Int): List<User> {
                        // mCountry, mCity and mQuery may be null or empty; mCategory may not.
                        return API.rankingv2(hash, mCategory!!, positionPage * 30, 30, mCountry, mCity, mQuery).data
                    }
                }
            }
        ).flow
    }

    /**
     * Position 0 is always a placeholder country. The initial selection is the current mCountry,
     * otherwise the user's country, otherwise the placeholder.
     */
    private fun setupSpinnerCountries(parentView: View) {
        mSpinnerCountry = parentView.findViewById<Spinner>(R.id.view_ranking_filter_spinner_country)
        mSpinnerCountry.getBackground()
            .setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)

        val defaultCountry = Country.getDefaultCountry(activity, R.string.select_country)
        var selectCountry: Country? = defaultCountry

        val appUser = user
        if (appUser != null && appUser.country != null) {
            selectCountry = appUser.country
        }

        // The country adapter is built only while the spinner has none. Otherwise calls only
        // re-fetch and tint the spinner.
        if (mSpinnerCountry.adapter == null && applicationBase != null && applicationBase!!.configApp!!.countries != null) {
            val countries = ArrayList<Country>()
            countries.add(defaultCountry)
            countries.addAll(applicationBase!!.configApp!!.countries)
            mAdapterCountry = AdapterSpinnerCountryWhite(activity, countries, true)
            mAdapterCountry!!.ismViewInBlack = true
            mSpinnerCountry.adapter = mAdapterCountry
            mSpinnerCountry.setSelection(mAdapterCountry!!.findPosition(mCountry ?: selectCountry))
            mSpinnerCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>?,
                    arg1: View?,
                    pos: Int,
                    arg3: Long
                ) {
                    // Choosing the placeholder removes the country filter. Any country change
                    // clears the city filter and rebuilds the city list with the placeholder
                    // first, then the chosen country's cities. The ranking is not reloaded until
                    // the next refresh.
                    mCountry = if (pos == 0)
                        null
                    else
                        mAdapterCountry!!.getItem(pos)!! as Country

                    mCity = null

                    if (mCountry != null) {
                        mAdapterCity.clear()
                        val city = City(
                            -1L,
                            resources.getString(R.string.select_region)
                        )
                        mAdapterCity.add(city)
                        mAdapterCity.addAll(mCountry!!.cities)
                        mSpinnerCity.setSelection(0)
                    } else {
                        mAdapterCity.clear()
                        val city = City(
                            -1L,
                            resources.getString(R.string.select_region)
                        )
                        mAdapterCity.add(city)
                        mSpinnerCity.setSelection(0)
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {

                }
            }
        }
    }

    /**
     * The city list always begins with a placeholder with id -1 that stands for no city filter.
     */
    override fun setupCitiesSpinner() {
        mSpinnerCity = mllFilters.findViewById(R.id.view_ranking_filter_spinner_region)
        mSpinnerCity.getBackground()
            .setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)

        val item = City(
            -1L,
            resources.getString(R.string.select_region)
        )

        val cities = ArrayList<City>()
        cities.add(item)
        mAdapterCity = AdapterSpinnerCityWhite(activity, cities, true)
        mAdapterCity.ismViewInBlack = true
        mSpinnerCity.adapter = mAdapterCity
        if (mCountry != null) {
            cities.clear()
            cities.add(item)
            cities.addAll(mCountry!!.cities)
            mAdapterCity.addAll(cities)
        }

        mSpinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                pos: Int,
                id: Long
            ) {
                // The placeholder id -1 maps to a null city, so only a real city narrows the
                // ranking.
                val city = adapterView.getItemAtPosition(pos) as City
                mCity = if (city != null && city.id != null && city.id == -1L) {
                    null
                } else {
                    city
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
    }

    /**
     * The adapter and listener are installed only while the spinner has no adapter. The listener
     * is set before the adapter, and the selection jumps to mCategory's position.
     */
    private fun setupCategoriesSpinner() {
        val mConfigApp = applicationBase!!.configApp

        mSpinnerCategory = mllFilters.findViewById<View>(R.id.view_ranking_filter_spinner_category) as Spinner
        mSpinnerCategory.getBackground()
            .setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)

        if (mSpinnerCategory.adapter == null && mConfigApp != null && mConfigApp.categories != null) {
            mSpinnerCategory.onItemSelectedListener = OnCategorySelected()
            mAdapterCategory = AdapterSpinnerCategory(activity, mConfigApp.categories, true)
            mAdapterCategory!!.ismViewInBlack = true
            mSpinnerCategory.adapter = mAdapterCategory
            val position = mAdapterCategory!!.findPosition(mCategory)
            mSpinnerCategory.setSelection(position)
        }
    }

    /**
     * Sets up the filter layout with its components (spinners and buttons)
     */
    private fun setupLLFilter() {
        if (mllFilters != null) {
            setupCategoriesSpinner()
            setupSpinnerCountries(mllFilters)
            setupCitiesSpinner()

            val btnFilter = mllFilters.findViewById<Button>(R.id.view_ranking_filter_btn_filter)
            val btnCancel = mllFilters.findViewById<Button>(R.id.view_ranking_filter_btn_filter_cancel)

            // Applies the current spinner choices by refreshing, then hides the panel and shows
            // the list again.
            btnFilter.setOnClickListener {
                showLoadingView(true, null)
                mAdapter.refresh()
                mllFilters.visibility = View.GONE
                mListView.visibility = View.VISIBLE
            }
            // Only hides the panel; choices already made in the spinners are kept in the fields
            // and used by the next refresh.
            btnCancel.setOnClickListener {
                mListView.visible()
                mllFilters.gone() }
        }
    }

    /**
     * City spinner selection listener
     */
    inner class OnCitySelected : AdapterView.OnItemSelectedListener {

        /**
         * Reads the item from the region spinner in the fragment's view rather than the adapter
         * argument. It does nothing while the view is gone or no category is set; id -1 clears the
         * city filter.
         */
        override fun onItemSelected(adapter: AdapterView<*>?, v: View?, position: Int, l: Long) {
            val viewParent = view
            if (viewParent != null) {
                val spinner = viewParent.findViewById<Spinner>(R.id.view_ranking_filter_spinner_region)
                if (spinner != null && spinner.adapter != null && mCategory != null) {
                    val city = spinner.adapter.getItem(position) as City
                    if (city != null && (city.id == null || city.id != -1L)) {
                        mCity = city
                    } else {
                        mCity = null
                    }
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    /**
     * Category spinner selection listener
     */
    inner class OnCategorySelected : AdapterView.OnItemSelectedListener {

        /**
         * The item is read from the category spinner in the fragment's view. A category with id -1
         * clears mCategory, and any other category becomes the filter on the next load.
         */
        override fun onItemSelected(adapter: AdapterView<*>?, v: View?, position: Int, l: Long) {
            val viewParent = view
            if (viewParent != null) {
                val spinner = viewParent.findViewById<Spinner>(R.id.view_ranking_filter_spinner_category)
                if (spinner != null && spinner.adapter != null) {
                    val category = spinner.adapter.getItem(position) as Category
                    mCategory = if (category != null && category.id != null && category.id == -1L) {
                        null
                    } else {
                        category
                    }
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    /**
     * Conflated, so only the most recent search text is held for the debounced collector.
     */
    val searchChannel = ConflatedBroadcastChannel<String>()

    /**
     * The search text used on every page load; empty means no search.
     */
    var mQuery = ""

    companion object {

        private val TAG = FragmentMainRanking::class.java.simpleName

        /**
         * Plain factory with no arguments; all filter state starts empty and is filled in
         * onViewCreated.
         */
        @JvmStatic
        fun newInstance(): FragmentMainRanking {
            return FragmentMainRanking()
        }
    }
}
