/*
 * Binds one row of a player payment list. The constructors look up a checkbox, name, price and
 * membership toggle in the row view, the setters fill them, and two listener setters forward
 * checkbox and toggle changes, together with the currently bound User, to an
 * OnPaymentItemClickListener. With the locked constructor, binding a user forces the row selected
 * and the membership on, and stops the user from changing either.
 */
package com.zalletor.zalletor.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.model.User;

public class PaymentPlayersViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private TextView tvPlayerName;
    private TextView tvPrice;
    private CheckBox cbPlayerChecked;
    private ToggleButton tbMembership;

    private User user;

    /**
     * Set the first time setupDefaultUser runs and never cleared in this class, so the checkbox is
     * forced checked and disabled only once per holder.
     */
    public boolean CLICKED_FLAG = false;

    /**
     * False unless the two-argument constructor is used; setUser and the membership half of
     * setupDefaultUser both depend on it.
     */
    private boolean individualSelectionLocked;

    public interface OnPaymentItemClickListener {
        void onPlayerCheckClicked(User user, boolean isChecked);
        void onMembershipClick(User user, boolean buyMembership);
    }

    public PaymentPlayersViewHolder(@NonNull View itemView) {
        super(itemView);

        cbPlayerChecked = itemView.findViewById(R.id.item_enroll_payment_check);
        tvPlayerName = itemView.findViewById(R.id.item_enroll_payment_player_name);
        tbMembership = itemView.findViewById(R.id.item_enroll_payment_is_memebership);
        tvPrice = itemView.findViewById(R.id.item_enroll_payment_price);

        context = itemView.getContext();
    }

    public PaymentPlayersViewHolder(@NonNull View itemView, boolean lockedIndividual) {
        super(itemView);

        cbPlayerChecked = itemView.findViewById(R.id.item_enroll_payment_check);
        tvPlayerName = itemView.findViewById(R.id.item_enroll_payment_player_name);
        tbMembership = itemView.findViewById(R.id.item_enroll_payment_is_memebership);
        tvPrice = itemView.findViewById(R.id.item_enroll_payment_price);

        context = itemView.getContext();

        individualSelectionLocked = lockedIndividual;
    }

    public void setUser(final User user) {

        this.user = user;

        if (individualSelectionLocked) {
            setupDefaultUser();
        }
    }

    public void setupDefaultUser() {
        if (CLICKED_FLAG == false) {
            // setChecked fires any checked-change listener already attached, so if
            // setOnPlayerCheckedListener ran first, that listener receives this user with true and
            // the toggle gets enabled.
            cbPlayerChecked.setChecked(true);
            cbPlayerChecked.setEnabled(false);
            CLICKED_FLAG = true;
        }

        if (individualSelectionLocked) {
            tbMembership.setChecked(true);
            tbMembership.setClickable(false);
        }
    }

    public void setName(String name) {
        tvPlayerName.setText(name);
    }

    public void setPrice(String price) {
        tvPrice.setText(price);
    }

    /**
     * Matches on getId() only. On a match it also sets isGoingToPay to 1 on the bound user, so the
     * call changes state; it returns false while no user is bound.
     */
    public boolean isUserCurrentUser(User otherUser) {
        if (user != null && user.getId().equals(otherUser.getId())) {
            user.isGoingToPay = 1;
            return true;
        }
        return false;
    }

    public void setOnPlayerCheckedListener(final OnPaymentItemClickListener listener) {
        // The lambda reads the user field when the event fires, so it reports whichever user was
        // bound last. It enables the membership toggle only while the row is checked.
        cbPlayerChecked.setOnCheckedChangeListener((buttonView, isChecked) -> {
            listener.onPlayerCheckClicked(user, isChecked);
            tbMembership.setEnabled(cbPlayerChecked.isChecked());
        });
    }

    public void setOnMembershipClickListener(final OnPaymentItemClickListener listener) {
        tbMembership.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onMembershipClick(user, isChecked));
    }
}
