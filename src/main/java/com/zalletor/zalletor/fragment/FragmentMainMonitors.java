/*
 * Shows a paged list of monitors fetched from the API, narrowed by level, age, city and a
 * free-text query. Once the view exists it checks fine-location permission with Dexter. Whether
 * permission is granted with location on, granted with location off, or denied, the flow ends in
 * apiDoGetMonitors(0); when a position fix arrives it is handed to the adapter before that call.
 * The filter fields are shared state: the filters activity replaces them in onActivityResult,
 * showFilters turns the non-default ones into labels, and OnFilterClickListener removes them, each
 * change reloading from offset 0. Pull-to-refresh reloads from 0, and reaching the last row asks
 * for the next block starting at the adapter's current count.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityMonitorFilters;
import com.zalletor.zalletor.activity.ActivityMonitorProfile;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListLabel;
import com.zalletor.zalletor.adapter.listview.AdapterListMonitor;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Facility;
import com.zalletor.zalletor.model.Monitor;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.SmartLocationUtils;
import com.zalletor.zalletor.view.ListViewScrollChange;
import com.zalletor.zalletor.widget.ExpandableGridView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Listens for pull-to-refresh, the adapter's last-row event and taps on monitor rows; taps on
 * filter labels go to OnFilterClickListener instead.
 */
public class FragmentMainMonitors extends FragmentBase
        implements SwipeRefreshLayout.OnRefreshListener
        , ArrayAdapterBase.OnLastItemListener, AdapterView.OnItemClickListener {
    private final static String TAG = "FragmentMainMonitors";
    /**
     * Matched in onActivityResult so that only results from ActivityMonitorFilters update the
     * filters.
     */
    private static int REQUEST_CODE_FILTERS = 321;

    /**
     * Selected levels out of 1, 2 and 3; holding all three means no level filter, and showFilters
     * shows no level labels in that case.
     */
    private ArrayList<Integer> mLevels = new ArrayList<>();
    /**
     * Selected ages out of 3, 2 and 1, under the same rule as mLevels: a full set of three means
     * no age filter.
     */
    private ArrayList<Integer> mAges = new ArrayList<>();
    /**
     * City id for the filter; 0 means no city, and showFilters adds no city label for it.
     */
    private long mCity;

    private ExpandableGridView mGridViewLabels;
    private ListViewScrollChange mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterListLabel mAdapterListLabel;
    private AdapterListMonitor mAdapter;
    /**
     * Last position fix from showDataWithGPS; it stays unset while location is off or permission
     * is denied.
     */
    protected Location mLocation;
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * Search text sent with each request; null when the search box is empty or only whitespace.
     */
    private String mQuery;

    public FragmentMainMonitors() {
        // Required empty public constructor
    }

    public static FragmentMainMonitors newInstance() {
        return new FragmentMainMonitors();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_monitors, container, false);

        mListView = view.findViewById(R.id.fragment_main_monitors_list);
        mSwipeRefreshLayout = view.findViewById(R.id.fragment_main_monitors_swipe_refresh);
        mGridViewLabels = view.findViewById(R.id.fragment_main_monitors_grid_filter);
        mCoordinatorLayout = view.findViewById(R.id.fragment_main_monitors_coordinator);

        // Defaults are filled only when the lists are empty, so filters kept in the fields survive
        // when the view is rebuilt for the same fragment instance.
        if (mLevels.isEmpty()) {
            mLevels.add(1);
            mLevels.add(2);
            mLevels.add(3);
        }
        if (mAges.isEmpty()) {
            mAges.add(3);
            mAges.add(2);
            mAges.add(1);
        }
        // mCity is reset only before the first adapter exists, so a rebuilt view keeps the city
        // chosen earlier.
        if (mAdapter == null) {
            mCity = 0;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created once and reused, so only the new ListView needs the adapter and
        // listeners attached again.
        if (mAdapter == null) {
            mAdapter = new AdapterListMonitor(getActivity(), new ArrayList<Monitor>(), null);
        }
        mListView.setAdapter(mAdapter);
        mAdapter.setOnLastItemListener(this);
        mListView.setOnItemClickListener(this);

        // Set listener and view to attach
        mSwipeRefreshLayout.setOnRefreshListener(this);
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        // Set colors to refresh layout
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);

        // Starts the first load; the granted and denied callbacks both end in apiDoGetMonitors(0).
        requestPermissions();
    }

    @Override
    public void onResume() {
        super.onResume();

        sendScreenName("Monitores");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The filters activity sends back the complete new lists, which replace the old ones
        // before the list reloads from offset 0.
        if (requestCode == REQUEST_CODE_FILTERS && resultCode == Activity.RESULT_OK) {
            // Estraggo i dati ricevuti dall'activity
            mLevels = data.getIntegerArrayListExtra("com.zalletor.zalletor.intent.RESULT_LEVELS");
            mAges = data.getIntegerArrayListExtra("com.zalletor.zalletor.intent.RESULT_AGES");
            // A missing city extra falls back to 0, which means no city filter.
            mCity = data.getLongExtra("com.zalletor.zalletor.intent.RESULT_CITY", 0);
            showLoadingView(true, null);
            apiDoGetMonitors(0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_monitors, menu);
        super.onCreateOptionsMenu(menu, inflater);

        SearchView searchView = addMenuSearchView();
        if (searchView != null) {
            OnQueryChange onQueryChange = new OnQueryChange();
            searchView.setOnQueryTextListener(onQueryChange);
            searchView.setOnCloseListener(onQueryChange);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_monitors_filters) {
            // Creo un bundle con i filtri attuali
            Bundle bundle = new Bundle();
            // The current filters go to ActivityMonitorFilters so it opens with them selected; its
            // answer comes back through onActivityResult.
            bundle.putIntegerArrayList("com.zalletor.zalletor.intent.EXTRA_LEVELS", mLevels);
            bundle.putIntegerArrayList("com.zalletor.zalletor.intent.EXTRA_AGES", mAges);
            bundle.putLong("com.zalletor.zalletor.intent.EXTRA_CITY", mCity);

            // Apro l'activity dei filtri passandogli il bundle
            Intent intent = new Intent(getActivity(), ActivityMonitorFilters.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_FILTERS);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Offset 0 clears the adapter and loads the first block again.
        apiDoGetMonitors(0);
    }

    @Override
    public void onLastItem(ArrayAdapter adapter, int page) {
        // The page argument is not used; the offset is the number of rows already loaded. For
        // example, with 30 rows shown the next request starts at 30 and asks for 30 more.
        mSwipeRefreshLayout.setRefreshing(true);
        apiDoGetMonitors(adapter.getCount());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped monitor goes to the profile activity as a Parcelable extra.
        Monitor monitor = mAdapter.getItem(position);

        // Creo un bundle con il riferimento del monitor da aprire
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_MONITOR", monitor);

        // Apro l'activity del monitor passandogli il bundle
        Intent intent = new Intent(getActivity(), ActivityMonitorProfile.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Chiedo, se necessario, all'utente i permessi per attivare il GPS
     */
    private void requestPermissions() {
        // Con Dexter controllo se e' necessario richiedere i permessi e li richiede
        Dexter.withActivity(getActivity())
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
                        // getResources needs an attached fragment, so the rationale dialog is
                        // skipped once the fragment has been detached.
                        if (isAdded()) {
                            String title = getResources().getString(R.string.tournament_dialog_location_permission_title);
                            String message = getResources().getString(R.string.generic_message_location_monitors);
                            showDialogOnPermissionRationale(token, title, message);
                        }
                    }
                }).check();
    }

    /**
     * Viene eseguito se i permessi di accesso al gps sono stati concessi
     */
    private void onPermissionsGPSGranted() {
        // Controllo se il gps e' attivato
        if (SmartLocationUtils.isLocationEnabled(getActivity(), false)) {
            // With location on, the list waits for a position fix and is loaded once one arrives.
            showDataWithGPS();
        } else {
            // With location off, a snackbar offers the location settings while the list loads
            // without a position.
            showSnackBarEnableGPS();
            showDataWithoutGPS();
        }
    }

    /**
     * Viene eseguito se i permessi di accesso al gps sono stati negati
     */
    private void onPermissionsGPSDenied() {
        // The snackbar's action calls requestPermissions again, so the user can grant permission
        // later from this screen.
        showSnackBarRequestPermissionsGPS();
        showDataWithoutGPS();
    }

    /**
     * Mostro i dati con GPS attivo
     */
    private void showDataWithGPS() {
        // Recupero la posizione dell'utente
        showLoadingView(true, getResources().getString(R.string.club_text_get_location));
        // The fix may arrive after the fragment has left its activity; the getActivity check skips
        // the update and the request in that case.
        SmartLocationUtils.getOneLocation(getActivity(), true, location -> {
            if (getActivity() != null) {
                // Setto la posizione
                mAdapter.setLocation(location);
                mLocation = location;

                // Richiedo i monitor vicini alla posizione dell'utente
                showLoadingView(true, getResources().getString(R.string.generic_message_get_monitors_near));
                apiDoGetMonitors(0);
            }
        });
    }

    /**
     * Mostro i dati con GPS disattivo
     */
    private void showDataWithoutGPS() {
        User user = getUser();
        if (isUserLogin() && user != null && user.city != null) {
            // The loading view needs resources, so it is shown only while attached; the request
            // runs either way.
            if (isAdded()) {
                showLoadingView(true, getResources().getString(R.string.generic_message_get_monitors));
            }
            apiDoGetMonitors(0);
            return;
        }
        if (isAdded()) {
            showLoadingView(true, getResources().getString(R.string.generic_message_get_monitors));
        }
        apiDoGetMonitors(0);
    }

    /**
     * Mostro la SnackBar per attivare il GPS
     */
    private void showSnackBarEnableGPS() {
        if (isAdded() && getActivity() != null) {
            Snackbar snackbar = Snackbar.make(mCoordinatorLayout, getResources().getString(R.string.generic_message_get_monitors_gps), Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.club_text_gps_on), view -> SmartLocationUtils.startLocationSettingActivity(getActivity()));
            // The snackbar's message view is found by its id so that its text can be recolored
            // white.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Mostro la SnackBar per accettare i permessi
     */
    private void showSnackBarRequestPermissionsGPS() {
        if (isAdded() && getActivity() != null) {
            Snackbar snackbar = Snackbar.make(mCoordinatorLayout, getResources().getString(R.string.generic_message_get_monitors_permission_accept), Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.generic_text_btn_accept), view -> requestPermissions());
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Ottengo la lista di monitor
     *
     * @param page posizione del primo monitor da richiedere
     */
    private void apiDoGetMonitors(final int page) {
        // Offset 0 means a fresh list, so stale rows are removed at once, before the request
        // completes.
        if (page == 0) {
            mAdapter.clear();
        }
        // ArrayList.toString produces the bracketed form, for example ages [3, 2, 1] become "[3,
        // 2, 1]".
        String levels = mLevels.toString();
        String ages = mAges.toString();

        hideKeyboard();
        // Labels are rebuilt before the request, so the grid already shows the filters being
        // requested.
        showFilters();
        // page is a row offset and 30 is the block size; a null mQuery means no search text.
        API.monitors(getUserHash(), mCity, mQuery, levels, ages, page, 30, new BaseCallback<List<Monitor>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Monitor>>> call, Response<APIResponse<List<Monitor>>> response) {
                // The answer can arrive after the fragment is detached, and the code below needs
                // resources and views, so it stops here.
                if (!isAdded()) return;

                APIResponse<List<Monitor>> apiResponse = response.body();
                // There are three outcomes: a successful body carrying data fills the list, a body
                // flagged as failed shows the server's message, and an HTTP error or missing body
                // is only logged. In all three the refresh indicator and the loading view are
                // reset below.
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        List<Monitor> monitors = apiResponse.getData();
                        if (monitors != null) {
                            // Clearing again for offset 0 means a first-page answer replaces any
                            // rows added while it was in flight.
                            if (page == 0) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(monitors);
                            mAdapter.notifyDataSetChanged();

                            // The empty view depends on the whole adapter, so an empty later block
                            // does not hide rows already shown.
                            if (mAdapter.getCount() == 0) {
                                String message = getResources().getString(R.string.generic_message_no_monitors);
                                showEmptyView(true, message, R.drawable.ic_empty_230dp);
                            } else {
                                showEmptyView(false, null, 0);
                            }
                        }
                        // Controllo se e' presente il banner advertisement
                        Advertisement advertisement = apiResponse.getAdvertisement();
                        // The footer banner is shown only when the response carries one.
                        if (advertisement != null && advertisement.footer != null) {
                            showBanner(advertisement.footer, null, mListView);
                        }
                    }
                    else {
                        // Si e' verificato un errore e mostro il messaggio di errore tornato dalle API
                        String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // An HTTP error or a missing body changes nothing on screen beyond resetting
                    // the loading state below.
                    Log.d(TAG, response.message());
                }
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<List<Monitor>>> call, Throwable t) {
                // A network failure shows a generic toast, and the indicators are reset only while
                // the fragment is attached.
                if (isAdded()) {
                    // Errore di comunicazione con l'api
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Builds one label per active filter value. Ages and levels get labels only when fewer than
     * three values are selected; for example, ages [2] with levels [1, 2, 3] give a single
     * "childish" label. The city gets a label when mCity is not 0.
     */
    private void showFilters() {
        // Without a view, activity or attachment, resources and the grid cannot be used, so
        // nothing is built.
        if (!isAdded() || getView() == null || getActivity() == null) return;

        // Creo una lista di etichette per rappresentare i filtri impostati
        List<Facility> filters = new ArrayList<>();
        // Se non sono selezionate tutte le eta, aggiungo le etichette
        if (mAges.size() != 3) {
            // Values other than 1, 2 and 3 get no label.
            for (int i = 0; i < mAges.size(); i++) {
                int age = mAges.get(i);
                if (age == 2) {
                    filters.add(new Facility(2, getResources().getString(R.string.generic_text_childish)));
                } else if (age == 3) {
                    filters.add(new Facility(3, getResources().getString(R.string.generic_text_adult)));
                } else if (age == 1) {
                    filters.add(new Facility(1, getResources().getString(R.string.generic_text_prepadel)));
                }
            }
        }
        // Se non sono selezionati tutti i livelli, aggiungo le etichette
        if (mLevels.size() != 3) {
            // Level labels are built the same way, for values 3, 2 and 1.
            for (int i = 0; i < mLevels.size(); i++) {
                int level = mLevels.get(i);
                if (level == 3) {
                    filters.add(new Facility(3, getResources().getString(R.string.generic_text_competition)));
                } else if (level == 2) {
                    filters.add(new Facility(2, getResources().getString(R.string.generic_text_improvement)));
                } else if (level == 1) {
                    filters.add(new Facility(1, getResources().getString(R.string.generic_text_init)));
                }
            }
        }
        // Se e' presente la citta
        if (mCity != 0 && getApplicationBase() != null && getApplicationBase().getConfigApp() != null) {
            // The city name comes from the app configuration, and its id becomes the label id; an
            // id the configuration does not know gets no label.
            City city = getApplicationBase().getConfigApp().getCityById(mCity);
            if (city != null && city.name != null) {
                filters.add(new Facility(city.getId(), city.name));
            }
        }
        // Se non ho impostato per tutti, mostro la lista dei filtri
        if (filters.size() != 0) {
            // A new label adapter is built on each call, and a label with id -1 comes first;
            // OnFilterClickListener treats that id as "reset all". When there are no filters the
            // grid is hidden.
            mAdapterListLabel = new AdapterListLabel(getActivity(), new ArrayList<>());
            mAdapterListLabel.add(new Facility(-1, getResources().getString(R.string.generic_text_delete)));
            mAdapterListLabel.addAll(filters);
            mGridViewLabels.setAdapter(mAdapterListLabel);
            mGridViewLabels.setVisibility(View.VISIBLE);
            // The listener reads mAdapterListLabel when a label is clicked, so it uses whichever
            // adapter was built last.
            mGridViewLabels.setOnItemClickListener(new OnFilterClickListener());
            mGridViewLabels.setExpanded(true);
        } else {
            mGridViewLabels.setVisibility(View.GONE);
        }
    }

    /**
     * Gestisco la ricerca dal SearchView
     */
    class OnQueryChange implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

        /**
         * mQuery has already been stored by onQueryTextChange, so submitting only reloads from
         * offset 0; returning true marks the submit as handled.
         */
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Mostro tutti i monitor che corrispondono alla ricerca
            showLoadingView(true, null);
            apiDoGetMonitors(0);
            return true;
        }

        /**
         * Blank input becomes null so that no query is sent. Returning false leaves the
         * SearchView's own handling in place, and no request is made while typing.
         */
        @Override
        public boolean onQueryTextChange(String s) {
            // Memorizzo il testo da usare nella ricerca
            if (s == null || s.trim().length() == 0) {
                mQuery = null;
            } else {
                mQuery = s;
            }
            return false;
        }

        @Override
        public boolean onClose() {
            // Closing the search clears the query and reloads the unfiltered list from offset 0.
            mQuery = null;
            showLoadingView(true, null);
            apiDoGetMonitors(0);
            return false;
        }
    }

    /**
     * Evento generato alla pressione di un filtro
     */
    class OnFilterClickListener implements AdapterView.OnItemClickListener {

        /**
         * A click on the -1 label restores every default. Any other label is matched, ignoring
         * case, against the six age and level strings, and a label matching none of them is
         * treated as the city.
         */
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Recupero la label cliccata e controllo se va rimossa
            Facility filter = mAdapterListLabel.getItem(i);
            if (filter == null) {
                return;
            }
            // Resets ages, levels and city to their defaults. apiDoGetMonitors then runs
            // showFilters, which hides the grid because no filter is left.
            if (filter.id == -1) {
                // Ripristino i valori predefiniti dei filtri
                mCity = 0;
                mAges.clear();
                mLevels.clear();
                mAges.add(3);
                mAges.add(2);
                mAges.add(1);
                mLevels.add(1);
                mLevels.add(2);
                mLevels.add(3);
                apiDoGetMonitors(0);
                showLoadingView(true, null);
                mAdapterListLabel.clear();
                mAdapterListLabel.notifyDataSetChanged();
                return;
            }

            // Recupero il nome del filtro
            String name = filter.name;
            // Rimuovo da i filtri il selezionato
            if (name.equalsIgnoreCase(getText(R.string.generic_text_childish).toString())) {
                // The Integer cast picks remove(Object), which removes the value 2; without the
                // cast, remove(int) would remove the element at index 2.
                mAges.remove((Integer) 2);
            } else if (name.equalsIgnoreCase(getText(R.string.generic_text_adult).toString())) {
                mAges.remove((Integer) 3);
            } else if (name.equalsIgnoreCase(getText(R.string.generic_text_prepadel).toString())) {
                mAges.remove((Integer) 1);
            } else if (name.equalsIgnoreCase(getText(R.string.generic_text_init).toString())) {
                mLevels.remove((Integer) 1);
            } else if (name.equalsIgnoreCase(getText(R.string.generic_text_improvement).toString())) {
                mLevels.remove((Integer) 2);
            } else if (name.equalsIgnoreCase(getText(R.string.generic_text_competition).toString())) {
                mLevels.remove((Integer) 3);
            } else {
                // No age or level string matched, so the clicked label is the city one and the
                // city filter is dropped.
                mCity = 0;
            }
            // A dimension emptied by removing its last label is refilled with all three values,
            // which means no filter. For example, ages [2] with "childish" removed become [] and
            // then [3, 2, 1], so no age labels remain.
            if (mAges.size() == 0) {
                mAges.add(3);
                mAges.add(2);
                mAges.add(1);
            }
            if (mLevels.size() == 0) {
                mLevels.add(1);
                mLevels.add(2);
                mLevels.add(3);
            }
            // This reload also runs showFilters, which rebuilds the labels from the updated lists.
            apiDoGetMonitors(0);
            showLoadingView(true, null);
            mAdapterListLabel.remove(filter);
            mAdapterListLabel.notifyDataSetChanged();
        }
    }
}
