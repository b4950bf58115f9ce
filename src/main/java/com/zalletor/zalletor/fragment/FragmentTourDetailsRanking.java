/*
 * Shows a ranking of users for either a tour or an organization, filtered by a category spinner
 * and a search query, and loaded from the API 30 rows at a time. Once onViewCreated has wired up
 * the list, the swipe refresh and the spinner, each spinner choice, search submit, search close
 * and swipe refresh calls apiDoGetRanking(0), which resets the list. Reaching the last row calls
 * it with the current row count, which appends the next page. Both request paths read the shared
 * mQuery, mCategory and mRequestId, and a reply only touches the views when its request id is
 * still current. Scrolling the list slides the filter bar up or back down by the distance
 * scrolled.
 */
package com.zalletor.zalletor.fragment;

import android.content.Context;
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.NewProfileActivity;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListTourRanking;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCategory;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Organization;
import com.zalletor.zalletor.model.TourDetails;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.MenuTintUtils;
import com.zalletor.zalletor.view.ListViewScrollChange;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentTourDetailsRanking extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener, ArrayAdapterBase.OnLastItemListener, AdapterView.OnItemClickListener {

    /**
     * Argument keys. Each factory method stores only one of them, so an instance ranks either a
     * tour or an organization.
     */
    public static final String EXTRA_TOUR = "com.zalletor.zalletor.intent.EXTRA_TOUR";
    public static final String EXTRA_ORGANIZATION = "com.zalletor.zalletor.intent.EXTRA_ORGANIZATION";
    private static final String TAG = "FragmentTourDetailsRanking";

    private ListViewScrollChange mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterListTourRanking mAdapter;
    /**
     * Exactly one of mOrganization and mTour is expected to be non-null. mTour being null is what
     * sends requests to the organization endpoint.
     */
    private Organization mOrganization = null;
    private TourDetails mTour = null;

    private AppBarLayout mViewFilter;
    /**
     * Search text sent with each request. Blank input is stored as null rather than an empty
     * string, so a cleared search box counts as no query.
     */
    private String mQuery = null;
    /**
     * Category filter. It is null when the spinner's chosen item has id -1.
     */
    private Category mCategory = null;
    /**
     * Generation counter for list resets. Each init == 0 request bumps it, and page requests reuse
     * the current value. A reply whose captured id no longer matches is ignored, so a page from
     * before a reset can't land in the new list.
     */
    private int mRequestId = 0;

    public static FragmentTourDetailsRanking newInstance(final TourDetails tour) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_TOUR, tour);

        final FragmentTourDetailsRanking fragment = new FragmentTourDetailsRanking();
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentTourDetailsRanking newInstance(final Organization organization) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_ORGANIZATION, organization);

        final FragmentTourDetailsRanking fragment = new FragmentTourDetailsRanking();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Both keys are read because at most one is present. The absent one comes back null from
        // getParcelable.
        final Bundle bundle = getArguments();
        if (bundle != null && (bundle.containsKey(EXTRA_TOUR) || bundle.containsKey(EXTRA_ORGANIZATION))) {
            mTour = bundle.getParcelable(EXTRA_TOUR);
            mOrganization = bundle.getParcelable(EXTRA_ORGANIZATION);
        }

        // With neither a tour nor an organization there is nothing to rank, so the host activity
        // is closed.
        if (mTour == null && mOrganization == null) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // While this fragment is attached, the host app bar's elevation is set to 0. onDetach puts
        // it back to 14.
        final AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the search view added in onCreateOptionsMenu, so it does not stay in the host
        // toolbar after this fragment leaves.
        removeMenuSearchView();
        final AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(14);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tour_details_ranking, container, false);
        mListView = (ListViewScrollChange) view.findViewById(R.id.fragment_tour_details_ranking_list);
        mViewFilter = (AppBarLayout) view.findViewById(R.id.fragment_tour_details_ranking_view_filter);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_tour_details_ranking_swipe_refresh);

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // In organization mode the layout's own toolbar is hidden.
        if (mOrganization != null) {
            toolbar.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built once per fragment instance and reused when the view is recreated.
        // The logged-in user's id is handed to it.
        if (mAdapter == null) {
            final Long userId = getUserLoginId();
            mAdapter = new AdapterListTourRanking(getActivity(), new ArrayList<>(), userId);
            mAdapter.setOnLastItemListener(this);
        }

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollChangeListener(new OnListViewScrollListener());

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        // Pushes the refresh spinner's end position down to 1.5 toolbar heights, e.g. 84 for a
        // toolbar size of 56.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) (getToolbarSize() * 1.5f));
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);

        getApplicationBase();

        setupSpinnerCategories(view);

        // The first load. If neither a query nor a category is set yet, apiDoGetRanking just hides
        // this loading view again.
        showLoadingView(true, null);
        apiDoGetRanking(0);
    }

    private void setupSpinnerCategories(final View view) {
        final Spinner spinnerCategories = (Spinner) view.findViewById(R.id.fragment_tour_details_ranking_spinner_category);
        spinnerCategories.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        List<Category> categories = new ArrayList<>();
        // Source order for the spinner's items: the tour's categories when it has any, then the
        // organization's, then the categories from the app config. An empty list on the tour or
        // organization counts as having none.
        if (spinnerCategories.getAdapter() == null) {

            if (mTour != null && mTour.categories != null && mTour.categories.size() != 0) {
                categories = mTour.categories;
            } else {
                if (mOrganization != null && mOrganization.categories != null && mOrganization.categories.size() != 0) {
                    categories = mOrganization.categories;
                } else {
                    categories = getApplicationBase().getConfigApp().categories;
                }
            }
        }

        spinnerCategories.setOnItemSelectedListener(new OnCategorySelected());
        final AdapterSpinnerCategory adapter = new AdapterSpinnerCategory(getActivity(), categories, true);
        spinnerCategories.setAdapter(adapter);

        // Selecting the current category's item fires OnCategorySelected, which sets the category
        // filter and reloads.
        spinnerCategories.setSelection(adapter.findPosition(mCategory));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked ranking row is opened in NewProfileActivity, with its user passed as a
        // parcelable extra.
        final User user = mAdapter.getItem(position);
        if (user != null) {
            final Bundle bundle = new Bundle();
            bundle.putParcelable("com.zalletor.zalletor.EXTRA_USER", user);
            final Intent intent = new Intent(getActivity(), NewProfileActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenName("Circuito - Ranking");
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        final SearchView searchview = addMenuSearchView();
        if (searchview != null) {
            // Typing only records the query. A new request is sent on submit or close.
            searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String text) {
                    ((ActivityBase) getActivity()).hideKeyboard();
                    // The list is reset from offset 0 with the new query.
                    showLoadingView(true, null);
                    apiDoGetRanking(0);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    if (s == null || s.trim().length() == 0) {
                        mQuery = null;
                    } else {
                        mQuery = s;
                    }
                    // Returning false leaves the search view's default handling in place.
                    return false;
                }
            });

            searchview.setOnCloseListener(() -> {
                // Clearing the query and reloading shows the category-only ranking. If no category
                // is set either, apiDoGetRanking returns without a request.
                mQuery = null;
                ((ActivityBase) getActivity()).hideKeyboard();
                showLoadingView(true, null);
                apiDoGetRanking(0);
                return false;
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu icons, including the search icon, are tinted black each time the menu is
        // prepared.
        MenuTintUtils.tintAllIcons(menu, ContextCompat.getColor(getContext(),R.color.black));
    }

    @Override
    public void onLastItem(ArrayAdapter adapter, int page) {
        mSwipeRefreshLayout.setRefreshing(true);
        apiDoGetRanking(adapter.getCount());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from the first row.
        apiDoGetRanking(0);
    }

    private void apiDoGetRanking(final int init) {
        this.apiDoGetRanking(init, null);
    }

    /**
     * init is the row offset, and 0 means "replace the list". userID is forwarded to the tour
     * ranking call only.
     */
    private void apiDoGetRanking(final int init, Integer userID) {
        // No request is made without a query or a category. The refresh and loading indicators are
        // still turned off so they don't spin forever.
        if (mQuery == null && mCategory == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            showLoadingView(false, null);
            return;
        }
        // For example, if mRequestId is 2, a reset sends id 3. A page request made afterwards also
        // carries 3, while a late reply tagged 2 is dropped.
        final int requestId = init == 0 ? ++mRequestId : mRequestId;
        if (init == 0) {
            // The rows are cleared at once, so stale rows are not shown while the new first page
            // loads.
            mAdapter.clear();
        }
        if (mTour == null) {
            apiDoGetOrganizationRanking(init, requestId);
            return;
        }
        // Requests a page of 30 users for the tour, filtered by category and query.
        API.getTourRanking(mTour.id, mCategory, init, 30, mQuery, userID, new BaseCallback<List<User>>() {

            @Override
            public void onResponse(final Call<APIResponse<List<User>>> call, final Response<APIResponse<List<User>>> response) {
                // The response can arrive after the fragment is detached, when getResources and
                // the views can no longer be used. Replies to an older query are dropped too.
                if (!isAdded() || requestId != mRequestId) {
                    return;
                }
                // Rows are touched only for a 2xx reply whose body parsed and reports success. An
                // API-level failure shows the server's message, if it sent one, instead.
                final APIResponse<List<User>> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        final List<User> users = apiResponse.getData();
                        if (users != null) {
                            // Cleared again on arrival, since paging or refresh may have filled
                            // rows after the request left.
                            if (init == 0) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(users);

                            // The empty view depends on the total rows after appending. An empty
                            // page on top of existing rows keeps the list visible.
                            if(mAdapter.getCount() == 0){
                                final String title = getResources().getString(R.string.ranking_text_empty_ranking);
                                showEmptyView(true, title, R.drawable.ic_empty_230dp);
                            }else
                                showEmptyView(false, null, 0);
                        }

                    } else {
                        final String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }

                    // A footer banner is shown whenever the body carries one, even if the API
                    // reported failure.
                    final Advertisement advertisement = apiResponse.getAdvertisement();
                    if (advertisement != null && advertisement.footer != null) {
                        showBanner(advertisement.footer, null);
                    }
                }

                // Runs for every current reply that gets past the first check, including non-2xx
                // replies and null bodies, so the indicators always stop.
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(final Call<APIResponse<List<User>>> call, final Throwable t) {
                // A network or parsing failure shows a generic retry message. The isAdded guard
                // keeps it from touching a detached fragment.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Same flow as the tour request, but against the organization ranking, and without a user id.
     * requestId is passed in by apiDoGetRanking, which has already bumped it for resets.
     */
    private void apiDoGetOrganizationRanking(final int init, final int requestId) {
        if (mQuery == null && mCategory == null) {
            return;
        }
        if (init == 0) {
            mAdapter.clear();
        }

        // The organization id stays 0 if reading it throws, for example when getId returns null.
        int organizationId = 0;
        try {
            organizationId = mOrganization.getId().intValue();
        } catch (Exception e) {
        }

        // The page size is 30 here as well, so offsets from onLastItem line up with the tour path.
        API.getOrganizationRanking(organizationId, mCategory, init, 30, mQuery, new BaseCallback<List<User>>() {

            @Override
            public void onResponse(final Call<APIResponse<List<User>>> call, final Response<APIResponse<List<User>>> response) {
                // Replies are dropped if the fragment was detached or a newer reset has started.
                if (!isAdded() || requestId != mRequestId) {
                    return;
                }
                final APIResponse<List<User>> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        final List<User> users = apiResponse.getData();
                        if (users != null) {
                            if (init == 0) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(users);

                            // The empty state is based on all loaded rows, as in the tour path.
                            if(mAdapter.getCount() == 0){
                                final String title = getResources().getString(R.string.ranking_text_empty_ranking);
                                showEmptyView(true, title, R.drawable.ic_empty_230dp);
                            }else
                                showEmptyView(false, null, 0);
                        }

                    } else {
                        final String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }

                    // The footer banner follows the same rule as the tour path.
                    final Advertisement advertisement = apiResponse.getAdvertisement();
                    if (advertisement != null && advertisement.footer != null) {
                        showBanner(advertisement.footer, null);
                    }
                }

                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(final Call<APIResponse<List<User>>> call, final Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Turns a spinner choice into the category filter and reloads from row 0. The item is read
     * back through the spinner's adapter, not from the parent passed in.
     */
    class OnCategorySelected implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Selection can be reported after the view is gone, and then there is nothing to
            // update.
            final View viewFragment = getView();
            if (viewFragment == null) {
                return;
            }
            final Spinner spinnerCategories = (Spinner) viewFragment.findViewById(R.id.fragment_tour_details_ranking_spinner_category);
            if (spinnerCategories == null || spinnerCategories.getAdapter() == null) {
                return;
            }

            final Category category = (Category) spinnerCategories.getAdapter().getItem(position);
            // An item with id -1 clears the filter. A null item does the same.
            if (category != null && category.getId() != -1) {
                mCategory = category;

            } else {
                mCategory = null;
            }
            // A reload runs even if the chosen category matches the current one.
            showLoadingView(true, null);
            apiDoGetRanking(0);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Slides the filter bar by changing its top margin. The margin stays between 0 (fully shown)
     * and one more than minus the toolbar size.
     */
    private class OnListViewScrollListener implements ListViewScrollChange.OnScrollChangeListener {

        /**
         * The first valid position is only recorded as a baseline, so the first event moves
         * nothing.
         */
        int oldPosition = -1;

        @Override
        public void onScrollChange(final AbsListView absListView, final View view, final int newPosition) {

            // Negative positions are ignored and leave the baseline unchanged.
            if (newPosition < 0) {
                return;
            }
            if (oldPosition == -1) {
                oldPosition = newPosition;
                return;
            }
            if (newPosition > oldPosition) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();
                // Scrolling down by the difference pulls the bar up. With a toolbar size of 56,
                // margin -50 and a 10-unit scroll, y is -60. Since 60 >= 56, the margin is clamped
                // to -55.
                final int y = layoutParams.topMargin - (newPosition - oldPosition);
                if (y * -1 < getToolbarSize()) {
                    layoutParams.setMargins(0, y, 0, 0);
                    mViewFilter.setLayoutParams(layoutParams);
                } else {
                    layoutParams.setMargins(0, (getToolbarSize() * -1) + 1, 0, 0);
                    mViewFilter.setLayoutParams(layoutParams);
                }

            } else if (newPosition < oldPosition) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();
                // Scrolling up brings the bar back. From -55, a 20-unit scroll gives -35, which is
                // applied. From -10, it gives 10, which is capped at 0.
                final int y = layoutParams.topMargin + (oldPosition - newPosition);

                if (y <= 0) {
                    layoutParams.setMargins(0, y, 0, 0);
                    mViewFilter.setLayoutParams(layoutParams);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                    mViewFilter.setLayoutParams(layoutParams);
                }
            }
            // The baseline is updated after every valid event, so each step moves the bar by that
            // step's distance only.
            oldPosition = newPosition;
        }
    }
}
