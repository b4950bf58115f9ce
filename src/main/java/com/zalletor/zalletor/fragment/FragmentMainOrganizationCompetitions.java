/*
 * Shows an organization's competitions as four tabs (tournaments, tours, leagues and ranking) over
 * one child fragment container. The organization comes in as a parcelable argument read in
 * onCreate, and the host activity is finished if it is missing. Enabling a tab first turns the
 * other three off, which only grays their icons. It then colors its own icon green and replaces
 * the child fragment only when the container does not already hold that tab's type. The
 * tournaments tab is selected automatically once the view exists.
 */
package com.zalletor.zalletor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.model.Organization;

public class FragmentMainOrganizationCompetitions extends FragmentBase {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    public static final String EXTRA_ORGANIZATION = "com.zalletor.zalletor.intent.EXTRA_ORGANIZATION";

    /**
     * Passed to whichever child fragment a tab creates; null if no argument was supplied.
     */
    Organization mOrganization;

    public static FragmentMainOrganizationCompetitions newInstance(Organization organization) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ORGANIZATION, organization);
        FragmentMainOrganizationCompetitions fragment = new FragmentMainOrganizationCompetitions();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_ORGANIZATION)){
            mOrganization = bundle.getParcelable(EXTRA_ORGANIZATION);
        }

        // Closes the host activity when the argument was absent or held null.
        if (mOrganization == null){
            getActivity().finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_organization_competitions, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View tournaments = view.findViewById(R.id.fragment_main_organization_competitions_btn_tournaments);
        if (tournaments != null) {
            tournaments.setOnClickListener(view1 -> enableTabTournaments(true));
            // Fires the listener just set, so tournaments is the tab shown first. If the container
            // already holds a tournaments fragment, for example after the view is recreated, it is
            // kept rather than replaced.
            tournaments.performClick();
        }

        View tours = view.findViewById(R.id.fragment_main_organization_competitions_btn_tours);
        if (tours != null) {
            tours.setOnClickListener(view12 -> enableTabTours(true));
        }

        View leagues = view.findViewById(R.id.fragment_main_organization_competitions_btn_leagues);
        if (leagues != null) {
            leagues.setOnClickListener(view13 -> enableTabLeagues(true));
        }

        View ranking = view.findViewById(R.id.fragment_main_organization_competitions_btn_ranking);
        if (ranking != null) {
            ranking.setOnClickListener(view14 -> enableTabRanking(true));
        }

    }

    /**
     * Returns early unless the fragment is attached and has a view, because the icon lookup, Glide
     * and the child fragment manager need them. Calls with false only gray the icon, so the
     * cross-calls between tabs stop after one level.
     */
    private void enableTabTournaments(boolean enable) {

        if (!isAdded() || getView() == null || getActivity() == null)
            return;

        View view = getView();

        if (enable) {

            // Grays the other tabs before highlighting this one, so exactly one icon is green
            // after a click.
            enableTabTours(false);
            enableTabLeagues(false);
            enableTabRanking(false);

            ImageView tabIcon = (ImageView) view.findViewById(R.id.fragment_main_organization_competitions_iv_tournament);
            Glide.with(this).load(R.drawable.ic_tournament_green_24dp).into(tabIcon);

            Fragment f = getChildFragmentManager().findFragmentById(R.id.fragment_main_organization_competitions_frame_content);

            // Clicking the already active tab does not replace its fragment, so that fragment
            // keeps its state.
            if (f == null || !(f instanceof FragmentOrganizationTournaments)) {

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                FragmentOrganizationTournaments fragment = FragmentOrganizationTournaments.newInstance(mOrganization);
                // Each child is tagged with its class's simple name.
                transaction.replace(R.id.fragment_main_organization_competitions_frame_content, fragment, FragmentOrganizationTournaments.class.getSimpleName());
                transaction.commit();

            }

        } else {

            ImageView tabIcon = (ImageView) view.findViewById(R.id.fragment_main_organization_competitions_iv_tournament);
            Glide.with(this).load(R.drawable.ic_tournament_gray_24dp).into(tabIcon);

        }

    }

    /**
     * Same steps as the tournaments tab, for tours: gray the others, highlight this icon, and swap
     * in a tours fragment unless one is already shown.
     */
    private void enableTabTours(boolean enable) {

        if (!isAdded() || getView() == null || getActivity() == null)
            return;

        View view = getView();

        if (enable) {

            enableTabTournaments(false);
            enableTabLeagues(false);
            enableTabRanking(false);

            ImageView tabIcon = (ImageView) view.findViewById(R.id.fragment_main_organization_competitions_iv_tour);
            Glide.with(this).load(R.drawable.ic_tour_green_24dp).into(tabIcon);

            Fragment f = getChildFragmentManager().findFragmentById(R.id.fragment_main_organization_competitions_frame_content);

            if (f == null || !(f instanceof FragmentOrganizationTours)) {

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                FragmentOrganizationTours fragment = FragmentOrganizationTours.newInstance(mOrganization);
                transaction.replace(R.id.fragment_main_organization_competitions_frame_content, fragment, FragmentOrganizationTours.class.getSimpleName());
                transaction.commit();

            }

        } else {

            ImageView tabIcon = (ImageView) view.findViewById(R.id.fragment_main_organization_competitions_iv_tour);
            Glide.with(this).load(R.drawable.ic_tour_gray_24dp).into(tabIcon);

        }

    }

    /**
     * Same steps as the tournaments tab, for leagues, with FragmentOrganizationLeagues as the
     * child.
     */
    private void enableTabLeagues(boolean enable) {

        if (!isAdded() || getView() == null || getActivity() == null)
            return;

        View view = getView();

        if (enable) {

            enableTabTournaments(false);
            enableTabTours(false);
            enableTabRanking(false);

            ImageView tabIcon = (ImageView) view.findViewById(R.id.fragment_main_organization_competitions_iv_league);
            Glide.with(this).load(R.drawable.ic_league_green_24dp).into(tabIcon);

            Fragment f = getChildFragmentManager().findFragmentById(R.id.fragment_main_organization_competitions_frame_content);

            if (f == null || !(f instanceof FragmentOrganizationLeagues)) {

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                FragmentOrganizationLeagues fragment = FragmentOrganizationLeagues.newInstance(mOrganization);
                transaction.replace(R.id.fragment_main_organization_competitions_frame_content, fragment, FragmentOrganizationLeagues.class.getSimpleName());
                transaction.commit();

            }

        } else {

            ImageView tabIcon = (ImageView) view.findViewById(R.id.fragment_main_organization_competitions_iv_league);
            Glide.with(this).load(R.drawable.ic_league_gray_24dp).into(tabIcon);

        }

    }


    /**
     * Same steps as the other tabs, for ranking, which shows FragmentTourDetailsRanking built from
     * the organization.
     */
    private void enableTabRanking(boolean enable) {

        if (!isAdded() || getView() == null || getActivity() == null)
            return;

        View view = getView();

        if (enable){

            enableTabTournaments(false);
            enableTabLeagues(false);
            enableTabTours(false);

            ImageView tabIcon = (ImageView)view.findViewById(R.id.fragment_main_organization_competitions_iv_ranking);
            Glide.with(this).load(R.drawable.ic_menu_ranking_green_24dp).into(tabIcon);

            Fragment f = getChildFragmentManager().findFragmentById(R.id.fragment_main_organization_competitions_frame_content);

            // The container is replaced only when it holds no ranking fragment.
            if (f == null || !(f instanceof FragmentTourDetailsRanking)) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                FragmentTourDetailsRanking fragment = FragmentTourDetailsRanking.newInstance(mOrganization);
                transaction.replace(R.id.fragment_main_organization_competitions_frame_content, fragment, FragmentTourDetailsRanking.class.getSimpleName());
                transaction.commit();
            }

        }else{

            ImageView tabIcon = (ImageView)view.findViewById(R.id.fragment_main_organization_competitions_iv_ranking);
            // The inactive ranking icon uses a dark gray drawable, unlike the plain gray used by
            // the other three tabs.
            Glide.with(this).load(R.drawable.ic_menu_ranking_gray_dark_24dp).into(tabIcon);

        }

    }

    /**
     * Returns the organization read from the arguments; null before onCreate or when none was
     * passed.
     */
    public Organization getCurrentOrganization() {
        return mOrganization;
    }
}
