/*
 * Lists the clashes of one round of a league category and opens a tapped clash in
 * ActivityClashDetails together with its league. The league, category and index come from the
 * arguments; onRefresh fetches that round from the server, both on view creation and on each pull
 * to refresh. It flattens every group's clashes into mClashes and adds a parallel row of text to
 * the adapter. Because both lists are filled together in the same order, a tapped row position
 * picks its Clash.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityClashDetails;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Clash;
import com.zalletor.zalletor.model.GroupClash;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.LeagueGroupClash;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One round of a team league category: its clashes (local - away and score); a tap opens the clash.
 */
public class FragmentLeagueCategoryClashes extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener {

    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";
    public static final String EXTRA_INDEX = "com.zalletor.zalletor.intent.EXTRA_INDEX";

    private League mLeague;
    private Category mCategory;
    /**
     * Sent unchanged to the server with the league and category ids; stays 0 without arguments.
     */
    private int mIndex;
    /**
     * Clashes in row order, flattened from all groups of the answer.
     */
    private final List<Clash> mClashes = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;

    public static FragmentLeagueCategoryClashes newInstance(League league, Category category, int index) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_LEAGUE, league);
        args.putParcelable(EXTRA_CATEGORY, category);
        args.putInt(EXTRA_INDEX, index);
        FragmentLeagueCategoryClashes fragment = new FragmentLeagueCategoryClashes();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mLeague = args.getParcelable(EXTRA_LEAGUE);
            mCategory = args.getParcelable(EXTRA_CATEGORY);
            mIndex = args.getInt(EXTRA_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_league_category_clashes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(R.id.fragment_league_category_clashes_list);
        mSwipeRefresh = view.findViewById(R.id.fragment_league_category_clashes_swipe_refresh);
        mSwipeRefresh.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        mSwipeRefresh.setOnRefreshListener(this);
        mAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        attachListToSwipeRefresh(list, mSwipeRefresh);
        list.setOnItemClickListener((parent, v, position, id) -> {
            Bundle extras = new Bundle();
            // The position indexes mClashes directly, which holds because onRefresh adds each
            // clash and its row at the same time.
            extras.putParcelable(ActivityClashDetails.EXTRA_CLASH, mClashes.get(position));
            extras.putParcelable(ActivityClashDetails.EXTRA_LEAGUE, mLeague);
            Intent intent = new Intent(getActivity(), ActivityClashDetails.class);
            intent.putExtras(extras);
            startActivity(intent);
        });
        // The first load happens as soon as the views exist, without a swipe.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Without a league or a category there is nothing to ask for.
        if (mLeague == null || mCategory == null) return;
        API.getLeagueClashes(getUserHash(), mLeague.getId(), mCategory.getId(), mIndex, new BaseCallback<LeagueGroupClash>() {
            @Override
            public void onResponse(Call<APIResponse<LeagueGroupClash>> call, Response<APIResponse<LeagueGroupClash>> response) {
                if (!isAdded()) return;
                // The refresh indicator is stopped before the answer is checked, so it also stops
                // on an error code.
                mSwipeRefresh.setRefreshing(false);
                APIResponse<LeagueGroupClash> body = response.body();
                // An unsuccessful or empty answer keeps the previous clashes shown.
                if (!response.isSuccessful() || body == null || body.getData() == null) return;
                // Both lists are cleared together to keep row positions and clashes aligned.
                mClashes.clear();
                mAdapter.clear();
                for (GroupClash group : body.getData().groups) {
                    for (Clash clash : group.clashes) {
                        mClashes.add(clash);
                        String local = clash.localTeam != null ? clash.localTeam.name : "";
                        String away = clash.awayTeam != null ? clash.awayTeam.name : "";
                        // The row reads local name, score, away name, e.g. "Lions  3 - 1  Tigers";
                        // a missing team shows as an empty name.
                        mAdapter.add(local + "  " + clash.localScore + " - " + clash.awayScore + "  " + away);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<APIResponse<LeagueGroupClash>> call, Throwable t) {
                if (!isAdded()) return;
                mSwipeRefresh.setRefreshing(false);
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }
}
