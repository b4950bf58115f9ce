/*
 * Shows a league's information screen: dates, poster, prices, enrollment, description, categories
 * and clubs. The league arrives as a parcel in the arguments and is fetched again from the server
 * on every resume. Each successful answer replaces mLeague and rebuilds the views through
 * drawLeague and loadData. Enrollment can go through login, a profile check and the enroll screen,
 * and onActivityResult picks up each step by request code. Club favourites change the local flag
 * at once, and the server callback flips it back on failure. The info dialog's callbacks all read
 * mLeague, not the league passed to them.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SpanUtils;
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
import com.zalletor.zalletor.activity.ActivityLeagueCategory;
import com.zalletor.zalletor.activity.ActivityLogin;
import com.zalletor.zalletor.activity.NewProfileActivity;
import com.zalletor.zalletor.adapter.grid.AdapterGridCategory;
import com.zalletor.zalletor.adapter.listview.AdapterListClub;
import com.zalletor.zalletor.adapter.viewpager.AdapterPagerTournamentPrices;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.dialog.CompetitionInfoDialog;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.CompetitionInscriptions;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.GalleryUtils;
import com.zalletor.zalletor.widget.ExpandableGridView;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment also serves as the listener for the CompetitionInfoDialog opened by the more-info
 * button, so the dialog's choices come back to the onClickSee... methods below.
 */
public class FragmentLeagueDetailsInfo extends FragmentBase implements CompetitionInfoDialog.CompetitionInfoDialogListener {
    /**
     * newInstance stores the league under this argument key, and onCreate reads it back from
     * there.
     */
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEGUE";
    private static final String TAG = "FragmentLeagueDetailsInfo";

    /**
     * Request codes that onActivityResult uses to tell a login started for enrollment apart from
     * the enroll screen itself.
     */
    private static final int REQUEST_CODE_LOGIN_ENROLL = 1;
    private static final int REQUEST_CODE_ENROLLED = 2;

    /**
     * Starts as the parcelled argument and is replaced by the server's copy after each successful
     * load, so every view reads the latest data.
     */
    League mLeague;

    private ImageView ivInfoCard;
    private ImageView ivInfoCash;
    private LinearLayout llPriceInscriptions, llFirstPrice, llSecondPrice;
    private TextView tvFirstPrice, tvSecondPrice;
    private TextView tvClubCities;
    private Button moreInfoButton;
    private Button btnEnroll;
    private TextView tvEnrollDate;
    private TextView tvRemainingTime, tvDescription;
    private TextView btnSeeCartel;
    private TextView btnSeeNormative;
    private LinearLayout llDescription;
    private ToggleButton tbCategories, tbClubs;
    private ExpandableGridView mEGVCategories, mEGVClubs;
    private AdapterListClub mAdapterClubs;
    private AdapterGridCategory mAdapterCategories;
    private TextView tvMonths;
    private TextView tvCatsDescriptions;
    private LinearLayout llPrices;
    private ViewPager vpPricesPager;
    private TabLayout tlPricesTabs;
    private ImageViewThumbr ivCartel;

    public FragmentLeagueDetailsInfo() {}

    /**
     * The league goes into the arguments rather than a field, so onCreate can read it again when
     * the framework recreates the fragment.
     */
    public static FragmentLeagueDetailsInfo newInstance(League league) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_LEAGUE, league);
        FragmentLeagueDetailsInfo fragment = new FragmentLeagueDetailsInfo();
        fragment.setArguments(arguments);
        return fragment;
    }

    /*******************************************************************************************************************
     Life cycle
     *******************************************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu is needed for the share action added in onCreateOptionsMenu.
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_LEAGUE)) {
            mLeague = arguments.getParcelable(EXTRA_LEAGUE);
        }

        // Without a league there is nothing to show, so the host activity is closed.
        if( mLeague == null ){
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These views are bound once here, and drawLeague fills them after each load.
        View view = inflater.inflate(R.layout.fragment_league_details_info, container, false);

        ivCartel = view.findViewById(R.id.fragment_league_details_info_iv_cartel);
        tvMonths = view.findViewById(R.id.fragment_league_details_info_tv_months);
        btnSeeCartel = view.findViewById(R.id.fragment_league_details_info_tv_see_cartel);
        btnSeeNormative = view.findViewById(R.id.fragment_league_details_info_tv_see_normative);
        llPriceInscriptions = view.findViewById(R.id.fragment_tournament_details_info_ll_enroll);
        llFirstPrice = view.findViewById(R.id.fragment_league_details_info_ll_first_inscription);
        llSecondPrice = view.findViewById(R.id.fragment_league_details_info_ll_second_inscription);
        tvFirstPrice = view.findViewById(R.id.fragment_league_details_info_tv_first_inscription);
        tvSecondPrice = view.findViewById(R.id.fragment_league_details_info_tv_second_inscription);
        tvClubCities = view.findViewById(R.id.fragment_league_details_info_tv_clubs_cities);
        btnEnroll = view.findViewById(R.id.fragment_league_details_info_btn_enroll);
        tvEnrollDate = view.findViewById(R.id.fragment_league_details_info_tv_enroll_date);
        tvRemainingTime = view.findViewById(R.id.fragment_league_details_info_tv_remaining_time);
        llDescription = view.findViewById(R.id.fragment_league_details_info_ll_description);
        tvDescription = view.findViewById(R.id.fragment_league_details_info_tv_description);
        tbCategories = view.findViewById(R.id.fragment_league_details_info_tb_categories);
        tbClubs = view.findViewById(R.id.fragment_league_details_info_tb_clubs);
        tvCatsDescriptions = view.findViewById(R.id.tv_cat_description);
        llPrices = view.findViewById(R.id.fragment_tournament_details_info_ll_prices);
        tlPricesTabs = view.findViewById(R.id.fragment_tournament_details_tabs);
        vpPricesPager = view.findViewById(R.id.fragment_tournament_details_tab_pages);
        ivInfoCard = view.findViewById(R.id.fragment_league_details_info_iv_card);
        ivInfoCash = view.findViewById(R.id.fragment_league_details_info_iv_cash);
        ivInfoCard.setImageResource(R.drawable.ic_credit_card_foreground);
        ivInfoCash.setImageResource(R.drawable.ic_cash_foreground);
        moreInfoButton = view.findViewById(R.id.fragment_league_details_info_btn_more_info);

        // The flag passed as showSeeWelcomePack comes from the normative link being non-empty, and
        // the dialog reports the user's choice back through this fragment.
        moreInfoButton.setOnClickListener(v -> {
            boolean showSeeWelcomePack = mLeague.normative != null && !mLeague.normative.isEmpty();
            CompetitionInfoDialog
                    .Companion
                    .newInstance(this, showSeeWelcomePack)
                    .show(getFragmentManager(), "");
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the load on every resume lets the screen redraw after the user comes back from
        // login, enrollment or the profile screen.
        apiDoGetLeague();
        sendScreenName("Liga - Informacion");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After a successful login started from the enroll button, the enroll flow runs again, and
        // this time it takes the logged-in branch.
        if ( requestCode == REQUEST_CODE_LOGIN_ENROLL && resultCode == Activity.RESULT_OK ) {
            onClickButtonEnroll();
        }
        // A finished enrollment also closes the host activity, unless that activity is already
        // closing.
        if ( requestCode == REQUEST_CODE_ENROLLED && resultCode == Activity.RESULT_OK && !getActivity().isFinishing() ) {
            getActivity().finish();
        }
    }

    @Override
    public void showLoadingView(boolean show, String text) {
        super.showLoadingView(show, text);
        // The base class has already handled the loader, so only the scroll view needs changing,
        // and only while the fragment is attached.
        if (!isAdded()) {
            return;
        }
        if (getView() != null) {
            // INVISIBLE rather than GONE keeps the scroll view's space in the layout while the
            // loader shows.
            getView().findViewById(R.id.fragment_league_details_info_scroll_view).setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // The share link is built from the league id in string form.
            LinkGenerate.generator(LinkGenerate.LinkType.LEAGUE, mLeague.getId().toString(), getContext());
        }
        // Every menu item counts as handled, including items other than share.
        return true;
    }

    /*******************************************************************************************************************
     Input methods
     *******************************************************************************************************************/

    private void onClickButtonEnroll () {
        // inscriptionStatus 1 allows enrollment and 0 shows the blocked message. Any other value
        // does nothing.
        if (mLeague.inscriptionStatus == 1) {
            if ( isUserLogin() ) {
                User user = getUser();
                // A user who is missing required data or has a hidden profile is sent to the
                // warning dialog instead of the enroll screen.
                if  ( !user.userRequerimentsValidate() || !user.isVisible() ) {
                    showAlertDialog(user);
                }
                else {
                    // The league is passed to the enroll screen, and a RESULT_OK from it closes
                    // this screen in onActivityResult.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", mLeague);
                    Intent intent = new Intent(getActivity(), ActivityEnroll.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_ENROLLED);
                }
            }
            else {
                // The false flag goes to the login screen under the EXTRA_MAIN key. A RESULT_OK
                // from login runs this method again.
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false);
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_LOGIN_ENROLL);
            }
        }
        else if (mLeague.inscriptionStatus == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getText(R.string.inscription_message_blocked).toString());
            builder.setNegativeButton(getResources().getString(R.string.generic_close), null);
            builder.show();
        }
    }

    /*******************************************************************************************************************
     API methods
     *******************************************************************************************************************/

    private void apiDoGetLeague() {
        // Before onCreateView, or after the view is gone, there is nothing to draw into, so no
        // request is sent.
        View view = getView();
        if (mLeague == null || view == null || !isAdded()) {
            return;
        }
        showLoadingView(true, null);

        API.getLeague(getUserHash(), mLeague.getId(), new BaseCallback<League>() {

            @Override
            public void onResponse(Call<APIResponse<League>> call, Response<APIResponse<League>> response) {
                // The answer can arrive after the user has left, so nothing is touched unless the
                // fragment is still attached to a live activity.
                if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                    return;
                }
                showLoadingView(false, null);
                // Every return from here on comes after the loader has already been hidden.
                if (response == null){
                    return;
                }
                APIResponse<League> resultResponse = response.body();
                // A body is read only on HTTP success. An application-level isSuccess of false
                // still reaches the advertisement step below.
                if (response.isSuccessful() && resultResponse != null) {
                    if ( resultResponse.isSuccess() ) {
                        // A successful answer with no data counts as an error, and mLeague keeps
                        // its previous value.
                        League league = resultResponse.getData();
                        if (league != null) {
                            mLeague = league;
                            drawLeague();
                        }
                        else {
                            String errorMessage = getResources().getString(R.string.generic_something_went_wrong);
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // A server refusal without a message fails silently.
                        String errorMessage = resultResponse.getMessage();
                        if (errorMessage != null) {
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                    // The footer banner is shown whenever the body carries one, whether or not the
                    // league itself loaded.
                    Advertisement advertisement = resultResponse.getAdvertisement();
                    boolean showBanner = advertisement != null && advertisement.footer != null;
                    if (showBanner) {
                        showBanner(advertisement.footer, null);
                    }
                }
                else {
                    // An HTTP-level failure is only logged; no message is shown to the user.
                    Log.d(TAG, response.message());
                }
            }

            @Override
            public void onFailure(Call<APIResponse<League>> call, Throwable t) {
                // A network failure shows the retry message and hides the loader, but only while
                // attached, because both need the activity.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showLoadingView(false, null);
                }
            }
        });
    }

    private void apiAddClubToFavorite(Club club) {
        if (club == null) {
            return;
        }
        // The local favourite flag is toggled at once by the clubs' favourite listener (showClubs),
        // and restored by revertClubFavorite if the call fails.
        API.addClubFavorite(club, null, getUserHash(), revertClubFavoriteOnError(club));
    }

    /**
     * The answer to an add or remove of a club favourite: a failed call or a refused answer puts the star back.
     */
    private BaseCallback<Boolean> revertClubFavoriteOnError(Club club) {
        return new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                super.onResponse(call, response);
                // Any of a missing response, an HTTP error, an empty body or isSuccess false
                // counts as a refusal.
                if (response == null || !response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    revertClubFavorite(club);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                revertClubFavorite(club);
            }
        };
    }

    /**
     * Flips the same Club object that the favourite listener already flipped, so the two flips
     * cancel out. The adapter is refreshed only while the fragment still holds a view.
     */
    private void revertClubFavorite(Club club) {
        club.favorite = !club.favorite;
        if (isAdded() && mAdapterClubs != null) {
            mAdapterClubs.updateClubFavorite(club);
        }
    }

    private void apiRemoveClubToFavorite(Club club) {
        if (club == null) {
            return;
        }
        // Uses the same callback as the add call, so a failed removal also restores the star.
        API.removeClubFavorite(club, null, getUserHash(), revertClubFavoriteOnError(club));
    }

    /*******************************************************************************************************************
     Private methods
     *******************************************************************************************************************/

    private void drawLeague() {
        // Skips drawing when there is no league or no view, for example if the answer arrives
        // between the view being destroyed and the fragment being detached.
        View view = getView();
        if (mLeague == null || view == null || !isAdded()) {
            return;
        }

        // These locals look up the same ids as the fields bound in onCreateView, so both point to
        // the same views.
        TextView tvClubsCities = view.findViewById(R.id.fragment_league_details_info_tv_clubs_cities);
        Button btnEnroll = view.findViewById(R.id.fragment_league_details_info_btn_enroll);

        // Status 0 hides the button. The status check further down may hide it as well.
        if( mLeague.inscriptionStatus == 0 ) {
            btnEnroll.setVisibility(View.GONE);
        }

        TextView tvEnrollDate = view.findViewById(R.id.fragment_league_details_info_tv_enroll_date);
        TextView tvRemainingTime = view.findViewById(R.id.fragment_league_details_info_tv_remaining_time);

        // A price table replaces the two single inscription price rows with one tab and one pager
        // page per table entry.
        if (mLeague.table_prices != null) {
            this.llPrices.setVisibility(View.VISIBLE);
            this.llPriceInscriptions.setVisibility(View.GONE);

            // Initial capacity 0 only sizes the list; it grows as each table entry adds a page.
            ArrayList<FragmentTournamentDetailsPrice> prices = new ArrayList<>(0);
            // drawLeague runs after every successful reload on resume, so old tabs and listeners are
            // cleared first. Tab i and pager page i come from the same loop, so their positions match.
            tlPricesTabs.removeAllTabs();
            tlPricesTabs.clearOnTabSelectedListeners();
            vpPricesPager.clearOnPageChangeListeners();

            for (CompetitionInscriptions i : mLeague.table_prices) {
                TabLayout.Tab t = tlPricesTabs.newTab().setText(i.getTitle());
                prices.add(FragmentTournamentDetailsPrice.newInstance(i.getRows()));
                tlPricesTabs.addTab(t);
            }

            tlPricesTabs.setTabGravity(TabLayout.GRAVITY_CENTER);

            // Selecting a tab moves the pager to the same index with a smooth scroll.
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

            // The child fragment manager is used because the price pages are fragments nested
            // inside this one.
            AdapterPagerTournamentPrices adapterPagerPrices = new AdapterPagerTournamentPrices(getChildFragmentManager(), prices);
            vpPricesPager.setAdapter(adapterPagerPrices);

            // Only onPageSelected is overridden here; the other page events still go to the
            // TabLayout listener base class.
            vpPricesPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlPricesTabs){
                @Override
                public void onPageSelected(int position) {
                    TabLayout.Tab tabAtNewPosition = tlPricesTabs.getTabAt(position);
                    // The isSelected guard stops a loop: selecting the tab fires onTabSelected,
                    // which asks the pager for the page it is already on.
                    if (tabAtNewPosition != null && !tabAtNewPosition.isSelected()) {
                        tabAtNewPosition.select();
                    }
                }
            });

        } else {
            this.llPrices.setVisibility(View.GONE);
            this.llPriceInscriptions.setVisibility(View.VISIBLE);
        }

        // ivCartel always shows image. The see-poster button opens cartel instead.
        ivCartel.loadUrl(mLeague.image, false, false, null);

        // Equal dates, ignoring case, show one value. For example, a start of X and a finish of x
        // show X, while X and Y show X - Y. If either date is null, the text is empty.
        String months = "";
        if (mLeague.startDate != null && mLeague.finishDate != null) {
            if( mLeague.startDate.equalsIgnoreCase(mLeague.finishDate)) {
                months = mLeague.startDate;
            } else {
                months = mLeague.startDate + " - " + mLeague.finishDate;
            }
        }
        tvMonths.setText(months);

        // The listener is set on every draw. requestPermissionsAndShowImage returns without doing
        // anything when there is no cartel.
        btnSeeCartel.setOnClickListener(v -> {
            requestPermissionsAndShowImage();
        });

        // The normative button is only made visible here and is never hidden in this method. The
        // click handler checks the link again before opening it.
        if( mLeague.normative != null && !mLeague.normative.isEmpty() ) {
            btnSeeNormative.setVisibility(View.VISIBLE);
        }
        btnSeeNormative.setOnClickListener(v -> {
            if( mLeague.normative != null && !mLeague.normative.isEmpty() ) {
                showNormative();
            }
        });

        // The clubs line is hidden when either list is missing or there are two or more clubs.
        // That leaves zero clubs or exactly one club.
        if (mLeague.clubs == null || mLeague.provinces == null || mLeague.clubs.size() > 1) {
            tvClubsCities.setVisibility(View.GONE);
        }
        else {
            String clubCity = "";
            // With no clubs and a province count other than one, the list's toString is used with
            // its brackets removed: [X, Y] becomes X, Y, and an empty list becomes an empty
            // string, which hides the line.
            if (mLeague.clubs.size() != 1 && mLeague.provinces.size() != 1) {
                clubCity = mLeague.provinces.toString().replace("[", "").replace("]", "");
                tvClubsCities.setVisibility(clubCity.trim().length() == 0 ? View.GONE : View.VISIBLE);
                tvClubsCities.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvClubsCities.setText(clubCity);
            }
            else {
                // Reached with exactly one club, or with no clubs and one province. In the second
                // case club is null, clubCity stays empty and the line is hidden.
                Club club = mLeague.clubs.isEmpty() ? null : mLeague.clubs.get(0);
                if (club !=  null) {
                    String clubName = club.name != null ? club.name : "";
                    // The result is the club name followed by the city in parentheses when the
                    // city has a name, for example Club (City). A missing name leaves just the
                    // city part.
                    clubCity = clubName + (club.city != null && club.city.name != null ? " (" + club.city.name + ")" : "");
                    tvClubsCities.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", club);
                        Intent intent = new Intent(getActivity(), ActivityClubDetails.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    });
                }
                tvClubsCities.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_gray_dark_16dp, 0, 0, 0);
                tvClubsCities.setVisibility(clubCity.trim().length() == 0 ? View.GONE : View.VISIBLE);
                tvClubsCities.setText(clubCity);
            }
        }

        // Status 1 shows the enrollment block: prices, button, inscription text and remaining
        // time. Any other status hides the button and both texts.
        if (mLeague.status == 1) {
            tvEnrollDate.setVisibility(View.VISIBLE);
            tvRemainingTime.setVisibility(View.VISIBLE);

            if (mLeague.firstPrice != null && mLeague.status != 2) {
                llFirstPrice .setVisibility(View.VISIBLE);

                // Prices divisible by 10 show as whole numbers, so 20.0 becomes 20. Others use two
                // decimals in the device locale, so 25.0 becomes 25.00, or 25,00 where the comma
                // is the decimal mark.
                String price = mLeague.firstPrice % 10 == 0 ? String.valueOf(Math.round(mLeague.firstPrice)) : String.format(Locale.getDefault(), "%.2f", mLeague.firstPrice);
                tvFirstPrice.setText(getResources().getString(R.string.tournament_detail_text_price, price));
            }
            else {
            	llFirstPrice .setVisibility(View.GONE);
            }

            if (mLeague.secondPrice != null && mLeague.status != 2) {
                llSecondPrice .setVisibility(View.VISIBLE);

                String price = mLeague.secondPrice % 10 == 0 ? String.valueOf(Math.round(mLeague.secondPrice)) : String.format(Locale.getDefault(), "%.2f", mLeague.secondPrice);
                tvSecondPrice.setText(getResources().getString(R.string.tournament_detail_text_price, price));
            }
            else {
                llSecondPrice .setVisibility(View.GONE);
            }

            // The button's text, colour and background are reset on every draw, and its click
            // listener goes through onClickButtonEnroll.
            btnEnroll.setText( getContext().getString(R.string.tournament_button_enroll) );
            btnEnroll.setTextColor( getResources().getColor(R.color.white) );
            btnEnroll.setBackgroundResource( R.drawable.background_button_lime );

            btnEnroll.setOnClickListener(v -> {
                onClickButtonEnroll();
            });

            //Inscription text
            if (mLeague.inscriptionText != null && mLeague.inscriptionText.trim().length() != 0) {
                // Blank or whitespace-only inscription text hides the date line.
                tvEnrollDate.setText(mLeague.inscriptionText);
                tvEnrollDate.setVisibility(View.VISIBLE);
            }
            else {
                tvEnrollDate.setVisibility(View.GONE);
            }

            //Inscription time
            if (mLeague.timeType != null) {
                // The remaining-time text is a fixed prefix string followed by whatever the
                // league's getTime returns for this activity.
                String text = getContext().getString(R.string.inscriptions_message_left) + mLeague.getTime(getActivity());

                tvRemainingTime.setVisibility(View.VISIBLE);
                tvRemainingTime.setText(text);
            }
            else {
                tvRemainingTime.setVisibility(View.GONE);
            }
        }
        else {
            // Outside status 1, none of the enrollment views appear, whatever inscriptionStatus
            // holds.
            btnEnroll.setVisibility(View.GONE);
            tvEnrollDate.setVisibility(View.GONE);
            tvRemainingTime.setVisibility(View.GONE);
        }

        //Description
        if (mLeague.description != null && mLeague.description.trim().length() != 0) {
            // The description and its container are shown or hidden together, so no empty section
            // remains.
            llDescription.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(mLeague.description);
        }
        else {
            tvDescription.setVisibility(View.GONE);
            llDescription.setVisibility(View.GONE);
        }

        // The two grids are looked up again on each draw. loadData needs them before it can attach
        // new adapters.
        mEGVCategories = view.findViewById(R.id.fragment_league_details_info_grid_categories);
        mEGVClubs = view.findViewById(R.id.fragment_league_details_info_grid_clubs);

        tbCategories.setOnClickListener(new OnCategoryClickListener());
        tbClubs.setOnClickListener(new OnClubClickListener());

        // loadData must run before the performClick below, because the tab listeners use the
        // adapters it creates.
        loadData();
        // Simulating a click on the categories toggle makes categories the open tab after every
        // reload, and runs the same code as a user tap.
        tbCategories.performClick();

        ( (ScrollView) view.findViewById(R.id.fragment_league_details_info_scroll_view)).smoothScrollTo(0, 0);
    }

    /**
     * New adapters are built from the current mLeague on every draw, so a reload drops any state
     * the previous adapters held.
     */
    private void loadData () {
        mAdapterClubs = new AdapterListClub(getActivity(), mLeague.clubs, null , false);
        // View mode 1 is passed as it stands. The favourite star is shown only to a logged-in
        // user, because toggling it calls the API with the user hash.
        mAdapterClubs.setViewMode(1);
        mAdapterClubs.setFavoriteVisible( isUserLogin() );
        mEGVClubs.setAdapter(mAdapterClubs);

        mAdapterCategories = new AdapterGridCategory(getActivity(), mLeague.categories);
        mEGVCategories.setAdapter(mAdapterCategories);

        // The italic note on category descriptions is shown only when the league has custom
        // categories. It is never hidden again here.
        Boolean showDescriptions = mLeague.hasCustomCategories();
        if (showDescriptions) {
            tvCatsDescriptions.setVisibility(View.VISIBLE);
            SpanUtils
                    .with(tvCatsDescriptions)
                    .append(getString(R.string.tournament_details_info_cat_description))
                    .setItalic()
                    .create();
        }
    }

    /*******************************************************************************************************************
     Listeners
     *******************************************************************************************************************/

    private class OnCategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // This listener also runs through performClick during drawLeague, so it checks again
            // that the fragment still holds a view.
            if (view == null || !isAdded() || getView() == null) {
                return;
            }
            // The two toggles are set by hand so that they act as a pair, with exactly one
            // checked.
            tbCategories.setChecked(true);
            tbClubs.setChecked(false);
            mEGVClubs.setVisibility(View.GONE);

            // Categories open their detail screen, and show the bracket button (showButtonBracket
            // below), only for confirmed leagues.
            if (mLeague.confirmed == 1) {
                mEGVCategories.setOnItemClickListener((adapterView, view1, position, id) -> {
                    // Guards getItem against an empty adapter before casting the item to Category.
                    if ( mAdapterCategories.isEmpty() ) {
                        return;
                    }

                    Category category = (Category) mAdapterCategories.getItem(position);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", mLeague);
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);

                    Intent intent = new Intent(getActivity(), ActivityLeagueCategory.class);
                    intent.putExtras(bundle);

                    startActivity(intent);
                });
            }

            showCategories();
        }

        private void showCategories() {
            if (!isAdded() || getView() == null) {
                return;
            }
            // An empty or missing category list hides the grid instead of showing an empty one.
            if ( mLeague.categories == null || mLeague.categories.size() < 1) {
                mEGVCategories.setVisibility(View.GONE);
            }
            else {
                mEGVCategories.setVisibility(View.VISIBLE);
                mEGVCategories.setBackgroundColor(getResources().getColor(R.color.white));
                mEGVCategories.setExpanded(true);
                // The bracket button depends on the same confirmed flag as the item clicks above.
                mAdapterCategories.showButtonBracket(mLeague.confirmed == 1);
            }
        }
    }

    private class OnClubClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view == null || !isAdded() || getView() == null) {
                return;
            }
            tbCategories.setChecked(false);
            tbClubs.setChecked(true);
            mEGVCategories.setVisibility(View.GONE);

            // The click listener is set again on every tab switch. A null item is ignored.
            mEGVClubs.setOnItemClickListener((adapterView, view13, position, id) -> {
                if (mAdapterClubs.getItem(position) != null){
                    Club clickedClub = (Club) mAdapterClubs.getItem(position);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", clickedClub);

                    Intent intent = new Intent (getActivity(), ActivityClubDetails.class);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            showClubs();
        }

        private void showClubs() {
            if (!isAdded() || getView() == null) {
                return;
            }

            // An empty or missing club list hides the grid, and no favourite listener is
            // installed.
            if ( mLeague.clubs == null || mLeague.clubs.size() < 1) {
                mEGVClubs.setVisibility(View.GONE);
            } else {
                //Add adapters on click for favorites
                mAdapterClubs.setOnClubClickFavouriteListener(club -> {
                    if (club == null) {
                        return;
                    }
                    // The current flag picks the call before it is flipped: a club that is already
                    // a favourite is removed, and any other club is added.
                    if (club.favorite) {
                        apiRemoveClubToFavorite(club);
                    } else {
                        apiAddClubToFavorite(club);
                    }
                    // The flag flips before the server answers and is reverted if the call
                    // fails.
                    club.favorite = !club.favorite;
                    mAdapterClubs.updateClubFavorite(club);
                });

                // A transparent background lets the club rows show the screen behind them, unlike
                // the white category grid.
                mEGVClubs.setVisibility(View.VISIBLE);
                mEGVClubs.setBackgroundColor(getResources().getColor(R.color.transparent));
                mEGVClubs.setExpanded(true);
            }
        }
    }

    private void requestPermissionsAndShowImage() {
        // The poster image comes from cartel, not from the image field loaded into ivCartel in
        // drawLeague.
        if (mLeague == null || mLeague.cartel == null) {
            return;
        }

        // Dexter checks the storage write permission first, and only a grant leads on to opening
        // the poster.
        Dexter.withContext( requireContext() )
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The progress dialog covers the image fetch, and the callback closes it
                        // whether or not the fetch succeeds.
                        showProgressDialog(true, null);
                        GalleryUtils.openUrlImage(requireContext(), mLeague.cartel, success -> {
                            showProgressDialog(false, null);
                            if (isAdded()) {
                                showProgressDialog(false, null);
                                if (!success) {
                                    // Only a failed fetch shows a message, and only while the
                                    // fragment is still attached.
                                    Toast.makeText(getActivity(), getContext().getString(R.string.inscriptions_message_noloadimg), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (!isAdded()) return;
                        String text = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        if (!isAdded()) return;
                        // When Dexter asks for a rationale, the token goes to the base class
                        // dialog so that the request can go on or be cancelled after the
                        // explanation.
                        String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                        String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                        showDialogOnPermissionRationale(token, title, message);
                    }
                })
                .check();
    }

    /**
     * Opens the profile screen with the current user, so that a user blocked by showAlertDialog
     * can fill in the missing fields or change visibility.
     */
    private void startActivityUpdate(){
        if ( getUser() != null ) {

            Intent intent = new Intent(getActivity(), NewProfileActivity.class);

            intent.putExtra("com.zalletor.zalletor.EXTRA_USER", getUser());

            startActivity(intent );
        }
    }

    /**
     * A hidden profile is checked first, so a user who is both hidden and missing fields sees only
     * the private-profile message. Accept opens the profile screen.
     */
    private void showAlertDialog (User user){
        AlertDialog.Builder myBuilder = new AlertDialog.Builder(getContext());
        myBuilder.setTitle(getText(R.string.generic_text_warning));
        CharSequence text;
        if (!user.isVisible())
            text = getString(R.string.alert_inscription_private_profile);
        else
            text = getText(R.string.alert_required_fields);
        myBuilder.setMessage(text);
        myBuilder.setPositiveButton(getText(R.string.generic_accept), (dialog, which) -> {
            startActivityUpdate();
        });
        myBuilder.create().show();
    }

    /**
     * Same permission flow as the poster, but a grant opens the normative link directly.
     */
    private void requestPermissionsAndShowNormative() {
        if (mLeague == null || mLeague.normative == null || mLeague.normative.isEmpty()) {
            return;
        }

        Dexter.withContext( requireContext() )
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showNormative();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (!isAdded()) return;
                        String text = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        if (!isAdded()) return;
                        String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                        String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                        showDialogOnPermissionRationale(token, title, message);
                    }
                })
                .check();
    }

    private void showNormative() {
        // Callers check that normative is non-empty first. The link is handed to whatever app
        // handles ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mLeague.normative));
        startActivity(browserIntent);
    }

    @Override
    public void onClickGoToClub(Competition tournament, League league) {
        // The club choice shows the generic retry message and ignores both arguments.
        Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickSeeCartel(Competition tournament, League league) {
        // Reads mLeague rather than the league argument. Without a poster link it shows the retry
        // message instead of starting the permission flow.
        if( mLeague.cartel != null ) {
            requestPermissionsAndShowImage();
        } else {
            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickSeeNormative(Competition tournament, League league) {
        // Like the button path, this opens the normative directly without a permission check.
        if( mLeague.normative != null && !mLeague.normative.isEmpty() ) {
            showNormative();
        } else {
            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickSeeWelcomePack(Competition tournament, League league) {
        // Only null is checked here, so an empty welcomePack string is still parsed and handed to
        // ACTION_VIEW.
        if( mLeague.welcomePack != null ) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mLeague.welcomePack));
            startActivity(browserIntent);
        } else {
            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
        }
    }
}
