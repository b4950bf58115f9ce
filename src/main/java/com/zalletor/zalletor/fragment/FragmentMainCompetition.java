/*
 * Hosts a three-tab competition screen whose tabs swap a child fragment inside one content frame:
 * tournaments, tours and leagues. Each tab button calls its enable method with true. That method
 * first calls the other two with false to gray their icons, then shows its own green icon and
 * replaces the frame's fragment. Selection is shown by swapping a gray and a green image for each
 * tab. The tournaments tab is selected by a programmatic click once the view exists.
 */
package com.zalletor.zalletor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;

public class FragmentMainCompetition extends FragmentBase {

    /**
     * Any of these may be missing from the layout; onViewCreated wires only the ones it finds.
     */
    private View btnTournaments, btnTours, btnLeagues;
    /**
     * A tab appears selected when its green image is visible and its gray one is gone.
     */
    private ImageView ivLeagueGray, ivTournamentsGray, ivTourGray;
    private ImageView ivLeagueGreen, ivTournamentsGreen, ivTourGreen;

    public static FragmentMainCompetition newInstance() {
        return new FragmentMainCompetition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_competition, container, false);

        btnTournaments = view.findViewById(R.id.fragment_main_competition_btn_tournaments);
        btnTours = view.findViewById(R.id.fragment_main_competition_btn_tours);
        btnLeagues = view.findViewById(R.id.fragment_main_competition_btn_leagues);

        ivTournamentsGray = view.findViewById(R.id.fragment_main_competition_iv_tournament_gray);
        ivTourGray = view.findViewById(R.id.fragment_main_competition_iv_tour_gray);
        ivLeagueGray = view.findViewById(R.id.fragment_main_competition_iv_league_gray);

        ivTournamentsGreen = view.findViewById(R.id.fragment_main_competition_iv_tournament_green);
        ivTourGreen = view.findViewById(R.id.fragment_main_competition_iv_tour_green);
        ivLeagueGreen = view.findViewById(R.id.fragment_main_competition_iv_league_green);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (btnTournaments != null) {
            btnTournaments.setOnClickListener(v -> enableTabTournaments(true));
            // performClick runs the listener at once, so the tournaments tab and its child
            // fragment become the initial state.
            btnTournaments.performClick();
        }

        if (btnTours != null) {
            btnTours.setOnClickListener(v -> enableTabTours(true));
        }

        if (btnLeagues != null) {
            btnLeagues.setOnClickListener(v -> enableTabLeagues(true));
        }
    }

    /**
     * With true, deselects the other two tabs, turns this one green and swaps in
     * FragmentTournaments; with false, it only turns its icons back to gray. The false branch
     * never calls the other tabs, so the mutual calls cannot recurse. Nothing runs unless the
     * fragment is attached and has both a view and an activity.
     */
    private void enableTabTournaments(boolean enable) {
        if(isAdded() && getView() != null && getActivity() != null) {
            if (enable) {

                enableTabTours(false);
                enableTabLeagues(false);

                ivTournamentsGray.setVisibility(View.GONE);
                ivTournamentsGreen.setVisibility(View.VISIBLE);

                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_main_competition_frame_content);

                // The replace is skipped when the frame already holds a FragmentTournaments, so
                // tapping the selected tab again keeps its state instead of rebuilding it.
                if (fragment == null || !(fragment instanceof FragmentTournaments)) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction =  fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_main_competition_frame_content, FragmentTournaments.newInstance(), FragmentTournaments.class.getSimpleName());
                    // Allows the commit even after state has been saved; the trade-off is that
                    // this change can be lost if the activity is later restored.
                    transaction.commitAllowingStateLoss();
                }
            } else {
                ivTournamentsGray.setVisibility(View.VISIBLE);
                ivTournamentsGreen.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as enableTabTournaments, for FragmentTours.
     */
    private void enableTabTours(boolean enable) {
        if(isAdded() && getView() != null && getActivity() != null) {
            if (enable) {

                enableTabTournaments(false);
                enableTabLeagues(false);

                ivTourGreen.setVisibility(View.VISIBLE);
                ivTourGray.setVisibility(View.GONE);

                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_main_competition_frame_content);

                // Skipped when the frame already holds a FragmentTours.
                if (fragment == null || !(fragment instanceof FragmentTours)) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction =  fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_main_competition_frame_content, FragmentTours.newInstance(), FragmentTours.class.getSimpleName());
                    transaction.commitAllowingStateLoss();
                }
            } else {
                ivTourGreen.setVisibility(View.GONE);
                ivTourGray.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same pattern, for FragmentLeagues; each replace creates a new FragmentLeagues, which starts
     * with an empty list.
     */
    private void enableTabLeagues(boolean enable) {
        if(isAdded() && getView() != null && getActivity() != null) {
            if (enable) {

                enableTabTournaments(false);
                enableTabTours(false);

                ivLeagueGray.setVisibility(View.GONE);
                ivLeagueGreen.setVisibility(View.VISIBLE);

                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_main_competition_frame_content);

                // Skipped when the frame already holds a FragmentLeagues, so its filters and list
                // survive a repeat tap.
                if (fragment == null || !(fragment instanceof FragmentLeagues)) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction =  fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_main_competition_frame_content, FragmentLeagues.newInstance(), FragmentLeagues.class.getSimpleName());
                    transaction.commitAllowingStateLoss();
                }
            } else {
                ivLeagueGray.setVisibility(View.VISIBLE);
                ivLeagueGreen.setVisibility(View.GONE);
            }
        }
    }
}
