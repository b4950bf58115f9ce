/*
 * Shows one league category's results. The League and Category come from the intent, and the
 * screen closes if either is missing. Otherwise the toolbar shows the category name and
 * FragmentLeagueCategoryResults is placed in the frame.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.fragment.FragmentLeagueCategoryResults;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.League;

/**
 * One category of a league: its results (or clashes, for team leagues) round by round.
 */
public class ActivityLeagueCategory extends ActivityBase {

    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_content);
        setToolbarBackVisible(true);

        League league = getIntent().getParcelableExtra(EXTRA_LEAGUE);
        Category category = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        if (league == null || category == null) {
            finish();
            return;
        }
        // getToolbar() can return null, so the title is set only when a toolbar exists.
        if (getToolbar() != null) {
            getToolbar().setTitle(category.name);
        }
        // Added only on first creation; on recreation the fragment manager restores it with its
        // arguments.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_frame_content, FragmentLeagueCategoryResults.newInstance(league, category))
                    .commit();
        }
    }
}
