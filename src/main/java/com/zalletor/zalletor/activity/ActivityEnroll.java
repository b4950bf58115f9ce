/*
 * Drives a multi-step enrollment wizard for a competition or a league. It swaps fragments into one
 * frame container and mirrors the current step in a row of numbered circles joined by progress
 * bars. onCreate reads the competition and league extras and places the first fragment; each
 * fragment then calls back through one of the listener methods, which stores the returned choice
 * in the activity fields and places the next fragment. The competition and couple-league flow runs
 * couple, category, resume and payment, while the team league flow (league type 5) runs team name,
 * players, category, resume and payment. Every navigation calls stepActive, which keeps
 * mCurrentStep in line with the screen shown and animates the bar between the old and new step.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.fragment.FragmentEnrollCategory;
import com.zalletor.zalletor.fragment.FragmentEnrollCouple;
import com.zalletor.zalletor.fragment.FragmentEnrollPayment;
import com.zalletor.zalletor.fragment.FragmentEnrollResume;
import com.zalletor.zalletor.fragment.FragmentEnrollTeamName;
import com.zalletor.zalletor.fragment.FragmentEnrollTeamPlayers;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.ProgressBarAnimation;

import java.util.ArrayList;

/**
 * Implements the listener of each enrollment fragment; the fields below collect what earlier
 * screens returned so that later fragments can be built with it.
 */
public class ActivityEnroll extends ActivityBase implements FragmentEnrollCouple.OnCoupleSelectedListener,
        FragmentEnrollCategory.OnCategorySelectedListener,
        FragmentEnrollResume.OnEnrollConfirmListener,
        FragmentEnrollTeamName.OnTeamNameSelectedListener,
        FragmentEnrollPayment.OnEnrollListener,
        FragmentEnrollTeamPlayers.onConfirmListener {
    /**
     * Intent extra keys for parcelable models; onCreate shows an error and finishes unless at
     * least one of the two yields a non-null value.
     */
    public static final String EXTRA_COMPETITION = "com.zalletor.zalletor.intent.EXTRA_COMPETITION";
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    /**
     * Partner chosen on the couple screen, later passed to the single-user resume fragment.
     */
    private User mUser;
    private Competition mCompetition;
    private League mLeague;
    /**
     * Players returned by the team players screen; only onConfirm sets it, so it stays null in the
     * couple and competition flows.
     */
    private ArrayList<User> mUsersTeam;
    private Category mCategory;
    /**
     * Player ids string returned by the category screen, forwarded to the team resume fragment and
     * to the payment fragment.
     */
    private String mIdsPlayersLeagueTeam;
    /**
     * Step the indicator currently shows, starting at 1; stepActive compares it with the requested
     * step to choose which bar to animate, then overwrites it.
     */
    private int mCurrentStep = 1;
    private String mTeamName;
    /**
     * Start paths set this to 4, except the team league flow, which sets 5. It also stays 5 for a
     * league whose type is neither 2 nor 5 and that has no competition, in which case no fragment
     * is placed.
     */
    int mMaxStep = 5;
    /**
     * Avatar path from the team name screen, forwarded to the resume and payment fragments.
     */
    String mPathAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enroll);
        setToolbarBackVisible(true);

        //Extras
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(ActivityEnroll.EXTRA_COMPETITION)) {
            mCompetition = extras.getParcelable(ActivityEnroll.EXTRA_COMPETITION);
        }

        if (extras != null && extras.containsKey(ActivityEnroll.EXTRA_LEAGUE)) {
            mLeague = extras.getParcelable(ActivityEnroll.EXTRA_LEAGUE);
        }


        // With neither model there is nothing to enroll in, so the activity closes before any
        // fragment is placed.
        if (mCompetition == null && mLeague == null) {
            Toast.makeText(this, getResources().getString(R.string.generic_something_went_wrong), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // When both extras are present both starters run; the competition starter runs second, so
        // its couple fragment replaces the league fragment and mMaxStep ends at 4.
        if (mLeague != null) {
            startLeagueInscription();
        }
        if (mCompetition != null) {
            startCompetitionInscription();
        }
    }

    /**
     * Only league types 2 and 5 place a fragment. Type 2 reuses the couple screen and passes
     * mCompetition, which may be null when the intent carried only a league.
     */
    private void startLeagueInscription() {
        if (2 == mLeague.leagueType) {
            //Do couple form
            mMaxStep = 4;
            FragmentEnrollCouple fragmentCouple = FragmentEnrollCouple.newInstance(mCompetition);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.activity_enroll_frame_content, fragmentCouple);
            ft.commit();
            // Called with mCurrentStep already 1, so nothing animates; it only sets which circles
            // and bars are visible for the chosen mMaxStep.
            stepActive(1);
        } else if (5 == mLeague.leagueType) {
            mMaxStep = 5;
            //Do team name
            FragmentEnrollTeamName fragmentTeamName = FragmentEnrollTeamName.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.activity_enroll_frame_content, fragmentTeamName);
            ft.commit();
            stepActive(1);
        }
    }

    /**
     * Competitions use the four-step couple flow.
     */
    private void startCompetitionInscription() {
        mMaxStep = 4;
        FragmentEnrollCouple fragmentCouple = FragmentEnrollCouple.newInstance(mCompetition);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.activity_enroll_frame_content, fragmentCouple);
        ft.commit();
        stepActive(1);
    }

    /**
     * This transaction is not added to the back stack, so the players screen has no back-stack
     * entry that leads back to the team name screen.
     */
    @Override
    public void onTeamNameSelectedListener(String teamName, String pathAvatar) {
        mTeamName = teamName;
        mPathAvatar = pathAvatar;
        //Do team players
        FragmentEnrollTeamPlayers fragmentTeamPlayers = FragmentEnrollTeamPlayers.newInstance(mLeague, teamName);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.activity_enroll_frame_content, fragmentTeamPlayers);
        ft.commit();
        stepActive(2);
    }

    @Override
    public void onCoupleSelected(User user) {
        mUser = user;
        Long competitionId = null;
        if (mCompetition != null) {
            competitionId = mCompetition.getId();
        } else if (mLeague != null){
            competitionId = mLeague.getId();
        }

        // Reached when the chosen model returns a null id; the activity shows an error and closes
        // instead of building the category screen.
        if (competitionId == null) {
            Toast.makeText(this, R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Competition competition = new Competition();
        competition.setId(competitionId);


        FragmentEnrollCategory fragmentCategory = FragmentEnrollCategory.newInstance(competition, mUser);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Putting the category screen on the back stack lets a back press return to the couple
        // screen, and onBackPressed then moves the indicator from 2 to 1.
        ft.addToBackStack(FragmentEnrollCategory.class.getSimpleName());
        ft.replace(R.id.activity_enroll_frame_content, fragmentCategory);
        ft.commit();
        stepActive(2);
    }

    @Override
    public void onCategorySelected(Category category, String idsPlayers) {
        mCategory = category;
        mIdsPlayersLeagueTeam = idsPlayers;
        // The resume is step 4 in the five-step team league flow (mMaxStep 5) and step 3
        // otherwise.
        int toShow;
        if (mMaxStep == 5) {
            toShow = 4;
        } else {
            toShow = 3;
        }

        // Team leagues get the resume variant built from the team data gathered by
        // onTeamNameSelectedListener and onConfirm; every other flow gets the single-user variant
        // with the partner from onCoupleSelected.
        if (mLeague != null && mLeague.leagueType == 5) {
            FragmentEnrollResume fragmentTeamResume = FragmentEnrollResume.newInstance(mCompetition, mLeague, mUsersTeam, mCategory, mTeamName, mPathAvatar, mIdsPlayersLeagueTeam);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.addToBackStack(FragmentEnrollResume.class.getSimpleName());
            ft.replace(R.id.activity_enroll_frame_content, fragmentTeamResume);
            ft.commit();
            stepActive(toShow);
            return;
        }

        FragmentEnrollResume fragmentResume = FragmentEnrollResume.newInstance(mCompetition, mLeague, mUser, mCategory);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(FragmentEnrollResume.class.getSimpleName());
        ft.replace(R.id.activity_enroll_frame_content, fragmentResume);
        ft.commit();
        stepActive(toShow);

    }

    @Override
    public void onEnrollConfirmed(final ArrayList<User> users, String schedule, User partner) {
        FragmentEnrollPayment fragmentPayment = FragmentEnrollPayment.newInstance(users, mCategory, mCompetition, mLeague, schedule, mTeamName, mIdsPlayersLeagueTeam, partner, mPathAvatar);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(FragmentEnrollPayment.class.getSimpleName());
        ft.replace(R.id.activity_enroll_frame_content, fragmentPayment);
        ft.commit();
        stepActive(mMaxStep);
    }

    @Override
    public void onEnrollFailure(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stepActive(mCurrentStep - 1);
    }

    /**
     * First shows mMaxStep circles and mMaxStep minus one bars, then animates the single bar
     * between mCurrentStep and newStep when the two are adjacent. A jump of more than one step, or
     * a newStep equal to mCurrentStep, animates nothing and leaves the circle colors untouched,
     * yet mCurrentStep still takes the new value.
     */
    private void stepActive(int newStep) {
        ProgressBar pb12 = findViewById(R.id.activity_enroll_pb_step_12);
        ProgressBar pb23 = findViewById(R.id.activity_enroll_pb_step_23);
        ProgressBar pb34 = findViewById(R.id.activity_enroll_pb_step_34);
        ProgressBar pb45 = findViewById(R.id.activity_enroll_pb_step_45);
        TextView tv1 = findViewById(R.id.activity_enroll_tv_step1);
        TextView tv2 = findViewById(R.id.activity_enroll_tv_step2);
        TextView tv3 = findViewById(R.id.activity_enroll_tv_step3);
        TextView tv4 = findViewById(R.id.activity_enroll_tv_step4);
        TextView tv5 = findViewById(R.id.activity_enroll_tv_step5);

        // An mMaxStep outside 1 to 5 matches none of these blocks and changes no visibility.
        if (mMaxStep == 1) {
            pb12.setVisibility(View.GONE);
            pb23.setVisibility(View.GONE);
            pb34.setVisibility(View.GONE);
            pb45.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
        }
        if (mMaxStep == 2) {
            pb12.setVisibility(View.VISIBLE);
            pb23.setVisibility(View.GONE);
            pb34.setVisibility(View.GONE);
            pb45.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
        }
        if (mMaxStep == 3) {
            pb12.setVisibility(View.VISIBLE);
            pb23.setVisibility(View.VISIBLE);
            pb34.setVisibility(View.GONE);
            pb45.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
        }
        if (mMaxStep == 4) {
            pb12.setVisibility(View.VISIBLE);
            pb23.setVisibility(View.VISIBLE);
            pb34.setVisibility(View.VISIBLE);
            pb45.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
            tv5.setVisibility(View.GONE);
        }
        if (mMaxStep == 5) {
            pb12.setVisibility(View.VISIBLE);
            pb23.setVisibility(View.VISIBLE);
            pb34.setVisibility(View.VISIBLE);
            pb45.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
            tv5.setVisibility(View.VISIBLE);
        }

        // Each pair handles one bar: moving from 1 to 2 fills the bar between them to 100, and
        // moving from 2 to 1 empties it to 0. For example, mCurrentStep 3 with newStep 4 fills
        // only pb34.
        if (mCurrentStep == 1 && newStep == 2) {
            animateProgressBar(newStep, pb12, 100);
        } else if (mCurrentStep == 2 && newStep == 1) {
            animateProgressBar(newStep, pb12, 0);
        }
        if (mCurrentStep == 2 && newStep == 3) {
            animateProgressBar(newStep, pb23, 100);
        } else if (mCurrentStep == 3 && newStep == 2) {
            animateProgressBar(newStep, pb23, 0);
        }
        if (mCurrentStep == 3 && newStep == 4) {
            animateProgressBar(newStep, pb34, 100);
        } else if (mCurrentStep == 4 && newStep == 3) {
            animateProgressBar(newStep, pb34, 0);
        }
        if (mCurrentStep == 4 && newStep == 5) {
            animateProgressBar(newStep, pb45, 100);
        } else if (mCurrentStep == 5 && newStep == 4) {
            animateProgressBar(newStep, pb45, 0);
        }
        // Assigned only after the checks above, so that they compare against the previous step.
        mCurrentStep = newStep;
    }

    /**
     * Returns early when the bar is null, as findViewById gives null if the layout lacks that
     * view. Forward moves fill 0 to 100 over 200 ms and recolor the circles when the fill ends.
     * Backward moves empty 100 to 0 and recolor when the animation starts, so the circles trail
     * the bar going forward and lead it going back.
     */
    private void animateProgressBar(final int newStep, ProgressBar pb, int progress) {
        if (pb == null) {
            return;
        }
        if (progress == 100) {
            ProgressBarAnimation anim = new ProgressBarAnimation(pb, 0, 100);
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    activeStepText(newStep);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            pb.startAnimation(anim);
        } else {
            ProgressBarAnimation anim = new ProgressBarAnimation(pb, 100, 0);
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    activeStepText(newStep);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            pb.startAnimation(anim);
        }
    }

    /**
     * Colors circles 1 through newStep white with dark gray text and the rest dark green with
     * white text. For newStep 3, tv1 to tv3 turn white and tv4 and tv5 green. Any value outside 1
     * to 5 leaves all colors as they are.
     */
    private void activeStepText(int newStep) {
        // The animation listener can fire after finish, for instance after onEnrollFailure, so
        // recoloring is skipped once the activity is finishing.
        if (isFinishing()) return;

        TextView tv1 = findViewById(R.id.activity_enroll_tv_step1);
        TextView tv2 = findViewById(R.id.activity_enroll_tv_step2);
        TextView tv3 = findViewById(R.id.activity_enroll_tv_step3);
        TextView tv4 = findViewById(R.id.activity_enroll_tv_step4);
        TextView tv5 = findViewById(R.id.activity_enroll_tv_step5);

        if (newStep == 1) {
            tv1.setBackgroundResource(R.drawable.background_circle_white);
            tv1.setTextColor(getResources().getColor(R.color.gray_dark));
            tv2.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv2.setTextColor(getResources().getColor(R.color.white));
            tv3.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv3.setTextColor(getResources().getColor(R.color.white));
            tv4.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv4.setTextColor(getResources().getColor(R.color.white));
            tv5.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv5.setTextColor(getResources().getColor(R.color.white));
        } else if (newStep == 2) {
            tv1.setBackgroundResource(R.drawable.background_circle_white);
            tv1.setTextColor(getResources().getColor(R.color.gray_dark));
            tv2.setBackgroundResource(R.drawable.background_circle_white);
            tv2.setTextColor(getResources().getColor(R.color.gray_dark));
            tv3.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv3.setTextColor(getResources().getColor(R.color.white));
            tv4.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv4.setTextColor(getResources().getColor(R.color.white));
            tv5.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv5.setTextColor(getResources().getColor(R.color.white));
        } else if (newStep == 3) {
            tv1.setBackgroundResource(R.drawable.background_circle_white);
            tv1.setTextColor(getResources().getColor(R.color.gray_dark));
            tv2.setBackgroundResource(R.drawable.background_circle_white);
            tv2.setTextColor(getResources().getColor(R.color.gray_dark));
            tv3.setBackgroundResource(R.drawable.background_circle_white);
            tv3.setTextColor(getResources().getColor(R.color.gray_dark));
            tv4.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv4.setTextColor(getResources().getColor(R.color.white));
            tv5.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv5.setTextColor(getResources().getColor(R.color.white));
        } else if (newStep == 4) {
            tv1.setBackgroundResource(R.drawable.background_circle_white);
            tv1.setTextColor(getResources().getColor(R.color.gray_dark));
            tv2.setBackgroundResource(R.drawable.background_circle_white);
            tv2.setTextColor(getResources().getColor(R.color.gray_dark));
            tv3.setBackgroundResource(R.drawable.background_circle_white);
            tv3.setTextColor(getResources().getColor(R.color.gray_dark));
            tv4.setBackgroundResource(R.drawable.background_circle_white);
            tv4.setTextColor(getResources().getColor(R.color.gray_dark));
            tv5.setBackgroundResource(R.drawable.background_circle_green_dark);
            tv5.setTextColor(getResources().getColor(R.color.white));
        } else if (newStep == 5) {
            tv1.setBackgroundResource(R.drawable.background_circle_white);
            tv1.setTextColor(getResources().getColor(R.color.gray_dark));
            tv2.setBackgroundResource(R.drawable.background_circle_white);
            tv2.setTextColor(getResources().getColor(R.color.gray_dark));
            tv3.setBackgroundResource(R.drawable.background_circle_white);
            tv3.setTextColor(getResources().getColor(R.color.gray_dark));
            tv4.setBackgroundResource(R.drawable.background_circle_white);
            tv4.setTextColor(getResources().getColor(R.color.gray_dark));
            tv5.setBackgroundResource(R.drawable.background_circle_white);
            tv5.setTextColor(getResources().getColor(R.color.gray_dark));
        }
    }

    @Override
    public void onConfirm(ArrayList<User> users) {
        mUsersTeam = users;
        Long competitionId = null;
        if (mCompetition != null) {
            competitionId = mCompetition.getId();
        }
        // Falls back to the league's id only when no competition id was found, and fails the same
        // way onCoupleSelected does when both are missing.
        if (competitionId == null && mLeague != null) {
            competitionId = mLeague.getId();
        }
        if (competitionId == null) {
            Toast.makeText(this, R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // For users with ids 7 and 9 the builder holds "7,9,", and the trailing comma is cut below
        // to give "7,9".
        StringBuilder idsPlayers = new StringBuilder();
        for (User u : users) {
            idsPlayers.append(u.getId()).append(",");
        }

        String idsPlayersToLeagueTeam = idsPlayers.toString();
        // An empty player list yields null rather than an empty string, since there is no trailing
        // comma to remove.
        if (users.size() != 0) {
            idsPlayersToLeagueTeam = idsPlayersToLeagueTeam.substring(0, idsPlayersToLeagueTeam.length() - 1);
        } else {
            idsPlayersToLeagueTeam = null;
        }
        // The category screen receives a Competition holding only the league's id.
        Competition competition = new Competition();
        competition.setId(mLeague.getId());
        FragmentEnrollCategory fragmentCategory = FragmentEnrollCategory.newInstance(competition, idsPlayersToLeagueTeam);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(FragmentEnrollCategory.class.getSimpleName());
        ft.replace(R.id.activity_enroll_frame_content, fragmentCategory);
        ft.commit();
        // Players is step 2 in the team flow, so moving to 3 fills the bar between the two.
        stepActive(3);
    }
}
