/*
 * RecyclerView adapter that shows one collapsible card per CompetitionHistoric, with a title,
 * points, a trend arrow and colour, and a list of statistic rows built from AdapterListStatistic
 * views. Entries with a non-empty penalization list are drawn as a penalty card instead. Each
 * HistoricHolder keeps its own expanded flag and the competition last bound to it. Tapping the
 * card's bar expands or collapses the rows, and the "see competition" link hands that competition
 * to OnClickSeeCompetitionListener. Binding resets the flag, so a recycled card always starts
 * collapsed.
 */
package com.zalletor.zalletor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.listview.AdapterListStatistic;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.CompetitionHistoric;
import com.zalletor.zalletor.model.Statistic;
import com.zalletor.zalletor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterRVHistoric extends RecyclerView.Adapter<AdapterRVHistoric.HistoricHolder>{

    /**
     * Held by reference: setItems clears and refills this same list, so the list passed to the
     * constructor changes with it.
     */
    private List<CompetitionHistoric> mData;

    private Context mContext;

    private OnClickSeeCompetitionListener listener;

    /**
     * Receives the competition stored in the tapped holder at click time, which is null when the
     * bound entry had none.
     */
    public interface OnClickSeeCompetitionListener{
        void onClickSeeCompetition(Competition competition);
    }

    public AdapterRVHistoric(List<CompetitionHistoric> pulls, Context context, OnClickSeeCompetitionListener listener) {
        this.mData = pulls;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public AdapterRVHistoric.HistoricHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the view itself.
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_card_player_historic,
                parent, false);
        return new HistoricHolder(cellView, listener);
    }

    /**
     * Builds the statistics rows eagerly by asking AdapterListStatistic for each view with no
     * convertView and adding a divider after each, so n statistics become 2n children. Old rows
     * are removed first so a recycled holder does not keep another card's rows, and the bar
     * listener is reset to the normal toggle.
     */
    private void setStatistics(HistoricHolder viewHolder, List<Statistic> statisticList) {
        AdapterListStatistic adapterList = new AdapterListStatistic(mContext, statisticList);
        viewHolder.llStadistics.removeAllViews();
        if (adapterList.getCount() != 0) {
            for(int i = 0; i < adapterList.getCount(); i++) {
                View item = adapterList.getView(i,null,null);
                viewHolder.llStadistics.addView(item);
                viewHolder.llStadistics.addView(ViewUtils.getDivider(mContext, ViewUtils.Orientation.VERTICAL));
            }
        }
        viewHolder.llBar.setOnClickListener(view -> viewHolder.changeToggle());
    }

    private void setTrend(AdapterRVHistoric.HistoricHolder viewHolder, String trend) {
        // Only "up" and "down" show an arrow and a green or red colour; anything else, including
        // the "" that onBindViewHolder passes for a null trend, hides both arrows and uses black.
        // The caller substitutes "" because a switch on a null String throws.
        switch (trend) {
            case "up":
                viewHolder.ivUp.setVisibility(View.VISIBLE);
                viewHolder.ivDown.setVisibility(View.GONE);
                viewHolder.tvPoints.setTextColor(mContext.getResources().getColor(R.color.green));
                viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            case "down":
                viewHolder.ivUp.setVisibility(View.GONE);
                viewHolder.ivDown.setVisibility(View.VISIBLE);
                viewHolder.tvPoints.setTextColor(mContext.getResources().getColor(R.color.red));
                viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            default:
                viewHolder.ivUp.setVisibility(View.GONE);
                viewHolder.ivDown.setVisibility(View.GONE);
                viewHolder.tvPoints.setTextColor(mContext.getResources().getColor(R.color.black));
                viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    public void onBindViewHolder(HistoricHolder viewHolder, int position) {
        final CompetitionHistoric currentData = mData.get(position);
        // A null entry skips binding completely.
        if (currentData == null) {
            return;
        }
        // The collapsed state is reset before the penalty branch, so penalty cards also start
        // collapsed.
        viewHolder.isToggle = false;
        viewHolder.cntVisibility();
        // Penalty entries take over the whole card and return early, so title, trend, points and
        // statistics are not bound and the holder's competition field keeps its previous value;
        // showAsPenalty hides the link that would use it.
        if(currentData.penalization != null && !currentData.penalization.isEmpty()) {
            showAsPenalty(viewHolder, currentData);
            return;
        }

        if(currentData.competition != null) {
            viewHolder.tvTitle.setText(currentData.competition.name);
        }
        else {
            viewHolder.tvTitle.setText("");
        }

        if(currentData.trendPoints != null) {
            setTrend(viewHolder, currentData.trendPoints);
        } else {
            setTrend(viewHolder, "");
        }

        if(currentData.points != null) {
            viewHolder.tvPoints.setText(currentData.points);
        }
        else {
            viewHolder.tvPoints.setText("");
        }

        if (currentData.stadistics != null) {
            setStatistics(viewHolder, currentData.stadistics);
        } else {
            setStatistics(viewHolder, new ArrayList<>());
        }
        // Stored last so the holder's link reports the competition of the row it now shows.
        viewHolder.competition = currentData.competition;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onAttachedToRecyclerView (RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Replaces all entries and redraws the whole list instead of animating single changes.
     */
    public void setItems(List<CompetitionHistoric> items) {
        mData.clear();
        mData.addAll(items);
        this.notifyDataSetChanged();
    }

    public static class HistoricHolder extends RecyclerView.ViewHolder {

        CardView cvHistoric;

        LinearLayout llBar;

        TextView tvTitle;

        TextView tvPoints;

        ImageView ivUp;

        ImageView ivDown;

        LinearLayout llStadistics;

        LinearLayout llSeeCompetition;

        TextView tvSeeCompetition;

        /**
         * Per-holder expanded flag read by cntVisibility and flipped by changeToggle;
         * onBindViewHolder sets it back to false.
         */
        Boolean isToggle = false;

        private Competition competition;

        private OnClickSeeCompetitionListener listener;

        public HistoricHolder(View itemView, OnClickSeeCompetitionListener listener) {

            super(itemView);

            cvHistoric = (CardView) itemView.findViewById(R.id.item_list_card_player_historic);

            llBar = (LinearLayout) itemView.findViewById(R.id.item_list_card_player_historic_ll_toolbar);

            tvTitle = (TextView) itemView.findViewById(R.id.item_list_card_player_historic_tv_title);

            tvPoints = (TextView) itemView.findViewById(R.id.item_list_card_player_historic_tv_points);

            ivUp = (ImageView) itemView.findViewById(R.id.item_list_card_player_historic_iv_up);

            ivDown = (ImageView) itemView.findViewById(R.id.item_list_card_player_historic_iv_down);

            llStadistics = (LinearLayout) itemView.findViewById(R.id.item_list_card_player_historic_ll_stadistics);

            tvSeeCompetition = (TextView) itemView.findViewById(R.id.item_list_card_player_historic_tv_view_tournament);

            this.listener = listener;

            // The lambda reads the competition field when clicked, not when created, so rebinding
            // the holder changes what it reports.
            tvSeeCompetition.setOnClickListener(view -> {
                listener.onClickSeeCompetition(competition);
            });

            // New holders start collapsed, with statistics and link both hidden.
            cntVisibility();

        }

        /**
         * Statistics and the "see competition" link are always shown or hidden together, following
         * isToggle.
         */
        void cntVisibility() {
            if(isToggle) {
                llStadistics.setVisibility(View.VISIBLE);
                tvSeeCompetition.setVisibility(View.VISIBLE);
            }
            else {
                llStadistics.setVisibility(View.GONE);
                tvSeeCompetition.setVisibility(View.GONE);
            }
        }

        public void changeToggle() {
            this.isToggle = !this.isToggle;
            cntVisibility();
        }

    }

    /**
     * Draws a penalty card: a fixed red title, the down arrow, empty points and one row per
     * penalization entry, each followed by a divider.
     */
    private void showAsPenalty(HistoricHolder viewHolder, CompetitionHistoric currentData) {
        viewHolder.tvTitle.setText(this.mContext.getResources().getString(R.string.general_penalties));
        viewHolder.tvTitle.setTextColor(this.mContext.getResources().getColor(R.color.red));
        viewHolder.tvPoints.setText("");
        viewHolder.ivDown.setVisibility(View.VISIBLE);
        viewHolder.ivUp.setVisibility(View.GONE);

        AdapterListStatistic adapterList = new AdapterListStatistic(this.mContext, currentData.penalization);
        if (adapterList.getCount() != 0) {
            viewHolder.llStadistics.removeAllViews();
            for(int i = 0; i < adapterList.getCount(); i++) {
                View item = adapterList.getView(i,null,null);
                viewHolder.llStadistics.addView(item);
                viewHolder.llStadistics.addView(ViewUtils.getDivider(this.mContext, ViewUtils.Orientation.VERTICAL));
            }
        }
        // This bar listener flips the statistics visibility directly and ignores isToggle, so the
        // "see competition" link stays hidden on penalty cards.
        viewHolder.llBar.setOnClickListener(view -> viewHolder.llStadistics.setVisibility(viewHolder.llStadistics.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE));
        viewHolder.tvSeeCompetition.setVisibility(View.GONE);
    }


}
