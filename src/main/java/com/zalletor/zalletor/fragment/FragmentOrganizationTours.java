/*
 * Shows one organization's tours and reloads them whenever the status filter or the search
 * changes. onCreate reads the Organization from the arguments, and onViewCreated builds the list
 * and the status spinner. onViewCreated sends no request of its own: loads come from the spinner's
 * selection callback, a submitted or closed search, and pull-to-refresh, and each one calls
 * apiDoGetTours. apiDoGetTours reads the shared filter fields mStatus and mText at the moment it
 * is called. It also tags each load from offset 0 with a new mRequestId, so a late response to an
 * older load cannot overwrite the list.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityTourDetails;
import com.zalletor.zalletor.adapter.listview.AdapterListTour;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerStatusUtils;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Tour;
import com.zalletor.zalletor.model.Organization;
import com.zalletor.zalletor.model.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Tours (circuits) of an organization, filtered by status and search text; a tap opens the tour.
 */
public class FragmentOrganizationTours extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Argument key for the Organization parcelable: newInstance writes it and onCreate reads it
     * back.
     */
    public static final String EXTRA_ORGANIZATION = "com.zalletor.zalletor.intent.EXTRA_ORGANIZATION";

    AdapterListTour mAdapterList;

    AdapterSpinnerStatusUtils mAdapterSpinnerStatus;

    ListView mListView;

    Organization mOrganization;

    Spinner mSpinnerStatus;

    /**
     * A null value means no status filter. onItemSelected sets it to null for a null item or the
     * entry whose id is -1.
     */
    StatusUtil mStatus;

    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Holds the search text as it is typed. Typing alone does not reload; only a submit or a close
     * of the search view starts a new request with it.
     */
    String mText;

    /**
     * Counts the loads from offset 0. A response is applied only if the id captured by its request
     * still equals this field.
     */
    int mRequestId = 0;

    public static FragmentOrganizationTours newInstance(Organization organization) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_ORGANIZATION, organization);

        FragmentOrganizationTours fragment = new FragmentOrganizationTours();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(EXTRA_ORGANIZATION)) {
                mOrganization = arguments.getParcelable(EXTRA_ORGANIZATION);
            }
        }

        // Without an organization there is nothing to load, and onResume and apiDoGetTours both
        // dereference mOrganization, so the host activity is finished.
        if (mOrganization == null) {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organization_tours, container, false);

        mSwipeRefresh = view.findViewById(R.id.fragment_organization_tours_swipe_refresh);
        mSpinnerStatus = view.findViewById(R.id.fragment_organization_tours_spinner_status);
        mListView = view.findViewById(R.id.fragment_organization_tours_list);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefresh.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        mSwipeRefresh.setOnRefreshListener(this);
        // The adapter starts empty and is filled only by apiDoGetTours responses.
        mAdapterList = new AdapterListTour(getActivity(), new ArrayList<Tour>());

        attachListToSwipeRefresh(mListView, mSwipeRefresh);

        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapterList);

        mAdapterSpinnerStatus = new AdapterSpinnerStatusUtils(getActivity(), StatusUtil.getAll(true, true), false);
        mSpinnerStatus.setAdapter(mAdapterSpinnerStatus);

        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StatusUtil status = mAdapterSpinnerStatus.getItem(position);
                // A null item or the entry with id -1 clears the filter, so the request goes out
                // with a null status.
                if (status == null || status.id == -1) {
                    mStatus = null;
                } else {
                    mStatus = status;
                }

                // Every selection change reloads from offset 0 behind the full loading view, which
                // the response or the failure hides again.
                showLoadingView(true, null);
                apiDoGetTours(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics screen name joins the organization name with a fixed label, so
        // mOrganization must be set by now.
        sendScreenName(getString(R.string.onresume_text_organization) + " - " + mOrganization.getName() + " " + getString(R.string.tours_circuit));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // addMenuSearchView can return null, and then the screen has no search listeners at all.
        SearchView searchView = addMenuSearchView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    showLoadingView(true, null);
                    apiDoGetTours(0);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Blank or whitespace-only text is stored as null, so the next load sends no
                    // text filter. Returning false leaves the SearchView's own handling in place.
                    if (newText == null || newText.trim().length() == 0) {
                        mText = null;
                    } else {
                        mText = newText;
                    }

                    return false;
                }
            });

            // Closing the search clears the text and reloads the unfiltered list. Returning false
            // lets the SearchView go on with its default close.
            searchView.setOnCloseListener(() -> {
                mText = null;

                showLoadingView(true, null);
                apiDoGetTours(0);
                return false;
            });
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(true);
        apiDoGetTours(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tour item = mAdapterList.getItem(position);

        Bundle arguments = new Bundle();
        arguments.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOUR", item);
        Intent intent = new Intent(getActivity(), ActivityTourDetails.class);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    private void apiDoGetTours(final int init) {
        // Offset 0 takes a fresh id, while any other offset reuses the current one. Example: two
        // quick reloads take ids 1 and 2; if the answer to 1 comes last, it sees 1 != 2 and is
        // dropped.
        final int requestId = init == 0 ? ++mRequestId : mRequestId;
        if (init == 0) {
            // Clearing at once removes the old rows while the new load is in flight.
            mAdapterList.clear();
        }

        final String hash = getUserHash();
        // Filters are copied into locals now, so edits made while the request runs do not change
        // what this request asked for.
        final Integer status = mStatus == null ? null : mStatus.id;
        final String text = mText == null || mText.trim().length() == 0 ? null : mText;

        API.getToursByOrganization(hash, text, status, mOrganization.getId(), new BaseCallback<List<Tour>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Tour>>> call, Response<APIResponse<List<Tour>>> response) {
                // Responses that arrive after the fragment is detached, or that belong to an older
                // load, change nothing on screen.
                if (isAdded() && getActivity() != null && requestId == mRequestId) {
                    if (response != null) {
                        mSwipeRefresh.setRefreshing(false);
                        showLoadingView(false, null);

                        APIResponse<List<Tour>> apiResponse = response.body();
                        if (response.isSuccessful() && apiResponse != null) {
                            if (apiResponse.isSuccess()) {
                                List<Tour> data = apiResponse.getData();
                                if (data != null) {
                                    // Offset 0 replaces the contents here as well, so responses to
                                    // overlapping requests do not add the same rows twice.
                                    if (init == 0) {
                                        mAdapterList.clear();
                                    }
                                    mAdapterList.addAll(data);
                                    mAdapterList.notifyDataSetChanged();

                                    // The empty state is judged on the adapter's total after the
                                    // rows are added, not on the size of this page.
                                    if (mAdapterList.getCount() == 0) {
                                        showEmptyView(true, getContext().getString(R.string.generic_circuits_cero), R.drawable.ic_empty_230dp);
                                    } else {
                                        showEmptyView(false, null, 0);
                                    }

                                    Advertisement advertisement = apiResponse.getAdvertisement();
                                    if (advertisement != null && advertisement.footer != null) {
                                        showBanner(advertisement.footer, null, mListView);
                                    }
                                }
                            } else {
                                // A server-level failure shows its own message, if it has one, and
                                // leaves the list as it was.
                                String message = apiResponse.getMessage();
                                if (message != null) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // An HTTP-level failure shows the status text of the response.
                            String message = response.message();
                            if (message != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<List<Tour>>> call, Throwable t) {
                // After a network error, a retry-later toast is shown and both loading indicators
                // are stopped, as long as the fragment is still attached.
                if (isAdded() && getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefresh.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }
}
