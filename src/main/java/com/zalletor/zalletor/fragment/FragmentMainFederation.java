/*
 * Builds a three-tab screen (tournaments, info, ranking) in which each tab button shows its own
 * child fragment in one shared content frame and turns its icon green. Each enableTab method
 * called with true first switches the other two tabs off, then loads the green icon with Glide and
 * swaps the child fragment. Called with false, a method only sets its icon to the inactive look.
 * onViewCreated wires the three buttons and clicks the tournaments button at once, so that tab
 * starts selected.
 */
package com.zalletor.zalletor.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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

public class FragmentMainFederation extends FragmentBase {
    public FragmentMainFederation() {
    }

    /**
     * Creates the fragment without any argument Bundle, so the fragment needs no setup data.
     */
    public static FragmentMainFederation newInstance() {
        return new FragmentMainFederation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_federation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View tournaments = view.findViewById(R.id.fragment_main_federation_btn_tournaments);
        if (tournaments != null) {
            tournaments.setOnClickListener(v -> enableTabCompetition(true));
        }
        // performClick runs the listener set just above at once, so the tournaments tab is
        // selected and its child fragment is committed during view creation.
        tournaments.performClick();

        enableTabRanking(false);

        View btn_info = view.findViewById(R.id.fragment_main_federation_btn_info);
        if (btn_info != null) {
            btn_info.setOnClickListener(v -> enableTabInfo(true));
        }

        View btn_ranking = view.findViewById(R.id.fragment_main_federation_btn_ranking);
        if (btn_ranking != null) {
            btn_ranking.setOnClickListener(v -> enableTabRanking(true));
        }
    }

    private void enableTabCompetition(boolean value) {
        // These methods run from click listeners. Once the fragment is detached or its view is
        // gone, they return early without touching views or the child fragment manager.
        if (!isAdded() || getView() == null || getActivity() == null) {
            return;
        }

        View myview = getView();

        if (value) {
            // Only false is passed to the sibling tabs, and the false branches call no other tab,
            // so this call chain stops after one level.
            enableTabInfo(false);
            enableTabRanking(false);

            ImageView iv = myview.findViewById(R.id.fragment_main_federation_iv_tournament);
            Glide
                    .with(this)
                    .load(R.drawable.ic_tournament_green_24dp)
                    .into(iv);

            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_main_federation_frame_content);

            // The fragment is replaced only when the frame holds a different class. Tapping the
            // active tab again keeps the existing child fragment and its state.
            if (fragment == null || !(fragment instanceof FragmentFederationsCompetitions)) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // The child is tagged with its simple class name, so it can also be found by tag.
                fragmentTransaction.replace(R.id.fragment_main_federation_frame_content, FragmentFederationsCompetitions.newInstance(), FragmentFederationsCompetitions.class.getSimpleName());
                fragmentTransaction.commit();
            }
        } else {
            // The false branch changes only the icon and leaves the content frame alone. The tab
            // being enabled replaces the frame's content itself.
            ImageView iv = myview.findViewById(R.id.fragment_main_federation_iv_tournament);
            Glide
                    .with(this)
                    .load(R.drawable.ic_tournament_gray_24dp)
                    .into(iv);
        }
    }

    private void enableTabInfo(boolean value) {
        if (!isAdded() || getView() == null || getActivity() == null) {
            return;
        }

        View myview = getView();

        if (value) {
            enableTabCompetition(false);
            enableTabRanking(false);

            ImageView iv = myview.findViewById(R.id.fragment_main_federation_iv_info);
            Glide
                    .with(this)
                    .load(R.drawable.ic_info_green_24dp)
                    .into(iv);

            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_main_federation_frame_content);

            // The info fragment is replaced only when another class occupies the frame, as in the
            // competition tab.
            if (fragment == null || !(fragment instanceof FragmentFederationsInfo)) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_main_federation_frame_content, FragmentFederationsInfo.newInstance(), FragmentFederationsInfo.class.getSimpleName());
                fragmentTransaction.commit();
            }
        } else {
            ImageView iv = myview.findViewById(R.id.fragment_main_federation_iv_info);
            Glide
                    .with(this)
                    .load(R.drawable.ic_info_gray_24dp)
                    .into(iv);
        }
    }

    private void enableTabRanking(boolean value) {
        if (!isAdded() || getView() == null || getActivity() == null) {
            return;
        }

        View myview = getView();

        if (value) {
            enableTabCompetition(false);
            enableTabInfo(false);

            ImageView iv = myview.findViewById(R.id.fragment_main_federation_iv_ranking);
            Glide
                    .with(this)
                    .load(R.drawable.ic_menu_ranking_green_24dp)
                    .into(iv);

            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_main_federation_frame_content);

            // The ranking fragment is replaced only when another class occupies the frame, as in
            // the other two tabs.
            if (fragment == null || !(fragment instanceof FragmentFederationsRanking)) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_main_federation_frame_content, FragmentFederationsRanking.newInstance(), FragmentFederationsRanking.class.getSimpleName());
                fragmentTransaction.commit();
            }
        } else {
            // Unlike the other tabs, the inactive ranking icon is not loaded through Glide. It is
            // tinted directly from a drawable resource.
            ImageView iv = myview.findViewById(R.id.fragment_main_federation_iv_ranking);
            Drawable d = getResources().getDrawable(R.drawable.ic_menu_ranking_gray_dark_24dp);
            // mutate gives this drawable its own state, so the color filter does not spread to
            // other uses of the same resource. SRC_ATOP paints the parsed color over the icon's
            // opaque pixels.
            d.mutate().setColorFilter(Color.parseColor("#9E9E9E"), PorterDuff.Mode.SRC_ATOP);
            iv.setImageDrawable(d);
        }
    }
}
