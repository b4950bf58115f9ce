/*
 * Shows one club's details. The activity takes a Club from the launching intent and then asks the
 * API for the full record; drawClub fills the screen from the response. drawClub also sets mClub,
 * mAdapterImages and mViewPager. The menu handlers and the map callback read mClub, and a
 * ThreadLoop subclass pages the gallery from the moment onResume starts it until onPause cancels
 * it. The notification toggle switches the menu items before calling the favorite add or remove
 * API, and switches them back if that call fails. The contact icons open email, dialer or browser
 * intents.
 */
package com.zalletor.zalletor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.clustering.ClusterManager;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.LinkGenerate;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.listview.AdapterListFacility;
import com.zalletor.zalletor.adapter.listview.AdapterListTournament;
import com.zalletor.zalletor.adapter.viewpager.AdapterPagerImageSquare;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.utils.ClusterRenderClub;
import com.zalletor.zalletor.utils.ThreadLoop;
import com.zalletor.zalletor.utils.ViewUtils;
import com.zalletor.zalletor.widget.ExpandableGridView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityClubDetails extends ActivityBase implements OnMapReadyCallback {

    private static final String TAG = ActivityClubDetails.class.getSimpleName();

    /**
     * Key under which the caller must put a Parcelable Club; getClubFromExtras reads the club from
     * it.
     */
    public static final String EXTRA_CLUB = "com.zalletor.zalletor.intent.EXTRA_CLUB";

    /**
     * Gallery auto-advance loop. onResume replaces it, and onPause cancels and nulls it, so at
     * most one instance pages the gallery while the screen is visible.
     */
    TLChangePageViewPager mTLChangePageViewPager;
    /**
     * Set only by drawClub, so it stays null until the first successful details response; the
     * paging loop checks for that null before it touches the pager.
     */
    AdapterPagerImageSquare mAdapterImages;
    ViewPager mViewPager;

    /**
     * Starts as the club from the intent and is replaced by the club returned by the API; every
     * later read (menu, share, map, click listeners) sees the replacement.
     */
    Club mClub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_details);

        setToolbarBackVisible(true);
        setCollapsingToolbarLayoutTitleColor(R.color.transparent);

        // Must run before the title and the request, because both read mClub. When no club was
        // passed, finish() is called but onCreate still continues, and apiDoGetClubDetails then
        // returns early.
        getClubFromExtras();

        if (mClub != null && mClub.name != null) {
            getToolbar().setTitle(mClub.name);
        }

        // Asynchronous: the content scroll view stays hidden by showLoadingView until a response
        // or failure arrives.
        apiDoGetClubDetails();

    }

    @Override
    protected void onResume() {
        super.onResume();

        sendScreenName("Detalle de club");

        // Cancels any leftover loop before creating a new one, so a resume that was not preceded
        // by a pause cannot leave two loops changing pages.
        if (mTLChangePageViewPager != null) {
            mTLChangePageViewPager.cancel();
            mTLChangePageViewPager = null;
        }
        mTLChangePageViewPager = new TLChangePageViewPager();
        mTLChangePageViewPager.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mTLChangePageViewPager != null) {
            mTLChangePageViewPager.cancel();
            mTLChangePageViewPager = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_club_details, menu);

        // Guests see neither notification item. For a logged-in user only the disable item is set
        // here, from the favorite flag of the current mClub; the enable item keeps its
        // menu-resource visibility until drawClub or a toggle sets both.
        getMenuItem(R.id.action_share).setVisible(true);

        if (!isUserLogin()) {
            menu.findItem(R.id.menu_club_details_disable_notifications).setVisible(false);
            menu.findItem(R.id.menu_club_details_enable_notifications).setVisible(false);
        } else {
            if(mClub != null) {
                menu.findItem(R.id.menu_club_details_disable_notifications).setVisible(mClub.favorite);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.action_share) {
            // The share link is built from the club id turned into a string.
            LinkGenerate.generator(LinkGenerate.LinkType.CLUB, mClub.getId().toString(), this);
            return true;
        }

        if(item.getItemId() == R.id.menu_club_details_enable_notifications) {
            final SharedPreferences preferences = new SharedPreferences(this);
            // The explanation dialog sets the flag and enables notifications only when OK is
            // tapped. Closing it any other way changes nothing, so it appears again on the next
            // tap.
            if(!preferences.isExplanatoryOfClubNotifications()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.club_details_dialog_notification_title);
                builder.setMessage(R.string.club_details_dialog_notification_message);
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    preferences.setExplanatoryOfClubNotifications(true);
                    changeNotificationStatus(true);
                });
                builder.show();
            } else {
                changeNotificationStatus(true);
            }
            return true;
        }

        if(item.getItemId() == R.id.menu_club_details_disable_notifications) {
            changeNotificationStatus(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * While loading, the content is hidden and the app bar is collapsed without animation, so the
     * empty gallery header is not shown. When loading ends, the content becomes visible again and
     * drawClub decides whether to expand the bar.
     */
    @Override
    public void showLoadingView(boolean isVisibleProgress, String message) {
        super.showLoadingView(isVisibleProgress, message);

        View view = findViewById(R.id.activity_club_details_scrollview);
        if (!isVisibleProgress) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);

            if(getAppBarLayout() != null) {
                getAppBarLayout().setExpanded(false, false);
            }
        }
    }

    /**
     * A missing bundle, a missing key or a null parcelable all leave mClub null and finish the
     * activity.
     */
    private void getClubFromExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(EXTRA_CLUB)) {
            mClub = extras.getParcelable(EXTRA_CLUB);
        }

        if(mClub == null) {
            finish();
        }
    }

    private void apiDoGetClubDetails() {
        if(mClub == null) {
            return;
        }

        showLoadingView(true, null);

        // The user hash and the club passed here identify the request. On success, the returned
        // club replaces mClub before drawClub runs, so drawClub renders server data and not the
        // intent copy.
        API.getClubDetails(getUserHash(), mClub, new BaseCallback<Club>() {
            @Override
            public void onResponse(Call<APIResponse<Club>> call, Response<APIResponse<Club>> response) {
                // A null response returns before the loading view is hidden, leaving the content
                // invisible.
                if(response == null) {
                    return;
                }

                APIResponse<Club> apiResponse = response.body();
                // An HTTP error or a null body skips straight to hiding the loading view, with no
                // toast. A body flagged unsuccessful shows the server message, and only when one
                // is present.
                if(response.isSuccessful() && apiResponse != null) {
                    if(apiResponse.isSuccess()) {
                        Club club = apiResponse.getData();
                        if(club != null) {
                            mClub = club;
                            drawClub();
                        } else {
                            String errorGeneric = getResources().getString(R.string.generic_something_went_wrong);
                            Toast.makeText(ActivityClubDetails.this, errorGeneric, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String error = apiResponse.getMessage();
                        if(error != null) {
                            Toast.makeText(ActivityClubDetails.this, error, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                // Runs for every non-null response, including errors, so the content reappears in
                // whatever state the layout had if drawClub never ran.
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<Club>> call, Throwable t) {
                // When the activity is finishing, both the toast and the loading-view change are
                // skipped.
                if(!ActivityClubDetails.this.isFinishing()) {
                    Toast.makeText(ActivityClubDetails.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Renders mClub into the layout. It runs after each successful details response and returns at
     * once if the activity is finishing.
     */
    private void drawClub() {
        if(this.isFinishing()) {
            return;
        }

        TextView name = (TextView) findViewById(R.id.activity_club_details_tv_name);
        TextView city = (TextView) findViewById(R.id.activity_club_details_tv_city);
        TextView courts = (TextView) findViewById(R.id.activity_club_details_tv_courts);
        ImageView logo = (ImageView) findViewById(R.id.activity_club_details_iv_logo);

        name.setText(mClub.name);
        city.setText(mClub.city.name);

        // Court label: hidden for 0, the singular string for exactly 1, and the plural string for
        // any other value. For example, courts = 3 gives "3 " followed by the plural text.
        if(mClub.courts == 0) {
            courts.setVisibility(View.GONE);
        } else if(mClub.courts == 1) {
            courts.setVisibility(View.VISIBLE);
            courts.setText(String.format(Locale.getDefault(), "%d%s%s", mClub.courts, " ", getString(R.string.club_details_text_track)));
        } else {
            courts.setVisibility(View.VISIBLE);
            courts.setText(String.format(Locale.getDefault(), "%d%s%s", mClub.courts, " ", getString(R.string.club_details_text_tracks)));
        }

        // The logo loads only when a URL is present; otherwise the ImageView keeps whatever the
        // layout gave it.
        if (mClub.url != null) {
            Glide
                    .with(this)
                    .load(mClub.url)
                    .into(logo);
        }

        // A description that is null or only whitespace hides the whole section. Each contact icon
        // below uses the same blank test to decide whether it is shown.
        if (mClub.description != null && mClub.description.trim().length() != 0) {
            findViewById(R.id.activity_club_details_ll_description).setVisibility(View.VISIBLE);

            TextView description = (TextView) findViewById(R.id.activity_club_details_tv_description);
            description.setText(mClub.description);
        } else {
            findViewById(R.id.activity_club_details_ll_description).setVisibility(View.GONE);
        }

        ImageView iconEmail = (ImageView) findViewById(R.id.activity_club_details_iv_email);
        if(mClub.email != null && mClub.email.trim().length() != 0) {
            iconEmail.setVisibility(View.VISIBLE);
            // The lambda reads mClub.email when it is clicked, not when it is created, so it uses
            // whatever club is current at that time; the other icon listeners behave the same way.
            iconEmail.setOnClickListener(v -> onClickEmail(mClub.email));
        } else {
            iconEmail.setVisibility(View.GONE);
        }

        ImageView iconTwitter = (ImageView) findViewById(R.id.activity_club_details_iv_twitter);
        if(mClub.twitter != null && mClub.twitter.trim().length() != 0) {
            iconTwitter.setVisibility(View.VISIBLE);
            iconTwitter.setOnClickListener(view -> onClickTwitter(mClub.twitter));
        } else {
            iconTwitter.setVisibility(View.GONE);
        }

        ImageView iconFacebook = (ImageView) findViewById(R.id.activity_club_details_iv_facebook);
        if(mClub.facebook != null && mClub.facebook.trim().length() != 0) {
            iconFacebook.setVisibility(View.VISIBLE);
            iconFacebook.setOnClickListener(view -> onClickFacebook(mClub.facebook));
        } else {
            iconFacebook.setVisibility(View.GONE);
        }

        ImageView iconPhone = (ImageView) findViewById(R.id.activity_club_details_iv_phone);
        if(mClub.phone != null && mClub.phone.trim().length() != 0) {
            iconPhone.setVisibility(View.VISIBLE);
            iconPhone.setOnClickListener(view -> onClickPhone(mClub.phone));
        } else {
            iconPhone.setVisibility(View.GONE);
        }

        ImageView iconWeb = (ImageView) findViewById(R.id.activity_club_details_iv_web);
        if(mClub.web != null && mClub.web.trim().length() != 0) {
            iconWeb.setVisibility(View.VISIBLE);
            iconWeb.setOnClickListener(view -> onClickWeb(mClub.web));
        } else {
            iconWeb.setVisibility(View.GONE);
        }

        // Tournament rows are built by hand from the adapter into a LinearLayout, each through
        // getView with no recycled view. The container is cleared first, so a redraw does not
        // duplicate rows.
        LinearLayout tournaments = (LinearLayout) findViewById(R.id.activity_club_details_ll_competitions);
        final AdapterListTournament adapterListTournament = new AdapterListTournament(this, mClub.competitions, null);
        if(adapterListTournament.getCount() == 0) {
            tournaments.setVisibility(View.GONE);
        } else {
            tournaments.setVisibility(View.VISIBLE);

            LinearLayout listTournaments = (LinearLayout) findViewById(R.id.activity_club_details_ll_competitions_container);
            listTournaments.removeAllViews();

            for(int i = 0; i < adapterListTournament.getCount(); i++) {
                View item = adapterListTournament.getView(i, null, null);

                final Competition tournament = adapterListTournament.getItem(i);

                // A null competition drops its row. Every added row is followed by a divider, so
                // the last row also ends with one.
                if(tournament != null) {
                    listTournaments.addView(item);
                    listTournaments.addView(ViewUtils.getDivider(this, ViewUtils.Orientation.HORIZONTAL));
                    item.setOnClickListener(view -> onClickTournament(tournament));
                }
            }
        }

        // The map is prepared asynchronously; onMapReady adds the club marker once the map exists.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_club_details_map);
        if(mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        LinearLayout facilitiesLayout = (LinearLayout) findViewById(R.id.activity_club_details_ll_facilities);

        // A null facilities list is replaced with an empty list on mClub itself, so the adapter
        // counts zero and the section is hidden.
        if (mClub.facilities == null) {
            mClub.facilities = new ArrayList<>();
        }

        AdapterListFacility adapterListFacility = new AdapterListFacility(this, mClub.facilities);
        if(adapterListFacility.getCount() < 1) {
            facilitiesLayout.setVisibility(View.GONE);
        } else {
            facilitiesLayout.setVisibility(View.VISIBLE);
            ExpandableGridView gridFacilities = (ExpandableGridView) findViewById(R.id.activity_club_details_grid_facilities);
            gridFacilities.setAdapter(adapterListFacility);
            gridFacilities.setExpanded(true);
        }

        // A new gallery adapter is built on every draw; the paging loop reads this field on each
        // tick.
        mAdapterImages = new AdapterPagerImageSquare(
                this,
                getSupportFragmentManager(),
                mClub.gallery
        );
        mViewPager = (ViewPager) findViewById(R.id.activity_club_details_viewpager_gallery);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.activity_club_details_viewpager_indicator);
        TextView title = (TextView) findViewById(R.id.toolbar_collapsed_title);
        RelativeLayout rlToolbar = (RelativeLayout) findViewById(R.id.rlToolbar);
        mViewPager.setAdapter(mAdapterImages);
        indicator.setViewPager(mViewPager);
        mAdapterImages.notifyDataSetChanged();

        // With no images, the app bar collapses with animation, the club name moves into the
        // collapsed toolbar title and rlToolbar is hidden. With images, the bar expands to show
        // the gallery.
        if(mAdapterImages.getCount() == 0) {
            getAppBarLayout().setExpanded(false, true);
            title.setText(mClub.name);
            title.setVisibility(View.VISIBLE);
            rlToolbar.setVisibility(View.GONE);
        } else {
            getAppBarLayout().setExpanded(true, true);
        }

        if(isUserLogin()) {
            MenuItem enableNotifications = getMenuItem(R.id.menu_club_details_enable_notifications);
            MenuItem disableNotifications = getMenuItem(R.id.menu_club_details_disable_notifications);

            // The menu items can still be absent if the options menu has not been created yet. In
            // that case this step is skipped, and onCreateOptionsMenu later sets the disable item
            // from the same favorite flag.
            if (disableNotifications != null && enableNotifications != null) {
                enableNotifications.setVisible(!mClub.favorite);
                disableNotifications.setVisible(mClub.favorite);
            }
        }
    }

    /**
     * Switches the menu items before the request so the UI responds at once. A success repeats the
     * same state and shows a confirmation toast; any failure switches the items back and shows a
     * retry toast.
     */
    private void changeNotificationStatus(final boolean isEnable) {
        // The stored push token and the user hash are sent with the favorite request.
        String gcmToken = new SharedPreferences(this).getGcmToken();
        String userHash = getUserHash();

        if(isEnable) {
            getMenuItem(R.id.menu_club_details_disable_notifications).setVisible(true);
            getMenuItem(R.id.menu_club_details_enable_notifications).setVisible(false);

            API.addClubFavorite(mClub, gcmToken, userHash, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    // A response that arrives while the activity is finishing is ignored.
                    if(isFinishing()) {
                        return;
                    }
                    APIResponse<Boolean> apiResponse = response.body();
                    if(response.isSuccessful() && apiResponse != null) {
                        if(apiResponse.isSuccess()) {
                            getMenuItem(R.id.menu_club_details_disable_notifications).setVisible(true);
                            getMenuItem(R.id.menu_club_details_enable_notifications).setVisible(false);
                            String notificationsEnable = getResources().getString(R.string.club_details_message_notifications_enabled, mClub.name);
                            Toast.makeText(ActivityClubDetails.this, notificationsEnable, Toast.LENGTH_LONG).show();
                        } else {
                            // An unsuccessful result, whether from the server flag or from HTTP,
                            // goes through onFailure with null arguments. This shares one rollback
                            // and toast path, and onFailure never reads its arguments.
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    // Rollback after enabling fails: the enable item is shown again.
                    getMenuItem(R.id.menu_club_details_disable_notifications).setVisible(false);
                    getMenuItem(R.id.menu_club_details_enable_notifications).setVisible(true);
                    String generic = getResources().getString(R.string.generic_trying_latter);
                    Toast.makeText(ActivityClubDetails.this, generic, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            getMenuItem(R.id.menu_club_details_disable_notifications).setVisible(false);
            getMenuItem(R.id.menu_club_details_enable_notifications).setVisible(true);

            API.removeClubFavorite(mClub, gcmToken, userHash, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    if(isFinishing()) {
                        return;
                    }
                    APIResponse<Boolean> apiResponse = response.body();
                    if(response.isSuccessful() && apiResponse != null) {
                        if(apiResponse.isSuccess()) {
                            getMenuItem(R.id.menu_club_details_disable_notifications).setVisible(false);
                            getMenuItem(R.id.menu_club_details_enable_notifications).setVisible(true);
                            String notificationDisabled = getResources().getString(R.string.club_details_message_notifications_disabled, mClub.name);
                            Toast.makeText(ActivityClubDetails.this, notificationDisabled, Toast.LENGTH_LONG).show();
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    // Rollback after disabling fails: the disable item is shown again.
                    getMenuItem(R.id.menu_club_details_disable_notifications).setVisible(true);
                    getMenuItem(R.id.menu_club_details_enable_notifications).setVisible(false);
                    String generic = getResources().getString(R.string.generic_trying_latter);
                    Toast.makeText(ActivityClubDetails.this, generic, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Pages the gallery forward on the UI thread on each loop tick of ThreadLoop, built with this
     * activity and the value 2.
     */
    class TLChangePageViewPager extends ThreadLoop {

        public TLChangePageViewPager() {
            super(ActivityClubDetails.this, 2);
        }

        @Override
        public void onLoopUiThread() {
            super.onLoopUiThread();

            if(ActivityClubDetails.this.isFinishing()) {
                return;
            }

            // Does nothing until drawClub has set the adapter and pager, and does nothing when
            // there are fewer than two images to cycle through.
            if(mAdapterImages == null || mViewPager == null || mAdapterImages.getCount() < 2) {
                return;
            }

            // Wraps around to the first page. For example, with 3 images and page 2 current, (2 +
            // 1) % 3 = 0.
            int toItem = (mViewPager.getCurrentItem() + 1) % mAdapterImages.getCount();
            mViewPager.setCurrentItem(toItem, true);
        }

    }

    private void onClickTournament(Competition tournament) {
        Bundle extras = new Bundle();
        // The competition goes to ActivityTournamentDetails as a Parcelable under this literal
        // key.
        extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", tournament);
        Intent intent = new Intent(this, ActivityTournamentDetails.class);
        intent.putExtras(extras);
        startActivity(intent);

    }

    private void onClickEmail(String email) {
        // Builds a mailto URI from the address and lets the user pick the mail app through a
        // chooser.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.club_details_text_send_email)));
    }

    private void onClickFacebook(String url) {
        onClickWeb(url);
    }

    private void onClickTwitter(String url) {
        if(url != null && !url.contains("http")) {
            url = "http://twitter.com/" + url;
        }
        onClickWeb(url);
    }

    private void onClickPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        startActivity(intent);
    }

    private void onClickWeb(String url) {
        if(!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Places the single club on the map through a ClusterManager with the club renderer. A cluster
     * tap zooms one level toward it, and marker taps are routed to the cluster manager.
     */
    @Override
    public void onMapReady(final GoogleMap map) {
        ClusterManager<Club> clusterManager = new ClusterManager<>(this, map);
        clusterManager.setRenderer(new ClusterRenderClub(this, map, clusterManager));

        clusterManager.setOnClusterClickListener(cluster -> {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), map.getCameraPosition().zoom + 1));
            return true;
        });

        map.setOnMarkerClickListener(clusterManager);

        // The move is deferred until the map has loaded, then centers on the club at zoom 13 using
        // mClub as it is at that moment.
        map.setOnMapLoadedCallback(() -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(mClub.getPosition(), 13)));
        clusterManager.addItem(mClub);
        clusterManager.cluster();

        // All gestures are disabled, so the user cannot pan or zoom the map by touch.
        map.getUiSettings().setAllGesturesEnabled(false);
    }
}
