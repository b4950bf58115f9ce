/*
 * Flattens a list of stages into one list row per match, hands the rows to AdapterListBracket, and
 * opens the match detail screen when a row is tapped. setData must run before the view is created,
 * because onViewCreated reads the fields once. Without stages it sets no adapter. The category
 * given to setData travels with each tapped match to the detail screen.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityMatchDetail;
import com.zalletor.zalletor.adapter.listview.AdapterListBracket;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.Stage;
import com.zalletor.zalletor.model.StagePosition;

import java.util.ArrayList;
import java.util.List;

/**
 * List tab of ActivityMatches: every match of every stage, one per row, scrolled to the stage of
 * the given StagePosition. Data comes only through setData.
 */
public class FragmentMatchesList extends FragmentBase implements AdapterListBracket.OnMatchClickListener {

    List<Stage> mStages;
    Category mCategory;
    StagePosition mStagePosition;

    public static FragmentMatchesList newInstance() {
        return new FragmentMatchesList();
    }

    /**
     * Only stores the references; the list is built from them in onViewCreated, so calling this
     * after the view exists does not change what is shown.
     */
    public void setData(List<Stage> stages, Category category, StagePosition position) {
        mStages = stages;
        mCategory = category;
        mStagePosition = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matches_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without stages no adapter is set, so the list stays empty.
        if (mStages == null) {
            return;
        }
        // The adapter takes rows of match arrays; here every row holds a single match.
        List<Match[]> rows = new ArrayList<>();
        int selection = 0;
        boolean byTeams = false;
        for (int s = 0; s < mStages.size(); s++) {
            // selection is taken before the chosen stage's matches are added, so it is the index
            // of that stage's first row. For example, stages of 4 and 2 matches with stage 1
            // chosen give selection 4.
            if (mStagePosition != null && mStagePosition.stage == s) {
                selection = rows.size();
            }
            List<Match> matches = mStages.get(s).matches;
            // A stage with no match list adds no rows but still uses up its index in the
            // StagePosition check above.
            if (matches == null) continue;
            for (Match m : matches) {
                rows.add(new Match[]{m});
                // byTeams turns true as soon as any match has by_teams equal to 1 and stays true
                // for the whole list.
                byTeams |= m.by_teams == 1;
            }
        }
        // -1 is passed as the player id when the host activity is not an ActivityBase.
        long playerId = getActivity() instanceof ActivityBase ? ((ActivityBase) getActivity()).getPlayerId() : -1;
        AdapterListBracket adapter = new AdapterListBracket(getActivity(), rows, playerId, byTeams);
        adapter.setOnMatchClickListener(this);
        ListView list = view.findViewById(R.id.fragment_matches_list_list);
        list.setAdapter(adapter);
        list.setSelection(selection);
    }

    @Override
    public void onMatchClick(Match match) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ActivityMatchDetail.EXTRA_MATCH, match);
        bundle.putParcelable(ActivityMatchDetail.EXTRA_CATEGORY, mCategory);
        Intent intent = new Intent(getActivity(), ActivityMatchDetail.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
