/*
 * Edits the result of a league match passed in through the fragment arguments and sends it to the
 * server. Two toggles mark whether each team turned up. When both did, three sets of plus and
 * minus buttons change scores that are held as text in TextViews, each kept between 0 and 7. Sets
 * unlock in order: deciding set 1 enables set 2, deciding set 2 shows set 3 unless one team took
 * both, and undoing an earlier set disables and zeroes every later one. The save menu item checks
 * the enabled sets, or sends walkover flags instead, and on a successful reply returns the updated
 * match to the host activity and finishes it.
 */
package com.zalletor.zalletor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Match;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentMatchLeagueEditor extends FragmentBase {
    private static final String TAG = "FragmentMatchLeagueEditor";

    /**
     * Argument key under which newInstance stores the Match and getDataFromExtras reads it back.
     */
    public static final String EXTRA_MATCH                 = "com.zalletor.zalletor.intent.EXTRA_MATCH";

    /**
     * Match being edited; set only from the arguments in onCreate, then read for its stored
     * results in loadData and for its id in apiDoEndEditing.
     */
    private Match mMatch;

    /**
     * True when the team's toggle is checked, which means the team turned up, despite the WO name.
     * activeWo keeps these in step with the toggles, and saverResults sends scores only when both
     * are true.
     */
    private boolean mTeam1WO = false;
    private boolean mTeam2WO = false;

    /**
     * The text in these views is the only place the current set scores are kept. Each click parses
     * it back, changes it and writes it again, and saverResults reads it on save.
     */
    private TextView mTVSet1Team1;
    private TextView mTVSet1Team2;
    private TextView mTVSet2Team1;
    private TextView mTVSet2Team2;
    private TextView mTVSet3Team1;
    private TextView mTVSet3Team2;

    /**
     * Winner recorded by each set's checkPoints: 0 for none yet, 1 for team 1, 2 for team 2.
     * enableSet3 reads the first two to decide whether a third set is needed.
     */
    private int mWinnerOfSet1 = 0;
    private int mWinnerOfSet2 = 0;
    private int mWinnerOfSet3 = 0;

    /**
     * Wraps the match in the argument bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static FragmentMatchLeagueEditor newInstance(Match match){
        Bundle bundle = new Bundle();

        bundle.putParcelable(FragmentMatchLeagueEditor.EXTRA_MATCH, match);

        FragmentMatchLeagueEditor fragmentMatchLeagueEditor = new FragmentMatchLeagueEditor();
        fragmentMatchLeagueEditor.setArguments(bundle);

        return fragmentMatchLeagueEditor;
    }

    /**
     * Returns true only when the arguments hold a non-null match under EXTRA_MATCH; a missing
     * bundle or key leaves mMatch null.
     */
    private boolean getDataFromExtras() {
        Bundle arguments = this.getArguments();

        if(arguments != null){
            if(arguments.containsKey(EXTRA_MATCH)){
                mMatch = arguments.getParcelable(EXTRA_MATCH);
            }
        }

        return mMatch != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);

        // Without a match there is nothing to edit, so the host activity is closed.
        if(!getDataFromExtras()) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; views are bound in onViewCreated once the
        // hierarchy exists.
        return inflater.inflate(R.layout.fragment_match_league_editor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Bind the views
        OnClickWOListener onClickWOListener = new OnClickWOListener();
        ToggleButton btnWOTeam1 = (ToggleButton) view.findViewById(R.id.fragment_match_editor_btn_wo_team1);
        ToggleButton btnWOTeam2 = (ToggleButton) view.findViewById(R.id.fragment_match_editor_btn_wo_team2);

        // One listener serves both toggles because it rereads both of them on every change.
        btnWOTeam1.setOnCheckedChangeListener(onClickWOListener);
        btnWOTeam2.setOnCheckedChangeListener(onClickWOListener);

        //set set 1
        OnClickSet1Listener onClickSet1Listener = new OnClickSet1Listener();
        // One listener per set handles all four buttons of that set and tells them apart by view
        // id.
        view.findViewById(R.id.fragment_match_editor_btn_set1_team1_less).setOnClickListener(onClickSet1Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set1_team1_plus).setOnClickListener(onClickSet1Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set1_team2_less).setOnClickListener(onClickSet1Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set1_team2_plus).setOnClickListener(onClickSet1Listener);
        mTVSet1Team1 = (TextView) view.findViewById(R.id.fragment_match_editor_set1_team1);
        mTVSet1Team2 = (TextView) view.findViewById(R.id.fragment_match_editor_set1_team2);

        //set set 2
        OnClickSet2Listener onClickSet2Listener = new OnClickSet2Listener();
        view.findViewById(R.id.fragment_match_editor_btn_set2_team1_less).setOnClickListener(onClickSet2Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set2_team1_plus).setOnClickListener(onClickSet2Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set2_team2_less).setOnClickListener(onClickSet2Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set2_team2_plus).setOnClickListener(onClickSet2Listener);
        mTVSet2Team1 = (TextView) view.findViewById(R.id.fragment_match_editor_set2_team1);
        mTVSet2Team2 = (TextView) view.findViewById(R.id.fragment_match_editor_set2_team2);

        //set set 3
        OnClickSet3Listener onClickSet3Listener = new OnClickSet3Listener();
        view.findViewById(R.id.fragment_match_editor_btn_set3_team1_less).setOnClickListener(onClickSet3Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team1_plus).setOnClickListener(onClickSet3Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team2_less).setOnClickListener(onClickSet3Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team2_plus).setOnClickListener(onClickSet3Listener);
        mTVSet3Team1 = (TextView) view.findViewById(R.id.fragment_match_editor_set3_team1);
        mTVSet3Team2 = (TextView) view.findViewById(R.id.fragment_match_editor_set3_team2);

        //disable all the sets
        enableSet1(false);
        enableSet2(false);
        enableSet3(false);


        // loadData runs only after every score view is bound and all sets are disabled, since it
        // writes into those views and may enable sets again.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen through FragmentBase each time the fragment resumes.
        sendScreenName("Partido - Editor");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_match_editor, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item starts checking and upload; any other item goes to the default handling.
        if(item.getItemId() == R.id.menu_match_editor_save){
            saverResults();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadData(){
        // Needs an attached fragment, since the toggles are looked up through getView().
        if(isAdded() == false){
            return;
        }

        View mainView = getView();

        ToggleButton btnWOTeam1 = (ToggleButton) mainView.findViewById(R.id.fragment_match_editor_btn_wo_team1);
        ToggleButton btnWOTeam2 = (ToggleButton) mainView.findViewById(R.id.fragment_match_editor_btn_wo_team2);

        // 2 means the team did not show up
        if(mMatch.team1Presented == 2 || mMatch.team2Presented == 2){
            // Each argument is true for a team that did turn up. One of them is false here, so
            // activeWo disables set 1, which also zeroes and disables sets 2 and 3.
            activeWo(mMatch.team1Presented == 2 ? false : true, (mMatch.team2Presented == 2 ? false : true));

            // Setting the toggles to match can call OnClickWOListener when their state changes,
            // which repeats activeWo with the same pair read from the toggles.
            btnWOTeam1.setChecked(mMatch.team1Presented == 2 ? false : true);
            btnWOTeam2.setChecked(mMatch.team2Presented == 2 ? false : true);

            enableSet1(false);

        }else{
            // Both teams played, so both toggles are checked. Each setChecked that changes a
            // toggle also runs OnClickWOListener, and the explicit activeWo below settles the
            // final state whatever the listener did in between.
            btnWOTeam1.setChecked(true);
            btnWOTeam2.setChecked(true);

            activeWo(true, true);

            // A set is filled in only when both teams have a value; otherwise it stays disabled at
            // "0". Only a loaded set 1 passes through checkPoints, so the other winners stay 0
            // and enableSet3 will not hide a loaded set 3.
            if(mMatch.team1Set1 != null && mMatch.team2Set1 != null){
                mTVSet1Team1.setText(String.valueOf(mMatch.team1Set1));
                mTVSet1Team2.setText(String.valueOf(mMatch.team2Set1));
                enableSet1(true);
                // A throwaway listener instance is enough, since checkPoints writes the fragment's
                // mWinnerOfSet1 rather than any state of its own.
                new OnClickSet1Listener().checkPoints(mMatch.team1Set1, mMatch.team2Set1);
            }

            if(mMatch.team1Set2 != null && mMatch.team2Set2 != null){
                mTVSet2Team1.setText(String.valueOf(mMatch.team1Set2));
                mTVSet2Team2.setText(String.valueOf(mMatch.team2Set2));
                enableSet2(true);
            }

            if(mMatch.team1Set3 != null && mMatch.team2Set3 != null){
                mTVSet3Team1.setText(String.valueOf(mMatch.team1Set3));
                mTVSet3Team2.setText(String.valueOf(mMatch.team2Set3));
                enableSet3(true);
            }
        }

    }

    /**
     * Stores both attendance flags and enables set 1 only when both teams turned up. When either
     * did not, set 1 is disabled and zeroed along with sets 2 and 3.
     */
    private void activeWo(boolean team1, boolean team2){
        enableSet1(team1 && team2);

        mTeam1WO = team1;
        mTeam2WO = team2;
    }

    /**
     * Enabling touches only set 1's buttons and keeps its scores. Disabling also zeroes set 1 and
     * cascades to enableSet2(false), so later sets are never left active after an earlier one is
     * closed. Does nothing before the view exists.
     */
    private void enableSet1(boolean enable){
        if(getView() == null){
            return;
        }

        View mainView = getView();
        mainView.findViewById(R.id.fragment_match_editor_btn_set1_team1_less).setEnabled(enable);
        mainView.findViewById(R.id.fragment_match_editor_btn_set1_team1_plus).setEnabled(enable);
        mainView.findViewById(R.id.fragment_match_editor_btn_set1_team2_less).setEnabled(enable);
        mainView.findViewById(R.id.fragment_match_editor_btn_set1_team2_plus).setEnabled(enable);


        if(!enable){
            enableSet2(false);

            mTVSet1Team1.setText("0");
            mTVSet1Team2.setText("0");

        }
    }

    /**
     * The enabled state of the team 1 minus button stands for the whole set, since each enable
     * method switches its four buttons together.
     */
    private boolean isSet1Enabled(){
        if(getView() == null){
            return false;
        }

        return getView().findViewById(R.id.fragment_match_editor_btn_set1_team1_less).isEnabled();
    }

    /**
     * Same pattern as enableSet1 one level down: disabling zeroes set 2 and cascades to
     * enableSet3(false).
     */
    private void enableSet2(boolean enable){
        if(getView() == null){
            return;
        }

        View mainView = getView();
        mainView.findViewById(R.id.fragment_match_editor_btn_set2_team1_less).setEnabled(enable);
        mainView.findViewById(R.id.fragment_match_editor_btn_set2_team1_plus).setEnabled(enable);
        mainView.findViewById(R.id.fragment_match_editor_btn_set2_team2_less).setEnabled(enable);
        mainView.findViewById(R.id.fragment_match_editor_btn_set2_team2_plus).setEnabled(enable);


        if(!enable){
            enableSet3(false);

            mTVSet2Team1.setText("0");
            mTVSet2Team2.setText("0");

        }
    }

    /**
     * saverResults uses this to decide whether set 2 scores are sent or left null.
     */
    private boolean isSet2Enabled(){
        if(getView() == null){
            return false;
        }

        return getView().findViewById(R.id.fragment_match_editor_btn_set2_team1_less).isEnabled();
    }

    /**
     * Unlike the first two sets, set 3 is shown or hidden as a whole row, and a request to enable
     * it is overridden when one team won both earlier sets. For example, winners 1 and 1 hide it,
     * winners 1 and 2 show it, and a winner still at 0 leaves the caller's choice standing.
     */
    private void enableSet3(boolean enable){
        if(getView() == null){
            return;
        }

        View mainView = getView();

        // no third set when the same team won the first two
        if((mWinnerOfSet1 == 1 && mWinnerOfSet2 == 1) ||
                (mWinnerOfSet1 == 2 && mWinnerOfSet2 == 2)){
            enable = false;
        }

        mainView.findViewById(R.id.fragment_match_editor_ll_set3).setVisibility(enable ? View.VISIBLE : View.GONE);

        mainView.findViewById(R.id.fragment_match_editor_btn_set3_team1_less).setEnabled(enable);
        mainView.findViewById(R.id.fragment_match_editor_btn_set3_team1_plus).setEnabled(enable);
        mainView.findViewById(R.id.fragment_match_editor_btn_set3_team2_less).setEnabled(enable);
        mainView.findViewById(R.id.fragment_match_editor_btn_set3_team2_plus).setEnabled(enable);


        // Whenever set 3 ends up disabled, including when it is forced off above, its scores
        // return to 0.
        if(!enable){
            mTVSet3Team1.setText("0");
            mTVSet3Team2.setText("0");

        }
    }

    /**
     * False while the row is hidden, because hiding always disables the buttons too; saverResults
     * then leaves set 3 null.
     */
    private boolean isSet3Enabled(){
        if(getView() == null){
            return false;
        }

        return getView().findViewById(R.id.fragment_match_editor_btn_set3_team1_less).isEnabled();
    }

    /**
     * Builds the request from the screen. With both teams present it sends the scores of each
     * enabled set and leaves the walkover flags null; otherwise it sends no scores and a walkover
     * flag per team. Returns without sending when the fragment is detached, its activity is
     * closing, or an enabled set fails the score check.
     */
    private void saverResults(){
        if (getActivity() == null ||
                getActivity().isFinishing() ||
                isAdded() == false){
            return;
        }

        // A set stays null when it is disabled, so the server receives null rather than 0 for sets
        // that were not played.
        Integer team1Set1 = null;
        Integer team2Set1 = null;

        Integer team1Set2 = null;
        Integer team2Set2 = null;

        Integer team1Set3 = null;
        Integer team2Set3 = null;

        Integer team1WO = null;
        Integer team2WO = null;

        if(mTeam2WO && mTeam1WO){
            if(isSet1Enabled()){
                // The views only ever hold integer text written by this fragment, so parsing
                // succeeds.
                team1Set1 = Integer.valueOf(mTVSet1Team1.getText().toString());
                team2Set1 = Integer.valueOf(mTVSet1Team2.getText().toString());

                // Each set rejects a 7 against fewer than 5, such as 7-4. Unfinished scores like
                // 3-2 are accepted and sent.
                if((team1Set1 < 5 && team2Set1 == 7) ||
                        (team2Set1 < 5 && team1Set1 == 7)){
                    Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_incorrect_set_one), Toast.LENGTH_LONG).show();

                    // Returning here sends nothing, so the user can correct the set and save
                    // again.
                    return ;
                }
            }

            if(isSet2Enabled()){
                team1Set2 = Integer.valueOf(mTVSet2Team1.getText().toString());
                team2Set2 = Integer.valueOf(mTVSet2Team2.getText().toString());

                // Same check as set 1, with a message naming set 2.
                if((team1Set2 < 5 && team2Set2 == 7) ||
                        (team2Set2 < 5 && team1Set2 == 7)){
                    Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_incorrect_set_two), Toast.LENGTH_LONG).show();

                    return ;
                }
            }

            if(isSet3Enabled()){
                team1Set3 = Integer.valueOf(mTVSet3Team1.getText().toString());
                team2Set3 = Integer.valueOf(mTVSet3Team2.getText().toString());

                // Same check again for set 3, with its own message.
                if((team1Set3 < 5 && team2Set3 == 7) ||
                        (team2Set3 < 5 && team1Set3 == 7)){
                    Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_incorrect_set_three), Toast.LENGTH_LONG).show();

                    return ;
                }
            }
        }else{
            // 1 marks a team whose toggle is unchecked, that is, one that did not turn up, and 0
            // one that did. For example, team 1 unchecked and team 2 checked sends 1 and 0.
            team1WO = !mTeam1WO ? 1 : 0;
            team2WO = !mTeam2WO ? 1 : 0;
        }

        //Send the results to the server
        apiDoEndEditing(team1Set1, team1Set2, team1Set3, team2Set1, team2Set2, team2Set3, team1WO, team2WO);
    }

    /**
     * Rereads both toggles instead of using the changed one's state, so the same instance serves
     * both buttons and activeWo always gets the full pair.
     */
    class OnClickWOListener implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if(isAdded() == false || getView() == null){
                return;
            }

            View mainView =  getView();

            ToggleButton btnWOTeam1 = (ToggleButton) mainView.findViewById(R.id.fragment_match_editor_btn_wo_team1);
            ToggleButton btnWOTeam2 = (ToggleButton) mainView.findViewById(R.id.fragment_match_editor_btn_wo_team2);

            boolean team1 = btnWOTeam1.isChecked();
            boolean team2 = btnWOTeam2.isChecked();

            activeWo(team1, team2);
        }

    }

    /**
     * Handles the four score buttons of set 1. Every change keeps the score between 0 and 7, then
     * enables set 2 only while set 1 is decided.
     */
    class OnClickSet1Listener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if(v == null){
                return;
            }

            if(v.getId() == R.id.fragment_match_editor_btn_set1_team1_plus){
                addPointTeam1();
            } else if(v.getId() == R.id.fragment_match_editor_btn_set1_team2_plus){
                addPointTeam2();
            }else if(v.getId() == R.id.fragment_match_editor_btn_set1_team1_less) {
                removePointTeam1();
            }else if(v.getId() == R.id.fragment_match_editor_btn_set1_team2_less) {
                removePointTeam2();
            }
        }

        void addPointTeam1(){
            int p1 = Integer.parseInt(mTVSet1Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet1Team2.getText().toString());

            p1++;

            // A step that would go below 0 or above 7 is dropped without touching the view; for
            // example, a plus at 7 or a minus at 0 does nothing.
            if(p1 >= 0 && p1<=7){
                mTVSet1Team1.setText(String.valueOf(p1));

                // checkPoints runs before enableSet2 and records the winner. Going from 6-5 to 7-5
                // enables set 2, and a later 7-6 keeps it enabled with its scores. Going from 6-4
                // to 6-5 leaves the set undecided, so sets 2 and 3 are disabled and reset to 0.
                enableSet2(checkPoints(p1, p2));
            }
        }

        void removePointTeam1(){
            int p1 = Integer.parseInt(mTVSet1Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet1Team2.getText().toString());

            p1--;

            if(p1 >= 0 && p1 <=7){
                mTVSet1Team1.setText(String.valueOf(p1));

                // A minus can also undo a decided set, as 6-3 to 5-3 does, which closes and zeroes
                // sets 2 and 3.
                enableSet2(checkPoints(p1, p2));
            }
        }

        void addPointTeam2(){
            int p1 = Integer.parseInt(mTVSet1Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet1Team2.getText().toString());

            p2++;

            if(p2 >= 0 && p2<=7){
                mTVSet1Team2.setText(String.valueOf(p2));

                // Same rule for team 2: going from 5-6 to 5-7 decides set 1 for team 2 and enables
                // set 2.
                enableSet2(checkPoints(p1, p2));
            }
        }

        void removePointTeam2(){
            int p1 = Integer.parseInt(mTVSet1Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet1Team2.getText().toString());

            p2--;

            if(p2 >= 0 && p2 <=7){
                mTVSet1Team2.setText(String.valueOf(p2));

                enableSet2(checkPoints(p1, p2));
            }
        }

        /**
         * A set counts as decided when one team has 6 and the other at most 4, or one team has 7
         * and the other 5 or 6. For example, 6-4 and 7-5 are decided but 6-5 is not. It
         * returns true and records 1 or 2 as the winner; on false the recorded winner keeps its
         * previous value.
         */
        private boolean checkPoints(Integer p1, Integer p2){
            p1 = p1 == null ? 0 : p1;
            p2 = p2 == null ? 0 : p2;

            if(p1 == 6 && p2 <= 4){
                mWinnerOfSet1 = 1;

                return true;
            }

            if(p1 <= 4 && p2 == 6){
                mWinnerOfSet1 = 2;

                return true;
            }

            // 7-5 and 7-6 are the only decided scores with a 7. A score such as 7-4 stays
            // undecided here, and saverResults rejects it on save.
            if(p1 == 7 && p2 >= 5 && p2 <= 6){
                mWinnerOfSet1 = 1;

                return true;
            }

            if(p1 >= 5 && p1 <= 6 && p2 == 7){
                mWinnerOfSet1 = 2;

                return true;
            }

            return false;
        }
    }

    /**
     * Same counting as set 1, but each change decides whether set 3 is offered. checkPoints
     * updates mWinnerOfSet2 before enableSet3 reads it, so a 6-2 second set won by the same team
     * as set 1 hides set 3, while one won by the other team shows it.
     */
    class OnClickSet2Listener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if(v == null){
                return;
            }

            if(v.getId() == R.id.fragment_match_editor_btn_set2_team1_plus){
                addPointTeam1();
            } else if(v.getId() == R.id.fragment_match_editor_btn_set2_team2_plus){
                addPointTeam2();
            }else if(v.getId() == R.id.fragment_match_editor_btn_set2_team1_less) {
                removePointTeam1();
            }else if(v.getId() == R.id.fragment_match_editor_btn_set2_team2_less) {
                removePointTeam2();
            }
        }

        void addPointTeam1(){
            int p1 = Integer.parseInt(mTVSet2Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet2Team2.getText().toString());

            p1++;

            if(p1 >= 0 && p1<=7){
                mTVSet2Team1.setText(String.valueOf(p1));

                // An undecided set 2 hides and zeroes set 3; a decided one lets enableSet3 choose
                // from the two recorded winners.
                enableSet3(checkPoints(p1, p2));
            }
        }

        void removePointTeam1(){
            int p1 = Integer.parseInt(mTVSet2Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet2Team2.getText().toString());

            p1--;

            if(p1 >= 0 && p1 <=7){
                mTVSet2Team1.setText(String.valueOf(p1));

                enableSet3(checkPoints(p1, p2));
            }
        }

        void addPointTeam2(){
            int p1 = Integer.parseInt(mTVSet2Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet2Team2.getText().toString());

            p2++;

            if(p2 >= 0 && p2<=7){
                mTVSet2Team2.setText(String.valueOf(p2));

                enableSet3(checkPoints(p1, p2));
            }
        }

        void removePointTeam2(){
            int p1 = Integer.parseInt(mTVSet2Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet2Team2.getText().toString());

            p2--;

            if(p2 >= 0 && p2 <=7){
                mTVSet2Team2.setText(String.valueOf(p2));

                enableSet3(checkPoints(p1, p2));
            }
        }

        /**
         * Same rules as set 1's checkPoints, recording into mWinnerOfSet2; on an undecided score
         * the previous winner stays recorded.
         */
        private boolean checkPoints(Integer p1, Integer p2){
            p1 = p1 == null ? 0 : p1;
            p2 = p2 == null ? 0 : p2;

            if(p1 == 6 && p2 <= 4){
                mWinnerOfSet2 = 1;

                return true;
            }

            if(p1 <= 4 && p2 == 6){
                mWinnerOfSet2 = 2;

                return true;
            }

            if(p1 == 7 && p2 >= 5 && p2 <= 6){
                mWinnerOfSet2 = 1;

                return true;
            }

            if(p1 >= 5 && p1 <= 6 && p2 == 7){
                mWinnerOfSet2 = 2;

                return true;
            }

            return false;
        }
    }

    /**
     * Set 3 has no set after it, so its clicks only keep the score between 0 and 7 and record
     * mWinnerOfSet3 through checkPoints. The result of checkPoints changes no other set.
     */
    class OnClickSet3Listener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if(v == null){
                return;
            }

            if(v.getId() == R.id.fragment_match_editor_btn_set3_team1_plus){
                addPointTeam1();
            } else if(v.getId() == R.id.fragment_match_editor_btn_set3_team2_plus){
                addPointTeam2();
            }else if(v.getId() == R.id.fragment_match_editor_btn_set3_team1_less) {
                removePointTeam1();
            }else if(v.getId() == R.id.fragment_match_editor_btn_set3_team2_less) {
                removePointTeam2();
            }
        }

        void addPointTeam1(){
            int p1 = Integer.parseInt(mTVSet3Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet3Team2.getText().toString());

            p1++;

            if(p1 >= 0 && p1<=7){
                mTVSet3Team1.setText(String.valueOf(p1));

                checkPoints(p1, p2);
            }
        }

        void removePointTeam1(){
            int p1 = Integer.parseInt(mTVSet3Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet3Team2.getText().toString());

            p1--;

            if(p1 >= 0 && p1 <=7){
                mTVSet3Team1.setText(String.valueOf(p1));

                checkPoints(p1, p2);
            }
        }

        void addPointTeam2(){
            int p1 = Integer.parseInt(mTVSet3Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet3Team2.getText().toString());

            p2++;

            if(p2 >= 0 && p2<=7){
                mTVSet3Team2.setText(String.valueOf(p2));

                checkPoints(p1, p2);
            }
        }

        void removePointTeam2(){
            int p1 = Integer.parseInt(mTVSet3Team1.getText().toString());
            int p2 = Integer.parseInt(mTVSet3Team2.getText().toString());

            p2--;

            if(p2 >= 0 && p2 <=7){
                mTVSet3Team2.setText(String.valueOf(p2));

                checkPoints(p1, p2);
            }
        }

        /**
         * Records the set 3 winner under the same rules as the other two sets.
         */
        private boolean checkPoints(Integer p1, Integer p2){
            p1 = p1 == null ? 0 : p1;
            p2 = p2 == null ? 0 : p2;

            if(p1 == 6 && p2 <= 4){
                mWinnerOfSet3 = 1;

                return true;
            }

            if(p1 <= 4 && p2 == 6){
                mWinnerOfSet3 = 2;

                return true;
            }

            if(p1 == 7 && p2 >= 5 && p2 <= 6){
                mWinnerOfSet3 = 1;

                return true;
            }

            if(p1 >= 5 && p1 <= 6 && p2 == 7){
                mWinnerOfSet3 = 2;

                return true;
            }

            return false;
        }
    }

    /**
     * Sends the collected values with getUserHash() from FragmentBase and the match id, keeping a
     * progress dialog up until the reply. The arguments go in this order: team 1's three sets,
     * then team 2's, then both walkover flags.
     */
    private void apiDoEndEditing(Integer team1Set1, Integer team1Set2, Integer team1Set3, Integer team2Set1, Integer team2Set2, Integer team2Set3, Integer team1WO, Integer team2WO){
        if(mMatch == null){
            return;
        }

        long idMatch = mMatch.id;

        showProgressDialog(true, null);

        API.editMatchResult(getUserHash(), idMatch, team1Set1, team1Set2, team1Set3, team2Set1, team2Set2, team2Set3, team1WO, team2WO, new BaseCallback<Match>() {
            @Override
            public void onResponse(Call<APIResponse<Match>> call, Response<APIResponse<Match>> response) {
                // The reply may arrive after the user has left the screen, so nothing is touched
                // unless the fragment is still attached and its activity is not closing.
                if (isAdded() == false || getActivity() == null || getActivity().isFinishing()){
                    return;
                }

                showProgressDialog(false, null);

                APIResponse<Match> apiResponse = response.body();

                // Three outcomes. An HTTP success with a body whose success flag is set returns to
                // the caller. A body with the flag unset shows the server's message. Anything else
                // shows a generic error.
                if(response.isSuccessful() && apiResponse != null){
                    if(apiResponse.isSuccess()){
                        Intent intent = new Intent();

                        if(apiResponse.getData() != null){
                            // The updated match goes back to the caller under this result key only
                            // when the server returned one; RESULT_OK is set either way.
                            intent.putExtra("com.zalletor.zalletor.intent.RESULT_MATCH", apiResponse.getData());
                        }

                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }else{
                        String message = apiResponse.getMessage();

                        // Falls back to the generic text when the server gives no message.
                        if(message == null){
                            message = getString(R.string.generic_something_went_wrong);
                        }

                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Match>> call, Throwable t) {
                // Retrofit calls this when no usable response arrived. The dialog is dismissed and
                // the user is asked to try later, while the screen stays open so saving can be
                // retried.
                if (isAdded() == false || getActivity() == null){
                    return;
                }

                showProgressDialog(false, null);

                Toast.makeText(getActivity(), R.string.generic_trying_latter, Toast.LENGTH_LONG).show();
            }
        });
    }
}
