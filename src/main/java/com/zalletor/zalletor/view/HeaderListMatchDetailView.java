/*
 * Renders the header of a match detail screen: two team sides, an optional status, schedule and
 * score block, and an optional location row, all inside one inflated layout. The constructors
 * inflate the layout once. setMatch then looks up child views by id and fills them from a Match
 * and its Category, so it must run after construction and can run again on the same instance.
 * Sides are drawn either as one named team each when by_teams is 1, or as two individual players
 * each otherwise. Tapping a team opens the team players screen through the inner click listener,
 * while taps on a player or on the location go to the shared listener classes.
 */
package com.zalletor.zalletor.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityLeagueTeamPlayers;
import com.zalletor.zalletor.listeners.OnClickLocationListener;
import com.zalletor.zalletor.listeners.OnClickUserListener;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.Player;
import com.zalletor.zalletor.model.Team;
import com.zalletor.zalletor.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A LinearLayout whose only child is the inflated header layout. It keeps no fields of its own, so
 * all state lives in the child views that setMatch writes to.
 */
public class HeaderListMatchDetailView extends LinearLayout {

    /**
     * Each constructor forwards to the matching LinearLayout constructor and then calls setup, so
     * the child layout exists whether the view is built in code or inflated from XML.
     */
    public HeaderListMatchDetailView(Context context) {
        super(context);
        setup();
    }

    public HeaderListMatchDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public HeaderListMatchDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Inflates without a parent and then adds the result, so the layout root becomes this view's
     * single child and every later findViewById call searches inside it.
     */
    private void setup() {
        View mainView = inflate(getContext(), R.layout.header_list_match_detail, null);
        addView(mainView);
    }

    /**
     * Does nothing at all if match or category is null. The team area is always filled, the
     * status, schedule and score block only when showResults is true, and the location row only
     * when the match reports a club or a location. Views whose conditions fail are not reset, so
     * on a reused instance they keep what an earlier call wrote.
     */
    public void setMatch(Match match, Category category, boolean showResults) {
        if(match != null && category != null) {
            // by_teams equal to 1 shows one named team per side and uses only the first image and
            // text slot of each side. Any other value shows two individual players per side.
            if(match.by_teams == 1) {
                // The team is drawn only when it lists at least two players, even though no player
                // is read in this branch. With fewer players, this side is left untouched.
                if(match.team1 != null && match.team1.players != null && match.team1.players.size() >= 2) {

                    ImageView profilePicturePlayer1 = findViewById(R.id.header_list_match_detail_iv_team1_player1);
                    ImageView profilePicturePlayer2 = findViewById(R.id.header_list_match_detail_iv_team1_player2);
                    TextView nickNamePlayer1 = findViewById(R.id.header_list_match_detail_tv_team1_player1);
                    TextView nickNamePlayer2 = findViewById(R.id.header_list_match_detail_tv_team1_player2);
                    // The second slot is hidden because a whole team occupies the single first
                    // slot on its side.
                    profilePicturePlayer2.setVisibility(View.GONE);
                    nickNamePlayer2.setVisibility(View.GONE);

                    Team team = match.team1;

                    // Falls back to a generic label when the team has no name.
                    if(match.team1.name != null)
                        nickNamePlayer1.setText(match.team1.name);
                    else
                        nickNamePlayer1.setText(getContext().getString(R.string.generic_text_team1));
                    // Without an avatar no image is loaded, so the image view keeps its layout
                    // default or any picture loaded into it earlier.
                    if(team.avatar != null)
                        Glide.with(this)
                                .load(team.avatar)
                                .circleCrop()
                                .into(profilePicturePlayer1);

                    // The picture and the name both open the same team screen. Each gets its own
                    // listener instance that holds the same team.
                    profilePicturePlayer1.setOnClickListener(new OnClickTeamListener(getContext(), match.team1));
                    nickNamePlayer1.setOnClickListener(new OnClickTeamListener(getContext(), match.team1));
                }
                // Same steps as the team1 side, but for team2, its own views and its own generic
                // fallback label.
                if(match.team2 != null && match.team2.players != null && match.team2.players.size() >= 2) {

                    ImageView profilePicturePlayer1 = findViewById(R.id.header_list_match_detail_iv_team2_player1);
                    ImageView profilePicturePlayer2 = findViewById(R.id.header_list_match_detail_iv_team2_player2);
                    TextView nickNamePlayer1 = findViewById(R.id.header_list_match_detail_tv_team2_player1);
                    TextView nickNamePlayer2 = findViewById(R.id.header_list_match_detail_tv_team2_player2);
                    profilePicturePlayer2.setVisibility(View.GONE);
                    nickNamePlayer2.setVisibility(View.GONE);

                    Team team = match.team2;

                    if(match.team2.name != null)
                        nickNamePlayer1.setText(match.team2.name);
                    else
                        nickNamePlayer1.setText(getContext().getString(R.string.generic_text_team2));
                    if(team.avatar != null)
                        Glide.with(this)
                                .load(team.avatar)
                                .circleCrop()
                                .into(profilePicturePlayer1);

                    profilePicturePlayer1.setOnClickListener(new OnClickTeamListener(getContext(), match.team2));
                    nickNamePlayer1.setOnClickListener(new OnClickTeamListener(getContext(), match.team2));
                }
            } else {
                // Here exactly two players are required, because indexes 0 and 1 are read into two
                // fixed slots. A side with one or three players is skipped entirely.
                if(match.team1 != null && match.team1.players != null && match.team1.players.size() == 2) {
                    Player player1 = match.team1.players.get(0);
                    Player player2 = match.team1.players.get(1);

                    ImageView profilePicturePlayer1 = findViewById(R.id.header_list_match_detail_iv_team1_player1);
                    ImageView profilePicturePlayer2 = findViewById(R.id.header_list_match_detail_iv_team1_player2);
                    TextView nickNamePlayer1 = findViewById(R.id.header_list_match_detail_tv_team1_player1);
                    TextView nickNamePlayer2 = findViewById(R.id.header_list_match_detail_tv_team1_player2);

                    // A player entry without a user leaves that slot's text, picture and click
                    // handler as they were.
                    if(player1.player != null) {
                        User user = player1.player;
                        // A missing user name writes an empty string, so an earlier name does not
                        // linger in this slot.
                        if(user.name != null)
                            nickNamePlayer1.setText(String.valueOf(user.name));
                        else
                            nickNamePlayer1.setText("");
                        if(user.url != null)
                            Glide.with(this)
                                    .load(user.url)
                                    .circleCrop()
                                    .into(profilePicturePlayer1);

                        // Clicks on either the picture or the name are handled by
                        // OnClickUserListener with this user.
                        profilePicturePlayer1.setOnClickListener(new OnClickUserListener(getContext(), user));
                        nickNamePlayer1.setOnClickListener(new OnClickUserListener(getContext(), user));
                    }

                    if(player2.player != null) {
                        User user = player2.player;
                        if(user.name != null)
                            nickNamePlayer2.setText(String.valueOf(user.name));
                        else
                            nickNamePlayer2.setText("");
                        if(user.url != null)
                            Glide.with(this)
                                    .load(user.url)
                                    .circleCrop()
                                    .into(profilePicturePlayer2);

                        profilePicturePlayer2.setOnClickListener(new OnClickUserListener(getContext(), user));
                        nickNamePlayer2.setOnClickListener(new OnClickUserListener(getContext(), user));
                    }
                }

                // Mirrors the team1 player block for the team2 side and its views.
                if(match.team2 != null && match.team2.players != null && match.team2.players.size() == 2) {
                    Player player1 = match.team2.players.get(0);
                    Player player2 = match.team2.players.get(1);

                    ImageView profilePicturePlayer1 = findViewById(R.id.header_list_match_detail_iv_team2_player1);
                    ImageView profilePicturePlayer2 = findViewById(R.id.header_list_match_detail_iv_team2_player2);
                    TextView nickNamePlayer1 = findViewById(R.id.header_list_match_detail_tv_team2_player1);
                    TextView nickNamePlayer2 = findViewById(R.id.header_list_match_detail_tv_team2_player2);

                    if(player1.player != null) {
                        User user = player1.player;
                        if(user.name != null)
                            nickNamePlayer1.setText(String.valueOf(user.name));
                        else
                            nickNamePlayer1.setText("");
                        if(user.url != null)
                            Glide.with(this)
                                    .load(user.url)
                                    .circleCrop()
                                    .into(profilePicturePlayer1);

                        profilePicturePlayer1.setOnClickListener(new OnClickUserListener(getContext(), user));
                        nickNamePlayer1.setOnClickListener(new OnClickUserListener(getContext(), user));
                    }

                    if(player2.player != null) {
                        User user = player2.player;
                        if(user.name != null)
                            nickNamePlayer2.setText(String.valueOf(user.name));
                        else
                            nickNamePlayer2.setText("");
                        if(user.url != null)
                            Glide.with(this)
                                    .load(user.url)
                                    .circleCrop()
                                    .into(profilePicturePlayer2);

                        profilePicturePlayer2.setOnClickListener(new OnClickUserListener(getContext(), user));
                        nickNamePlayer2.setOnClickListener(new OnClickUserListener(getContext(), user));
                    }
                }
            }

            if(showResults) {
                LinearLayout backgroundScheduleCategory = findViewById(R.id.header_list_match_detail_ll_background);
                TextView schedule = findViewById(R.id.header_list_match_detail_tv_schedule);
                TextView categoryName = findViewById(R.id.header_list_match_detail_tv_category);
                TextView status = findViewById(R.id.header_list_match_detail_tv_status);

                // Status values 0, 1 and 2 each select a label. Any other value leaves the status
                // text unchanged. The same three values choose the background further down.
                if (match.status == 0) {
                    status.setText(getContext().getString(R.string.generic_match_state_noplay));
                } else if (match.status == 1) {
                    status.setText(getContext().getString(R.string.generic_match_state_playing));
                } else if (match.status == 2) {
                    status.setText(getContext().getString(R.string.generic_match_state_play_finished));
                }

                // The time of day always goes into the schedule view. Once the scheduled moment
                // has passed, the category view shows the first five characters of the category
                // name; while it is still ahead, it shows day and month. For example, a past match
                // in a category named Premier shows Premi, a name of four characters or fewer
                // shows nothing, and a future match on 9 March shows 09 Mar in an English locale.
                // A null schedule leaves both views unchanged.
                Date date = match.schedule;
                if (date != null) {
                    schedule.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
                    Date now = new Date();
                    if (now.getTime() > date.getTime()) {
                        if (category.name != null && category.name.length() >= 5)
                            categoryName.setText(category.name.substring(0, 5));
                        else
                            categoryName.setText("");
                    } else
                        categoryName.setText(new SimpleDateFormat("dd MMM", Locale.getDefault()).format(date));
                }

                // Chooses the circle background from the status: 0 gives green, 1 blue and 2 red.
                // Other values keep the current background.
                if (match.status == 0) {
                    backgroundScheduleCategory.setBackgroundResource(R.drawable.background_circle_green);
                } else if (match.status == 1) {
                    backgroundScheduleCategory.setBackgroundResource(R.drawable.background_circle_blue);
                } else if (match.status == 2) {
                    backgroundScheduleCategory.setBackgroundResource(R.drawable.background_circle_red);
                }

                TextView tvSet1 = findViewById(R.id.header_list_match_detail_tv_set1);
                TextView tvSet2 = findViewById(R.id.header_list_match_detail_tv_set2);
                TextView tvSet3 = findViewById(R.id.header_list_match_detail_tv_set3);

                // Scores are drawn only when neither side has a presented value of 2 or 3.
                // Otherwise the else branch shows dashes and the matching wow or bye markers.
                if ((match.team1Presented != 2 && match.team2Presented != 2) && (match.team1Presented != 3 && match.team2Presented != 3)) {
                    if(match.by_teams == 1) {
                        // Team matches carry one overall result in r1 and r2. These are objects
                        // that may be null, so both are checked before the comparison unboxes
                        // them.
                        if(match.r1 != null && match.r2 != null) {
                            CharSequence text;

                            // The higher score is wrapped in a green foreground span and joined
                            // with the plain other score. For r1 3 and r2 1 the text reads 3 - 1
                            // with only the 3 coloured. Equal scores produce a plain string with
                            // no colour.
                            if (match.r1 > match.r2) {
                                Spannable color_span = new SpannableString(String.valueOf(match.r1));
                                color_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, color_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                text = TextUtils.concat(color_span, " - ", String.valueOf(match.r2));
                            } else if (match.r1 < match.r2) {
                                Spannable color_span = new SpannableString(String.valueOf(match.r2));
                                color_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, color_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                text = TextUtils.concat(String.valueOf(match.r1), " - ", color_span);
                            } else {
                                text = match.r1 + " - " + match.r2;
                            }

                            // The single result goes in the middle slot. The outer slots become
                            // INVISIBLE rather than GONE, so they still occupy their space in the
                            // layout.
                            tvSet2.setText(text);
                            tvSet2.setVisibility(View.VISIBLE);
                            tvSet1.setVisibility(View.INVISIBLE);
                            tvSet3.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Player matches show up to three sets, each by the same rule. The higher
                        // count of a set is green. A set with either side missing gets a dash and
                        // is hidden with GONE, so it takes no room.
                        if (match.team1Set1 != null && match.team2Set1 != null) {
                            CharSequence text;

                            if (match.team1Set1 > match.team2Set1) {
                                Spannable color_span = new SpannableString(String.valueOf(match.team1Set1));
                                color_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, color_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                text = TextUtils.concat(color_span, " - ", String.valueOf(match.team2Set1));
                            } else if (match.team1Set1 < match.team2Set1) {
                                Spannable color_span = new SpannableString(String.valueOf(match.team2Set1));
                                color_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, color_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                text = TextUtils.concat(String.valueOf(match.team1Set1), " - ", color_span);
                            } else {
                                text = match.team1Set1 + " - " + match.team2Set1;
                            }

                            tvSet1.setText(text);
                            tvSet1.setVisibility(View.VISIBLE);
                        } else {
                            tvSet1.setText("-");
                            tvSet1.setVisibility(View.GONE);
                        }

                        // Second set, same rule, written to the middle slot.
                        if (match.team1Set2 != null && match.team2Set2 != null) {
                            CharSequence text;

                            if (match.team1Set2 > match.team2Set2) {
                                Spannable color_span = new SpannableString(String.valueOf(match.team1Set2));
                                color_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, color_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                text = TextUtils.concat(color_span, " - ", String.valueOf(match.team2Set2));
                            } else if (match.team1Set2 < match.team2Set2) {
                                Spannable color_span = new SpannableString(String.valueOf(match.team2Set2));
                                color_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, color_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                text = TextUtils.concat(String.valueOf(match.team1Set2), " - ", color_span);
                            } else {
                                text = match.team1Set2 + " - " + match.team2Set2;
                            }

                            tvSet2.setText(text);
                            tvSet2.setVisibility(View.VISIBLE);
                        } else {
                            tvSet2.setText("-");
                            tvSet2.setVisibility(View.GONE);
                        }

                        // Third set, same rule, written to the last slot.
                        if (match.team1Set3 != null && match.team2Set3 != null) {
                            CharSequence text;

                            if (match.team1Set3 > match.team2Set3) {
                                Spannable color_span = new SpannableString(String.valueOf(match.team1Set3));
                                color_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, color_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                text = TextUtils.concat(color_span, " - ", String.valueOf(match.team2Set3));
                            } else if (match.team1Set3 < match.team2Set3) {
                                Spannable color_span = new SpannableString(String.valueOf(match.team2Set3));
                                color_span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, color_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                text = TextUtils.concat(String.valueOf(match.team1Set3), " - ", color_span);
                            } else {
                                text = match.team1Set3 + " - " + match.team2Set3;
                            }

                            tvSet3.setText(text);
                            tvSet3.setVisibility(View.VISIBLE);
                        } else {
                            tvSet3.setText("-");
                            tvSet3.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // When either side has presented value 2 or 3, scores are replaced by dashes.
                    // On each side the wow view appears only for value 2 and the bye view only for
                    // value 3, so at most one marker shows per side.
                    if(match.by_teams == 1) {
                        // Team matches show only the middle dash and make it visible. The outer
                        // slots keep whatever visibility they had.
                        tvSet2.setText("-");
                        tvSet2.setVisibility(View.VISIBLE);

                        View header_list_match_tv_team1_wow = findViewById(R.id.header_list_match_detail_tv_team1_wow);
                        View header_list_match_tv_team2_wow = findViewById(R.id.header_list_match_detail_tv_team2_wow);
                        View header_list_match_tv_team1_bye = findViewById(R.id.header_list_match_detail_tv_team1_bye);
                        View header_list_match_tv_team2_bye = findViewById(R.id.header_list_match_detail_tv_team2_bye);

                        header_list_match_tv_team1_wow.setVisibility(match.team1Presented == 2 ? View.VISIBLE : View.GONE);
                        header_list_match_tv_team2_wow.setVisibility(match.team2Presented == 2 ? View.VISIBLE : View.GONE);
                        header_list_match_tv_team1_bye.setVisibility(match.team1Presented == 3 ? View.VISIBLE : View.GONE);
                        header_list_match_tv_team2_bye.setVisibility(match.team2Presented == 3 ? View.VISIBLE : View.GONE);
                    } else {
                        // Player matches put a dash in all three set slots without changing
                        // visibility, so a slot hidden by an earlier call stays hidden.
                        tvSet1.setText("-");
                        tvSet2.setText("-");
                        tvSet3.setText("-");

                        View header_list_match_tv_team1_wow = findViewById(R.id.header_list_match_detail_tv_team1_wow);
                        View header_list_match_tv_team2_wow = findViewById(R.id.header_list_match_detail_tv_team2_wow);
                        View header_list_match_tv_team1_bye = findViewById(R.id.header_list_match_detail_tv_team1_bye);
                        View header_list_match_tv_team2_bye = findViewById(R.id.header_list_match_detail_tv_team2_bye);

                        header_list_match_tv_team1_wow.setVisibility(match.team1Presented == 2 ? View.VISIBLE : View.GONE);
                        header_list_match_tv_team2_wow.setVisibility(match.team2Presented == 2 ? View.VISIBLE : View.GONE);
                        header_list_match_tv_team1_bye.setVisibility(match.team1Presented == 3 ? View.VISIBLE : View.GONE);
                        header_list_match_tv_team2_bye.setVisibility(match.team2Presented == 3 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            // The text comes from the club name whenever a club object is present, even if that
            // name is null, and from place only when there is no club. A null result becomes an
            // empty string. The row is made visible here but never hidden again by this method.
            if(match.hasClub() || match.hasLocation()) {
                LinearLayout header_list_match_ll_location = findViewById(R.id.header_list_match_ll_location);
                TextView header_list_match_tv_location = findViewById(R.id.header_list_match_tv_location);
                header_list_match_ll_location.setVisibility(View.VISIBLE);
                String text = "";
                if(match.club != null)
                    text = match.club.name;
                else
                    text = match.place;
                if(text == null)
                    text = "";
                header_list_match_tv_location.setText(text);

                // The whole row is clickable and hands the full match to OnClickLocationListener.
                header_list_match_ll_location.setOnClickListener(new OnClickLocationListener(getContext(), match));
            }
        }
    }

    /**
     * Non-static inner class, so each instance also keeps a reference to the enclosing header
     * view, besides the context and team it is given.
     */
    class OnClickTeamListener implements View.OnClickListener {
        Context mContext;
        Team mTeam;

        public OnClickTeamListener(Context context, Team team) {
            mContext = context;
            mTeam = team;
        }

        @Override
        public void onClick(View v) {
            // A null team or context makes the click do nothing.
            if(mTeam != null && mContext != null) {
                Bundle bundle = new Bundle();
                // The team travels as a Parcelable under this extra key, so the receiving screen
                // has to read it back with the same key.
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TEAM", mTeam);
                Intent init = new Intent(mContext, ActivityLeagueTeamPlayers.class);
                init.putExtras(bundle);
                // Starts the activity from the context passed at construction, which setMatch
                // takes from the header view itself.
                mContext.startActivity(init);
            }
        }
    }
}
