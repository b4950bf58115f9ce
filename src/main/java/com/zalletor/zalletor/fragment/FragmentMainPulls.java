/*
 * Shows a paged list of pulls from the API, filtered by a city spinner, a category spinner and the
 * device location, with pull-to-refresh, endless loading and a filter bar that slides with the
 * list. After the view is created, the fine-location permission check decides whether a one-shot
 * location fix is taken before loading, and both outcomes end in apiDoGetPulls(0). Each filter
 * change, each refresh and each RESULT_OK from the details screen reloads from offset 0, and
 * reaching the last row asks for the next page at the current item count. The fields mCity,
 * mCategory and mLocation are read by every request, while mLoadingMore and mAllLoaded decide
 * whether another page may be requested.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zalletor.zalletor.activity.ActivityPullDetails;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListPull;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCategoryWhite;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Pull;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.SmartLocationUtils;
import com.zalletor.zalletor.view.ListViewScrollChange;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the refresh, row-click and last-row listener for its own list, so those
 * events all come back to the methods below.
 */
public class FragmentMainPulls extends FragmentCities
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        ArrayAdapterBase.OnLastItemListener {

    private static final String TAG = "FragmentMainPulls";
    /**
     * Request code for the details screen; a result with this code and RESULT_OK reloads the list
     * from the start.
     */
    private static final int REQUEST_CODE_PULL = 1234;

    private AdapterListPull mAdapter;
    private AdapterSpinnerCategoryWhite mAdapterCategory;

    private ListViewScrollChange mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AppBarLayout mViewFilter;
    private Spinner mSpinnerCategory;
    private CoordinatorLayout mCoordinatorLayout;

    /**
     * Current filters read by apiDoGetPulls; null means no filter for that field.
     */
    private City mCity = null;
    private Category mCategory = null;
    /**
     * Set only after a successful one-shot fix and never cleared, so later loads without GPS still
     * send the last fix if there was one.
     */
    private Location mLocation = null;

    /**
     * Mirrors the adapter contents: it is cleared and appended at the same points as mAdapter.
     */
    private ArrayList<Pull> mPulls = new ArrayList<>();

    /**
     * Blocks overlapping next-page requests; it is set in onLastItem and cleared only when a paged
     * (non-zero offset) request answers or fails.
     */
    private boolean mLoadingMore = false;
    /**
     * Set when a page returns fewer than 20 items, and reset by every load from offset 0.
     */
    private boolean mAllLoaded = false;

    public static FragmentMainPulls newInstance() {
        FragmentMainPulls fragment = new FragmentMainPulls();
        return fragment;
    }

    public FragmentMainPulls() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_pull, container, false);

        mListView = view.findViewById(R.id.fragment_main_pull_listview);
        mViewFilter = view.findViewById(R.id.fragment_main_pull_view_filter);
        mSpinnerCity = view.findViewById(R.id.fragment_main_pull_spinner_city);
        // Tints both spinner backgrounds white with SRC_ATOP, which recolours the drawn arrow
        // while keeping its shape.
        mSpinnerCity.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mSpinnerCategory = view.findViewById(R.id.fragment_main_pull_spinner_category);
        mSpinnerCategory.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        mSwipeRefreshLayout = view.findViewById(R.id.fragment_main_pull_swipe_refresh);
        mCoordinatorLayout = view.findViewById(R.id.fragment_main_pull_coordinator);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adapters are built only once per fragment instance, so they survive view recreation and
        // the last-row listener stays attached.
        if (mAdapter == null) {
            mAdapter = new AdapterListPull(getActivity(), new ArrayList<>(), null);
            mAdapter.setOnLastItemListener(this);
        }

        //La categoria por defecto va primero, seguida de las categorias de la configuracion.
        if (mAdapterCategory == null) {
            // The default category sits at position 0, followed by the configured and the extra
            // categories in that order.
            Category categoryDef = Category.getDefault(getActivity());
            List<Category> mCategories = new ArrayList<>();
            mCategories.add(categoryDef);
            mCategories.addAll(getApplicationBase().getConfigApp().categories);
            mCategories.addAll(getApplicationBase().getConfigApp().extraCategories);
            mAdapterCategory = new AdapterSpinnerCategoryWhite(getActivity(), mCategories);
        }

        setupCitiesSpinner();

        mListView.setAdapter(mAdapter);
        mSpinnerCategory.setAdapter(mAdapterCategory);

        //Listener con la categoria
        mSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //buscamos la categoria seleccionada.
                Category category = (Category) mAdapterCategory.getItem(position);
                // A missing category or an id that is null or -1 means no category filter; any
                // selection reloads from offset 0. Spinners usually report their first selection
                // once after layout, so this can also start a load next to the permission flow.
                if (category != null && category.getId() != null && category.getId() != -1) {
                    mCategory = category;
                } else {
                    mCategory = null;
                }
                showLoadingView(true, null);
                apiDoGetPulls(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mListView.setOnScrollChangeListener(new OnListViewScrollListener());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        // Pushes the refresh indicator down to 1.5 toolbar heights, e.g. a 56 px toolbar gives an
        // 84 px end offset.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) (getToolbarSize() * 1.5f));
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);

        Button btnEnableLocation = view.findViewById(R.id.fragment_main_pull_btn_enable_location);
        // Opens the system location settings so the user can turn location on.
        btnEnableLocation.setOnClickListener(v -> SmartLocationUtils.startLocationSettingActivity(getActivity()));

        // Starts the permission flow, which ends in the first load with or without a location.
        requestPermissions();

        // The app bar loses its elevation while this screen is shown and gets 14 back in onStop;
        // setElevation exists only from API 21.
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                appBarLayout.setElevation((float) 0.0);
            }
        }
    }

    @Override
    public void onLastItem(ArrayAdapter adapter, int position) {
        // Ignores the event while a page is in flight or after the last page arrived.
        if (mLoadingMore || mAllLoaded) {
            return;
        }
        mLoadingMore = true;
        mSwipeRefreshLayout.setRefreshing(true);
        // The offset is the current item count, e.g. with 40 rows loaded the next request starts
        // at 40 and asks for 20.
        apiDoGetPulls(mAdapter.getCount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the details screen opened in onItemClick triggers a full
        // reload.
        if (requestCode == REQUEST_CODE_PULL && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        sendScreenName("Pulls");

        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                appBarLayout.setElevation((float) 0.0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                appBarLayout.setElevation(14);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Shows the refresh indicator and reloads from offset 0; mLoadingMore is left untouched.
        mSwipeRefreshLayout.setRefreshing(true);

        apiDoGetPulls(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position counts header rows, so they are subtracted, e.g. with one header,
        // position 1 maps to item 0 and a tap on the header gives -1 and is ignored.
        int count = mListView.getHeaderViewsCount();
        final int index = position - count;
        if (index < 0) {
            return;
        }

        Pull pull = mAdapter.getItem(index);
        Bundle params = new Bundle();
        params.putParcelable("com.zalletor.zalletor.intent.EXTRA_PULL", pull);
        Intent intent = new Intent(getActivity(), ActivityPullDetails.class);
        intent.putExtras(params);
        // Started from the fragment so the result returns to this fragment's onActivityResult.
        this.startActivityForResult(intent, REQUEST_CODE_PULL);
    }

    @Override
    public void setCitySpinnerOnItemSelected(){
        // Replaces the city spinner handling with one that also drives the location flow for the
        // nearby entry.
        mSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                City item = mAdapterCity.getItem(position);
                // A null item or ID_ALL clears the city filter and reloads; ID_NEARBY clears it
                // and reruns the permission check, whose outcome starts the load; any other item
                // becomes the city filter.
                if(item != null && item.getId() != City.ID_ALL){
                    if (item.getId() == City.ID_NEARBY) {
                        mCity = null;
                        requestPermissions();
                    } else {
                        mCity = item;
                        showLoadingView(true, null);

                        apiDoGetPulls(0);
                    }
                } else {
                    mCity = null;
                    showLoadingView(true, null);

                    apiDoGetPulls(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    //--------------------------------
    //Control de permisos localizacion
    //--------------------------------
    private void requestPermissions() {
        // Dexter calls back granted or denied once the permission state is known, or asks for a
        // rationale first; in that case the dialog receives the token to continue or cancel the
        // request.
        Dexter.withActivity(getActivity()).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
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
                // getResources needs an attached fragment, so no dialog is shown after detach.
                if (isAdded()) {
                    String title = getResources().getString(R.string.tournament_dialog_location_permission_title);
                    String message = getResources().getString(R.string.competitions_location_access);
                    showDialogOnPermissionRationale(token, title, message);
                }
            }
        }).check();
    }

    private void onPermissionsGPSGranted() {
        // The permission alone is not enough: when location services are off, a snackbar offers
        // the settings screen and the list loads without a new fix.
        if (SmartLocationUtils.isLocationEnabled(getActivity(), false)) {
            showDataWithGPS();
        } else {
            showSnackBarEnableGPS();
            showDataWithoutGPS();
        }
    }

    private void onPermissionsGPSDenied() {
        // Offers to ask again through the snackbar action, then loads without a new fix.
        showSnackBarRequestPermissionsGPS();
        showDataWithoutGPS();
    }

    private void showDataWithGPS() {
        showLoadingView(true, getResources().getString(R.string.club_text_get_location));

        // The lambda parameter shadows the field, hence this.mLocation; the callback may come
        // after the fragment detaches, so it does nothing then. The adapter also gets the
        // location.
        SmartLocationUtils.getOneLocation(getActivity(), true, mLocation -> {
            if (isAdded()) {
                mAdapter.setLocation(mLocation);
                this.mLocation = mLocation;

                showLoadingView(true, getResources().getString(R.string.generic_text_get_pulls));
                apiDoGetPulls(0);
            }
        });
    }

    private void showDataWithoutGPS() {
        User user = getUser();
        if (isUserLogin() && user != null && user.city != null) {
            // Loads from offset 0 with the current filters.
            showLoadingView(true, getResources().getString(R.string.generic_text_get_pulls));
            apiDoGetPulls(0);
        } else {
            showLoadingView(true, getResources().getString(R.string.generic_text_get_pulls));
            apiDoGetPulls(0);
        }
    }

    private void showSnackBarEnableGPS() {
        // Snackbar.make needs a live view, so nothing is shown once the fragment is detached.
        if (isAdded() && getActivity() != null) {
            Snackbar snackbar = Snackbar.make(mCoordinatorLayout, getResources().getString(R.string.tournament_text_get_competitions_gps),
                    Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.club_text_gps_on), view -> SmartLocationUtils.startLocationSettingActivity(getActivity()));
            View sbView = snackbar.getView();
            // snackbar_text is the text view inside Material's snackbar layout; its colour is
            // forced to white.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    private void showSnackBarRequestPermissionsGPS() {
        if (isAdded() && getActivity() != null) {
            Snackbar snackbar = Snackbar.make(mCoordinatorLayout, getResources().getString(R.string.generic_message_get_competitions_permission_accept),
                    Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.generic_text_btn_accept), view -> requestPermissions());
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    private void apiDoGetPulls(final int init) {
        //Si es la primera vez limpiamos la lista.
        if (init == 0) {
            mAdapter.clear();
            mPulls.clear();
            mAllLoaded = false;
        }

        Long cityId = null;
        Integer cityRadius = null;

        // A real city sends its id; ID_RADIUS sends its radius with city id 0; ID_ALL or no city
        // sends neither. E.g. a radius entry with radius 10 gives cityId 0 and cityRadius 10.
        if (mCity != null) {
            if (mCity.getId() != City.ID_ALL && mCity.getId() != City.ID_RADIUS) {
                cityId = mCity.getId();
            }
        }
        if (mCity != null) {
            if (mCity.getId() == City.ID_RADIUS) {
                cityRadius = mCity.radius;
            }
        }
        if (cityRadius != null) {
            cityId = 0l;
        }

        Long categoryId = null;
        // mCategory is only set when its id is neither null nor -1, so a null category here sends
        // no category filter.
        if (mCategory != null) {
            categoryId = mCategory.getId();
        }

        // Pages are 20 items, starting at the given offset; the user hash and location go with
        // every request.
        API.getPull(getUserHash(), mLocation, cityId, cityRadius, categoryId, init, 20, new BaseCallback<List<Pull>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Pull>>> call, Response<APIResponse<List<Pull>>> response) {
                // Cleared before the attachment check so a paged request cannot leave paging
                // locked; an offset 0 request does not touch the flag.
                if (init != 0) {
                    mLoadingMore = false;
                }
                // A response after detach is dropped, since the views and resources below need an
                // attached fragment.
                if (!isAdded()) {
                    return;
                }

                APIResponse<List<Pull>> mAPIResponse = response.body();

                if (response.isSuccessful() && mAPIResponse != null) {
                    if (mAPIResponse.isSuccess()) {
                        final List<Pull> items = mAPIResponse.getData();
                        if (items != null) {
                            // Cleared again so rows added by another response while this one was
                            // in flight do not remain ahead of the new first page.
                            if (init == 0) {
                                //Debemos eliminar los actuales si se vuelven a cargar.
                                mAdapter.clear();
                                mPulls.clear();
                            }

                            // A short page marks the end, e.g. 7 items stop paging while 20 allow
                            // another request; an exact 20 on the last page leads to one more
                            // request that returns 0 and then sets the flag.
                            mAllLoaded = items.size() < 20;
                            mPulls.addAll(items);
                            mAdapter.addAll(items);
                            mAdapter.notifyDataSetChanged();

                            // The empty view depends on the adapter total, so it appears only when
                            // no rows are shown at all.
                            if (mAdapter.getCount() == 0) {
                                showEmptyView(true, getResources().getString(R.string.generic_pull_message_cero), R.drawable.ic_empty_230dp);
                            } else {
                                showEmptyView(false, null, 0);
                            }
                        }
                    } else {
                        // A body with a failure flag shows the server message, if any, and leaves
                        // the list as it is.
                        String msg = mAPIResponse.getMessage();
                        if (msg != null) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        }
                    }

                    // The footer banner is shown for any body that arrived, whether its success
                    // flag is set or not.
                    Advertisement advertisement = mAPIResponse.getAdvertisement();
                    if (advertisement != null) {
                        if (advertisement.footer != null) {
                            showBanner(advertisement.footer, null, mListView);
                        }
                    }
                } else {
                    // A non-2xx status or empty body is only logged.
                    Log.d(TAG, response.message());
                }
                // Both indicators are stopped for every outcome that reaches here.
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<List<Pull>>> call, Throwable t) {
                if (init != 0) {
                    mLoadingMore = false;
                }
                if (isAdded()) {
                    // Failures show a generic retry message; the indicators are reset only while
                    // attached.
                    String msg = getString(R.string.generic_trying_latter);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }


    // Slides the filter bar up and down following the list scroll.
    private class OnListViewScrollListener implements ListViewScrollChange.OnScrollChangeListener {

        /**
         * -1 means no reading yet, so the first event only records the starting point.
         */
        int oldPosition = -1;

        @Override
        public void onScrollChange(AbsListView absListView, View viewHead, int position) {
            // Negative positions are ignored and do not update the stored position.
            if (position < 0) {
                return;
            } else {
                if (mViewFilter == null) {
                    return;
                }

                if (oldPosition == -1) {
                    oldPosition = position;
                    return;
                }

                // Scrolling down lowers the top margin by the distance scrolled, bounded so that
                // at most the bar height minus one pixel is hidden. E.g. height 100, margin -90,
                // scroll 20 gives -110, which becomes -99.
                int filterHeight = mViewFilter.getHeight();
                int top = 0;

                if (position > oldPosition) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();
                    int scroll = position - oldPosition;

                    top = params.topMargin - scroll;
                    int abs = top * -1;
                    if (abs <= filterHeight) {
                        params.setMargins(0, top, 0, 0);
                        mViewFilter.setLayoutParams(params);

                    } else if (abs > filterHeight) {
                        top = filterHeight * -1;
                        top += 1;
                        params.setMargins(0, top, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    }
                } else if (position < oldPosition) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();
                    // Scrolling up raises the margin by the distance scrolled, capped at 0. E.g.
                    // margin -30 and scroll 50 gives 20, which is set to 0.
                    int scroll = oldPosition - position;

                    top = params.topMargin + scroll;

                    if (top <= 0) {
                        params.setMargins(0, top, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    } else {
                        params.setMargins(0, 0, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    }
                }
                // The next event measures its distance from this position.
                oldPosition = position;
            }
        }
    }
}
