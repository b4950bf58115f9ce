/*
 * Shows the player's competition inscriptions in an expandable list with tournament, pull and
 * league sections, and lets the player open, cancel or pay for each one. A refresh comes from the
 * swipe gesture, the first view creation, a cash payment or finished card payment, or a successful
 * cancellation. It runs through onRefresh to apiDoGetInscriptions, whose callback passes the
 * result to processData to rebuild the adapter groups. The adapter calls back into this fragment
 * for cancel, payment and open clicks, and the options menu switches the adapter in and out of
 * delete mode. Payment passes two confirmation dialogs before one of three server calls, and card
 * payments end in a web dialog or in ActivityPayReservation, whose result returns through
 * onActivityResult.
 */
package com.zalletor.zalletor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityLeagueDetails;
import com.zalletor.zalletor.activity.ActivityTeamProfile;
import com.zalletor.zalletor.activity.ActivityTourDetails;
import com.zalletor.zalletor.activity.ActivityTournamentDetails;
import com.zalletor.zalletor.adapter.listview.AdapterListInscriptions;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.APIInscription;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.Inscription;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.PaymentCompetitionResponse;
import com.zalletor.zalletor.model.Pull;
import com.zalletor.zalletor.model.Transaction;
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityPayReservation;
import com.zalletor.zalletor.web.WebDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the swipe listener and both adapter listener interfaces so the layout and the
 * inscriptions adapter call straight back into this fragment's methods.
 */
public class FragmentMainInscriptionsTab extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener, AdapterListInscriptions.OnClickCancelInscriptionListener, AdapterListInscriptions.onClickInscriptionListener {

    private static FragmentMainInscriptionsTab instance = null;

    private static final String TAG = FragmentMainInscriptionsTab.class.getSimpleName();
    /**
     * Sent as the location argument of every getInscriptions call; nothing in this class assigns
     * it, so the request carries null.
     */
    private Location mLocation = null;
    /**
     * Built once in onViewCreated and kept for the fragment's lifetime, so a recreated view reuses
     * the same adapter and its loaded groups.
     */
    private AdapterListInscriptions mAdapter;
    private ExpandableListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Request code used to start ActivityPayReservation and to recognise its result in
     * onActivityResult.
     */
    public static final int PAYMENT_RESERVATION_CODE = 23;
    /**
     * Holds the last transaction returned by generateTPVOrderForTeam; reset to null when that call
     * fails or returns no usable transaction.
     */
    private Transaction mTransaction;

    public static FragmentMainInscriptionsTab newInstance() {
        return new FragmentMainInscriptionsTab();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called, so the delete-mode menu would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_main_inscriptions_tab, container, false);

        mListView = rootView.findViewById(R.id.fragment_main_inscriptions_list);
        mSwipeRefreshLayout = rootView.findViewById(R.id.fragment_main_inscriptions_swipe_refresh);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first view creation builds the adapter and registers the two click listeners;
        // later view recreations just reattach the existing adapter to the new list view.
        if (mAdapter == null) {
            mAdapter = new AdapterListInscriptions(getActivity(), new ArrayList<>(), new HashMap<>(), null);
            mAdapter.setOnClickCancelInscriptionListener(this);
            mAdapter.setOnClickInscriptionListener(this);
        }
        mListView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        // The loading view shown here is hidden in both callbacks of apiDoGetInscriptions, which
        // onRefresh starts on the next line.
        showLoadingView(true, null);
        onRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_inscriptions, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A null item is consumed without effect; this matters because the cancel callbacks pass
        // the result of getMenuItem, which may be null.
        if (item == null) {
            return true;
        }

        // Entering delete mode swaps the cancel item for the ok item, turns on the adapter's
        // delete mode and retitles the toolbar; nothing changes if the ok item cannot be found.
        if (item.getItemId() == R.id.menu_main_inscriptions_cancel) {
            MenuItem okItem = getMenuItem(R.id.menu_main_inscriptions_ok);
            if (okItem != null) {
                item.setVisible(false);
                okItem.setVisible(true);
                mAdapter.setDeleteMode(true);
                Toolbar toolbar = getToolbar();
                if (toolbar != null) {
                    toolbar.setTitle(getResources().getString(R.string.inscriptions_message_cancel));
                }
            }
        }
        // Reverses delete mode; the cancel callbacks also call this method with the ok item after
        // a successful cancellation so the screen leaves delete mode on its own.
        if (item.getItemId() == R.id.menu_main_inscriptions_ok) {
            MenuItem cancelItem = getMenuItem(R.id.menu_main_inscriptions_cancel);
            if (cancelItem != null) {
                item.setVisible(false);
                cancelItem.setVisible(true);
                mAdapter.setDeleteMode(false);
                Toolbar toolbar = getToolbar();
                if (toolbar != null) {
                    toolbar.setTitle(getResources().getString(R.string.title_inscriptions));
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Shared entry point for the swipe gesture and every internal reload, so all refreshes
        // follow the same callback path.
        apiDoGetInscriptions();
    }

    @Override
    public void onClickCancelTournament(final Inscription inscription) {
        // Falls back to an empty string so the formatted message does not show the word null for
        // an unnamed competition.
        String name = inscription.competition.name != null ? inscription.competition.name : "";

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.inscriptions_text_remove_title);
        builder.setMessage(getResources().getString(R.string.inscriptions_text_remove_message, name));
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        // Only the OK button starts the cancellation; the federative flag of the competition later
        // decides which endpoint is used.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            apiDoCancelTournamentInscriptions(inscription);
        });
        builder.show();
    }

    @Override
    public void onClickCancelPull(final Inscription inscription) {

        // Silently ignores the click unless the inscription has a club, a start date and reports
        // itself open.
        if (inscription == null
            || inscription.club == null
            || inscription.startDate == null
            || !inscription.isOpen()) {
            return;
        }

        long currentDate = new Date().getTime();
        long startDate = inscription.startDate.getTime();

        // Only pulls that have not started yet can be left; for example, a pull starting at 10:00
        // clicked at 10:05 is ignored, while a start time equal to now still passes.
        if (startDate < currentDate) {
            return;
        }

        // Pull dialogs name the club rather than the competition, with the same empty fallback as
        // tournaments.
        String name = inscription.club.name != null ? inscription.club.name : "";

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.inscriptions_text_remove_title);
        builder.setMessage(getString(R.string.inscriptions_text_remove_message, name));
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            apiDoCancelPullInscriptions(inscription);
        });
        builder.show();
    }

    @Override
    public void onPaymentClick(Inscription inscription, boolean isPayCreditCard) {
        askIfUserWantsToContinueWithPayment(inscription, isPayCreditCard);
    }

    private void askIfUserWantsToContinueWithPayment(Inscription inscription, boolean updateOrderWithPayViaCreditCard) {
        // Message is built from three strings: the payment phrase, a space, the card or club
        // phrase chosen by the flag, then the closing question; setCancelable(false) means only
        // the buttons close the dialog.
        new android.app.AlertDialog.Builder(getContext())
                .setTitle(R.string.are_you_sure)
                .setCancelable(false)
                .setMessage(getString(R.string.you_are_going_to_pay) + " " +
                        getString(updateOrderWithPayViaCreditCard ? R.string.with_credit_card : R.string.in_the_club) +
                        getString(R.string.coma_are_you_sure_continue))
                .setPositiveButton(R.string.generic_yes, (dialogInterface, i) -> askIfMembership(inscription, updateOrderWithPayViaCreditCard))
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
    }

    /**
     * Membership flags for the team order endpoint, which takes a string; the solo endpoint
     * receives the same answer as a short 1 or 0 instead.
     */
    private static final String MEMBERSHIP = "1";
    private static final String NO_MEMBERSHIP = "0";

    /**
     * Both buttons branch the same way and differ only in the membership value sent. For a card
     * payment, competition type 5 produces a team order, otherwise an inscription with a team
     * produces a solo order, and with neither nothing is sent.
     */
    private void askIfMembership(final Inscription inscription, final boolean isPayCreditCard) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.are_you_memebership))
                .setMessage(getString(R.string.select_if_membership));

        builder.setPositiveButton(R.string.generic_yes, (dialogInterface, i) -> {
            if (isPayCreditCard) {
                if (inscription != null && inscription.competition != null && inscription.competition.type == 5) {
                    apiDoGenerateTVPOrderForTeams(MEMBERSHIP, inscription);
                } else if (inscription != null && inscription.team != null) {
                    apiDoGenerateTPVOrderSolo(inscription.team.id, (short) 1);
                }
            } else {
                // The cash path ignores the membership answer and registers cash payment for the
                // player against the inscription's id.
                apiDoUpdatePaymentMethodToCash(getPlayerId(), inscription.getId());
            }
        });
        builder.setNegativeButton(R.string.generic_no, (dialogInterface, i) -> {
            if (isPayCreditCard) {
                if (inscription != null && inscription.competition != null && inscription.competition.type == 5) {
                    apiDoGenerateTVPOrderForTeams(NO_MEMBERSHIP, inscription);
                } else if (inscription != null && inscription.team != null) {
                    apiDoGenerateTPVOrderSolo(inscription.team.id, (short) 0);
                }

            } else {
                apiDoUpdatePaymentMethodToCash(getPlayerId(), inscription.getId());
            }

        });
        builder.create().show();
    }


    /**
     * Outcomes: a successful result shows a confirmation and reloads the list; a server-reported
     * failure shows its message; an HTTP error shows the response status message; a network
     * failure shows a generic retry toast. No progress dialog is used here.
     */
    private void apiDoUpdatePaymentMethodToCash(long userId, long orderedId) {
        API.sendPayedWithCash(getUserHash(), userId, orderedId, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                if (!isAdded()) {
                    return;
                }
                APIResponse<Boolean> callback = response.body();
                if (response.isSuccessful() && callback != null) {
                    if (callback.isSuccess()) {
                        Toast.makeText(getContext(), R.string.cash_payment_registered, Toast.LENGTH_SHORT).show();
                        onRefresh();
                    } else {
                        Toast.makeText(getContext(), callback.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_SHORT).show();
            }
        });
    }




    /**
     * Does nothing when there is no user hash, so the progress dialog is only shown once a request
     * is actually sent.
     */
    private void apiDoGenerateTPVOrderSolo(long teamId, short isMember) {
        String hash = getUserHash();
        if (hash != null) {
            showProgressDialog(true, null);
            API.payIncriptionCompetitionInvited(teamId, hash, (short) isMember, new BaseCallback<PaymentCompetitionResponse>() {
                @Override
                public void onResponse(Call<APIResponse<PaymentCompetitionResponse>> call, Response<APIResponse<PaymentCompetitionResponse>> response) {
                    super.onResponse(call, response);
                    if (!isAdded()) {
                        return;
                    }
                    // The progress dialog is hidden before branching, so every response outcome
                    // leaves it closed.
                    showProgressDialog(false, null);

                    if (response.isSuccessful() && response.body() != null) {
                        // A non-empty message means the server declined to build a payment, and it
                        // is shown to the user instead of opening the payment screen.
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            showInfoDialog(getString(R.string.app_name), response.body().getMessage(), getString(R.string.aceptar), () -> null);
                        } else {
                            // With no message the payment URL from the data is opened in
                            // ActivityPayReservation, and its outcome returns to onActivityResult
                            // under PAYMENT_RESERVATION_CODE.
                            Intent intent = new Intent(getContext(), ActivityPayReservation.class);
                            intent.putExtra("com.zalletor.intent.EXTRA_URL", response.body().getData().getPaymentUrl());
                            startActivityForResult(intent, PAYMENT_RESERVATION_CODE);
                        }
                    } else {
                        showInfoDialog(getString(R.string.app_name), response.message(), getString(R.string.aceptar), () -> null);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<PaymentCompetitionResponse>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (!isAdded()) {
                        return;
                    }
                    showProgressDialog(false, null);
                    // Network failures show a fixed text in the info dialog rather than the
                    // throwable's message.
                    showInfoDialog(getString(R.string.app_name), "error", getString(R.string.aceptar), () -> null);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the payment request code is handled; every other result is left to the superclass
        // call above.
        if (requestCode == PAYMENT_RESERVATION_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The reload with a loading view is placed in the dialog's callback, so the list
                // refreshes from there rather than straight away.
                showInfoDialog(getString(R.string.app_name),
                        getString(R.string.incription_payments_pay_success),
                        getString(R.string.aceptar),
                        () -> {
                            showLoadingView(true,null);
                            onRefresh();
                            return null;
                        });
            } else {
                // Any result other than RESULT_OK, including a user cancel, shows the error
                // message from the result intent, or an empty body when the intent or extra is
                // missing.
                String message = data != null ? data.getStringExtra("EXTRA_ERROR_MESSAGE") : null;
                if (message == null) {
                    message = "";
                }
                showInfoDialog(getString(R.string.app_name),
                        message,
                        getString(R.string.aceptar),
                        () -> null);
            }
        }
    }


    /*-----------------------------WebServices API calls-----------------------------*/
    private void apiDoGetInscriptions() {
        // Each of the four outcomes below ends by clearing the swipe spinner, progress dialog and
        // loading view, so whichever indicator started the refresh is removed.
        API.getInscriptions(getUserHash(), mLocation, 0, 30, new BaseCallback<APIInscription>() {
            @Override
            public void onResponse(Call<APIResponse<APIInscription>> call, Response<APIResponse<APIInscription>> response) {

                if (isAdded() && response != null) {
                    APIResponse<APIInscription> apiResponse = response.body();
                    if (response.isSuccessful() && apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            APIInscription apiData = apiResponse.getData();
                            // A successful response without data leaves the current list
                            // untouched.
                            if (apiData != null) {
                                processData(apiData);
                            }
                        } else {
                            String errorMessage = apiResponse.getMessage();
                            if (errorMessage != null) {
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // Covers HTTP errors and empty bodies, for which no server message is
                        // available.
                        Toast.makeText(getActivity(), R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    showProgressDialog(false, null);
                    showLoadingView(false, null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<APIInscription>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showProgressDialog(false, null);
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Rebuilds the groups in a fixed order of tournament, pull, league. Empty sections are left
     * out so no header appears without rows; for example, 2 tournaments, 0 pulls and 1 league give
     * the groups tournament and league and a map with those two keys.
     */
    private void processData(APIInscription apiData) {

        List<String> groups = new ArrayList<>();
        HashMap<String, List<Inscription>> map = new HashMap<>();

        // 1. Add data of tournaments
        if (apiData.tournaments == null) {
            // Null lists are replaced on the response object itself so the size checks below
            // cannot fail.
            apiData.tournaments = new ArrayList<>();
        }
        if (apiData.tournaments.size() != 0) {
            map.put("tournament", apiData.tournaments);
            groups.add("tournament");
        }

        // 2. Add data of pulls
        if (apiData.pulls == null) {
            apiData.pulls = new ArrayList<>();
        }
        if (apiData.pulls.size() != 0) {
            map.put("pull", apiData.pulls);
            groups.add("pull");
        }

        // 3. Add data of leagues
        if (apiData.leagues == null) {
            apiData.leagues = new ArrayList<>();
        }
        if (apiData.leagues.size() != 0) {
            map.put("league", apiData.leagues);
            groups.add("league");
        }

        // 4. Add Data and show on the list
        mAdapter.addAll(groups, map);
        mAdapter.notifyDataSetChanged();
        // The adapter is set again after the data change and every group is then expanded, so all
        // sections open fully after each reload.
        mListView.setAdapter(mAdapter);
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }

        // The empty state depends on the adapter's own count after addAll, so an answer with all
        // three lists empty shows the empty illustration and text.
        if (mAdapter.getCount() == 0) {
            showEmptyView(true, getResources().getString(R.string.inscriptions_text_empty_inscriptions), R.drawable.ic_empty_230dp);
        } else {
            showEmptyView(false, null, 0);
        }
    }

    /**
     * Ignores inscriptions without an id; the progress dialog is shown before the branch and is
     * closed by whichever callback answers.
     */
    private void apiDoCancelTournamentInscriptions(final Inscription inscription) {
        if (inscription != null && inscription.getId() != null) {
            String userHash = getUserHash();

            showProgressDialog(true, null);
            // Federative competitions are cancelled by inscription id alone, without the user
            // hash; all others send the hash and the whole inscription.
            if (inscription.competition.isFederative) {
                doCancelFederativeInscription(inscription);
            } else {
                doCancelInscription(userHash, inscription);
            }
        }
    }

    private void doCancelFederativeInscription(Inscription inscription) {
        // On success it confirms, leaves delete mode and refetches the list; a server-reported
        // failure shows its message and clears the spinners; an HTTP error shows a generic toast,
        // the progress dialog having already been hidden at the start of onResponse.
        API.cancelFederativeInscription(inscription.getId(), new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                if (isAdded() && response != null) {
                    showProgressDialog(false, null);
                    APIResponse<Boolean> apiResponse = response.body();
                    if (response.isSuccessful() && apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            Toast.makeText(getActivity(), getContext()
                                    .getString(R.string.inscriptions_message_removed), Toast.LENGTH_LONG).show();
                            // Passes the ok item through the menu handler to restore the normal
                            // menu, title and adapter mode; if the item is missing, the null check
                            // there makes this a no-op.
                            onOptionsItemSelected(getMenuItem(R.id.menu_main_inscriptions_ok));
                            apiDoGetInscriptions();
                        } else {
                            String errorMessage = apiResponse.getMessage();
                            if (errorMessage != null) {
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                            showProgressDialog(false, null);
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    // The throwable message is wrapped with String.valueOf so a null message is
                    // logged as text instead of throwing.
                    Log.d(FragmentMainInscriptionsTab.class.getSimpleName(), String.valueOf(t.getMessage()));
                    mSwipeRefreshLayout.setRefreshing(false);
                    showProgressDialog(false, null);
                }
            }
        });
    }

    private void doCancelInscription(String userHash, Inscription param) {
        // Same outcome handling as the federative cancellation, but the request goes through
        // cancelInscriptions with the user hash and the full inscription.
        API.cancelInscriptions(userHash, param, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                if (isAdded() && response != null) {
                    showProgressDialog(false, null);
                    APIResponse<Boolean> apiResponse = response.body();
                    if (response.isSuccessful() && apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            Toast.makeText(getActivity(), getContext()
                                    .getString(R.string.inscriptions_message_removed), Toast.LENGTH_LONG).show();
                            // Leaves delete mode exactly as a tap on the ok item would, before
                            // reloading the list.
                            onOptionsItemSelected(getMenuItem(R.id.menu_main_inscriptions_ok));
                            apiDoGetInscriptions();
                        } else {
                            String errorMessage = apiResponse.getMessage();
                            if (errorMessage != null) {
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                            showProgressDialog(false, null);
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    Log.d(FragmentMainInscriptionsTab.class.getSimpleName(), String.valueOf(t.getMessage()));
                    mSwipeRefreshLayout.setRefreshing(false);
                    showProgressDialog(false, null);
                }
            }
        });
    }

    /**
     * Leaves a pull by inscription id and user hash; unlike the tournament cancellations, an HTTP
     * error here shows the response's status message instead of a generic text.
     */
    private void apiDoCancelPullInscriptions(final Inscription tournamentInscription) {
        if (tournamentInscription != null && tournamentInscription.getId() != null) {
            String userHash = getUserHash();

            showProgressDialog(true, null);
            API.pullDisEnroll(tournamentInscription.getId(), userHash, new BaseCallback<Pull>() {
                @Override
                public void onResponse(Call<APIResponse<Pull>> call, Response<APIResponse<Pull>> response) {

                    if (!isAdded()) {
                        return;
                    }

                    if (response != null) {
                        APIResponse<Pull> apiResponse = response.body();
                        // The progress dialog is closed as soon as a response object exists,
                        // before any branching on its content.
                        showProgressDialog(false, null);
                        if (response.isSuccessful() && apiResponse != null) {
                            if (apiResponse.isSuccess()) {
                                Toast.makeText(getActivity(), getContext()
                                        .getString(R.string.inscriptions_message_removed), Toast.LENGTH_LONG).show();
                                onOptionsItemSelected(getMenuItem(R.id.menu_main_inscriptions_ok));
                                // The refetch clears any remaining refresh indicators when its own
                                // callback arrives.
                                apiDoGetInscriptions();
                            } else {
                                String errorMessage = apiResponse.getMessage();
                                if (errorMessage != null) {
                                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                                }
                                mSwipeRefreshLayout.setRefreshing(false);
                                showProgressDialog(false, null);
                            }
                        } else {
                            String errorMessage = response.message();
                            if (errorMessage != null) {
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Pull>> call, Throwable t) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                        showProgressDialog(false, null);
                    }
                }
            });
        }
    }

    @Override
    public void onClickInscription(Inscription inscription) {

        // A detached fragment has no activity to start intents from, so the click is dropped.
        if (getActivity() == null) {
            return;
        }

        FragmentActivity context = getActivity();

        Competition competition = inscription.competition;


        // Only competitions with a close date open a detail screen; any other click does nothing.
        if (inscription != null && competition != null && competition.closeDate != null) {
            Bundle bundle = new Bundle();
            // Type 1 opens tournament details, 2 league details, 3 tour details, and 5 either the
            // team profile or league details; any other type is ignored.
            switch (inscription.competition.type) {
                case 1:
                    Intent intent = new Intent(context, ActivityTournamentDetails.class);
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", competition);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 2:
                    // League details receive a League built from the competition's id and name
                    // only, not the competition object.
                    League mLeague = new League();
                    mLeague.setId(competition.getId());
                    mLeague.name = competition.name;
                    Intent intentLeague = new Intent(context, ActivityLeagueDetails.class);
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", mLeague);
                    intentLeague.putExtras(bundle);
                    startActivity(intentLeague);
                    break;
                case 3:
                    Intent intentLadder = new Intent(context, ActivityTourDetails.class);
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOUR", competition);
                    intentLadder.putExtras(bundle);
                    startActivity(intentLadder);
                    break;
                case 5:
                    // An inscription_status of 1 opens the inscription's team profile; any other
                    // status falls back to league details built the same way as type 2.
                    if (inscription.competition.inscription_status == 1) {
                        Intent intentTeamProfile = new Intent(context, ActivityTeamProfile.class);
                        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TEAM", inscription.team);
                        intentTeamProfile.putExtras(bundle);
                        startActivity(intentTeamProfile);
                    } else {
                        League league = new League();
                        league.setId(competition.getId());
                        league.name = competition.name;
                        Intent intentLeagu = new Intent(context, ActivityLeagueDetails.class);
                        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league);
                        intentLeagu.putExtras(bundle);
                        startActivity(intentLeagu);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requires a team on the inscription; no progress dialog is shown while the order is
     * generated.
     */
    private void apiDoGenerateTVPOrderForTeams(String isMember, Inscription inscription) {
        if (inscription == null || inscription.team == null) {
            return;
        }

        String userHash = getUserHash();
        API.generateTPVOrderForTeam(userHash, inscription.team.id, isMember, new BaseCallback<Transaction>() {
            @Override
            public void onResponse(Call<APIResponse<Transaction>> call, Response<APIResponse<Transaction>> response) {
                if (!isAdded()) {
                    return;
                }
                APIResponse<Transaction> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    Transaction transaction = apiResponse.getData();
                    if (apiResponse.isSuccess() && transaction != null) {
                        // The returned transaction's URL is loaded in a WebDialog; on completion
                        // the dialog is dismissed and the list reloaded, while a cancel leaves the
                        // dialog to handle itself.
                        mTransaction = transaction;

                        final WebDialog webDialog = WebDialog.newInstance(mTransaction.getUrl());
                        webDialog.setOnPostTransactionListener(new WebDialog.OnTransactionCompletedListener() {
                            @Override
                            public void onTransactionCompleted() {
                                webDialog.dismiss();
                                onRefresh();
                            }

                            @Override
                            public void onTransactionCanceled() {
                            }
                        });
                        webDialog.show(getFragmentManager(), WebDialog.class.getSimpleName());
                    } else {
                        // A successful HTTP response with a failure flag or no transaction shows
                        // the server's message and clears the stored transaction.
                        Toast.makeText(getContext(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        mTransaction = null;
                    }
                } else {
                    Toast.makeText(getContext(), R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Transaction>> call, Throwable t) {
                // The log line and the reset of the stored transaction run even when the fragment
                // is detached; only the toast needs isAdded.
                Log.d(getClass().getSimpleName(), String.valueOf(t.getMessage()));
                if (isAdded()) {
                    Toast.makeText(getActivity(), R.string.transaction_error_try_later, Toast.LENGTH_SHORT).show();
                }
                mTransaction = null;
            }
        });
    }

    private boolean isAbleToCancel(Inscription inscription) {
        if (inscription == null || inscription.competition == null) {
            return false;
        }
        if (inscription.competition.isFederative) {
            return true;
        }
        if (inscription.competition.closeDate == null || !inscription.isOpen() || inscription.isPayed()) {
            return false;
        }
        long today = new Date().getTime();
        return inscription.competition.closeDate.getTime() >= today;
    }
}
