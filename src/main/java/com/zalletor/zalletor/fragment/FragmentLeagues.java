/*
 * Shows a searchable, filterable list of leagues and opens a league's details when a row is
 * tapped. Three inputs feed one shared query state. The status spinner sets mStatus, the search
 * view sets mText and the country filter sets mCountry. Any change to these, a swipe refresh or a
 * search submit calls apiDoGetLeagues with offset 0, which clears the list and requests the first
 * 30 results built from all three fields. The country filter is created in onCreateView, but it
 * only gets its menu button, default country and change listener in onCreateOptionsMenu, so
 * mCountry stays null until the options menu is built.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityLeagueDetails;
import com.zalletor.zalletor.adapter.listview.AdapterListLeague;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerStatusUtils;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.StatusUtil;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.view.CountryFilter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentLeagues extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private static final String TAG = FragmentLeagues.class.getSimpleName();

    private ListView mListView;
    private SwipeRefreshLayout mSwipeRefresh;
    private AdapterListLeague mAdapterList;
    /**
     * Country applied to the query; while null, no country id is sent.
     */
    private Country mCountry = null;
    private Spinner mSpinnerStatus;
    private AdapterSpinnerStatusUtils mAdapterSpinnerStatus;
    /**
     * Status applied to the query; null, set for a null spinner item or one with id -1, means no
     * status is sent.
     */
    private StatusUtil mStatus;
    private CountryFilter countryFilter;
    /**
     * Replaced in onCreateView by the configured country list; its first entry is the last-resort
     * default in setDefaultCountryFilters.
     */
    private List<Country> countryList = new ArrayList<>();
    /**
     * Search text typed so far. It is sent only when a reload runs (submit, refresh or another
     * filter change), and blank input is stored as null.
     */
    private String mText;

    public FragmentLeagues() { }

    public static FragmentLeagues newInstance() {
        FragmentLeagues fragment = new FragmentLeagues();

        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Needed so onCreateOptionsMenu runs, which is where the search view and country filter
        // get wired.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View view =  inflater.inflate(R.layout.fragment_leagues, container, false);

        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_leagues_swipe_refresh);
        mSpinnerStatus = (Spinner) view.findViewById(R.id.fragment_league_spinner_status);
        mListView = (ListView) view.findViewById(R.id.fragment_leagues_list);
        countryList = getApplicationBase().getConfigApp().countries;
        countryFilter = new CountryFilter(getActivity(), view, R.id.fragment_leagues_ll_country_filter, countryList);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefresh.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        mSwipeRefresh.setOnRefreshListener(this);

        // Starts empty; rows arrive only through apiDoGetLeagues.
        mAdapterList = new AdapterListLeague(getActivity(), new ArrayList<>());

        attachListToSwipeRefresh(mListView, mSwipeRefresh);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapterList);

        // In the listener below, a spinner entry whose id is -1 is treated as no status filter.
        mAdapterSpinnerStatus = new AdapterSpinnerStatusUtils(getActivity(), StatusUtil.getAll(true, true), false);
        mSpinnerStatus.setAdapter(mAdapterSpinnerStatus);
        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                StatusUtil status = (StatusUtil) mAdapterSpinnerStatus.getItem(position);

                if (null == status || status.id == -1) {
                    mStatus = null;
                } else {
                    mStatus = status;
                }

                showLoadingView(true, null);
                apiDoGetLeagues(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        showLoadingView(true, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        sendScreenName("Ligas");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_league, menu);

        super.onCreateOptionsMenu(menu, inflater);

        final MenuItem menuItemSearch = menu.findItem(R.id.menu_league_searchview);
        menuItemSearch.setIcon(R.drawable.ic_search_white_24dp);
        menuItemSearch.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        SearchView searchView = new SearchView(getActivity());
        menuItemSearch.setActionView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showLoadingView(true, null);
                apiDoGetLeagues(0);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (newText == null || newText.trim().length() == 0) {
                    mText = null;
                } else {
                    mText = newText;
                }

                return false;
            }
        });
        // Closing clears the query and reloads the unfiltered list; returning false lets the
        // SearchView carry out its default close behaviour.
        searchView.setOnCloseListener(() -> {
            mText = null;
            showLoadingView(true, null);
            apiDoGetLeagues(0);
            return false;
        });

        MenuItem iconCountry = menu.findItem(R.id.menu_league_country);
        ImageView actionView = (ImageView) iconCountry.getActionView();
        // LayoutParams takes raw pixels, so this is 60 by 60 pixels regardless of screen density.
        actionView.setLayoutParams(new LinearLayout.LayoutParams(60, 60));

        countryFilter.setMenuButton(actionView);
        // Runs before the change listener is attached, so applying the default cannot reach that
        // listener's save and reload.
        setDefaultCountryFilters();

        // The lambda parameter shadows the field, hence this.mCountry. Each change is saved as the
        // custom country, so the next setDefaultCountryFilters picks it first, and the list then
        // reloads from offset 0.
        countryFilter.setOnChangeValueListener(mCountry -> {
            this.mCountry = mCountry;

            showLoadingView(true, null);
            new SharedPreferences(getActivity()).setCustomCountry(this.mCountry.getId());

            apiDoGetLeagues(0);
        });
    }

    /**
     * Chooses the starting country in this order: a saved custom country id (-1 means none saved),
     * then the signed-in user's country, then the first configured country. With no saved id, no
     * user and an empty list, no preference is set, and mCountry takes whatever the filter
     * reports.
     */
    private void setDefaultCountryFilters() {
        long customCountry = new SharedPreferences(getActivity()).getCustomCountry();

        if (customCountry != -1) {
            // Only the id is filled in, so the filter receives a Country carrying just that id.
            Country c = new Country();
            c.setId(customCountry);

            countryFilter.setUserCountryPreference(c);
        } else if (getUser() != null) {
            User user = getUser();

            countryFilter.setUserCountryPreference(user.country);
        } else if (!countryList.isEmpty()) {
            countryFilter.setUserCountryPreference(countryList.get(0));
        }

        // Reads the choice back from the filter so the query uses what the filter actually
        // selected.
        mCountry = countryFilter.getSelectedCountry();
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(true);
        apiDoGetLeagues(0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        League league = mAdapterList.getItem(position);

        Bundle bundle = new Bundle();
        // The details screen receives the league only as a Parcelable under this key.
        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league);

        Intent intent = new Intent(getActivity(), ActivityLeagueDetails.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fetches one page of 30 leagues starting at offset. With offset 0 the list is cleared before
     * the request, so it stays empty under the loading view until the response arrives. Blank
     * search text is sent as null, as is an unset country or status.
     */
    private void apiDoGetLeagues(final int offset) {

        showLoadingView(true, null);

        if (offset == 0)
            mAdapterList.clear();

        String userHash = getUserHash();
        Integer status = null == mStatus ? null : mStatus.id;

        String text = null;
        if (mText != null && mText.trim().length() != 0) {
            text = mText;
        }

        API.getLeagues(userHash, text, mCountry != null ? mCountry.getId() : null, status, offset, 30, new BaseCallback<List<League>>() {
            @Override
            public void onResponse(Call<APIResponse<List<League>>> call, Response<APIResponse<List<League>>> response) {
                // The response can arrive after the fragment is detached; this check keeps the
                // code below from using a null activity or context.
                if (isAdded() && getActivity() != null) {
                    showLoadingView(false, null);
                    mSwipeRefresh.setRefreshing(false);

                    APIResponse<List<League>> apiResponse = response.body();

                    if (response.isSuccessful() && apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            List<League> leagues = apiResponse.getData();

                            if (leagues != null) {
                                // The second argument is true only for the first page.
                                mAdapterList.addAll(leagues, offset == 0);
                                mAdapterList.notifyDataSetChanged();

                                // Counted after adding, so the empty view reflects the whole list
                                // rather than just this page.
                                if (mAdapterList.getCount() == 0) {
                                    showEmptyView(true, getContext().getString(R.string.generic_league_message_cero), R.drawable.ic_empty_230dp);
                                } else {
                                    showEmptyView(false, null, 0);
                                }
                            }

                            // The footer banner is shown whenever the response carries one, even
                            // when the league data was null.
                            Advertisement advertisement = apiResponse.getAdvertisement();
                            if (advertisement != null) {
                                if (advertisement.footer != null) {
                                    showBanner(advertisement.footer, null, mListView);
                                }
                            }
                        } else {
                            // The server reported failure; a generic message is shown instead of
                            // the server's own.
                            Toast.makeText(getActivity(), R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<List<League>>> call, Throwable t) {
                // Same detachment guard as onResponse. The list keeps its contents, which are
                // empty after an offset-0 clear.
                if (isAdded() && getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefresh.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }

}
