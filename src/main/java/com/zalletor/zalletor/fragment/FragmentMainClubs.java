/*
 * Shows the club list screen: a grid shown as one column or two, filled page by page from the
 * clubs API and filtered by country, city spinner entry, search text and, when allowed, the device
 * location. On view creation it first fetches the user's settings to collect favourite club ids.
 * Only then does it build the adapter and listeners and ask for fine-location permission, and the
 * permission outcome decides whether a location is fetched before the first apiDoGetClubs call.
 * The fields mCity, mCountry, mText and mLocation are shared query state read by every clubs
 * request, while favActive switches refresh and paging over to the favourites list from the
 * settings call. Tapping a club's favourite control adds or removes it through the API and updates
 * the favs id list the adapter reads, and menu items switch list or grid mode, search, open the
 * map and set the country.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityClubDetails;
import com.zalletor.zalletor.activity.ActivityMapClubs;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListClub;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.model.Settings;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.SmartLocationUtils;
import com.zalletor.zalletor.utils.ViewUtils;
import com.zalletor.zalletor.view.CountryFilter;
import com.zalletor.zalletor.view.GridViewScrollChange;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment is its own refresh, item-click, last-item and favourite listener, and
 * initComponents registers it for each, so none of these callbacks fire before the favourites
 * request has answered.
 */
public class FragmentMainClubs extends FragmentCities implements
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener,
        ArrayAdapterBase.OnLastItemListener,
        AdapterListClub.OnClubClickFavouriteListener {

    private static final String TAG = "FragmentMainClubs";

    /**
     * Country picker bound to the menu action view in setupCountryFilter; it holds the selected
     * country that setDefaultCountryFilters and the change listener copy into mCountry.
     */
    private CountryFilter countryFilter;
    /**
     * The two mode values also serve as column counts: changeViewMode passes them to
     * setNumColumns, so list mode shows 1 column and grid mode 2. The chosen one is stored through
     * SharedPreferences.setClubsViewMode.
     */
    public static final int VIEW_MODE_LIST = 1, VIEW_MODE_GRID = 2;

    /**
     * Created lazily in onResume, onCreateOptionsMenu, onOptionsItemSelected and initComponents;
     * whichever of these runs first creates it.
     */
    private SharedPreferences mSharedPreferences;
    private GridViewScrollChange mGridView;
    private AdapterListClub mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AppBarLayout mViewFilter;
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * City filter for clubs requests; null means no city filter, and then results are sorted by
     * distance.
     */
    private City mCity = null;
    /**
     * Search text sent with each clubs request; null when the search box is empty or holds only
     * whitespace.
     */
    private String mText = null;
    /**
     * Device location, set only by showDataWithGPS; once set, this class never clears it, so later
     * requests keep sending it.
     */
    private Location mLocation = null;
    /**
     * Country filter for clubs requests, taken from countryFilter.
     */
    private Country mCountry = null;

    /**
     * Clubs loaded through apiDoGetClubs, kept beside the adapter so the map screen can receive
     * them as a parcelable list; favourites loading leaves it untouched.
     */
    private ArrayList<Club> mClubs = new ArrayList<>();
    private List<Country> countryList = new ArrayList<Country>();
    /**
     * Ids of the user's favourite clubs, filled by loadFavLocal and updated after each add or
     * remove succeeds; membership here, not Club.favorite, decides whether a tap adds or removes.
     */
    LinkedList<Long> favs = new LinkedList<Long>();

    /**
     * True while the favourites spinner entry is shown; then pull-to-refresh reloads favourites
     * and paging at the end of the list is off.
     */
    private boolean favActive = false;


    public FragmentMainClubs() {
        // Required empty public constructor
    }

    public static FragmentMainClubs newInstance() {
        return new FragmentMainClubs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the host calls onCreateOptionsMenu, where the view-mode, map, search and
        // country items are set up.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_club, container, false);

        mGridView = (GridViewScrollChange) view.findViewById(R.id.fragment_main_club_listview);
        mViewFilter = (AppBarLayout) view.findViewById(R.id.fragment_main_club_view_filter);
        mSpinnerCity = (Spinner) view.findViewById(R.id.fragment_main_club_spinner_city);
        // Tints the spinner background white, drawn over the existing background with SRC_ATOP.
        mSpinnerCity.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_main_club_swipe_refresh);
        mCoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.fragment_club_coordinator);
        // countryList comes from the app config and is shared with countryFilter;
        // setDefaultCountryFilters falls back to its first entry.
        countryList = getApplicationBase().getConfigApp().countries;
        countryFilter = new CountryFilter(getActivity(), view, R.id.fragment_main_clubs_ll_country_filter, countryList);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the shadow of the app bar returned by getAppBarLayout, which onStop sets back to
        // 14; setElevation exists only from API 21, hence the version check.
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0);
        }

        // Nothing else is wired here. The adapter, spinner, listeners and location request are set
        // up once the favourites request answers, with or without a club list (see loadFavLocal
        // and initComponents); a network failure or an API error leaves them unset.
        loadFavLocal();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (mSharedPreferences == null) {
            mSharedPreferences = new SharedPreferences(getActivity());
        }

        // Only the two known modes are reported as screen names; any other stored value sends
        // nothing.
        int mode = mSharedPreferences.getClubsViewMode();
        if (mode == VIEW_MODE_LIST) {
            sendScreenName("Clubes - Listado");
        } else if (mode == VIEW_MODE_GRID) {
            sendScreenName("Clubes - Grid");
        }

        // Repeated here so the elevation is flattened again after onStop restored it.
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Puts back the elevation removed on view creation and resume, so the app bar has its
            // shadow again while this fragment is stopped.
            appBarLayout.setElevation(14);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_club, menu);
        super.onCreateOptionsMenu(menu, inflater);

        if (mSharedPreferences == null) {
            mSharedPreferences = new SharedPreferences(getActivity());
        }

        // Only the item for the other mode stays visible: in list mode the list item is hidden and
        // the grid item offered, and any other stored value hides the grid item.
        if (mSharedPreferences.getClubsViewMode() == VIEW_MODE_LIST) {
            MenuItem itemList = getMenuItem(R.id.menu_main_club_list);
            if (itemList != null) {
                itemList.setVisible(false);
            }
        } else {
            MenuItem itemGrid = getMenuItem(R.id.menu_main_club_grid);
            if (itemGrid != null) {
                itemGrid.setVisible(false);
            }
        }

        // Unlike the two mode items, this lookup has no null check, so the menu resource must
        // contain the map item.
        MenuItem itemGrid = getMenuItem(R.id.menu_main_club_map);
        itemGrid.setVisible(true);

        SearchView searchView = addMenuSearchView();
        if (searchView != null) {
            // Listener for the keyboard search button
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Before initComponents has built the adapter there is nothing to fill, and
                    // apiDoGetClubs starts by clearing the adapter, so the submit is swallowed.
                    if (mAdapter == null) {
                        return true;
                    }
                    showLoadingView(true, null);
                    apiDoGetClubs(0);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing only updates mText and starts no request; the text is used by the
                    // next load, whether from submit, refresh, paging or a city change. Returning
                    // false leaves the default handling in place.
                    if (newText == null || newText.trim().length() == 0) {
                        mText = null;
                    } else {
                        mText = newText;
                    }
                    return false;
                }
            });

            // Listener for the close button
            searchView.setOnCloseListener(() -> {
                // Clearing mText before reloading makes the close button bring back the unfiltered
                // list for the current city and country.
                mText = null;
                if (mAdapter == null) {
                    return false;
                }
                showLoadingView(true, null);
                apiDoGetClubs(0);
                return false;
            });
        }
        // Runs on every menu creation, so the default country is applied again each time the menu
        // is built.
        setupCountryFilter(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Switching mode changes the grid and adapter at once, swaps which toggle item is visible,
        // and stores the choice so onResume and later menu builds read it.
        if (item.getItemId() == R.id.menu_main_club_grid) {
            changeViewMode(VIEW_MODE_GRID);
            item.setVisible(false);

            MenuItem itemList = getMenuItem(R.id.menu_main_club_list);
            if (itemList != null) {
                itemList.setVisible(true);
            }

            if (mSharedPreferences == null) {
                mSharedPreferences = new SharedPreferences(getActivity());
            }
            mSharedPreferences.setClubsViewMode(VIEW_MODE_GRID);
            return true;
        } else if (item.getItemId() == R.id.menu_main_club_list) {
            changeViewMode(VIEW_MODE_LIST);
            item.setVisible(false);

            MenuItem itemGrid = getMenuItem(R.id.menu_main_club_grid);
            if (itemGrid != null) {
                itemGrid.setVisible(true);
            }

            if (mSharedPreferences == null) {
                mSharedPreferences = new SharedPreferences(getActivity());
            }
            mSharedPreferences.setClubsViewMode(VIEW_MODE_LIST);
            return true;
        } else if (item.getItemId() == R.id.menu_main_club_map) {
            // Passes mClubs, the clubs loaded so far including later pages, not the favourites
            // list.
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_LIST_CLUBS", mClubs);
            Intent intent = new Intent(getActivity(), ActivityMapClubs.class);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Both paths restart at offset 0; the clubs path then clears the adapter and mClubs before
        // its request, the favourites path only the adapter.
        mSwipeRefreshLayout.setRefreshing(true);
        if (favActive) {
            apiDoGetFavourites(0);
        } else {
            apiDoGetClubs(0);
        }
    }

    @Override
    public void onLastItem(ArrayAdapter adapter, int position) {
        // Paging asks for the next 10 clubs starting at the adapter's count; after two full pages
        // of 10 the offset is 20. Favourites are never paged.
        if (!favActive) {
            mSwipeRefreshLayout.setRefreshing(true);
            apiDoGetClubs(mAdapter.getCount());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mAdapter directly, the adapter the grid was given in
        // initComponents.
        Club club = mAdapter.getItem(position);
        Bundle extras = new Bundle();
        extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", club);
        Intent intent = new Intent(getActivity(), ActivityClubDetails.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void setCitySpinnerOnItemSelected() {
        // Overrides the parent's hook so each spinner pick goes through loadClubsOfCity.
        mSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                loadClubsOfCity(mAdapterCity.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads the list for a city spinner entry: the favourites, or the clubs of that city.
     */
    private void loadClubsOfCity(City city) {
        // A null city takes the clubs path with no city filter, the same as the All entry.
        if (city != null && city.getId() == City.ID_FAVOURITES) {
            favActive = true;
            apiDoGetFavourites(0);
        } else {
            favActive = false;
            if (city != null && city.getId() != City.ID_ALL) {
                mCity = city;
            } else {
                mCity = null;
            }
            // The favourites path shows its own loading view inside apiDoGetFavourites, so only
            // this path shows it here.
            showLoadingView(true, null);
            apiDoGetClubs(0);
        }
    }

    @Override
    public void onClubClickFavourite(Club club) {
        // The adapter calls this when a club's favourite control is tapped; whether to add or
        // remove is decided in apiDoAddClubFavorite.
        apiDoAddClubFavorite(club);

    }

    private void changeViewMode(int viewMode) {
        // Does nothing until initComponents has built the adapter; onOptionsItemSelected still
        // stores the mode then, and initComponents applies it later.
        if (mGridView != null && mAdapter != null) {
            mGridView.setNumColumns(viewMode);
            mAdapter.setViewMode(viewMode);
            // The top padding is kept in both modes; only the sides and bottom change.
            int oldPaddingTop = mGridView.getPaddingTop();
            if (viewMode == VIEW_MODE_GRID) {
                // Grid mode pads the sides and bottom by the small_x dimension and drops row
                // spacing; list mode removes that padding and separates rows by 1 dp converted to
                // pixels.
                int padding = (int) getResources().getDimension(R.dimen.small_x);
                mGridView.setPadding(padding, oldPaddingTop, padding, padding);
                mGridView.setVerticalSpacing(0);
            } else if (viewMode == VIEW_MODE_LIST) {
                mGridView.setPadding(0, oldPaddingTop, 0, 0);
                mGridView.setVerticalSpacing((int) ViewUtils.convertDpToPixel(1));
            }
        }
    }

    private void requestPermissions() {
        // Asks for fine location through Dexter; each callback checks isAdded because the answer
        // can arrive after the fragment is detached, when resources and views can no longer be
        // used.
        Dexter.withContext(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        if (isAdded()) {
                            onPermissionsGPSGranted();
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (isAdded()) {
                            onPermissionsGPSDenied();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // When a rationale is due, the token goes to
                        // showDialogOnPermissionRationale with the title and message, so the
                        // dialog can continue or cancel the request.
                        if (isAdded()) {
                            String title = getResources().getString(R.string.club_dialog_location_permission_title);
                            String message = getResources().getString(R.string.club_dialog_location_permission_message);
                            showDialogOnPermissionRationale(token, title, message);
                        }
                    }
                }).check();
    }

    private void onPermissionsGPSGranted() {
        // The location service is checked before any fetch; when it is off, the settings snackbar
        // appears and clubs still load without a location.
        if (SmartLocationUtils.isLocationEnabled(getActivity(), false)) {
            // The selected spinner entry must be a City; when isNearbyOrAll holds for it the
            // location is used, otherwise clubs load without fetching one.
            if (((City) mSpinnerCity.getSelectedItem()).isNearbyOrAll()) {
                showDataWithGPS();
            } else {
                showDataWithoutGPS();
            }
        } else {
            showSnackBarEnableGPS();
            showDataWithoutGPS();
        }
    }

    private void onPermissionsGPSDenied() {
        // A denial still loads clubs, after a snackbar offers to ask again.
        showSnackBarRequestPermissionsGPS();
        showDataWithoutGPS();
    }

    private void showDataWithGPS() {
        // The loading text first says the location is being fetched, then switches to the clubs
        // text once the location arrives.
        showLoadingView(true, getResources().getString(R.string.club_text_get_location));

        // A logged-in user with a city skips the location fetch and loads at once, with whatever
        // mLocation already holds.
        if (!isUserLogin() || getUser() == null || getUser().city == null) {
            SmartLocationUtils.getOneLocation(getActivity(), true, location -> {
                // The location goes both to the adapter and to mLocation, which this and all later
                // clubs requests send.
                mAdapter.setLocation(location);
                mLocation = location;

                showLoadingView(true, getResources().getString(R.string.club_text_get_clubs));
                apiDoGetClubs(0);
            });

        } else {
            showLoadingView(true, getResources().getString(R.string.club_text_get_clubs));
            apiDoGetClubs(0);
        }
    }

    private void showDataWithoutGPS() {
        User user = getUser();
        // Guests and users without a city are moved to the All entry of the spinner; if the
        // spinner's item-selected listener is attached and the position changes, that listener
        // also runs loadClubsOfCity.
        if (!isUserLogin() || user == null || user.city == null) {
            int pos = mAdapterCity.findPosition(City.getCityAll());
            mSpinnerCity.setSelection(pos);

            showLoadingView(true, getResources().getString(R.string.club_text_get_clubs));
            apiDoGetClubs(0);

        } else {
            showLoadingView(true, getResources().getString(R.string.club_text_get_clubs));
            apiDoGetClubs(0);
        }
    }

    private void showSnackBarEnableGPS() {
        // Both snackbars check isAdded and getActivity because they are reached from permission
        // callbacks and location checks that may finish after the fragment has left.
        if (isAdded() && getActivity() != null) {
            Snackbar snackbar = Snackbar.make(
                    mCoordinatorLayout,
                    getResources().getString(R.string.club_text_get_clubs_gps),
                    Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.club_text_gps_on),
                            view -> SmartLocationUtils.startLocationSettingActivity(getActivity()));
            // The snackbar text is recoloured white through the snackbar's own text view id.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    private void showSnackBarRequestPermissionsGPS() {
        if (isAdded() && getActivity() != null) {
            // The Accept action calls requestPermissions again, so a later grant goes through
            // onPermissionsGPSGranted.
            Snackbar snackbar = Snackbar.make(
                    mCoordinatorLayout,
                    getResources().getString(R.string.club_text_gps_perm_accept),
                    Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.generic_text_btn_accept),
                            view -> requestPermissions());
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Loads one page of up to 10 clubs from offset start, using the current city, country, search
     * text and location. An offset of 0 clears the adapter and mClubs at once so the old list
     * disappears while loading.
     */
    private void apiDoGetClubs(final int start) {
        if (start == 0) {
            mAdapter.clear();
            mClubs.clear();
        }

        // The All entry and no city both send a null city id, so no city filter is applied.
        Long cityId = mCity != null && mCity.getId() != City.ID_ALL ? mCity.getId() : null;
        Long countryId = mCountry != null ? mCountry.getId() : null;

        API.getClubs(getUserHash(), mLocation, cityId, countryId, mText, start, 10, new BaseCallback<List<Club>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Club>>> call, Response<APIResponse<List<Club>>> response) {
                // Replies arriving after the fragment has left are dropped, leaving the loading
                // and refresh views as they were.
                if (!isAdded()) {
                    return;
                }

                APIResponse<List<Club>> api = response.body();
                if (response.isSuccessful() && api != null) {
                    if (api.isSuccess()) {
                        List<Club> clubs = api.getData();
                        if (clubs != null) {
                            // Clearing again on a 0-offset reply means the reply replaces whatever
                            // was added between the request and its answer, such as a page from
                            // another reply.
                            if (start == 0) {
                                mAdapter.clear();
                                mClubs.clear();
                            }

                            mClubs.addAll(clubs);
                            mAdapter.addAll(clubs);
                            // Favourite controls are shown only to logged-in users.
                            mAdapter.setFavoriteVisible(isUserLogin());

                            // Without a city filter the whole list, not just the new page, is
                            // sorted by Club.ComparatorDistance after each page is appended.
                            if (mCity == null) {
                                mAdapter.sort(new Club.ComparatorDistance());
                            }

                            mAdapter.notifyDataSetChanged();

                            // The empty view depends on the adapter's total count, so an empty
                            // later page keeps the clubs already shown.
                            if (mAdapter.getCount() == 0) {
                                showEmptyView(true, getResources().getString(R.string.club_text_empty_clubs), R.drawable.ic_empty_230dp);
                            } else {
                                showEmptyView(false, null, 0);
                            }
                        }
                    } else {
                        // An API-level error shows its message only when one is given; the list is
                        // left as it was.
                        String message = api.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }

                    // The footer banner is shown for any parsed reply, success or not.
                    Advertisement advertisement = api.getAdvertisement();
                    if (advertisement != null) {
                        if (advertisement.footer != null) {
                             showBanner(advertisement.footer, null);
                        }
                    }
                }

                // Refresh and loading indicators are hidden for every reply that gets this far,
                // including unsuccessful HTTP replies, which otherwise pass without a message.
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<List<Club>>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Moves the filter bar by changing its top margin: scrolling down pulls it up by the scrolled
     * distance until one pixel remains, and scrolling up brings it back until the margin reaches
     * 0.
     */
    private class OnListViewScrollListener implements GridViewScrollChange.OnScrollChangeListener {

        /**
         * -1 means no position has been seen yet; the first event only records a baseline.
         */
        int oldPosition = -1;

        // Slides the filter bar up or down following the scroll distance
        @Override
        public void onScrollChange(AbsListView absListView, View v, int currentScrollPosition) {

            // Negative positions are ignored and do not update oldPosition.
            if (currentScrollPosition >= 0) {

                if (mViewFilter != null) {

                    if (oldPosition == -1) {
                        oldPosition = currentScrollPosition;
                        return;
                    }

                    int height = mViewFilter.getHeight();

                    if (currentScrollPosition > oldPosition) {

                        // The cast requires the filter bar to sit in a RelativeLayout.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();

                        int diff = currentScrollPosition - oldPosition;

                        int marginTop = params.topMargin;


                        int newMargin = (marginTop - diff);

                        int absNewMargin = newMargin * -1;


                        // With height 120, -130 is beyond it and is clamped to -119, which leaves
                        // 1 px of the bar on screen. A margin of exactly -height is applied as is.
                        if (absNewMargin <= height) {
                            params.setMargins(0, newMargin, 0, 0);
                            mViewFilter.setLayoutParams(params);
                        } else if (absNewMargin > height) {
                            params.setMargins(0, (height * -1) + 1, 0, 0);
                            mViewFilter.setLayoutParams(params);
                        }

                    } else if (currentScrollPosition < oldPosition) {

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();

                        // With the margin at -119, scrolling up by 30 gives -89; scrolling up by
                        // 200 gives 81, which is above 0 and is set to 0, fully showing the bar.
                        int diff = oldPosition - currentScrollPosition;

                        int marginTop = params.topMargin;


                        int newMargin = (marginTop + diff);

                        if (newMargin <= 0) {
                            params.setMargins(0, newMargin, 0, 0);
                            mViewFilter.setLayoutParams(params);
                        } else {
                            params.setMargins(0, 0, 0, 0);
                            mViewFilter.setLayoutParams(params);
                        }
                    }

                    // The baseline moves on every handled event, so each change is measured from
                    // the previous event, not from the first.
                    oldPosition = currentScrollPosition;
                }
            }
        }
    }

    /**
     * Toggles a club's favourite state through the API, choosing add or remove by whether favs
     * holds its id. The notification token from SharedPreferences and the user hash go with both
     * calls.
     */
    private void apiDoAddClubFavorite(final Club club) {
        if (club == null) return;

        String token = new SharedPreferences(getActivity()).getGcmToken();
        String hash = getUserHash();

        if (!favs.contains(club.getId())) {
            API.addClubFavorite(club, token, hash, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {

                    if (!isAdded()) {
                        return;
                    }

                    APIResponse<Boolean> api = response.body();
                    String message;
                    if (response.isSuccessful() && api != null) {
                        // On success the message names the club and, when the adapter exists,
                        // club.favorite is flipped, the id is recorded in favs, and the adapter
                        // gets the updated list and is redrawn.
                        if (api.isSuccess()) {
                            message = getResources().getString(R.string.club_details_message_notifications_enabled, club.name);
                            if (mAdapter != null) {
                                club.favorite = !club.favorite;
                                favs.add(club.getId());
                                mAdapter.setFav(favs);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An API error shows the server's message instead.
                            message = api.getMessage();
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    } else {
                        // A non-successful HTTP reply is only logged, with no message to the user.
                        Log.d(TAG, response.message());
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    // A network failure leaves favs and the club unchanged and asks the user to
                    // try again.
                    String message = getResources().getString(R.string.generic_trying_latter);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            });

        } else {

            // The remove call mirrors the add call; on success the id leaves favs, so the next tap
            // adds it again.
            API.removeClubFavorite(club, token, hash, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {

                    if (!isAdded()) {
                        return;
                    }

                    APIResponse<Boolean> api = response.body();
                    String message;
                    if (response.isSuccessful() && api != null) {
                        if (api.isSuccess()) {
                            message = getResources().getString(R.string.club_details_message_notifications_disabled, club.name);

                            if (mAdapter != null) {
                                club.favorite = !club.favorite;
                                favs.remove(club.getId());
                                mAdapter.setFav(favs);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            message = api.getMessage();
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

                    } else {
                        Log.d(TAG, response.message());
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    if (!isAdded()) {
                        return;
                    }
                    String message = getResources().getString(R.string.generic_trying_latter);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void setupCountryFilter(Menu menu) {
        // Hooks countryFilter to the menu's action view, which must be an ImageView; the 60 by 60
        // LinearLayout params are in pixels.
        MenuItem menuFilterApps = menu.findItem(R.id.action_country_filter_club);
        ImageView imageView = (ImageView) menuFilterApps.getActionView();
        imageView.setLayoutParams(new LinearLayout.LayoutParams(60, 60));

        countryFilter.setMenuButton(imageView);
        // Defaults are applied before the change listener is set.
        setDefaultCountryFilters();

        countryFilter.setOnChangeValueListener(selectedCountry -> {
            mCountry = selectedCountry;

            // The city spinner is rebuilt in a fixed order: Favourites at position 0, All at 1,
            // Nearby at 2, then the selected country's cities.
            mAdapterCity.clear();
            mAdapterCity.addAll(new City[]{City.getFavouritesCity(getContext())});
            mAdapterCity.add(City.getAllCity(getActivity()));
            mAdapterCity.add(City.getNearbyCity(getActivity()));
            mAdapterCity.addAll(selectedCountry.cities);

            // The user's own city is selected when it belongs to the chosen country; otherwise
            // position 0, the Favourites entry, is selected, so the country change then shows
            // favourites.
            if (getUser() != null && getUser().city != null && selectedCountry.cities.contains(getUser().city)) {
                int position = mAdapterCity.findPosition(getUser().city);
                mSpinnerCity.setSelection(position);
            } else {
                mSpinnerCity.setSelection(0);
            }

            showLoadingView(true, null);
            // Loads the list matching the new spinner selection for the new country.
            loadClubsOfCity((City) mSpinnerCity.getSelectedItem());
        });
    }

    private void setDefaultCountryFilters() {
        // The preferred country comes from a stored custom country id, where -1 means none is
        // stored, then the logged-in user's country, then the first configured country; with none
        // of these the filter keeps its own selection.
        long customCountry = new SharedPreferences(getActivity()).getCustomCountry();
        if (customCountry != -1) {
            // This Country carries only the stored id.
            Country country = new Country();
            country.setId(customCountry);
            countryFilter.setUserCountryPreference(country);
        } else {
            if (getUser() != null) {
                User user = getUser();
                countryFilter.setUserCountryPreference(user.country);
            } else if (!countryList.isEmpty()) {
                countryFilter.setUserCountryPreference(countryList.get(0));
            }
        }

        // mCountry takes whatever the filter reports as selected after the preference is applied.
        mCountry = countryFilter.getSelectedCountry();
    }

    /**
     * Loads the favourite clubs from the settings call into the adapter. The shown callers only
     * pass offset 0, which clears the adapter; mClubs is left as it was.
     */
    private void apiDoGetFavourites(final int start) {
        if (start == 0) {
            mAdapter.clear();
        }

        showLoadingView(true, null);

        API.settings(getUserHash(), new BaseCallback<Settings>() {

            @Override
            public void onResponse(Call<APIResponse<Settings>> call, Response<APIResponse<Settings>> response) {
                // isAdded is checked first so getActivity is not null when isFinishing is called.
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }

                // Indicators are hidden for any reply, before the reply is checked.
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);

                APIResponse<Settings> api = response.body();
                if (response.isSuccessful() && api != null) {
                    if (api.isSuccess()) {
                        Settings settings = api.getData();
                        if (settings != null && settings.clubs != null) {
                            if (start == 0) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(settings.clubs);
                            mAdapter.notifyDataSetChanged();

                            // An empty favourites list shows a prompt to add favourites instead of
                            // the no-clubs text.
                            if (mAdapter.getCount() == 0) {
                                String msg = getContext().getString(R.string.club_text_add_fav);
                                showEmptyView(true, msg, R.drawable.ic_empty_230dp);
                            } else {
                                showEmptyView(false, null, 0);
                            }
                        } else {
                            // A successful reply without a club list is treated as a failure and
                            // shows the retry message.
                            String msg = getResources().getString(R.string.generic_trying_latter);
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String msg = api.getMessage();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Settings>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Reads the user's favourite club ids from the settings call into favs, replacing earlier ids,
     * then calls initComponents. An unsuccessful HTTP reply also calls initComponents, with favs
     * as it was; an API error or network failure hides the loading view and stops there.
     */
    private void loadFavLocal() {
        showLoadingView(true, "");
        API.settings(getUserHash(), new BaseCallback<Settings>() {

            @Override
            public void onResponse(Call<APIResponse<Settings>> call, Response<APIResponse<Settings>> response) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                APIResponse<Settings> api = response.body();
                if (response.isSuccessful() && api != null) {
                    if (api.isSuccess()) {
                        Settings settings = api.getData();
                        if (settings != null && settings.clubs != null) {
                            favs.clear();
                            for (Club club : settings.clubs) {
                                favs.add(club.getId());
                            }
                        } else {
                            String msg = getResources().getString(R.string.generic_trying_latter);
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        }
                        // The screen is set up even when no club list came back.
                        initComponents(favs);
                    } else {
                        showLoadingView(false, "");
                        String msg = api.getMessage();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    }
                } else {
                    initComponents(favs);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Settings>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Builds the adapter only the first time, so later calls keep its clubs, listeners and
     * favourite list; the rest of the setup runs on each call.
     */
    private void initComponents(LinkedList<Long> favs) {
        if (mAdapter == null) {
            mAdapter = new AdapterListClub(getActivity(), new ArrayList<>(), null, false);
            mAdapter.setOnClubClickFavouriteListener(this);
            mAdapter.setFav(favs);
            mClubs.clear();
        }

        // The Favourites entry is passed to the parent's city spinner setup.
        setupCitiesSpinner(City.getFavouritesCity(getContext()));

        if (mSharedPreferences == null) {
            mSharedPreferences = new SharedPreferences(getActivity());
        }

        // The adapter is attached before changeViewMode, which needs both the grid and the
        // adapter, so the stored mode takes effect here.
        mGridView.setAdapter(mAdapter);
        changeViewMode(mSharedPreferences.getClubsViewMode());
        mGridView.setOnScrollChangeListener(new FragmentMainClubs.OnListViewScrollListener());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mGridView.setOnItemClickListener(this);
        mAdapter.setOnLastItemListener(this);

        // SwipeRefreshLayout colors
        int[] colors = ApplicationBase.COLORS_SWIPE_REFRESH;
        mSwipeRefreshLayout.setColorSchemeResources(colors);
        // The refresh spinner stops at 1.5 times the toolbar height; a toolbar of 112 px gives 168
        // px.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int)(getToolbarSize() * 1.5f));
        attachListToSwipeRefresh(mGridView, mSwipeRefreshLayout);

        // The permission request comes last because its outcome loads clubs through mAdapter and
        // reads the selected spinner entry, both of which are ready by now.
        requestPermissions();
    }
}
