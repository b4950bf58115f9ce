/*
 * Shows a tournament's live scores as an expandable list of categories, each holding its matches,
 * and reloads it on resume, on pull-to-refresh, on a spinner change and from a countdown loop.
 * Each fetch resets the on-screen timer, stops any running loop and asks the API for the
 * tournament and selected category. The response restarts the loop and passes its data to
 * prepareData, which groups the entries by category, refills the adapter and expands the groups.
 * The countdown loop exists only while the tournament's status is 2, and it starts a new fetch
 * when timeRemaining reaches zero.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityLiguillasCategory;
import com.zalletor.zalletor.activity.ActivityLiguillasPlayoffs;
import com.zalletor.zalletor.activity.ActivityMatchDetail;
import com.zalletor.zalletor.activity.ActivityMatches;
import com.zalletor.zalletor.adapter.listview.AdapterListLiveScore;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCategory;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.LiveScore;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.utils.ThreadLoop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own listener for child taps, group taps and pull-to-refresh, so all three lead back
 * to the methods below.
 */
public class FragmentTournamentDetailsLiveScore extends FragmentBase
        implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * newInstance stores the competition under this key, onCreate reads it back, and onGroupClick
     * reuses the same string for the next screen.
     */
    public static final String EXTRA_TOURNAMENT = "com.zalletor.zalletor.intent.EXTRA_TOURNAMENT";
    private static final String TAG = FragmentTournamentDetailsLiveScore.class.getSimpleName();

    private Competition mTournament;
    private Spinner mSpinnerCategory;

    private Category mCategory;
    private List<Category> mCategories;

    private AdapterListLiveScore mAdapter;
    private ExpandableListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Countdown shown in txtTimer. It is set to 20 when a response arrives and reset to 0 whenever
     * a fetch begins.
     */
    private int timeRemaining = 20;

    /**
     * Passing the competition through the arguments Bundle lets the platform restore it when the
     * fragment is recreated.
     */
    public static FragmentTournamentDetailsLiveScore newInstance(Competition tournament) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TOURNAMENT, tournament);
        FragmentTournamentDetailsLiveScore fragmentListMatches = new FragmentTournamentDetailsLiveScore();
        fragmentListMatches.setArguments(args);
        return fragmentListMatches;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // A missing argument or a null parcel finishes the host activity. Otherwise mCategories
        // points at the same list object as mTournament.categories.
        if (args != null && args.containsKey(EXTRA_TOURNAMENT)) {
            mTournament = args.getParcelable(EXTRA_TOURNAMENT);
            if (mTournament != null) {
                this.mCategories = mTournament.categories;
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_tournament_details_livescore, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = (ExpandableListView) view.findViewById(R.id.fragment_tournament_details_livescore_list);
        // The adapter starts empty; prepareData fills it after each successful response.
        mAdapter = new AdapterListLiveScore(getActivity(), new ArrayList<Category>(), new HashMap<Category, List<Match>>());
        mListView.setAdapter(mAdapter);

        mSpinnerCategory = (Spinner) view.findViewById(R.id.fragment_tournament_details_livescore_spinner_category);
        // This needs mSpinnerCategory to be assigned already, and it may register the listener
        // that triggers the first category fetch.
        selectPositionOfCategory();

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_tournament_details_livescore_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setOnChildClickListener(this);
        mListView.setOnGroupClickListener(this);

        timeRemaining = 0;
    }

    @Override
    public void onRefresh() {
        apiDoGetLiveScore(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches each time the fragment resumes, while onPause stops the loop so no automatic
        // refresh runs in the background.
        apiDoGetLiveScore(null);
        sendScreenName("Torneo - Livescore");
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTLUpdateResult();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Match match = mAdapter.getChild(groupPosition, childPosition);
        Category category = mAdapter.getGroup(groupPosition);

        Bundle args = new Bundle();
        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", match);
        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);

        Intent intent = new Intent(getActivity(), ActivityMatchDetail.class);
        intent.putExtras(args);
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Keeps the group expanded, and returning true consumes the tap so the list does not
        // toggle it closed.
        parent.expandGroup(groupPosition);

        Category category = mAdapter.getGroup(groupPosition);
        ArrayList<Category> categories = new ArrayList<>();
        // putParcelableArrayList needs an ArrayList, so the categories are copied into one. They
        // are whatever prepareData last stored, that is, the categories present in the latest
        // response.
        categories.addAll(mTournament.categories);

        Bundle args = new Bundle();
        args.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", categories);
        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", mTournament);
        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);

        Intent intent;
        // The playoffs check comes first. Only a phaseKey of "league", in any letter case, opens
        // the league screen, and every other category opens the match list.
        if (category.isLeaguePlayoffs()) {
            intent = new Intent(getActivity(), ActivityLiguillasPlayoffs.class);
        } else if ("league".equalsIgnoreCase(category.phaseKey)) {
            intent = new Intent(getActivity(), ActivityLiguillasCategory.class);
        } else {
            intent = new Intent(getActivity(), ActivityMatches.class);
        }

        intent.putExtras(args);
        startActivity(intent);
        return true;
    }

    /**
     * categoryId is an extra filter sent beside the selected category, and every caller here
     * passes null.
     */
    private void apiDoGetLiveScore(Integer categoryId) {
        timeRemaining = 0;
        ((TextView) getActivity().findViewById(R.id.txtTimer)).setText(getString(R.string.la_patalla_se_actualizara, Integer.toString(timeRemaining)));

        View view = getView();
        // Stops when the view is gone or the fragment is detached, so the callbacks never touch
        // views that do not exist.
        if (mTournament == null || view == null || !isAdded()) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        // Stops the loop so no tick can start a second request while this one is in flight.
        stopTLUpdateResult();
        API.getLiveScore(
                getUserHash(), mTournament.getId(), mCategory != null ? mCategory.getId() : null, categoryId,
                new BaseCallback<List<LiveScore>>() {

                    @Override
                    public void onResponse(Call<APIResponse<List<LiveScore>>> call, Response<APIResponse<List<LiveScore>>> response) {
                        // The loop restarts on any response, failed or not, and before the isAdded
                        // check. onFailure does not restart it, so automatic refresh stops after a
                        // network failure until the next resume, pull or spinner change.
                        startTLUpdateResult();
                        if (!isAdded()) return;
                        mSwipeRefreshLayout.setRefreshing(false);
                        APIResponse<List<LiveScore>> r = response.body();

                        // A non-2xx status or an empty body leaves the list unchanged and shows no
                        // message. When there is a body, the footer banner is shown even if
                        // isSuccess is false.
                        if (response.isSuccessful() && r != null) {
                            if (r.isSuccess()) {
                                List<LiveScore> data = r.getData();
                                if (data != null) {
                                    prepareData(data);
                                } else {
                                    Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                String message = r.getMessage();
                                if (message != null) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                }
                            }

                            final Advertisement advertisement = r.getAdvertisement();
                            if (advertisement != null && advertisement.footer != null) {
                                showBanner(advertisement.footer, null, mListView);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<List<LiveScore>>> call, Throwable t) {
                        if (!isAdded()) return;
                        showLoadingView(false, null);
                        mSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), R.string.generic_trying_latter, Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Merges entries that share a category, using Category equality. For example, entries A(m1),
     * B(m2), A(m3) give categories [A, B], with A mapped to [m1, m3] and B to [m2]. A's list is
     * the one from the first entry, extended in place by addAll.
     */
    private void prepareData(List<LiveScore> livescore) {
        List<Category> categories = new ArrayList<>();
        HashMap<Category, List<Match>> matches = new HashMap<>();

        for (LiveScore aLivescore : livescore) {
            if (!categories.contains(aLivescore.getCategory())) {
                categories.add(aLivescore.getCategory());
                matches.put(aLivescore.getCategory(), aLivescore.matches);
            } else {
                matches.get(aLivescore.getCategory()).addAll(aLivescore.matches);
            }

        }

        mAdapter.addAll(categories, matches);

        for (int i = 0; i < mAdapter.getGroupCount(); i++) mListView.expandGroup(i);
        // onGroupClick uses this replaced list. mCategories and the spinner still hold the list
        // given at creation.
        mTournament.categories = categories;
        // With no groups an empty-state message and image are shown; otherwise the empty view is
        // hidden.
        if (mAdapter.getGroupCount() == 0) {
            showEmptyView(true, getContext().getString(R.string.generic_match_message_cero), R.drawable.ic_empty_230dp);
        } else {
            showEmptyView(false, null, 0);
        }
    }

    private void startTLUpdateResult() {
        try {
            // The display shows the full 20 before the new loop starts its first tick.
            timeRemaining = 20;
            if (getActivity() != null && getActivity().findViewById(R.id.txtTimer) != null) {
                ((TextView) getActivity().findViewById(R.id.txtTimer)).setText(getString(R.string.la_patalla_se_actualizara, Integer.toString(timeRemaining)));
            }
            stopTLUpdateResult();
            if (mTournament != null) {
                // Any other status leaves no loop running, so the screen refreshes only on resume,
                // pull or spinner change.
                if (mTournament.status == 2) {
                    mTLUpdateResults = new TLUpdateResult();
                    mTLUpdateResults.start();
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Null whenever no loop is running.
     */
    TLUpdateResult mTLUpdateResults;

    private void stopTLUpdateResult() {
        // Cancelling and clearing the field means a later start always creates a fresh loop rather
        // than reusing a cancelled one.
        if (null != mTLUpdateResults) {
            mTLUpdateResults.cancel();
            mTLUpdateResults = null;
        }
    }

    private void selectPositionOfCategory() {
        // A null list hides the spinner. An empty list leaves it visible but with no adapter or
        // listener.
        mSpinnerCategory.setVisibility(mCategories == null ? View.GONE : View.VISIBLE);
        if (mCategories != null && !mCategories.isEmpty()) {
            final AdapterSpinnerCategory adapterSpinner = new AdapterSpinnerCategory(getApplicationBase(), this.mCategories, true);
            mSpinnerCategory.setAdapter(adapterSpinner);
            // Selects the first category. When the spinner reports that selection, mCategory is
            // still null, so that first report sets it and fetches.
            mSpinnerCategory.setSelection(adapterSpinner.findPosition(mCategories.get(0)));
            mSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    Category category = (Category) adapterSpinner.getItem(position);
                    // The equality check skips a fetch when the same category is reported again.
                    if (!category.equals(mCategory)) {
                        mCategory = category;
                        apiDoGetLiveScore(null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.img_ic_livescore;
    }

    private class TLUpdateResult extends ThreadLoop {
        public TLUpdateResult() {
            super(getActivity(), 1);
        }

        @Override
        public void onLoopUiThread() {
            super.onLoopUiThread();

            // Starting from 20, the twentieth tick reaches 0 and fetches. That fetch cancels this
            // loop, and the response starts a new one.
            timeRemaining -= 1;
            // Once the activity is gone the loop cancels itself, because there is no timer view
            // left to update.
            if (getActivity() == null) {
                cancel();
                return;
            }
            ((TextView) getActivity().findViewById(R.id.txtTimer)).setText(getString(R.string.la_patalla_se_actualizara, Integer.toString(timeRemaining)));
            if (timeRemaining == 0) {
                apiDoGetLiveScore(null);
                timeRemaining = 20;
            }
        }

    }

    @Override
    public int getTitle() {
        return R.string.tournament_detail_tab_title_livescore;
    }
}
