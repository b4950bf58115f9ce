/*
 * Lists the finalists of one tournament, fetched from the API and split by two toggle buttons into
 * eliminatory and consolation groups by each finalist's category.isConsolation flag.
 * apiDoGetFinalists stores the full result in mFinalists, and prepareData filters it by whichever
 * toggle is checked into mAdapter, showing an empty view when nothing matches. The toggle listener
 * keeps one button checked and refilters without a new request, while swipe-to-refresh repeats the
 * request. Tapping a row opens the match detail activity for that finalist's match.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityMatchDetail;
import com.zalletor.zalletor.adapter.listview.AdapterListFinalists;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.Finalist;
import com.zalletor.zalletor.model.Match;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentTournamentDetailsFinalists extends FragmentBase implements
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    //  Constantes
    public static final String EXTRA_TOURNAMENT = "com.zalletor.zalletor.intent.EXTRA_TOURNAMENT";

    //  Atributos
    private static final String TAG = "FragmentTournamentDetailsFinalists";
    /**
     * Tournament whose finalists are requested; onCreate closes the activity when the argument is
     * missing.
     */
    private Competition mTournament;
    /**
     * Unfiltered API result, kept so that switching toggles can refilter without a new request;
     * null until a response brings data.
     */
    private List<Finalist> mFinalists;
    /**
     * Holds only the finalists of the checked toggle; prepareData clears it and fills it again.
     */
    private AdapterListFinalists mAdapter;

    //  Views
    private ListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    // Required empty public constructor
    public FragmentTournamentDetailsFinalists() {

    }

    public static FragmentTournamentDetailsFinalists newInstance(Competition tournament) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TOURNAMENT, tournament);

        FragmentTournamentDetailsFinalists fragment = new FragmentTournamentDetailsFinalists();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_TOURNAMENT)) {
            mTournament = arguments.getParcelable(EXTRA_TOURNAMENT);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_details_finalists, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //  Views y cambio entre Consolation/Eliminatory
        mListView = (ListView) view.findViewById(R.id.fragment_tournament_details_finalists_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_tournament_details_finalists_swipe_refresh);
        // Each toggle gets its own listener instance, and both route to
        // updateToggleConsolationEliminatory, which tells them apart by the clicked view's id.
        view.findViewById(R.id.fragment_tournament_details_finalists_tb_eliminatory).setOnClickListener(new OnClickConsolationEliminatoryListener());
        // The default click on the eliminatory button that follows runs before mAdapter is
        // created. On first creation mFinalists is still null, so prepareData returns without
        // touching the adapter.
        view.findViewById(R.id.fragment_tournament_details_finalists_tb_consolation).setOnClickListener(new OnClickConsolationEliminatoryListener());

        //  Seleccionamos por defecto Eliminatory
        view.findViewById(R.id.fragment_tournament_details_finalists_tb_eliminatory).performClick();

        //  Adapter
        mAdapter = new AdapterListFinalists(getActivity(), new ArrayList<>());

        //  Listeners
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);

        //  Referrescar
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //  Realizar la peticion
        apiDoGetFinalists();
    }

    @Override
    public void onRefresh() {
        // A pull repeats the whole request; prepareData then refilters with the current toggle.
        apiDoGetFinalists();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenName("Torneo - Finalistas");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Finalist finalist = mAdapter.getItem(position);

        // Only finalists with both a category and a match id open the match screen. The Match sent
        // carries only its id, and the category is passed alongside it.
        if (finalist != null && finalist.category != null && finalist.matchId != null) {
            Category category = finalist.category;
            {
                //  Partido con solo el id
                Match match = new Match();
                match.id = finalist.matchId;

                //  Bundle
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", match);
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);

                //  Lanzamos el activity del partido
                Intent intent = new Intent(getActivity(), ActivityMatchDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Skips the request when there is no tournament or no view, since the callbacks drive
     * mSwipeRefreshLayout and the list.
     */
    private void apiDoGetFinalists() {
        final View view = getView();

        if (mTournament == null || view == null || !isAdded()) {
            return;
        }

        showLoadingView(true, null);
        // The loading view and the refresh spinner are both turned on here and both turned off in
        // each callback, so a pull-to-refresh and the first load end the same way.
        mSwipeRefreshLayout.setRefreshing(true);

        API.getFinalists(getUserHash(), mTournament.getId(), new BaseCallback<List<Finalist>>() {

            @Override
            public void onResponse(Call<APIResponse<List<Finalist>>> call, Response<APIResponse<List<Finalist>>> response) {
                //  Proteccion ante cambio de Fragment
                if (!isAdded()) {
                    return;
                }

                showLoadingView(false, null);
                mSwipeRefreshLayout.setRefreshing(false);

                APIResponse<List<Finalist>> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (body.isSuccess()) {
                        mFinalists = body.getData();

                        // Null data leaves mFinalists null, so prepareData does nothing on later
                        // toggle clicks until a refresh brings data; the user sees a generic
                        // error.
                        if (mFinalists != null) {
                            prepareData();
                        } else {
                            Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String message = body.getMessage();
                        if (message != null) {
                            //  Mostrar mensaje
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }

                    // The banner also gets mListView, and it is shown whenever a body came back,
                    // even when the API reported failure.
                    Advertisement advertisement = body.getAdvertisement();
                    if (advertisement != null && advertisement.footer != null) {
                        showBanner(advertisement.footer, null, mListView);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<List<Finalist>>> call, Throwable t) {
                //  Proteccion ante cambio de Fragment
                if (!isAdded()) {
                    return;
                }

                //  Ocultar el loading
                showLoadingView(false, null);
                mSwipeRefreshLayout.setRefreshing(false);

                // On failure, mFinalists and the list keep their previous contents.
                Toast.makeText(getActivity(), R.string.generic_trying_latter, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Returns without touching the adapter until mFinalists exists. For example, with three
     * finalists whose categories have isConsolation false, true, false, the eliminatory toggle
     * lists the first and third and the consolation toggle lists the second; finalists with no
     * category appear under neither.
     */
    private void prepareData() {
        if (isAdded() && getActivity() != null && mFinalists != null && getView() != null) {
            View view = getView();

            ToggleButton tbEliminatory = (ToggleButton) view.findViewById(R.id.fragment_tournament_details_finalists_tb_eliminatory);
            ToggleButton tbConsolation = (ToggleButton) view.findViewById(R.id.fragment_tournament_details_finalists_tb_consolation);

            //  Filtrar los resultados
            List<Finalist> finalists = new ArrayList<>();
            if (tbEliminatory != null && tbEliminatory.isChecked()) {
                for (Finalist finalist: mFinalists) {
                    if (finalist != null && finalist.category != null && finalist.category.isConsolation == false) {
                        finalists.add(finalist);
                    }
                }
            } else if (tbConsolation != null && tbConsolation.isChecked()) {
                for (Finalist finalist: mFinalists) {
                    if (finalist != null && finalist.category != null && finalist.category.isConsolation) {
                        finalists.add(finalist);
                    }
                }
            }

            //  Delete Todos los elementos del Adaper
            mAdapter.clear();

            //  Establecer los datos en el adapter
            mAdapter.addAll(finalists);

            //  Comprobar el tamaño la lista para saber si mostrar la vista de empty o no
            if (mAdapter.getCount() == 0) {
                // An empty result, which includes the case where no toggle is checked, shows the
                // empty view with its message and image; otherwise the empty view is hidden.
                showEmptyView(true, getContext().getString(R.string.generic_finalist_cero), R.drawable.ic_empty_230dp);
            } else {
                showEmptyView(false, null, 0);
            }
        }
    }

    /**
     * Makes the clicked toggle the only checked one. A ToggleButton flips its own state before its
     * click listener runs, so a tap on the already-checked button would uncheck it, and setting it
     * back to true keeps one selected. prepareData then refilters the stored results without a new
     * request.
     */
    private void updateToggleConsolationEliminatory(View view) {
        if (view == null || !isAdded() || getView() == null) {
            return;
        }

        //  View
        View mainView = getView();
        ToggleButton tbEliminatory = (ToggleButton) mainView.findViewById(R.id.fragment_tournament_details_finalists_tb_eliminatory);
        ToggleButton tbConsolation = (ToggleButton) mainView.findViewById(R.id.fragment_tournament_details_finalists_tb_consolation);

        //  Update Toggle State
        if (view.getId() == R.id.fragment_tournament_details_finalists_tb_eliminatory) {
            tbEliminatory.setChecked(true);
            tbConsolation.setChecked(false);
        } else if (view.getId() == R.id.fragment_tournament_details_finalists_tb_consolation) {
            tbEliminatory.setChecked(false);
            tbConsolation.setChecked(true);
        }

        //  Prepare Data
        prepareData();
    }

    @Override
    public int getIcon() {
        return R.drawable.img_ic_livescore;
    }

    @Override
    public int getTitle() {
        return R.string.tournament_detail_tab_title_finalists;
    }

    /**
     * Shared by both toggle buttons; the view passed to onClick tells which one was tapped.
     */
    private class OnClickConsolationEliminatoryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            updateToggleConsolationEliminatory(v);
        }
    }
}
