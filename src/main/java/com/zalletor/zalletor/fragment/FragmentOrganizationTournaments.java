/*
 * Shows an organization's tournaments in a list loaded from the API, 10 items per call, with a
 * status spinner and a search box as filters. The organization comes in as a Parcelable argument.
 * Spinner changes, search submit or close, swipe refresh and reaching the last row all go through
 * apiDoGetTournament: offset 0 starts a fresh load and the adapter count asks for the next page. A
 * shared request counter lets responses to superseded fresh loads be dropped. Tapping a row opens
 * the tournament details, and a scroll listener slides the filter bar by changing its top margin.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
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

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityMapCompetitions;
import com.zalletor.zalletor.activity.ActivityTournamentDetails;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListTournament;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerStatusUtils;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.Organization;
import com.zalletor.zalletor.model.StatusUtil;
import com.zalletor.zalletor.view.ListViewScrollChange;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentOrganizationTournaments extends FragmentBase
    implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, ArrayAdapterBase.OnLastItemListener {

  /**
   * Key written by newInstance into the argument bundle and read back in onCreate.
   */
  public static final String EXTRA_ORGANIZATION
      = "com.zalletor.zalletor.intent.EXTRA_ORGANIZATION";

  ListViewScrollChange mListView;
  AppBarLayout mViewFilter;
  Spinner mSpinnerStatus;
  SwipeRefreshLayout mSwipeRefreshLayout;
  CoordinatorLayout mCoordinatorLayout;

  Organization mOrganization;
  AdapterListTournament mAdapter;
  AdapterSpinnerStatusUtils mAdapterStatus;
  /**
   * Search filter. Null means no text filter. It is updated on every keystroke but only sent to
   * the API when a load starts, including later refreshes and pages.
   */
  String mText = null;
  /**
   * Status filter. Null means all statuses, which is also what a spinner entry with id -1 maps to.
   */
  StatusUtil mStatus = null;
  /**
   * Mirrors the adapter's contents page by page so the whole loaded list can be handed to the map
   * screen.
   */
  ArrayList<Competition> mTournaments = new ArrayList<>();
  /**
   * Incremented on each fresh load. Callbacks compare it with the value they captured to discard
   * stale responses.
   */
  int mRequestId = 0;

  /**
   * Create a FragmentOrganizationTournaments Object.
   *
   * @param organization A Organization Object
   * @return Fragment Object
   */
  public static FragmentOrganizationTournaments newInstance(final Organization organization) {
    // The organization travels in the arguments so the fragment can be recreated by the system
    // with the same data.
    final Bundle arguments = new Bundle();
    arguments.putParcelable(EXTRA_ORGANIZATION, organization);
    final FragmentOrganizationTournaments fragmentClubTournaments =
        new FragmentOrganizationTournaments();
    fragmentClubTournaments.setArguments(arguments);
    return fragmentClubTournaments;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    final Bundle bundle = getArguments();
    if (bundle != null && bundle.containsKey(EXTRA_ORGANIZATION)) {
      mOrganization = bundle.getParcelable(EXTRA_ORGANIZATION);
    }

    // Finishing the host is the only handling for a missing organization. onResume and
    // apiDoGetTournament read mOrganization without checking it.
    if (mOrganization == null) {
      getActivity().finish();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_organization_tournaments, container, false);
    mListView = (ListViewScrollChange) view.findViewById(R.id.fragment_organization_tournaments_listview);
    mViewFilter = (AppBarLayout) view.findViewById(R.id.fragment_organization_tournaments_view_filter);
    mSpinnerStatus = (Spinner) view.findViewById(R.id.fragment_organization_tournaments_spinner_status);
    // Tints the spinner's background, including its arrow, white with SRC_ATOP.
    mSpinnerStatus.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_organization_tournaments_swipe_refresh);
    mCoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.fragment_organization_tournaments_coordinator);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Adapters are created once per fragment instance, so a recreated view reattaches the same
    // adapter objects.
    if (mAdapter == null) {
      mAdapter = new AdapterListTournament(getActivity(), new ArrayList<Competition>(), null);
      mAdapter.setOnLastItemListener(this);
    }

    if (mAdapterStatus == null) {
      mAdapterStatus = new AdapterSpinnerStatusUtils(getActivity(), StatusUtil.getAll(true, true), true);
    }

    mListView.setAdapter(mAdapter);
    mSpinnerStatus.setAdapter(mAdapterStatus);

    // The selection is set before the listener is attached, so this call does not itself trigger a
    // reload. Passing false means no animation.
    mSpinnerStatus.setSelection(0,false);
    mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final StatusUtil status = mAdapterStatus.getItem(position);
        // An entry with id -1 stands for no status filter.
        if (status != null && status.id != -1) {
          mStatus = status;
        } else {
          mStatus = null;
        }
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
    // Pushes the refresh spinner below the overlaid bar, 1.5 toolbar heights down; for example, a
    // 56px toolbar gives an 84px offset.
    mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) (getToolbarSize() * 1.5F));

    attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);

    final AppBarLayout appBarLayout = getAppBarLayout();
    // Flattens the shared app bar while this fragment is shown. onStop restores an elevation of
    // 14.
    if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      appBarLayout.setElevation(0);
    }

    showLoadingView(true, null);
    apiDoGetTournament(0);
  }

  @Override
  public void onResume() {
    super.onResume();
    sendScreenName(getString(R.string.monitor_pc_schedule_today) + " "
        + mOrganization.getName() + " - " + getString(R.string.inscriptions_type_tournement));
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
      appBarLayout.setElevation(14);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_tournament, menu);
    super.onCreateOptionsMenu(menu, inflater);

    final SearchView searchView = addMenuSearchView();
    if (searchView != null) {
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
          showLoadingView(true, null);
          apiDoGetTournament(0);
          return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
          // Blank or whitespace-only text becomes null so it is not sent as a filter. Typing alone
          // never reloads.
          if (newText == null || newText.trim().length() == 0) {
            mText = null;
          } else {
            mText = newText;
          }
          return false;
        }
      });
      searchView.setOnCloseListener(new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
          // Closing the search clears the text filter and reloads from the first page.
          mText = null;
          showLoadingView(true, null);
          apiDoGetTournament(0);
          return false;
        }
      });
    }

    final MenuItem menuMap = getMenuItem(R.id.menu_tournament_map);
    // The map item from menu_tournament is hidden on this screen, so its handler below only runs
    // if the item becomes visible.
    menuMap.setVisible(false);
    menu.findItem(R.id.menu_tournament_country);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_tournament_map) {
      final Bundle bundle = new Bundle();
      // Passes every tournament loaded so far, across all pages, not just the visible rows.
      bundle.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_LIST_COMPETITIONS", mTournaments);
      final Intent i = new Intent(getActivity(), ActivityMapCompetitions.class);
      i.putExtras(bundle);
      startActivity(i);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRefresh() {
    mSwipeRefreshLayout.setRefreshing(true);
    // A pull to refresh always restarts at offset 0, keeping the current filters.
    apiDoGetTournament(0);
  }

  @Override
  public void onLastItem(ArrayAdapter adapter, int position) {
    mSwipeRefreshLayout.setRefreshing(true);
    // The next page starts after what is already loaded; with 20 rows shown this asks for items
    // from offset 20.
    apiDoGetTournament(mAdapter.getCount());
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // List positions include header views. With one header, position 3 maps to adapter item 2, and
    // a tap on the header gives a negative index and is ignored.
    final int total = position - mListView.getHeaderViewsCount();
    if (total < 0) {
      return;
    }
    final Competition tournament = mAdapter.getItem(total);
    final Bundle bundle = new Bundle();
    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", tournament);
    final Intent intent = new Intent(getActivity(), ActivityTournamentDetails.class);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  private void apiDoGetTournament(final int init) {
    // A fresh load bumps the request id and clears both lists at once, so old rows disappear while
    // loading. Page loads keep the id and the data.
    if (init == 0){
      mRequestId++;
      mAdapter.clear();
      mTournaments.clear();
    }
    // Captured so the callback can tell whether a newer fresh load has started since this request
    // was sent.
    final int requestId = mRequestId;
    final Integer status = mStatus == null ? null : Integer.valueOf(mStatus.id);
    // Applies the same blank-to-null rule as the search listener in case mText holds only
    // whitespace.
    final String text = mText != null && mText.trim().length() != 0 ? mText : null;
    API.getTournaments(getUserHash(), null, text, mOrganization.getId(), null, null, null, status,
            init, 10, new BaseCallback<List<Competition>>() {
              @Override
              public void onResponse(
                  final Call<APIResponse<List<Competition>>> call,
                  final Response<APIResponse<List<Competition>>> response) {
                // Drops the response if the fragment is detached or a newer fresh load has
                // replaced this one. Page requests made under the current id are still accepted.
                if (!isAdded() || response == null || requestId != mRequestId) {
                  return;
                }
                final APIResponse<List<Competition>> apiResponse = response.body();

                if (response.isSuccessful() && apiResponse != null) {
                  if (apiResponse.isSuccess()) {
                    final List<Competition> competitions = apiResponse.getData();
                    if (competitions != null) {
                      // Clears again so that anything added between sending the fresh request and
                      // this response is replaced by its first page.
                      if (init == 0) {
                        mAdapter.clear();
                        mTournaments.clear();
                      }
                      mTournaments.addAll(competitions);
                      mAdapter.addAll(competitions);
                      mAdapter.notifyDataSetChanged();

                      // The empty view is decided on the adapter's total after merging, so an
                      // empty later page does not hide rows already loaded.
                      if (mAdapter.getCount() == 0){
                        showEmptyView(true, getResources().getString(R.string.tournament_text_empty_tournament), R.drawable.ic_empty_230dp);
                      } else {
                        showEmptyView(false, null, 0);
                      }

                      final Advertisement advertisement = apiResponse.getAdvertisement();
                      // A footer banner is shown only when the response carries one. An absent
                      // advertisement leaves any current banner alone.
                      if (advertisement != null && advertisement.footer != null){
                        showBanner(advertisement.footer, null);
                      }
                    }
                  } else {
                    final String message = apiResponse.getMessage();
                    if (message != null) {
                      Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                  }
                } else {
                  // HTTP-level failure, as opposed to the API's own success flag handled above.
                  // Shows the status message.
                  final String message = response.message();
                  if (message != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                  }
                }
                // Every path past the guard above ends here, stopping both the pull indicator and
                // the loading view.
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
              }

              @Override
              public void onFailure(
                  final Call<APIResponse<List<Competition>>> call, final Throwable t) {
                // Unlike onResponse, this only checks that the fragment is attached and does not
                // compare request ids.
                if (isAdded()) {
                  Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                  mSwipeRefreshLayout.setRefreshing(false);
                  showLoadingView(false, null);
                }
              }
            });
  }

  /**
   * Slides the filter bar out of view while scrolling down and back in while scrolling up.
   */
  private class OnListViewScrollListener implements ListViewScrollChange.OnScrollChangeListener {

    /**
     * -1 means no baseline yet. The first scroll event only records the position.
     */
    int oldPosition = -1;

    @Override
    public void onScrollChange(AbsListView view, View firstVisibleItem, int firstVisibleItemPosition) {
      // Skips events with no valid position or before the filter bar view exists.
      if (firstVisibleItemPosition < 0 || mViewFilter == null) {
        return;
      }

      if (oldPosition == -1) {
        oldPosition = firstVisibleItemPosition;
        return;
      }

      final int height = mViewFilter.getHeight();
      if (firstVisibleItemPosition > oldPosition) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();

        // newMargin is how far above its resting place the bar would sit. From margin 0, a move
        // from 2 to 5 gives 3, so the margin becomes -3.
        int newMargin = -1 * (p.topMargin - (firstVisibleItemPosition - oldPosition));
        if (newMargin <= height) {
          p.setMargins(0, p.topMargin - (firstVisibleItemPosition - oldPosition), 0, 0);
          mViewFilter.setLayoutParams(p);
        } else if (newMargin > height) {
          // Caps the hide at one pixel short of the full height; with a height of 120 the margin
          // becomes -119.
          p.setMargins(0, -1 * height + 1, 0, 0);
          mViewFilter.setLayoutParams(p);
        }
      } else if (firstVisibleItemPosition < oldPosition) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();

        // Scrolling up lowers the bar back by the same step but never past a top margin of 0.
        final int margin = p.topMargin + (oldPosition - firstVisibleItemPosition);
        if (margin <= 0) {
          p.setMargins(0, p.topMargin + (oldPosition - firstVisibleItemPosition), 0, 0);
          mViewFilter.setLayoutParams(p);
        } else {
          p.setMargins(0, 0, 0, 0);
          mViewFilter.setLayoutParams(p);
        }
      }
      // Remembers this position so the next event moves the bar by the difference only.
      oldPosition = firstVisibleItemPosition;
    }

  }
}
