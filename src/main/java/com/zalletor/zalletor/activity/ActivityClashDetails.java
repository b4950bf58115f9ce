/*
 * Shows one clash between two teams on a screen with two tabs, matches and wall, which swap
 * fragments in a single content frame. onCreate reads the clash and league from the launching
 * intent's extras, either as parcelables or, when a "custom" key is present, through getModel, and
 * closes the activity unless both are set. Each tab's click listener turns its own tab on and the
 * other off. The matches fragment is cached and reused, while the wall tab builds a new fragment
 * each time it is shown.
 */
package com.zalletor.zalletor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.fragment.FragmentClashMatches;
import com.zalletor.zalletor.fragment.FragmentClashWall;
import com.zalletor.zalletor.model.Clash;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.League;

public class ActivityClashDetails extends ActivityBase {

    public static final String EXTRA_CLASH = "com.zalletor.zalletor.intent.EXTRA_CLASH";
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    /**
     * Its value is compared, ignoring case, with FragmentClashWall's simple name; any other
     * non-null value selects the matches tab.
     */
    public static final String OPEN_TAB = "com.zalletor.zalletor.intent.OPEN_TAB";

    private Clash mClash;
    private League mLeague;

    private LinearLayout llMatches;
    private LinearLayout llWall;
    private String mClickTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clash_details);

        setToolbarBackVisible(true);

        // Finishing and returning here keeps the rest of onCreate from running with a null clash
        // or league.
        if (!getExtrasFromIntent()) {
            finish();
            return;
        }

        llMatches = findViewById(R.id.activity_clash_details_btn_matches);
        if (llMatches != null) {
            llMatches.setOnClickListener(view -> {
                enableTabMatches(true);
                enableTabWall(false);
            });
            // Selects the matches tab by default, before the wall listener is set, even when
            // OPEN_TAB later asks for the wall.
            llMatches.performClick();
        }

        llWall = findViewById(R.id.activity_clash_details_btn_wall);
        if (llWall != null) {
            llWall.setOnClickListener(view -> {
                enableTabWall(true);
                enableTabMatches(false);
            });
        }

        // A wall value switches tabs after the default matches selection, so the frame gets two
        // replace commits in a row.
        if (mClickTab != null) {
            if (mClickTab.equalsIgnoreCase(FragmentClashWall.class.getSimpleName())) {
                llWall.performClick();
            } else {
                llMatches.performClick();
            }
        }

        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // The title is set only when both teams are present; otherwise the toolbar keeps its
            // current title.
            if (mClash.localTeam != null && mClash.awayTeam != null) {
                toolbar.setTitle(String.format("%s - %s", mClash.localTeam.name, mClash.awayTeam.name));
            }
        }
    }

    /**
     * Cached matches fragment, created on the first enable and reused on later tab switches while
     * the activity lives.
     */
    FragmentClashMatches mFragmentClashMatches;

    private boolean getExtrasFromIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {

            if (bundle.containsKey(EXTRA_CLASH)) {
                mClash = bundle.getParcelable(EXTRA_CLASH);
            }

            if (bundle.containsKey(EXTRA_LEAGUE)) {
                mLeague = bundle.getParcelable(EXTRA_LEAGUE);
            }

            if (bundle.containsKey(OPEN_TAB)) {
                mClickTab = bundle.getString(OPEN_TAB);
            }

            // When "custom" is present, its values override any clash or league read from the
            // parcelable keys above.
            if (bundle.containsKey("custom")) {
                mClash = (Clash) getModel("clash", Clash.class, bundle);
                mLeague = (League) getModel("league", League.class, bundle);
                Competition competition = (Competition) getModel("competition", Competition.class, bundle);
                // The league is rebuilt from the competition's id and name
                mLeague = new League();
                mLeague.setId(competition.getId());
                mLeague.name = competition.name;
            }
        }

        // Both the clash and the league are required.
        return (mClash != null && mLeague != null);
    }

    private void enableTabMatches(boolean enable) {

        if (enable) {
            // The disable branch of enableTabWall only swaps the icon and never calls back, so
            // this cannot recurse.
            enableTabWall(false);

            ImageView iv = findViewById(R.id.activity_clash_details_iv_matches);
            Glide.with(this)
                    .load(R.drawable.img_ic_livescore_on)
                    .into(iv);

            if (mFragmentClashMatches == null) {
                mFragmentClashMatches = FragmentClashMatches.newInstance(mClash, mLeague);
            }

            Fragment oldFragment = getSupportFragmentManager().findFragmentById(R.id.activity_clash_details_frame_content);
            // Replacing only when the frame holds a different fragment keeps repeated taps on the
            // active tab from committing again.
            if (oldFragment == null || !(oldFragment instanceof FragmentClashMatches)) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.activity_clash_details_frame_content, mFragmentClashMatches);
                transaction.commit();
            }
        } else {
            // Disabling only swaps the icon; the shown fragment is left for the other tab to
            // replace.
            ImageView iv = findViewById(R.id.activity_clash_details_iv_matches);
            Glide.with(this)
                    .load(R.drawable.img_ic_livescore)
                    .into(iv);
        }
    }

    private void enableTabWall(boolean enable) {

        if (enable) {
            enableTabMatches(false);

            ImageView iv = findViewById(R.id.activity_clash_details_iv_wall);
            Glide.with(this)
                    .load(R.drawable.img_ic_wall_on)
                    .into(iv);

            Fragment oldFragment = getSupportFragmentManager().findFragmentById(R.id.activity_clash_details_frame_content);
            if (oldFragment == null || !(oldFragment instanceof FragmentClashWall)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Flushes any pending commit, such as the default matches replace from onCreate,
                // before the wall replace is queued.
                fragmentManager.executePendingTransactions();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // A new wall fragment is built for each switch and tagged with its class's simple
                // name.
                transaction.replace(R.id.activity_clash_details_frame_content, FragmentClashWall.newInstance(mLeague, mClash), FragmentClashWall.class.getSimpleName());
                transaction.commit();
            }
        } else {
            // As with the matches tab, disabling only restores the plain icon.
            ImageView iv = findViewById(R.id.activity_clash_details_iv_wall);
            Glide.with(this)
                    .load(R.drawable.img_ic_wall)
                    .into(iv);
        }
    }

}
