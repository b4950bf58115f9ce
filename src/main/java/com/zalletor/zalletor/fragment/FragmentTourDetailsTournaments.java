/*
 * Shows one tour's tournaments. It starts from a tour that holds only an id and a name, asks the
 * API for the full tour details, then fills the header image, the rules button, two optional
 * filter spinners and a grid of tournaments. The fetched TourDetails replaces mTour, and
 * updateView reads it to build the views and wire their listeners. Picking a city or a status
 * stores it in mCity or mStatus and calls filterListTournament, which rebuilds the grid adapter
 * from mTour.tournaments using both values together. Tapping a tournament opens its detail
 * activity, and the rules button asks for storage permission before it opens the rules link.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityTournamentDetails;
import com.zalletor.zalletor.adapter.listview.AdapterListTournament;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCityWhite;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerStatus;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.Status;
import com.zalletor.zalletor.model.Tour;
import com.zalletor.zalletor.model.TourDetails;
import com.zalletor.zalletor.widget.ExpandableGridView;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentTourDetailsTournaments extends FragmentBase {

    /**
     * Bundle key under which newInstance stores the TourDetails that onCreate reads back.
     */
    public static final String EXTRA_TOUR = "com.zalletor.zalletor.intent.EXTRA_TOUR";

    //  Atributos
    private static final String TAG = "FragmentTourDetailsTournaments";

    /**
     * Starts as the id-and-name stub from the arguments and is replaced by the full details once
     * apiDoGetTour gets data; every later method reads this field.
     */
    private TourDetails mTour;
    /**
     * City chosen in the city spinner, or null when the placeholder entry is selected, which means
     * no city filter.
     */
    private City mCity;
    /**
     * Status chosen in the status spinner, or null when the placeholder with id -1 is selected,
     * which means no status filter.
     */
    private Status mStatus;

    public FragmentTourDetailsTournaments() {
        // Required empty public constructor
    }

    /**
     * Only the id and name of the given Tour are copied into a new TourDetails; the rest of the
     * details is fetched by apiDoGetTour using that id.
     */
    public static FragmentTourDetailsTournaments newInstance(Tour tour) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TOUR, new TourDetails(tour.id, tour.name));

        FragmentTourDetailsTournaments fragment = new FragmentTourDetailsTournaments();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_TOUR)) {
            mTour = arguments.getParcelable(EXTRA_TOUR);
        }

        // Without a tour there is nothing to request, so the hosting activity is closed.
        if (mTour == null) {
            //  Tenemos un error
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_details_tournaments, container, false);

        //  Establecer el Toolbar
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The title comes from the stub's name before the details arrive, with an empty string
            // when the tour or its name is null.
            toolbar.setTitle(mTour != null && mTour.name != null ? mTour.name : "");
        }

        //  Collapsing
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar_layout);
        if (appBarLayout != null) {
            // The app bar stays collapsed until updateView expands it after the data has loaded.
            appBarLayout.setExpanded(false);
        }

        return view;
    }

    @Override
    protected AppBarLayout getAppBarLayout() {
        // Looked up from the current view on each call, so it returns null before the view exists
        // or after the fragment is detached.
        if (isAdded() && getView() != null) {
            return getView().findViewById(R.id.app_bar_layout);
        }

        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The request starts only once the view exists, because its callbacks write into these
        // views through showLoadingView and updateView.
        super.onViewCreated(view, savedInstanceState);

        //  Realizar la petición
        apiDoGetTour();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenName("Circuito - Torneos");
    }

    @Override
    public void showLoadingView(boolean show, String msg) {
        if (isAdded() && getView() != null) {
            View content = getView().findViewById(R.id.fragment_tour_details_tournaments_layout_content);
            if (content != null) {
                // While loading, the content is hidden and the app bar is collapsed without
                // animation; hiding the loader shows the content again.
                if (show) {
                    content.setVisibility(View.GONE);
                    if (getAppBarLayout() != null) {
                        getAppBarLayout().setExpanded(false, false);
                    }
                } else {
                    content.setVisibility(View.VISIBLE);
                }
            }

            // The base loading view is only updated while the fragment is attached and has a view.
            super.showLoadingView(show, msg);
        }
    }

    /**
     * Builds the whole screen from the full mTour and wires every listener; it does nothing unless
     * the fragment is attached with a view, so a late API callback touches no views.
     */
    private void updateView() {
        if (mTour != null && isAdded() && getView() != null && getActivity() != null) {

            View view = getView();

            final Spinner spinnerCity = view.findViewById(R.id.fragment_tour_details_tournaments_spinner_city);
            Spinner spinnerStatus = view.findViewById(R.id.fragment_tour_details_tournaments_spinner_status);
            final ExpandableGridView gridView = view.findViewById(R.id.fragment_tour_details_tournaments_list);
            final View normative = view.findViewById(R.id.fragment_tour_details_tournaments_btn_normative);
            ImageViewThumbr photo = view.findViewById(R.id.fragment_tour_details_tournaments_iv_background);

            //  Establecer los datos en el layout
            if (mTour.normative != null) {
                // The rules button row is revealed only when the tour has a rules link;
                // requestPermissionsAndShowNormative checks the same field again before it opens
                // it.
                LinearLayout btnLayout = view.findViewById(R.id.fragment_tour_details_tournaments_ll_normative);
                btnLayout.setVisibility(View.VISIBLE);
            }

            //  Cargar la imagen
            photo.loadUrl(mTour.image);

            //  Expandir el AppBarLayout
            if (getAppBarLayout() != null) {
                // Expanded with animation, undoing the collapse made in onCreateView and
                // showLoadingView.
                getAppBarLayout().setExpanded(true, true);
            }

            //  Establecer el adaptador de las provincias
            if (mTour.cities != null && mTour.cities.size() >= 2) {
                // The spinner is shown only with two or more cities. A placeholder with id -1 is
                // put first, so with three cities the spinner holds four entries and position 0
                // means no city filter.
                List<City> listCities = new ArrayList<>();
                listCities.add(new City(-1L, getText(R.string.profile_text_city).toString()));
                listCities.addAll(mTour.cities);

                AdapterSpinnerCityWhite adapterSpinnerCity = new AdapterSpinnerCityWhite(getActivity(), listCities, false);
                spinnerCity.setVisibility(View.VISIBLE);
                spinnerCity.setAdapter(adapterSpinnerCity);
            } else {
                spinnerCity.setVisibility(View.GONE);
            }

            //  Establecer el adapter de los status
            if (mTour.status != null && mTour.status.size() >= 2) {

                // Built like the city list: a placeholder Status with id -1 comes first, and the
                // status listener turns it into mStatus = null. With fewer than two statuses the
                // spinner is hidden.
                List<Status> listStatus = new ArrayList<>();
                listStatus.add(new Status(-1, getText(R.string.status_text_placeholder).toString()));
                listStatus.addAll(mTour.status);

                AdapterSpinnerStatus adapterSpinnerStatus = new AdapterSpinnerStatus(getActivity(), listStatus);
                spinnerStatus.setVisibility(View.VISIBLE);
                spinnerStatus.setAdapter(adapterSpinnerStatus);
            } else {
                spinnerStatus.setVisibility(View.GONE);
            }

            //  Establecer el adapter de los torneos
            if (mTour.tournaments != null && mTour.tournaments.size() != 0) {
                // The first adapter shows every tournament unfiltered, and filterListTournament
                // later replaces it with a filtered one; with no tournaments the grid is hidden.
                AdapterListTournament adapterListTournament = new AdapterListTournament(getActivity(), mTour.tournaments, null);
                gridView.setAdapter(adapterListTournament);
                gridView.setVisibility(View.VISIBLE);
                gridView.setExpanded(true);
            } else {
                gridView.setVisibility(View.GONE);
            }

            //  Establecer el title al toolbar
            Toolbar toolbar = getToolbar();
            // Set again from the fetched details, which replaced the stub that gave the first
            // title.
            if (toolbar != null) {
                toolbar.setTitle((mTour.name != null ? mTour.name : ""));
            }

            //  Listeners
            //  OnClick
            normative.setOnClickListener(v -> requestPermissionsAndShowNormative());

            //  OnItemClick en el gridView
            gridView.setOnItemClickListener((parent, vw, position, id) -> {
                //  Torneo pulsado
                Competition tournament = (Competition) gridView.getItemAtPosition(position);

                // The tapped Competition is passed whole under the same key string as
                // FragmentTournamentDetailsFinalists.EXTRA_TOURNAMENT.
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", tournament);

                Intent intent = new Intent(getActivity(), ActivityTournamentDetails.class);
                intent.putExtras(bundle);

                startActivity(intent);
            });

            //  OnItemSelectedListener en el spinner de la provincia
            spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A null id or City.ID_ALL clears the city filter; otherwise the chosen city
                    // becomes mCity. The grid is then rebuilt at once, with the status filter
                    // still applied.
                    City city = (City) spinnerCity.getItemAtPosition(position);
                    if (city.getId() != null && city.getId() != City.ID_ALL) {
                        mCity = city;
                    } else {
                        mCity = null;
                    }

                    //  Actualizar la lista de torneos
                    filterListTournament();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            //  OnItemSelectedListener en el spinner del estado
            spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    //  El status pulsado
                    Status status = (Status) spinnerStatus.getItemAtPosition(position);
                    // The placeholder's id -1 clears the status filter; any other entry is matched
                    // by id against each tournament's status in filterListTournament.
                    if (status.id == -1) {
                        mStatus = null;
                    } else {
                        mStatus = status;
                    }

                    //  Actualizar la lista de torneos
                    filterListTournament();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    //  Method to filter the list tournaments
    public void filterListTournament() {

        // Rebuilds the grid from the complete mTour.tournaments on every call, not from the last
        // filtered list, so changing one spinner after the other combines both current choices.
        if (mTour != null && mTour.tournaments != null && isAdded() && getView() != null && getActivity() != null) {

            List<Competition> list = new ArrayList<>();

            for (Competition tournament : mTour.tournaments) {
                if (tournament != null) {

                    // For example, with mCity set and mStatus of id 2, a tournament is kept only
                    // if its club's city equals mCity and its status is 2. With neither set, every
                    // non-null tournament is kept. A tournament with no club or no club city is
                    // dropped whenever a city is chosen.
                    if (mCity != null && mStatus != null) {
                        //  Si hay una ciudad y un status seleccionado
                        if (tournament.club != null && tournament.club.city != null && tournament.club.city.equals(mCity) && tournament.status == mStatus.id) {
                            list.add(tournament);
                        }
                    } else if (mCity != null) {
                        if (tournament.club != null && tournament.club.city != null && tournament.club.city.equals(mCity)) {
                            list.add(tournament);
                        }
                    } else if (mStatus != null) {
                        if (tournament.status == mStatus.id) {
                            list.add(tournament);
                        }
                    } else {
                        list.add(tournament);
                    }
                }
            }

            //  Establecer el adapter de los torneos
            ExpandableGridView gridView = getView().findViewById(R.id.fragment_tour_details_tournaments_list);
            // A new adapter replaces the old one, and the grid is made visible even when the
            // filtered list is empty.
            AdapterListTournament adapterListTournament = new AdapterListTournament(getActivity(), list, null);
            gridView.setAdapter(adapterListTournament);
            gridView.setVisibility(View.VISIBLE);
            gridView.setExpanded(true);
        }
    }

    /**
     * The API
     */

    private void apiDoGetTour() {

        //  Loading View
        showLoadingView(true, null);

        //  Realizar la peticion
        API.getTour(getUserHash(), mTour.id, null, new BaseCallback<TourDetails>() {

            // Returns early once the fragment is detached; otherwise the loader is hidden first,
            // whatever the outcome.
            @Override
            public void onResponse(Call<APIResponse<TourDetails>> call, Response<APIResponse<TourDetails>> response) {

                //  Proteccion ante cambio de Fragment
                if (!isAdded()) {
                    return;
                }

                //  Loading View
                showLoadingView(false, null);

                // mTour is replaced and the screen built only when the HTTP call succeeded, the
                // API reports success and the data is non-null. An API-level failure shows its
                // message, if any, as a toast and keeps the stub.
                APIResponse<TourDetails> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (body.isSuccess()) {
                        TourDetails tour = body.getData();

                        if (tour != null) {
                            mTour = tour;
                            //  Mostrar la vista
                            updateView();
                        }
                    } else {
                        String message = body.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }

                    // The footer banner is shown whenever a body came back, whether or not the API
                    // reported success.
                    Advertisement advertisement = body.getAdvertisement();
                    if (advertisement != null && advertisement.footer != null) {
                        showBanner(advertisement.footer, null);
                    }
                }
            }

            // On failure the loader is hidden and a generic message is shown; mTour stays the stub
            // and updateView is not called.
            @Override
            public void onFailure(Call<APIResponse<TourDetails>> call, Throwable t) {

                //  Proteccion ante cambio de Fragment
                if (!isAdded()) {
                    return;
                }

                //  Loading View
                showLoadingView(false, null);

                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Does nothing when there is no rules link. Otherwise Dexter checks WRITE_EXTERNAL_STORAGE: if
     * it is granted the link is opened, if it is denied a toast says so, and if a rationale is due
     * a dialog is shown with the token so the request can go on or be cancelled.
     */
    private void requestPermissionsAndShowNormative() {

        if (mTour == null || mTour.normative == null) {
            //  Return
            return;
        }

        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showNormative();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // The denial and rationale callbacks return when the fragment is detached,
                        // since they read resources from it.
                        if (!isAdded()) return;
                        String message = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        if (!isAdded()) return;
                        String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                        String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                        showDialogOnPermissionRationale(token, title, message);
                    }
                }).check();
    }

    /**
     * Hands the rules URL to whatever app handles ACTION_VIEW; the caller has already checked that
     * mTour.normative is non-null.
     */
    private void showNormative() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mTour.normative)));
    }
}
