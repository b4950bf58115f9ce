/*
 * Shows one row per inscription entry in a RecyclerView, each with a date and four prices: cash
 * and card payments, each at a regular and a membership rate. The constructor keeps the given list
 * and context. onCreateViewHolder inflates a row with that context, the view holder looks up its
 * five text views once, and onBindViewHolder copies the entry's strings into them.
 */
package com.zalletor.zalletor.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.model.CompetitionInscriptionsInfo;
import com.zalletor.zalletor.model.CompetitionInscriptionsInfoPrices;

import java.util.ArrayList;

public class AdapterListTournamentPrices extends RecyclerView.Adapter<AdapterListTournamentPrices.TournamentPricesViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so the row count and contents follow the caller's list; changes made to
     * it show only after the adapter is notified.
     */
    private ArrayList<CompetitionInscriptionsInfo> mInscriptionPriceList;

    public AdapterListTournamentPrices(Context mContext, ArrayList<CompetitionInscriptionsInfo> mInscriptionPriceList) {
        this.mContext = mContext;
        this.mInscriptionPriceList = mInscriptionPriceList;
    }

    @NonNull
    @Override
    public TournamentPricesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_tournament_details_info_prices_item, parent, false);
        return new TournamentPricesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TournamentPricesViewHolder holder, int position) {
        CompetitionInscriptionsInfo element = mInscriptionPriceList.get(position);
        // Each entry must carry a non-null prices object, since all four price fields are read
        // from it.
        CompetitionInscriptionsInfoPrices price = element.getPrices();
        holder.tvDate.setText(element.getDate());

        String cashRegular =  price.getCashRegular();
        holder.tvCashRegular.setText(cashRegular);
        String cashMembership =  price.getCashMembership();
        holder.tvCashMembership.setText(cashMembership);
        String cardRegular =  price.getCardRegular();
        holder.tvCardRegular.setText(cardRegular);
        String cardMembership =  price.getCardMembership();
        holder.tvCardMembership.setText(cardMembership);
    }

    @Override
    public int getItemCount() {
        return mInscriptionPriceList.size();
    }

    /**
     * Caches the five text views, so binding a recycled row needs no further lookups.
     */
    static class TournamentPricesViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvCashRegular, tvCashMembership, tvCardRegular, tvCardMembership;

        TournamentPricesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.date);
            tvCashRegular = itemView.findViewById(R.id.cash_regular);
            tvCashMembership = itemView.findViewById(R.id.cash_membership);
            tvCardRegular = itemView.findViewById(R.id.card_regular);
            tvCardMembership = itemView.findViewById(R.id.card_membership);
        }
    }

}
