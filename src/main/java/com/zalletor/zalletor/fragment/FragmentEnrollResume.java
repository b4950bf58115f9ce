/*
 * Shows a summary of an enrollment (the tournament or league, the category and the players) and
 * hands the result to the host activity when the user confirms. Each of the two factory methods
 * writes only some of the argument keys. onCreate unpacks whichever keys are present and leaves
 * the screen if the data is incomplete. onViewCreated fills the summary and wires a schedule
 * button that starts a schedule activity for a result. onActivityResult stores the returned
 * schedule string and its labels, and the confirm button passes the schedule on with the users.
 */
package com.zalletor.zalletor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivitySchedule;
import com.zalletor.zalletor.activity.ActivityScheduleLeague;
import com.zalletor.zalletor.adapter.listview.AdapterListCategory;
import com.zalletor.zalletor.adapter.listview.AdapterListLeague;
import com.zalletor.zalletor.adapter.listview.AdapterListString;
import com.zalletor.zalletor.adapter.listview.AdapterListTournament;
import com.zalletor.zalletor.adapter.listview.AdapterListUser;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.SmartLocationUtils;
import com.zalletor.zalletor.widget.ExpandableGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentEnrollResume extends FragmentBase {

    private static final String TAG = "FragmentEnrollResume";

    /**
     * Public, unlike the other keys; the team factory stores the player-id string under it.
     */
    public static final String EXTRA_IDS_PLAYERS = "com.zalletor.zalletor.intent.EXTRA_IDS_PLAYERS";

    // Intent extras
    private static final String EXTRA_USER = "com.zalletor.zalletor.intent.EXTRA_USER";
    private static final String EXTRA_COMPETITION = "com.zalletor.zalletor.intent.EXTRA_COMPETITION";
    private static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    private static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";
    private static final String EXTRA_TEAM_NAME = "com.zalletor.zalletor.intent.EXTRA_TEAM_NAME";
    private static final String EXTRA_TEAM_PLAYERS = "com.zalletor.zalletor.intent.EXTRA_TEAM_PLAYERS";
    /**
     * Holds a file path string, turned into mAvatar in onViewCreated.
     */
    private static final String EXTRA_AVATAR = "com.zalletor.zalletor.intent.EXTRA_AVATAR";

    // Request Codes
    private static final int REQUEST_CODE_SCHEDULE = 2;

    // Parcelables
    private User mUserSelected;
    private League mLeague;
    private Competition mCompetition;
    private Category mCategory;
    private String mTeamName = null;
    /**
     * Set only by the team factory; when it is non-empty it is shown instead of mUserSelected in
     * the player list.
     */
    ArrayList<User> mUsers;

    // Listener
    private OnEnrollConfirmListener mOnEnrollListener;
    // To select the schedule
    private String mSchedule;
    // Shown in the view
    private List<String> mScheduleSelected;

    File mAvatar = null;
    /**
     * Looked up in showContentView and read by setListHeight when the list is empty, so
     * showContentView must run before setListHeight.
     */
    TextView tvWithoutPartners;
    String mPathAvatar = null;
    private String mIdsPlayersLeagueTeam;

    /**
     * Team variant: it writes every key except EXTRA_USER, so mUserSelected stays null and the
     * shown players come from users.
     */
    public static FragmentEnrollResume newInstance(Competition competition, League league, ArrayList<User> users, Category category, String pTeamName,
                                                   String pathAvatar, String pIdsPlayersLeagueTeam) {

        Bundle bundle = new Bundle();

        bundle.putParcelable(EXTRA_LEAGUE, league);
        bundle.putParcelable(EXTRA_CATEGORY, category);
        bundle.putString(EXTRA_TEAM_NAME, pTeamName);
        bundle.putParcelable(EXTRA_COMPETITION, competition);
        bundle.putParcelableArrayList(EXTRA_TEAM_PLAYERS, users);
        bundle.putString(EXTRA_AVATAR, pathAvatar);
        bundle.putString(EXTRA_IDS_PLAYERS, pIdsPlayersLeagueTeam);

        FragmentEnrollResume fragment = new FragmentEnrollResume();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Single-user variant: it writes no team name, players, avatar or id string, so those fields
     * keep their defaults.
     */
    public static FragmentEnrollResume newInstance(Competition competition, League league, User user, Category category) {

        Bundle bundle = new Bundle();

        bundle.putParcelable(EXTRA_USER, user);
        bundle.putParcelable(EXTRA_LEAGUE, league);
        bundle.putParcelable(EXTRA_CATEGORY, category);
        bundle.putParcelable(EXTRA_COMPETITION, competition);

        FragmentEnrollResume fragment = new FragmentEnrollResume();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Verify that the host activity implements the callback interface
        if (context instanceof OnEnrollConfirmListener) {
            // Left null when the host does not implement the interface.
            mOnEnrollListener = (OnEnrollConfirmListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {

            // Each key is checked on its own because each factory writes only some of them.
            if (bundle.containsKey(EXTRA_USER)) {
                mUserSelected = bundle.getParcelable(EXTRA_USER);
            }
            if (bundle.containsKey(EXTRA_COMPETITION)) {
                mCompetition = bundle.getParcelable(EXTRA_COMPETITION);
            }
            if (bundle.containsKey(EXTRA_CATEGORY)) {
                mCategory = bundle.getParcelable(EXTRA_CATEGORY);
            }
            if (bundle.containsKey(EXTRA_LEAGUE)) {
                mLeague = bundle.getParcelable(EXTRA_LEAGUE);
            }
            if (bundle.containsKey(EXTRA_TEAM_NAME)) {
                mTeamName = bundle.getString(EXTRA_TEAM_NAME);
            }
            if (bundle.containsKey(EXTRA_TEAM_PLAYERS)) {
                mUsers = bundle.getParcelableArrayList(EXTRA_TEAM_PLAYERS);
            }
            if (bundle.containsKey(EXTRA_AVATAR)) {
                mPathAvatar = bundle.getString(EXTRA_AVATAR);
            }

            if (bundle.containsKey(EXTRA_IDS_PLAYERS)) {
                mIdsPlayersLeagueTeam = bundle.getString(EXTRA_IDS_PLAYERS);
            }
        }

        // Needs a user or a team list, a competition or a league, and a category. For example, the
        // single-user factory called with a null competition and a null league fails here.
        if ((mUserSelected == null && mUsers == null) || (mCompetition == null && mLeague == null) || mCategory == null) {

            String msg = getActivity().getResources().getString(R.string.generic_something_went_wrong) + "\n" + getActivity().getResources().getString(R.string.generic_trying_latter);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

            // Removes this screen rather than showing an incomplete summary.
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enroll_resume, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() already returns the inflated view at this point, so showContentView gets past
        // its null check.
        showContentView();

        Button btnConfirm = (Button) view.findViewById(R.id.fragment_enroll_resume_btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            // The list holds getUser()'s result first, then the selected user if there is one. For
            // a single-user enrollment that gives two entries; for a team, mUsers is not added
            // here.
            ArrayList<User> users = new ArrayList<>();
            User usr = getUser();
            users.add(usr);
            if (mUserSelected != null) {
                users.add(mUserSelected);
            }
            // mSchedule is still null if no schedule was returned or a blank one came back.
            mOnEnrollListener.onEnrollConfirmed(users, mSchedule, mUserSelected);
        });
        ViewCompat.setElevation(btnConfirm, 5f);

        if (mPathAvatar != null) {
            mAvatar = new File(mPathAvatar);
        }

        TextView tvBtnSchedulle = (TextView) view.findViewById(R.id.fragment_enroll_resume_btn_schedulle);
        if (mCompetition != null) {

            tvBtnSchedulle.setOnClickListener(v -> startActivitySchedule());

            // For a competition, the button only stays visible when federation_id is -1.
            if (mCompetition.federation_id != -1) {
                tvBtnSchedulle.setVisibility(View.GONE);
            }

        } else {
            // League type 5 has no schedule selection
            if (mLeague != null && mLeague.leagueType != 5) {
                tvBtnSchedulle.setOnClickListener(v -> startActivityScheduleLeague());
            } else {
                tvBtnSchedulle.setVisibility(View.GONE);
            }
        }

        ViewCompat.setElevation(tvBtnSchedulle, 5f);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenName("Inscripcion - Resumen");
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent extras) {
        super.onActivityResult(requestCode, responseCode, extras);

        // Other request codes and cancelled results leave the stored schedule as it was, but still
        // go through the blank check and the redraw below.
        if (requestCode == REQUEST_CODE_SCHEDULE && responseCode == Activity.RESULT_OK) {
            mSchedule = extras.getStringExtra("com.zalletor.zalletor.intent.EXTRA_SCHEDULE_RESULT");
            mScheduleSelected = extras.getStringArrayListExtra("com.zalletor.zalletor.intent.EXTRA_SCHEDULE_STRING_RESULT");
        }

        // A blank result such as "  " counts as no schedule: mSchedule becomes null and the label
        // list becomes empty, so showScheduleSelected hides the schedule heading.
        if (mSchedule != null && mSchedule.trim().length() == 0) {
            mSchedule = null;
            mScheduleSelected = new ArrayList<>();
        }

        // Runs on every result, including cancellations, so the last selection is drawn again.
        showScheduleSelected();
    }

    /**
     * Does nothing unless the view exists and the fragment is attached.
     */
    private void showContentView() {

        View view = getView();
        if (view != null && isAdded()) {

            LinearLayout llCategory = (LinearLayout) view.findViewById(R.id.fragment_enroll_resume_ll_category);
            LinearLayout llCompetition = (LinearLayout) view.findViewById(R.id.fragment_enroll_resume_ll_competition);
            ListView llCouple = (ListView) view.findViewById(R.id.fragment_enroll_resume_lv_couple);
            TextView tvCouple = (TextView) view.findViewById(R.id.fragment_enroll_resume_tv_couple);
            TextView tvTeamComponents = (TextView) view.findViewById(R.id.fragment_enroll_resume_tv_team_components);
            tvWithoutPartners = (TextView) view.findViewById(R.id.fragment_enroll_resume_tv_without_partners);

            if (mCompetition != null) {
                // Each single-item adapter is used only to build one row view, which is placed
                // directly in a LinearLayout instead of a list.
                AdapterListTournament adapter = new AdapterListTournament(getActivity(), new ArrayList<>(), SmartLocationUtils.getLastKnowLocation());
                adapter.add(mCompetition);

                if (llCompetition != null && adapter.getCount() >= 1) {

                    llCompetition.removeAllViews();
                    // Old rows are cleared first so a repeat call does not stack duplicates.
                    llCompetition.addView(adapter.getView(0, null, null));
                }
            } else {
                if (mLeague != null) {

                    AdapterListLeague adapter = new AdapterListLeague(getActivity(), new ArrayList<>());
                    adapter.add(mLeague);

                    if (llCompetition != null && adapter.getCount() >= 1) {

                        llCompetition.removeAllViews();
                        llCompetition.addView(adapter.getView(0, null, null));
                    }

                    // League type 5 replaces the couple heading with the team-components heading,
                    // matching the hidden schedule button in onViewCreated.
                    if (mLeague.leagueType == 5) {

                        tvCouple.setVisibility(View.GONE);
                        tvTeamComponents.setVisibility(View.VISIBLE);
                    }
                }
            }

            AdapterListUser componentAdapter = new AdapterListUser(getActivity(), new ArrayList<User>());
            // The team list wins. Otherwise the single user is shown. If both are missing the list
            // stays empty and setListHeight shows the no-partners label.
            if (mUsers != null && mUsers.size() != 0) {
                componentAdapter.addAll(mUsers);
            } else if (mUserSelected != null) {
                componentAdapter.add(mUserSelected);
            }

            llCouple.setAdapter(componentAdapter);
            componentAdapter.notifyDataSetChanged();
            // Fixes the ListView to the full height of its rows so that every player is shown at
            // once.
            setListHeight(componentAdapter, llCouple);

            AdapterListCategory adapter = new AdapterListCategory(getActivity(), new ArrayList<>());
            adapter.add(mCategory);

            if (llCategory != null && adapter.getCount() >= 1) {

                llCategory.removeAllViews();
                llCategory.addView(adapter.getView(0, null, null));
            }
        }
    }

    /**
     * Adds up each row's natural height plus the dividers between rows and sets that as the list
     * height. For example, 3 rows of 60px with a 2px divider give 180 + 2×2 = 184px. An empty
     * adapter hides the list instead.
     */
    public void setListHeight(AdapterListUser adapter, ListView pListUsers) {

        if (adapter == null) {
            return;
        }

        int totalHeight = 0;

        if (adapter.getCount() == 0) {

            tvWithoutPartners.setVisibility(View.VISIBLE);
            pListUsers.setVisibility(View.GONE);

        } else {

            for(int i = 0; i < adapter.getCount(); i++) {

                View view = adapter.getView(i, null, pListUsers);
                // Passing 0 for both measure specs means UNSPECIFIED mode, so each row reports its
                // natural height.
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = pListUsers.getLayoutParams();
            // There are count − 1 dividers, since they sit only between rows.
            int totalDividersHeight = pListUsers.getDividerHeight() * (pListUsers.getCount() - 1);
            params.height = totalHeight + totalDividersHeight;
            pListUsers.setLayoutParams(params);
            pListUsers.requestLayout();
        }
    }

    private void showScheduleSelected() {

        View view = getView();
        // Skipped until a schedule result has set mScheduleSelected.
        if (view != null && isAdded() && mScheduleSelected != null) {

            ExpandableGridView viewSchedule = (ExpandableGridView) view.findViewById(R.id.fragment_enroll_resume_grid_schedule);
            TextView tvSchedule = (TextView) view.findViewById(R.id.fragment_enroll_resume_tv_schedule);

            AdapterListString adapter = new AdapterListString(getActivity(), mScheduleSelected);

            if (viewSchedule != null) {
                viewSchedule.setAdapter(adapter);
                viewSchedule.setExpanded(true);
            }

            // The schedule heading is shown only when there is at least one label.
            if (adapter.getCount() == 0) {
                tvSchedule.setVisibility(View.GONE);
            } else {
                tvSchedule.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both schedule activities use REQUEST_CODE_SCHEDULE, so onActivityResult handles their
     * results the same way.
     */
    private void startActivitySchedule() {

        Bundle data = new Bundle();
        data.putParcelable(EXTRA_COMPETITION, mCompetition);
        Intent intent = new Intent(getActivity(), ActivitySchedule.class);
        intent.putExtras(data);
        startActivityForResult(intent, REQUEST_CODE_SCHEDULE);
    }

    private void startActivityScheduleLeague() {

        Bundle data = new Bundle();
        data.putParcelable(EXTRA_LEAGUE, mLeague);
        Intent intent = new Intent(getActivity(), ActivityScheduleLeague.class);
        intent.putExtras(data);
        startActivityForResult(intent, REQUEST_CODE_SCHEDULE);
    }

    /**
     * schedule may be null, and userSelected is null for a team enrollment.
     */
    public interface OnEnrollConfirmListener {
        void onEnrollConfirmed(ArrayList<User> users, String schedule, User userSelected);
    }
}
