/*
 * Shows the info tab of a tournament. It takes a Competition from the fragment arguments,
 * refetches the full record from the API on every resume, and redraws dates, prices, enrolment
 * state, description, categories, clubs and tour from that copy. The category and club toggles
 * switch which grid is visible and rebind its item clicks, sending a category to a classification,
 * bracket or playoff screen. Enrolment branches on the inscription status into login, profile
 * checks, a phone dial or a scheduled reminder notification. Buttons in the view and the
 * CompetitionInfoDialog callbacks share mTournament, so every action reads the latest fetched data
 * at click time.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.LinkGenerate;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityClubDetails;
import com.zalletor.zalletor.activity.ActivityEnroll;
import com.zalletor.zalletor.activity.ActivityLiguillasCategory;
import com.zalletor.zalletor.activity.ActivityLiguillasPlayoffs;
import com.zalletor.zalletor.activity.ActivityLogin;
import com.zalletor.zalletor.activity.ActivityMatches;
import com.zalletor.zalletor.activity.ActivitySplash;
import com.zalletor.zalletor.activity.ActivityTourDetails;
import com.zalletor.zalletor.activity.NewProfileActivity;
import com.zalletor.zalletor.adapter.grid.AdapterGridCategory;
import com.zalletor.zalletor.adapter.listview.AdapterListClub;
import com.zalletor.zalletor.adapter.viewpager.AdapterPagerTournamentPrices;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.dialog.CompetitionInfoDialog;
import com.zalletor.zalletor.manager.NotificationHelper;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.CompetitionInscriptions;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.StatusUtil;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.DateUtils;
import com.zalletor.zalletor.utils.GalleryUtils;
import com.zalletor.zalletor.utils.TimeLeftUtil;
import com.zalletor.zalletor.widget.ExpandableGridView;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the CompetitionInfoDialog listener so the dialog opened by the more-info button can
 * call back into the map, cartel, normative and welcome-pack actions further down.
 */
public class FragmentTournamentDetailsInfo extends FragmentBase implements CompetitionInfoDialog.CompetitionInfoDialogListener {

    private static final String TAG = "FragmentTournamentDetailsInfo";
    /**
     * The same key is used for the fragment arguments, for the extras passed to the league
     * screens, and for the splash intent of the reminder notification.
     */
    public static final String EXTRA_TOURNAMENT = "com.zalletor.zalletor.intent.EXTRA_TOURNAMENT";

    /**
     * Starts as the parcel from the arguments and is replaced by the server copy after each
     * successful fetch. Click handlers read it when the click happens, so they act on whichever
     * copy is current.
     */
    private Competition mTournament;

    private TextView tvTournamentName;
    private TextView tvClubName;
    private ImageView ivCartel;
    private TextView tvDate;
    private Button btnSeeCartel;
    private Button btnGoToClub;
    private Button btnSeeNormative;
    private ToggleButton tbCategories;
    private ToggleButton tbClubs;
    private TextView tvCatsDescriptions;
    private LinearLayout llEnroll;
    private Button btnEnroll;
    private TextView tvDaysRemaining;
    private LinearLayout llPrices, llPriceInscriptions;
    private TabLayout tlPricesTabs;
    private ViewPager vpPricesPager;
    private LinearLayout llFirstPrice;
    private LinearLayout llSecondPrice;
    private TextView tvFirstPrice;
    private TextView tvSecondPrice;
    private TextView tvFirstPriceTitle;
    private LinearLayout llCategories;
    private ExpandableGridView gridCategories;
    private ExpandableGridView mEGVClubs;
    private LinearLayout llDescription;
    private TextView tvDescription;
    private LinearLayout llTour;
    private ImageViewThumbr ivTour;
    private TextView tvTour;
    private NestedScrollView scrollView;

    /**
     * Set from mainCategories() of the fetched tournament. It stays null until the first
     * successful fetch, and drawTournament hides the categories block while it is null.
     */
    private List<Category> categoryList;
    private AdapterGridCategory adapterGridCategory;
    private AdapterListClub mAdapterClubs;

    /**
     * Request codes for startActivityForResult. onActivityResult uses these values to tell the
     * login return apart from the enrolment return.
     */
    private final static int REQUEST_CODE_LOGIN_ENROLL  = 1;
    private final static int REQUEST_CODE_ENROLLED      = 2;

    private ImageView ivInfoCard;
    private ImageView ivInfoCash;
    private Button moreInfoButton;

    /**
     * The system re-creates fragments through this no-argument constructor, so any state must
     * travel in the arguments set by newInstance.
     */
    public FragmentTournamentDetailsInfo() {
        // Required empty public constructor
    }

    /**
     * Packs the tournament into the arguments under EXTRA_TOURNAMENT, where onCreate reads it
     * back. Arguments survive re-creation of the fragment, which constructor parameters would not.
     */
    public static FragmentTournamentDetailsInfo newInstance(Competition tournament) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TOURNAMENT, tournament);
        FragmentTournamentDetailsInfo fragment = new FragmentTournamentDetailsInfo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the share action is not added.
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_TOURNAMENT)) {
            mTournament = arguments.getParcelable(EXTRA_TOURNAMENT);
        }
        else {
            // Without a tournament there is nothing to show, so the hosting activity is closed.
            // mTournament stays null, which makes apiDoGetTournament return early.
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenName("Torneo - Info");
        // Refetches on every resume, so returning from the enrolment, login or profile screens
        // shows fresh data. This means drawTournament can run many times on the same view.
        apiDoGetTournament();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tournament_details_info, container, false);

        tvTournamentName = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_name);
        tvClubName = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_club_name);
        ivCartel = (ImageView) view.findViewById(R.id.fragment_tournament_details_info_iv_cartel);
        tvDate = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_date);
        btnSeeCartel = (Button) view.findViewById(R.id.fragment_tournament_details_info_btn_see_cartel);
        btnGoToClub = (Button) view.findViewById(R.id.fragment_tournament_details_info_btn_go_to_club);
        btnSeeNormative = (Button) view.findViewById(R.id.fragment_tournament_details_info_btn_see_normative);
        tbCategories = view.findViewById(R.id.fragment_league_details_info_tb_categories);
        tbClubs = view.findViewById(R.id.fragment_league_details_info_tb_clubs);
        tvCatsDescriptions = view.findViewById(R.id.tv_cat_description);
        llEnroll = (LinearLayout) view.findViewById(R.id.fragment_tournament_details_info_ll_enroll);
        btnEnroll = (Button) view.findViewById(R.id.fragment_tournament_details_info_btn_enroll);
        tvDaysRemaining = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_days_reamaining);
        llPrices = (LinearLayout) view.findViewById(R.id.fragment_tournament_details_info_ll_prices);
        tlPricesTabs = view.findViewById(R.id.fragment_tournament_details_tabs);
        vpPricesPager = view.findViewById(R.id.fragment_tournament_details_tab_pages);
        llPriceInscriptions = (LinearLayout) view.findViewById(R.id.fragment_tournament_details_info_ll_inscriptions);
        llFirstPrice = (LinearLayout) view.findViewById(R.id.fragment_tournament_details_info_ll_first_inscription);
        llSecondPrice = (LinearLayout) view.findViewById(R.id.fragment_tournament_details_info_ll_second_inscription);
        tvFirstPrice = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_first_inscription);
        tvSecondPrice = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_second_inscription);
        tvFirstPriceTitle = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_first_inscription_title);
        llCategories = (LinearLayout) view.findViewById(R.id.fragment_tournament_details_info_ll_categories);
        gridCategories = (ExpandableGridView) view.findViewById(R.id.fragment_tournament_details_info_grid_categories);
        mEGVClubs = view.findViewById(R.id.fragment_league_details_info_grid_clubs);
        llDescription = (LinearLayout) view.findViewById(R.id.fragment_tournament_details_info_ll_description);
        tvDescription = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_description);
        llTour = (LinearLayout) view.findViewById(R.id.fragment_tournament_details_info_ll_tour);
        ivTour = (ImageViewThumbr) view.findViewById(R.id.fragment_tournament_details_info_iv_tour);
        tvTour = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_tour);
        scrollView = view.findViewById(R.id.fragment_tournament_details_info_scroll_view);
        ivInfoCard  = view.findViewById(R.id.fragment_tournament_details_info_iv_card);
        ivInfoCash = view.findViewById(R.id.fragment_tournament_details_info_iv_cash);
        ivInfoCash.setImageResource(R.drawable.ic_cash_foreground);
        ivInfoCard.setImageResource(R.drawable.ic_credit_card_foreground);
        moreInfoButton = view.findViewById(R.id.fragment_tournament_details_info_btn_more_info);
        // Passes this fragment as the dialog's listener, so the dialog's buttons end in
        // onClickGoToClub, onClickSeeCartel, onClickSeeNormative and onClickSeeWelcomePack.
        moreInfoButton.setOnClickListener(v -> CompetitionInfoDialog.Companion.newInstance(FragmentTournamentDetailsInfo.this).show(getFragmentManager(), ""));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toggle listeners are attached once the view exists. drawTournament later fires the
        // categories listener through performClick to pick the default grid.
        tbCategories.setOnClickListener(new OnCategoryClickListener());
        tbClubs.setOnClickListener(new OnClubClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_LOGIN_ENROLL:
                // After a successful login, enrollment continues once the profile checks pass.
                // Enrollment is started without a result, so the finish on REQUEST_CODE_ENROLLED
                // does not follow from this path.
                if (Activity.RESULT_OK == resultCode) {
                    User user = getUser();
                    // Same check as in onClickButtonEnroll: a failed requirements validation or a
                    // hidden profile shows the warning dialog instead of opening enrolment.
                    if (user != null && (!user.userRequerimentsValidate() || !user.isVisible())) {
                        showAlertDialog(user);
                        break;
                    }
                    Bundle args = new Bundle();
                    args.putParcelable("com.zalletor.zalletor.intent.EXTRA_COMPETITION", mTournament);

                    Intent enroll = new Intent(getActivity(), ActivityEnroll.class);
                    enroll.putExtras(args);
                    startActivity(enroll);
                }
                break;
            case REQUEST_CODE_ENROLLED:
                // Closes the whole details screen after a successful enrolment. The isFinishing
                // check keeps finish from running on an activity that is already closing.
                if (Activity.RESULT_OK == resultCode && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share builds a tournament link from the id. The method returns true for every item, so
        // no menu selection is passed on to the base implementation.
        if (item.getItemId() == R.id.action_share)
            LinkGenerate.generator(LinkGenerate.LinkType.TOURNAMENT, mTournament.getId().toString(), getContext());
        return true;
    }

    @Override
    public void showLoadingView(boolean show, String message) {
        super.showLoadingView(show, message);
        if (isAdded() && getView() != null) {
            // INVISIBLE rather than GONE keeps the scroll view's space in the layout while
            // loading. The isAdded and getView check covers calls that arrive from callbacks after
            // the view is gone.
            scrollView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Opens ActivityMatches with the tapped category and the list of categories the bracket screen
     * receives alongside it.
     */
    private void onClickButtonSeeBracket(Category category) {

        List<Category> newCategories = new ArrayList<>();
        // Generación del bracket
        if(mTournament.isFederative){
            //Se añaden sólo las categorías a mostrar
            for (Category cat : mTournament.federativeAttributes.plainCategories){
                if(category.categoryId == cat.categoryId)
                    newCategories.add(cat);
            }
            if(newCategories.isEmpty()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.bracket_without_matches), Toast.LENGTH_LONG).show();
                return;
            }else{
                category = newCategories.get(0);
            }
        }else {
            // Non-federative tournaments pass every non-null entry of categoryList, so the bracket
            // screen receives all main categories.
            for (Category cat : categoryList) {
                if (cat != null){
                    newCategories.add(cat);
                }
            }
        }

        // Only the non-federative path can reach this check with an empty list, because the
        // federative path has already returned when nothing matched. It triggers when categoryList
        // has no non-null entries.
        if(newCategories.isEmpty()){
            Toast.makeText(getActivity(), getResources().getString(R.string.bracket_without_matches), Toast.LENGTH_LONG).show();
            return;
        }

        Bundle args = new Bundle();
        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);
        args.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", new ArrayList<Category>(newCategories));

        Intent matches = new Intent(getActivity(), ActivityMatches.class);
        matches.putExtras(args);
        startActivity(matches);
    }

    /**
     * Routes the enrol button by inscription_status. A value of 1 opens enrolment after the login
     * and profile checks, 3 asks the user to phone the club, and 0 offers a reminder for the
     * opening date. Any other value does nothing.
     */
    private void onClickButtonEnroll() {
        if (mTournament.inscription_status == 1) {
            SharedPreferences prefs = new SharedPreferences(getActivity());
            // A login id of -1 means there is no stored login. In that case the login screen is
            // started with REQUEST_CODE_LOGIN_ENROLL, and onActivityResult picks up the flow
            // afterwards.
            if (prefs.getUserLoginId() != -1) {
                User user = getUser();
                if (user != null) {
                    if (!user.userRequerimentsValidate() || !user.isVisible()) {
                        showAlertDialog(user);
                    } else {
                        Bundle args = new Bundle();
                        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_COMPETITION", mTournament);
                        Intent enroll = new Intent(getActivity(), ActivityEnroll.class);
                        enroll.putExtras(args);
                        // Started for a result so that onActivityResult can close the details
                        // screen when enrolment ends with RESULT_OK.
                        startActivityForResult(enroll, REQUEST_CODE_ENROLLED);
                    }
                } else {
                    Log.d(TAG, "Error: El usuario no se ha encontrado");
                }
            } else {
                startActivityLoginForResult(REQUEST_CODE_LOGIN_ENROLL);
            }
        }else if(mTournament.inscription_status == 3){
            Toast.makeText(getActivity(), getContext().getString(R.string.generic_text_subs_callclub), Toast.LENGTH_LONG).show();
            String number = mTournament.club.phone;
            // ACTION_DIAL only fills the dialer with the club phone and the user still places the
            // call, so this intent needs no call permission.
            Intent call = new Intent(Intent.ACTION_DIAL,Uri.fromParts("tel",number, null));
            startActivity(call);
        }else if (mTournament.inscription_status == 0){
            // The opening date is formatted as day, full month name, year and 24-hour time, then
            // appended to the inscriptions-since text of the dialog.
            String openDate = DateUtils.getFormatted(mTournament.openDate, "dd MMMM yyyy HH:mm");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getContext().getString(R.string.generic_text_subs_since) + openDate);
            builder.setPositiveButton(getContext().getString(R.string.generic_text_subs_ava_advise), (dialog, which) -> {

                Bundle args = new Bundle();
                args.putString("com.zalletor.zalletor.intent.EXTRA_OPEN_SCREEN", "competition_details");
                args.putParcelable(EXTRA_TOURNAMENT, mTournament);

                // The notification opens the splash screen carrying EXTRA_OPEN_SCREEN and the
                // tournament, so a tap can lead back to these details.
                Intent intent = new Intent(getActivity(), ActivitySplash.class);
                intent.putExtras(args);

                // Seconds from now until inscriptions open, truncated toward zero. For example, an
                // openDate two hours ahead gives 7,200,000 ms / 1000 = 7200 seconds.
                long delaySecond = (mTournament.openDate.getTime() - new Date().getTime()) / 1000;

                NotificationHelper notificationHelper = new NotificationHelper();
                // The notification id is the tournament id turned into a string and parsed back to
                // an int, so every reminder for the same tournament uses the same id.
                notificationHelper.setTitle(mTournament.name)
                                  .setMessage(getContext().getString(R.string.generic_text_subs_tournament) + mTournament.name + getContext().getString(R.string.generic_text_subs_opened))
                                  .setAutoCancel(true)
                                  .setIsLight(true)
                                  .setIntent(intent)
                                  .setLargeIcon(R.mipmap.ic_launcher)
                                  .setSmallIcon(R.drawable.ic_notification)
                                  .showSchedule(getActivity(), delaySecond, Integer.parseInt(String.valueOf(mTournament.getId())));
            });

            builder.setNegativeButton(getContext().getString(R.string.generic_text_btn_cancel), null);
            builder.show();
        }
    }

    /**
     * Warning shown when enrolment is blocked. A hidden profile takes priority over missing fields
     * when the message is chosen, and accepting opens the profile editor through
     * startActivityUpdate.
     */
    private void showAlertDialog(User user) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getText(R.string.generic_text_warning));

        String message = !user.isVisible()? getString(R.string.alert_inscription_private_profile) : (String)getText(R.string.alert_required_fields);
        builder.setMessage(message);

        builder.setPositiveButton(getText(R.string.generic_accept), (dialog, which) -> startActivityUpdate());
        builder.create().show();
    }

    /**
     * Loads the full tournament for mTournament and redraws the view on success. It does nothing
     * when there is no tournament or the view is not created or attached.
     */
    private void apiDoGetTournament() {
        View view = getView();
        if (mTournament == null || view == null || !isAdded()) {
            return;
        }

        showLoadingView(true, null);
        API.getTournamentDetails(mTournament, new BaseCallback<Competition>() {
            @Override
            public void onResponse(Call<APIResponse<Competition>> call, Response<APIResponse<Competition>> response) {
                // The response can arrive after the user has left the screen. Touching views or
                // resources of a detached fragment would fail, so the callback returns first.
                if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                    return;
                }

                // The loading view is hidden before any branch runs, so each outcome below leaves
                // the content visible.
                showLoadingView(false, null);

                APIResponse<Competition> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (body.isSuccess()) {
                        Competition tournament = body.getData();
                        if (tournament == null) {
                            String message = getResources().getString(R.string.generic_something_went_wrong);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        } else {
                            mTournament = tournament;
                            // categoryList is rebuilt from the fresh copy before drawing, because
                            // both drawTournament and the category click routing read it.
                            categoryList = mTournament.mainCategories();
                            drawTournament();
                        }

                    } else {
                        Toast.makeText(getActivity(), R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();
                    }
                    // The footer banner is shown whenever the HTTP call succeeded with a body,
                    // even when the body itself reports failure.
                    Advertisement ad = body.getAdvertisement();
                    if (ad != null && ad.footer != null) {
                        showBanner(ad.footer, null);
                    }
                } else {
                    // HTTP errors and empty bodies are only logged, and the previously drawn
                    // content stays on screen.
                    Log.d(TAG, response.message());
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Competition>> call, Throwable t) {
                // The toast and the loading view both need the fragment attached, so nothing is
                // done once it is detached.
                if (isAdded()) {
                    Toast.makeText(getActivity(),  getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showLoadingView(false, null);
                }
            }
        });

    }

    /**
     * Opens the cartel image only after WRITE_EXTERNAL_STORAGE is granted through Dexter. A denial
     * shows a toast, and a rationale request hands the token to showDialogOnPermissionRationale so
     * the request can continue. It returns at once when there is no cartel URL.
     */
    private void requestPermissionsAndShowImage() {
        if(mTournament == null || mTournament.cartel == null)
            return;
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showCartelInGallery();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Dexter answers asynchronously, so the fragment may already be detached
                        // when this listener runs. Resources are read only while it is still
                        // attached.
                        if (!isAdded()) return;
                        String message = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        if (!isAdded()) return;
                        String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                        String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                        showDialogOnPermissionRationale(token, title, message);
                    }
                })
                .check();
    }

    private void requestPermissionsAndShowNormative() {
        if(mTournament == null || mTournament.normative == null)
            return;
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showNormative();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (!isAdded()) return;
                        String message = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        if (!isAdded()) return;
                        String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                        String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                        showDialogOnPermissionRationale(token, title, message);
                    }
                })
                .check();
    }

    /**
     * Opens the normative URL with whatever app handles ACTION_VIEW for it. The callers here check
     * that normative is not null first.
     */
    private void showNormative(){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mTournament.normative)));
    }

    /**
     * A progress dialog covers the image load. The callback always hides it, and shows a toast
     * only when the image failed to load and the fragment is still attached.
     */
    private void showCartelInGallery() {
        showProgressDialog(true, getResources().getString(R.string.generic_please_wait));
        GalleryUtils.openUrlImage(getActivity(), mTournament.cartel, isLoaded -> {
            showProgressDialog(false, null);
            if(isAdded() && !isLoaded)
                Toast.makeText(getActivity(), getContext().getString(R.string.inscriptions_message_noloadimg), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Runs after each successful fetch and returns early under the same conditions as
     * apiDoGetTournament, so it only draws into a live, attached view.
     */
    private void drawTournament() {
        View view = getView();
        if (mTournament == null || view == null || !isAdded()) {
            return;
        }

        // A non-empty table_prices shows a tabbed pager of price tables and hides the inscriptions
        // block. With no price tables it does the reverse.
        if(mTournament.table_prices != null && !mTournament.table_prices.isEmpty()){
            llPrices.setVisibility(View.VISIBLE);
            llPriceInscriptions.setVisibility(View.GONE);
            List<Fragment> list = new ArrayList<>(0);
            // Tabs and both listener sets are cleared first because this method runs on every
            // resume. Without this, each redraw would add duplicate tabs and stack another pair of
            // sync listeners.
            tlPricesTabs.removeAllTabs();
            tlPricesTabs.clearOnTabSelectedListeners();
            vpPricesPager.clearOnPageChangeListeners();
            // Each inscription adds one tab and one FragmentTournamentDetailsPrice page in the
            // same order, so tab position i always matches pager page i.
            for (CompetitionInscriptions inscription : mTournament.table_prices){
                TabLayout.Tab tab = tlPricesTabs.newTab().setText(inscription.getTitle());
                list.add(FragmentTournamentDetailsPrice.newInstance(inscription.getRows()));
                tlPricesTabs.addTab(tab);
            }

            tlPricesTabs.setTabGravity(TabLayout.GRAVITY_CENTER);
            // Tab clicks move the pager, and the page listener below moves the tab, which keeps
            // the two in step in either direction.
            tlPricesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    vpPricesPager.setCurrentItem(tab.getPosition(), true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            });

            // Uses the child fragment manager because the price pages live inside this fragment.
            AdapterPagerTournamentPrices tabsAdapter = new AdapterPagerTournamentPrices(getChildFragmentManager(), list);
            vpPricesPager.setAdapter(tabsAdapter);
            // Overrides onPageSelected of TabLayoutOnPageChangeListener. Selecting only a tab that
            // is not already selected stops a page change and a tab selection from re-triggering
            // each other.
            vpPricesPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlPricesTabs) {
                @Override
                public void onPageSelected(int position) {
                    TabLayout.Tab tab = tlPricesTabs.getTabAt(position);
                    if (tab != null && !tab.isSelected()) {
                        tab.select();
                    }
                }
            });

        }
        else{
            llPrices.setVisibility(View.GONE);
            llPriceInscriptions.setVisibility(View.VISIBLE);
        }

        // These locals look up the same ids as the fields bound in onCreateView, and they shadow
        // those fields for the rest of this method.
        TextView tvDate  = (TextView)view.findViewById(R.id.fragment_tournament_details_info_tv_date);
        Button btnSeeCartel  = (Button)view.findViewById(R.id.fragment_tournament_details_info_btn_see_cartel);
        Button btnGoToClub   = (Button)view.findViewById(R.id.fragment_tournament_details_info_btn_go_to_club);
        Button btnSeeNormative = (Button)view.findViewById(R.id.fragment_tournament_details_info_btn_see_normative);
        LinearLayout llEnroll    = (LinearLayout)view.findViewById(R.id.fragment_tournament_details_info_ll_enroll);
        Button btnEnroll       = (Button)view.findViewById(R.id.fragment_tournament_details_info_btn_enroll);

        TextView tvDaysRemaining    = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_days_reamaining);
        LinearLayout llFirstPrice   = (LinearLayout)view.findViewById(R.id.fragment_tournament_details_info_ll_first_inscription);
        LinearLayout llSecondPrice  = (LinearLayout)view.findViewById(R.id.fragment_tournament_details_info_ll_second_inscription);
        TextView tvFirstPrice       = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_first_inscription);
        TextView tvSecondPrice      = (TextView) view.findViewById(R.id.fragment_tournament_details_info_tv_second_inscription);

        // The cartel is loaded blurred, with radius 15, into ivCartel. The full image is opened
        // only through showCartelInGallery.
        if (mTournament.cartel != null) {
            Glide.with(this)
                    .load(mTournament.cartel)
                    .transform(new BlurTransformation(15))
                    .into(ivCartel);
        }

        tvTournamentName.setText(mTournament.name);
        if (mTournament.club != null) {
            tvClubName.setText(mTournament.club.name);
            // Tapping the club name opens the club details screen. This listener is only set when
            // the tournament has a club.
            tvClubName.setOnClickListener(v -> startActivityClubDetails(mTournament.club));
        }

        // The status colour tints the two day numbers of the date range.
        StatusUtil status = StatusUtil.findById(mTournament.status);
        int initColor = getResources().getColor(status.color);

        String startDay = new SimpleDateFormat("d", Locale.getDefault()).format(mTournament.startDate);
        String startMonth = new SimpleDateFormat("MMM", Locale.getDefault()).format(mTournament.startDate);
        String endDay = new SimpleDateFormat("d", Locale.getDefault()).format(mTournament.finishDate);
        String endMonth = new SimpleDateFormat("MMM", Locale.getDefault()).format(mTournament.finishDate);
        // Builds the range as day, month, dash, day, month in the default locale, for example "5
        // Mar - 12 Apr".
        String date = startDay + " " + startMonth + " - " + endDay + " " + endMonth;

        // Span offsets come from lengths measured before upper-casing, so they assume toUpperCase
        // keeps the length. For "5 MAR - 12 APR", the start day spans 0 to 1. The end day starts
        // at 1 + 1 + 3 + 3 = 8 and ends at 8 + 2 = 10, which covers "12". Both day numbers are
        // coloured and bold.
        Spannable wordtoSpan = new SpannableString(date.toUpperCase(Locale.getDefault()));
        wordtoSpan.setSpan(new ForegroundColorSpan(initColor), 0, startDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, startDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(initColor), startDay.length() + 1 + startMonth.length() + " - ".length(), startDay.length() + 1 + startMonth.length() + " - ".length() + endDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), startDay.length() + 1 + startMonth.length() + " - ".length(), startDay.length() + 1 + startMonth.length() + " - ".length() + endDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDate.setText(wordtoSpan);

        // The cartel button goes through the storage permission flow, and that method itself
        // returns when there is no cartel.
        btnSeeCartel.setOnClickListener(v -> requestPermissionsAndShowImage());

        if(mTournament.club != null) {
            btnGoToClub.setVisibility(View.VISIBLE);
            // Tries turn-by-turn navigation in the Google Maps app first. If starting that intent
            // throws, for example with ActivityNotFoundException, the same coordinates open as a
            // maps web URL. The coordinates are read from the current mTournament when the button
            // is clicked.
            btnGoToClub.setOnClickListener(view1 -> {
                final Double latitude = FragmentTournamentDetailsInfo.this.mTournament.club.lat;
                final Double longitude = FragmentTournamentDetailsInfo.this.mTournament.club.lon;
                try
                {
                    Uri gmmIntentUri = Uri.parse("google.navigation:q="+latitude+","+longitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }
                catch(Exception ex)
                {
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr="+latitude+","+longitude);
                    Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(intent);
                }
            });
        }
        else
            btnGoToClub.setVisibility(View.GONE);

        // Only this branch changes the button's visibility. When there is no normative, the button
        // keeps whatever visibility it already has.
        if(mTournament.normative != null) {
            btnSeeNormative.setVisibility(View.VISIBLE);
            btnSeeNormative.setOnClickListener(view1 -> showNormative());
        }

        // Status chooses the enrolment block and the accent of the buttons: 1 is green with
        // enrolment shown, 2 is blue, 0 is red, and 3 is yellow with prices, enrolment, the club
        // button and the days remaining hidden. Other values leave all of these as they were.
        if (mTournament.status == 1) {
            llEnroll.setVisibility(View.VISIBLE);
            btnEnroll.setOnClickListener(view12 -> onClickButtonEnroll());

            if (mTournament.firstPrice != null && mTournament.status != 2) {
                llFirstPrice.setVisibility(View.VISIBLE);
                // A price that is a multiple of 10 shows as a whole number, and any other price
                // shows with two decimals. For example, 20.0 gives "20", 12.5 gives "12.50", and
                // 15.0 gives 15 % 10 = 5, so "15.00".
                String formattedPrice = mTournament.firstPrice.floatValue() % 10 == 0 ? String.valueOf(Math.round(mTournament.firstPrice.floatValue())) :
                        String.format(Locale.getDefault(), "%.2f", mTournament.firstPrice);
                tvFirstPrice.setText(getResources().getString(R.string.tournament_detail_text_price, formattedPrice));
            } else {
                llFirstPrice.setVisibility(View.GONE);
            }

            if (mTournament.secondPrice != null && mTournament.status != 2) {
                llSecondPrice.setVisibility(View.VISIBLE);
                String formattedPrice = mTournament.secondPrice.floatValue() % 10 == 0 ? String.valueOf(Math.round(mTournament.secondPrice.floatValue())) :
                        String.format(Locale.getDefault(), "%.2f", mTournament.secondPrice);
                tvSecondPrice.setText(getResources().getString(R.string.tournament_detail_text_price, formattedPrice));
            } else {
                llSecondPrice.setVisibility(View.GONE);
            }
            String date2 = getContext().getString(R.string.generic_text_reg_endsin);
            // The getTime() text is converted by TimeLeftUtil for the current context. A blank
            // result hides the remaining-time line.
            String timeLeft = mTournament.getTime();

            TimeLeftUtil timeLeftUtil = new TimeLeftUtil(getContext());
            timeLeft = timeLeftUtil.getInternational(timeLeft);

            if(timeLeft.trim().length()!= 0) {
                int spiner_days = date2.length();
                Spannable spannable = new SpannableString(date2 + " " + timeLeft);
                // The red span starts at the end of the label and spans the separating space plus
                // the whole time text, up to the end of the string. For a 7-character label and "3
                // days", it covers characters 7 to 14.
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), spiner_days, spiner_days + timeLeft.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDaysRemaining.setText(spannable);
            }else{
                tvDaysRemaining.setVisibility(View.GONE);
            }

            btnGoToClub.setCompoundDrawablesWithIntrinsicBounds(0 , 0, R.drawable.ic_location_green_24dp, 0);
            btnGoToClub.setBackground(getResources().getDrawable(R.drawable.background_line_green));
            btnSeeCartel.setBackground(getResources().getDrawable(R.drawable.background_line_green));
            btnSeeNormative.setBackground(getResources().getDrawable(R.drawable.background_line_green));
        } else if (mTournament.status == 2) {
            llEnroll.setVisibility(View.GONE);
            btnGoToClub.setCompoundDrawablesWithIntrinsicBounds(0 , 0, R.drawable.ic_location_blue_24dp, 0);
            btnGoToClub.setBackground(getResources().getDrawable(R.drawable.background_line_blue));
            btnSeeCartel.setBackground(getResources().getDrawable(R.drawable.background_line_blue));
            btnSeeNormative.setBackground(getResources().getDrawable(R.drawable.background_line_blue));
        } else if (mTournament.status == 0) {
            llEnroll.setVisibility(View.GONE);
            btnGoToClub.setCompoundDrawablesWithIntrinsicBounds(0 , 0, R.drawable.ic_location_red_24dp, 0);
            btnGoToClub.setBackground(getResources().getDrawable(R.drawable.background_line_red));
            btnSeeCartel.setBackground(getResources().getDrawable(R.drawable.background_line_red));
            btnSeeNormative.setBackground(getResources().getDrawable(R.drawable.background_line_red));
        } else if (mTournament.status == 3) {
            // Status 3 hides llPrices even when table_prices made it visible above, because this
            // branch runs after the price section.
            llPrices.setVisibility(View.GONE);
            llEnroll.setVisibility(View.GONE);
            btnGoToClub.setVisibility(View.GONE);
            tvDaysRemaining.setVisibility(View.GONE);
            btnSeeCartel.setBackground(getResources().getDrawable(R.drawable.background_line_yellow));
            btnSeeNormative.setBackground(getResources().getDrawable(R.drawable.background_line_yellow));
        }

        // A null or blank description hides both the container and the text view.
        if (mTournament.description == null || mTournament.description.trim().length() == 0) {
            llDescription.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
        } else {
            llDescription.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(mTournament.description);
        }

        if (categoryList != null) {
            llCategories.setVisibility(View.VISIBLE);
            adapterGridCategory = new AdapterGridCategory(getActivity(), categoryList);
            // The bracket button on each category is shown only when confirmed is not 0.
            // showCategories later sets it again to confirmed == 1, which gives the same result
            // for 0 and 1.
            if(mTournament.confirmed == 0)
                adapterGridCategory.showButtonBracket(false);
            else
                adapterGridCategory.showButtonBracket(true);
            gridCategories.setAdapter(adapterGridCategory);
            gridCategories.setExpanded(true);
        } else {
            llCategories.setVisibility(View.GONE);
        }

        if (mTournament.clubs != null) {
            // The clubs grid uses view mode 1 and shows favourite toggles only to logged-in users.
            // The adapter is created only when clubs is non-null, and showClubs uses it only when
            // that list is non-empty.
            mAdapterClubs =  new AdapterListClub(getActivity(), (List) mTournament.clubs, null, false);
            mAdapterClubs.setViewMode(1);
            mAdapterClubs.setFavoriteVisible(isUserLogin());
            mEGVClubs.setAdapter(mAdapterClubs);
        }

        // The tour block needs a tour with both a name and an image URL. Tapping it opens
        // ActivityTourDetails with that tour.
        if(mTournament.tour != null && mTournament.tour.name != null && mTournament.tour.url != null){
            llTour.setVisibility(View.VISIBLE);
            tvTour.setText(mTournament.tour.name);
            ivTour.loadUrl(mTournament.tour.url);
            llTour.setOnClickListener(v -> {
                Bundle args = new Bundle();
                args.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOUR", mTournament.tour);

                Intent tour = new Intent(getActivity(), ActivityTourDetails.class);
                tour.putExtras(args);
                startActivity(tour);
            });
        }else{
            llTour.setVisibility(View.GONE);
        }

        // Federative tournaments hide the first and second price rows, and this overrides whatever
        // the status branch above set.
        if (mTournament.isFederative) {
            llFirstPrice.setVisibility(View.GONE);
            llSecondPrice.setVisibility(View.GONE);
        }

        // When the tournament has custom categories, an italic note is shown under the categories
        // to explain them.
        if(mTournament.hasCustomCategories()) {
            tvCatsDescriptions.setVisibility(View.VISIBLE);
            SpanUtils.with(tvCatsDescriptions)
                    .append(getString(R.string.tournament_details_info_cat_description))
                    .setItalic()
                    .create();
        }

        // The scroll is posted with a 1 ms delay so it runs after the new content is laid out,
        // which returns each redraw to the top. performClick then checks the categories toggle and
        // rebinds the category grid, making categories the default view after every redraw.
        scrollView.postDelayed(() -> scrollView.scrollTo(0,0),1);
        tbCategories.performClick();
    }

    /**
     * A null club is ignored, so callers can pass mTournament.club without checking it first.
     */
    private void startActivityClubDetails(Club club) {
        if (club != null) {
            Bundle args = new Bundle();
            args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", club);

            Intent details = new Intent(getActivity(), ActivityClubDetails.class);
            details.putExtras(args);
            startActivity(details);
        }

    }

    /**
     * Opens the login screen with EXTRA_MAIN set to false. The request code lets onActivityResult
     * continue the enrolment afterwards.
     */
    private void startActivityLoginForResult(int requestCode) {
        Bundle args = new Bundle();
        args.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false);

        Intent main = new Intent(getActivity(), ActivityLogin.class);
        main.putExtras(args);
        startActivityForResult(main, requestCode);
    }

    /**
     * Opens the profile editor with the current user so the problem named in showAlertDialog can
     * be fixed. Nothing happens when there is no user.
     */
    private void startActivityUpdate() {
        User user = getUser();
        if (user != null) {
            Intent update = new Intent(getActivity(), NewProfileActivity.class);
            update.putExtra("com.zalletor.zalletor.EXTRA_USER", user);
            startActivity(update);
        }
    }

    /**
     * The dialog callbacks ignore their competition and liga arguments and act on mTournament
     * instead. This one uses the same maps fallback as the go-to-club button, and shows a retry
     * toast when there is no club.
     */
    @Override
    public void onClickGoToClub(Competition competition, League liga) {
        if (mTournament.club != null) {
            final Double latitude = mTournament.club.lat;
            final Double longitude = mTournament.club.lon;
            try
            {
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+latitude+","+longitude);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
            catch(Exception ex)
            {
                Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr="+latitude+","+longitude);
                Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(intent);
            }

        }
        else{
            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickSeeCartel(Competition competition, League liga) {
        // When there is a cartel, this goes through the same permission flow as the see-cartel
        // button.
        if (mTournament.cartel != null){
            requestPermissionsAndShowImage();
        }
        else{
            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickSeeNormative(Competition competition, League liga) {
        // Opens the normative directly, without the storage permission request that the cartel
        // action goes through.
        if (mTournament.normative != null){
            showNormative();
        }
        else{
            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickSeeWelcomePack(Competition competition, League liga) {
        if (mTournament.welcomePack != null){
            // The welcome pack opens as a URL in whatever app handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mTournament.welcomePack)));
        }
        else{
            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the drawable id for this fragment's FragmentBase icon override, and getTitle below
     * returns the matching string id.
     */
    @Override
    public int getIcon() {
        return R.drawable.ic_info_gray_24dp;
    }

    @Override
    public int getTitle() {
        return R.string.tournament_detail_tab_title_info;
    }

    /**
     * Checks the club toggle, unchecks categories and hides the category grid, so only one grid
     * shows at a time. showClubs then decides whether the club grid appears.
     */
    private class OnClubClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view != null && isAdded() && getView() != null) {
                tbCategories.setChecked(false);
                tbClubs.setChecked(true);
                gridCategories.setVisibility(View.GONE);

                // The item listener is set again on every click of the toggle. The tapped adapter
                // item is cast to Club and opens that club's details.
                mEGVClubs.setOnItemClickListener(((adapterView, view1, i, l) -> {
                    if(mAdapterClubs.getItem(i)!= null) {
                        Club club = (Club) mAdapterClubs.getItem(i);

                        Bundle args = new Bundle();
                        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", club);

                        Intent details = new Intent(getActivity(), ActivityClubDetails.class);
                        details.putExtras(args);
                        startActivity(details);
                    }
                }));

                showClubs();
            }
        }

        /**
         * Hides the club grid when the tournament has no clubs. Otherwise it attaches the
         * favourite callback, clears the grid background and calls setExpanded(true).
         */
        private void showClubs() {
            if (!isAdded() || getView() == null) {
                return;
            }
            if (mTournament.clubs == null || mTournament.clubs.size() < 1) {
                mEGVClubs.setVisibility(View.GONE);
            }
            else {
                mAdapterClubs.setOnClubClickFavouriteListener(club -> {
                    if (club == null)
                        return;

                    // Flips the favourite flag on the club object itself, then passes that club to
                    // the adapter's updateClubFavorite.
                    club.favorite = !club.favorite;
                    mAdapterClubs.updateClubFavorite(club);
                });

                mEGVClubs.setVisibility(View.VISIBLE);
                mEGVClubs.setBackgroundColor(getResources().getColor(R.color.transparent));
                mEGVClubs.setExpanded(true);
            }
        }

    }

    /**
     * The category toggle mirrors the club one: it checks categories, hides the club grid and
     * rebinds the routing of category taps.
     */
    private class OnCategoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view != null && isAdded() && getView() != null) {
                tbCategories.setChecked(true);
                tbClubs.setChecked(false);
                mEGVClubs.setVisibility(View.GONE);

                // Routes a tapped category, and the order of the checks matters. A non-playoff
                // "league" category always goes to the classification screen, even in a federative
                // tournament. Federative tournaments and non-playoff "playoff" categories then go
                // to the bracket, and league playoffs go to ActivityLiguillasPlayoffs. A category
                // that matches none of these does nothing.
                gridCategories.setOnItemClickListener((AdapterView<?> adapterView, View view12, int i, long l) -> {
                    Category category = (Category) adapterGridCategory.getItem(i);
                    if (category == null) {
                        return;
                    }
                    if (!category.isLeaguePlayoffs() && "league".equals(category.phase)) {
                        // The classification screen gets every main category except league
                        // playoffs, with the tapped one as the category it starts on.
                        List<Category> list = new ArrayList<>();
                        for (Category c : categoryList) {
                            if (c.isLeaguePlayoffs()) {
                                continue;
                            }
                            list.add(c);
                        }

                        Bundle args = new Bundle();
                        args.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", (ArrayList) list);
                        args.putParcelable(EXTRA_TOURNAMENT, mTournament);
                        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);

                        Intent classification = new Intent(getActivity(), ActivityLiguillasCategory.class);
                        classification.putExtras(args);
                        startActivity(classification);

                    } else if(mTournament.isFederative || (!category.isLeaguePlayoffs() && "playoff".equals(category.phase))) {

                        onClickButtonSeeBracket(category);

                    } else if (category.isLeaguePlayoffs()) {
                        // The playoff screen gets only the league-playoff categories, so regular
                        // categories never appear in its list.
                        List<Category> list = new ArrayList<>();
                        for (Category c : categoryList) {
                            if (c.isLeaguePlayoffs()) {
                                list.add(c);
                            }
                        }

                        Bundle args = new Bundle();
                        args.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", (ArrayList) list);
                        args.putParcelable(EXTRA_TOURNAMENT, mTournament);
                        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);

                        Intent matches = new Intent(getActivity(), ActivityLiguillasPlayoffs.class);
                        matches.putExtras(args);
                        startActivity(matches);
                    }
                });

                showCategories();
            }
        }

        /**
         * Visibility here follows mTournament.categories, while the grid's content comes from
         * categoryList through the adapter built in drawTournament.
         */
        private void showCategories() {
            if (!isAdded() || getView() == null) {
                return;
            }
            if ((mTournament.categories == null) || (mTournament.categories.size() < 1)) {
                gridCategories.setVisibility(View.GONE);
            } else {
                gridCategories.setVisibility(View.VISIBLE);
                gridCategories.setBackgroundColor(getResources().getColor(R.color.white));
                gridCategories.setExpanded(true);
                adapterGridCategory.showButtonBracket(mTournament.confirmed == 1);
            }
        }

    }
}
