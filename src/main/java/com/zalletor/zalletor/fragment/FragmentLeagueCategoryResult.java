/*
 * Loads the match results for one league, category and index and shows them in an expandable list,
 * with one header per group and that group's matches as children. The API is called once the view
 * exists and again on each pull-to-refresh. The liguilla flag, read from the arguments, decides
 * which of two endpoints is used, and both endpoints feed the same prepareDataFromAPI step.
 * Tapping a match opens the league match detail screen, with a title built from the match's
 * category and group.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityMatchDetailLeague;
import com.zalletor.zalletor.adapter.listview.AdapterListLeagueGroup;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.GroupMatch;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.LeagueGroup;
import com.zalletor.zalletor.model.LeagueGroupMatch;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragmento para mostrar el resultado de una liga y categoría determinada
 */
public class FragmentLeagueCategoryResult extends FragmentBase implements ExpandableListView.OnChildClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used only to log the HTTP message when a response is unsuccessful or has no body.
     */
    private static final String TAG = FragmentLeagueCategoryResult.class.getSimpleName();

    /**
     * These keys name the argument entries written by newInstance and read in onCreate. League,
     * category and index are required. The liguilla flag is optional.
     */
    public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";
    public static final String EXTRA_INDEX = "com.zalletor.zalletor.intent.EXTRA_INDEX";
    public static final String EXTRA_IS_LIGUILLA = "com.zalletor.zalletor.intent.EXTRA_IS_LIGUILLA";
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";

    // Listview
    private AdapterListLeagueGroup mAdapter;
    /**
     * The list and its adapter start empty in onViewCreated and are filled from each API response.
     */
    private ExpandableListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private Category mCategory;
    /**
     * Passed unchanged as the fourth argument to both result endpoints. It stays 0 when the
     * arguments are incomplete.
     */
    private int mIndex;
    /**
     * True selects getTournamentLeagueResult and false selects getLeagueResult. The same choice is
     * made on the first load and on every refresh.
     */
    private boolean mIsLiguilla;
    private League mLeague;

    // CONSTRUCTORES
    // ---------------------------------------
    public static FragmentLeagueCategoryResult newInstance(League league, Category category, int idx, boolean isLiguilla) {
        // The values travel in the arguments bundle through setArguments, so the framework can
        // restore them when it recreates the fragment.
        Bundle args = new Bundle();
        args.putInt(EXTRA_INDEX, idx);
        args.putParcelable(EXTRA_LEAGUE, league);
        args.putParcelable(EXTRA_CATEGORY, category);
        args.putBoolean(EXTRA_IS_LIGUILLA, isLiguilla);
        FragmentLeagueCategoryResult fragment = new FragmentLeagueCategoryResult();
        fragment.setArguments(args);
        return fragment;
    }

    // MÉTODOS DE CICLO DE VIDA
    // ---------------------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();

        // Verifique que se pasaron los datos necesarios para el funcionamiento del fragmento, si no es así
        // finalice la actividad que contiene el fragmento
        if (data == null || !data.containsKey(EXTRA_LEAGUE) || !data.containsKey(EXTRA_CATEGORY) ||
                !data.containsKey(EXTRA_INDEX)) {
            // When a required key is missing, the host activity is finished but the fields keep
            // their defaults. mLeague and mCategory stay null, so both API methods later return
            // without making a request.
            getActivity().finish();
        }
        else {
            mIndex = data.getInt(EXTRA_INDEX);
            mLeague = data.getParcelable(EXTRA_LEAGUE);
            mCategory = data.getParcelable(EXTRA_CATEGORY);
            // getBoolean returns false when the key is absent, so a missing flag means ordinary
            // league results.
            mIsLiguilla = data.getBoolean(EXTRA_IS_LIGUILLA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_league_category_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Crea el listview y el adaptador
        mListView = (ExpandableListView) view.findViewById(R.id.fragment_league_category_result_list);

        User user = getUser();

        // The adapter starts with an empty header list and an empty map, so it can be attached
        // before any data arrives.
        mAdapter = new AdapterListLeagueGroup(getActivity(), new ArrayList<LeagueGroup>(),
                new HashMap<LeagueGroup, List<Match>>(), user);
        mListView.setOnChildClickListener(this);
        mListView.setAdapter(mAdapter);

        // Crea el contenedor de swipe refresh
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_league_category_result_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Obtiene los partidos de la liga
        if (mIsLiguilla) {
            // The first load happens here and not in onCreate because the API methods need
            // getView() to be non-null and mSwipeRefreshLayout to be assigned.
            apiDoGetLiguillaResults();
        }
        else {
            apiDoGetLeaguesResults();
        }
    }

    /**
     * Función para enviar el nombre de la pantalla
     */
    @Override
    public void onResume() {
        super.onResume();

        sendScreenName("Liga categoria - Resultados");
    }

    // MÉTODOS DE SWIPE REFRESH LISTENER
    // ---------------------------------------
    @Override
    public void onRefresh() {
        // A refresh repeats the same endpoint choice as the first load and reuses mIndex.
        if (mIsLiguilla) {
            apiDoGetLiguillaResults();
        }
        else {
            apiDoGetLeaguesResults();
        }
    }

    // MÉTODOS DE CHILD CLICK LISTENER
    // ---------------------------------------
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A null child is treated as handled, by returning true, and opens nothing.
        Match match = mAdapter.getChild(groupPosition, childPosition);
        if (match == null) {
            return true;
        }

        // Crea el título de la actividad detalle
        String category = match.category == null || match.category.name == null ? "" : match.category.name.trim();
        category += match.group == null ? "" : " - " + match.group.trim();
        category = category.trim();

        Bundle args = new Bundle();
        args.putString("com.zalletor.zalletor.intent.EXTRA_TITLE", category);
        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", match);
        Intent intent = new Intent(getActivity(), ActivityMatchDetailLeague.class);
        intent.putExtras(args);
        startActivity(intent);
        // Returning true marks the click as consumed by this listener.
        return true;
    }

    // MÉTODOS DE ACCESO A LA API
    // ---------------------------------------
    /**
     * Función para obtener los partidos jugados por la liga determinada
     */
    private void apiDoGetLeaguesResults() {
        View rootView = getView();
        // If the fragment is detached, the view is gone or the arguments were missing, no request
        // is sent and no indicator is shown.
        if (mLeague == null || mCategory == null || rootView == null || !isAdded()) {
            return;
        }

        // Muestra el loading view
        showLoadingView(true, null);
        // Both the loading view and the swipe spinner are switched on. Each callback path that
        // runs while the fragment is attached switches both off again.
        mSwipeRefreshLayout.setRefreshing(true);

        // Realiza el acceso a la API
        API.getLeagueResult(getUserHash(), mLeague.getId(), mCategory.getId(), mIndex,
                new BaseCallback<LeagueGroupMatch>() {
                    @Override
                    public void onResponse(Call<APIResponse<LeagueGroupMatch>> call, Response<APIResponse<LeagueGroupMatch>> response) {
                        // The reply can arrive after the fragment is detached. Returning here
                        // avoids using getActivity() or the views, and leaves the indicators
                        // untouched.
                        if (!isAdded()) {
                            return;
                        }
                        // The indicators are hidden before the body is inspected, so they stop on
                        // every outcome: HTTP error, missing data or API error.
                        showLoadingView(false, null);
                        mSwipeRefreshLayout.setRefreshing(false);
                        APIResponse<LeagueGroupMatch> result = response.body();
                        // A non-2xx status or an empty body is only logged. The user sees no
                        // message and the list keeps what it showed before.
                        if (!response.isSuccessful() || result == null) {
                            Log.d(TAG, response.message());
                            return;
                        }
                        // When isSuccess is false, the server's message is shown if it has one. A
                        // null message produces no feedback.
                        if (result.isSuccess()) {
                            LeagueGroupMatch groups = result.getData();
                            if (groups != null) {
                                prepareDataFromAPI(groups);
                            }
                            else {
                                // A successful reply with null data gets the generic error toast,
                                // and the list is not changed.
                                Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                        else {
                            String message = result.getMessage();
                            if (message != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<LeagueGroupMatch>> call, Throwable t) {
                        // Network or conversion failures end here. The indicators are hidden and a
                        // retry-later toast is shown.
                        if (!isAdded()) {
                            return;
                        }
                        showLoadingView(false, null);
                        mSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), R.string.generic_trying_latter, Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    /**
     * Función para obtener los partidos jugados por la liguilla determinada
     */
    private void apiDoGetLiguillaResults() {
        // Has the same guards, indicators and response handling as apiDoGetLeaguesResults, but
        // calls the tournament result endpoint.
        View rootView = getView();
        if (mLeague == null || mCategory == null || rootView == null || !isAdded()) {
            return;
        }

        // Muestra el loading view
        showLoadingView(true, null);
        mSwipeRefreshLayout.setRefreshing(true);

        // Realiza el acceso a la API
        API.getTournamentLeagueResult(getUserHash(), mLeague.getId(), mCategory.getId(), mIndex,
                new BaseCallback<LeagueGroupMatch>() {
                    @Override
                    public void onResponse(Call<APIResponse<LeagueGroupMatch>> call, Response<APIResponse<LeagueGroupMatch>> response) {
                        if (!isAdded()) {
                            return;
                        }
                        showLoadingView(false, null);
                        mSwipeRefreshLayout.setRefreshing(false);
                        APIResponse<LeagueGroupMatch> result = response.body();
                        if (!response.isSuccessful() || result == null) {
                            Log.d(TAG, response.message());
                            return;
                        }
                        if (result.isSuccess()) {
                            LeagueGroupMatch groups = result.getData();
                            if (groups != null) {
                                prepareDataFromAPI(groups);
                            }
                            else {
                                Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                        else {
                            String message = result.getMessage();
                            if (message != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<LeagueGroupMatch>> call, Throwable t) {
                        if (!isAdded()) {
                            return;
                        }
                        showLoadingView(false, null);
                        mSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), R.string.generic_trying_latter, Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    /**
     * Función para preparar los datos obtenidos de la API
     * @param leagueGroup Datos de la API
     */
    private void prepareDataFromAPI(LeagueGroupMatch leagueGroup) {
        // The headers are kept in the order the API returns them, and the map links each header to
        // its own list of matches.
        List<LeagueGroup> listDataHeader = new ArrayList<>();
        HashMap<LeagueGroup, List<Match>> listHashMap = new HashMap<>();

        // Crea la lista de grupos y partidos
        for (GroupMatch group: leagueGroup.groups) {
            // Each GroupMatch becomes a new LeagueGroup header built from its name, schedule and
            // progress. That header object is the map key for the group's matches.
            LeagueGroup leagueGroupInfo = new LeagueGroup(group.name, group.schedule, group.progress);
            listDataHeader.add(leagueGroupInfo);
            listHashMap.put(leagueGroupInfo, group.matches);
        }

        // Actualiza los datos y expande la lista
        mAdapter.addAll(listDataHeader, listHashMap);
        // Every group is expanded after the data reaches the adapter. The count is read from the
        // adapter, so it reflects the adapter's state after addAll.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }

        // Cuando no hay partidos mostrar el empty view
        if (mAdapter.getGroupCount() == 0) {
            // The empty view shows when the adapter reports zero groups, for example when the API
            // returns an empty groups list. Otherwise the empty view is hidden.
            showEmptyView(true, getContext().getString(R.string.generic_match_message_cero), R.drawable.ic_empty_230dp);
        }
        else {
            showEmptyView(false, null, 0);
        }
    }
}
