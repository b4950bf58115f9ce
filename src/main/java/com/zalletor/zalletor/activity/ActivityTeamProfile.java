/*
 * Shows one team in two tabs, profile and competition appearances, by swapping fragments in a
 * single content frame and tinting the matching footer icon green or grey. The team comes from the
 * launching intent, either as a parcelable extra or read via getModel from a bundle holding a
 * "custom" key. Without a team the activity finishes before building anything. The screen opens on
 * the profile tab by simulating a click on its footer button, and the toolbar title combines the
 * team name with the profile title.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.fragment.FragmentTeamCompetitionAppearances;
import com.zalletor.zalletor.fragment.FragmentTeamProfile;
import com.zalletor.zalletor.model.Team;

public class ActivityTeamProfile extends ActivityBase {

    public static final String EXTRA_TEAM = "com.zalletor.zalletor.intent.EXTRA_TEAM";

    /**
     * The team shown by both tabs. It is non-null once onCreate has passed getExtrasFromIntent.
     */
    Team mTeam;

    /**
     * Created once and reused on later switches to the matches tab, whereas the profile fragment
     * is built anew each time it is shown.
     */
    FragmentTeamCompetitionAppearances mFragmentTeamCompetitionAppearances;

    private LinearLayout llProfile;
    private LinearLayout llMatches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_profile);
        setToolbarBackVisible(true);

        // Returns right after finish so that no views are wired for a missing team.
        if (!getExtrasFromIntent()) {
            finish();
            return;
        }


        llMatches = (LinearLayout)findViewById(R.id.activity_team_profile_btn_matches);
        if (llMatches != null) {
            llMatches.setOnClickListener(view -> {
                enableTabMatches(true);
                enableTabProfile(false);
            });
        }

        llProfile = (LinearLayout)findViewById(R.id.activity_team_profile_btn_profile);
        if (llProfile != null) {
            llProfile.setOnClickListener(view -> {
                enableTabProfile(true);
                enableTabMatches(false);
            });
        }

        // Fires the profile listener so the screen opens on the profile tab with its fragment and
        // icons set.
        llProfile.performClick();

        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            String titleToolBar;
            if (mTeam != null && mTeam.name != null) {
                // For example, a team named Lions gives "Lions - " followed by the localised
                // profile title.
                titleToolBar = String.format("%s - %s", mTeam.name, getString(R.string.title_profile));
            }
            else {
                titleToolBar = getString(R.string.title_profile);
            }
            toolbar.setTitle(titleToolBar);
        }
    }

    /**
     * EXTRA_TEAM takes precedence over the "custom" key. With neither key, or with no extras at
     * all, mTeam stays null and false is returned.
     */
    private boolean getExtrasFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_TEAM)) {
                mTeam = extras.getParcelable(EXTRA_TEAM);
            }
            else if (extras.containsKey("custom")) {
                mTeam = getModel("team", Team.class, extras);
            }
        }

        return mTeam != null;
    }

    /**
     * Controla los botones del pie, para identificar que que item ha sido clicado
     *
     * @param isTabPlayers si se clico en partidos
     */
    private void enableTabMatches(boolean isTabPlayers) {
        // Turning this tab on first greys the profile icon, so the two tabs never both show green.
        // The false branch only changes the icon, which keeps the mutual calls from recursing.
        if (isTabPlayers) {
            enableTabProfile(false);
            ImageView ivItem = (ImageView) findViewById(R.id.activity_team_profile_iv_matches);
            Glide.with(ActivityTeamProfile.this).load(R.drawable.ic_calendar_green_24dp).into(ivItem);

            if (mFragmentTeamCompetitionAppearances == null) {
                mFragmentTeamCompetitionAppearances = FragmentTeamCompetitionAppearances.newInstance(mTeam);
            }

            // Crear fragmento
            FragmentManager fm = getSupportFragmentManager();
            Fragment currentFragment = fm.findFragmentById(R.id.activity_team_profile_frame_content);
            // The frame is replaced only when it does not already hold this fragment type, which
            // avoids a needless transaction on repeated taps.
            if (currentFragment == null || !(currentFragment instanceof FragmentTeamCompetitionAppearances)) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.activity_team_profile_frame_content, mFragmentTeamCompetitionAppearances);
                ft.commit();
            }
        }
        else {
            ImageView ivItem = (ImageView) findViewById(R.id.activity_team_profile_iv_matches);
            Glide.with(ActivityTeamProfile.this).load(R.drawable.ic_calendar_gray_24dp).into(ivItem);
        }
    }

    /**
     * Controla los botones del pie, para identificar que que item ha sido clicado
     *
     * @param isTabPlayers si se clico en el perfil
     */
    private void enableTabProfile(boolean isTabPlayers) {
        if (isTabPlayers) {
            enableTabMatches(false);
            ImageView ivItem = (ImageView) findViewById(R.id.activity_team_profile_iv_profile);
            Glide.with(ActivityTeamProfile.this).load(R.drawable.ic_group_green_24dp).into(ivItem);

            FragmentManager fm = getSupportFragmentManager();
            Fragment currentFragment = fm.findFragmentById(R.id.activity_team_profile_frame_content);
            if (currentFragment == null || !(currentFragment instanceof FragmentTeamProfile)) {
                // Pending transactions, such as a just-committed matches replace, are run first so
                // that this replace is applied after them.
                fm.executePendingTransactions();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.activity_team_profile_frame_content, FragmentTeamProfile.newInstance(mTeam), FragmentTeamProfile.class.getSimpleName());
                ft.commit();
            }
        }
        else {
            ImageView ivItem = (ImageView) findViewById(R.id.activity_team_profile_iv_profile);
            Glide.with(ActivityTeamProfile.this).load(R.drawable.ic_group_gray_24dp).into(ivItem);
        }
    }
}
