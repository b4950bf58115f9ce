/*
 * Shows a team's match appearances as a list, under a header naming the competition and category
 * of the first appearance. The team arrives as a parcelable argument built by newInstance. Once
 * the view exists, onViewCreated wires up the list and header, then requests appearances from the
 * API using the user hash and the team id. The callback passes any non-null list to
 * prepareDataFromAPI, which fills the adapter, sets the header and stores mCompetition. Tapping
 * the competition name or a row opens a detail activity chosen by competition type 1, 2 or 5; any
 * other type shows a short toast.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityClashDetails;
import com.zalletor.zalletor.activity.ActivityLeagueDetails;
import com.zalletor.zalletor.activity.ActivityMatchDetail;
import com.zalletor.zalletor.activity.ActivityMatchDetailLeague;
import com.zalletor.zalletor.activity.ActivityTournamentDetails;
import com.zalletor.zalletor.adapter.listview.AdapterListAppearances;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Appearance;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Clash;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.Team;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the list's item-click listener in onViewCreated, so row taps arrive in
 * onItemClick.
 */
public class FragmentTeamCompetitionAppearances extends FragmentBase implements AdapterView.OnItemClickListener {

    // Extras constants
    public static final String EXTRA_TEAM = "com.zalletor.zalletor.intent.EXTRA_TEAM";

    // -------------------------------------------------------------------------------
    // Member variables.
    // -------------------------------------------------------------------------------

    // Team appearances
    List<Appearance> mAppearances = new ArrayList<>();

    // UI
    ListView mListView;
    /**
     * Built over its own empty list, not over mAppearances, so rows change only through the clear
     * and addAll calls in prepareDataFromAPI.
     */
    AdapterListAppearances mAdapter;
    TextView tvCompetition;
    TextView tvCategory;
    LinearLayout llHeader;

    // Others
    Category mCategory;
    /**
     * Stays null until a non-empty response arrives; both the header click listener and
     * onItemClick read it at tap time.
     */
    Competition mCompetition;
    Team mTeam;

    // -------------------------------------------------------------------------------
    // Methods / Public
    // -------------------------------------------------------------------------------

    public static FragmentTeamCompetitionAppearances newInstance(Team team) {
        // Putting the team in the arguments Bundle, not a field, keeps it available when Android
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TEAM, team);

        FragmentTeamCompetitionAppearances fragment = new FragmentTeamCompetitionAppearances();
        fragment.setArguments(args);
        return fragment;
    }

    // -------------------------------------------------------------------------------
    // Methods / Override
    // -------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unbundle extras
        Bundle extras = getArguments();
        // Without a team there is nothing to request, so the host activity is finished; mTeam
        // stays null, which makes apiDoGetTeamAppearances return early.
        if (extras != null && extras.containsKey(EXTRA_TEAM))
            mTeam = extras.getParcelable(EXTRA_TEAM);
        else // We don't have required data
            getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_team_competition_appearances, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // UI
        mListView     = (ListView) view.findViewById(R.id.fragment_team_competition_appearances_list);
        mAdapter      = new AdapterListAppearances(getContext(), new ArrayList<Appearance>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        llHeader = (LinearLayout) view.findViewById(R.id.fragment_team_competition_appearances_ll_header);
        tvCompetition = (TextView) view.findViewById(R.id.fragment_team_competition_appearances_tv_competition);
        tvCategory = (TextView) view.findViewById(R.id.fragment_team_competition_appearances_tv_category);
        // Initial state. mCompetition is set later by prepareDataFromAPI, which also updates
        // this visibility once a competition is loaded.
        llHeader.setVisibility(mCompetition == null ? View.GONE : View.VISIBLE);
        // The listener reads mCompetition when clicked rather than when created, so a tap before
        // data loads simply returns.
        tvCompetition.setOnClickListener(v -> {
            Bundle args = new Bundle();
            if (mCompetition == null)
                return;

            // Open the competition details depending on its type
            switch (mCompetition.type) {
                // Types 2 and 5 both open league details, passing a new League that carries only
                // the competition's id and name.
                case 2:
                case 5:
                    Intent intentLeague = new Intent(getActivity(), ActivityLeagueDetails.class);
                    League league = new League();
                    league.setId(mCompetition.getId());
                    league.name = mCompetition.name;
                    args.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league);
                    intentLeague.putExtras(args);
                    startActivity(intentLeague);
                    break;
                case 1:
                    // Type 1 passes the whole competition object as the tournament extra.
                    Intent intentTournament = new Intent(getActivity(), ActivityTournamentDetails.class);
                    args.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", mCompetition);
                    intentTournament.putExtras(args);
                    startActivity(intentTournament);
                    break;
                default:
                    Toast.makeText(getContext(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
                    break;
            }
        });

        // Request data
        apiDoGetTeamAppearances();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics
        sendScreenName("Perfil del equipo - Partidos de la competición");
    }

    // -------------------------------------------------------------------------------
    // Methods / Private
    // -------------------------------------------------------------------------------

    private void apiDoGetTeamAppearances() {
        // Called from onViewCreated, the view is present; the checks return before showing the
        // loader if there is no team or the fragment is not attached.
        View view = getView();

        if (mTeam == null || view == null || !isAdded())
            return;

        // Loading view
        showLoadingView(true, null);

        // Request data
        API.getTeamAppearances(getUserHash(), mTeam.id, new BaseCallback<List<Appearance>>() {
            // The response can arrive after the fragment is detached, so nothing touches the UI
            // unless isAdded still holds.
            @Override
            public void onResponse(Call<APIResponse<List<Appearance>>> call, Response<APIResponse<List<Appearance>>> response) {
                // Validate
                if (!isAdded() || response == null)
                    return;

                // Done loading view
                showLoadingView(false, null);

                // Unwrap data
                APIResponse<List<Appearance>> body = response.body();

                // This is the transport layer: a non-2xx status or an empty body shows the HTTP
                // reason phrase, if there is one.
                if (!response.isSuccessful() || body == null) {
                    // Request failed or returned no body
                    String erroBody = response.message();
                    if (erroBody != null)
                        Toast.makeText(getActivity(), erroBody, Toast.LENGTH_LONG).show();
                } else {
                    // This is the second layer: the HTTP call worked, but the response envelope
                    // carries its own success flag and message.
                    if (body.isSuccess()) {
                        // Unwrap appearances data
                        List<Appearance> appearancesData = body.getData();

                        // A null list is treated as an error. An empty list still goes to
                        // prepareDataFromAPI, which shows the empty view.
                        if (appearancesData != null) {
                            // Prepare data to be shown
                            prepareDataFromAPI(appearancesData);
                        } else {
                            Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String errorBody = body.getMessage();
                        if (errorBody != null)
                            Toast.makeText(getActivity(), errorBody, Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Reached on network or conversion errors with no response at all; a generic message
            // is shown after the same attachment check.
            @Override
            public void onFailure(Call<APIResponse<List<Appearance>>> call, Throwable t) {
                // Validate
                if (!isAdded())
                    return;

                // Done loading view
                showLoadingView(false, null);

                Toast.makeText(getActivity(), R.string.generic_trying_latter, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows one API result: it picks the list or empty view, sets the header from the first
     * appearance and refills the adapter.
     */
    private void prepareDataFromAPI(List<Appearance> data) {
        // Clear previous data
        mAppearances.clear();
        // The previous list is emptied, then replaced by the caller's list, which is held by
        // reference from then on.
        mAppearances = data;

        // ListView
        if (data != null && data.size() > 0) { // We've got appearances
            // We've got data, change list empty view to match
            showEmptyView(false, null, 0);
            // Only index 0 sets the header. For three appearances, the competition and category of
            // the first one are shown, and that competition decides the tap routing.
            mCompetition = mAppearances.get(0).competition;
            mCategory = mAppearances.get(0).category;
            // A null name becomes empty text, so the TextView is never given null.
            String category = mCategory.name == null ? "" :  mCategory.name;
            String competition = mCompetition.name == null ? "" : mCompetition.name;
            tvCompetition.setText(competition);
            tvCategory.setText(category);
            llHeader.setVisibility(mCompetition == null ? View.GONE : View.VISIBLE);
        } else {
            // We've got no data, change list empty view to match
            String message = getContext().getString(R.string.generic_match_message_cero);
            // With zero appearances the header keeps its earlier visibility, and the empty view
            // shows the no-matches message and illustration.
            showEmptyView(true, message, R.drawable.ic_empty_230dp);
        }

        // Replace adapter data
        mAdapter.clear();
        // The adapter is cleared and refilled from the same list rather than rebuilt, so the list
        // view keeps the adapter set in onViewCreated.
        mAdapter.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unbundle clicked appearance data
        Appearance appearance = (Appearance) parent.getItemAtPosition(position);
        // Row data comes from the adapter through the parent view, so the position matches what is
        // on screen.
        Competition competition = appearance.competition;
        Team localTeam = appearance.localTeam;
        Team awayTeam = appearance.awayTeam;
        Category category = appearance.category;

        // Validate data
        if (competition == null)
            return;

        // Prepare data to be thrown on intent
        Bundle args = new Bundle();

        // The route comes from the header competition's type (mCompetition), while the match id,
        // teams and category come from the tapped row's appearance.
        switch (mCompetition.type) {
            case 1:
                // Pass match and category data to detail
                Intent intentMatchTournament = new Intent(getActivity(), ActivityMatchDetail.class);
                // Type 1 opens match detail with a Match that carries only the appearance id,
                // along with the row's category.
                Match matchTournament = new Match();
                matchTournament.id = appearance.id;
                args.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", matchTournament);
                args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);
                intentMatchTournament.putExtras(args);
                startActivity(intentMatchTournament);
                break;
            case 2:
                // Pass match data to detail
                Intent intentMatchLeague = new Intent(getActivity(), ActivityMatchDetailLeague.class);
                // Type 2 opens the league match detail with only the match id.
                Match matchLeague = new Match();
                matchLeague.id = appearance.id;
                args.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", matchLeague);
                intentMatchLeague.putExtras(args);
                startActivity(intentMatchLeague);
                break;
            case 5:
                Intent intentClash = new Intent(getActivity(), ActivityClashDetails.class);
                // Type 5 opens clash details with a Clash holding the row's id and both teams,
                // plus a League built from the row's own competition id and name.
                Clash clash = new Clash();
                clash.id = appearance.id;
                clash.localTeam = localTeam;
                clash.awayTeam = awayTeam;
                League leagueClash = new League();
                leagueClash.setId(competition.getId());
                leagueClash.name = competition.name;
                args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLASH", clash);
                args.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", leagueClash);
                intentClash.putExtras(args);
                startActivity(intentClash);
                break;
            default:
                Toast.makeText(getContext(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
