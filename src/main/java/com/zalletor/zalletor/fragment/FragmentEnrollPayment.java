/*
 * Shows the payment step of an enrollment for a list of players in a competition or a league: the
 * players are listed through an adapter, the user picks cash or card, and the screen fetches a new
 * price whenever the method or a player's flags change. All construction data arrives as fragment
 * arguments built by newInstance and read back in onCreate. Adapter callbacks write the
 * isGoingToPay and isMembership flags straight into playerList, and the helper methods turn that
 * shared list into comma-separated strings for the price and enrollment calls. On confirm, cash
 * goes to API.enrollCash. Card payment opens a WebDialog for federative competitions, or
 * ActivityPayReservation for the rest, whose result comes back through onActivityResult.
 */
package com.zalletor.zalletor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityInscriptions;
import com.zalletor.zalletor.adapter.recyclerview.AdapterPaymentItemPlayers;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.CompetitionInscriptions;
import com.zalletor.zalletor.model.CompetitionInscriptionsInfo;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.PaymentAmount;
import com.zalletor.zalletor.model.PaymentCompetitionResponse;
import com.zalletor.zalletor.model.PlayerInscription;
import com.zalletor.zalletor.model.Transaction;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityPayReservation;
import com.zalletor.zalletor.viewholders.PaymentPlayersViewHolder;
import com.zalletor.zalletor.web.WebDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The adapter reports per-player pay and membership toggles through OnPaymentItemClickListener.
 * Each toggle changes the matching playerList entry and then asks for a fresh price.
 */
public class FragmentEnrollPayment extends FragmentBase implements PaymentPlayersViewHolder.OnPaymentItemClickListener {

    private static final String TAG = "FragmentEnrollPayment";
    /**
     * These keys are only used to pass values between newInstance and onCreate through the
     * arguments Bundle.
     */
    public static final String EXTRA_USER_LIST = "com.zalletor.zalletor.intent.EXTRA_USER_LIST";
    public static final String EXTRA_COMPETITION = "com.zalletor.zalletor.intent.EXTRA_COMPETITION";
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    public static final String EXTRA_SCHEDULE = "com.zalletor.zalletor.intent.EXTRA_SCHEDULE";
    public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";
    public static final String EXTRA_TEAM_NAME = "com.zalletor.zalletor.intent.EXTRA_TEAM_NAME";
    public static final String EXTRA_PARTNER_ID = "com.zalletor.zalletor.intent.EXTRA_PARTNER_ID";
    public static final String EXTRA_AVATAR = "com.zalletor.zalletor.intent.EXTRA_AVATAR";
    public static final String EXTRA_IDS_PLAYERS = "com.zalletor.zalletor.intent.EXTRA_IDS_PLAYERS";

    /**
     * Request code for ActivityPayReservation; onActivityResult only reacts to results carrying
     * this value.
     */
    public static final int PAYMENT_RESERVATION_CODE = 23;
    public static final int REQUEST_PAYPAL_CODE = 1256;

    private RecyclerView mEnrollList;
    private TextView tvPayWithCreditCard;
    private TextView tvPayWithCash;
    private TextView tvTotal;
    private TextView tvInfoText;
    private Button btnConfirmPayment;
    /**
     * Shared by the adapter callbacks, the price request and both payment paths. The first entry
     * plays a special role in several of the builders below.
     */
    private ArrayList<User> playerList;
    private Category mCategory;
    private Competition mCompetition;
    private League mLeague;
    private String mSchedule;
    private String mTeamName;
    private User mPartnerId;
    /**
     * Starts from the payment_mode default chosen in onViewCreated and then follows taps. It is
     * sent to getPrices as "1" or "0" and decides which confirm path runs.
     */
    private boolean mCreditCardSelected;
    /**
     * Holds the transaction returned for a federative payment; it is cleared to null whenever that
     * request reports failure.
     */
    private Transaction mTransaction;
    /**
     * Created empty in onCreate so the confirm dialog is allowed before the first price arrives. A
     * successful price response replaces it, and if that response carries null data it becomes
     * null, after which confirm only shows a toast.
     */
    private PaymentAmount paymentAmount;
    private String mPathAvatar;
    private String mIdsPlayersLeagueTeam;

    private AdapterPaymentItemPlayers adapter;
    /**
     * Only set when the host activity implements OnEnrollListener; otherwise it stays null.
     */
    private OnEnrollListener mOnEnrollListener;

    private SharedPreferences mPrefs;

    /**
     * Bundles every argument so the values survive fragment recreation. The player list, category
     * and the competition or league are read unconditionally later, so callers must supply them.
     */
    public static FragmentEnrollPayment newInstance(ArrayList<User> playerList, Category category, Competition competition, League league, String schedule, String teamName, String idsPlayerForLegaue, User parterId, String pathAvatar) {
        FragmentEnrollPayment fragment = new FragmentEnrollPayment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_USER_LIST, playerList);
        bundle.putParcelable(EXTRA_COMPETITION, competition);
        bundle.putParcelable(EXTRA_LEAGUE, league);
        bundle.putString(EXTRA_SCHEDULE, schedule);
        bundle.putParcelable(EXTRA_CATEGORY, category);
        bundle.putString(EXTRA_TEAM_NAME, teamName);
        bundle.putParcelable(EXTRA_PARTNER_ID, parterId);
        bundle.putString(EXTRA_AVATAR, pathAvatar);
        bundle.putString(EXTRA_IDS_PLAYERS, idsPlayerForLegaue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("Unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance.
        Bundle bundle = getArguments();
        playerList = bundle.getParcelableArrayList(EXTRA_USER_LIST);
        mCategory = bundle.getParcelable(EXTRA_CATEGORY);
        mCompetition = bundle.getParcelable(EXTRA_COMPETITION);
        mLeague = bundle.getParcelable(EXTRA_LEAGUE);
        mSchedule = bundle.getString(EXTRA_SCHEDULE);
        mTeamName = bundle.getString(EXTRA_TEAM_NAME);
        mPartnerId = bundle.getParcelable(EXTRA_PARTNER_ID);
        mPathAvatar = bundle.getString(EXTRA_AVATAR);
        mIdsPlayersLeagueTeam = bundle.getString(EXTRA_IDS_PLAYERS);

        paymentAmount = new PaymentAmount();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Picks up the host activity as the receiver of cash-enrollment failures when it
        // implements the interface.
        if (context instanceof OnEnrollListener) {
            mOnEnrollListener = (OnEnrollListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views once per view creation; onViewCreated relies on all of these fields
        // being set.
        View view = inflater.inflate(R.layout.fragment_enroll_payment, container, false);

        mEnrollList = view.findViewById(R.id.fragment_enroll_payment_players);
        tvPayWithCash = view.findViewById(R.id.fragment_enroll_payment_pay_cash);
        tvPayWithCreditCard = view.findViewById(R.id.fragment_enroll_payment_pay_credit_card);
        tvTotal = view.findViewById(R.id.fragment_enroll_payment_total);
        btnConfirmPayment = view.findViewById(R.id.fragment_enroll_payment_btn_confirm_payment);
        tvInfoText = view.findViewById(R.id.fragment_enroll_payment_info_text);

        Drawable dwCash = AppCompatResources.getDrawable(getContext(), R.drawable.ic_cash_foreground);
        Drawable dwCreditCard = AppCompatResources.getDrawable(getContext(), R.drawable.ic_credit_card_foreground);

        // The second slot of the relative compound-drawable call is the top position, so each icon
        // sits above its label.
        tvPayWithCash.setCompoundDrawablesRelativeWithIntrinsicBounds(null, dwCash, null, null);
        tvPayWithCreditCard.setCompoundDrawablesRelativeWithIntrinsicBounds(null, dwCreditCard, null, null);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Membership handling in the adapter is switched on only for a non-null competition
        // flagged as federative; leagues always pass false.
        boolean isMembershipGood = (mCompetition != null && mCompetition.isFederative);
        adapter = new AdapterPaymentItemPlayers(this, this.getActivity(), isMembershipGood);
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mEnrollList.setLayoutManager(manager);
        mEnrollList.setAdapter(adapter);

        // With no competition, mLeague is dereferenced directly, so exactly one of competition or
        // league is expected to be present.
        if (mCompetition == null) {
            // League type 5 hides the info text, and elsewhere this value also narrows pricing to
            // the first player and blocks card payment.
            if (mLeague.leagueType == 5) {
                tvInfoText.setVisibility(View.GONE);
            } else {
                tvInfoText.setVisibility(View.VISIBLE);
            }
            // A payment_mode outside 0 to 2 matches no case, so both options keep their layout
            // visibility and mCreditCardSelected keeps its default of false.
            switch (mLeague.payment_mode) {
                case 0: // pay in the club
                    tvPayWithCash.setVisibility(View.VISIBLE);
                    tvPayWithCreditCard.setVisibility(View.GONE);

                    tvPayWithCash.setBackgroundResource(R.drawable.background_line_green_gray_background);
                    mCreditCardSelected = false;
                    break;
                case 1: // pay with credit card
                    tvPayWithCash.setVisibility(View.GONE);
                    tvPayWithCreditCard.setVisibility(View.VISIBLE);

                    tvPayWithCreditCard.setBackgroundResource(R.drawable.background_line_green_gray_background);
                    mCreditCardSelected = true;

                    break;
                case 2: // pay in club or with credit card
                    tvPayWithCash.setVisibility(View.VISIBLE);
                    tvPayWithCreditCard.setVisibility(View.VISIBLE);

                    // When both methods are allowed, card is highlighted and preselected, so the
                    // first price request is made for card payment.
                    tvPayWithCreditCard.setBackgroundResource(R.drawable.background_line_green_gray_background);
                    mCreditCardSelected = true;
                    break;
            }
        } else {
            // This branch applies the same three payment modes to the competition instead of the
            // league.
            switch (mCompetition.payment_mode) {
                case 0: // pay in the club
                    tvPayWithCash.setVisibility(View.VISIBLE);
                    tvPayWithCreditCard.setVisibility(View.GONE);

                    tvPayWithCash.setBackgroundResource(R.drawable.background_line_green_gray_background);
                    mCreditCardSelected = false;
                    break;
                case 1: // pay with credit card
                    tvPayWithCash.setVisibility(View.GONE);
                    tvPayWithCreditCard.setVisibility(View.VISIBLE);

                    tvPayWithCreditCard.setBackgroundResource(R.drawable.background_line_green_gray_background);
                    mCreditCardSelected = true;

                    break;
                case 2: // pay in club or with credit card
                    tvPayWithCash.setVisibility(View.VISIBLE);
                    tvPayWithCreditCard.setVisibility(View.VISIBLE);

                    tvPayWithCreditCard.setBackgroundResource(R.drawable.background_line_green_gray_background);
                    mCreditCardSelected = true;
                    break;
            }
        }

        // Switching the method swaps the highlight and asks for a new price, because the price
        // request includes the card flag.
        tvPayWithCash.setOnClickListener((v) -> {
            mCreditCardSelected = false;
            tvPayWithCash.setBackgroundResource(R.drawable.background_line_green_gray_background);
            tvPayWithCreditCard.setBackgroundResource(0);

            apiDoGetPaymentAmount();
        });

        tvPayWithCreditCard.setOnClickListener((v) -> {
            mCreditCardSelected = true;
            tvPayWithCash.setBackgroundResource(0);
            tvPayWithCreditCard.setBackgroundResource(R.drawable.background_line_green_gray_background);

            apiDoGetPaymentAmount();

        });

        // The flag is read at click time, so the dialog reflects the method highlighted at that
        // moment.
        btnConfirmPayment.setOnClickListener((v) -> askIfUserWantsToContinueWithPayment(mCreditCardSelected));

        // Shows a dash in the total until the first price response replaces it.
        tvTotal.setText(getString(R.string.total_format, "-"));
        apiDoGetPaymentAmount();
    }

    /**
     * Builds the confirmation text from the chosen method, but only shows it when a PaymentAmount
     * is held; a null amount after a bad price response yields a retry toast instead.
     */
    private void askIfUserWantsToContinueWithPayment(final boolean isCreditCardSelected) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.are_you_sure)
                .setMessage(getString(R.string.you_are_going_to_pay) + " " + getString(isCreditCardSelected ? R.string.with_credit_card : R.string.in_the_club) + getString(R.string.coma_are_you_sure_continue))
                .setPositiveButton(R.string.generic_yes, (dialog, which) -> {
                    // The method captured when the dialog was built decides the path: card goes to
                    // order generation, cash goes straight to enrollment.
                    if (isCreditCardSelected) {
                        apiDoGenerateTPVOrder();
                    } else {
                        apiDoEnroll();
                    }
                })
                .setNegativeButton(R.string.generic_no, (dialog, which) -> dialog.dismiss());

        if (paymentAmount == null) {
            Toast.makeText(getContext(), R.string.prices_try_again_later, Toast.LENGTH_SHORT).show();
        } else {
            Dialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    /**
     * Closes the host activity first and then opens the inscriptions list, so the payment screen
     * is not left on the back stack.
     */
    private void enrollEnd() {
        getActivity().finish();
        startActivity(new Intent(getContext(), ActivityInscriptions.class));
    }

    /**
     * Routes card payment. League type 5 returns without any request, a federative competition
     * uses its own payment endpoint, and every other case uses getTVPOrder.
     */
    private void apiDoGenerateTPVOrder() {

        if (mLeague != null && mLeague.leagueType == 5) {
            return;
        }
        if (mCompetition != null && mCompetition.isFederative) {
            getTVPOrderForFederativeCompetition();
        } else {
            getTVPOrder();
        }
    }

    /**
     * Requests a federative payment from the competition id, the category id and the licenses of
     * the logged-in user and the partner, so mPartnerId must be present on this path.
     */
    private void getTVPOrderForFederativeCompetition() {

        User loguedUser = getUser();
        // The response supplies a Transaction whose URL is opened in an in-app web dialog.
        API.generateFEPPayment(mCompetition.getId(), mCategory.getId(), loguedUser.license, mPartnerId.license, new BaseCallback<Transaction>() {
            @Override
            public void onResponse(Call<APIResponse<Transaction>> call, Response<APIResponse<Transaction>> response) {
                // The callback can arrive after the fragment has left its activity, and the toast
                // and dialog below need an attached fragment.
                if (!isAdded()) return;
                APIResponse<Transaction> apiResponse = response.body();
                // An HTTP error or empty body ends here without any message to the user.
                if (!response.isSuccessful() || apiResponse == null) {
                    return;
                }
                Transaction data = apiResponse.getData();
                if (apiResponse.isSuccess() && data != null) {
                    mTransaction = data;
                } else {
                    Toast.makeText(getContext(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    mTransaction = null;
                    return;
                }

                if (mPrefs == null)
                    mPrefs = new SharedPreferences(getActivity());

                // This method is only reached for federative competitions, and mCompetition is
                // never reassigned after onCreate, so the condition selects getFederativeUrl.
                WebDialog dialog = WebDialog.newInstance((mCompetition != null && mCompetition.isFederative)
                        ? mTransaction.getFederativeUrl() : mTransaction.getUrl()
                );

                // A completed transaction finishes the enrollment; a cancel leaves the user on
                // this screen with the current selection.
                dialog.setOnPostTransactionListener(new WebDialog.OnTransactionCompletedListener() {
                    @Override
                    public void onTransactionCompleted() {
                        FragmentEnrollPayment.this.enrollEnd();
                    }

                    @Override
                    public void onTransactionCanceled() {

                    }
                });
                // Shown through the parent fragment manager, tagged with the dialog's class name.
                dialog.show(getParentFragmentManager(), WebDialog.class.getSimpleName());
            }

            @Override
            public void onFailure(Call<APIResponse<Transaction>> call, Throwable t) {
                // The error message is passed through String.valueOf, so a null message is logged
                // as the text "null".
                Log.d(getClass().getSimpleName(), String.valueOf(t.getMessage()));
                Toast.makeText(getActivity(), R.string.transaction_error_try_later, Toast.LENGTH_SHORT).show();
                mTransaction = null;
            }
        });
    }

    /**
     * Starts a card payment for non-federative competitions and leagues: it builds the inscription
     * payload, asks the server for a payment URL and opens it for a result.
     */
    private void getTVPOrder() {

        showProgressDialog(true, null);

        // The first iteration is skipped. For example, playerList [A, B, C] gives listPlayers [B,
        // C], and A's membership is sent separately as the third argument of the request.
        boolean is_me = true;
        ArrayList<PlayerInscription> listPlayers = new ArrayList<>();
        for (User userx:
                playerList
        ) {
            if(is_me){
                is_me = false;
                continue;
            }
            listPlayers.add(new PlayerInscription(userx.getId(), (short) userx.isMembership, (short) userx.isGoingToPay));
        }

        // A missing schedule is sent as an empty string, and the field keeps that value
        // afterwards.
        if (mSchedule == null)
            mSchedule = "";

        // Competition takes priority over league. If neither is present, the request is sent with
        // -1.
        Long id_competition_league = Long.valueOf(-1);

        if (mCompetition != null) {
            id_competition_league = mCompetition.getId();
        } else if (mLeague != null) {
            id_competition_league = mLeague.getId();
        }

            // Both the Long competition or league id and the category id are narrowed to int for
            // this endpoint.
            API.payIncriptionCompetition(id_competition_league.intValue(), getUserHash(),
                    (short) playerList.get(0).isMembership,
                    (PlayerInscription[]) listPlayers.toArray(new PlayerInscription[listPlayers.size()]),
                    mSchedule, mCategory.getId().intValue(), mTeamName, new BaseCallback<PaymentCompetitionResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse<PaymentCompetitionResponse>> call, Response<APIResponse<PaymentCompetitionResponse>> response) {
                            super.onResponse(call, response);
                            if (!isAdded()) return;
                            showProgressDialog(false, null);
                            // A successful response with a non-empty message is treated as
                            // informational: the message is shown and no payment page opens. Only
                            // an empty or missing message leads to the payment URL.
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                    showInfoDialog(getString(R.string.app_name), response.body().getMessage(), getString(R.string.aceptar), () -> null);
                                } else {

                                    // Pass URL to webview activity
                                    Intent intent = new Intent(getContext(), ActivityPayReservation.class);
                                    // getData is dereferenced directly, so this branch expects the
                                    // response to carry data. The URL travels under this literal
                                    // extra key.
                                    intent.putExtra("com.zalletor.intent.EXTRA_URL", response.body().getData().getPaymentUrl());
                                    startActivityForResult(intent, PAYMENT_RESERVATION_CODE);

                                }
                            } else {
                                // On an HTTP error the dialog shows the HTTP status message rather
                                // than any body text.
                                showInfoDialog(getString(R.string.app_name), response.message(), getString(R.string.aceptar), () -> null);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<PaymentCompetitionResponse>> call, Throwable t) {
                            super.onFailure(call, t);
                            if (!isAdded()) return;
                            showProgressDialog(false, null);
                            // A transport failure shows a fixed "error" text rather than the
                            // throwable's message.
                            showInfoDialog(getString(R.string.app_name), "error", getString(R.string.aceptar), () -> null);
                        }
                    });
    }

    /**
     * Handles the result of the payment page opened by getTVPOrder; any other request code is left
     * to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYMENT_RESERVATION_CODE) {
            // A successful payment shows a confirmation, and accepting it closes the host activity
            // if one is still attached.
            if (resultCode == Activity.RESULT_OK) {
                showInfoDialog(getString(R.string.app_name), getString(R.string.incription_payments_pay_success), getString(R.string.aceptar), () -> {
                    if (getActivity()!=null)
                        getActivity().finish();
                    return null;
                });
            } else {
                // a cancelled result may come without data
                String message = data != null ? data.getStringExtra("EXTRA_ERROR_MESSAGE") : null;
                // With no error extra, the dialog is shown with an empty message.
                if(message == null)
                    message = "";
                showInfoDialog(getString(R.string.app_name), message, getString(R.string.aceptar), () -> null);
            }
        }
    }

    /**
     * Enrolls the players for payment in the club, sending the player ids, paying flags and
     * membership flags as comma strings along with category, team name and schedule.
     */
    private void apiDoEnroll() {

        String userHash = getUserHash();

        // Stops silently when there is no user hash or the view is gone, so no progress dialog is
        // left open.
        if (getView() == null || !isAdded() || userHash == null) {
            return;
        }

        // Competition id wins over league id; if neither exists, null is sent as the id.
        Long idents_id = null;

        if (mCompetition != null) {
            idents_id = mCompetition.getId();
        } else if (mLeague != null) {
            idents_id = mLeague.getId();
        }

        showProgressDialog(true, null);

        // getUserListPaying is evaluated here too, so the first player is forced to paying before
        // the request is built.
        API.enrollCash(userHash, mPartnerId.getId(), idents_id, getUserListFormatted(), getUserListPaying(), getIsUserMembershipFormatted(), mCategory.getId(), mTeamName, mSchedule, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                // The extra activity check protects getString and the listener call after the
                // activity goes away.
                if (!isAdded() || getActivity() == null)
                    return;

                showProgressDialog(false, null);
                APIResponse<Boolean> apiResponse = response.body();
                if (!response.isSuccessful() || apiResponse == null) {
                    // The HTTP message only decides whether a failure is reported; the text passed
                    // on is always the generic retry string.
                    if (response.message() != null) {
                        mOnEnrollListener.onEnrollFailure(getString(R.string.generic_something_went_wrong_trying_latter));
                    }
                    return;
                }

                // Only an API-level success ends the flow; any other result keeps the user on this
                // screen.
                if (apiResponse.isSuccess()) {
                    enrollEnd();
                } else {
                    // Here the API body message is used, not the HTTP status message.
                    String message = apiResponse.getMessage();
                    // A null API message produces no feedback, and the progress dialog has already
                    // been hidden above.
                    if (message != null) {
                        mOnEnrollListener.onEnrollFailure(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                // On a transport failure the listener is told first, and then the progress dialog
                // is hidden.
                if (!isAdded())
                    return;
                mOnEnrollListener.onEnrollFailure(getString(R.string.generic_trying_latter));
                showProgressDialog(false, null);
            }
        });
    }

    /**
     * Recomputes the price after every change of method or player flag. The request strings are
     * built up front, so the first player is marked as paying even on paths that return early.
     */
    private void apiDoGetPaymentAmount() {

        String usersInscriptions = getUserListFormatted();
        String usersMembership = getIsUserMembershipFormatted();
        String usersPaying = getUserListPaying();
        // Reads the first player without a size check, so playerList must not be empty.
        User uX = playerList.get(0);

        // For league type 5, only the first player is priced: their playerId, their membership
        // flag and a fixed paying flag of "1".
        if(mLeague != null && mLeague.leagueType == 5) {
            usersInscriptions = String.valueOf(uX.playerId);
            usersMembership = String.valueOf(uX.isMembership);
            usersPaying = "1";
        }

        // Federative competitions take the category's own formatted price and make no request. If
        // the category or its price is missing, the total keeps its previous text.
        if(mCompetition != null && mCompetition.isFederative){
            if(mCategory !=null && mCategory.price != null){
                tvTotal.setText(mCategory.price.formatted());
            }
            return;
        }

        // The card flag is sent as "1" or "0", so the server can price each payment method
        // differently.
        API.getPrices(getUserHash(),
                usersInscriptions,
                usersMembership,
                usersPaying,
                (mCreditCardSelected ? "1" : "0"), mCategory.getId(), new BaseCallback<PaymentAmount>() {
                    @Override
                    public void onResponse(Call<APIResponse<PaymentAmount>> call, Response<APIResponse<PaymentAmount>> response) {
                        if (!isAdded()) return;
                        APIResponse<PaymentAmount> apiResponse = response.body();
                        if (!response.isSuccessful() || apiResponse == null) {
                            String message = response.message();
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (apiResponse.isSuccess()) {
                            // The returned amount is stored before the null check, so a success
                            // without data leaves paymentAmount null and blocks the confirm
                            // dialog.
                            paymentAmount = apiResponse.getData();
                            if (paymentAmount == null) return;
                            // The currency sign defaults to "€". Otherwise the last non-empty
                            // signature found in the price tables wins, for example rows with "€"
                            // and then "$" give "$".
                            String signature = "€";
                            // Competition tables are searched first; league tables are only
                            // searched when no competition table has entries.
                            if(mCompetition != null && mCompetition.table_prices != null && !mCompetition.table_prices.isEmpty()){
                                for(CompetitionInscriptions ri: mCompetition.table_prices) {
                                    if(ri.getRows() != null && !ri.getRows().isEmpty()){
                                        for(CompetitionInscriptionsInfo cii : ri.getRows()){
                                            if(cii.getPrices() != null && cii.getPrices().getSignature() != null && !cii.getPrices().getSignature().isEmpty()){
                                                signature = cii.getPrices().getSignature();
                                            }
                                        }
                                    }
                                }
                            }
                            else if(mLeague != null && mLeague.table_prices != null && !mLeague.table_prices.isEmpty()){
                                for(CompetitionInscriptions ri: mLeague.table_prices) {
                                    if(ri.getRows() != null && !ri.getRows().isEmpty()){
                                        for(CompetitionInscriptionsInfo cii : ri.getRows()){
                                            if(cii.getPrices() != null && cii.getPrices().getSignature() != null && !cii.getPrices().getSignature().isEmpty()){
                                                signature = cii.getPrices().getSignature();
                                            }
                                        }
                                    }
                                }
                            }
                            // The total is followed directly by the sign, so a total of 25 with
                            // "€" becomes "25€" inside the total_format string.
                            tvTotal.setText(getString(R.string.total_format, paymentAmount.total + signature));
                            // The currency is set before updatePrices, so the per-player rows use
                            // the same sign as the total.
                            adapter.currency = signature;
                            adapter.updatePrices(paymentAmount, playerList, mTeamName);
                            adapter.notifyDataSetChanged();
                        } else {
                            String message = apiResponse.getMessage();
                            if (message != null) {
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<APIResponse<PaymentAmount>> call, Throwable t) {
                        if (!isAdded()) return;
                        String message = getString(R.string.generic_trying_latter);
                        if (message != null) {
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * indexOf locates the entry by equals. Writing the flag on the list element lets the next
     * formatted strings pick it up before the price is refreshed.
     */
    @Override
    public void onPlayerCheckClicked(User player, boolean isChecked) {
        int userPos = playerList.indexOf(player);
        playerList.get(userPos).isGoingToPay = (isChecked ? (byte) 1 : (byte) 0);
        apiDoGetPaymentAmount();
    }

    /**
     * Same as the pay toggle, but it updates the membership flag, which feeds
     * getIsUserMembershipFormatted and the payload built in getTVPOrder.
     */
    @Override
    public void onMembershipClick(User player, boolean isChecked) {
        int userPos = playerList.indexOf(player);
        playerList.get(userPos).isMembership = (isChecked ? (byte) 1 : (byte) 0);
        apiDoGetPaymentAmount();
    }

    private String getUserListFormattedForLeagueTeam() {

        if (!playerList.isEmpty()) {
            StringBuilder lstUsers = new StringBuilder();

            if (playerList.size() == 1) {
                User userLogued = playerList.get(0);
                lstUsers.append(userLogued.getId());
            } else {
                for (int i = 0; i < playerList.size(); i++) {
                    User user = playerList.get(i);
                    lstUsers.append(user.playerId);
                    lstUsers.append(",");
                }
            }

            int lastCommaIndex = lstUsers.lastIndexOf(",");
            if (lastCommaIndex != -1) {
                lstUsers.deleteCharAt(lastCommaIndex);
            }

            return lstUsers.toString();
        } else {
            return null;
        }
    }

    /**
     * Returns null for an empty list. Otherwise the first player contributes playerId and the rest
     * contribute getId; for example, first playerId 7 followed by ids 12 and 15 gives "7,12,15".
     */
    private String getUserListFormatted() {
        if (!playerList.isEmpty()) {
            StringBuilder lstUsers = new StringBuilder();
            for (int i = 0; i < playerList.size(); i++) {
                User user = playerList.get(i);
                if (i == 0) {
                    lstUsers.append(user.playerId);
                    lstUsers.append(",");
                } else {
                    lstUsers.append(user.getId());
                    lstUsers.append(",");
                }
            }
            // Each element appends a comma, so the last comma is always the trailing one, and
            // removing it leaves a clean list.
            int lastCommaIndex = lstUsers.lastIndexOf(",");
            if (lastCommaIndex != -1) {
                lstUsers.deleteCharAt(lastCommaIndex);
            }

            return lstUsers.toString();
        } else {
            return null;
        }
    }

    /**
     * Joins each player's membership flag as its number in list order, for example "1,0,0", or
     * returns null for an empty list.
     */
    private String getIsUserMembershipFormatted() {
        if (!playerList.isEmpty()) {
            StringBuilder lstUsers = new StringBuilder();
            for (int i = 0; i < playerList.size(); i++) {
                User user = playerList.get(i);
                lstUsers.append(user.isMembership);
                lstUsers.append(",");
            }
            int lastCommaIndex = lstUsers.lastIndexOf(",");
            if (lastCommaIndex != -1) {
               lstUsers.deleteCharAt(lastCommaIndex);
            }

            return lstUsers.toString();
        } else {
           return null;
        }
    }

    /**
     * Joins the paying flags in list order. It first writes 1 into the first player's own field,
     * so flags [0, 1, 0] become "1,1,0" and that change stays in playerList.
     */
    private String getUserListPaying() {
        if (!playerList.isEmpty()) {
            StringBuilder lstUsers = new StringBuilder();
            for (int i = 0; i < playerList.size(); i++) {
                User user = playerList.get(i);
                if (i == 0) {
                    user.isGoingToPay = 1;
                }
                lstUsers.append(user.isGoingToPay);
                lstUsers.append(",");
            }
            int lastCommaIndex = lstUsers.lastIndexOf(",");
            if (lastCommaIndex != -1) {
                lstUsers.deleteCharAt(lastCommaIndex);
            }

            return lstUsers.toString();
        } else {
            return null;
        }
    }

    /**
     * Implemented by the host activity to receive the messages from a failed cash enrollment.
     */
    public interface OnEnrollListener {
        void onEnrollFailure(String errorMessage);
    }
}
