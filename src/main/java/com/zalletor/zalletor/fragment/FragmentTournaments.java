/*
 * Shows a paged list of tournaments fetched from the API and filtered by country, city, status,
 * search text and, when granted, the device location. Creating the view builds the adapters and
 * starts the location permission flow. A granted permission with location services on gets one fix
 * before loading, while other outcomes load without one or, on denial, only offer a retry. Most
 * filter changes reload from offset 0 through apiDoGetTournament, which bumps a shared request
 * counter so replies to older queries are dropped, and reaching the last row appends the next page
 * of ten. A scroll listener slides the filter bar up or down by changing its top margin.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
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
import com.zalletor.zalletor.activity.ActivityMapCompetitions;
import com.zalletor.zalletor.activity.ActivityTournamentDetails;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListTournament;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerStatusUtils;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.model.StatusUtil;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.SmartLocationUtils;
import com.zalletor.zalletor.view.CountryFilter;
import com.zalletor.zalletor.view.ListViewScrollChange;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Inherits mSpinnerCity and mAdapterCity from FragmentCities, and acts as its own
 * swipe-to-refresh, row-click and last-row listener.
 */
public class FragmentTournaments extends FragmentCities
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        ArrayAdapterBase.OnLastItemListener {
    private static final String TAG = "FragmentTournaments";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListViewScrollChange mListView;
    private CountryFilter countryFilter;
    private AdapterListTournament mAdapter;
    private AppBarLayout mViewFilter;
    private CoordinatorLayout mCoordinatorLayout;
    private Spinner mSpinnerStatus;
    private AdapterSpinnerStatusUtils mAdapterStatus;
    private Spinner mSpinnerCountry;
    /**
     * Replaced in onCreateView by the configured countries, and used as the last fallback when
     * choosing the default country.
     */
    private List<Country> countryList = new ArrayList<>();

    /**
     * mCity, mText and mStatus left null mean no filter of that kind is sent with the request.
     */
    private City mCity = null;
    private String mText = null;
    private StatusUtil mStatus = null;
    /**
     * Stays null until one location fix arrives in showDataWithGPS, then goes with every later
     * request.
     */
    private Location mLocation = null;
    /**
     * Mirrors the adapter's rows across all loaded pages and is what the map screen receives.
     */
    private ArrayList<Competition> mTournaments = new ArrayList<>();
    private Country mCountry;
    /**
     * Bumped by each fresh query (offset 0) and captured by its callback; for example, a search
     * gets id 3, then a status change gets id 4, so a late reply for 3 is ignored.
     */
    private int mRequestId = 0;

    public FragmentTournaments() {
    }

    public static FragmentTournaments newInstance() {
        return new FragmentTournaments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables onCreateOptionsMenu, which builds the search box and the country button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_tournaments, container, false);

        setHasOptionsMenu(true);

        mListView = layout.findViewById(R.id.fragment_tournaments_listview);
        mViewFilter = layout.findViewById(R.id.fragment_tournaments_view_filter);
        mSpinnerCity = layout.findViewById(R.id.fragment_tournaments_spinner_city);
        // SRC_ATOP tints the spinner's background drawable white while keeping its shape.
        mSpinnerCity.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mSpinnerStatus = layout.findViewById(R.id.fragment_tournaments_spinner_status);
        mSpinnerStatus.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mSwipeRefreshLayout = layout.findViewById(R.id.fragment_tournaments_swipe_refresh);
        mCoordinatorLayout = layout.findViewById(R.id.fragment_tournaments_coordinator);

        // countryFilter must exist before onCreateOptionsMenu and setDefaultCountryFilters use it.
        countryList = getApplicationBase().getConfigApp().countries;
        countryFilter = new CountryFilter(getActivity(), layout, R.id.fragment_tournaments_ll_country_filter, countryList);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adapters are created only once per fragment instance, so rows already loaded survive
        // when the view is rebuilt; the location given here may still be null and is set later
        // through setLocation.
        if (mAdapter == null) {
            mAdapter = new AdapterListTournament(getActivity(), new ArrayList<>(), mLocation);
            mAdapter.setOnLastItemListener(this);
        }
        if (mAdapterStatus == null) {
            mAdapterStatus = new AdapterSpinnerStatusUtils(getActivity(), StatusUtil.getAll(true, true), true);
        }

        setupCitiesSpinner();

        mListView.setAdapter(mAdapter);
        mSpinnerStatus.setAdapter(mAdapterStatus);

        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                StatusUtil statusUtil = mAdapterStatus.getItem(position);
                // A null entry or one with id -1 clears the status filter.
                if (statusUtil == null || statusUtil.id == -1)
                    mStatus = null;
                else
                    mStatus = statusUtil;

                // Android spinners also report their initial selection after layout, so this runs
                // once on first display as well as on user changes.
                showLoadingView(true, null);
                apiDoGetTournament(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mListView.setOnScrollChangeListener(new OnListViewScrollListener());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        // The refresh spinner stops 1.5 toolbar heights down; for example, a 56 px toolbar gives
        // 84 px.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) (getToolbarSize() * 1.5f));
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        // Starts the location flow, which ends in a first load unless the permission is denied.
        requestPermissions();

        //Remove app bar elevation
        AppBarLayout appBarLayout = getAppBarLayout();
        // setElevation exists only from Lollipop on, hence the version check.
        if (appBarLayout != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                appBarLayout.setElevation(0F);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        sendScreenName("Torneos");

        // Reapplied on every resume because onStop sets the elevation back to 14.
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                appBarLayout.setElevation(0F);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        //Restore default app bar elevation
        AppBarLayout appBarLayout = getAppBarLayout();
        // Restores the shared app bar's elevation before other screens use it.
        if (appBarLayout != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                appBarLayout.setElevation(14F);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tournament, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem menuItem = menu.findItem(R.id.menu_searchview);
        menuItem.setIcon(R.drawable.ic_search_white_24dp);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // A new SearchView replaces the item's action view every time the menu is built.
        SearchView searchView = new SearchView(getActivity());
        menuItem.setActionView(searchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String key) {
                showLoadingView(true, null);
                apiDoGetTournament(0);
                // Returning true marks the submit as handled; the query itself was already stored
                // by onQueryTextChange.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String key) {
                // Typing only stores the text, with blank input cleared to null; nothing loads
                // until submit or close.
                if (key == null || key.trim().length() == 0)
                    mText = null;
                else
                    mText = key;

                return false;
            }
        });
        // Closing the search drops the text filter and reloads; returning false lets SearchView
        // run its default close handling.
        searchView.setOnCloseListener(() -> {
            mText = null;
            showLoadingView(true, null);
            apiDoGetTournament(0);
            return false;
        });

        View countryView = menu.findItem(R.id.menu_tournament_country).getActionView();
        ImageView menuButton = (ImageView) countryView;

        // These layout parameters are in pixels, not dp.
        menuButton.setLayoutParams(new LinearLayout.LayoutParams(60, 60));
        countryFilter.setMenuButton(menuButton);

        // Sets mCountry before the first load so the request carries a country id.
        setDefaultCountryFilters();

        // Rebuilds the city list as All and Nearby followed by the chosen country's cities,
        // selects the user's own city when it belongs to that country and otherwise position 0,
        // then reloads.
        countryFilter.setOnChangeValueListener(country -> {
            mCountry = country;
            mAdapterCity.clear();
            mAdapterCity.add(City.getAllCity(getActivity()));
            mAdapterCity.add(City.getNearbyCity(getActivity()));
            mAdapterCity.addAll(country.cities);

            if (getUser() != null && getUser().city != null && country.cities.contains(getUser().city)){

                int defaultUserCityPosition = mAdapterCity.findPosition(getUser().city);
                mSpinnerCity.setSelection(defaultUserCityPosition);
            } else
                mSpinnerCity.setSelection(0);

            showLoadingView(true, null);
            apiDoGetTournament(0);
        });
    }

    /**
     * Picks the starting country in this order: a stored custom country id, then the logged-in
     * user's country, then the first configured country; if none applies, no preference is set.
     */
    private void setDefaultCountryFilters() {
        // A stored value of -1 means no custom country was saved, so the next source is tried.
        long country = new com.zalletor.zalletor.manager.SharedPreferences(getActivity()).getCustomCountry();
        if (country != -1){
            // A Country carrying only the stored id is handed to the filter.
            Country countryPref = new Country();
            countryPref.setId(country);
            countryFilter.setUserCountryPreference(countryPref);
        }else if (getUser() != null){
            User user = getUser();
            countryFilter.setUserCountryPreference(user.country);
        }
        else if (!countryList.isEmpty())
            countryFilter.setUserCountryPreference(countryList.get(0));

        // Read back from the filter instead of reusing the preference, so mCountry holds whatever
        // country the filter settled on.
        mCountry = countryFilter.getSelectedCountry();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_tournament_map) {
            Bundle extras = new Bundle();
            // Passes every tournament loaded so far, across all pages, not only the visible rows.
            extras.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_LIST_COMPETITIONS", mTournaments);
            Intent intent = new Intent(getActivity(), ActivityMapCompetitions.class);
            intent.putExtras(extras);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setCitySpinnerOnItemSelected() {
        // All, or no item, clears the city filter and reloads; Nearby also clears it but goes
        // through the permission flow so the request uses the device location; any other entry
        // filters by that city.
        mSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                showLoadingView(true, null);

                City city = mAdapterCity.getItem(position);
                if (city == null || city.getId() == City.ID_ALL) {
                    mCity = null;
                    apiDoGetTournament(0);
                } else if (city.getId() == City.ID_NEARBY) {
                    mCity = null;
                    requestPermissions();
                } else {
                    mCity = city;
                    apiDoGetTournament(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from offset 0 as a new query.
        mSwipeRefreshLayout.setRefreshing(true);
        apiDoGetTournament(0);
    }

    @Override
    public void onLastItem(ArrayAdapter adapter, int position) {
        mSwipeRefreshLayout.setRefreshing(true);
        // The current row count is the next offset; for example, 20 rows loaded asks for rows from
        // 20 on. The request id is not bumped, so this page is dropped if a fresh query starts
        // before it returns.
        apiDoGetTournament(mAdapter.getCount());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions include list headers; a tap on a header gives a negative index and is
        // ignored.
        position = position - mListView.getHeaderViewsCount();
        if (position < 0) return;

        Competition competition = mAdapter.getItem(position);

        Bundle extras = new Bundle();
        extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", competition);

        Intent intent = new Intent(getActivity(), ActivityTournamentDetails.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /* LOAD TOURNAMENTS METHODS */

    private void requestPermissions() {
        // Also called from spinner and snackbar callbacks, so it returns early once the fragment
        // is detached.
        if (!isAdded()) return;

        Dexter
                .withContext(getContext())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        onPermissionsGPSGranted();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        onPermissionsGPSDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // getResources needs an attached fragment, hence the second guard inside
                        // the callback.
                        if (!isAdded()) return;
                        String title = getResources().getString(R.string.tournament_dialog_location_permission_title);
                        String message = getResources().getString(R.string.tournament_dialog_location_permission_message);
                        showDialogOnPermissionRationale(token, title, message);
                    }
                })
                .check();
    }

    private void onPermissionsGPSGranted() {
        boolean isEnableGPS = SmartLocationUtils.isLocationEnabled(getActivity(), false);
        // With location services off, the user is offered the settings screen while tournaments
        // still load without a new fix.
        if (isEnableGPS)
            showDataWithGPS();
        else {
            showSnackBarEnableGPS();
            showDataWithoutGPS();
        }
    }

    /**
     * No load starts here; the list keeps its current content and the snackbar offers to ask
     * again.
     */
    private void onPermissionsGPSDenied() {
        showLoadingView(false, null);
        showSnackBarRequestPermissionsGPS();
    }

    private void showDataWithGPS() {
        if (isAdded()) {
            String message = getResources().getString(R.string.club_text_get_tournaments);
            showLoadingView(true, message);
        }
        // One fix is requested; the adapter and mLocation both get it, and the list then reloads
        // from offset 0 with the location attached.
        SmartLocationUtils.getOneLocation(getActivity(), true, location -> {
            mAdapter.setLocation(location);
            mLocation = location;

            if (isAdded())
                showLoadingView(true, null);
            apiDoGetTournament(0);
        });
    }

    /**
     * Loads without a new fix, keeping any earlier mLocation; when there is no logged-in user or
     * no user city, the All entry is selected first.
     */
    private void showDataWithoutGPS() {
        User user = getUser();

        if (isAdded()) {
            String message = getResources().getString(R.string.club_text_get_tournaments);
            showLoadingView(true, message);
        }

        if (!isUserLogin() || user == null || user.city == null) {
            int position = mAdapterCity.findPosition(City.getCityAll());
            mSpinnerCity.setSelection(position);
            if (isAdded()) {
                String message = getResources().getString(R.string.club_text_get_tournaments);
                showLoadingView(true, message);
            }
            apiDoGetTournament(0);
        } else {
            if (isAdded()) {
                String message = getResources().getString(R.string.club_text_get_tournaments);
                showLoadingView(true, message);
            }
            apiDoGetTournament(0);
        }
    }

    private void showSnackBarEnableGPS() {
        if (!isAdded() || getActivity() == null) return;

        String message = getResources().getString(R.string.tournament_text_get_tournament_gps);
        String stringAction = getResources().getString(R.string.club_text_gps_on);
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG)
                .setAction(stringAction, v -> SmartLocationUtils.startLocationSettingActivity(getActivity()));

        View view = snackbar.getView();
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    private void showSnackBarRequestPermissionsGPS() {
        if (!isAdded() || getActivity() == null) return;

        String message = getResources().getString(R.string.generic_message_get_tournaments_permission_accept);
        String stringAction = getResources().getString(R.string.generic_text_btn_accept);
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG)
                .setAction(stringAction, view -> requestPermissions());

        View view = snackbar.getView();
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /* API TOURNAMENTS METHODS */

    private void apiDoGetTournament(final int init) {
        showLoadingView(true, null);

        // A fresh query (init 0) takes a new id; a page request reuses the current one so it stays
        // valid for the query it extends.
        final int requestId = init == 0 ? ++mRequestId : mRequestId;
        // Clearing up front empties the list as soon as a new query starts.
        if (init == 0) {
            mAdapter.clear();
            mTournaments.clear();
        }
        // City id is omitted for no city or the All entry; status and text are omitted when unset
        // or blank.
        Long idCity = mCity == null || mCity.getId() == City.ID_ALL ? null : mCity.getId();
        Integer competitionStatus = mStatus == null ? null : mStatus.id;
        String text = mText == null || mText.trim().length() == 0 ? null : mText;

        // init is the offset and 10 the page size.
        API.getTournaments(getUserHash(),
                mLocation, text, null, null, idCity, mCountry == null ? null : mCountry.getId(), competitionStatus, init,10,
                new BaseCallback<List<Competition>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Competition>>> call, Response<APIResponse<List<Competition>>> response) {
                // The reply can arrive after the fragment is detached, and getResources would then
                // throw. Nothing is touched in that case, nor for replies to an older query.
                if (!isAdded() || requestId != mRequestId) return;

                showLoadingView(false, null);
                APIResponse<List<Competition>> apiResponse = response.body();
                // Handles the HTTP result first and then the API's own success flag; a null data
                // list leaves the rows and empty view as they are.
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        List<Competition> tournaments = apiResponse.getData();
                        if (tournaments != null) {
                            // Cleared again on reply so a fresh query shows only its own first
                            // page even if rows were added meanwhile.
                            if (init == 0) {
                                mAdapter.clear();
                                mTournaments.clear();
                            }
                            mTournaments.addAll(tournaments);
                            mAdapter.addAll(tournaments);
                            mAdapter.notifyDataSetChanged();

                            // The empty view depends on the total row count, so an empty later
                            // page after earlier rows keeps the list shown.
                            if (mAdapter.getCount() == 0) {
                                String message = getResources().getString(R.string.tournament_text_empty_tournament);
                                int drawable = R.drawable.ic_empty_230dp;
                                showEmptyView(true, message, drawable);
                            } else
                                showEmptyView(false, null, 0);
                        }
                    } else if (apiResponse.getMessage() != null) {
                        // An API-level failure with a message is shown as a toast.
                        String message = apiResponse.getMessage();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }

                    // The footer banner is shown whenever the reply carries one, whether or not
                    // the query succeeded.
                    Advertisement advertisement = apiResponse.getAdvertisement();
                    if (advertisement != null && advertisement.footer != null)
                        showBanner(advertisement.footer, null);
                }

                // Indicators stop for every accepted reply, including unsuccessful HTTP responses.
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<List<Competition>>> call, Throwable t) {
                // Checks only that the fragment is attached, then shows the retry-later toast and
                // stops both indicators.
                if (isAdded()) {
                    String message = getString(R.string.generic_trying_latter);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }

    /* AUXILIARY METHODS AND VARIABLES */

    private class OnListViewScrollListener implements ListViewScrollChange.OnScrollChangeListener {
        /**
         * -1 means no earlier scroll value, so the first event only records a baseline.
         */
        int oldPosition = -1;

        @Override
        public void onScrollChange(AbsListView view, View viewFirstChild, int scroll) {
            // Negative scroll values and a missing filter bar are ignored.
            if (scroll < 0 || mViewFilter == null) return;

            if (oldPosition == -1) {
                oldPosition = scroll;
                return;
            }

            // The bar's height is how far it can be pushed up.
            final int height = mViewFilter.getHeight();

            if (scroll > oldPosition) {
                // The cast needs the filter bar to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        mViewFilter.getLayoutParams();

                int diff = scroll - oldPosition; //Scroll positivo um ponto (1, 2, 3...)
                int top = params.topMargin - diff; //Dimiuir um ponto no margin top (-1, -2, -3...)

                /*
                 * Mutliplicar numero negativo (2) por -1, resultando em um positivo para comparar
                 * com a altura de scroll da view (200), para calcular o tempo que não terá mais
                 * margin top, a borda da view estará visivel.
                 */
                int topFinish = top * -1;

                // Scrolling down lowers the top margin by the scroll delta; for example, margin
                // -30 and scroll 100 to 120 give -50, kept because 50 is below a 200 px height;
                // past that it is held at -199, leaving one pixel showing.
                if (topFinish < height) {
                    params.setMargins(0, top, 0, 0);

                    mViewFilter.setLayoutParams(params);
                } else {
                    params.setMargins(0, (height  * -1) + 1, 0, 0);

                    mViewFilter.setLayoutParams(params);
                }
            } else if (scroll < oldPosition) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        mViewFilter.getLayoutParams();

                int diff = oldPosition - scroll; //Scroll positivo um ponto (1, 2, 3...)
                int top = params.topMargin + diff; //Aumentar um ponto no margin top

                // Scrolling up raises the margin by the delta but never above 0; for example, -10
                // with a 25 px upward scroll would give 15 and is set to 0.
                if (top <= 0) { //Enquanto o margin top for menor que zero, a view continua invisivel
                    params.setMargins(0, top, 0, 0);
                    mViewFilter.setLayoutParams(params);
                } else {
                    params.setMargins(0, 0, 0, 0);
                    mViewFilter.setLayoutParams(params);
                }
            }
            // Saved so the next event measures its delta from here.
            oldPosition = scroll;
        }
    }
}
