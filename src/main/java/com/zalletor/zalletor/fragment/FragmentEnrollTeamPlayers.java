/*
 * Builds the player list of a team for a league: a text search asks the server for players, a tap
 * on a result moves it into the chosen list, a tap on a chosen player drops it, and confirm passes
 * a copy of the chosen players to the host activity. mResults and mSelected hold the users, and
 * refresh rebuilds both list adapters from them in the same order, so a row position is also an
 * index into its list.
 */
package com.zalletor.zalletor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Team enrolment, players step: searches players for the league team, a tap on a result adds it
 * to (or a tap on a chosen player removes it from) the team; confirm hands the players to the host.
 */
public class FragmentEnrollTeamPlayers extends FragmentBase {

    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    public static final String EXTRA_TEAM_NAME = "com.zalletor.zalletor.intent.EXTRA_TEAM_NAME";

    /**
     * Implemented by the host activity; onAttach picks it up from there.
     */
    public interface onConfirmListener {
        void onConfirm(ArrayList<User> users);
    }

    private League mLeague;
    private onConfirmListener mListener;
    /**
     * Players picked so far, in tap order; their playerIds go to each search so the server can
     * leave them out.
     */
    private final ArrayList<User> mSelected = new ArrayList<>();
    /**
     * Latest search results minus the ones tapped since; emptied and refilled by each successful
     * search.
     */
    private final List<User> mResults = new ArrayList<>();
    private ArrayAdapter<String> mAdapterSelected;
    private ArrayAdapter<String> mAdapterResults;

    public static FragmentEnrollTeamPlayers newInstance(League league, String teamName) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_LEAGUE, league);
        args.putString(EXTRA_TEAM_NAME, teamName);
        FragmentEnrollTeamPlayers fragment = new FragmentEnrollTeamPlayers();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves mListener null, and confirm then does
        // nothing.
        if (context instanceof onConfirmListener) {
            mListener = (onConfirmListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLeague = getArguments().getParcelable(EXTRA_LEAGUE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enroll_team_players, container, false);
        EditText etSearch = view.findViewById(R.id.fragment_enroll_team_players_et_search);
        ListView lvResults = view.findViewById(R.id.fragment_enroll_team_players_lv_results);
        ListView lvSelected = view.findViewById(R.id.fragment_enroll_team_players_lv_selected);
        mAdapterResults = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        mAdapterSelected = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        lvResults.setAdapter(mAdapterResults);
        lvSelected.setAdapter(mAdapterSelected);
        lvResults.setOnItemClickListener((p, v, position, id) -> {
            // The position matches mResults because refresh built the adapter from it in order.
            // Example: results [A, B, C], a tap on position 1 moves B, leaving results [A, C] and
            // B at the end of the chosen list.
            mSelected.add(mResults.get(position));
            mResults.remove(position);
            refresh();
        });
        lvSelected.setOnItemClickListener((p, v, position, id) -> {
            // A removed player does not go back into the results; a later search can return it, as
            // it is no longer sent as chosen.
            mSelected.remove(position);
            refresh();
        });
        view.findViewById(R.id.fragment_enroll_team_players_btn_search).setOnClickListener(v -> apiDoSearch(etSearch.getText().toString()));
        view.findViewById(R.id.fragment_enroll_team_players_btn_confirm).setOnClickListener(v -> {
            // A copy is handed over, so later taps here do not change the list the host got.
            if (mListener != null) mListener.onConfirm(new ArrayList<>(mSelected));
        });
        return view;
    }

    private void refresh() {
        mAdapterResults.clear();
        // Each row is the name, a space and the surname, with an empty surname when it is null.
        for (User u : mResults) mAdapterResults.add(u.name + " " + (u.surname != null ? u.surname : ""));
        mAdapterSelected.clear();
        for (User u : mSelected) mAdapterSelected.add(u.name + " " + (u.surname != null ? u.surname : ""));
    }

    private void apiDoSearch(String query) {
        // Without a league argument no search is made.
        if (mLeague == null) return;
        // Joins the chosen playerIds with commas, e.g. "12,40" for two players; with none chosen,
        // null is sent instead of an empty string.
        StringBuilder ids = new StringBuilder();
        for (User u : mSelected) {
            if (ids.length() > 0) ids.append(',');
            ids.append(u.playerId);
        }
        API.searchPlayerForTeam(getUserHash(), query, mLeague.getId(), ids.length() == 0 ? null : ids.toString(), new BaseCallback<List<User>>() {
            @Override
            public void onResponse(Call<APIResponse<List<User>>> call, Response<APIResponse<List<User>>> response) {
                // The fragment may have been detached while the call ran; its views and resources
                // must not be used then.
                if (!isAdded()) return;
                APIResponse<List<User>> body = response.body();
                // On an error code or missing data the previous results stay on screen.
                if (!response.isSuccessful() || body == null || body.getData() == null) return;
                mResults.clear();
                mResults.addAll(body.getData());
                refresh();
            }

            @Override
            public void onFailure(Call<APIResponse<List<User>>> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }
}
