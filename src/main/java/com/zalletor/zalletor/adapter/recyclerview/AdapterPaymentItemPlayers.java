/*
 * Lists the players of a payment with their amount and a currency, naming each row after the
 * player or, when one is given, after a single team name. updatePrices must run before the first
 * bind: it stores the amounts, writes each player's price into the User object and swaps the list.
 * onBindViewHolder then reads that price through getTotalForUser. Outside complete-fixed-payment
 * mode it also passes the listener on to the row.
 */
package com.zalletor.zalletor.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.database.Database;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.PaymentAmount;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.viewholders.PaymentPlayersViewHolder;

import java.util.ArrayList;
import java.util.Map;

public class AdapterPaymentItemPlayers extends RecyclerView.Adapter<PaymentPlayersViewHolder> {

    private final String TAG = AdapterPaymentItemPlayers.class.getSimpleName();
    public String currency;
    private ArrayList<User> playerList = new ArrayList<User>();
    private PaymentPlayersViewHolder.OnPaymentItemClickListener mListener;
    private Context mContext;
    private String mTeamName;
    private PaymentAmount paymentAmount;
    private User currentUser;
    /**
     * Set only by the three-argument constructor; when true, rows show "-" and get no click
     * listeners.
     */
    private boolean completeFixedPayment;

    public AdapterPaymentItemPlayers(PaymentPlayersViewHolder.OnPaymentItemClickListener listener, Context context) {
        mContext = context;
        mListener = listener;
        // Read once here, so the row for the logged-in user gets the default-user setup at each
        // bind.
        currentUser = Database.readUser(new SharedPreferences(context).getUserLoginId());
    }
    
    public AdapterPaymentItemPlayers(PaymentPlayersViewHolder.OnPaymentItemClickListener listener, Context context, boolean completeFixedPayment) {
        mContext = context;
        mListener = listener;
        currentUser = Database.readUser(new SharedPreferences(context).getUserLoginId());
        this.completeFixedPayment = completeFixedPayment;
    }

    @NonNull
    @Override
    public PaymentPlayersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View paymentView = LayoutInflater.from(mContext).inflate(R.layout.item_enroll_payment, parent, false);
        return new PaymentPlayersViewHolder(paymentView, completeFixedPayment);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentPlayersViewHolder playersViewHolder, int i) {
        User user = playerList.get(i);

        // A team name passed to updatePrices replaces the player's own name in every row.
        if(mTeamName != null){
            playersViewHolder.setName(mTeamName);
        }else {
            playersViewHolder.setName(user.name + " " + user.surname);
        }
        playersViewHolder.setUser(user);
        playersViewHolder.setPrice(getTotalForUser(user));
        
        if(!completeFixedPayment) {
            playersViewHolder.setOnMembershipClickListener(mListener);
            playersViewHolder.setOnPlayerCheckedListener(mListener);
        }
        if(playersViewHolder.isUserCurrentUser(currentUser)){
            playersViewHolder.setupDefaultUser();
        }

    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    /**
     * For paying users, writes the amount keyed by the user's id into pricePerUser, then adds the
     * currency on a new line: a price of "12.50" with no currency gives "12.50\n€". The default is
     * saved in the field for later calls. Outside fixed-payment mode, paymentAmount must already
     * be set by updatePrices.
     */
    private String getTotalForUser(User user) {
        if(completeFixedPayment){
            return "-";
        }
        for (Map.Entry<Long, String> price : paymentAmount.amounts.entrySet()) {
            if(user.isGoingToPay == 1 && user.getId().equals(price.getKey())){
                user.pricePerUser = price.getValue();
            }
        }
        if (currency == null || currency.isEmpty()) {
            currency = "€";
        }
        return (user.pricePerUser) + "\n" + currency;
    }

    /**
     * Non-paying users get "-". Paying users take the amount keyed by their id or their playerId,
     * and keep their old price if no key matches. Nothing is notified here, so the caller must ask
     * for a rebind.
     */
    public void updatePrices(PaymentAmount paymentAmount, ArrayList<User> playerList, String teamName) {
        this.paymentAmount = paymentAmount;
        ArrayList<User> newPayment = new ArrayList<>();
        for (User u : playerList) {
            if(u.isGoingToPay == 1){
                for (Map.Entry<Long, String> price : paymentAmount.amounts.entrySet()) {
                    if (u.getId().equals(price.getKey()) || u.playerId == price.getKey()) {
                        u.pricePerUser = price.getValue();
                    }
                }
            }else{
                u.pricePerUser = "-";
            }

            newPayment.add(u);
        }
        this.playerList = newPayment;
        mTeamName = teamName;
    }
}
