/*
 * Main screen of the app: a navigation drawer whose item clicks mostly swap one fragment in a
 * single content frame and set the toolbar title. On creation it builds the drawer from app and
 * user menu options, starts on competitions with the drawer open, syncs the push token, acts on
 * launch extras and checks the store for a newer version. Items that need a login open the login
 * screen with a request code, and onActivityResult clicks the item again when the login succeeds.
 * While resumed, a broadcast receiver refreshes drawer badges, the notification bar and the
 * launcher icon badge. mCurrentTitle is shared by the drawer callbacks and the item handlers, so
 * closing the drawer brings back the section title.
 */
package com.zalletor.zalletor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDeepLinkBuilder;

import com.google.android.material.snackbar.Snackbar;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.database.Database;
import com.zalletor.zalletor.fcm.FCMRegister;
import com.zalletor.zalletor.fragment.FragmentCategoriesStore;
import com.zalletor.zalletor.fragment.FragmentMainClubs;
import com.zalletor.zalletor.fragment.FragmentMainCompetition;
import com.zalletor.zalletor.fragment.FragmentMainFavorites;
import com.zalletor.zalletor.fragment.FragmentMainFederation;
import com.zalletor.zalletor.fragment.FragmentMainInscriptionsTab;
import com.zalletor.zalletor.fragment.FragmentMainMonitors;
import com.zalletor.zalletor.fragment.FragmentMainNotifications;
import com.zalletor.zalletor.fragment.FragmentMainOrganizationCompetitions;
import com.zalletor.zalletor.fragment.FragmentMainPulls;
import com.zalletor.zalletor.fragment.FragmentMainRanking;
import com.zalletor.zalletor.fragment.FragmentTournaments;
import com.zalletor.zalletor.fragment.SupportChatFragment;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.MenuOptions;
import com.zalletor.zalletor.model.Organization;
import com.zalletor.zalletor.model.Require;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.IntentResolver;
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservations;
import com.zalletor.zalletor.view.DrawerMenu;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.UpdateCheckerResult;
import com.rampo.updatechecker.store.Store;

import me.leolin.shortcutbadger.ShortcutBadger;

public class ActivityMain extends ActivityBase implements DrawerMenu.OnDrawerMenuItemClickListener {

    static {
        // Runs once when the class loads, before any layout is inflated, so AppCompat views can
        // use vector drawable resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Request codes passed to startActivityLoginForResult. onActivityResult matches only codes 0
     * to 3, so the values must stay distinct from each other.
     */
    public static final int REQUEST_CODE_LOGIN_INSCRIPTION = 0;
    public static final int REQUEST_CODE_LOGIN_NOTIFICATION = 1;
    public static final int REQUEST_CODE_LOGIN_FAVORITES = 2;
    public static final int REQUEST_CODE_LOGIN_RESERVATIONS = 3;
    public static final int REQUEST_CODE_LOGIN_FEDERATIONS = 5;
    public static final int REQUEST_CODE_LOGIN_STORE = 4;

    DrawerLayout mDrawer;
    DrawerMenu mDrawerMenu;
    /**
     * Faded out while the drawer slides, and shown only when the user has upcoming bookings or
     * unread notifications.
     */
    View mDrawerNotification;
    /**
     * Section title. It is saved when the drawer opens, because the toolbar then shows the
     * activity title, and restored when the drawer closes. Each item handler also writes it.
     */
    String mCurrentTitle;
    /**
     * Created in onResume and unregistered in onPause, so the drawer refreshes only while the
     * activity is in the foreground.
     */
    BroadcastReceiverUserUpdated mBroadcastReceiveUserUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDrawer = findViewById(R.id.activity_main_drawer_layout);
        mDrawerNotification = findViewById(R.id.activity_main_ll_notifications);
        // Ties the drawer to the toolbar's navigation icon. The same string resource is passed for
        // both the open and the close description.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, getToolbar(), R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                if (mCurrentTitle != null) {
                    getToolbar().setTitle(mCurrentTitle);
                }
                invalidateOptionsMenu();
                syncState();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Captures the section title before replacing it, so onDrawerClosed can put it
                // back.
                mCurrentTitle = getToolbar().getTitle().toString();
                getToolbar().setTitle(getTitle());
                invalidateOptionsMenu();
                syncState();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                if (mDrawerNotification != null) {
                    // Alpha falls three times as fast as the drawer opens. At offset 0 it is 1, at
                    // 0.2 it is 0.4, and by about a third of the way open the view is fully faded.
                    mDrawerNotification.setAlpha(1 - slideOffset * 3);
                }
            }
        };
        mDrawer.addDrawerListener(mDrawerToggle);
        // Syncs once after registering, so the icon matches the drawer's initial closed state.
        mDrawerToggle.syncState();

        mDrawerMenu = findViewById(R.id.activity_main_drawer_menu);
        mDrawerMenu.setOnDrawerMenuItemClickListener(this);
        // The user may be null when nobody is logged in. The menu options then come only from the
        // app config.
        User user = this.getUser(true);
        MenuOptions userMenuOptions = user != null ? user.menuOptions : null;
        if (mDrawerMenu != null)
            mDrawerMenu.setMenuOptions(getConfigApp().menuOptions, userMenuOptions, getConfigApp());

        Require require = null;
        if (user != null) {
            require = user.required;
        }

        // Competitions is the starting section. The drawer is then opened over it, so the menu is
        // visible on launch.
        mDrawerMenu.performClick(DrawerMenu.MenuItem.COMPETITIONS);
        mDrawer.openDrawer(mDrawerMenu, true);

        //sync token
        final String userHashAtRegister = getUserHash();
        new FCMRegister(this).register(token -> {
            if (isFinishing()) return;
            SharedPreferences sharedPreferences = new SharedPreferences(ActivityMain.this);
            sharedPreferences.setGcmTokenSet(token);
        }, userHashAtRegister);

        // Launch extras are handled after the default section is chosen, so a requested screen
        // replaces competitions.
        openScreen(getIntent().getExtras());

        // The logout row is only ever shown, not hidden, here and in onResume.
        if (isUserLogin()) {
            mDrawerMenu.findViewById(R.id.drawer_menu_tv_logout).setVisibility(View.VISIBLE);
        }

        // Of the update checker outcomes, only returnUpToDate acts. It compares the installed
        // versionName, with a " - debug" suffix removed, against the store version. For example,
        // "2.3.1 - debug" becomes "2.3.1", and a store value of "2.4.0" differs from it, so the
        // download snackbar appears.
        new UpdateChecker(ActivityMain.this, new UpdateCheckerResult() {
            @Override
            public void returnUpToDate(String versionDonwloadable) {
                try {
                    String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    version = version.replace(" - debug", "");
                    if (!version.equals(versionDonwloadable)) {
                        // The HTML font tag colours the snackbar text white.
                        Spanned html = Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.generic_new_version_available) + " - " + versionDonwloadable + "</font>");
                        final Snackbar snackbar = Snackbar.make(mDrawerNotification, html, Snackbar.LENGTH_LONG);
                        // The download action opens this package's store page through a market
                        // URI, then dismisses the snackbar.
                        snackbar.setAction(getString(R.string.generic_text_download), v -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.zalletor.zalletor"));
                            startActivity(intent);
                            snackbar.dismiss();
                        });
                        snackbar.show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // The remaining outcomes have empty bodies, so store errors and network errors show
            // nothing. So do found updates.
            @Override
            public void returnStoreError() {

            }

            @Override
            public void returnMultipleApksPublished() {

            }

            @Override
            public void returnAppUnpublished() {

            }

            @Override
            public void returnNetworkError() {

            }

            @Override
            public void foundUpdateAndShowIt(String versionDonwloadable) {

            }

            @Override
            public void foundUpdateAndDontShowIt(String versionDonwloadable) {

            }
        });
        // The store is set, and the check started, after the callback above has been constructed.
        UpdateChecker.setStore(Store.GOOGLE_PLAY);
        UpdateChecker.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is treated like the launch intent. Its extras go through openScreen.
        if (intent == null) return;
        openScreen(intent.getExtras());
    }

    /**
     * There are two paths. If the open-screen extra is present, only the value "inscription" acts,
     * by clicking the inscriptions item. Any other value does nothing, and IntentResolver is then
     * not consulted. Otherwise any extras go to IntentResolver, and a null result starts nothing.
     * For example, an extra of "inscription" with nobody logged in leads to the login screen
     * through onDrawerMenuInscriptionsClick.
     */
    private void openScreen(Bundle extras) {
        if (extras != null && extras.containsKey("com.zalletor.zalletor.intent.EXTRA_OPEN_SCREEN")) {
            String openScreenType = extras.getString("com.zalletor.zalletor.intent.EXTRA_OPEN_SCREEN");
            if (openScreenType != null && openScreenType.equals("inscription")) {
                mDrawerMenu.performClick(DrawerMenu.MenuItem.INSCRIPTIONS);
            }
        } else if (extras != null) {
            Intent intentToResolvedActivity = new IntentResolver(this).resolve(extras);
            if (intentToResolvedActivity != null)
                ActivityMain.this.startActivity(intentToResolvedActivity);
        }
    }

    /**
     * Each USER_UPDATED broadcast received while resumed refreshes the badges and the menu
     * options.
     */
    private class BroadcastReceiverUserUpdated extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDrawerNotifications();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that happens before any resume has registered the
        // receiver.
        if (mBroadcastReceiveUserUpdated != null)
            unregisterReceiver(mBroadcastReceiveUserUpdated);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isUserLogin()) {
            mDrawerMenu.findViewById(R.id.drawer_menu_tv_logout).setVisibility(View.VISIBLE);
        }

        IntentFilter intentFilter = new IntentFilter("com.zalletor.zalletor.intent.RECEIVER_USER_UPDATED");
        // A new receiver is registered on each resume. The broadcast sent right after it reaches
        // this receiver too, so the drawer is refreshed on every return to the screen.
        mBroadcastReceiveUserUpdated = new BroadcastReceiverUserUpdated();
        registerReceiver(mBroadcastReceiveUserUpdated, intentFilter);

        Intent intent = new Intent();
        intent.setAction("com.zalletor.zalletor.intent.RECEIVER_USER_UPDATED");
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Items are clicked again only on RESULT_OK, so a cancelled login leaves the current
        // screen. The store and federation codes are not matched here, and their handlers do not
        // ask for a login.
        if (requestCode == REQUEST_CODE_LOGIN_INSCRIPTION && resultCode == RESULT_OK) {
            mDrawerMenu.performClick(DrawerMenu.MenuItem.INSCRIPTIONS);
        }
        if (requestCode == REQUEST_CODE_LOGIN_NOTIFICATION && resultCode == RESULT_OK) {
            mDrawerMenu.performClick(DrawerMenu.MenuItem.NOTIFICATION);
        }
        if (requestCode == REQUEST_CODE_LOGIN_RESERVATIONS && resultCode == RESULT_OK) {
            mDrawerMenu.performClick(DrawerMenu.MenuItem.RESERVATIONS);
        }
        if (requestCode == REQUEST_CODE_LOGIN_FAVORITES && resultCode == RESULT_OK) {
            mDrawerMenu.performClick(DrawerMenu.MenuItem.FAVORITES);
        }
    }

    @Override
    public void onDrawerMenuProfileClick() {
        mDrawer.closeDrawer(mDrawerMenu);
        SharedPreferences sharedPreferences = new SharedPreferences(ActivityMain.this);
        if (sharedPreferences.isUserLogin()) {
            User user = getUser(false);
            if (user != null) {
                Intent intent = new Intent(ActivityMain.this, NewProfileActivity.class);
                intent.putExtra("com.zalletor.zalletor.EXTRA_USER", user);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityMain.this, ActivityLogin.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(ActivityMain.this, ActivityLogin.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDrawerMenuCompetitionsClick() {
        mDrawer.closeDrawer(mDrawerMenu);
        // Every fragment handler follows this flow: close the drawer, and return if the frame
        // already shows a fragment of that class. Otherwise replace the frame's content and set
        // the title.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        if (fragment != null && fragment instanceof FragmentMainCompetition)
            return;

        FragmentManager fm = getSupportFragmentManager();
        // Completes any queued transactions before beginning the new replace, so commits run in
        // order.
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        // The replace is not added to the back stack, so Back after switching sections leaves the
        // activity rather than returning to the previous section.
        transaction.replace(R.id.activity_main_frame_content, FragmentMainCompetition.newInstance(), FragmentMainCompetition.class.getSimpleName());
        transaction.commit();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // The assignment sets both the toolbar title and mCurrentTitle, so closing the drawer
            // later keeps this title.
            toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_competitions));
        }
    }

    @Override
    public void onDrawerMenuMonitorsClick() {
        mDrawer.closeDrawer(mDrawerMenu);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        // Same flow as competitions, for the monitors fragment.
        if (fragment != null && fragment instanceof FragmentMainMonitors)
            return;

        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_main_frame_content, FragmentMainMonitors.newInstance(), FragmentMainMonitors.class.getSimpleName());
        transaction.commit();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_monitors));
        }
    }

    @Override
    public void onDrawerMenuClubsClick() {
        mDrawer.closeDrawer(mDrawerMenu);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        // The reselect check is by fragment class, not by tag.
        if (fragment != null && fragment instanceof FragmentMainClubs)
            return;

        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_main_frame_content, FragmentMainClubs.newInstance(), FragmentTournaments.class.getSimpleName());
        transaction.commit();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_clubs));
        }
    }

    @Override
    public void onDrawerMenuInscriptionsClick() {
        mDrawer.closeDrawer(mDrawerMenu);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        // This check runs before the login check, so an already shown inscriptions tab stays
        // without a prompt. When nobody is logged in, the login screen opens with
        // REQUEST_CODE_LOGIN_INSCRIPTION.
        if (fragment != null && fragment instanceof FragmentMainInscriptionsTab)
            return;

        if (isUserLogin()) {
            FragmentManager fm = getSupportFragmentManager();
            fm.executePendingTransactions();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.activity_main_frame_content, FragmentMainInscriptionsTab.newInstance(), FragmentMainInscriptionsTab.class.getSimpleName());
            transaction.commit();
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_inscriptions));
            }
        } else {
            startActivityLoginForResult(REQUEST_CODE_LOGIN_INSCRIPTION);
        }
    }

    @Override
    public void onDrawerMenuRankingClick() {
        mDrawer.closeDrawer(mDrawerMenu);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        if (fragment != null && fragment instanceof FragmentMainRanking)
            return;

        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_main_frame_content, FragmentMainRanking.newInstance(), FragmentMainRanking.class.getSimpleName());
        transaction.commit();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_ranking));
        }
    }

    @Override
    public void onDrawerMenuNotificationClick() {
        mDrawer.closeDrawer(mDrawerMenu);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        if (fragment != null && fragment instanceof FragmentMainNotifications)
            return;

        // Gated on login like inscriptions. A successful login returns through onActivityResult
        // with REQUEST_CODE_LOGIN_NOTIFICATION.
        if (isUserLogin()) {
            FragmentManager fm = getSupportFragmentManager();
            fm.executePendingTransactions();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.activity_main_frame_content, FragmentMainNotifications.newInstance(), FragmentMainNotifications.class.getSimpleName());
            transaction.commit();
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_notification));
            }
        } else {
            startActivityLoginForResult(REQUEST_CODE_LOGIN_NOTIFICATION);
        }
    }

    @Override
    public void onDrawerMenuFavoritesClick() {
        mDrawer.closeDrawer(mDrawerMenu);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        if (fragment != null && fragment instanceof FragmentMainFavorites)
            return;

        // Gated on login like inscriptions, using REQUEST_CODE_LOGIN_FAVORITES.
        if (isUserLogin()) {
            FragmentManager fm = getSupportFragmentManager();
            fm.executePendingTransactions();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.activity_main_frame_content, FragmentMainFavorites.newInstance(), FragmentMainFavorites.class.getSimpleName());
            transaction.commit();
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_favorites));
            }
        } else {
            startActivityLoginForResult(REQUEST_CODE_LOGIN_FAVORITES);
        }
    }

    @Override
    public void onDrawerMenuStoreClick() {
        mDrawer.closeDrawer(mDrawerMenu);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        // No login gate here, unlike inscriptions, notifications and favorites.
        if (fragment != null && fragment instanceof FragmentCategoriesStore)
            return;

        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_main_frame_content, FragmentCategoriesStore.newInstance(), FragmentCategoriesStore.class.getSimpleName());
        transaction.commit();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_store));
        }
    }

    @Override
    public void onDrawerMenuFederationsClick() {
        mDrawer.closeDrawer(mDrawerMenu);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        // Same flow as competitions, for federations, with no login gate.
        if (fragment != null && fragment instanceof FragmentMainFederation) return;

        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_main_frame_content, FragmentMainFederation.newInstance(), FragmentMainFederation.class.getSimpleName());
        transaction.commit();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_federations));
        }
    }

    @Override
    public void onDrawerMenuReservationsClick() {
        mDrawer.closeDrawer(mDrawerMenu);

        if (isUserLogin()) {
            // Reservations open in HomeActivity, on its graph's reservations screen, not in the
            // content frame, so there is no check for the screen already shown.
            new NavDeepLinkBuilder(this).setComponentName(HomeActivity.class).setGraph(R.xml.nav_graph_home)
                    .setDestination(R.id.fragmentReservations).createTaskStackBuilder().startActivities();
        } else {
            // After a successful login, onActivityResult clicks reservations again, and that click
            // then launches HomeActivity.
            startActivityLoginForResult(REQUEST_CODE_LOGIN_RESERVATIONS);
        }
    }

    @Override
    public void onDrawerMenuPullsClick() {
        mDrawer.closeDrawer(mDrawerMenu);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        // Same flow as competitions, for the pulls fragment.
        if (fragment != null && fragment instanceof FragmentMainPulls)
            return;

        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_main_frame_content, FragmentMainPulls.newInstance(), FragmentMainPulls.class.getSimpleName());
        transaction.commit();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_pulls));
        }
    }

    @Override
    public void onDrawerMenuNewsClick() {
        mDrawer.closeDrawer(mDrawerMenu);
        // Only the toolbar title and mCurrentTitle change. The content frame keeps its current
        // fragment.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.drawer_news));
        }
    }

    @Override
    public void onDrawerMenuSettingsClick() {
        mDrawer.closeDrawer(mDrawerMenu);
        // Settings open as a separate activity, and the content frame is left unchanged.
        startActivity(new Intent(this, ActivitySettings.class));
    }

    @Override
    public void onDrawerMenuLogoutClick() {
        // Asks for confirmation first. Cancel only dismisses the dialog, and OK calls logout. The
        // drawer is not closed here.
        new AlertDialog.Builder(this)
                .setMessage(R.string.settings_text_logout_message)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss()).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            logout();
        }).show();
    }

    @Override
    public void onDrawerMenuOrganizationClick(Organization organization) {
        mDrawer.closeDrawer(mDrawerMenu);

        // Organizations share one fragment class. A different organization therefore replaces the
        // fragment even when that class is already shown. It returns early only when equals
        // matches the shown organization.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        if (fragment != null) {
            if (fragment instanceof FragmentMainOrganizationCompetitions) {
                if (organization.equals(((FragmentMainOrganizationCompetitions) fragment).getCurrentOrganization())) {
                    return;
                }
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_main_frame_content, FragmentMainOrganizationCompetitions.newInstance(organization), FragmentMainOrganizationCompetitions.class.getSimpleName());
        transaction.commit();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // The title is the organization's own name, not a string resource. Because the
            // organization is dereferenced here and in the equals check, it must be non-null.
            toolbar.setTitle(mCurrentTitle = organization.getName());
        }
    }

    @Override
    public void onDrawerMenuSupportChatClick() {
        mDrawer.closeDrawer(mDrawerMenu);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_content);
        // Same flow as competitions. The fragment is built with its constructor, and the title
        // uses the help string.
        if (fragment != null && fragment instanceof SupportChatFragment)
            return;

        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_main_frame_content, new SupportChatFragment(), SupportChatFragment.class.getSimpleName());
        transaction.commit();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(mCurrentTitle = getResources().getString(R.string.schedule_message_help));
        }
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment back stack entry if there is one, and otherwise finishes as usual. The
        // drawer handlers here commit without adding entries.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    private void startActivityLoginForResult(int requestLoginCode) {
        Bundle bundle = new Bundle();
        // EXTRA_MAIN is set to false for the login screen. The given request code comes back to
        // onActivityResult.
        bundle.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false);
        Intent intent = new Intent(ActivityMain.this, ActivityLogin.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestLoginCode);
    }

    private void updateDrawerNotifications() {
        // Skips the refresh once the activity is finishing, since a broadcast can still arrive
        // then.
        if (isFinishing()) return;

        if (mDrawerMenu != null)
            mDrawerMenu.notifyDataSetChanged();

        User user = this.getUser(true);
        if (user != null) {

            // With a user, the reservations badge is nextBookings and the notification badge is
            // the unread count from Database.
            mDrawerMenu.updateBadge(DrawerMenu.MenuItem.RESERVATIONS, user.nextBookings);
            mDrawerMenu.updateBadge(DrawerMenu.MenuItem.NOTIFICATION, Database.getNotReadNotifications());

            int countReservations = user.nextBookings;
            int notReadInscriptions = Database.getNotReadNotifications();
            // The bar shows when either count is at least 1. For example, with 0 bookings and 3
            // unread, the bar is visible, the notification badge reads 3 and the launcher badge is
            // set to 3.
            boolean showNotificationBar = countReservations >= 1 || notReadInscriptions >= 1;
            mDrawerNotification.setVisibility(showNotificationBar ? View.VISIBLE : View.GONE);

            // The launcher icon badge follows the unread count and is removed when that count is
            // 0.
            if (Database.getNotReadNotifications() != 0) {
                ShortcutBadger.applyCount(this, Database.getNotReadNotifications());
            } else {
                ShortcutBadger.removeCount(this);
            }
        } else {
            // Without a user, both badges are zeroed and the bar is hidden. The launcher badge is
            // left as it was.
            mDrawerMenu.updateBadge(DrawerMenu.MenuItem.NOTIFICATION, 0);
            mDrawerMenu.updateBadge(DrawerMenu.MenuItem.RESERVATIONS, 0);
            mDrawerNotification.setVisibility(View.GONE);
        }

        // Menu options are rebuilt on each refresh, because the user's options appear or disappear
        // with login and logout.
        MenuOptions userMenuOptions = user != null ? user.menuOptions : null;
        if (mDrawerMenu != null)
            mDrawerMenu.setMenuOptions(getConfigApp().menuOptions, userMenuOptions, getConfigApp());
    }
}
