/*
 * Renders live-score data in an expandable list, with each Category as a group header and its
 * Match objects as the child rows. addAll hands the data to the base adapter and then computes one
 * mByTeams flag for the whole data set. getChildView reads that flag to choose between one team
 * name per side and two player names per side. It fills each row in steps: status color, phase,
 * counters, names, court, then a block chosen by match.status (1 in play, 2 finished, 0 not
 * started). getGroupView labels each header with the category name plus an optional consolation
 * suffix.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.AdapterExpandableBase;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.utils.FontUtils.Style;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class AdapterListLiveScore extends AdapterExpandableBase<Category, Match> {

    /**
     * Kept alongside the base class's getContext() and passed only to match.getTime.
     */
    private Context mContext;
    /**
     * One flag for all groups, not per category: it is true as soon as any category from the last
     * addAll call reports isByTeams, and it stays false until addAll runs, because the constructor
     * does not set it.
     */
    private boolean mByTeams;

    public AdapterListLiveScore(Context context, List<Category> listDataHeader, HashMap<Category, List<Match>> listDataChild) {
        super(context, listDataHeader, listDataChild);
        this.mContext = context;
    }

    @Override
    public void addAll(List<Category> items, HashMap<Category, List<Match>> map) {
        super.addAll(items, map);
        // Recomputed after the base class stores the new data, so child rows bound from then on
        // use the mode of the new data.
        mByTeams = isByTeams(items);
    }

    /**
     * Returns true at the first category with isByTeams and stops scanning; an empty list yields
     * false.
     */
    private boolean isByTeams(List<Category> items) {
        boolean isByTeams = false;
        for (Category category : items) {
            if (category.isByTeams()) {
                isByTeams = true;
                break;
            }
        }
        return isByTeams;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean
            isLastChild, View  view, ViewGroup parent) {

        ViewHolderMatch viewHolder;
        // The holder is reused only when the recycled view carries a ViewHolderMatch tag; any
        // other view, including the bare view returned for a null match, is replaced by a freshly
        // inflated row.
        if (view != null && view.getTag() != null && view.getTag() instanceof ViewHolderMatch) {
            viewHolder = (ViewHolderMatch) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_livescore, parent, false);
            viewHolder = new ViewHolderMatch();

            viewHolder.tvLastUpdated = (TextView) view.findViewById(R.id.item_list_livescore_tv_last_update);
            viewHolder.tvCourt = (TextView) view.findViewById(R.id.item_list_livescore_tv_court);
            viewHolder.tvPhase = (TextView) view.findViewById(R.id.item_list_livescore_tv_phase);
            viewHolder.tvSet = (TextView) view.findViewById(R.id.item_list_livescore_tv_set);
            viewHolder.ivSet = (GifImageView) view.findViewById(R.id.item_list_livescore_gif_set);
            viewHolder.tvScore = (TextView) view.findViewById(R.id.item_list_livescore_tv_score);
            viewHolder.tvTeam1Player1 = (TextView) view.findViewById(R.id.item_list_livescore_tv_team1_player1);
            viewHolder.tvTeam1Player2 = (TextView) view.findViewById(R.id.item_list_livescore_tv_team1_player2);
            viewHolder.tvTeam2Player1 = (TextView) view.findViewById(R.id.item_list_livescore_tv_team2_player1);
            viewHolder.tvTeam2Player2 = (TextView) view.findViewById(R.id.item_list_livescore_tv_team2_player2);
            viewHolder.tvNumComments = (TextView) view.findViewById(R.id.item_list_livescore_tv_num_comments);
            viewHolder.tvNumPhotos = (TextView) view.findViewById(R.id.item_list_livescore_tv_num_photos);
            viewHolder.vStatus = (View) view.findViewById(R.id.item_list_livescore_view_status);


            view.setTag(viewHolder);
            // Fonts are applied to the whole row once, at inflation; the setupFonts calls further
            // down override the style of individual name and score views on each bind.
            FontUtils.setupFonts(view);
        }
        Category category = getGroup(groupPosition);
        final Match match = getChild(groupPosition, childPosition);
        // A null child yields an empty, untagged View instead of a row, so none of the binding
        // below runs for it.
        if (match == null)
            return new View(getContext());

        // getStatusColor gives a color resource id, which is resolved here to a color value for
        // the status strip.
        viewHolder.vStatus.setBackgroundColor(getContext().getResources().getColor(match.getStatusColor()));

        if ("league".equalsIgnoreCase(category.phaseKey)) {
            viewHolder.tvPhase.setText(match.round);
        } else {
            viewHolder.tvPhase.setText(match.round != null ? match.round : "");
        }

        viewHolder.tvNumComments.setText(String.valueOf(match.numComments));
        // Counters are hidden at zero or below, so a recycled row never shows a count from another
        // match.
        viewHolder.tvNumComments.setVisibility(match.numComments > 0 ? View.VISIBLE : View.GONE);

        viewHolder.tvNumPhotos.setText(String.valueOf(match.numPhotos));
        viewHolder.tvNumPhotos.setVisibility(match.numPhotos > 0 ? View.VISIBLE : View.GONE);

        if (mByTeams) {
            // Both name views are reset to the light style here; the finished-match branch below
            // may switch the winner's view to regular.
            FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam1Player1, viewHolder.tvTeam2Player1);

            // Team mode uses a single line per side, so the second-player views are hidden.
            viewHolder.tvTeam1Player2.setVisibility(View.GONE);
            viewHolder.tvTeam2Player2.setVisibility(View.GONE);

            // A team name is shown only when the team, its players list and its name are all
            // non-null; otherwise the localized placeholder for that side is shown.
            boolean isTeam1 = match.team1 != null && match.team1.players != null && match.team1.name != null;
            viewHolder.tvTeam1Player1.setText(isTeam1 ? match.team1.name : getContext().getString(R.string.generic_text_team1));
            boolean isTeam2 = match.team2 != null && match.team2.players != null && match.team2.name != null;
            viewHolder.tvTeam2Player1.setText(isTeam2 ? match.team2.name : getContext().getString(R.string.generic_text_team2));
        } else {

            // Cleared first because rows are recycled; without this, names from a previously bound
            // match would stay when the current teams fail the checks below.
            viewHolder.tvTeam1Player1.setText("");
            viewHolder.tvTeam1Player2.setText("");
            viewHolder.tvTeam2Player1.setText("");
            viewHolder.tvTeam2Player2.setText("");

            // Names are written only when the team has at least two players. Otherwise these text
            // views stay empty.
            if (match.team1 != null && match.team1.players != null && match.team1.players.size() >= 2) {
                FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam1Player1, viewHolder.tvTeam1Player2);

                if (match.team1.players.size() >= 1 && match.team1.players.get(0).player.name != null) {
                    String playerSurname = match.team1.players.get(0).player.surname;
                    // The surname gets a leading space only when present: name "X" with surname
                    // "Y" gives "X Y", and a null or empty surname gives just "X".
                    playerSurname = playerSurname != null && !playerSurname.isEmpty() ? " " + playerSurname : "";
                    viewHolder.tvTeam1Player1.setText(String.format("%s" + "%s", match.team1.players.get(0).player.name, playerSurname));
                }
                if (match.team1.players.size() >= 2 && match.team1.players.get(1).player.name != null) {
                    String playerSurname = match.team1.players.get(1).player.surname;
                    playerSurname = playerSurname != null && !playerSurname.isEmpty() ? " " + playerSurname : "";
                    viewHolder.tvTeam1Player2.setText(String.format("%s" + "%s", match.team1.players.get(1).player.name, playerSurname));
                }
            }

            if (match.team2 != null && match.team2.players != null && match.team2.players.size() >= 2) {
                FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam2Player1, viewHolder.tvTeam2Player2);

                if (match.team2.players.size() >= 1 && match.team2.players.get(0).player.name != null) {
                    String playerSurname = match.team2.players.get(0).player.surname;
                    playerSurname = playerSurname != null && !playerSurname.isEmpty() ? " " + playerSurname : "";
                    viewHolder.tvTeam2Player1.setText(String.format("%s" + "%s", match.team2.players.get(0).player.name, playerSurname));
                }

                if (match.team2.players.size() >= 2 && match.team2.players.get(1).player.name != null) {
                    String playerSurname = match.team2.players.get(1).player.surname;
                    playerSurname = playerSurname != null && !playerSurname.isEmpty() ? " " + playerSurname : "";
                    viewHolder.tvTeam2Player2.setText(String.format("%s" + "%s", match.team2.players.get(1).player.name, playerSurname));
                }
            }
        }

        // A set customCourt is used as is; otherwise the zero-based courtIdx is shifted by one, so
        // courtIdx 2 shows 3. A result of 0 (customCourt 0, or courtIdx -1) hides the court label.
        int courtIdx = match.customCourt != null ? match.customCourt : match.courtIdx+1;
        viewHolder.tvCourt.setVisibility(courtIdx == 0 ? View.GONE : View.VISIBLE);
        viewHolder.tvCourt.setText(String.format(Locale.getDefault(), "%s" + " %d",
                getContext().getString(R.string.generic_live_score_track),
                courtIdx));


        if (match.status == 1) {
            //  MATCH IN PLAY


            if (mByTeams) {

                viewHolder.ivSet.setVisibility(View.INVISIBLE);
                // In team mode the current match number is the number of matches already won by
                // either side, plus one: r1 2 and r2 1 make 3, so the label shows 4. A null result
                // counts as 0.
                int numMatch = (match.r1 != null ? match.r1 : 0) + (match.r2 != null ? match.r2 : 0);

                viewHolder.tvSet.setVisibility(View.VISIBLE);
                viewHolder.tvSet.setText(String.format(Locale.getDefault(), "%s " + "%d",
                        getContext().getString(R.string.generic_text_match),
                        numMatch + 1));

                String updateMessage = match.getTime(mContext);

                // A blank time string gives an empty label instead of the "since" prefix on its
                // own.
                updateMessage = updateMessage.trim().length() == 0 ? "" :
                        getContext().getString(R.string.generic_live_score_message_since) + " " + updateMessage;
                viewHolder.tvLastUpdated.setText(updateMessage);

                viewHolder.tvLastUpdated.setTextColor(getContext().getResources().getColor(R.color.gray));

                String score = "";
                viewHolder.tvScore.setVisibility(View.VISIBLE);

                // The team score falls back to "0 - 0" unless both results are set.
                score = match.r1 != null && match.r2 != null ? match.r1 + " - " + match.r2 : "0 - 0";
                viewHolder.tvScore.setText(score);

            } else {
                // Only sets 1 to 3 have a drawable; any other value leaves whatever image the
                // recycled row already had, while the label still shows the raw number.
                int currentSet = match.currentSet;
                if (currentSet == 1) {
                    viewHolder.ivSet.setImageResource(R.drawable.img_livescore_score_1set);
                } else if (currentSet == 2) {
                    viewHolder.ivSet.setImageResource(R.drawable.img_livescore_score_2set);
                } else if (currentSet == 3) {
                    viewHolder.ivSet.setImageResource(R.drawable.img_livescore_score_3set);
                }
                viewHolder.tvSet.setVisibility(View.VISIBLE);
                viewHolder.tvSet.setText(String.format(Locale.getDefault(), "%s " + "%d",
                        getContext().getString(R.string.generic_live_score_set),
                        currentSet));

                String updateMessage = match.getTime(mContext);

                updateMessage = updateMessage.trim().length() == 0 ? "" :
                        getContext().getString(R.string.generic_live_score_message_since) + " " + updateMessage;
                viewHolder.tvLastUpdated.setText(updateMessage);

                viewHolder.tvLastUpdated.setTextColor(getContext().getResources().getColor(R.color.gray));

                viewHolder.tvScore.setVisibility(View.VISIBLE);
                // Shows the running score of the current set only, taken from that set's pair of
                // fields; if either side of the pair is null it shows "0 - 0", and a set number
                // outside 1 to 3 shows " - ".
                if (match.currentSet == 1) {

                    if (match.team1Set1 != null && match.team2Set1 != null) {
                        viewHolder.tvScore.setText(String.format(Locale.getDefault(), "%d" + " - " + "%d",
                                match.team1Set1,
                                match.team2Set1));
                    } else {
                        viewHolder.tvScore.setText("0 - 0");
                    }
                } else if (match.currentSet == 2) {

                    if (match.team1Set2 != null && match.team2Set2 != null) {
                        viewHolder.tvScore.setText(String.format(Locale.getDefault(), "%d" + " - " + "%d",
                                match.team1Set2,
                                match.team2Set2));
                    } else {
                        viewHolder.tvScore.setText("0 - 0");
                    }

                } else if (match.currentSet == 3) {
                    if (match.team1Set3 != null && match.team2Set3 != null) {
                        viewHolder.tvScore.setText(String.format(Locale.getDefault(), "%d" + " - " + "%d",
                                match.team1Set3,
                                match.team2Set3));
                    } else {
                        viewHolder.tvScore.setText("0 - 0");
                    }

                } else {
                    viewHolder.tvScore.setText(" - ");
                }
            }


        } else if (match.status == 2) {
            //  MATCH FINISHED


            viewHolder.ivSet.setImageResource(R.drawable.img_livescore_score_finished);
            viewHolder.ivSet.setVisibility(View.VISIBLE);
            // Finished rows hide the set label and keep only the finished icon; the update line
            // turns red and shows the finished message.
            viewHolder.tvSet.setVisibility(View.GONE);

            String updateMessage = "";

            viewHolder.tvLastUpdated.setTextColor(getContext().getResources().getColor(R.color.red));
            viewHolder.tvLastUpdated.setText(getContext().getString(R.string.generic_live_score_message_finished));

            // The final result reads r1 - r2, or is empty when either value is null.
            updateMessage = match.r1 != null && match.r2 != null ? match.r1 + " - " + match.r2 : "";
            viewHolder.tvScore.setVisibility(View.VISIBLE);
            viewHolder.tvScore.setText(updateMessage);


            FontUtils.setupFonts(Style.SEMI_BOLD, viewHolder.tvScore);

            // Null results are written back into the Match object as 0, so the model itself
            // changes here, and the comparison below treats a missing result as 0.
            if (match.r1 == null) match.r1 = 0;
            if (match.r2 == null) match.r2 = 0;

            // The winner's names switch to REGULAR and the loser's to LIGHT; equal results,
            // including both missing, leave both sides LIGHT.
            if (match.r1 > match.r2) {

                if (mByTeams) {

                    FontUtils.setupFonts(Style.REGULAR, viewHolder.tvTeam1Player1);
                    FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam2Player1);
                } else {
                    FontUtils.setupFonts(Style.REGULAR, viewHolder.tvTeam1Player1, viewHolder.tvTeam1Player2);
                    FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam2Player1, viewHolder.tvTeam2Player2);
                }


            } else if (match.r2 > match.r1) {

                if (mByTeams) {
                    FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam1Player1);
                    FontUtils.setupFonts(Style.REGULAR, viewHolder.tvTeam2Player1);
                } else {
                    FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam1Player1, viewHolder.tvTeam1Player2);
                    FontUtils.setupFonts(Style.REGULAR, viewHolder.tvTeam2Player1, viewHolder.tvTeam2Player2);
                }

            } else {

                if (mByTeams) {
                    FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam1Player1);
                    FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam2Player1);

                } else {
                    FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam1Player1, viewHolder.tvTeam1Player2);
                    FontUtils.setupFonts(Style.LIGHT, viewHolder.tvTeam2Player1, viewHolder.tvTeam2Player2);
                }
            }


        } else if (match.status == 0) {
            //  MATCH NOT STARTED
            viewHolder.tvSet.setVisibility(View.GONE);
            // Not-started rows hide the set label and show the waiting icon.
            viewHolder.ivSet.setImageResource(R.drawable.img_livescore_score_whitout_playing);
            viewHolder.ivSet.setVisibility(View.VISIBLE);


            if (match.schedule != null) {
                // With a known schedule, the score slot shows the start time in 24-hour form (for
                // example 18:05), and the update line shows the full weekday name and a two-digit
                // day, both in the default locale.
                SimpleDateFormat dateHour = new SimpleDateFormat("HH:mm", Locale.getDefault());

                viewHolder.tvScore.setVisibility(View.VISIBLE);
                viewHolder.tvScore.setText(dateHour.format(match.schedule));

                SimpleDateFormat dateDay = new SimpleDateFormat("EEEE dd", Locale.getDefault());
                viewHolder.tvLastUpdated.setText(dateDay.format(match.schedule));
                viewHolder.tvLastUpdated.setTextColor(getContext().getResources().getColor(R.color.gray));

            } else {
                // Without a schedule, both texts are cleared so a recycled row does not keep the
                // previous match's values.
                viewHolder.tvScore.setText("");
                viewHolder.tvLastUpdated.setText("");
            }


        }


        // Every returned row is marked non-clickable, whatever state a recycled view had.
        view.setClickable(false);
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View
            view, ViewGroup parent) {
        ViewHolderCategory viewHolder;
        // Uses the same recycling check as the child rows, but with ViewHolderCategory tags.
        if (view != null && view.getTag() != null && view.getTag() instanceof ViewHolderCategory) {
            viewHolder = (ViewHolderCategory) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_livescore_group, parent, false);
            viewHolder = new ViewHolderCategory();

            viewHolder.tvName = (TextView) view.findViewById(R.id.item_list_livescore_group_tv_name);

            view.setTag(viewHolder);
            FontUtils.setupFonts(view);
        }
        Category category = getGroup(groupPosition);
        String name = category.name + "";
        // Consolation categories get " - " and the localized consolation text appended, so
        // category "A" shows "A - " followed by that text.
        name += category.isConsolation ? " - " + getContext().getString(R.string.generic_live_score_message_consolation) : "";
        viewHolder.tvName.setText(name);
        return view;
    }


    static class ViewHolderCategory {
        TextView tvName;
    }

    /**
     * Caches the child row's views so findViewById runs only when a row is inflated, not on every
     * bind.
     */
    static class ViewHolderMatch {
        TextView tvPhase, tvLastUpdated, tvSet, tvScore, tvTeam1Player1,
                tvTeam1Player2, tvTeam2Player1, tvTeam2Player2, tvCourt;
        TextView tvNumComments, tvNumPhotos;
        View vStatus;
        GifImageView ivSet;
    }

}
