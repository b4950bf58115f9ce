/*
 * Shows one league's details in two switchable tabs, an info tab and a community tab, which share
 * one content frame. onCreate first resolves the league from the launching intent and closes the
 * screen if it finds none. It then wires the two tab buttons and selects the info tab by
 * simulating a click. Enabling a tab first disables the other, so only one icon is green, and then
 * swaps in that tab's fragment built from mLeague. The app bar loses its elevation while this
 * screen is resumed and gets it back when the screen stops.
 */
package com.zalletor.zalletor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.fragment.FragmentLeagueDetailsCommunity;
import com.zalletor.zalletor.fragment.FragmentLeagueDetailsInfo;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.League;

public class ActivityLeagueDetails extends ActivityBase {

    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    /**
     * League passed to both tab fragments and used for the toolbar title; it is set only by
     * getExtrasFromIntent.
     */
    private League mLeague;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_league_details);
        setToolbarBackVisible(true);

        // Without a league the tabs and title would have nothing to show, so the activity finishes
        // and returns before any view is wired.
        if(!getExtrasFromIntent()){
            finish();
            return;
        }

        View informacion = findViewById(R.id.activity_league_details_btn_info);
        if(informacion != null){
            informacion.setOnClickListener(v -> enableTabInfo(true));
            // Fires the listener just set, so the info tab is selected and its fragment loaded
            // when the screen opens.
            informacion.performClick();
        }

        View comunidad = findViewById(R.id.activity_league_details_btn_community);
        if(comunidad != null){
            comunidad.setOnClickListener(v -> enableTabCommunity(true));
        }

        Toolbar toolbar = getToolbar();
        if(toolbar != null && mLeague.name != null){
            toolbar.setTitle(mLeague.name);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppBarLayout appBarLayout = getAppBarLayout();
        // Puts back the app bar shadow that onResume removes; setElevation exists only from
        // Lollipop on, so older versions skip both calls.
        if(appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            appBarLayout.setElevation(14);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        sendScreenName("Ligas");

        AppBarLayout appBarLayout = getAppBarLayout();
        if(appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Flat app bar while this screen is in front, paired with the value 14 restored in
            // onStop.
            appBarLayout.setElevation(0);
        }
    }

    /**
     * Returns true only when a league was found. A direct EXTRA_LEAGUE parcel is used first.
     * Otherwise, for extras with a "custom" key, a "competition" model becomes a new League with
     * its id and name, or failing that a "league" model is read.
     */
    private boolean getExtrasFromIntent(){
        Intent intent = this.getIntent();
        if(intent != null && intent.hasExtra(EXTRA_LEAGUE)){
            mLeague = intent.getParcelableExtra(EXTRA_LEAGUE);
        }
        else if(intent != null && intent.getExtras() != null){
            Bundle bundle = intent.getExtras();
            // Extras without the "custom" key leave mLeague null, so the method returns false and
            // onCreate finishes.
            if(bundle.containsKey("custom")){
                Competition competition = getModel("competition",Competition.class,bundle);
                if(competition != null){
                    mLeague = new League();
                    mLeague.setId(competition.getId());
                    mLeague.name = competition.name;
                }
                else {
                    mLeague = getModel("league",League.class,bundle);
                }
            }
        }
        return (mLeague != null);
    }

    /**
     * Enabling calls enableTabCommunity(false), and that call only grays the community icon, so
     * the two tab methods do not call each other in a loop.
     */
    private void enableTabInfo(boolean enabled){
        if(enabled){
            enableTabCommunity(false);

            ImageView image = findViewById(R.id.activity_league_details_iv_info);
            Glide.with(this)
                    .load(R.drawable.ic_info_green_24dp)
                    .into(image);

            // adding a fragment
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_league_details_frame_content);
            // If an info fragment already fills the frame it is kept, so tapping the active tab
            // again only reloads the icons.
            if(fragment == null  || !(fragment instanceof FragmentLeagueDetailsInfo)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Runs any committed but still queued transaction first, such as an earlier tab
                // switch, before this replace is begun.
                fragmentManager.executePendingTransactions();

                FragmentTransaction pt = fragmentManager.beginTransaction();
                // The fragment is tagged with its simple class name; commit is asynchronous, so
                // the frame changes on a later main-thread pass.
                pt.replace(R.id.activity_league_details_frame_content, FragmentLeagueDetailsInfo.newInstance(mLeague), FragmentLeagueDetailsInfo.class.getSimpleName());
                pt.commit();
            }
        }
        else{
            ImageView iv = findViewById(R.id.activity_league_details_iv_info);
            Glide.with(this)
                    .load(R.drawable.ic_info_gray_24dp)
                    .into(iv);
        }
    }

    /**
     * Enabling calls enableTabInfo(false), which only grays the info icon, then shows the green
     * community icon and its fragment.
     */
    private void enableTabCommunity(boolean enabled){

        if(enabled){
            enableTabInfo(false);

            ImageView image = findViewById(R.id.activity_league_details_iv_community);
            Glide.with(this)
                    .load(R.drawable.ic_community_green_24dp)
                    .into(image);

            // adding a fragment
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_league_details_frame_content);
            // An existing community fragment is kept, so re-tapping this tab does not recreate it.
            if(fragment == null  || !(fragment instanceof FragmentLeagueDetailsCommunity)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.executePendingTransactions();

                FragmentTransaction pt = fragmentManager.beginTransaction();
                pt.replace(R.id.activity_league_details_frame_content, FragmentLeagueDetailsCommunity.newInstance(mLeague), FragmentLeagueDetailsCommunity.class.getSimpleName());
                pt.commit();
            }
        }
        else{
            ImageView iv = findViewById(R.id.activity_league_details_iv_community);
            Glide.with(this)
                    .load(R.drawable.ic_community_gray_24dp)
                    .into(iv);
        }
    }

}
