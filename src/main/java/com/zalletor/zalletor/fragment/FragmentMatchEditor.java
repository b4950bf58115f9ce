/*
 * Lets a user enter the score of up to three sets of a match, plus a court number, between a
 * start-editing call and an end-editing call to the server. After the view is built,
 * apiDoStartEditing loads the current match, fills the counters and unlocks the sets in order: set
 * 2 opens only once set 1 is a finished set by checkPoints, and set 3 only once set 2 is finished
 * and the two sets have different winners. The three inner listeners change one counter per tap
 * within 0..7 and record set winners in shared fields that enableSet3 reads. Saving checks the
 * enabled sets, sends them with the court through apiDoEndEditing and closes the activity on
 * success. Pausing sends an end-editing call with null scores and court, which also closes the
 * activity if the server reports success.
 */
package com.zalletor.zalletor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Match;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the editing state for one match. The six score TextViews are the only store of the scores.
 * Whether each set's buttons are enabled stands for whether that set is in play.
 */
public class FragmentMatchEditor extends FragmentBase {

    private static final String TAG = FragmentMatchEditor.class.getSimpleName();

    /**
     * Winner of each set: 1 for team 1, 2 for team 2, and 0 until a checkPoints call sees a
     * finished set. The matching checkPoints writes it only for a finished score and never clears
     * it, so it keeps the last winner it saw.
     */
    private int mWinnerOfSet1 = 0;
    private int mWinnerOfSet2 = 0;
    protected int mWinnerOfSet3 = 0;

    /**
     * These hold each score as decimal text. Every read parses the text back with Integer.parseInt
     * or Integer.valueOf, so it must stay a plain whole number.
     */
    private TextView mTVSet1Team1;
    private TextView mTVSet1Team2;

    private TextView mTVSet2Team1;
    private TextView mTVSet2Team2;

    private TextView mTVSet3Team1;
    private TextView mTVSet3Team2;

    /**
     * Court number typed by the user; saving sends null when the text does not parse as an
     * integer.
     */
    private EditText mETCourt;

    /**
     * Match being edited, read from the arguments in onCreate. Its id keys both server calls, and
     * both calls return early while it is null.
     */
    private Match mMatch;

    /**
     * Arguments key under which newInstance stores the match and getDataFromExtras reads it back.
     */
    public static final String EXTRA_MATCH = "com.zalletor.zalletor.intent.EXTRA_MATCH";

    /**
     * Puts the match in the fragment arguments rather than in a field, so Android hands it back
     * when it recreates the fragment.
     */
    public static FragmentMatchEditor newInstance(Match match) {
        final Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_MATCH, match);

        final FragmentMatchEditor fragment = new FragmentMatchEditor();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called, and those are the
        // only path to saving.
        setHasOptionsMenu(true);

        // Without a match there is nothing to edit, so the hosting activity is closed.
        if (!getDataFromExtras()) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match_editor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mETCourt = view.findViewById(R.id.fragment_match_editor_et_court);

        // Each set's four buttons share one listener, which branches on the id of the tapped
        // button.
        final OnClickSet1Listener onClickSet1Listener = new OnClickSet1Listener();
        view.findViewById(R.id.fragment_match_editor_btn_set1_team1_less).setOnClickListener(onClickSet1Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set1_team1_plus).setOnClickListener(onClickSet1Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set1_team2_less).setOnClickListener(onClickSet1Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set1_team2_plus).setOnClickListener(onClickSet1Listener);

        mTVSet1Team1 = view.findViewById(R.id.fragment_match_editor_set1_team1);
        mTVSet1Team2 = view.findViewById(R.id.fragment_match_editor_set1_team2);

        final OnClickSet2Listener onClickSet2Listener = new OnClickSet2Listener();
        view.findViewById(R.id.fragment_match_editor_btn_set2_team1_less).setOnClickListener(onClickSet2Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set2_team1_plus).setOnClickListener(onClickSet2Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set2_team2_less).setOnClickListener(onClickSet2Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set2_team2_plus).setOnClickListener(onClickSet2Listener);

        mTVSet2Team1 = view.findViewById(R.id.fragment_match_editor_set2_team1);
        mTVSet2Team2 = view.findViewById(R.id.fragment_match_editor_set2_team2);

        final OnClickSet3Listener onClickSet3Listener = new OnClickSet3Listener();
        view.findViewById(R.id.fragment_match_editor_btn_set3_team1_less).setOnClickListener(onClickSet3Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team1_plus).setOnClickListener(onClickSet3Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team2_less).setOnClickListener(onClickSet3Listener);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team2_plus).setOnClickListener(onClickSet3Listener);

        mTVSet3Team1 = view.findViewById(R.id.fragment_match_editor_set3_team1);
        mTVSet3Team2 = view.findViewById(R.id.fragment_match_editor_set3_team2);

        // All sets start locked until the start-editing response arrives. This runs after all six
        // TextViews are looked up because enableSet2(false) and enableSet3(false) write "0" into
        // the set 2 and set 3 counters.
        enableSet1(false);
        enableSet2(false);
        enableSet3(false);

        // Starts the server-side edit for this match; its response unlocks set 1 and fills the
        // counters.
        apiDoStartEditing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's label through the base class on every resume.
        sendScreenName("Partido - Editor");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu that holds the save item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_match_editor, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the save tap as handled; any other item goes to the base class.
        if (item.getItemId() == R.id.menu_match_editor_save) {
            saverResults();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause ends the server-side edit with no scores, no court and no toasts. If the
        // server reports success, the response handler closes the activity.
        apiDoEndEditing(null, null, false);
    }

    /**
     * Locks or unlocks the four set 1 buttons. Unlike the other two sets, it neither resets its
     * counters nor cascades to later sets. It does nothing once the view is gone.
     */
    private void enableSet1(boolean enable) {
        if (getView() == null) {
            return;
        }

        View view = getView();
        view.findViewById(R.id.fragment_match_editor_btn_set1_team1_less).setEnabled(enable);
        view.findViewById(R.id.fragment_match_editor_btn_set1_team1_plus).setEnabled(enable);
        view.findViewById(R.id.fragment_match_editor_btn_set1_team2_less).setEnabled(enable);
        view.findViewById(R.id.fragment_match_editor_btn_set1_team2_plus).setEnabled(enable);
    }

    /**
     * The team 1 minus button stands for the whole set, since enableSet1 sets all four buttons
     * alike. saverResults uses this to decide whether set 1 is sent.
     */
    private boolean isSet1Enabled() {
        if (getView() == null) {
            return false;
        }

        return getView().findViewById(R.id.fragment_match_editor_btn_set1_team1_less).isEnabled();
    }

    /**
     * Locks or unlocks set 2. Locking also resets its counters to 0-0 and locks set 3 in turn, so
     * a set 1 score that stops being finished clears everything after it.
     */
    private void enableSet2(boolean enable) {
        if (getView() == null) {
            return;
        }

        View view = getView();
        view.findViewById(R.id.fragment_match_editor_btn_set2_team1_less).setEnabled(enable);
        view.findViewById(R.id.fragment_match_editor_btn_set2_team1_plus).setEnabled(enable);
        view.findViewById(R.id.fragment_match_editor_btn_set2_team2_less).setEnabled(enable);
        view.findViewById(R.id.fragment_match_editor_btn_set2_team2_plus).setEnabled(enable);

        if (!enable) {
            enableSet3(false);

            mTVSet2Team1.setText("0");
            mTVSet2Team2.setText("0");
        }
    }

    /**
     * Reads set 2's state from its team 1 minus button, in the same way as isSet1Enabled.
     */
    private boolean isSet2Enabled() {
        if (getView() == null) {
            return false;
        }

        return getView().findViewById(R.id.fragment_match_editor_btn_set2_team1_less).isEnabled();
    }

    /**
     * Shows or hides set 3. Example: set 1 at 6-4 gives winner 1 and set 2 at 7-5 also gives
     * winner 1, so set 3 stays hidden at 0-0 even when called with true. With set 2 at 3-6, winner
     * 2, the row becomes visible.
     */
    private void enableSet3(boolean enable) {
        if (getView() == null) {
            return;
        }

        View view = getView();
        // Si un mismo equipo ganó los dos primeros sets no se juega el tercero
        if ((mWinnerOfSet1 == 1 && mWinnerOfSet2 == 1) ||
                (mWinnerOfSet1 == 2 && mWinnerOfSet2 == 2)) {
            enable = false;
        }
        // GONE removes the row from the layout. The buttons are disabled as well, so isSet3Enabled
        // reports false and saving sends null for set 3.
        view.findViewById(R.id.fragment_match_editor_ll_set3).setVisibility(enable ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team1_less).setEnabled(enable);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team1_plus).setEnabled(enable);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team2_less).setEnabled(enable);
        view.findViewById(R.id.fragment_match_editor_btn_set3_team2_plus).setEnabled(enable);

        // A locked set is reset to 0-0, so reopening it starts from zero.
        if (!enable) {
            mTVSet3Team1.setText("0");
            mTVSet3Team2.setText("0");
        }
    }

    /**
     * Reads set 3's state from its team 1 minus button, which enableSet3 sets together with the
     * row's visibility.
     */
    private boolean isSet3Enabled() {
        if (getView() == null) {
            return false;
        }

        return getView().findViewById(R.id.fragment_match_editor_btn_set3_team1_less).isEnabled();
    }

    /**
     * Handles taps on the set 1 buttons. Each change re-checks set 1 and opens or locks set 2 to
     * match.
     */
    class OnClickSet1Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }

            if (v.getId() == R.id.fragment_match_editor_btn_set1_team1_plus) {
                addPointTeam1();
            } else if (v.getId() == R.id.fragment_match_editor_btn_set1_team2_plus) {
                addPointTeam2();
            } else if (v.getId() == R.id.fragment_match_editor_btn_set1_team1_less) {
                removePointTeam1();
            } else if (v.getId() == R.id.fragment_match_editor_btn_set1_team2_less) {
                removePointTeam2();
            }
        }

        /**
         * Reads both counters before changing one, so that checkPoints sees the new score rather
         * than the old one.
         */
        void addPointTeam1() {
            final int team1Value = Integer.parseInt(mTVSet1Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet1Team2.getText().toString());

            int newPoint = team1Value + 1;
            // Keeps each counter within 0..7. At 7 a plus tap gives 8 and is ignored; at 0 a minus
            // tap gives -1 and is ignored.
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet1Team1.setText(String.valueOf(newPoint));
            // Example: at 5-4, a plus tap for team 1 gives 6-4, which finishes the set, records
            // winner 1 and opens set 2. One more tap gives 7-4, which is not a finished score, so
            // set 2 locks and resets.
            enableSet2(checkPoints(newPoint, team2Value));
        }

        void removePointTeam1() {
            final int team1Value = Integer.parseInt(mTVSet1Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet1Team2.getText().toString());

            int newPoint = team1Value - 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet1Team1.setText(String.valueOf(newPoint));
            enableSet2(checkPoints(newPoint, team2Value));
        }

        /**
         * Same as addPointTeam1 but for team 2; checkPoints still takes team 1's score first.
         */
        void addPointTeam2() {
            final int team1Value = Integer.parseInt(mTVSet1Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet1Team2.getText().toString());

            int newPoint = team2Value + 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet1Team2.setText(String.valueOf(newPoint));
            enableSet2(checkPoints(team1Value, newPoint));
        }

        void removePointTeam2() {
            final int team1Value = Integer.parseInt(mTVSet1Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet1Team2.getText().toString());

            int newPoint = team2Value - 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet1Team2.setText(String.valueOf(newPoint));
            enableSet2(checkPoints(team1Value, newPoint));
        }

        /**
         * A set is won 6 against at most 4, or 7 against 5 or 6. Examples: 6-4 and 7-5 are
         * finished sets, while 6-5 is not, so play goes on to 7. A score such as 7-3 matches none
         * of the rules and returns false. Integer parameters let server values that are null count
         * as 0.
         */
        private boolean checkPoints(Integer team1Points, Integer team2Points) {
            if (team1Points == null) {
                team1Points = 0;
            }
            if (team2Points == null) {
                team2Points = 0;
            }

            if (team1Points == 6 && team2Points <= 4) {
                mWinnerOfSet1 = 1;
                return true;
            }
            else if (team1Points <= 4 && team2Points == 6) {
                mWinnerOfSet1 = 2;
                return true;
            }
            else if (team1Points == 7 && team2Points >= 5 && team2Points < 7) {
                mWinnerOfSet1 = 1;
                return true;
            }
            else if (team1Points >= 5 && team1Points < 7 && team2Points == 7) {
                mWinnerOfSet1 = 2;
                return true;
            }

            return false;
        }
    }

    /**
     * Works like the set 1 listener but for set 2, and it opens or hides set 3. Its checkPoints
     * writes mWinnerOfSet2, which enableSet3 reads straight after.
     */
    class OnClickSet2Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }

            if (v.getId() == R.id.fragment_match_editor_btn_set2_team1_plus) {
                addPointTeam1();
            } else if (v.getId() == R.id.fragment_match_editor_btn_set2_team2_plus) {
                addPointTeam2();
            } else if (v.getId() == R.id.fragment_match_editor_btn_set2_team1_less) {
                removePointTeam1();
            } else if (v.getId() == R.id.fragment_match_editor_btn_set2_team2_less) {
                removePointTeam2();
            }
        }

        void addPointTeam1() {
            final int team1Value = Integer.parseInt(mTVSet2Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet2Team2.getText().toString());

            int newPoint = team1Value + 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet2Team1.setText(String.valueOf(newPoint));
            // checkPoints runs before enableSet3 so that the set 2 winner is current when
            // enableSet3 compares it with set 1.
            enableSet3(checkPoints(newPoint, team2Value));
        }

        void removePointTeam1() {
            final int team1Value = Integer.parseInt(mTVSet2Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet2Team2.getText().toString());

            int newPoint = team1Value - 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet2Team1.setText(String.valueOf(newPoint));
            enableSet3(checkPoints(newPoint, team2Value));
        }

        void addPointTeam2() {
            final int team1Value = Integer.parseInt(mTVSet2Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet2Team2.getText().toString());

            int newPoint = team2Value + 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet2Team2.setText(String.valueOf(newPoint));
            enableSet3(checkPoints(team1Value, newPoint));
        }

        void removePointTeam2() {
            final int team1Value = Integer.parseInt(mTVSet2Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet2Team2.getText().toString());

            int newPoint = team2Value - 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet2Team2.setText(String.valueOf(newPoint));
            enableSet3(checkPoints(team1Value, newPoint));
        }

        /**
         * Applies the same rules as the set 1 checkPoints but records the set 2 winner.
         */
        private boolean checkPoints(Integer team1Points, Integer team2Points) {
            if (team1Points == null) {
                team1Points = 0;
            }
            if (team2Points == null) {
                team2Points = 0;
            }

            if (team1Points == 6 && team2Points <= 4) {
                mWinnerOfSet2 = 1;
                return true;
            }
            else if (team1Points <= 4 && team2Points == 6) {
                mWinnerOfSet2 = 2;
                return true;
            }
            else if (team1Points == 7 && team2Points >= 5 && team2Points < 7) {
                mWinnerOfSet2 = 1;
                return true;
            }
            else if (team1Points >= 5 && team1Points < 7 && team2Points == 7) {
                mWinnerOfSet2 = 2;
                return true;
            }

            return false;
        }
    }

    /**
     * Set 3 is the last set, so its listener only updates mWinnerOfSet3 and discards the result of
     * checkPoints.
     */
    class OnClickSet3Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }

            if (v.getId() == R.id.fragment_match_editor_btn_set3_team1_plus) {
                addPointTeam1();
            } else if (v.getId() == R.id.fragment_match_editor_btn_set3_team2_plus) {
                addPointTeam2();
            } else if (v.getId() == R.id.fragment_match_editor_btn_set3_team1_less) {
                removePointTeam1();
            } else if (v.getId() == R.id.fragment_match_editor_btn_set3_team2_less) {
                removePointTeam2();
            }
        }

        void addPointTeam1() {
            final int team1Value = Integer.parseInt(mTVSet3Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet3Team2.getText().toString());

            int newPoint = team1Value + 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet3Team1.setText(String.valueOf(newPoint));
            checkPoints(newPoint, team2Value);
        }

        void removePointTeam1() {
            final int team1Value = Integer.parseInt(mTVSet3Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet3Team2.getText().toString());

            int newPoint = team1Value - 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet3Team1.setText(String.valueOf(newPoint));
            checkPoints(newPoint, team2Value);
        }

        void addPointTeam2() {
            final int team1Value = Integer.parseInt(mTVSet3Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet3Team2.getText().toString());

            int newPoint = team2Value + 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet3Team2.setText(String.valueOf(newPoint));
            checkPoints(team1Value, newPoint);
        }

        void removePointTeam2() {
            final int team1Value = Integer.parseInt(mTVSet3Team1.getText().toString());
            final int team2Value = Integer.parseInt(mTVSet3Team2.getText().toString());

            int newPoint = team2Value - 1;
            if (newPoint < 0 || newPoint > 7) {
                return;
            }

            mTVSet3Team2.setText(String.valueOf(newPoint));
            checkPoints(team1Value, newPoint);
        }

        /**
         * Applies the same rules as the other two checkPoints, writing the set 3 winner.
         */
        private boolean checkPoints(Integer team1Points, Integer team2Points) {
            if (team1Points == null) {
                team1Points = 0;
            }
            if (team2Points == null) {
                team2Points = 0;
            }

            if (team1Points == 6 && team2Points <= 4) {
                mWinnerOfSet3 = 1;
                return true;
            }
            else if (team1Points <= 4 && team2Points == 6) {
                mWinnerOfSet3 = 2;
                return true;
            }
            else if (team1Points == 7 && team2Points >= 5 && team2Points < 7) {
                mWinnerOfSet3 = 1;
                return true;
            }
            else if (team1Points >= 5 && team1Points < 7 && team2Points == 7) {
                mWinnerOfSet3 = 2;
                return true;
            }

            return false;
        }
    }

    /**
     * Gathers the scores of the enabled sets and the court, and rejects a 7 against fewer than 5
     * in any enabled set. Whatever passes is sent through apiDoEndEditing with error toasts turned
     * on.
     */
    private void saverResults() {
        // Skips saving when the fragment is detached or its activity is closing, since the toasts
        // and the server callback need the activity.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }

        // Indexes 0 and 1 hold set 1 for team 1 and team 2, 2 and 3 hold set 2, and 4 and 5 hold
        // set 3. A set not in play is sent as two nulls.
        Integer[] judgeTeams = new Integer[6];
        if (isSet1Enabled()) {
            judgeTeams[0] = Integer.valueOf(mTVSet1Team1.getText().toString());
            judgeTeams[1] = Integer.valueOf(mTVSet1Team2.getText().toString());

            // Example: 7-4 is rejected with a toast and nothing is sent, while 7-5 and 7-6 pass.
            // An unfinished score such as 3-2 is not rejected here.
            if ((judgeTeams[0] < 5 && judgeTeams[1] == 7) ||
                    (judgeTeams[1] < 5 && judgeTeams[0] == 7)) {
                Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_incorrect_set_one),
                        Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            judgeTeams[0] = null;
            judgeTeams[1] = null;
        }
        if (isSet2Enabled()) {
            judgeTeams[2] = Integer.valueOf(mTVSet2Team1.getText().toString());
            judgeTeams[3] = Integer.valueOf(mTVSet2Team2.getText().toString());

            // Sets 2 and 3 reject a 7 against fewer than 5 as set 1 does.
            if ((judgeTeams[2] < 5 && judgeTeams[3] == 7) ||
                    (judgeTeams[3] < 5 && judgeTeams[2] == 7)) {
                Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_incorrect_set_two),
                        Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            judgeTeams[2] = null;
            judgeTeams[3] = null;
        }
        if (isSet3Enabled()) {
            judgeTeams[4] = Integer.valueOf(mTVSet3Team1.getText().toString());
            judgeTeams[5] = Integer.valueOf(mTVSet3Team2.getText().toString());

            if ((judgeTeams[4] < 5 && judgeTeams[5] == 7) ||
                    (judgeTeams[5] < 5 && judgeTeams[4] == 7)) {
                Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_incorrect_set_three),
                        Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            judgeTeams[4] = null;
            judgeTeams[5] = null;
        }

        Integer court;
        // Empty or non-numeric text makes Integer.valueOf throw NumberFormatException, which is
        // caught so the court goes out as null instead of blocking the save: "" gives null and "3"
        // gives 3.
        try {
            court = Integer.valueOf(mETCourt.getText().toString());
        } catch (Exception ex) {
            court = null;
        }

        // Error toasts are on here because the user asked to save.
        apiDoEndEditing(judgeTeams, court, true);
    }

    /**
     * Returns true only when the arguments carry a non-null match under EXTRA_MATCH.
     */
    private boolean getDataFromExtras() {
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey(EXTRA_MATCH)) {
            mMatch = extras.getParcelable(EXTRA_MATCH);
        }
        // If the key is missing, mMatch keeps whatever value it had; on a new fragment that value
        // is null.
        return mMatch != null;
    }

    /**
     * Invoca al servicio que finaliza la edición del partido, enviando los resultados y la pista.
     */
    private void apiDoEndEditing(Integer[] judgeTeams, Integer court, final boolean showError) {
        if (mMatch == null) {
            return;
        }

        final long matchId = mMatch.id;
        // Both callbacks hide the dialog again, unless the fragment is detached by then.
        showProgressDialog(true, null);
        API.endEditing(getUserHash(), matchId, court, judgeTeams, new BaseCallback<Match>() {
            @Override
            public void onResponse(Call<APIResponse<Match>> call,
                                   Response<APIResponse<Match>> response) {
                // Returns early without touching the dialog when the fragment is detached or its
                // activity is closing.
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                APIResponse<Match> apiResponse = response.body();
                // There are three outcomes: success closes the activity, a server refusal shows
                // its message, and an HTTP error or empty body shows a generic message. The last
                // two show only when showError is true, so the pause call stays silent.
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        getActivity().finish();
                    } else {
                        String message = apiResponse.getMessage();
                        if (message != null && showError) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (showError) {
                    Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG).show();
                }

                // Runs for every outcome past the guard, including after finish().
                showProgressDialog(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<Match>> call, Throwable t) {
                // On a failure such as no network, this hides the dialog and, for a user save,
                // asks the user to try later. The activity stays open so the user can save again.
                if (isAdded() && getActivity() != null) {
                    showProgressDialog(false, null);

                    if (showError) {
                        Toast.makeText(getActivity(), R.string.generic_trying_latter,
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Invoca al servicio que inicia la edición del partido y carga los resultados actuales.
     */
    private void apiDoStartEditing() {
        // Also reached when onCreate closed the activity for lack of a match; in that case no call
        // is made.
        if (mMatch == null) {
            return;
        }

        final long matchId = mMatch.id;
        showProgressDialog(true, null);
        API.startEditing(getUserHash(), matchId, new BaseCallback<Match>() {
            @Override
            public void onResponse(Call<APIResponse<Match>> call,
                                   Response<APIResponse<Match>> response) {
                // A response that arrives after the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }

                // Hidden before the result is read, so every outcome on the attached path leaves
                // the dialog closed. That includes an HTTP error or empty body, which otherwise
                // does nothing.
                showProgressDialog(false, null);

                APIResponse<Match> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        Match match = apiResponse.getData();
                        if (match != null) {
                            // Set 1 becomes editable whenever the server agrees to start editing.
                            // Each server value is copied only when present, so a null leaves that
                            // counter as it is.
                            enableSet1(true);
                            if (match.team1Set1 != null) {
                                mTVSet1Team1.setText(String.valueOf(match.team1Set1));
                            }
                            if (match.team2Set1 != null) {
                                mTVSet1Team2.setText(String.valueOf(match.team2Set1));
                            }

                            // A throwaway listener reuses the set 1 rules on the server values.
                            // Because it is an inner class, this also records mWinnerOfSet1 in
                            // this fragment for the set 3 check below.
                            OnClickSet1Listener listener = new OnClickSet1Listener();
                            enableSet2(listener.checkPoints(match.team1Set1, match.team2Set1));

                            // Set 2 values are written after enableSet2. When set 1 is unfinished,
                            // the reset to 0 comes first and any server values for set 2 still
                            // show in the locked row; saving ignores a locked set either way.
                            if (match.team1Set2 != null) {
                                mTVSet2Team1.setText(String.valueOf(match.team1Set2));
                            }
                            if (match.team2Set2 != null) {
                                mTVSet2Team2.setText(String.valueOf(match.team2Set2));
                            }

                            // Records mWinnerOfSet2 before enableSet3 compares it with the set 1
                            // winner. Example: server scores of 6-3 and 4-6 give winners 1 and 2,
                            // so set 3 is shown.
                            OnClickSet2Listener listenerSet2 = new OnClickSet2Listener();
                            enableSet3(listenerSet2.checkPoints(match.team1Set2, match.team2Set2));

                            if (match.team1Set3 != null) {
                                mTVSet3Team1.setText(String.valueOf(match.team1Set3));
                            }
                            if (match.team2Set3 != null) {
                                mTVSet3Team2.setText(String.valueOf(match.team2Set3));
                            }
                            // A custom court takes priority over the court index, which is shown
                            // one-based: courtIdx 0 appears as "1" and 2 as "3".
                            if (match.customCourt != null) {
                                mETCourt.setText(String.valueOf(match.customCourt));
                            } else {
                                mETCourt.setText(String.valueOf(match.courtIdx + 1));
                            }

                        } else {
                            // With no match data, only set 1 opens, and the later sets stay locked
                            // at 0-0.
                            enableSet1(true);
                            enableSet2(false);
                            enableSet2(false);
                        }
                    } else {
                        // When the server refuses to start editing, its message is shown if there
                        // is one and the screen closes.
                        String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Match>> call, Throwable t) {
                // After a failed start the screen stays open with every set locked.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter),
                            Toast.LENGTH_LONG).show();
                    showProgressDialog(false, null);
                }
            }
        });
    }
}
