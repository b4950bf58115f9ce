/*
 * Binds each Appearance to a row of R.layout.item_list_appearance and keeps the row's
 * ViewHolderAppearance in its tag, so a reused row skips the findViewById lookups. getView fills
 * the row in a fixed order: schedule, status band and label, the comment and photo counters, both
 * teams' lines, and the score. The score step runs last because for status 2 it restyles the
 * player fonts that the team step has just set. statusHelper turns the model's status name into
 * the string resource id for the label. Each side shows two player names, or, for competition type
 * 5 without exactly two players, one team-name line.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Appearance;
import com.zalletor.zalletor.model.Team;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdapterListAppearances extends ArrayAdapterBase<Appearance> {
    /**
     * Passes the row layout to the base adapter along with the list of appearances.
     */
    public AdapterListAppearances(Context context, List<Appearance> facilities) {
        super(context, R.layout.item_list_appearance, facilities);
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        ViewHolderAppearance viewHolder;
        View view = null;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof AdapterListClashMatch.ViewHolderClashMatch) {
            viewHolder = (ViewHolderAppearance) convertView.getTag();
            view = convertView;
        } else {
            // A new row is inflated without attaching it to parent, because the list view attaches
            // it. Each child view is cached in the holder, and the holder is stored as the tag so
            // later calls can reuse the row.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_appearance, parent, false);
            viewHolder = new ViewHolderAppearance();

            viewHolder.tvSchedule = (TextView) view.findViewById(R.id.item_list_appearance_tv_schedule);
            viewHolder.tvStatus = (TextView) view.findViewById(R.id.item_list_appearance_tv_status);
            viewHolder.tvScore = (TextView) view.findViewById(R.id.item_list_appearance_tv_score);
            viewHolder.tvTeam1Player1 = (TextView) view.findViewById(R.id.item_list_appearance_tv_team1_player1);
            viewHolder.tvTeam1Player2 = (TextView) view.findViewById(R.id.item_list_appearance_tv_team1_player2);
            viewHolder.tvTeam2Player1 = (TextView) view.findViewById(R.id.item_list_appearance_tv_team2_player1);
            viewHolder.tvTeam2Player2 = (TextView) view.findViewById(R.id.item_list_appearance_tv_team2_player2);
            viewHolder.tvNumComments = (TextView) view.findViewById(R.id.item_list_appearance_tv_num_comments);
            viewHolder.tvNumPhotos = (TextView) view.findViewById(R.id.item_list_appearance_tv_num_photos);
            viewHolder.vStatus = view.findViewById(R.id.item_list_appearance_view_status);
            viewHolder.tvTeam1 = (TextView) view.findViewById(R.id.item_list_appearance_tv_team1_name);
            viewHolder.tvTeam2 = (TextView) view.findViewById(R.id.item_list_appearance_tv_team2_name);

            view.setTag(viewHolder);
            // Applies the default fonts once per inflated row. Later calls on single views set the
            // specific styles each field needs.
            FontUtils.setupFonts(view);
        }


        final Appearance item = getItem(position);
        // A missing item gets an empty placeholder View instead of the bound row.
        if (item == null) {
            return new View(this.getContext());
        }

        Team local = item.localTeam;
        Team away = item.awayTeam;
        int status = item.status;
        String schedule = item.schedule;
        int numComments = item.numComments;
        int visitPhotos = item.numPhotos;
        Integer goalsLocalTeam = item.localScore;
        Integer goalsVisitorTeam = item.awayScore;

        /*
         * Schedule
         */
        viewHolder.tvSchedule.setVisibility(View.VISIBLE);
        if (schedule != null) {
            viewHolder.tvSchedule.setText(schedule);
            FontUtils.setupFonts(FontUtils.Style.REGULAR, viewHolder.tvSchedule);
            viewHolder.tvSchedule.setTextColor(this.getContext().getResources().getColor(R.color.green_dark));
        }

        /*
         * Status
         */
        viewHolder.vStatus.setBackgroundColor(this.getContext().getResources().getColor(item.getStatusColor()));
        // The status name is mapped to a resource id, and the label text is then resolved from it
        // in the current locale.
        int id = statusHelper(item.getStatusName());
        String resstring = this.getContext().getString(id);
        viewHolder.tvStatus.setText(resstring);

        viewHolder.tvNumComments.setText(String.valueOf(numComments));
        // A counter shows only for positive values. For example, 0 comments hides the view and 3
        // shows "3".
        viewHolder.tvNumComments.setVisibility(numComments > 0 ? View.VISIBLE : View.GONE);
        viewHolder.tvNumPhotos.setText(String.valueOf(visitPhotos));
        viewHolder.tvNumPhotos.setVisibility(visitPhotos > 0 ? View.VISIBLE : View.GONE);

        /*
         * Teams
         */
        if (local == null || local.players == null || local.players.size() != 2) {
            // Reached when the local team is null, has no player list, or has other than two
            // players. For competition type 5 the player lines are hidden and the team name, or
            // the no-player text when there is no team, takes their place.
            if (5 == item.competition.type) {
                viewHolder.tvTeam1Player1.setVisibility(View.GONE);
                viewHolder.tvTeam1Player2.setVisibility(View.GONE);
                viewHolder.tvTeam1.setVisibility(View.VISIBLE);
                viewHolder.tvTeam1.setText(local != null ? local.name : this.getContext().getString(R.string.bracket_text_without_player));
            } else {
                // In any other competition type both player slots show the no-player text in gray.
                viewHolder.tvTeam1Player1.setText(this.getContext().getString(R.string.bracket_text_without_player));
                viewHolder.tvTeam1Player2.setText(this.getContext().getString(R.string.bracket_text_without_player));
                viewHolder.tvTeam1Player1.setTextColor(this.getContext().getResources().getColor(R.color.gray));
                viewHolder.tvTeam1Player2.setTextColor(this.getContext().getResources().getColor(R.color.gray));
            }
        } else {
            // Exactly two players reach this branch. Resetting both lines to LIGHT here clears any
            // winner highlight left on a recycled row.
            FontUtils.setupFonts(FontUtils.Style.LIGHT, viewHolder.tvTeam1Player1, viewHolder.tvTeam1Player2);

            // A player with a null name falls back to the gray no-player text. A named player is
            // shown in dark gray.
            if (local.players.size() >= 1 && local.players.get(0).player.name != null) {
                viewHolder.tvTeam1Player1.setText((local.players.get(0).player).name);
                viewHolder.tvTeam1Player1.setTextColor(this.getContext().getResources().getColor(R.color.gray_dark));
            } else {
                viewHolder.tvTeam1Player1.setText(this.getContext().getString(R.string.bracket_text_without_player));
                viewHolder.tvTeam1Player1.setTextColor(this.getContext().getResources().getColor(R.color.gray));
            }
            if (local.players.size() >= 2 && local.players.get(1).player.name != null) {
                viewHolder.tvTeam1Player2.setText((local.players.get(1).player).name);
                viewHolder.tvTeam1Player2.setTextColor(this.getContext().getResources().getColor(R.color.gray_dark));
            } else {
                viewHolder.tvTeam1Player2.setText(this.getContext().getString(R.string.bracket_text_without_player));
                viewHolder.tvTeam1Player2.setTextColor(this.getContext().getResources().getColor(R.color.gray));
            }
        }
        // The visiting side follows the same rules as the local side above, writing to the team-2
        // views.
        if (away == null || away.players == null || away.players.size() != 2) {
            if (5 == item.competition.type) {
                viewHolder.tvTeam2Player1.setVisibility(View.GONE);
                viewHolder.tvTeam2Player2.setVisibility(View.GONE);
                viewHolder.tvTeam2.setVisibility(View.VISIBLE);
                viewHolder.tvTeam2.setText(away != null ? away.name : this.getContext().getString(R.string.bracket_text_without_player));
            } else {
                viewHolder.tvTeam2Player1.setText(this.getContext().getString(R.string.bracket_text_without_player));
                viewHolder.tvTeam2Player2.setText(this.getContext().getString(R.string.bracket_text_without_player));
                viewHolder.tvTeam2Player1.setTextColor(this.getContext().getResources().getColor(R.color.gray));
                viewHolder.tvTeam2Player2.setTextColor(this.getContext().getResources().getColor(R.color.gray));
            }

        } else {
            FontUtils.setupFonts(FontUtils.Style.LIGHT, viewHolder.tvTeam2Player1, viewHolder.tvTeam2Player2);

            if (away.players.size() >= 1 && away.players.get(0).player.name != null) {
                viewHolder.tvTeam2Player1.setText((away.players.get(0).player).name);
                viewHolder.tvTeam2Player1.setTextColor(this.getContext().getResources().getColor(R.color.gray_dark));
            } else {
                viewHolder.tvTeam2Player1.setText(this.getContext().getString(R.string.bracket_text_without_player));
                viewHolder.tvTeam2Player1.setTextColor(this.getContext().getResources().getColor(R.color.gray));
            }
            if (away.players.size() == 2 && away.players.get(1).player.name != null) {
                viewHolder.tvTeam2Player2.setText((away.players.get(1).player).name);
                viewHolder.tvTeam2Player2.setTextColor(this.getContext().getResources().getColor(R.color.gray_dark));
            } else {
                viewHolder.tvTeam2Player2.setText(this.getContext().getString(R.string.bracket_text_without_player));
                viewHolder.tvTeam2Player2.setTextColor(this.getContext().getResources().getColor(R.color.gray));
            }
        }

        /*
         * Score
         */
        if (status == 1) {
            // Status 1 always shows the score. Both values give text such as "2 - 1", and a null
            // on either side gives " - ".
            viewHolder.tvScore.setVisibility(View.VISIBLE);
            if (goalsLocalTeam != null && goalsVisitorTeam != null) {
                viewHolder.tvScore.setText(String.format(Locale.getDefault(), "%d - %d", goalsLocalTeam, goalsVisitorTeam));
            } else {
                viewHolder.tvScore.setText(" - ");
            }
        } else if (status == 2) {
            // Status 2 shows the score only when both sides have one, in semi-bold. The side with
            // more goals then gets the regular font on its player lines and the other side stays
            // light. For example, 3 against 1 makes the local players regular, and a draw keeps
            // both light.
            String goalsA = null;
            if (goalsLocalTeam != null && goalsVisitorTeam != null) {
                goalsA = goalsLocalTeam + " - " + goalsVisitorTeam;
                viewHolder.tvScore.setVisibility(View.VISIBLE);
                viewHolder.tvScore.setText(goalsA);
                FontUtils.setupFonts(FontUtils.Style.SEMI_BOLD, viewHolder.tvScore);

                // Highlight the winning team
                if (goalsLocalTeam > goalsVisitorTeam) {
                    FontUtils.setupFonts(FontUtils.Style.REGULAR, viewHolder.tvTeam1Player1, viewHolder.tvTeam1Player2);
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, viewHolder.tvTeam2Player1, viewHolder.tvTeam2Player2);
                } else if (goalsVisitorTeam > goalsLocalTeam) {
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, viewHolder.tvTeam1Player1, viewHolder.tvTeam1Player2);
                    FontUtils.setupFonts(FontUtils.Style.REGULAR, viewHolder.tvTeam2Player1, viewHolder.tvTeam2Player2);
                } else {
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, viewHolder.tvTeam1Player1, viewHolder.tvTeam1Player2);
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, viewHolder.tvTeam2Player1, viewHolder.tvTeam2Player2);
                }
            }
        } else if (status == 0) {
            // Status 0 clears the score text. Any other status value leaves the score view
            // untouched.
            viewHolder.tvScore.setText("");
        }

        return view;
    }


    /**
     * Cache of one row's child views, kept as the row's tag. tvTeam1 and tvTeam2 hold the single
     * team-name lines used in place of the player lines.
     */
    static class ViewHolderAppearance {
        TextView tvNumComments;
        TextView tvNumPhotos;
        TextView tvStatus;
        TextView tvSchedule;
        TextView tvScore;
        TextView tvTeam1Player1;
        TextView tvTeam1Player2;
        TextView tvTeam2Player1;
        TextView tvTeam2Player2;
        View vStatus;
        TextView tvTeam1;
        TextView tvTeam2;
    }

    // Maps the server's status name to a localized string resource
    static int statusHelper(String stateName) {
        // The lookup is rebuilt on every call. Keys must match the status name exactly, including
        // case; for example "En juego" gives the playing label.
        Map<String, Integer> mapNames = new LinkedHashMap<String, Integer>();
        mapNames.put("Sin empezar", R.string.generic_match_state_noplay);
        mapNames.put("En juego", R.string.generic_match_state_playing);
        mapNames.put("Finalizado", R.string.generic_match_state_play_finished);
        mapNames.put("Aplazado", R.string.generic_match_val_deferred);
        mapNames.put("Por confirmar", R.string.generic_match_val_pending);

        return mapNames.get(stateName);
    }

}
