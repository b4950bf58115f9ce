/*
 * Shows the members of one pull, passed in as a parcelable argument, in a list, with two toggle
 * buttons that switch between inscribed users and the wait list. When the view is created and on
 * each swipe refresh, it fetches a PullInscriptions object from the API and stores it in
 * mPullInscriptions. updateListView reads that object and fills the adapter from whichever toggle
 * is checked. The monitor flag in the response decides whether rows open a private or a public
 * profile, and whether the row options menu offers moving and cancelling. Move and cancel ask for
 * confirmation, call the API, then edit the stored lists in place and redraw without a new fetch.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityPrivateProfile;
import com.zalletor.zalletor.activity.NewProfileActivity;
import com.zalletor.zalletor.adapter.listview.AdapterListPullInscriptions;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Pull;
import com.zalletor.zalletor.model.PullInscriptions;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.DateUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the list's item click listener, the swipe layout's refresh listener and the
 * adapter's options listener, so all three kinds of user input arrive at this one object.
 */
public class FragmentPullDetailsMembers extends FragmentBase implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterListPullInscriptions.OnClickOptionsListener {

    private static final String TAG = FragmentPullDetailsMembers.class.getSimpleName();
    /**
     * The same key is used for the fragment arguments and for forwarding the pull to the private
     * profile activity, so both sides must agree on it.
     */
    public static final String EXTRA_PULL = "com.zalletor.zalletor.intent.EXTRA_PULL";

    private ListView mListView;
    private AdapterListPullInscriptions mAdapter;
    /**
     * Set once in onCreate from the arguments. Its id keys every API call, and while it is null,
     * apiDoGetPullInscriptions returns without a request.
     */
    private Pull mPull;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Null until the first successful fetch. Each fetch replaces it whole, and move or cancel edit
     * its lists in place. updateListView does nothing while it is null.
     */
    PullInscriptions mPullInscriptions;

    public FragmentPullDetailsMembers() {
    }

    /**
     * Builds the arguments bundle onCreate expects; a fragment created without EXTRA_PULL closes
     * its host activity.
     */
    public static FragmentPullDetailsMembers newInstance(final Pull pull) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PULL, pull);

        FragmentPullDetailsMembers fragment = new FragmentPullDetailsMembers();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get extras
        Bundle extras = this.getArguments();
        // Without arguments, or without the pull key, the host activity is finished rather than
        // showing a list with no pull to load.
        if (extras != null) {
            if (extras.containsKey(EXTRA_PULL)) {
                mPull = extras.getParcelable(EXTRA_PULL);
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pull_details_members, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = view.findViewById(R.id.fragment_pull_details_members_list);

        // The adapter starts empty and gets rows only from updateListView. Passing this as the
        // options listener routes row option taps to onClickOption.
        mAdapter = new AdapterListPullInscriptions(getActivity(), new ArrayList<User>(), this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_pull_details_members_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        // With scaling on, the spinner starts 50dp above the top edge and rests 60dp below it;
        // both offsets are converted from dp to pixels.
        mSwipeRefreshLayout.setProgressViewOffset(true,
                (int) convertDpToPixel(-50.0f),
                (int) convertDpToPixel(60.0f));
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        final ToggleButton tbInscriptions = (ToggleButton) view.findViewById(R.id.fragment_pull_details_members_tb_inscriptions);
        final ToggleButton tbWaitList = (ToggleButton) view.findViewById(R.id.fragment_pull_details_members_tb_wait_list);

        // One listener instance serves both toggles and tells them apart by view id.
        OnClickChangeListView onClickChangeListView = new OnClickChangeListView();
        tbInscriptions.setOnClickListener(onClickChangeListView);
        tbWaitList.setOnClickListener(onClickChangeListView);

        // The loading view stays up until either fetch callback hides it.
        showLoadingView(true, null);
        apiDoGetPullInscriptions();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh simply refetches; both callbacks turn the spinner off.
        apiDoGetPullInscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is reported again on every resume, not only on first display.
        sendScreenName("Pull - Inscritos");
    }

    /**
     * Makes the two toggles act as a radio pair. A click forces the clicked one on and the other
     * off. Because a ToggleButton flips its own state before calling its click listener, clicking
     * the already checked toggle is re-checked here and stays selected.
     */
    class OnClickChangeListView implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            updateList(view);
        }

        private void updateList(final View v) {
            if (v == null) {
                return;
            }

            // A click can arrive after the view is torn down; without this guard the findViewById
            // calls would run on a null view.
            if (isAdded() && getView() != null) {
                View view = getView();

                final ToggleButton tbInscriptions = (ToggleButton) view.findViewById(R.id.fragment_pull_details_members_tb_inscriptions);
                final ToggleButton tbWaitList = (ToggleButton) view.findViewById(R.id.fragment_pull_details_members_tb_wait_list);

                if (v.getId() == R.id.fragment_pull_details_members_tb_inscriptions) {
                    tbInscriptions.setChecked(true);
                    tbWaitList.setChecked(false);

                    updateListView();
                } else if (v.getId() == R.id.fragment_pull_details_members_tb_wait_list) {
                    tbInscriptions.setChecked(false);
                    tbWaitList.setChecked(true);

                    updateListView();
                }
            }
        }
    }

    /**
     * For monitors, a row opens the private profile with both the user and the pull. Otherwise it
     * opens the public profile, and a null item is skipped. Rows exist only after a fetch has
     * filled mPullInscriptions, which the monitor check reads.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User item = mAdapter.getItem(position);

        if (mPullInscriptions.monitor) {
            Bundle extras = new Bundle();
            extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_USER", item);
            extras.putParcelable(EXTRA_PULL, mPull);

            Intent i = new Intent(getActivity(), ActivityPrivateProfile.class);
            i.putExtras(extras);
            startActivity(i);
        } else if (item != null) {
            startActivityProfile(item);
        }
    }

    /**
     * Builds the options popup for one row. Monitors get the private profile entry, plus move and
     * cancel when the date and position rules allow them. Non-monitors get only the public profile
     * entry. The user and position come from the tapped row.
     */
    @Override
    public void onClickOption(View v, final User user, int position) {
        if (getView() == null || !isAdded() || getActivity() == null) {
            return;
        }

        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater().inflate(R.menu.popup_menu_pull_inscriptions, popup.getMenu());

        if (mPullInscriptions.monitor) {
            // Moving is offered only between the close date and the start date, and only for the
            // first row of the wait list.
            final boolean showMoveInscription = (DateUtils.isNowBetween(mPullInscriptions.closeDate, mPullInscriptions.startDate)
                    && position == 0
                    && ((ToggleButton) getView().findViewById(R.id.fragment_pull_details_members_tb_wait_list)).isChecked());
            // Cancel is offered on either tab as long as the start date has not passed.
            final boolean showCancelInscription = DateUtils.isNowBefore(mPullInscriptions.startDate);

            popup.getMenu().findItem(R.id.popup_menu_pull_inscriptions_private_profile).setVisible(true);
            popup.getMenu().findItem(R.id.popup_menu_pull_inscriptions_move_to_inscriptions).setVisible(showMoveInscription);
            popup.getMenu().findItem(R.id.popup_menu_pull_inscriptions_cancel_inscription).setVisible(showCancelInscription);
        } else {
            popup.getMenu().findItem(R.id.popup_menu_pull_inscriptions_profile).setVisible(true);
        }

        // The handler captures the row's user from this call, and returns true for every item, so
        // each click counts as handled.
        popup.setOnMenuItemClickListener(menuItem -> {

            if (menuItem.getItemId() == R.id.popup_menu_pull_inscriptions_private_profile) {
                startActivityPrivateProfile(user);
            } else if (menuItem.getItemId() == R.id.popup_menu_pull_inscriptions_move_to_inscriptions) {
                apiDoMoveInscription(user);
            } else if (menuItem.getItemId() == R.id.popup_menu_pull_inscriptions_cancel_inscription) {
                apiDoCancelInscription(user);
            } else if (menuItem.getItemId() == R.id.popup_menu_pull_inscriptions_profile) {
                startActivityProfile(user);
            }

            return true;
        });

        popup.show();
    }

    /**
     * Refills the adapter from the list chosen by the checked toggle. For example, with 3
     * inscribed users and an empty wait list, choosing the wait list clears the adapter to 0 rows
     * and shows the no-subscriptions empty view. If neither toggle is checked, the adapter keeps
     * its current rows.
     */
    final void updateListView() {
        if (!isAdded() || getActivity() == null || getView() == null) {
            return;
        }
        if (mPullInscriptions == null) {
            return;
        }

        final View view = getView();

        final ToggleButton tbInscriptions = (ToggleButton) view.findViewById(R.id.fragment_pull_details_members_tb_inscriptions);
        final ToggleButton tbWaitList = (ToggleButton) view.findViewById(R.id.fragment_pull_details_members_tb_wait_list);

        if (tbInscriptions.isChecked()) {
            mAdapter.clear();
            mAdapter.addAll(mPullInscriptions.inscribed);
            mAdapter.notifyDataSetChanged();
        } else if (tbWaitList.isChecked()) {
            mAdapter.clear();
            mAdapter.addAll(mPullInscriptions.waitList);
            mAdapter.notifyDataSetChanged();
        }
        // The monitor flag is passed to the adapter on every redraw, so it follows the latest
        // fetched data.
        mAdapter.isMonitor(mPullInscriptions.monitor);

        // The check runs after filling, so the empty view reflects the list now selected, not the
        // previous one.
        if (mAdapter.getCount() == 0) {
            showEmptyView(true, getContext().getString(R.string.generic_text_nosubs), R.drawable.ic_empty_230dp);
        } else {
            showEmptyView(false, null, 0);
        }
    }

    /**
     * Fetches the pull's inscriptions for the current user hash. The adapter is cleared before the
     * request, so old rows vanish at once and the list stays empty until a usable response. A
     * non-2xx reply or a missing body only hides the loading and refresh indicators.
     */
    private void apiDoGetPullInscriptions() {
        View v = getView();
        if (mPull == null || v == null) {
            return;
        }
        if (! isAdded()) return;

        if (mAdapter != null) {
            mAdapter.clear();
        }

        API.getPullInscriptions(getUserHash(), mPull.id, new BaseCallback<PullInscriptions>() {
            @Override
            public void onResponse(final Call<APIResponse<PullInscriptions>> call,
                                   final Response<APIResponse<PullInscriptions>> response) {
                // Responses can arrive after the fragment is detached; returning early avoids UI
                // calls on a fragment with no activity.
                if (! isAdded()) return;

                showLoadingView(false, null);
                mSwipeRefreshLayout.setRefreshing(false);

                APIResponse<PullInscriptions> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (body.isSuccess()) {
                        // Stored before the null check, so empty data leaves the field null and
                        // later redraws do nothing until a fetch succeeds.
                        mPullInscriptions = body.getData();
                        if (mPullInscriptions != null) {
                            updateListView();
                        } else {
                            Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        final String errorMessage = body.getMessage();
                        if (errorMessage != null) {
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(final Call<APIResponse<PullInscriptions>> call,
                                  final Throwable throwable) {
                if (! isAdded()) return;

                showLoadingView(false, null);
                mSwipeRefreshLayout.setRefreshing(false);

                Toast.makeText(getActivity(), R.string.generic_trying_latter, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks for confirmation with a message built from two strings around the user's name. On
     * accept, it asks the server to move the user by playerId within this pull. On success only
     * the wait list is edited locally; the inscribed list shows the moved user after the next
     * fetch.
     */
    private void apiDoMoveInscription(final User user) {

        String dialogMessage = getContext().getString(R.string.generic_text_subs_move_one)
                + user.name
                + getContext().getString(R.string.generic_text_subs_move_two);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getContext().getString(R.string.generic_text_subs_move));
        builder.setMessage(dialogMessage);
        builder.setNegativeButton(getContext().getString(R.string.generic_text_btn_cancel), null);
        builder.setPositiveButton(getContext().getString(R.string.generic_text_btn_accept), (dialog, which) -> {
            dialog.dismiss();

            // The progress dialog opened here is closed in both callbacks.
            showProgressDialog(true, null);
            API.movePullInscription(getUserHash(), mPull.id, user.playerId, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(final Call<APIResponse<Boolean>> call,
                                       final Response<APIResponse<Boolean>> response) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    APIResponse<Boolean> body = response.body();
                    if (response.isSuccessful() && body != null) {
                        if (body.isSuccess()) {
                            Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_subs_moved), Toast.LENGTH_LONG).show();

                            // El método remove() de una List utiliza el equals() para comprobar igualdad de objetos
                            mPullInscriptions.waitList.remove(user);
                            updateListView();
                        } else {
                            final String errorMessage = body.getMessage();
                            if (errorMessage != null) {
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Closed whether the server accepted or refused, after any toast.
                    showProgressDialog(false, null);
                }

                @Override
                public void onFailure(final Call<APIResponse<Boolean>> call,
                                      final Throwable throwable) {
                    if (!isAdded()) {
                        return;
                    }

                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showProgressDialog(false, null);
                }
            });
        });

        builder.show();
    }

    /**
     * Same confirm-then-call flow as the move, with a message made of a prompt string, the user's
     * name and a question mark. The server's returned Pull is not used; success only edits the
     * local lists.
     */
    private void apiDoCancelInscription(final User user) {

        String dialogMessage = getContext().getString(R.string.generic_text_subs_cancel)
                + user.name
                + "?";

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getContext().getString(R.string.inscriptions_button_cancel));
        builder.setMessage(dialogMessage);
        builder.setNegativeButton(getContext().getString(R.string.generic_text_btn_cancel), null);
        builder.setPositiveButton(getContext().getString(R.string.generic_text_btn_accept), (dialog, which) -> {
            dialog.dismiss();

            showProgressDialog(true, null);
            API.cancelPullInscription(getUserHash(), mPull.id, user.playerId, new BaseCallback<Pull>() {
                @Override
                public void onResponse(final Call<APIResponse<Pull>> call,
                                       final Response<APIResponse<Pull>> response) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    APIResponse<Pull> body = response.body();
                    if (response.isSuccessful() && body != null) {
                        if (body.isSuccess()) {
                            Toast.makeText(getActivity(), getContext().getString(R.string.inscriptions_message_removed), Toast.LENGTH_LONG).show();

                            // El método remove() de una List utiliza el equals() para comprobar igualdad de objetos
                            mPullInscriptions.waitList.remove(user);
                            // The user is removed from both lists because cancel is offered on
                            // either tab. Removing from the list that does not hold the user
                            // returns false and changes nothing.
                            mPullInscriptions.inscribed.remove(user);
                            updateListView();
                        } else {
                            final String errorMessage = body.getMessage();
                            if (errorMessage != null) {
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Runs after both the success and the server-error branches, so the dialog
                    // never stays open after a reply while the fragment is added.
                    showProgressDialog(false, null);
                }

                @Override
                public void onFailure(final Call<APIResponse<Pull>> call,
                                      final Throwable throwable) {
                    if (!isAdded()) {
                        return;
                    }

                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showProgressDialog(false, null);
                }
            });
        });

        builder.show();
    }

    /**
     * Opens the same screen with the same extras as the monitor branch of onItemClick. The pull
     * travels with the user.
     */
    private void startActivityPrivateProfile(final User user) {
        Bundle extras = new Bundle();
        extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_USER", user);
        extras.putParcelable(EXTRA_PULL, mPull);

        Intent i = new Intent(getActivity(), ActivityPrivateProfile.class);
        i.putExtras(extras);
        startActivity(i);
    }

    /**
     * Null users are ignored. This screen gets only the user, under a key that differs from the
     * private profile's user key.
     */
    private void startActivityProfile(final User user) {
        if (user == null) {
            return;
        }

        Bundle extras = new Bundle();
        extras.putParcelable("com.zalletor.zalletor.EXTRA_USER", user);

        Intent i = new Intent(getActivity(), NewProfileActivity.class);
        i.putExtras(extras);
        startActivity(i);
    }
}
