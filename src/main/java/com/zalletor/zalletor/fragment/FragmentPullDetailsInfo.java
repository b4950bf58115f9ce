/*
 * Shows the information tab for one pull: the pull passed in the arguments is re-fetched from the
 * API whenever the view is created, and drawCompetition renders the result into the layout. The
 * mPull field is the shared state: the enroll, cancel and finalize callbacks change it in place
 * and then call drawCompetition again so the screen matches. Tapping the enroll button goes
 * through onClickButtonEnroll, which checks login, required profile fields and the pull's dates
 * before calling the API. If the user is not logged in, the login screen opens, and a successful
 * return retries the click. The host activity must implement OnInscriptionsClickListener, which
 * receives taps on the member count.
 */
package com.zalletor.zalletor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityClubDetails;
import com.zalletor.zalletor.activity.ActivityLogin;
import com.zalletor.zalletor.activity.NewProfileActivity;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Ad;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Pull;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.TimeLeftUtil;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment for a single pull. It needs a Pull under EXTRA_PULL in its arguments and a host
 * activity that implements OnInscriptionsClickListener.
 */
public class FragmentPullDetailsInfo extends FragmentBase {

    private static final String TAG = FragmentPullDetailsInfo.class.getSimpleName();


    /**
     * Key for the Pull in the arguments bundle. newInstance writes it and onCreate reads it.
     */
    public static final String EXTRA_PULL = "com.zalletor.zalletor.intent.EXTRA_PULL";


    /**
     * Request code passed to the login activity. onActivityResult uses it to tell that a login
     * came from the enroll button.
     */
    private static final int REQUEST_CODE_LOGIN_ENROLL = 1;


    /**
     * The host activity, assigned in onAttach. Taps on the member count are forwarded to it.
     */
    private OnInscriptionsClickListener mOnInscriptionsClickListener;


    /**
     * The pull on screen. It starts as the argument copy, is replaced by the server copy in
     * apiDoGetPull, and is then changed in place by the enroll, cancel and finalize callbacks
     * before each redraw.
     */
    private Pull mPull;


    public FragmentPullDetailsInfo() {
        // Required empty public constructor
    }


    /**
     * Puts the pull into the fragment arguments rather than a field, so the framework restores it
     * when the fragment is recreated.
     */
    public static FragmentPullDetailsInfo newInstance(Pull pull) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PULL, pull);

        FragmentPullDetailsInfo fragment = new FragmentPullDetailsInfo();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity fragmentParent = getActivity();

        // Checks the host activity, not the context parameter, so a listener supplied only through
        // the context is not accepted.
        if (fragmentParent instanceof OnInscriptionsClickListener) {
            mOnInscriptionsClickListener = (OnInscriptionsClickListener) fragmentParent;
        } else {
            throw new ClassCastException("Activity parent of '" + FragmentPullDetailsInfo.class.getSimpleName() + "' " +
                    "must implements '" + OnInscriptionsClickListener.class.getSimpleName() + "' interface");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Without a pull the host activity is closed and mPull stays null. The null guards in
        // apiDoGetPull and drawCompetition then stop any further work.
        if (args != null && args.containsKey(EXTRA_PULL)) {
            mPull = args.getParcelable(EXTRA_PULL);
        } else {
            getActivity().finish();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pull_details_info, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists because the request and its callbacks look up views through
        // getView().
        apiDoGetPull();
    }


    @Override
    public void onResume() {
        super.onResume();
        sendScreenName("Pull - Informacion");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // onLoginSuccess
        if (requestCode == REQUEST_CODE_LOGIN_ENROLL && resultCode == Activity.RESULT_OK) {
            onClickButtonEnroll();
        }
    }


    @Override
    public void showLoadingView(boolean show, String message) {
        super.showLoadingView(show, message);

        // INVISIBLE hides the content but keeps its layout space while loading. The guard covers
        // callbacks that arrive after the view has been destroyed.
        if (isAdded() && getView() != null) {
            View viewScrollView = getView().findViewById(R.id.fragment_pull_details_info_scroll_view);
            viewScrollView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }


    /**
     * Decides what an enroll-button tap does. Example with status 1, closeDate 10:00 and startDate
     * 12:00: at 09:00 it enrolls or cancels; at 11:00 an enrolled user can still cancel, but a new
     * user only gets the "finished" toast; at 13:00 everyone gets the "finalized" toast. Any
     * status other than 1 does nothing.
     */
    private void onClickButtonEnroll() {
        SharedPreferences shPrefs = new SharedPreferences(getActivity());

        if (!shPrefs.isUserLogin()) {
            // The login result comes back through onActivityResult with this request code.
            startActivityLoginForResult(REQUEST_CODE_LOGIN_ENROLL);
            return;
        }

        // do inscribe or cancel inscription
        if (!mPull.enrolled && !getUser().userRequerimentsValidate()){
            // Enrolling is not sent while required fields are missing; cancelling still is.
            showAlertDialog();
            return;
        }

        // The date checks apply only when status is 1. For other statuses the method ends
        // silently.
        if(mPull.status==1) {
            long now = (new java.util.Date()).getTime();
            long closeDate = mPull.closeDate.getTime();
            long startDate = mPull.startDate.getTime();
            // Before closeDate the tap toggles the state: enrolled users cancel and everyone else
            // enrolls.
            if (now < closeDate) {
                if (mPull.enrolled) {
                    apiDoCancelInscription();
                } else {
                    apiDoInscribe();
                }
            } else {
                // Between closeDate and startDate only cancellation is still sent to the server.
                if (now < startDate) {
                    if (mPull.enrolled) {
                        apiDoCancelInscription();
                    } else {
                        Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_finished), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_finalized), Toast.LENGTH_LONG).show();
                }
            }
        }

    }


    /**
     * Loads full pull details. It returns without a request if there is no pull or the view is
     * gone. On success it replaces mPull and redraws; on a server-side error it shows the server
     * message.
     */
    private void apiDoGetPull() {
        final View viewFragment = getView();
        if (mPull == null || viewFragment == null || !isAdded()) return;

        // The loading view hides the scroll content until one of the callbacks hides it again.
        showLoadingView(true, null);

        final String apiKey = getUserHash();

        API.getPullDetails(apiKey, mPull,
                new BaseCallback<Pull>() {
                    @Override
                    public void onResponse(Call<APIResponse<Pull>> call, Response<APIResponse<Pull>> response) {
                        // The loading view is hidden first, so it closes on every response path,
                        // including HTTP errors.
                        showLoadingView(false, null);

                        APIResponse<Pull> body = response.body();

                        if (response.isSuccessful() && body != null) {
                            // onSuccess
                            if (body.isSuccess()) {
                                Pull pull = body.getData();
                                if (pull != null) {
                                    // The whole object is replaced, so fields such as enrolled and
                                    // inscribedPlayers come from the server from here on.
                                    mPull = pull;
                                    drawCompetition();
                                }
                                // onNoData
	                            else {
                                    String textError = FragmentPullDetailsInfo.this.getResources().getString(R.string.generic_something_went_wrong);
                                    Toast.makeText(getActivity(), textError, Toast.LENGTH_LONG).show();
                                }
                            }
                            // onFailureCustom
                            else {
                                String errorText = body.getMessage();
                                if (errorText != null) {
                                    Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
                                }
                            }

                            // The footer banner is shown whenever the HTTP call succeeded with a
                            // body, even if the API reported a failure.
                            Advertisement advertisement = body.getAdvertisement();
                            if (advertisement != null && advertisement.footer != null) {
                                setupBanner(advertisement.footer);
                            }
                        }
                        // onFailure
                        else {
                            // HTTP error statuses are only logged; the user sees the content area
                            // again but gets no message.
                            Log.d(TAG, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<Pull>> call, Throwable t) {
                        // Network failures show a toast only while the fragment is still attached.
                        if(isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                            showLoadingView(false, null);
                        }
                    }
                });
    }

    /**
     * Asks the server to remove the current user from the pull by id. On success it marks the pull
     * not enrolled, copies the player count from the response and redraws.
     */
    private void apiDoCancelInscription() {
        final View viewFragment = getView();
        if (mPull == null || viewFragment == null || !isAdded()) return;

        // A blocking progress dialog is used instead of the loading view, so the drawn content
        // stays visible behind it.
        showProgressDialog(true, null);

        final String apiKey = getUserHash();

        API.pullDisEnroll(mPull.id, apiKey,
                new BaseCallback<Pull>() {
                    @Override
                    public void onResponse(Call<APIResponse<Pull>> call, Response<APIResponse<Pull>> response) {
                        showProgressDialog(false, null);

                        APIResponse<Pull> body = response.body();

                        if (response.isSuccessful() && body != null) {
                            // onSuccess
                            if (body.isSuccess() && body.getData() != null) {
                                mPull.enrolled = false;
                                // The count comes from the server response rather than a local
                                // decrement, so sign-ups by other players are included.
                                mPull.inscribedPlayers = body.getData().inscribedPlayers;

                                drawCompetition();

                                Toast.makeText(getActivity(), getContext().getString(R.string.inscriptions_message_removed), Toast.LENGTH_LONG).show();
                            }
                            // onFailureCustom
                            else {
                                String errorText = body.getMessage();
                                if (errorText != null) {
                                    Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        // onFailure
                        else {
                            Log.d(TAG, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<Pull>> call, Throwable t) {
                        if(isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                            showProgressDialog(false, null);
                        }
                    }
                });
    }


    /**
     * Mirrors apiDoCancelInscription but sends the whole pull, and on success sets enrolled to
     * true.
     */
    private void apiDoInscribe() {
        final View viewFragment = getView();
        if (mPull == null || viewFragment == null || !isAdded()) return;

        showProgressDialog(true, null);

        final String apiKey = getUserHash();

        API.pullEnroll(mPull, apiKey,
                new BaseCallback<Pull>() {
                    @Override
                    public void onResponse(Call<APIResponse<Pull>> call, Response<APIResponse<Pull>> response) {
                        showProgressDialog(false, null);

                        APIResponse<Pull> body = response.body();

                        if (response.isSuccessful() && body != null) {
                            // onSuccess
                            if (body.isSuccess() && body.getData() != null) {
                                mPull.enrolled = true;
                                // The count is taken from the server, so a full pull shows its
                                // real total after the redraw.
                                mPull.inscribedPlayers = body.getData().inscribedPlayers;

                                drawCompetition();

                                Toast.makeText(getActivity(), getContext().getString(R.string.enroll_resume_message_enrolled), Toast.LENGTH_LONG).show();
                            }
                            // onFailureCustom
                            else {
                                String errorText = body.getMessage();
                                if (errorText != null) {
                                    Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        // onFailure
                        else {
                            Log.d(TAG, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<Pull>> call, Throwable t) {
                        if(isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                            showProgressDialog(false, null);
                        }
                    }
                });
    }


    /**
     * Asks for confirmation before finalizing. Cancel only closes the dialog. OK sends the
     * finalize request with the pull id and, on success, marks the host's result as RESULT_OK.
     */
    private void apiDoFinalizePull() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle(getContext().getString(R.string.generic_text_pull_finish));
        alertDialogBuilder.setMessage(getContext().getString(R.string.generic_text_pull_finish_quest));

        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
            // cerramos dialog
            dialogInterface.dismiss();


            // apiCall
            showProgressDialog(true, null);

            // api call
            final String apiKey = getUserHash();
            // The progress dialog is hidden inside each response branch below, not at the top as
            // in the other requests.
            API.finalizePull(apiKey, mPull.id,
                    new BaseCallback<Boolean>() {

                        @Override
                        public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {

                            // Responses arriving after the fragment has left its activity are
                            // ignored before any UI work.
                            if (!isAdded() || getActivity() == null) return;

                            APIResponse<Boolean> body = response.body();
                            if (response.isSuccessful() && body != null) {

                                if (body.isSuccess()) {
                                    Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_pull_finished), Toast.LENGTH_LONG).show();
                                    getActivity().setResult(Activity.RESULT_OK);
                                    // Setting status to 0 locally makes drawCompetition hide the
                                    // enroll area, the countdown and this button, because each of
                                    // them requires status 1.
                                    mPull.status=0;
                                    drawCompetition();
                                } else {
                                    String errorText = body.getMessage();
                                    if (errorText != null) {
                                        Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
                                    }
                                }

                                showProgressDialog(false, null);
                            } else {
                                showProgressDialog(false, null);
                                Log.d(TAG, response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                            if (isAdded()) {
                                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                                showProgressDialog(false, null);
                            }
                        }
                    });

        });

        alertDialogBuilder.show();

    }

    /**
     * Sends the footer ad to FragmentBase's showBanner, passing null as the second argument.
     */
    private void setupBanner(final Ad ad) {
        showBanner(ad, null);
    }

    /**
     * Binds every field of mPull to the layout and can be called repeatedly. Sections based on
     * state that changes at runtime (enroll button, finalize button, monitor, description, price)
     * set both their shown and hidden states on each call.
     */
    private void drawCompetition() {
        final View viewFragment = getView();

        // validate returnArgs
        if (mPull == null || viewFragment == null || !isAdded()) return;

        final TextView tvCategoryView = (TextView) viewFragment.findViewById(R.id.fragment_pull_details_info_tv_category);
        final TextView tvClubNameView = (TextView) viewFragment.findViewById(R.id.fragment_pull_details_info_tv_club_name);
        final ImageViewThumbr ivCartel = (ImageViewThumbr) viewFragment.findViewById(R.id.fragment_pull_details_info_iv_cartel);

        final TextView tvDate = (TextView) viewFragment.findViewById(R.id.fragment_pull_details_info_tv_date);

        final Button btnGoToTheClub = (Button) viewFragment.findViewById(R.id.fragment_pull_details_info_btn_go_to_club);

        final LinearLayout llEnroll = (LinearLayout) viewFragment.findViewById(R.id.fragment_pull_details_info_ll_enroll);
        final Button btnEnroll = (Button) viewFragment.findViewById(R.id.fragment_pull_details_info_btn_enroll);

        final TextView tvTimeToClose = (TextView) viewFragment.findViewById(R.id.fragment_pull_details_info_tv_days_reamaining);

        final LinearLayout llFirstInscriptionOutside = (LinearLayout)viewFragment.findViewById(R.id.fragment_pull_details_info_ll_first_inscription);
        final TextView tvFirstInscriptionPrice = (TextView) viewFragment.findViewById(R.id.fragment_pull_details_info_tv_first_inscription);

        final TextView tvMembers = (TextView) viewFragment.findViewById(R.id.fragment_pull_details_info_tv_members);

        final LinearLayout llDescriptionInside = (LinearLayout) viewFragment.findViewById(R.id.fragment_pull_details_info_ll_description);
        final TextView tvDescription = (TextView) viewFragment.findViewById(R.id.fragment_pull_details_info_tv_description);

        final LinearLayout llMonitorContactOutside = (LinearLayout) viewFragment.findViewById(R.id.fragment_pull_details_info_ll_contact);
        final ImageViewThumbr ivMonitorAvatar = (ImageViewThumbr) viewFragment.findViewById(R.id.fragment_pull_details_info_contact_iv_avatar);
        final TextView tvMonitorName = (TextView) viewFragment.findViewById(R.id.fragment_pull_details_info_contact_tv_name);
        final ImageView ivMonitorCallButton = (ImageView) viewFragment.findViewById(R.id.fragment_pull_details_info_contact_btn_call);
        final ImageView ivMonitorEmailButton = (ImageView) viewFragment.findViewById(R.id.fragment_pull_details_info_contact_btn_email);

        final Button btnFinalizePull = (Button) viewFragment.findViewById(R.id.fragment_pull_details_info_btn_finalize);

        // gallery
        if (mPull.gallery != null && mPull.gallery.size() != 0) {
            String url = mPull.gallery.get(0);
            // Uses the first gallery entry as the poster; any other entries are not shown in this
            // tab.
            ivCartel.loadUrl(url, false, false, 10);
        }

        // club name
        if (mPull.club != null) {
            tvClubNameView.setText(String.format("%s", mPull.club.name));
            tvClubNameView.setOnClickListener(v -> startActivityClubDetails(mPull.club));
        }

        // num members
        tvMembers.setText(String.format(Locale.getDefault(), "%d/%d", mPull.inscribedPlayers, mPull.maxPlayers));

        // listener to members
        tvMembers.setOnClickListener(view -> mOnInscriptionsClickListener.onInscriptionClick());

        // category or level
        if(mPull.category!=null && mPull.category.name!=null) {
            tvCategoryView.setText(mPull.category.name);
        } else {
            tvCategoryView.setText("");
        }

        // color
        int colorOrange = getResources().getColor(R.color.yellow);

        // compose date
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdfDay = new SimpleDateFormat("d", Locale.getDefault());
        String day = sdfDay.format(mPull.startDate);

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM", Locale.getDefault());
        String month = sdfMonth.format(mPull.startDate);

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String hour = sdfTime.format(mPull.startDate);

        // Example: a start at 18:30 on 5 March in an English locale gives "5 MAR 18:30". The day
        // span covers 0 to 1 and the hour span covers 6 to 11.
        String schedule = day + " " + month + " " + hour;
        schedule = schedule.toUpperCase(Locale.getDefault());

        Spannable sb = new SpannableString(schedule);
        sb.setSpan(new ForegroundColorSpan(colorOrange), 0, day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The +2 counts the two spaces joined in by the schedule string, which places start at the
        // first character of the hour.
        int start = day.length() + month.length() + 2; //  String.format("%s %s", day, month)
        sb.setSpan(new ForegroundColorSpan(colorOrange), start, start + hour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, start + hour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDate.setText(sb);

        // button go to
        if (mPull.club != null) {
            btnGoToTheClub.setVisibility(View.VISIBLE);

            // Tries turn-by-turn navigation in the Google Maps app first. If starting that
            // activity throws, for example because the app is missing, it opens a maps web URL
            // with the same coordinates.
            btnGoToTheClub.setOnClickListener(view -> {
                Double latitude = mPull.club.lat;
                Double longitude = mPull.club.lon;

                try {
                    Uri navLatLngUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, navLatLngUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } catch (Exception e) {
                    Uri navLatLngUri = Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude);
                    startActivity(new Intent(Intent.ACTION_VIEW, navLatLngUri));
                }
            });
        } else {
            btnGoToTheClub.setVisibility(View.GONE);
        }

        // first inscription price
        if (mPull.price != null && mPull.status!=2) {
            llFirstInscriptionOutside.setVisibility(View.VISIBLE);

		// Whole prices drop their decimals and others keep two. For example 10.0 shows "10" and
		// 12.5 shows "12.50" (with the locale's decimal separator).
		String priceText= mPull.price % 1 ==0? String.valueOf(Math.round(mPull.price)): String.format(Locale.getDefault(), "%.2f", mPull.price);

            tvFirstInscriptionPrice.setText(getResources().getString(R.string.tournament_detail_text_price,priceText));
        } else {
            llFirstInscriptionOutside.setVisibility(View.GONE);
        }

        // button state
        if (mPull.status == 1) {
            llEnroll.setVisibility(View.VISIBLE);
            // The listener is attached again on every redraw, which undoes the null listener set
            // in the genre branch if a later redraw reaches a different branch.
            btnEnroll.setOnClickListener(view -> onClickButtonEnroll());
            long currentDate = (new Date()).getTime();

            // After the start time the enroll area is hidden, even though onClickButtonEnroll
            // could still allow cancelling.
            if (mPull.startDate.getTime() < currentDate) {
                llEnroll.setVisibility(View.GONE);
            } else {
                llEnroll.setVisibility(View.VISIBLE);
            }

            // An enrolled user sees a red cancel label on a transparent background.
            if (mPull.enrolled) {
                btnEnroll.setText(getContext().getString(R.string.inscriptions_button_cancel));
                btnEnroll.setBackgroundColor(getResources().getColor(R.color.transparent));
                btnEnroll.setTextColor(getResources().getColor(R.color.red));
            } else {
                btnEnroll.setBackground(getResources().getDrawable(R.drawable.background_button_lime));
                btnEnroll.setTextColor(getResources().getColor(R.color.white));
                if(isUserLogin()) {
                    User user = getUser();
                    // The user's category must be non-null here, because its genre is read
                    // directly.
                    Category level = user.category;

                    // user genre validation
                    if (mPull.category != null && (level.genre.equalsIgnoreCase(mPull.category.genre) ||
                            mPull.category.genre.equals("a"))) {
                        // user level validation
                        if (Category.isEquals(level, mPull.category) || mPull.ignoreLevel) {
                            // A full pull shows the wait-list label, for example 8 inscribed with
                            // 8 maximum.
                            if (mPull.maxPlayers <= mPull.inscribedPlayers) {
                                btnEnroll.setText(getContext().getString(R.string.generic_text_wait_list)); // NO_PLACES_AVAILABLE
                            } else {
                                btnEnroll.setText(getContext().getString(R.string.tournament_button_enroll)); // OK
                            }
                        } else {
                            // With a level mismatch the wait-list label is shown, but the click
                            // listener stays, so a tap still goes through onClickButtonEnroll.
                            btnEnroll.setText(getContext().getString(R.string.generic_text_wait_list)); // INVALID_LEVEL
                        }

                    } else {
                        btnEnroll.setText(getContext().getString(R.string.generic_text_pull_nosignup)); // INVALID_GENRE
                        btnEnroll.setBackgroundColor(getResources().getColor(R.color.transparent));
                        btnEnroll.setTextColor(getResources().getColor(R.color.red));
                        // Removing the listener makes the button do nothing for users of the wrong
                        // genre.
                        btnEnroll.setOnClickListener(null);

                    }
                } else {
                    // Logged-out users see the normal enroll label; tapping it leads to the login
                    // flow.
                    btnEnroll.setText(getContext().getString(R.string.tournament_button_enroll));
                }
            }
        } else {
            llEnroll.setVisibility(View.GONE);
        }


        // countdown
        if ((mPull.status == 1) && mPull.timeType!=null) {
            String textEndsin = getContext().getString(R.string.generic_text_reg_endsin);
            String time = mPull.getTime(getActivity());
            TimeLeftUtil timeLeftUtil = new TimeLeftUtil(getContext());
            String timeInternational = timeLeftUtil.getInternational(time);

            // An empty or blank time string hides the countdown instead of showing the label
            // alone.
            if(timeInternational.trim().length()!=0) {
                // Example: a 10-character label gives start1 = 11, just past the separating space.
                int start1 = textEndsin.length() + 1;
                int end1 = start1 + timeInternational.length();

                Spannable sb1 = new SpannableString(textEndsin + " " + timeInternational);
                sb1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTimeToClose.setText(sb1);
            } else {
                tvTimeToClose.setVisibility(View.GONE);
            }
        } else {
            tvTimeToClose.setVisibility(View.GONE);
        }


        // description
        if (mPull.description != null && mPull.description.trim().length() != 0) {
            llDescriptionInside.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(mPull.description);
        } else {
            tvDescription.setVisibility(View.GONE);
            llDescriptionInside.setVisibility(View.GONE);
        }

        // monitor
        if (mPull.monitor != null) {
            final User monitor = mPull.monitor;

            llMonitorContactOutside.setVisibility(View.VISIBLE);

            // avatar
            ivMonitorAvatar.loadUrl(monitor.url, true, true, null);

            // name
            tvMonitorName.setText(String.valueOf(monitor.name));

            // phone
            if (monitor.phone != null) {
                ivMonitorCallButton.setVisibility(View.VISIBLE);
                ivMonitorCallButton.setOnClickListener(v -> {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not start
                    // the call.
                    Intent intentDial = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", monitor.phone, null));
                    startActivity(intentDial);
                });
            } else {
                ivMonitorCallButton.setVisibility(View.GONE);
            }

            // email
            if (monitor.email != null) {
                ivMonitorEmailButton.setVisibility(View.VISIBLE);
                ivMonitorEmailButton.setOnClickListener(v -> {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", monitor.email, null));
                    // ACTION_SENDTO with a mailto URI, wrapped in a chooser, so the user picks the
                    // mail app each time.
                    startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.club_details_text_send_email)));
                });
            } else {
                ivMonitorEmailButton.setVisibility(View.GONE);
            }

        } else {
            llMonitorContactOutside.setVisibility(View.GONE);
        }

        // button finalize pull
        if(mPull.status == 1) {
            User user = getUser();
            if (mPull.monitor != null && user != null && mPull.monitor.getId() != null && user.getId() != null &&  user.getId().equals(mPull.monitor.getId())) {
                btnFinalizePull.setVisibility(View.VISIBLE);
                btnFinalizePull.setOnClickListener(view -> apiDoFinalizePull());
            } else {
                btnFinalizePull.setVisibility(View.GONE);
            }
        } else {
            btnFinalizePull.setVisibility(View.GONE);
        }

        // scroll
        final ScrollView scrollView = (ScrollView) viewFragment.findViewById(R.id.fragment_pull_details_info_scroll_view);
        // Scrolls back to the top after each redraw, including redraws triggered by enroll, cancel
        // or finalize.
        scrollView.smoothScrollTo(0, 0);
    }


    /**
     * Opens the club details screen with the club passed as a parcelable extra. A null club does
     * nothing.
     */
    private void startActivityClubDetails(Club club) {
        if (club == null) return;

        Bundle params = new Bundle();
        params.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", club);

        Intent intent = new Intent(getActivity(), ActivityClubDetails.class);
        intent.putExtras(params);

        startActivity(intent);
    }

    /**
     * Starts the login activity for a result under the given request code, with the EXTRA_MAIN
     * flag set to false.
     */
    private void startActivityLoginForResult(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false);

        Intent loginActivity = new Intent(getActivity(), ActivityLogin.class);
        loginActivity.putExtras(bundle);

        startActivityForResult(loginActivity, requestCode);
    }


    /**
     * Opens the profile editing screen with the current user. It does nothing when there is no
     * user. It is reached only from the required-fields dialog.
     */
    private void startActivityUpdate() {
        User user = getUser();

        if(user!=null) {
            Intent intent = new Intent(getActivity(), NewProfileActivity.class);
            intent.putExtra("com.zalletor.zalletor.EXTRA_USER", getUser());
            startActivity(intent);
        }
    }


    /**
     * Warning shown when a user tries to enroll with required profile fields missing. Its only
     * button opens the profile editor; dismissing the dialog does nothing.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getText(R.string.generic_text_warning));
        builder.setMessage(getText(R.string.alert_required_fields));

        builder.setPositiveButton(getText(R.string.generic_accept), (dialog, which) -> startActivityUpdate());

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Icon resource reported to FragmentBase for this tab.
     */
    @Override
    public int getIcon() {
        return R.drawable.ic_info_gray_24dp;
    }

    /**
     * Title resource reported to FragmentBase for this tab.
     */
    @Override
    public int getTitle() {
        return R.string.tournament_detail_tab_title_info;
    }


    //--------------------------------------------------------------------------------------------
    // Interfaz de comunicacion con el Activity
    //--------------------------------------------------------------------------------------------

    public interface OnInscriptionsClickListener {
        /**
         * Called when the member count is tapped; the host activity decides what to show.
         */
        void onInscriptionClick();
    }

}
