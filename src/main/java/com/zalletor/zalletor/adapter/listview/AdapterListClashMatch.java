/*
 * Binds each entry of a list of (show-header flag, Match) pairs to a row. The row shows an
 * optional date header, a status colour bar, the court and match index, comment and photo counts,
 * both teams' player names, and a score area whose content depends on the match status code.
 * getView inflates or reuses a row through a ViewHolderClashMatch stored as the view tag. It fills
 * the shared fields, branches on status, and then applies per-side visibility. Four constructor
 * flags decide, separately for the local side (team 1) and the away side (team 2), whether the
 * line-up is shown, hidden behind a placeholder, or editable; taps on an editable side go to the
 * listener set through setOnEditLineUpClickListener.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.utils.DateUtils;
import com.zalletor.zalletor.utils.FontUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class AdapterListClashMatch extends ArrayAdapterBase<Pair<Boolean, Match>> {

    /**
     * Callback fired when an editable side's line-up area or add-players button is tapped; it
     * receives the Match that was bound to that row most recently.
     */
    public interface OnEditLineUpClickListener {
        void onEditLineUpClick(Match match);
    }

    /**
     * Formats the optional date header from Match.schedule as abbreviated weekday, two-digit day
     * and full month name in the device's default locale; one instance serves every row.
     */
    SimpleDateFormat sdfHeader = new SimpleDateFormat("EEE dd MMMM", Locale.getDefault());

    /**
     * Side flags are fixed at construction and read by setLocalConfig and setAwayConfig on every
     * bind; the editable flag takes priority, so visible=false with editable=true still yields an
     * editable side.
     */
    boolean mLocalVisible;
    boolean mLocalEditable;
    boolean mAwayVisible;
    boolean mAwayEditable;
    /**
     * The click lambdas installed for editable sides dereference this field directly when tapped,
     * so it must be non-null by the time such a tap happens.
     */
    OnEditLineUpClickListener mOnEditLineUpClickListener;

    public AdapterListClashMatch(Context context,
                                 List<Pair<Boolean, Match>> matches,
                                 boolean localVisible,
                                 boolean localEditable,
                                 boolean awayVisible,
                                 boolean awayEditable) {
        // Each list item pairs a header flag (first) with the match to show (second).
        super(context, R.layout.item_list_clash_match, matches);
        mLocalVisible = localVisible;
        mLocalEditable = localEditable;
        mAwayVisible = awayVisible;
        mAwayEditable = awayEditable;
    }

    /**
     * The lambdas read this field at tap time rather than capturing its value, so replacing the
     * listener also takes effect for rows that are already bound.
     */
    public void setOnEditLineUpClickListener(OnEditLineUpClickListener onEditLineUpClickListener) {
        this.mOnEditLineUpClickListener = onEditLineUpClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolderClashMatch holder;

        // A recycled view is reused only when its tag is a ViewHolderClashMatch. Any other view,
        // including the untagged blank View returned below for missing items, is discarded and a
        // fresh row inflated, so the holder cast cannot fail.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolderClashMatch)) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_clash_match, parent, false);
            holder = new ViewHolderClashMatch();

            holder.tvHeader = view.findViewById(R.id.item_list_clash_match_tv_header);
            holder.tvLastUpdated = view.findViewById(R.id.item_list_clash_match_tv_last_update);
            holder.tvCourt = view.findViewById(R.id.item_list_clash_match_tv_court);
            holder.tvClashIndex = view.findViewById(R.id.item_list_clash_match_tv_clash_index);
            holder.tvSet = view.findViewById(R.id.item_list_clash_match_tv_set);
            holder.ivSet = view.findViewById(R.id.item_list_clash_match_gif_set);

            holder.tvScore = view.findViewById(R.id.item_list_clash_match_tv_score);
            holder.tvTeam1Player1 = view.findViewById(R.id.item_list_clash_match_tv_team1_player1);
            holder.tvTeam1Player2 = view.findViewById(R.id.item_list_clash_match_tv_team1_player2);
            holder.tvTeam2Player1 = view.findViewById(R.id.item_list_clash_match_tv_team2_player1);
            holder.tvTeam2Player2 = view.findViewById(R.id.item_list_clash_match_tv_team2_player2);
            holder.tvNumComments = view.findViewById(R.id.item_list_clash_match_tv_num_comments);
            holder.tvNumPhotos = view.findViewById(R.id.item_list_clash_match_tv_num_photos);
            holder.vStatus = view.findViewById(R.id.item_list_clash_match_view_status);

            holder.llTeam1 = view.findViewById(R.id.item_list_clash_match_ll_team1);
            holder.llTeam2 = view.findViewById(R.id.item_list_clash_match_ll_team2);
            holder.llTeam1Hide = view.findViewById(R.id.item_list_clash_match_ll_team1_hide);
            holder.llTeam2Hide = view.findViewById(R.id.item_list_clash_match_ll_team2_hide);
            holder.btnTeam1Edit = view.findViewById(R.id.item_list_clash_match_btn_team1_add_players);
            holder.btnTeam2Edit = view.findViewById(R.id.item_list_clash_match_btn_team2_add_players);

            holder.ivTeam1Player1Editable = view.findViewById(R.id.item_list_clash_match_iv_team1_player1_edit);
            holder.ivTeam1Player2Editable = view.findViewById(R.id.item_list_clash_match_iv_team1_player2_edit);
            holder.ivTeam2Player1Editable = view.findViewById(R.id.item_list_clash_match_iv_team2_player1_edit);
            holder.ivTeam2Player2Editable = view.findViewById(R.id.item_list_clash_match_iv_team2_player2_edit);

            // The holder is stored as the tag so later recycles of this row skip every
            // findViewById lookup; fonts are applied once here at inflation, while per-bind style
            // changes happen further down.
            view.setTag(holder);
            FontUtils.setupFonts(view);
        } else {
            holder = (ViewHolderClashMatch) convertView.getTag();
        }

        // A null pair and a pair without a Match both produce an empty placeholder View; it
        // carries no tag, so if it comes back as convertView the check above inflates a real row
        // instead.
        Pair<Boolean, Match> item = getItem(position);
        if (item == null || item.second == null) {
            return new View(getContext());
        }

        Match match = item.second;
        Boolean showHeader = item.first;
        // The header appears only when the flag is true and the match has a schedule; a null flag
        // counts as false, and every other case sets GONE so a recycled row does not keep an
        // earlier header.
        if (showHeader != null && showHeader && match.schedule != null) {
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setText(sdfHeader.format(match.schedule));
        } else {
            holder.tvHeader.setVisibility(View.GONE);
        }

        // getStatusColor supplies a colour resource id, which is resolved to an actual colour
        // value here.
        holder.vStatus.setBackgroundColor(getContext().getResources().getColor(match.getStatusColor()));

        // Shows the localized match label, a space and the index, so index 2 gives the label
        // followed by " 2"; a null index clears the text.
        holder.tvClashIndex.setText(match.clashMatchIndex != null
                ? getContext().getResources().getString(R.string.generic_text_match) + " " + match.clashMatchIndex
                : "");

        // Each count is always written but shown only when positive, so zero or a negative value
        // hides the badge.
        holder.tvNumComments.setText(String.valueOf(match.numComments));
        holder.tvNumComments.setVisibility(match.numComments > 0 ? View.VISIBLE : View.GONE);
        holder.tvNumPhotos.setText(String.valueOf(match.numPhotos));
        holder.tvNumPhotos.setVisibility(match.numPhotos > 0 ? View.VISIBLE : View.GONE);

        // A team's names are filled only when it has at least two players; with zero or one
        // player, both slots show the without-player string in gray. Each slot joins name and
        // surname with a space, omits the surname when it is null, and falls back to the
        // placeholder when the name is null.
        if (match.team1 != null && match.team1.players != null && match.team1.players.size() >= 2) {
            String text;

            // Resets both team-1 names to the light style on each bind with a full team, so the
            // regular style given to an earlier winner in status 2 or 4 does not stay on a
            // recycled row.
            FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam1Player1, holder.tvTeam1Player2);

            if (match.team1.players.size() >= 1 &&  match.team1.players.get(0).player.name != null) {
                text = match.team1.players.get(0).player.name +
                        (match.team1.players.get(0).player.surname != null
                                ? " " + match.team1.players.get(0).player.surname : "");

                holder.tvTeam1Player1.setText(text);
                holder.tvTeam1Player1.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
            } else {
                holder.tvTeam1Player1.setText(getContext().getString(R.string.bracket_text_without_player));
                holder.tvTeam1Player1.setTextColor(getContext().getResources().getColor(R.color.gray));
            }

            if (match.team1.players.size() >= 2 &&  match.team1.players.get(1).player.name != null) {
                text = match.team1.players.get(1).player.name +
                        (match.team1.players.get(1).player.surname != null
                                ? " " + match.team1.players.get(1).player.surname : "");

                holder.tvTeam1Player2.setText(text);
                holder.tvTeam1Player2.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
            } else {
                holder.tvTeam1Player2.setText(getContext().getString(R.string.bracket_text_without_player));
                holder.tvTeam1Player2.setTextColor(getContext().getResources().getColor(R.color.gray));
            }
        } else {
            holder.tvTeam1Player1.setTextColor(getContext().getResources().getColor(R.color.gray));
            holder.tvTeam1Player2.setTextColor(getContext().getResources().getColor(R.color.gray));
            holder.tvTeam1Player1.setText(getContext().getString(R.string.bracket_text_without_player));
            holder.tvTeam1Player2.setText(getContext().getString(R.string.bracket_text_without_player));
        }

        // Same rendering as team 1, applied to the away team's two name slots.
        if (match.team2 != null && match.team2.players != null && match.team2.players.size() >= 2) {

            String text;

            FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam2Player1, holder.tvTeam2Player2);

            if (match.team2.players.size() >= 1 &&  match.team2.players.get(0).player.name != null) {
                text = match.team2.players.get(0).player.name +
                        (match.team2.players.get(0).player.surname != null
                                ? " " + match.team2.players.get(0).player.surname : "");

                holder.tvTeam2Player1.setText(text);
                holder.tvTeam2Player1.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
            } else {
                holder.tvTeam2Player1.setText(getContext().getString(R.string.bracket_text_without_player));
                holder.tvTeam2Player1.setTextColor(getContext().getResources().getColor(R.color.gray));
            }

            if (match.team2.players.size() >= 2 &&  match.team2.players.get(1).player.name != null) {
                text = match.team2.players.get(1).player.name +
                        (match.team2.players.get(1).player.surname != null
                                ? " " + match.team2.players.get(1).player.surname : "");

                holder.tvTeam2Player2.setText(text);
                holder.tvTeam2Player2.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
            } else {
                holder.tvTeam2Player2.setText(getContext().getString(R.string.bracket_text_without_player));
                holder.tvTeam2Player2.setTextColor(getContext().getResources().getColor(R.color.gray));
            }
        } else {
            holder.tvTeam2Player1.setText(getContext().getString(R.string.bracket_text_without_player));
            holder.tvTeam2Player2.setText(getContext().getString(R.string.bracket_text_without_player));

            holder.tvTeam2Player1.setTextColor(getContext().getResources().getColor(R.color.gray));
            holder.tvTeam2Player2.setTextColor(getContext().getResources().getColor(R.color.gray));
        }

        // A custom court number wins; otherwise the zero-based courtIdx is shifted by one, so
        // courtIdx 0 shows 1 and courtIdx -1 gives 0. A result of 0 hides the label, though the
        // text is still formatted as the court string followed by the number.
        int numPista = match.customCourt != null ? match.customCourt : (match.courtIdx + 1);
        holder.tvCourt.setVisibility(numPista == 0 ? View.GONE : View.VISIBLE);
        holder.tvCourt.setText(String.format(Locale.getDefault(), "%s%d", getContext().getString(R.string.generic_live_score_track), numPista));

        // Branches on the status code: 1 shows the set in progress, 2 and 4 show the final result
        // with the winner emphasised, and 0 shows the scheduled time. Any other code runs none of
        // these branches, so the set image, score and last-updated texts keep whatever the
        // recycled row last held.
        if (match.status == 1) {
            // A set image is chosen only for sets 1 to 3; for any other value the image is left
            // unchanged, while the set label still prints the number.
            int numSet = match.currentSet;

            if (numSet == 1) {
                holder.ivSet.setImageResource(R.drawable.img_livescore_score_1set);
            } else if (numSet == 2) {
                holder.ivSet.setImageResource(R.drawable.img_livescore_score_2set);
            } else if (numSet == 3) {
                holder.ivSet.setImageResource(R.drawable.img_livescore_score_3set);
            }

            holder.tvSet.setVisibility(View.VISIBLE);
            holder.tvSet.setText(String.format("%s%s", getContext().getString(R.string.generic_live_score_set), String.valueOf(numSet)));

            // Prepends the generic_live_score_message_since string to the single value that
            // DateUtils.Elapsed computes from updatedAt.
            holder.tvLastUpdated.setText(String.format("%s%s", getContext().getString(R.string.generic_live_score_message_since),
                    (new DateUtils.Elapsed(getContext(), match.updatedAt).getSingleValue())));
            holder.tvLastUpdated.setTextColor(getContext().getResources().getColor(R.color.gray));

            holder.tvScore.setVisibility(View.VISIBLE);

            // Shows only the current set's games as team1 - team2; for example, currentSet 2 with
            // team1Set2=4 and team2Set2=3 gives "4 - 3". If either side of that set is null the
            // text is "0 - 0", and a set number outside 1 to 3 gives " - ".
            if (match.currentSet == 1) {
                if (match.team1Set1 != null && match.team2Set1 != null) {
                    holder.tvScore.setText(String.format(Locale.getDefault(), "%d - %d", match.team1Set1, match.team2Set1));
                } else {
                    holder.tvScore.setText("0 - 0");
                }
            } else if (match.currentSet == 2) {
                if (match.team1Set2 != null && match.team2Set2 != null) {
                    holder.tvScore.setText(String.format(Locale.getDefault(), "%d - %d", match.team1Set2, match.team2Set2));
                } else {
                    holder.tvScore.setText("0 - 0");
                }
            } else if (match.currentSet == 3) {
                if (match.team1Set3 != null && match.team2Set3 != null) {
                    holder.tvScore.setText(String.format(Locale.getDefault(), "%d - %d", match.team1Set3, match.team2Set3));
                } else {
                    holder.tvScore.setText("0 - 0");
                }
            } else {
                holder.tvScore.setText(" - ");
            }
        } else if (match.status == 2) {
            holder.ivSet.setImageResource(R.drawable.img_livescore_score_finished);

            holder.tvSet.setVisibility(View.GONE);
            holder.tvLastUpdated.setTextColor(getContext().getResources().getColor(R.color.red));
            holder.tvLastUpdated.setText(getContext().getString(R.string.generic_live_score_message_finished));

            // The result text is built before the null defaults below, so a missing r1 or r2 shows
            // an empty score even though the comparison afterwards treats it as 0.
            String score = match.r1 != null && match.r2 != null ? match.r1 + " - " + match.r2
                    : "";

            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvScore.setText(score);
            FontUtils.setupFonts(FontUtils.Style.SEMI_BOLD, holder.tvScore);

            // These defaults are written back into the Match object itself, so the list item keeps
            // 0 for r1 and r2 after this bind.
            if (match.r1 == null) {
                match.r1 = 0;
            }
            if (match.r2 == null) {
                match.r2 = 0;
            }

            // The winning side's names switch to the regular style and the other side stays light;
            // r1=2, r2=1 emphasises team 1, while equal results, including two nulls turned into
            // 0, leave both light.
            if (match.r1 > match.r2) {
                FontUtils.setupFonts(FontUtils.Style.REGULAR, holder.tvTeam1Player1, holder.tvTeam1Player2);
                FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam2Player1, holder.tvTeam2Player2);
            } else if (match.r2 > match.r1) {
                FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam1Player1, holder.tvTeam1Player2);
                FontUtils.setupFonts(FontUtils.Style.REGULAR, holder.tvTeam2Player1, holder.tvTeam2Player2);
            } else {
                FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam1Player1, holder.tvTeam1Player2);
                FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam2Player1, holder.tvTeam2Player2);
            }
        } else if (match.status == 0) {
            holder.tvSet.setVisibility(View.GONE);

            // Before the match is played, the score slot holds the scheduled hour in 24-hour HH:mm
            // form and the last-updated slot holds the full weekday name and day of month, both in
            // the default locale.
            holder.ivSet.setImageResource(R.drawable.img_livescore_score_whitout_playing);

            if (match.schedule != null) {
                SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                holder.tvScore.setVisibility(View.VISIBLE);
                holder.tvScore.setText(hourFormat.format(match.schedule));

                SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE dd", Locale.getDefault());
                holder.tvLastUpdated.setText(dayFormat.format(match.schedule));
                holder.tvLastUpdated.setTextColor(getContext().getResources().getColor(R.color.gray));
            } else {
                // Without a schedule the score is cleared and the without-date string replaces the
                // day text.
                holder.tvScore.setText("");
                holder.tvLastUpdated.setText(getContext().getString(R.string.generic_match_without_date));
                holder.tvLastUpdated.setTextColor(getContext().getResources().getColor(R.color.gray));
            }
        } else if (match.status == 4) {
                // Same result display as status 2, except that the caption is the
                // generic_match_val_pending string in blue instead of the finished string in red.
                holder.ivSet.setImageResource(R.drawable.img_livescore_score_finished);

                holder.tvSet.setVisibility(View.GONE);
                holder.tvLastUpdated.setTextColor(getContext().getResources().getColor(R.color.blue));
                holder.tvLastUpdated.setText(getContext().getString(R.string.generic_match_val_pending));

                String score = match.r1 != null && match.r2 != null ? match.r1 + " - " + match.r2
                        : "";

                holder.tvScore.setVisibility(View.VISIBLE);
                holder.tvScore.setText(score);
                FontUtils.setupFonts(FontUtils.Style.SEMI_BOLD, holder.tvScore);

                if (match.r1 == null) {
                    match.r1 = 0;
                }
                if (match.r2 == null) {
                    match.r2 = 0;
                }

                if (match.r1 > match.r2) {
                    FontUtils.setupFonts(FontUtils.Style.REGULAR, holder.tvTeam1Player1, holder.tvTeam1Player2);
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam2Player1, holder.tvTeam2Player2);
                } else if (match.r2 > match.r1) {
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam1Player1, holder.tvTeam1Player2);
                    FontUtils.setupFonts(FontUtils.Style.REGULAR, holder.tvTeam2Player1, holder.tvTeam2Player2);
                } else {
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam1Player1, holder.tvTeam1Player2);
                    FontUtils.setupFonts(FontUtils.Style.LIGHT, holder.tvTeam2Player1, holder.tvTeam2Player2);
                }
        }

        // Side visibility is applied after the content; each branch sets the line-up layout, the
        // hide placeholder and the add-players button for its side, so these three never carry
        // state over from a recycled row.
        setLocalConfig(holder, match);
        setAwayConfig(holder, match);

        return view;
    }

    /**
     * Decides team 1's mode. Visible and not editable shows the read-only line-up. Editable shows
     * the edit controls whatever the visible flag says. Neither flag shows the hide placeholder,
     * so (true, true) lands in the editable branch.
     */
    private void setLocalConfig(ViewHolderClashMatch holder, Match match) {
        if (mLocalVisible && !mLocalEditable) {
            setLocalVisible(holder);
        } else if (mLocalEditable) {
            setLocalEditable(holder, match);
        } else {
            setLocalPending(holder);
        }
    }

    /**
     * Same decision as setLocalConfig, driven by the away flags for team 2.
     */
    private void setAwayConfig(ViewHolderClashMatch holder, Match match) {
        if (mAwayVisible && !mAwayEditable) {
            setAwayVisible(holder);
        } else if (mAwayEditable) {
            setAwayEditable(holder, match);
        } else {
            setAwayPending(holder);
        }
    }

    /**
     * Hides both the line-up and its add-players button and shows the placeholder layout in their
     * place.
     */
    private void setAwayPending(ViewHolderClashMatch holder) {
        holder.btnTeam2Edit.setVisibility(View.GONE);
        holder.llTeam2Hide.setVisibility(View.VISIBLE);
        holder.llTeam2.setVisibility(View.GONE);
    }

    /**
     * With at least one player, the line-up itself is shown and made tappable; with no team, no
     * player list or an empty list, the add-players button is shown instead. A single player
     * therefore shows the line-up with placeholder names, because the name filling above needs two
     * players.
     */
    private void setAwayEditable(ViewHolderClashMatch holder, final Match match) {
        if (match.team2 != null && match.team2.players != null && match.team2.players.size() > 0) {
            holder.btnTeam2Edit.setVisibility(View.GONE);
            holder.llTeam2Hide.setVisibility(View.GONE);
            holder.llTeam2.setVisibility(View.VISIBLE);
        } else {
            holder.btnTeam2Edit.setVisibility(View.VISIBLE);
            holder.llTeam2Hide.setVisibility(View.GONE);
            holder.llTeam2.setVisibility(View.GONE);
        }

        // The edit icons beside both player slots are shown whenever the side is editable,
        // whichever container is visible.
        holder.ivTeam2Player1Editable.setVisibility(View.VISIBLE);
        holder.ivTeam2Player2Editable.setVisibility(View.VISIBLE);
        // Handlers are reinstalled on each bind and capture this row's match, so a recycled row
        // reports the match it currently shows.
        holder.llTeam2.setOnClickListener(view -> mOnEditLineUpClickListener.onEditLineUpClick(match));
        holder.btnTeam2Edit.setOnClickListener(view -> mOnEditLineUpClickListener.onEditLineUpClick(match));
    }

    /**
     * Read-only mode: the line-up is shown, while the placeholder, the add-players button and both
     * edit icons are hidden.
     */
    private void setAwayVisible(ViewHolderClashMatch holder) {
        holder.btnTeam2Edit.setVisibility(View.GONE);
        holder.llTeam2Hide.setVisibility(View.GONE);
        holder.llTeam2.setVisibility(View.VISIBLE);

        holder.ivTeam2Player1Editable.setVisibility(View.GONE);
        holder.ivTeam2Player2Editable.setVisibility(View.GONE);
    }

    /**
     * Team-1 counterpart of setAwayPending: only the placeholder layout stays visible.
     */
    private void setLocalPending(ViewHolderClashMatch holder) {
        holder.btnTeam1Edit.setVisibility(View.GONE);
        holder.llTeam1Hide.setVisibility(View.VISIBLE);
        holder.llTeam1.setVisibility(View.GONE);
    }

    /**
     * Team-1 counterpart of setAwayEditable. The same one-player threshold chooses between the
     * line-up and the add-players button, and tapping either one sends this row's match to the
     * listener.
     */
    private void setLocalEditable(ViewHolderClashMatch holder, final Match match) {
        if (match.team1 != null && match.team1.players != null && match.team1.players.size() > 0) {
            holder.btnTeam1Edit.setVisibility(View.GONE);
            holder.llTeam1Hide.setVisibility(View.GONE);
            holder.llTeam1.setVisibility(View.VISIBLE);
        } else {
            holder.btnTeam1Edit.setVisibility(View.VISIBLE);
            holder.llTeam1Hide.setVisibility(View.GONE);
            holder.llTeam1.setVisibility(View.GONE);
        }

        holder.ivTeam1Player1Editable.setVisibility(View.VISIBLE);
        holder.ivTeam1Player2Editable.setVisibility(View.VISIBLE);
        holder.btnTeam1Edit.setOnClickListener(view -> mOnEditLineUpClickListener.onEditLineUpClick(match));
        holder.llTeam1.setOnClickListener(view -> mOnEditLineUpClickListener.onEditLineUpClick(match));
    }

    /**
     * Team-1 counterpart of setAwayVisible, hiding the edit icons so the names cannot look
     * editable.
     */
    private void setLocalVisible(ViewHolderClashMatch holder) {
        holder.btnTeam1Edit.setVisibility(View.GONE);
        holder.llTeam1Hide.setVisibility(View.GONE);
        holder.llTeam1.setVisibility(View.VISIBLE);

        holder.ivTeam1Player1Editable.setVisibility(View.GONE);
        holder.ivTeam1Player2Editable.setVisibility(View.GONE);
    }

    /**
     * Caches a row's child views so binding avoids repeated lookups. Team-1 fields belong to the
     * local side and team-2 fields to the away side, and ivSet is a GifImageView that receives the
     * status image resources.
     */
    static class ViewHolderClashMatch {
        TextView tvHeader;
        TextView tvLastUpdated;
        TextView tvCourt;

        TextView tvClashIndex;
        TextView tvSet;
        GifImageView ivSet;

        TextView tvScore;
        TextView tvTeam1Player1;
        TextView tvTeam1Player2;
        TextView tvTeam2Player1;
        TextView tvTeam2Player2;
        TextView tvNumComments;
        TextView tvNumPhotos;

        View vStatus;

        LinearLayout llTeam1;
        LinearLayout llTeam2;
        LinearLayout llTeam1Hide;
        LinearLayout llTeam2Hide;
        Button btnTeam1Edit;
        Button btnTeam2Edit;

        ImageView ivTeam1Player1Editable;
        ImageView ivTeam1Player2Editable;
        ImageView ivTeam2Player1Editable;
        ImageView ivTeam2Player2Editable;
    }
}
