/*
 * Shows a team's profile. The Team comes from the intent, and a missing one closes the screen.
 * Otherwise the toolbar takes the team name and FragmentTeamProfile fills the frame.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.fragment.FragmentTeamProfile;
import com.zalletor.zalletor.model.Team;

/**
 * Players of a league team (EXTRA_TEAM): the team profile with its components.
 */
public class ActivityLeagueTeamPlayers extends ActivityBase {

    public static final String EXTRA_TEAM = "com.zalletor.zalletor.intent.EXTRA_TEAM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_content);
        setToolbarBackVisible(true);

        Team team = getIntent().getParcelableExtra(EXTRA_TEAM);
        if (team == null) {
            finish();
            return;
        }
        // The title is set only when a toolbar exists.
        if (getToolbar() != null) {
            getToolbar().setTitle(team.name);
        }
        // Skipped after recreation, when the restored fragment is already in place; replacing it
        // would reset its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_frame_content, FragmentTeamProfile.newInstance(team))
                    .commit();
        }
    }
}
