/*
 * Takes a Competition and a Category from the intent and closes the screen if either is missing.
 * Otherwise it sets the category name as the title and places FragmentLeagueCategoryResult in the
 * frame. The tournament is passed as a League that holds only the tournament's id, together with
 * the category, 0 and true.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.fragment.FragmentLeagueCategoryResult;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.League;

/**
 * League phase ("liguilla") of a tournament category: its groups and results, read with the
 * tournament's id through the tournament-league results call.
 */
public class ActivityLiguillasCategory extends ActivityBase {

    public static final String EXTRA_TOURNAMENT = "com.zalletor.zalletor.intent.EXTRA_TOURNAMENT";
    public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_content);
        setToolbarBackVisible(true);

        Competition tournament = getIntent().getParcelableExtra(EXTRA_TOURNAMENT);
        Category category = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        if (tournament == null || category == null) {
            finish();
            return;
        }
        if (getToolbar() != null) {
            getToolbar().setTitle(category.name);
        }
        // Only on first creation, so recreation keeps the restored fragment.
        if (savedInstanceState == null) {
            // The League carries only the id copied from the tournament; every other field stays
            // as the no-argument constructor left it.
            League league = new League();
            league.setId(tournament.getId());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_frame_content, FragmentLeagueCategoryResult.newInstance(league, category, 0, true))
                    .commit();
        }
    }
}
