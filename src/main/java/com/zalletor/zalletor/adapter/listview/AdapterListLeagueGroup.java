/*
 * Binds an expandable list of league groups, each showing a name, schedule text and a progress
 * bar, with the group's matches as children. getGroupView and getChildView reuse a recycled row
 * only when its tag holds the matching holder type. Otherwise they inflate the layout, look up its
 * views once and store them as the tag. Each match row tints matches the logged player takes part
 * in, colours a status strip, fills team names or player pairs, and picks score text and font
 * weights from the match status and its set or result fields. Some bindings write back into the
 * model: missing results become 0 and negative group progress becomes 0.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.AdapterExpandableBase;
import com.zalletor.zalletor.model.LeagueGroup;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.Player;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.FontUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class AdapterListLeagueGroup extends AdapterExpandableBase<LeagueGroup, Match> {

    /**
     * Player id of the logged user, compared with every team member's id to tint enrolled matches.
     * It stays null when the three-argument constructor is used or the user passed is null.
     */
    Long userId;

    public AdapterListLeagueGroup(Context context, List<LeagueGroup> listDataHeader,
                                  HashMap<LeagueGroup, List<Match>> listChildData) {
        super(context, listDataHeader, listChildData);
    }

    public AdapterListLeagueGroup(Context context, List<LeagueGroup> listDataHeader,
                                  HashMap<LeagueGroup, List<Match>> listChildData, User _userLogged) {
        super(context, listDataHeader, listChildData);

        // Only the player id is kept, not the User object.
        if (_userLogged != null)
            userId = _userLogged.playerId;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolderMatch holder;

        // A recycled view is reused only when its tag is a ViewHolderMatch. Any other view, or
        // none, makes a fresh item_list_league_group row whose views are looked up once and cached
        // in the holder.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolderMatch) {
            holder = (ViewHolderMatch) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_league_group, parent, false);
            holder = new ViewHolderMatch();

            holder.tvNumComments = (TextView) convertView.findViewById(R.id.item_list_league_group_tv_num_comments);
            holder.tvPlayDate = (TextView) convertView.findViewById(R.id.item_list_league_group_tv_play_date);
            holder.tvNumPhotos = (TextView) convertView.findViewById(R.id.item_list_league_group_tv_num_photos);
            holder.tvMatchSchedule = (TextView) convertView.findViewById(R.id.item_list_league_group_tv_schedule);
            holder.vStatus = convertView.findViewById(R.id.item_list_league_group_view_status);
            holder.tvScore = (TextView) convertView.findViewById(R.id.item_list_league_group_tv_score);
            holder.tvTeam1Player1 = (TextView) convertView.findViewById(R.id.item_list_league_group_tv_team1_player1);
            holder.tvTeam1Player2 = (TextView) convertView.findViewById(R.id.item_list_league_group_tv_team1_player2);
            holder.tvTeam2Player1 = (TextView) convertView.findViewById(R.id.item_list_league_group_tv_team2_player1);
            holder.tvTeam2Player2 = (TextView) convertView.findViewById(R.id.item_list_league_group_tv_team2_player2);
            holder.llRoot = (LinearLayout) convertView.findViewById(R.id.item_list_league_group_ll_root);

            convertView.setTag(holder);

            // Fonts are applied to the whole row once, at inflation; the per-bind calls below only
            // change the style of specific text views.
            FontUtils.setupFonts(convertView);
        }

        // Reset first because a recycled row still shows the previous match's score; statuses not
        // handled below keep this placeholder.
        holder.tvScore.setText(" - ");

        final Match item = getChild(groupPosition, childPosition);

        // A missing match yields an empty, non-recycled placeholder view instead of a bound row.
        if (item == null) return new View(getContext());

        // Both branches set the background, so a recycled row never keeps the enrolled tint from
        // another match.
        if (userIsParcitipatingIn(item)) {
            holder.llRoot.setBackgroundColor(getContext().getResources().getColor(R.color.enrolled));
        } else {
            holder.llRoot.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.vStatus.setBackgroundColor(getContext().getResources().getColor(item.getStatusColor()));

        holder.tvNumComments.setText(String.valueOf(item.numComments));
        // Counters are hidden at zero, so a match with 0 comments and 3 photos shows only the
        // photo count.
        holder.tvNumComments.setVisibility(item.numComments > 0 ? View.VISIBLE : View.GONE);

        holder.tvNumPhotos.setText(String.valueOf(item.numPhotos));
        holder.tvNumPhotos.setVisibility(item.numPhotos > 0 ? View.VISIBLE : View.GONE);

        if (item.team1 != null) {
            // A non-blank team name fills the first slot alone and hides the second. A name of
            // only spaces counts as blank and falls through to the player names.
            if (item.team1.name != null && item.team1.name.trim().length() != 0) {
                holder.tvTeam1Player1.setText(item.team1.name.trim());
                holder.tvTeam1Player1.setVisibility(View.VISIBLE);
                holder.tvTeam1Player2.setVisibility(View.GONE);
            } else {
                holder.tvTeam1Player1.setVisibility(View.VISIBLE);
                holder.tvTeam1Player2.setVisibility(View.VISIBLE);

                // With a null list or fewer than two players both slots are cleared. Otherwise
                // each slot reads name plus a space and surname when a surname exists, e.g. name
                // "A" and surname "B" give "A B", and a null surname gives just "A".
                if (item.team1.players == null || item.team1.players.size() < 2) {
                    holder.tvTeam1Player1.setText("");
                    holder.tvTeam1Player2.setText("");
                } else {
                    // Light is the default weight here; the result branch below may switch the
                    // winning side to regular.
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam1Player1, holder.tvTeam1Player2);

                    // The outer check already guarantees at least two players. The null checks on
                    // the entry, its player and the name decide whether this slot's text is set.
                    if (item.team1.players.size() >= 1 && item.team1.players.get(0) != null && item.team1.players.get(0).player != null && item.team1.players.get(0).player.name != null) {
                        String text = item.team1.players.get(0).player.name + (item.team1.players.get(0).player.surname != null ? " " + item.team1.players.get(0).player.surname : "");
                        holder.tvTeam1Player1.setText(text);
                    }
                    if (item.team1.players.size() >= 2 && item.team1.players.get(1) != null && item.team1.players.get(1).player != null && item.team1.players.get(1).player.name != null) {
                        String text = item.team1.players.get(1).player.name + (item.team1.players.get(1).player.surname != null ? " " + item.team1.players.get(1).player.surname : "");
                        holder.tvTeam1Player2.setText(text);
                    }
                }
            }
        }

        // Same rules as for team1, applied to the second pair of text views.
        if (item.team2 != null) {
            if (item.team2.name != null && item.team2.name.trim().length() != 0) {
                holder.tvTeam2Player1.setText(item.team2.name.trim());
                holder.tvTeam2Player1.setVisibility(View.VISIBLE);
                holder.tvTeam2Player2.setVisibility(View.GONE);
            } else {
                holder.tvTeam2Player1.setVisibility(View.VISIBLE);
                holder.tvTeam2Player2.setVisibility(View.VISIBLE);

                if (item.team2.players == null || item.team2.players.size() < 2) {
                    holder.tvTeam2Player1.setText("");
                    holder.tvTeam2Player2.setText("");
                } else {
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam2Player1, holder.tvTeam2Player2);
                    if (item.team2.players.size() >= 1 && item.team2.players.get(0) != null && item.team2.players.get(0).player != null && item.team2.players.get(0).player.name != null) {
                        String text = item.team2.players.get(0).player.name + (item.team2.players.get(0).player.surname != null ? " " + item.team2.players.get(0).player.surname : "");
                        holder.tvTeam2Player1.setText(text);
                    }
                    if (item.team2.players.size() >= 2 && item.team2.players.get(1) != null && item.team2.players.get(1).player != null && item.team2.players.get(1).player.name != null) {
                        String text = item.team2.players.get(1).player.name + (item.team2.players.get(1).player.surname != null ? " " + item.team2.players.get(1).player.surname : "");
                        holder.tvTeam2Player2.setText(text);
                    }
                }
            }
        }
        // Status 1 shows the score of the set named by currentSet (1 to 3), or 0 - 0 if either
        // side's value for that set is null; any other currentSet leaves the placeholder. For
        // example, currentSet 2 with team1Set2 4 and team2Set2 3 shows "4 - 3".
        if (item.status == 1) {
            holder.tvScore.setVisibility(View.VISIBLE);
            if (item.currentSet == 1) {
                if (item.team1Set1 != null && item.team2Set1 != null) {
                    holder.tvScore.setText(item.team1Set1 + " - " + item.team2Set1);
                } else {
                    holder.tvScore.setText("0 - 0");
                }
            } else if (item.currentSet == 2) {
                if (item.team1Set2 != null && item.team2Set2 != null) {
                    holder.tvScore.setText(item.team1Set2 + " - " + item.team2Set2);
                } else {
                    holder.tvScore.setText("0 - 0");
                }
            } else if (item.currentSet == 3) {
                if (item.team1Set3 != null && item.team2Set3 != null) {
                    holder.tvScore.setText(item.team1Set3 + " - " + item.team2Set3);
                } else {
                    holder.tvScore.setText("0 - 0");
                }
            } else {
                holder.tvScore.setText(" - ");
            }
        } else if (item.status == 2 || item.status == 4) {
            // Statuses 2 and 4 show the result r1 - r2 in semi-bold, or an empty score if either
            // side is null.
            String score = "";
            if (item.r1 != null && item.r2 != null)
                score = item.r1 + " - " + item.r2;

            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvScore.setText(score);

            FontUtils.setupFonts(FontUtils.Style.SEMI_BOLD, holder.tvScore);

            // Null results are written back into the match as 0 so the comparison below can unbox
            // them. The score text was built beforehand, so it stays empty in that case.
            if (item.r1 == null)
                item.r1 = 0;
            if (item.r2 == null)
                item.r2 = 0;

            // The side with the higher result gets regular weight and the other light, e.g. r1 2
            // and r2 1 makes team1 regular. A tie leaves both sides light.
            if (item.r1 > item.r2) {
                FontUtils.setupFonts(FontUtils.Style.REGULAR, holder.tvTeam1Player1, holder.tvTeam1Player2);
                FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam2Player1, holder.tvTeam2Player2);
            } else if (item.r2 > item.r1) {
                FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam1Player1, holder.tvTeam1Player2);
                FontUtils.setupFonts(FontUtils.Style.REGULAR, holder.tvTeam2Player1, holder.tvTeam2Player2);
            } else {
                FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam1Player1, holder.tvTeam1Player2);
                FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam2Player1, holder.tvTeam2Player2);
            }
            holder.tvScore.setText(score);
        } else if (item.status == 3) {
            // Status 3 shows a single dash and, unlike statuses 1, 2 and 4, does not change the
            // score's visibility.
            holder.tvScore.setText("-");
        }

        // The date line uses full weekday and month names in the device locale and the status
        // colour. For status 0 the score slot shows the time in 24-hour form instead, e.g. 18:30.
        if (item.schedule != null) {
            holder.tvPlayDate.setVisibility(View.VISIBLE);

            SimpleDateFormat sdfFechaCorta = new SimpleDateFormat("EEEE dd MMMM", Locale.getDefault());
            holder.tvPlayDate.setText(sdfFechaCorta.format(item.schedule));
            holder.tvPlayDate.setVisibility(View.VISIBLE);

            // SET COLOR
            holder.tvPlayDate.setTextColor(getContext().getResources().getColor(item.getStatusColor()));

            if (item.status == 0) {
                SimpleDateFormat sdfHoursMinutes = new SimpleDateFormat("HH:mm", Locale.getDefault());
                holder.tvScore.setText(sdfHoursMinutes.format(item.schedule));
            }

        } else {
            // Without a schedule, both the date and schedule views are hidden, and status 0 falls
            // back to a single dash.
            holder.tvPlayDate.setVisibility(View.GONE);
            holder.tvMatchSchedule.setVisibility(View.GONE);

            if (item.status == 0) {
                holder.tvScore.setText("-");
            }
        }

        // Keeps the row itself from consuming clicks, so the expandable list's own child-click
        // handling still receives them.
        convertView.setClickable(false);

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolderGroup holder;

        // Same recycling rule as for match rows, keyed on ViewHolderGroup.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolderGroup) {
            holder = (ViewHolderGroup) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_league_group_group, parent, false);
            holder = new ViewHolderGroup();

            holder.tvName = (TextView) convertView.findViewById(R.id.item_list_league_group_group_tv_name);
            holder.tvSchedule = (TextView) convertView.findViewById(R.id.item_list_league_group_group_tv_schedule);
            holder.pbProgress = (ProgressBar) convertView.findViewById(R.id.item_list_league_group_group_pb_progress);

            convertView.setTag(holder);

            FontUtils.setupFonts(convertView);
        }

        final LeagueGroup item = getGroup(groupPosition);

        // A missing group yields an empty placeholder view.
        if (item == null) return new View(getContext());

        // A null name or schedule is shown as an empty string, and surrounding spaces are trimmed.
        String name = item.name != null ? item.name.trim() : "";
        holder.tvName.setText(name);

        String schedule = item.schedule != null ? item.schedule.trim() : "";
        holder.tvSchedule.setText(schedule);

        // progress is a fraction of 1; values at or below zero are written back into the group as
        // 0.
        if (item.progress <= 0) {
            item.progress = 0f; // -- FILTER NEGATIVE
        }

        // Scaled to a whole percentage by truncation, e.g. 0.456 gives 45 and 1.0 gives 100.
        int progress = (int) (item.progress * 100);

        holder.pbProgress.setProgress(progress);
        // Only exactly 100 selects the red drawable; any other value, including values above 100,
        // uses blue.
        if (progress == 100) {
            holder.pbProgress.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.background_progress_red));
        } else {
            holder.pbProgress.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.background_progress_blue));
        }

        return convertView;
    }

    /**
     * Maps one of five fixed status labels to its string resource id. The map is rebuilt on every
     * call, and the label must match a key exactly, including case and spacing.
     */
    static int statusHelper(String status) {
        Map<String, Integer> collection = new LinkedHashMap<>();

        collection.put("Sin empezar", R.string.generic_match_state_noplay);
        collection.put("En juego", R.string.generic_match_state_playing);
        collection.put("Finalizado", R.string.generic_match_state_play_finished);
        collection.put("Aplazado", R.string.generic_match_val_deferred);
        collection.put("Por confirmar", R.string.generic_match_val_pending);

        return collection.get(status);
    }

    /**
     * Views of a group header, cached as the row's tag.
     */
    static class ViewHolderGroup {
        TextView tvName;
        TextView tvSchedule;
        ProgressBar pbProgress;
    }

    /**
     * True when any player on either team has the logged user's id. Both teams must be non-null.
     * A null player list is skipped; its entries and player objects are dereferenced without
     * checks, so they must be non-null too.
     */
    private boolean userIsParcitipatingIn(Match item) {
        if (item != null && item.team1 != null && item.team2 != null) {
            if (item.team1.players != null)
            for (Player member : item.team1.players) {
                // Objects.equals compares the boxed ids by value, so two distinct Long objects
                // holding the same number match.
                if(Objects.equals(member.player.getId(), userId))
                    return true;
            }

            if (item.team2.players != null)
            for (Player member : item.team2.players) {
                if(Objects.equals(member.player.getId(), userId))
                    return true;
            }
        }

        return false;
    }

    /**
     * Views of a match row, looked up once at inflation and cached as the row's tag.
     */
    static class ViewHolderMatch {
        TextView tvScore;
        TextView tvTeam1Player1;
        TextView tvTeam1Player2;
        TextView tvTeam2Player1;
        TextView tvTeam2Player2;
        TextView tvMatchSchedule;
        TextView tvPlayDate;
        TextView tvNumComments;
        TextView tvNumPhotos;
        View vStatus;
        LinearLayout llRoot;
    }
}
