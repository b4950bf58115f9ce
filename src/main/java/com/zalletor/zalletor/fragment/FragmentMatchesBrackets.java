/*
 * Shows one stage of a bracket at a time, its matches grouped two per row for AdapterListBracket,
 * and lets the previous and next buttons step through the stages. showStage draws only once a view
 * exists and stages are set, and setData does not redraw, so setData must be called before the
 * view is created for a stage to show at once. showStage clamps the index, so stepping past either
 * end stays on the first or last stage. A tapped match opens ActivityMatchDetail with that match
 * and the category.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
 * Brackets tab of ActivityMatches: one stage at a time, its matches paired two by two (the pair
 * that feeds the same match of the next stage). Previous/next move between stages; the starting
 * stage is the given StagePosition. Data comes only through setData.
 */
public class FragmentMatchesBrackets extends FragmentBase implements AdapterListBracket.OnMatchClickListener {

    List<Stage> mStages;
    Category mCategory;
    /**
     * Index into mStages of the stage shown; showStage keeps it within range.
     */
    int mStageIdx;

    public static FragmentMatchesBrackets newInstance() {
        return new FragmentMatchesBrackets();
    }

    public void setData(List<Stage> stages, Category category, StagePosition position) {
        mStages = stages;
        mCategory = category;
        // Without a position the first stage is shown.
        mStageIdx = position != null ? position.stage : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matches_brackets, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.fragment_matches_brackets_btn_previous).setOnClickListener(v -> showStage(mStageIdx - 1));
        view.findViewById(R.id.fragment_matches_brackets_btn_next).setOnClickListener(v -> showStage(mStageIdx + 1));
        showStage(mStageIdx);
    }

    private void showStage(int idx) {
        View view = getView();
        if (view == null || mStages == null || mStages.isEmpty()) {
            return;
        }
        // Clamps to the valid range: with 4 stages, idx -1 becomes 0 and idx 5 becomes 3.
        mStageIdx = Math.max(0, Math.min(idx, mStages.size() - 1));
        Stage stage = mStages.get(mStageIdx);
        ((TextView) view.findViewById(R.id.fragment_matches_brackets_tv_stage)).setText(stage.name);

        List<Match[]> rows = new ArrayList<>();
        List<Match> matches = stage.matches != null ? stage.matches : new ArrayList<>();
        // Pairs matches (0,1), (2,3) and so on; an odd count leaves the last match alone in a
        // one-element row, e.g. 5 matches give rows of 2, 2 and 1.
        for (int i = 0; i < matches.size(); i += 2) {
            rows.add(i + 1 < matches.size() ? new Match[]{matches.get(i), matches.get(i + 1)} : new Match[]{matches.get(i)});
        }
        // The first match decides whether the whole stage is drawn by teams; an empty stage is
        // not.
        boolean byTeams = !matches.isEmpty() && matches.get(0).by_teams == 1;
        // -1 is passed when the host is not an ActivityBase.
        long playerId = getActivity() instanceof ActivityBase ? ((ActivityBase) getActivity()).getPlayerId() : -1;
        AdapterListBracket adapter = new AdapterListBracket(getActivity(), rows, playerId, byTeams);
        adapter.setOnMatchClickListener(this);
        ((ListView) view.findViewById(R.id.fragment_matches_brackets_list)).setAdapter(adapter);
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
