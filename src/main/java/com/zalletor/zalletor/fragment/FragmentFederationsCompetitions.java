/*
 * Shows a paged list of competitions loaded from the federative tournaments API, narrowed by a
 * federation spinner, a status spinner and the toolbar search text. Any filter change, swipe
 * refresh, search submit or search close calls apiDoGetTournament(0). That call bumps mRequestId
 * and clears the list. Reaching the last row asks for the next page, using the adapter's row count
 * as the offset. Tapping a row opens a league, tour or tournament details screen, chosen by the
 * competition's type. A scroll listener slides the filter bar in and out by changing its top
 * margin.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityLeagueDetails;
import com.zalletor.zalletor.activity.ActivityTourDetails;
import com.zalletor.zalletor.activity.ActivityTournamentDetails;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListTournament;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerClub;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerStatusUtils;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.StatusUtil;
import com.zalletor.zalletor.view.ListViewScrollChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own listener for three things: pull-to-refresh reloads from the start, the adapter's
 * last-item callback loads the next page, and row clicks open details.
 */
public class FragmentFederationsCompetitions extends FragmentBase implements
    SwipeRefreshLayout.OnRefreshListener,  AdapterView.OnItemClickListener, ArrayAdapterBase.OnLastItemListener {

    private static final String TAG = "FragmentFederationsCompetitions";

    /**
     * Selected federation filter; null means the spinner's default entry is chosen, so no
     * federation id is sent.
     */
    private Club mClub = null;
    private City mCity = null;
    /**
     * Search text kept between typing and submitting; onQueryTextChange stores null instead of a
     * blank or whitespace-only string.
     */
    private String mText = null;
    /**
     * Null when the status spinner shows the entry whose id is -1, so no status is sent to the
     * API.
     */
    private StatusUtil mStatus = null;
    private Location mLocation = null;
    /**
     * Generation counter, incremented by every load that starts at offset 0; callbacks compare
     * their captured copy against it to drop stale pages.
     */
    private int mRequestId = 0;

    private Boolean mFederationMode = true;
    private AdapterListTournament mAdapter;
    /**
     * Holds the same rows as mAdapter; both are cleared and filled together in apiDoGetTournament.
     */
    ArrayList<Competition> mTournaments = new ArrayList<>();
    /**
     * Backing list of the club spinner, with the default entry always at index 0 followed by the
     * configured federations.
     */
    ArrayList<Club> mClubs = new ArrayList<>();
    private ListViewScrollChange mListView;
    private AppBarLayout mViewFilter;
    private Spinner mSpinnerClub, mSpinnerStatus;
    private CoordinatorLayout mCoordinatorLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterSpinnerClub mAdapterSpinnerClub;
    private AdapterSpinnerStatusUtils mAdapterStatus;

    public FragmentFederationsCompetitions() {
        super();
    }

    public static FragmentFederationsCompetitions newInstance() {
        return new FragmentFederationsCompetitions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tournaments, container, false);
        mListView = v.findViewById(R.id.fragment_tournaments_listview);
        mViewFilter = v.findViewById(R.id.fragment_tournaments_view_filter);
        mSpinnerClub = v.findViewById(R.id.fragment_tournaments_spinner_city);
        // Tints the spinner's background drawable white; the status spinner below gets the same
        // treatment.
        mSpinnerClub.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mSpinnerStatus = v.findViewById(R.id.fragment_tournaments_spinner_status);
        mSpinnerStatus.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mSwipeRefreshLayout = v.findViewById(R.id.fragment_tournaments_swipe_refresh);
        mCoordinatorLayout = v.findViewById(R.id.fragment_tournaments_coordinator);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created only when missing, so a recreated view reattaches the same adapter with its
        // already loaded rows.
        if (mAdapter == null) {
            mAdapter = new AdapterListTournament(getActivity(), new ArrayList<>(), null);
            mAdapter.setOnLastItemListener(this);
        }

        if (mAdapterStatus == null) {
            // The status whose id is 3 is appended after whatever getAll(true, true) returns, so
            // it is always the last option.
            List<StatusUtil> listStatus = StatusUtil.getAll(true, true);
            listStatus.add(StatusUtil.findById(3));
            mAdapterStatus = new AdapterSpinnerStatusUtils(getActivity(), listStatus, true);
        }

        setupClubSpinner();

        // Must come before any load, because apiDoGetTournament clears and fills mAdapter and the
        // list shows it through this binding.
        mListView.setAdapter(mAdapter);
        mSpinnerStatus.setAdapter(mAdapterStatus);
        mSpinnerStatus.setSelection(0, false);

        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StatusUtil status = mAdapterStatus.getItem(position);
                // Maps the spinner entry with id -1 to "no status filter" by storing null.
                if (status != null && status.id != -1) {
                    mStatus = status;
                } else {
                    mStatus = null;
                }
                // Every status choice shows the loading view and restarts from offset 0,
                // discarding the current pages.
                showLoadingView(true, null);
                apiDoGetTournament(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mListView.setOnScrollChangeListener(new OnListViewScrollListener());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        // The refresh indicator comes to rest at 1.5 times the toolbar size; for example, a size
        // of 56 gives an end offset of 84.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) (getToolbarSize() * 1.5f));

        // attachListToSwipeRefresh is a FragmentBase helper; it is given the list and the refresh
        // layout that were just configured.
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);

        // Elevation is set to 0 here and in onResume, and back to 14 in onStop, so the flat app
        // bar lasts only while this fragment is visible.
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null
            && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0.0f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.drawer_competitions));
        }

        sendScreenName("Torneos");

        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null
            && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0.0f);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null
            && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(14.0f);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items already in the menu from being duplicated when
        // menu_tournament is inflated again.
        menu.clear();
        inflater.inflate(R.menu.menu_tournament, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // When addMenuSearchView returns null, none of the search listeners are attached and the
        // map item stays as inflated.
        SearchView mSearchView = addMenuSearchView();

        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                // OnQueryTextListener - BEGIN --------------------------------------------------
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Ignores the query argument and loads with mText, which onQueryTextChange has
                    // already updated for the same text.
                    showLoadingView(true, null);
                    apiDoGetTournament(0);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Only records the text; nothing is fetched until the query is submitted or
                    // the search view is closed.
                    if (newText == null || newText.trim().length() == 0) {
                        mText = null;
                    } else {
                        mText = newText;
                    }
                    // Returning false lets the SearchView carry on with its default handling of
                    // the change.
                    return false;
                }
                // OnQueryTextListener - END ----------------------------------------------------
            });
            // Closing the search drops the text filter and reloads the list from offset 0 without
            // it.
            mSearchView.setOnCloseListener(() -> {
                mText = null;
                showLoadingView(true, null);
                apiDoGetTournament(0);
                return false;
            });

            // hide map item
            MenuItem item = getMenuItem(R.id.menu_tournament_map);
            // Hides the map entry of menu_tournament.
            item.setVisible(false);

            MenuItem mListCountry = menu.findItem(R.id.menu_tournament_country);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        result = super.onOptionsItemSelected(item);

        return result;
    }

    public void setClubSpinnerOnItemSelected() {
        // Replaces any earlier listener on the club spinner; both branches below reload from
        // offset 0.
        mSpinnerClub.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Club club = mAdapterSpinnerClub.getItem(position);
                // Objects.equals compares the ids null-safely; choosing the default club clears
                // the filter rather than storing it.
                if (club != null && !Objects.equals(club.getId(), Club.getDefault(getActivity()).getId())) {
                    mClub = club;
                    showLoadingView(true, null);
                    apiDoGetTournament(0);
                } else {
                    mClub = null;
                    showLoadingView(true, null);
                    apiDoGetTournament(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts from offset 0, which clears the list and begins a new request generation.
        mSwipeRefreshLayout.setRefreshing(true);
        apiDoGetTournament(0);
    }

    @Override
    public void onLastItem(ArrayAdapter adapter, int skip) {
        mSwipeRefreshLayout.setRefreshing(true);
        // The offset comes from the adapter, not from the skip argument; with 20 rows loaded the
        // next request asks for 10 rows starting at 20.
        apiDoGetTournament(mAdapter.getCount());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions reported by the ListView include header views, so they are shifted; a click on
        // a header gives a negative index and is ignored.
        position -= mListView.getHeaderViewsCount();
        if(position < 0) {
            return;
        }

        Competition tournament = mAdapter.getItem(position);
        if (tournament == null) {
            return;
        }

        Bundle bundle = new Bundle();

        // 2 and 5 are leagues, 3 is a tour, anything else a tournament
        switch(tournament.type) {
            case 2:
            case 5: {
                // The league details screen gets a new League carrying only the competition's id
                // and name.
                League league = new League();
                league.setId(tournament.getId());
                league.name = tournament.name;
                Intent intent = new Intent(getActivity(), ActivityLeagueDetails.class);
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(getActivity(), ActivityTourDetails.class);
                // The tour and tournament screens receive the Competition object itself as the
                // parcelable extra.
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOUR", tournament);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            default: {
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", tournament);
                Intent intent = new Intent(getActivity(), ActivityTournamentDetails.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    // method API - BEGIN ---------------------------------------------------------------------------

    private void apiDoGetTournament(final int skip) {
        // Offset 0 means a fresh query: it starts a new generation and empties the list at once,
        // before any response arrives.
        if (skip == 0) {
            mRequestId++;
            mAdapter.clear();
            mTournaments.clear();
        }
        // Captured copy of the generation, compared in onResponse to tell whether a newer reset
        // happened while this request was pending.
        final int requestId = mRequestId;
        Integer status = null;
        if (mStatus != null) {
            status = mStatus.id;
        }

        String text = null;
        if (mText != null && mText.trim().length() != 0) {
            text = mText;
        }

        Long federationId = null;
        if (mClub != null) {
            // The filter sent to the API is the selected club's federation id, not the club's own
            // id.
            federationId = mClub.getFederationId();
        }

        // Pages hold 10 competitions; skip is the number of rows already shown.
        API.getFederativeTournaments(federationId, text, status, skip, 10, new BaseCallback<List<Competition>>() {
                @Override
                public void onResponse(Call<APIResponse<List<Competition>>> call, Response<APIResponse<List<Competition>>> response) {
                    // Stops before touching views or resources once the fragment is no longer
                    // attached.
                    if (!isAdded() || response == null) return;
                    // Only page loads (skip above 0) are checked; a page from a superseded
                    // generation is dropped so it is not appended to the new list.
                    if (skip > 0 && requestId != mRequestId) return;

                    APIResponse<List<Competition>> apiResponse = response.body();
                    if (response.isSuccessful() && apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            List<Competition> tournaments = apiResponse.getData();
                            if (tournaments != null) {
                                // Clears again so the response replaces the list; rows from
                                // another offset-0 response that arrived first are removed.
                                if (skip == 0) {
                                    mAdapter.clear();
                                    mTournaments.clear();
                                }
                                mTournaments.addAll(tournaments);
                                mAdapter.addAll(tournaments);
                                mAdapter.notifyDataSetChanged();

                                // The empty view is chosen from the adapter's total row count
                                // after appending, not from the size of this page.
                                if (mAdapter.getCount() == 0) {
                                    showEmptyView(true, getResources().getString(R.string.tournament_text_empty_tournament), R.drawable.ic_empty_230dp);
                                } else {
                                    showEmptyView(false, null, 0);
                                }
                            }
                        } else {
                            // The HTTP call succeeded, but the API body reported failure; the list
                            // is left as it was.
                            Toast.makeText(getActivity(), R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();
                        }

                        // The footer banner is shown whenever a body arrived, whether or not the
                        // API marked it successful.
                        Advertisement advertisement = apiResponse.getAdvertisement();
                        if (advertisement != null && advertisement.footer != null) {
                            showBanner(advertisement.footer, null);
                        }
                    }
                    // Runs for every attached response, including unsuccessful HTTP codes, so the
                    // refresh and loading indicators always stop.
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }

                @Override
                public void onFailure(Call<APIResponse<List<Competition>>> call, Throwable t) {
                    if(!isAdded()) return;
                    // Network or parsing failure: shows a toast, stops both indicators and keeps
                    // the current rows.
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            });
    }

    /**
     * Sets up the club spinner with the given default club.
     * Fetches clubs from configuration and updates the spinner adapter.
     * If user has a federation, selects it by default.
     * @param all The default club to include as the first option.
     */
    public void setupClubSpinner(Club all) {
        // mClubs is emptied and refilled only when the spinner adapter does not exist yet;
        // otherwise the existing adapter is attached to the spinner.
        if (mAdapterSpinnerClub == null) {
            // Filled only on the first call; later calls reuse the existing adapter and its list.
            mClubs.clear();
            ApplicationBase application = getApplicationBase();
            if (application != null && application.getConfigApp().federations != null) {
                ArrayList<Club> listClubs = new ArrayList<>();
                mClubs.addAll(application.getConfigApp().federations);
                // The default club goes in front, so index 0 always means "no federation filter".
                mClubs.add(0, all);
                mAdapterSpinnerClub = new AdapterSpinnerClub(getActivity(), mClubs, true);
                mSpinnerClub.setAdapter(mAdapterSpinnerClub);
                // mClub is set to the user's federation even when getPosition returns -1 or 0; the
                // spinner selection moves only for positions above 0.
                if(getUser() != null && getUser().federation != null) {
                    mClub = getUser().federation;
                    int position = mAdapterSpinnerClub.getPosition(mClub);
                    if(position > 0) {
                        mSpinnerClub.setSelection(position);
                    }
                }
            }
        } else {
            mSpinnerClub.setAdapter(mAdapterSpinnerClub);
        }
        // Attached after the adapter and the initial selection are in place, on both branches.
        setClubSpinnerOnItemSelected();
    }

    public void setupClubSpinner() {
        // Uses the default club from Club.getDefault as the spinner's first "all" entry.
        setupClubSpinner(Club.getDefault(getActivity()));
    }

    // scroll management - BEGIN ----------------------------------------------------------------
    private class OnListViewScrollListener implements ListViewScrollChange.OnScrollChangeListener {

        /**
         * -1 means no baseline yet; the first callback only records the position and moves
         * nothing.
         */
        int oldPosition = -1;

        @Override
        public void onScrollChange(AbsListView view, View v, int firstVisibleItem) {
            // Ignores negative positions and does nothing until the filter bar view exists.
            if ((firstVisibleItem >= 0) && (mViewFilter != null)) {
                if (oldPosition == -1) {
                    oldPosition = firstVisibleItem;
                    return;
                }

                // scroll direction
                int filterHeight = mViewFilter.getHeight();
                if (firstVisibleItem > oldPosition) {
                    // scrolling down: slide the filter up

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mViewFilter.getLayoutParams();

                    // The slide amount is the change in first visible row. For example, with
                    // margin 0, oldPosition 3 and firstVisibleItem 5, toSet becomes -2 and the bar
                    // moves up by 2.
                    int yRange = firstVisibleItem - oldPosition;
                    int toSet = ( params.topMargin - yRange );

                    // toSet2 is how far the bar would be pushed up. With filterHeight 100 and
                    // margin -99, a jump of 5 gives toSet -104, so toSet2 is 104 and the next
                    // branch clamps the margin to -99.
                    int toSet2 = toSet * -1;
                    // Beyond filterHeight the margin is clamped to -filterHeight + 1, leaving a 1 px
                    // strip visible; exactly -filterHeight is applied as is.
                    if (toSet2 <= filterHeight) {
                        params.setMargins(0, toSet, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    } else if (toSet2 > filterHeight){
                        params.setMargins(0, (filterHeight * -1) + 1, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    }
                }
                else if (firstVisibleItem < oldPosition ) {
                    // scrolling up: slide the filter back down

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mViewFilter.getLayoutParams();

                    // Moving back up raises the margin toward 0; for example, margin -3 with a
                    // jump of 5 gives 2, which is capped to 0 below.
                    int yRange = oldPosition - firstVisibleItem;
                    int toSet = ( params.topMargin + yRange );
                    if (toSet <= 0) {
                        params.setMargins(0, toSet, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    }
                    else {
                        params.setMargins(0, 0, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    }
                }
                // The baseline follows every callback, so each slide is measured from the previous
                // position.
                oldPosition = firstVisibleItem;
            }
        }
    }
    // scroll management - END ------------------------------------------------------------------
}
