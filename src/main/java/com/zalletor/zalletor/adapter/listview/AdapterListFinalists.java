/*
 * Binds each finalist entry to a row showing its category and the winning and losing sides of a
 * final. The category decides the layout. A by-teams category shows one team name and avatar in
 * each side's first slot and hides the second slots, the cup and the center spacer. Otherwise,
 * including when the category is null, each side shows up to two players from its team's players
 * list. Each branch sets visibility, text, image and click listener for every slot it uses,
 * because recycled rows keep the previous entry's state. Tapping the category opens the matches
 * screen, tapping a team opens its players screen, and tapping a player goes to
 * OnClickUserListener.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityLeagueTeamPlayers;
import com.zalletor.zalletor.activity.ActivityMatches;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.listeners.OnClickUserListener;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Finalist;
import com.zalletor.zalletor.model.Player;
import com.zalletor.zalletor.model.Team;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;

public class AdapterListFinalists extends ArrayAdapterBase<Finalist> {

    /**
     * Cached children of item_list_finalists, kept as the row's tag. The player-2 layouts, the cup
     * and the center spacer are the views toggled between team and players mode.
     */
    static class ViewHolder {

        TextView tvCategory;

        View vLooserSpacingCenter;

        LinearLayout llWinner;
        LinearLayout llLooser;

        LinearLayout llWinnerCup;
        LinearLayout llWinnerPlayer2;
        LinearLayout llLooserPlayer2;

        TextView tvWinnerPlayer1;
        TextView tvWinnerPlayer2;
        TextView tvLooserPlayer1;
        TextView tvLooserPlayer2;

        ImageViewThumbr ivWinnerPlayer1;
        ImageViewThumbr ivWinnerPlayer2;
        ImageViewThumbr ivLooserPlayer1;
        ImageViewThumbr ivLooserPlayer2;

    }

    public AdapterListFinalists(Context context, List<Finalist> teams) {
        super(context, R.layout.item_list_finalists, teams);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused only when its tag is this holder type; anything else is
        // inflated fresh.
        ViewHolder viewHolder = null;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            // re-use an existing view
            viewHolder = (ViewHolder)convertView.getTag();
        } else {
            // inflate a new view and setup the view holder for future use
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_finalists, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvCategory = (TextView)convertView.findViewById(R.id.item_list_finalists_tv_category);
            viewHolder.llLooser = (LinearLayout)convertView.findViewById(R.id.item_list_finalists_ll_looser);
            viewHolder.llWinner= (LinearLayout)convertView.findViewById(R.id.item_list_finalists_ll_winner);
            viewHolder.tvWinnerPlayer1 = (TextView)convertView.findViewById(R.id.item_list_finalists_winner_tv_player1);
            viewHolder.tvWinnerPlayer2 = (TextView)convertView.findViewById(R.id.item_list_finalists_winner_tv_player2);
            viewHolder.tvLooserPlayer1 = (TextView)convertView.findViewById(R.id.item_list_finalists_looser_tv_player1);
            viewHolder.tvLooserPlayer2 = (TextView)convertView.findViewById(R.id.item_list_finalists_looser_tv_player2);
            viewHolder.ivWinnerPlayer1 = (ImageViewThumbr)convertView.findViewById(R.id.item_list_finalists_winner_iv_player1);
            viewHolder.ivWinnerPlayer2 = (ImageViewThumbr)convertView.findViewById(R.id.item_list_finalists_winner_iv_player2);
            viewHolder.ivLooserPlayer1 = (ImageViewThumbr)convertView.findViewById(R.id.item_list_finalists_looser_iv_player1);
            viewHolder.ivLooserPlayer2 = (ImageViewThumbr)convertView.findViewById(R.id.item_list_finalists_looser_iv_player2);
            viewHolder.llWinnerCup = (LinearLayout)convertView.findViewById(R.id.item_list_finalist_winner_ll_cup);
            viewHolder.llWinnerPlayer2 = (LinearLayout)convertView.findViewById(R.id.item_list_finalists_winner_ll_player2);
            viewHolder.llLooserPlayer2 = (LinearLayout)convertView.findViewById(R.id.item_list_finalists_looser_ll_player2);
            viewHolder.vLooserSpacingCenter = convertView.findViewById(R.id.item_list_finalists_looser_v_center_spacing);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        // getting item
        final Finalist item = getItem(position);
        // A null entry gets an empty placeholder view rather than the prepared row.
        if (item == null) return new View(getContext());

        // assigning each field of the finalist
        final Category category = item.category;
        // winners and loosers are the two sides; either may be null, and a null side has its whole
        // layout hidden.
        final Team winnerTeam = item.winners;
        final Team looserTeam = item.loosers;

        // category name
        if (category != null && category.name != null) {
            viewHolder.tvCategory.setText(category.name);
            // A new listener per draw ties the tap to this row's category; without a category
            // name, the tap listener is cleared.
            viewHolder.tvCategory.setOnClickListener(new OnClickCategoryListener(category));
        } else {
            viewHolder.tvCategory.setText("");
            viewHolder.tvCategory.setOnClickListener(null);
        }

        // A null category falls into players mode, because isByTeams is only checked when a
        // category exists.
        if (category != null && category.isByTeams()) { // team mode

            // hiding player2 in both team
            viewHolder.llWinnerPlayer2.setVisibility(View.GONE);
            // These views are hidden here and shown again in players mode, so a row recycled from
            // either mode ends up with the right set.
            viewHolder.llLooserPlayer2.setVisibility(View.GONE);

            // hiding cup
            viewHolder.llWinnerCup.setVisibility(View.GONE);

            // hiding vertical spacing center
            viewHolder.vLooserSpacingCenter.setVisibility(View.GONE);

            // winner team exists
            if (winnerTeam != null && winnerTeam.players != null) {

                // show winner layout
                viewHolder.llWinner.setVisibility(View.VISIBLE);

                // text of winner team
                String name = "-";
                // Even in team mode, a side is drawn only when its team has a non-null players
                // list, though only the team's own name and avatar are shown. A missing name shows
                // as a dash.
                if (winnerTeam.name != null) name = winnerTeam.name;
                viewHolder.tvWinnerPlayer1.setText(name);
                // Without an avatar url, the placeholder image is loaded so a recycled row does
                // not keep the previous avatar.
                if (winnerTeam.avatar != null)
                    viewHolder.ivWinnerPlayer1.loadUrl(winnerTeam.avatar, true, true, null);
                else viewHolder.ivWinnerPlayer1.loadResource(R.drawable.img_avatar_holder, false, null);
                // Name and avatar each get their own listener instance, and both open the same
                // team.
                viewHolder.tvWinnerPlayer1.setOnClickListener(new OnClickTeamListener(getContext(), winnerTeam));
                viewHolder.ivWinnerPlayer1.setOnClickListener(new OnClickTeamListener(getContext(), winnerTeam));

            } else {
                // Hiding the whole winner layout covers both a missing team and a team without a
                // players list.
                viewHolder.llWinner.setVisibility(View.GONE);
            }

            // looser team text
            if (looserTeam != null && looserTeam.players != null) {

                // showing loosers layout
                viewHolder.llLooser.setVisibility(View.VISIBLE);

                // text of looser team
                String name = "-";
                // The losing side mirrors the winner handling: name or dash, avatar or
                // placeholder, and team listeners on both views.
                if (looserTeam.name != null) name = looserTeam.name;
                viewHolder.tvLooserPlayer1.setText(name);
                if (looserTeam.avatar != null)
                    viewHolder.ivLooserPlayer1.loadUrl(looserTeam.avatar, true, true, null);
                else viewHolder.ivLooserPlayer1.loadResource(R.drawable.img_avatar_holder, false, null);
                viewHolder.tvLooserPlayer1.setOnClickListener(new OnClickTeamListener(getContext(), looserTeam));
                viewHolder.ivLooserPlayer1.setOnClickListener(new OnClickTeamListener(getContext(), looserTeam));

            } else {
                viewHolder.llLooser.setVisibility(View.GONE);
            }

        } else { // players mode

            // showing player2 in both team, the cup and the vertical spacing center
            viewHolder.llWinnerPlayer2.setVisibility(View.VISIBLE);
            // Restores the views team mode hides, because a recycled row may come from a by-teams
            // category.
            viewHolder.llLooserPlayer2.setVisibility(View.VISIBLE);
            viewHolder.llWinnerCup.setVisibility(View.VISIBLE);
            viewHolder.vLooserSpacingCenter.setVisibility(View.VISIBLE);

            // winning team
            if (winnerTeam != null && winnerTeam.players != null) {

                // showing winner layout
                viewHolder.llWinner.setVisibility(View.VISIBLE);

                // players of the winning team
                List<Player> winners = winnerTeam.players;

                // winning team: player 1
                if (winners.size() >= 1 && winners.get(0) != null && winners.get(0).player != null) {
                    // Slot 1 reads players.get(0).player. An empty list, a null entry or an entry
                    // without a user goes to the else branch instead. Only the user's name and url
                    // are read.
                    User winner = winners.get(0).player;
                    String name = "-";
                    if (winner.name != null) name = winner.name;
                    viewHolder.tvWinnerPlayer1.setText(name);
                    if (winner.url != null)
                        viewHolder.ivWinnerPlayer1.loadUrl(winner.url, true, true, null);
                    else viewHolder.ivWinnerPlayer1.loadResource(R.drawable.img_avatar_holder, false, null);
                    viewHolder.tvWinnerPlayer1.setOnClickListener(new OnClickUserListener(getContext(), winner));
                    viewHolder.ivWinnerPlayer1.setOnClickListener(new OnClickUserListener(getContext(), winner));
                } else {
                    // An empty slot shows the placeholder and a dash and drops both listeners, so
                    // tapping it cannot open a user from another final.
                    viewHolder.ivWinnerPlayer1.loadResource(R.drawable.img_avatar_holder, false, null);
                    viewHolder.tvWinnerPlayer1.setText("-");
                    viewHolder.tvWinnerPlayer1.setOnClickListener(null);
                    viewHolder.ivWinnerPlayer1.setOnClickListener(null);
                }

                // winning team: player 2
                if (winners.size() >= 2 && winners.get(1) != null && winners.get(1).player != null) {
                    // Slot 2 needs at least two entries. For example, a team with one player shows
                    // player 1 normally, with a dash and the placeholder here.
                    User winner = winners.get(1).player;
                    String name = "-";
                    if (winner.name != null) name = winner.name;
                    viewHolder.tvWinnerPlayer2.setText(name);
                    if (winner.url != null)
                        viewHolder.ivWinnerPlayer2.loadUrl(winner.url, true, true, null);
                    else viewHolder.ivWinnerPlayer2.loadResource(R.drawable.img_avatar_holder, false, null);
                    viewHolder.tvWinnerPlayer2.setOnClickListener(new OnClickUserListener(getContext(), winner));
                    viewHolder.ivWinnerPlayer2.setOnClickListener(new OnClickUserListener(getContext(), winner));
                } else {
                    viewHolder.ivWinnerPlayer2.loadResource(R.drawable.img_avatar_holder, false, null);
                    viewHolder.tvWinnerPlayer2.setText("-");
                    viewHolder.tvWinnerPlayer2.setOnClickListener(null);
                    viewHolder.ivWinnerPlayer2.setOnClickListener(null);
                }

            } else {
                // The whole winning side collapses when the team or its players list is null.
                viewHolder.llWinner.setVisibility(View.GONE);
            }

            // looser team
            if (looserTeam != null && looserTeam.players != null) {

                // showing loosers layout
                viewHolder.llLooser.setVisibility(View.VISIBLE);

                // players of the looser team
                List<Player> loosers = looserTeam.players;

                // looser team: player 1
                if (loosers.size() >= 1 && loosers.get(0) != null && loosers.get(0).player != null) {
                    // The losing side's two slots follow the same rules as the winner's, reading
                    // entries 0 and 1 of the losing team's players list.
                    User looser = loosers.get(0).player;
                    String name = "-";
                    if (looser.name != null) name = looser.name;
                    viewHolder.tvLooserPlayer1.setText(name);
                    if (looser.url != null)
                        viewHolder.ivLooserPlayer1.loadUrl(looser.url, true, true, null);
                    else viewHolder.ivLooserPlayer1.loadResource(R.drawable.img_avatar_holder, false, null);
                    viewHolder.tvLooserPlayer1.setOnClickListener(new OnClickUserListener(getContext(), looser));
                    viewHolder.ivLooserPlayer1.setOnClickListener(new OnClickUserListener(getContext(), looser));
                } else {
                    // The cleared listeners pair with the placeholder, so tapping an empty losing
                    // slot does nothing.
                    viewHolder.ivLooserPlayer1.loadResource(R.drawable.img_avatar_holder, false, null);
                    viewHolder.tvLooserPlayer1.setText("-");
                    viewHolder.tvLooserPlayer1.setOnClickListener(null);
                    viewHolder.ivLooserPlayer1.setOnClickListener(null);
                }

                // looser team: player 2
                if (loosers.size() >= 2 && loosers.get(1) != null && loosers.get(1).player != null) {
                    // Second losing slot; with fewer than two entries it stays a dash with the
                    // placeholder.
                    User looser = loosers.get(1).player;
                    String name = "-";
                    if (looser.name != null) name = looser.name;
                    viewHolder.tvLooserPlayer2.setText(name);
                    if (looser.url != null)
                        viewHolder.ivLooserPlayer2.loadUrl(looser.url, true, true, null);
                    else viewHolder.ivLooserPlayer2.loadResource(R.drawable.img_avatar_holder, false, null);
                    viewHolder.tvLooserPlayer2.setOnClickListener(new OnClickUserListener(getContext(), looser));
                    viewHolder.ivLooserPlayer2.setOnClickListener(new OnClickUserListener(getContext(), looser));
                } else {
                    viewHolder.ivLooserPlayer2.loadResource(R.drawable.img_avatar_holder, false, null);
                    viewHolder.tvLooserPlayer2.setText("-");
                    viewHolder.tvLooserPlayer2.setOnClickListener(null);
                    viewHolder.ivLooserPlayer2.setOnClickListener(null);
                }

            } else {
                // Collapses the losing side when its team or players list is null.
                viewHolder.llLooser.setVisibility(View.GONE);
            }

        }

        return convertView;

    }

    /**
     * An inner class, so it can call the adapter's getContext at tap time; it keeps the category
     * it was built with.
     */
    class OnClickCategoryListener implements View.OnClickListener {

        Category mCategory;

        OnClickCategoryListener(Category category) {
            mCategory = category;

        }

        @Override
        public void onClick(View view) {

            // checking if context exists
            if (getContext() == null) return;

            // initializing bundle
            final Bundle bundle = new Bundle();
            // The category is passed as a Parcelable extra under this full key string; any reader
            // has to use the same string.
            bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", mCategory);

            // starting activity
            final Intent intent = new Intent(getContext(), ActivityMatches.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);

        }

    }

    /**
     * Static, so it holds its own context and team instead of reaching into the adapter; a new
     * instance is made for each view on each draw.
     */
    static class OnClickTeamListener implements View.OnClickListener {

        Context mContext;
        Team mTeam;

        public OnClickTeamListener(Context context, Team team) {
            mContext = context;
            mTeam = team;
        }

        @Override
        public void onClick(View view) {

            // checking if exists team & context
            if (mTeam == null || mContext == null) return;

            // creating the bundle
            final Bundle bundle = new Bundle();
            // The team is attached as a Parcelable extra under this key on the intent that opens
            // ActivityLeagueTeamPlayers.
            bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TEAM", mTeam);

            // creating intent
            final Intent intent = new Intent(mContext, ActivityLeagueTeamPlayers.class);
            intent.putExtras(bundle);

            // opening the activity
            mContext.startActivity(intent);

        }

    }

}
