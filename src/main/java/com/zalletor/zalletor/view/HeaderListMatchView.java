/*
 * Renders a match summary header. This LinearLayout inflates a fixed layout once at construction.
 * setMatch then fills it from a Match: names and avatars for both two-player teams, the status
 * label, schedule, message, round, edit button, result-validation row and location. It finishes by
 * handing the scoreline to updateResult. Clicks on players, the location and the complaint link
 * run their own listeners or start an activity, while edit and validate clicks go out through the
 * single OnMatchViewEventListener field. All lookups use findViewById on the inflated children,
 * and updateResult can also be called alone to refresh only the score area.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityComplaint;
import com.zalletor.zalletor.listeners.OnClickLocationListener;
import com.zalletor.zalletor.listeners.OnClickUserListener;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.Player;
import com.zalletor.zalletor.model.Team;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class HeaderListMatchView extends LinearLayout {

    /**
     * Receives edit and validate clicks and is null until set; while null those clicks are
     * ignored. The inner listeners read it at click time, so it may be assigned before or after
     * setMatch.
     */
    OnMatchViewEventListener mOnMatchViewEventListener = null;

    public HeaderListMatchView(Context context) {
        super(context);
        setup();
    }

    public HeaderListMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public HeaderListMatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * Inflates with a null root and adds the result as this layout's only child, so later
     * findViewById calls search that inflated tree.
     */
    private void setup() {
        addView(inflate(getContext(), R.layout.header_list_match, null));
    }

    public void setOnMatchViewEventListener(final OnMatchViewEventListener onMatchViewEventListener) {
        this.mOnMatchViewEventListener = onMatchViewEventListener;
    }

    /**
     * Binds every part of the header from the match; a null match returns at once and leaves all
     * views as they were.
     */
    public void setMatch(final Match match) {
        if (match == null)
            return;

        // Used only to compare the logged-in user's id with each team captain's id in the
        // validation row below.
        SharedPreferences preferences = new SharedPreferences(getContext());

        // A team is bound only when it has exactly two players: index 0 fills the left slot and
        // index 1 the right. Any other count, a null team or a null list leaves that team's views
        // as inflated.
        if (match.team1 != null && match.team1.players != null && match.team1.players.size() == 2) {
            Player player1 = match.team1.players.get(0);
            Player player2 = match.team1.players.get(1);

            ImageViewThumbr imageViewPlayerLeftTeam1 = findViewById(R.id.header_list_match_iv_team1_player1);
            ImageViewThumbr imageViewPlayerRightTeam1 = findViewById(R.id.header_list_match_iv_team1_player2);

            TextView textViewPlayerLeftTeam1 = findViewById(R.id.header_list_match_tv_team1_player1);
            TextView textViewPlayerRightTeam1= findViewById(R.id.header_list_match_tv_team1_player2);

            TextView textViewComplaint = findViewById(R.id.header_list_match_tv_complaint);
            // The complaint link is only ever made visible here; its click opens the complaint
            // screen for this match.
            if (match.isAbleToComplaint) {
                textViewComplaint.setVisibility(VISIBLE);
                textViewComplaint.setOnClickListener(view -> {
                    // Intent para lanzar la queja
                    Intent intentComplaint = new Intent(getContext(), ActivityComplaint.class);
                    Bundle bundle = new Bundle();
                    // The whole Match travels as a Parcelable extra under this key string, so the
                    // receiving activity must read it with the same key.
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", match);
                    intentComplaint.putExtras(bundle);

                    getContext().startActivity(intentComplaint);
                });
            }

            if (player1.player != null) {
                User user = player1.player;

                if (user.name != null) {
                    // Joins name and surname with one space and trims the ends. For example "Ana"
                    // and null give "Ana", and " Ana" and "Ruiz" give "Ana Ruiz". A null name
                    // blanks the text even when a surname exists.
                    String playerText = user.name + (user.surname != null ? " " + user.surname : "");
                    textViewPlayerLeftTeam1.setText(playerText.trim());
                } else {
                    textViewPlayerLeftTeam1.setText("");
                }

                // Without a url the avatar is left as it is rather than cleared.
                if (user.url != null) {
                    imageViewPlayerLeftTeam1.loadUrl(user.url, true, true, null);
                }

                // Avatar and name each get their own listener instance for the same user, so
                // tapping either one opens that user.
                imageViewPlayerLeftTeam1.setOnClickListener(new OnClickUserListener(getContext(), user));
                textViewPlayerLeftTeam1.setOnClickListener(new OnClickUserListener(getContext(), user));
            }

            if (player2.player != null) {
                User user = player2.player;

                if (user.name != null) {
                    String playerText = user.name + (user.surname != null ? " " + user.surname : "");
                    textViewPlayerRightTeam1.setText(playerText.trim());
                } else
                    textViewPlayerRightTeam1.setText("");

                if (user.url != null) {
                    imageViewPlayerRightTeam1.loadUrl(user.url, true, true, null);
                }

                imageViewPlayerRightTeam1.setOnClickListener(new OnClickUserListener(getContext(), user));
                textViewPlayerRightTeam1.setOnClickListener(new OnClickUserListener(getContext(), user));
            }

        }

        // Same two-player rule as team 1; this block has no complaint link.
        if (match.team2 != null && match.team2.players != null && match.team2.players.size() == 2) {
            Player player1 = match.team2.players.get(0);
            Player player2 = match.team2.players.get(1);

            // Left and right slots again follow list index 0 and 1.
            ImageViewThumbr imageViewPlayerLeftTeam2 = findViewById(R.id.header_list_match_iv_team2_player1);
            ImageViewThumbr imageViewPlayerRightTeam2 = findViewById(R.id.header_list_match_iv_team2_player2);

            TextView textViewPlayerLeftTeam2 = findViewById(R.id.header_list_match_tv_team2_player1);
            TextView textViewPlayerRightTeam2 = findViewById(R.id.header_list_match_tv_team2_player2);

            if (player1.player != null) {
                User user = player1.player;

                if (user.name != null) {
                    String playerText = user.name + (user.surname != null ? " " + user.surname : "");
                    textViewPlayerLeftTeam2.setText(playerText.trim());
                } else
                    textViewPlayerLeftTeam2.setText("");

                imageViewPlayerLeftTeam2.loadUrl(user.url, true, true, null);
                imageViewPlayerLeftTeam2.setOnClickListener(new OnClickUserListener(getContext(), user));
                textViewPlayerLeftTeam2.setOnClickListener(new OnClickUserListener(getContext(), user));
            }

            if (player2.player != null) {
                User user = player2.player;

                if (user.name != null) {
                    String playerText = user.name + (user.surname != null ? " " + user.surname : "");
                    textViewPlayerRightTeam2.setText(playerText.trim());
                } else
                    textViewPlayerRightTeam2.setText("");

                imageViewPlayerRightTeam2.loadUrl(user.url, true, true, null);
                imageViewPlayerRightTeam2.setOnClickListener(new OnClickUserListener(getContext(), user));
                textViewPlayerRightTeam2.setOnClickListener(new OnClickUserListener(getContext(), user));
            }
        }

        TextView textViewStatus = findViewById(R.id.header_list_match_tv_status);
        // getStatusColor supplies a color resource id, which is resolved to an actual color before
        // being used as the background.
        textViewStatus.setBackgroundColor(getContext().getResources().getColor(match.getStatusColor()));
        // getStatusName returns one of the five Spanish labels mapped in statusTranslationHelper.
        // The returned resource id goes to setText(int), which shows the localized string.
        textViewStatus.setText(statusTranslationHelper(match.getStatusName(getContext())));

        TextView textViewSchedule = findViewById(R.id.header_list_match_tv_schedule);

        if (match.schedule != null) {
            // Formats in the device locale, e.g. a 5 March 18:30 schedule shows as "05 Mar -
            // 18:30", with the month abbreviation following the locale.
            SimpleDateFormat formatSchedule = new SimpleDateFormat("dd MMM - HH:mm", Locale.getDefault());
            textViewSchedule.setText(formatSchedule.format(match.schedule));
        } else
            textViewSchedule.setVisibility(GONE);

        TextView textViewMessage = findViewById(R.id.header_list_match_tv_message);
        // A message that is empty or only whitespace hides the view; otherwise the untrimmed text
        // is shown.
        if (match.message != null && match.message.trim().length() != 0) {
            textViewMessage.setVisibility(View.VISIBLE);
            textViewMessage.setText(match.message);
        } else
            textViewMessage.setVisibility(View.GONE);

        TextView textViewChallenge = findViewById(R.id.header_list_match_tv_round);

        // The round view is shown with its text only when a round exists.
        if (match.round != null) {
            textViewChallenge.setText(match.round);
            textViewChallenge.setVisibility(VISIBLE);
        } else
            textViewChallenge.setVisibility(GONE);

        Button buttonEdit = findViewById(R.id.header_list_match_btn_edit);

        // The edit button and the status label are mutually exclusive: an editable match shows the
        // button in place of the status.
        if (match.edit) {
            buttonEdit.setVisibility(VISIBLE);
            buttonEdit.setOnClickListener(new OnEditClickListener());
            textViewStatus.setVisibility(GONE);
        } else {
            buttonEdit.setVisibility(GONE);
            textViewStatus.setVisibility(VISIBLE);
        }

        LinearLayout linearLayoutValidated = findViewById(R.id.header_list_match_ll_validated);

        // A validated match hides the whole validation row. Otherwise the row's visibility depends
        // first on hasResult, and the branches below may still hide it.
        if (match.validated) {
            linearLayoutValidated.setVisibility(GONE);
        } else {
            linearLayoutValidated.setVisibility(VISIBLE);

            if (match.hasResult()) {
                linearLayoutValidated.setVisibility(VISIBLE);
            } else {
                linearLayoutValidated.setVisibility(GONE);
            }

            // Each team has a label and a button in the same spot, and each branch shows exactly
            // one of the two per team.
            TextView textViewValidateTeam1 = findViewById(R.id.header_list_match_tv_team1_validate);
            TextView textViewValidateTeam2 = findViewById(R.id.header_list_match_tv_team2_validate);
            Button buttonValidateTeam1 = findViewById(R.id.header_list_match_btn_team1_validate);
            Button buttonValidateTeam2 = findViewById(R.id.header_list_match_btn_team2_validate);

            // When validate is set, the current user's team gets a validate button and the
            // opposing side is labelled as validated in green.
            if (match.validate) {
                // The user belongs to a team if its me flag is set or the logged-in id equals its
                // captain's id. Team 1 is checked first, so a user matching both teams is treated
                // as team 1.
                if (match.team1 != null && (match.team1.me || (match.team1.captain != null && preferences.getUserLoginId() == match.team1.captain.getId()))) {
                    textViewValidateTeam1.setVisibility(GONE);
                    buttonValidateTeam1.setVisibility(VISIBLE);

                    // The listener keeps this Team object and passes it back on click.
                    buttonValidateTeam1.setOnClickListener(new OnTeamValidateClickListener(match.team1));

                    buttonValidateTeam2.setVisibility(GONE);
                    textViewValidateTeam2.setVisibility(VISIBLE);

                    textViewValidateTeam2.setText(getContext().getText(R.string.generic_match_val_validated));
                    textViewValidateTeam2.setTextColor(getResources().getColor(R.color.green));
                } else if (match.team2 != null && (match.team2.me || (match.team2.captain != null && preferences.getUserLoginId() == match.team2.captain.getId()))) {
                    textViewValidateTeam2.setVisibility(GONE);
                    buttonValidateTeam2.setVisibility(VISIBLE);

                    buttonValidateTeam2.setOnClickListener(new OnTeamValidateClickListener(match.team2));

                    buttonValidateTeam1.setVisibility(GONE);
                    textViewValidateTeam1.setVisibility(VISIBLE);

                    textViewValidateTeam1.setText(getContext().getText(R.string.generic_match_val_validated));
                    textViewValidateTeam1.setTextColor(getResources().getColor(R.color.green));
                } else
                    linearLayoutValidated.setVisibility(GONE);
                } else {
                    // When validate is not set, the user's own side reads validated in green and
                    // the other side reads pending in red, with no buttons.
                    if (match.team1 != null && (match.team1.me || (match.team1.captain != null && preferences.getUserLoginId() == match.team1.captain.getId()))) {
                        buttonValidateTeam1.setVisibility(GONE);
                        textViewValidateTeam1.setVisibility(VISIBLE);

                        textViewValidateTeam1.setText(getContext().getText(R.string.generic_match_val_validated));
                        textViewValidateTeam1.setTextColor(getResources().getColor(R.color.green));

                        buttonValidateTeam2.setVisibility(GONE);
                        textViewValidateTeam2.setVisibility(VISIBLE);

                        textViewValidateTeam2.setText(getContext().getString(R.string.generic_match_val_pending));
                        textViewValidateTeam2.setTextColor(getResources().getColor(R.color.red));
                    } else if (match.team2 != null && (match.team2.me || (match.team2.captain != null && preferences.getUserLoginId() == match.team2.captain.getId()))) {
                        buttonValidateTeam2.setVisibility(GONE);
                        textViewValidateTeam2.setVisibility(VISIBLE);

                        textViewValidateTeam2.setText(getContext().getText(R.string.generic_match_val_validated));
                        textViewValidateTeam2.setTextColor(getResources().getColor(R.color.green));

                        buttonValidateTeam1.setVisibility(GONE);
                        textViewValidateTeam1.setVisibility(VISIBLE);

                        textViewValidateTeam1.setText(getContext().getString(R.string.generic_match_val_pending));
                        textViewValidateTeam1.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        // A user on neither team sees no validation row, whichever validate branch
                        // applies.
                        linearLayoutValidated.setVisibility(GONE);
                    }
                }
            }

        // The location row is only ever shown here, never hidden, and only when the match has a
        // club or a location.
        if (match.hasClub() || match.hasLocation()) {
            LinearLayout linearLayoutLocation = findViewById(R.id.header_list_match_ll_location);

            TextView textViewLocation = findViewById(R.id.header_list_match_tv_location);
            linearLayoutLocation.setVisibility(View.VISIBLE);
            // A club takes priority over the free-text place. If the club exists but its name is
            // null the row shows an empty string and does not fall back to place.
            String place = match.club != null ? match.club.name : match.place;
            textViewLocation.setText(place != null ? place : "");
            // Tapping the row hands the whole match to the location listener.
            linearLayoutLocation.setOnClickListener(new OnClickLocationListener(getContext(), match));
        }

        // The scoreline is drawn last, through the same public method callers use to refresh only
        // the result.
        updateResult(match);
    }

    /**
     * Redraws the score area from the match's per-set scores and its two presented values. Each
     * set is shown only when both teams have a score for it.
     */
    public void updateResult(Match match) {
        TextView textViewSet1 = findViewById(R.id.header_list_match_tv_set1);
        TextView textViewSet2 = findViewById(R.id.header_list_match_tv_set2);
        TextView textViewSet3 = findViewById(R.id.header_list_match_tv_set3);
        TextView textViewWO = findViewById(R.id.header_list_match_tv_wo);

        // Only a status of 2 swaps the three set cells to their finished backgrounds; other values
        // leave the current backgrounds unchanged.
        if (match.status == 2) {
            textViewSet1.setBackground(getResources().getDrawable(R.drawable.background_match_marker_top_finished));
            textViewSet2.setBackground(getResources().getDrawable(R.drawable.background_match_marker_midle_finished));
            textViewSet3.setBackground(getResources().getDrawable(R.drawable.background_match_marker_bottom_finished));
        }

        // When either presented value is 2, the three set cells are hidden and only the single
        // walkover cell is shown.
        if (match.team1Presented == 2 || match.team2Presented == 2) { //W.O.
            textViewSet1.setVisibility(GONE);
            textViewSet2.setVisibility(GONE);
            textViewSet3.setVisibility(GONE);

            textViewWO.setVisibility(VISIBLE);

            // The icon marks the side that has the value 2: both, left for team 1 only, or right
            // for team 2 only. Both cases are checked first so that the single-side branches never
            // see them.
            if (match.team1Presented == 2 && match.team2Presented == 2) {
                textViewWO.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wo_left_right_white_48dp, 0, 0);
            } else if (match.team1Presented == 2) {
                textViewWO.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wo_left_white_48dp, 0, 0);
            } else if (match.team2Presented == 2) {
                textViewWO.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wo_right_white_48dp, 0, 0);
            }
        } else {
            textViewWO.setVisibility(GONE);

            // The higher score of the set is colored green over its full length. For example 6 and
            // 4 give "6 - 4" with the 6 green, 3 and 6 give "3 - 6" with the 6 green, and equal
            // scores are plain text.
            if (match.team1Set1 != null && match.team2Set1 != null) {
                CharSequence set1;
                if (match.team1Set1 > match.team2Set1) {
                    Spannable spannableLeft = new SpannableString(String.valueOf(match.team1Set1));
                    spannableLeft.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, spannableLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // TextUtils.concat keeps the span on the green part while joining it with the
                    // plain separator and the other score.
                    set1 = TextUtils.concat(spannableLeft, " - ", String.valueOf(match.team2Set1));
                } else if (match.team1Set1 < match.team2Set1) {
                    Spannable spannableRight = new SpannableString(String.valueOf(match.team2Set1));
                    spannableRight.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, spannableRight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    set1 = TextUtils.concat(String.valueOf(match.team1Set1), " - ", spannableRight);
                } else
                    set1 = match.team1Set1 + " - " + match.team2Set1;

                textViewSet1.setText(set1);
                textViewSet1.setVisibility(VISIBLE);
            } else {
                // A set missing either score gets a placeholder dash and is hidden.
                textViewSet1.setText("-");
                textViewSet1.setVisibility(GONE);
            }

            // Second set, built with the same rule as the first.
            if (match.team1Set2 != null && match.team2Set2 != null) {
                CharSequence set2;
                if (match.team1Set2 > match.team2Set2) {
                    Spannable spannableLeft = new SpannableString(String.valueOf(match.team1Set2));
                    spannableLeft.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, spannableLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    set2 = TextUtils.concat(spannableLeft, " - ", String.valueOf(match.team2Set2));
                } else if (match.team1Set2 < match.team2Set2) {
                    Spannable spannableRight = new SpannableString(String.valueOf(match.team2Set2));
                    spannableRight.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, spannableRight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    set2 = TextUtils.concat(String.valueOf(match.team1Set2), " - ", spannableRight);
                } else
                    set2 = match.team1Set2 + " - " + match.team2Set2;

                textViewSet2.setText(set2);
                textViewSet2.setVisibility(VISIBLE);
            } else {
                textViewSet2.setText("-");
                textViewSet2.setVisibility(GONE);
            }

            // Third set, built with the same rule; it stays hidden for matches with no third-set
            // scores.
            if (match.team1Set3 != null && match.team2Set3 != null) {
                CharSequence set3;
                if (match.team1Set3 > match.team2Set3) {
                    Spannable spannableLeft = new SpannableString(String.valueOf(match.team1Set3));
                    spannableLeft.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, spannableLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    set3 = TextUtils.concat(spannableLeft, " - ", String.valueOf(match.team2Set3));
                } else if (match.team1Set3 < match.team2Set3) {
                    Spannable spannableRight = new SpannableString(String.valueOf(match.team2Set3));
                    spannableRight.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, spannableRight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    set3 = TextUtils.concat(String.valueOf(match.team1Set3), " - ", spannableRight);
                } else
                    set3 = match.team1Set3 + " - " + match.team2Set3;

                textViewSet3.setText(set3);
                textViewSet3.setVisibility(VISIBLE);
            } else {
                textViewSet3.setText("-");
                textViewSet3.setVisibility(GONE);
            }
        }
    }

    /**
     * Truco:
     * 1) Crear un LinkedHashMap para preservar el orden.
     * 2) Añadir todas las traducciones a esas claves.
     * 3) Devolver el id correspondiente al status.
     */
    static int statusTranslationHelper(String status) {
        // The map is rebuilt on every call and maps each Spanish label to its string resource id.
        // A status outside these five keys makes get return null, and unboxing that null to int
        // throws NullPointerException, so callers must pass one of these exact labels.
        Map<String, Integer> statusMap = new LinkedHashMap<>();
        statusMap.put("Sin empezar", R.string.generic_match_state_noplay);
        statusMap.put("En juego", R.string.generic_match_state_playing);
        statusMap.put("Finalizado", R.string.generic_match_state_play_finished);
        statusMap.put("Aplazado", R.string.generic_match_val_deferred);
        statusMap.put("Por confirmar", R.string.generic_match_val_pending);

        return statusMap.get(status);
    }

    /**
     * Holds the team chosen while binding and reports it to the event listener, if one is set at
     * click time.
     */
    private class OnTeamValidateClickListener implements OnClickListener {

        Team mTeam;

        OnTeamValidateClickListener(Team team) { mTeam = team; }

        @Override
        public void onClick(View v) {
            if (mOnMatchViewEventListener != null)
                mOnMatchViewEventListener.onValidateClickListener(mTeam);
        }
    }

    /**
     * Forwards edit-button clicks to the event listener, if one is set at click time.
     */
    private class OnEditClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (mOnMatchViewEventListener != null)
                mOnMatchViewEventListener.onEditClickListener();
        }
    }

    /**
     * Implemented by the host to react to edit clicks and to a validate click for the team that
     * the current user belongs to.
     */
    public interface OnMatchViewEventListener {
        void onEditClickListener();
        void onValidateClickListener(Team team);
    }
}
