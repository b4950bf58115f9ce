/*
 * Implements the app's side navigation drawer as a LinearLayout that inflates its own row layout
 * and forwards each row tap to a single listener. After a tap, most rows are highlighted and the
 * previously highlighted row is reset, which is tracked through mOldItemSelected. The header is
 * filled from the user whose id is stored as the login id, and setMenuOptions shows or hides
 * optional rows and the organizations list. Callers can also trigger rows by code through
 * performClick and set per-row counters through the two updateBadge overloads.
 */
package com.zalletor.zalletor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.listview.AdapterListOrganization;
import com.zalletor.zalletor.database.Database;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.ConfigApp;
import com.zalletor.zalletor.model.MenuOptions;
import com.zalletor.zalletor.model.Organization;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.Locale;

public class DrawerMenu extends LinearLayout {
    /**
     * Callbacks for the drawer rows, one per row. Only the organization callback receives data,
     * which is the Organization at the tapped list position.
     */
    public interface OnDrawerMenuItemClickListener {
        void onDrawerMenuProfileClick();
        void onDrawerMenuCompetitionsClick();
        void onDrawerMenuClubsClick();
        void onDrawerMenuInscriptionsClick();
        void onDrawerMenuRankingClick();
        void onDrawerMenuNotificationClick();
        void onDrawerMenuFavoritesClick();
        void onDrawerMenuStoreClick();
        void onDrawerMenuReservationsClick();
        void onDrawerMenuPullsClick();
        void onDrawerMenuNewsClick();
        void onDrawerMenuSettingsClick();
        void onDrawerMenuLogoutClick();
        void onDrawerMenuMonitorsClick();
        void onDrawerMenuFederationsClick();
        void onDrawerMenuOrganizationClick(Organization organization);
        void onDrawerMenuSupportChatClick();
    }

    /**
     * When null, every click handler does nothing at all. The tap is not forwarded and the row is
     * not highlighted either.
     */
    OnDrawerMenuItemClickListener mOnDrawerMenuItemClickListener;

    public void setOnDrawerMenuItemClickListener(OnDrawerMenuItemClickListener onDrawerMenuItemClickListener) {
        mOnDrawerMenuItemClickListener = onDrawerMenuItemClickListener;
    }

    /**
     * Label views whose text color, and for some rows the left icon, are switched between green
     * and dark gray by setItemMenuSelected.
     */
    TextView mTVCompetitions;
    TextView mTVClubs;
    TextView mTVInscriptions;
    TextView mTVRanking;
    TextView mTVNotification;
    TextView mTVFavorites;
    TextView mTVStore;
    TextView mTVReservations;
    TextView mTVPulls;
    TextView mTVMonitors;
    TextView mTVFederations;
    /**
     * List of organizations from ConfigApp. setMenuOptions fills it and sizes its height to fit
     * every item.
     */
    ListView mLVOrganizations;
    TextView mTVSupportChat;
    LinearLayout mLlLogout;

    /**
     * All three constructors end in setup, so the layout and click wiring exist whichever one the
     * layout inflater or caller uses.
     */
    @SuppressWarnings("unused")
    public DrawerMenu(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @SuppressWarnings("unused")
    public DrawerMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @SuppressWarnings("unused")
    public DrawerMenu(Context context) {
        super(context);
        setup();
    }

    /**
     * Builds the drawer once per instance. It inflates the layout, caches the label views,
     * attaches a click handler to each row and then fills the user header.
     */
    private void setup() {
        // The row layout is inflated without a parent and then added as a single child. Its root
        // therefore gets the default LinearLayout params from addView, not params from a parent at
        // inflate time.
        addView(LinearLayout.inflate(getContext(), R.layout.view_drawer_menu, null));

        mTVClubs=findViewById(R.id.drawer_menu_tv_clubs);
        mTVCompetitions=findViewById(R.id.drawer_menu_tv_competitions);
        mTVMonitors=findViewById(R.id.drawer_menu_tv_monitors);
        mTVInscriptions=findViewById(R.id.drawer_menu_tv_inscriptions);
        mTVRanking=findViewById(R.id.drawer_menu_tv_ranking);
        mTVNotification=findViewById(R.id.drawer_menu_tv_notification);
        mTVFavorites=findViewById(R.id.drawer_menu_tv_favorites);
        mTVStore=findViewById(R.id.drawer_menu_tv_store);
        mTVReservations=findViewById(R.id.drawer_menu_tv_reservations);
        mTVPulls=findViewById(R.id.drawer_menu_tv_pulls);
        mTVFederations=findViewById(R.id.drawer_menu_tv_federations);
        mLVOrganizations=findViewById(R.id.drawer_menu_lv_organizations);
        mTVSupportChat=findViewById(R.id.drawer_menu_tv_support_chat);

        // The profile header only forwards the tap and does not change which row is highlighted.
        findViewById(R.id.drawer_menu_ll_profile).setOnClickListener(view -> {
            if (mOnDrawerMenuItemClickListener != null) {
                mOnDrawerMenuItemClickListener.onDrawerMenuProfileClick();
            }
        });

        // Each highlighting row follows the same order: notify the listener, then highlight the
        // tapped row. Both steps are skipped when no listener is set.
        findViewById(R.id.drawer_menu_ll_competitions).setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuCompetitionsClick();
                setItemMenuSelected(v);
            }
        });

        findViewById(R.id.drawer_menu_ll_monitors) .setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuMonitorsClick();
                setItemMenuSelected(v);
            }
        });

        findViewById(R.id.drawer_menu_ll_clubs).setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuClubsClick();
                setItemMenuSelected(v);
            }
        });

        findViewById(R.id.drawer_menu_ll_inscriptions) .setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuInscriptionsClick();
                setItemMenuSelected(v);
            }
        });

        findViewById(R.id.drawer_menu_ll_ranking).setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuRankingClick();
                setItemMenuSelected(v);
            }
        });

        findViewById(R.id.drawer_menu_ll_notification) .setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuNotificationClick();
                setItemMenuSelected(v);
            }
        });

        findViewById(R.id.drawer_menu_ll_favorites).setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuFavoritesClick();
                setItemMenuSelected(v);
            }
        });

        findViewById(R.id.drawer_menu_ll_store) .setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuStoreClick();
                setItemMenuSelected(v);
            }
        });

        // Reservations forwards the tap without calling setItemMenuSelected, so the current
        // highlight stays on the previous row.
        findViewById(R.id.drawer_menu_ll_reservations).setOnClickListener(v  -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuReservationsClick();
            }
        });

        findViewById(R.id.drawer_menu_ll_pulls).setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuPullsClick();
                setItemMenuSelected(v);
            }
        });

        // News and settings are plain text rows that only forward the tap and leave the highlight
        // unchanged.
        findViewById(R.id.drawer_menu_tv_news).setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuNewsClick();
            }
        });

        findViewById(R.id.drawer_menu_tv_settings).setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuSettingsClick();
            }
        });

        findViewById(R.id.drawer_menu_ll_federations).setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuFederationsClick();
                setItemMenuSelected(v);
            }
        });

        // Logout passes through setItemMenuSelected, which skips the gray background for this id
        // but still records it as the current selection. The next selection therefore resets the
        // logout view's background to the theme's selectable background.
        findViewById(R.id.drawer_menu_tv_logout).setOnClickListener(v -> {
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuLogoutClick();
                setItemMenuSelected(v);
            }
        });

        ((ListView) findViewById(R.id.drawer_menu_lv_organizations)).setOnItemClickListener((adapterView, v, i, l) -> {
            // The item comes from the adapter built in setMenuOptions, so it is one of the
            // configApp.organizations entries.
            Organization organization = (Organization) adapterView.getItemAtPosition(i);
            if(mOnDrawerMenuItemClickListener != null){
                mOnDrawerMenuItemClickListener.onDrawerMenuOrganizationClick(organization);
                // The row view's id is replaced by its list position before highlighting. The
                // same-id check in setItemMenuSelected then compares positions, so tapping
                // position 2 twice highlights only once. No label switch case applies to these
                // ids, so only the background changes.
                v.setId(i);
                setItemMenuSelected(v);
            }
        });

        findViewById(R.id.drawer_menu_ll_support_chat).setOnClickListener(view -> {
            if (mOnDrawerMenuItemClickListener != null) {
                mOnDrawerMenuItemClickListener.onDrawerMenuSupportChatClick();
                setItemMenuSelected(view);
            }
        });

        // Runs at construction so the header already shows the logged-in user, if one is found,
        // before any caller asks for a refresh.
        updateUser();
    }

    /**
     * Reloads the logged-in user and writes avatar, name, email, category initial, points and
     * ranking position into the header.
     */
    public void updateUser() {
        // The login id stored in SharedPreferences is parsed with Long.valueOf and used to look up
        // the User record.
        User user = User.findById(User.class, Long.valueOf(new SharedPreferences(getContext()).getUserLoginId()));
        LinearLayout mLlUserData = findViewById(R.id.drawer_menu_ll_user_data);

        // When no user is found, nothing in the header is touched, so views keep whatever state
        // they had before.
        if (user != null) {
            ImageViewThumbr mIvAvatar = findViewById(R.id.drawer_menu_iv_user_avatar);
            ImageViewThumbr mIvAvatarBlur = findViewById(R.id.drawer_menu_iv_user_avatar_blur);
            TextView mTvName = findViewById(R.id.drawer_menu_tv_user_name);
            TextView mTvEmail = findViewById(R.id.drawer_menu_tv_user_email);
            TextView mTvCategory = findViewById(R.id.drawer_menu_tv_user_category);
            TextView mTvPoints = findViewById(R.id.drawer_menu_tv_user_points);
            TextView mTvRanking = findViewById(R.id.drawer_menu_tv_user_ranking);
            LinearLayout mLlProfile = findViewById(R.id.drawer_menu_ll_profile);

            if ( user.url != null ) {
                // The same URL is loaded twice, into the sharp avatar and into the blurred
                // background copy, with different loader arguments. With a null URL, both images
                // are left as they were.
                mIvAvatar.loadUrl(user.url,true, true, null);
                mIvAvatarBlur.loadUrl(user.url, true, false, 15);
            }

            String surname;
            // A null surname becomes an empty string so the name format string never prints the
            // literal text null for it.
            if ( user.surname == null ) {
                surname = "";
            }
            else {
                surname = user.surname;
            }

            // The name and surname are combined through the generic_name_surname string resource,
            // so their order and separator come from resources.
            mTvName.setText(getResources().getString(R.string.generic_name_surname, user.name, surname));

            String category = "";
            if(user.category != null) {
                // The category is read again from the database by id instead of using the name on
                // the user's own category object.
                Category setCategory = Database.readCategory(user.category.getId());
                // Only the first character of the category name is shown, and only when the name
                // has at least one character. Otherwise the label is set to an empty string.
                if(setCategory != null && setCategory.name != null && setCategory.name.length() >= 1) {
                    category = setCategory.name.substring(0, 1);
                }
            }

            // Always set, so the label is cleared to an empty string when the user has no category
            // or the stored name is empty.
            mTvCategory.setText(category);

            // The email row is removed from layout with GONE rather than showing an empty line
            // when there is no email.
            if ( user.email != null ) {
                mTvEmail.setText(user.email);
                mTvEmail.setVisibility(VISIBLE);
            }
            else {
                mTvEmail.setVisibility(GONE);
            }

            // Points and position are formatted as plain integers with the device's default
            // locale.
            mTvPoints.setText(String.format(Locale.getDefault(), "%d",user.points));
            mTvRanking.setText(String.format(Locale.getDefault(),"%d", user.position));

            // The user block is made visible only here, after a user was found and every field
            // above was written.
            mLlUserData.setVisibility(VISIBLE);
            mLlProfile.setBackgroundColor(getResources().getColor(R.color.white_transparent));
        }
    }

    /**
     * Applies feature switches to the optional rows: reservations, store and federations. It also
     * fills and sizes the organizations list from configApp.
     */
    public void setMenuOptions(MenuOptions configMenuOptions, MenuOptions userMenuOptions, ConfigApp configApp) {
        // A missing user options object is replaced by a fresh MenuOptions, so only the config
        // flags decide in that case.
        if ( userMenuOptions == null ) {
            userMenuOptions = new MenuOptions();
        }

        // Without config options, nothing changes, including the organizations list, even when
        // configApp has organizations.
        if ( configMenuOptions == null ) {
            return;
        }

        // A row is shown when either source enables it. For example, config booking false with
        // user booking true gives VISIBLE. Both false gives GONE.
        boolean booking = configMenuOptions.booking || userMenuOptions.booking;
        View bookingView = findViewById(R.id.drawer_menu_ll_reservations);
        // Each row view is null-checked so a layout without that row does not throw.
        if ( bookingView != null ) {
            bookingView.setVisibility(booking ? VISIBLE : GONE);
        }

        boolean shopping = configMenuOptions.shopping || userMenuOptions.shopping;
        View shoppingView = findViewById(R.id.drawer_menu_ll_store);
        if ( shoppingView != null ) {
            shoppingView.setVisibility(shopping ? VISIBLE : GONE);
        }

        boolean federation = configMenuOptions.federation || userMenuOptions.federation;
        View federationView = findViewById(R.id.drawer_menu_ll_federations);
        if ( federationView != null ) {
            federationView.setVisibility(federation ? VISIBLE : GONE);
        }

        // The list is hidden when there are no organizations. It is shown again when organizations
        // are present.
        if ( configApp != null && configApp.organizations != null && configApp.organizations.size() > 0 ) {
            // A new adapter is created on every call, replacing any list shown before.
            mLVOrganizations.setVisibility(VISIBLE);
            AdapterListOrganization adapter = new AdapterListOrganization(getContext(),configApp.organizations);
            mLVOrganizations.setAdapter(adapter);
            // Clearing the divider also makes ListView report a divider height of zero, which
            // feeds into the height sum below.
            mLVOrganizations.setDivider(null);
            if (adapter.getCount() != 0) {
                // Size the list to the full height of its items so it does not scroll inside the menu
                int totalHeight = 0;
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Each row is built fresh with no recycled view so that its own measured size
                    // is read.
                    View listItem = adapter.getView(i, null, mLVOrganizations);
                    // Passing 0 for both measure specs means UNSPECIFIED, so every item reports
                    // its natural height without a width limit.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }

                ViewGroup.LayoutParams params = mLVOrganizations.getLayoutParams();
                // The total is the item heights plus the dividers between them. For example, three
                // items of 48 px with a zero divider height give 144 + 0 × 2 = 144 px.
                params.height = totalHeight + (mLVOrganizations.getDividerHeight() * (mLVOrganizations.getCount() - 1));
                mLVOrganizations.setLayoutParams(params);
                // The new height takes effect only after a layout pass, which this requests.
                mLVOrganizations.requestLayout();
            }
        }
        else {
            mLVOrganizations.setVisibility(GONE);
        }

    }

    /**
     * Only refreshes the user header. The organizations list and menu options are not rebuilt
     * here.
     */
    public void notifyDataSetChanged() {
        updateUser();
    }

    /**
     * Triggers a row by code, so the listener call and the highlight run exactly as for a real
     * tap, including being skipped when no listener is set. ORGANIZATIONS has no row here, so that
     * value does nothing.
     */
    public void performClick(MenuItem menuItem) {
        if(menuItem == MenuItem.COMPETITIONS) {
            findViewById(R.id.drawer_menu_ll_competitions).performClick();
        }
        if(menuItem == MenuItem.CLUBS) {
            findViewById(R.id.drawer_menu_ll_clubs).performClick();
        }
        if(menuItem == MenuItem.INSCRIPTIONS) {
            findViewById(R.id.drawer_menu_ll_inscriptions).performClick();
        }
        if(menuItem == MenuItem.RANKING) {
            findViewById(R.id.drawer_menu_ll_ranking).performClick();
        }
        if(menuItem == MenuItem.NOTIFICATION) {
            findViewById(R.id.drawer_menu_ll_notification).performClick();
        }
        if(menuItem == MenuItem.FAVORITES) {
            findViewById(R.id.drawer_menu_ll_favorites).performClick();
        }
        if(menuItem == MenuItem.RESERVATIONS) {
            findViewById(R.id.drawer_menu_ll_reservations).performClick();
        }
        if(menuItem == MenuItem.PULLS) {
            findViewById(R.id.drawer_menu_ll_pulls).performClick();
        }
        if(menuItem == MenuItem.MONITORS) {
            findViewById(R.id.drawer_menu_ll_monitors).performClick();
        }
        if(menuItem == MenuItem.FEDERATIONS) {
            findViewById(R.id.drawer_menu_ll_federations).performClick();
        }

        if (menuItem == MenuItem.SUPPORT_CHAT) {
            findViewById(R.id.drawer_menu_ll_support_chat).performClick();
        }
    }

    /**
     * Sets a numeric counter on the badge of the given row. SUPPORT_CHAT and ORGANIZATIONS have no
     * badge in this overload, so they return without a change.
     */
    public void updateBadge(MenuItem menuItem, int value){
        TextView textView = null;
        if(menuItem == MenuItem.COMPETITIONS) {
            textView = findViewById(R.id.drawer_menu_tv_competitions_badge);
        }
        if(menuItem == MenuItem.CLUBS) {
            textView = findViewById(R.id.drawer_menu_tv_clubs_badge);
        }
        if(menuItem == MenuItem.INSCRIPTIONS) {
            textView = findViewById(R.id.drawer_menu_tv_inscriptions_badge);
        }
        if(menuItem == MenuItem.RANKING) {
            textView = findViewById(R.id.drawer_menu_tv_ranking_badge);
        }
        if(menuItem == MenuItem.NOTIFICATION) {
            textView = findViewById(R.id.drawer_menu_tv_notification_badge);
        }
        if(menuItem == MenuItem.FAVORITES) {
            textView = findViewById(R.id.drawer_menu_tv_favorites_badge);
        }
        if(menuItem == MenuItem.RESERVATIONS) {
            textView = findViewById(R.id.drawer_menu_tv_reservations_badge);
        }
        if(menuItem == MenuItem.PULLS) {
            textView = findViewById(R.id.drawer_menu_tv_pulls_badge);
        }
        if(menuItem == MenuItem.MONITORS) {
            textView = findViewById(R.id.drawer_menu_tv_monitors_badge);
        }
        if(menuItem == MenuItem.FEDERATIONS) {
            textView = findViewById(R.id.drawer_menu_tv_federations_badge);
        }

        // Values with no badge view, or a view missing from the layout, leave every badge as it
        // was.
        if(textView == null){
            return;
        }

        textView.setText(String.valueOf(value));
        // Zero hides the badge. Any other value, negative ones included, is shown as its decimal
        // text, so 5 displays "5".
        textView.setVisibility(value != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Text variant of the badge setter. Unlike the int overload, it also covers the support chat
     * badge.
     */
    public void updateBadge(MenuItem menuItem, String value){
        TextView textView = null;
        if(menuItem == MenuItem.COMPETITIONS) {
            textView = findViewById(R.id.drawer_menu_tv_competitions_badge);
        }
        if(menuItem == MenuItem.CLUBS) {
            textView = findViewById(R.id.drawer_menu_tv_clubs_badge);
        }
        if(menuItem == MenuItem.INSCRIPTIONS) {
            textView = findViewById(R.id.drawer_menu_tv_inscriptions_badge);
        }
        if(menuItem == MenuItem.RANKING) {
            textView = findViewById(R.id.drawer_menu_tv_ranking_badge);
        }
        if(menuItem == MenuItem.NOTIFICATION) {
            textView = findViewById(R.id.drawer_menu_tv_notification_badge);
        }
        if(menuItem == MenuItem.FAVORITES) {
            textView = findViewById(R.id.drawer_menu_tv_favorites_badge);
        }
        if(menuItem == MenuItem.RESERVATIONS) {
            textView = findViewById(R.id.drawer_menu_tv_reservations_badge);
        }
        if(menuItem == MenuItem.PULLS) {
            textView = findViewById(R.id.drawer_menu_tv_pulls_badge);
        }
        if(menuItem == MenuItem.MONITORS) {
            textView = findViewById(R.id.drawer_menu_tv_monitors_badge);
        }
        if(menuItem == MenuItem.FEDERATIONS) {
            textView = findViewById(R.id.drawer_menu_tv_federations_badge);
        }

        // Only this overload maps SUPPORT_CHAT to a badge view.
        if (menuItem == MenuItem.SUPPORT_CHAT) {
            textView = findViewById(R.id.drawer_menu_tv_support_chat_badge);
        }

        if (textView == null) {
            return;
        }

        textView.setText(String.valueOf(value));
        // Visibility depends only on null, so an empty string shows an empty badge. A null value
        // writes the text "null", but the badge is hidden.
        textView.setVisibility(value != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Keys used by performClick and updateBadge to pick a row. ORGANIZATIONS is not matched by
     * either method in this class.
     */
    public enum MenuItem {
        COMPETITIONS,
        CLUBS,
        INSCRIPTIONS,
        RANKING,
        NOTIFICATION,
        FAVORITES,
        RESERVATIONS,
        PULLS,
        MONITORS,
        FEDERATIONS,
        ORGANIZATIONS,
        SUPPORT_CHAT;
    }

    /**
     * The row highlighted last, or null before the first selection. setItemMenuSelected needs it
     * to undo that row's styling.
     */
    private View mOldItemSelected;

    /**
     * Moves the highlight from mOldItemSelected to the given row. The new row gets a light gray
     * background and green text, and the old row's background and dark gray label are restored.
     * Rows are identified by view id, so views with ids outside the switch cases only get their
     * background changed.
     */
    private void setItemMenuSelected(View newItemSelected) {
        // Choosing the row that is already selected changes nothing. This also keeps the highlight
        // from being reset on itself further down.
        if (mOldItemSelected != null && mOldItemSelected.getId() == newItemSelected.getId()) {
            return;
        }

        // The logout row never gets the gray background, even though it is recorded as selected
        // below.
        if (newItemSelected.getId() != R.id.drawer_menu_tv_logout) {
            newItemSelected.setBackgroundColor(getContext().getResources().getColor(R.color.gray_light));
        }

        // Only monitors, federations and support chat swap to a green icon here. The other rows
        // turn their text green and keep whatever icon they had.
        switch (newItemSelected.getId()) {
            case R.id.drawer_menu_ll_competitions:
                mTVCompetitions.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_clubs:
                mTVClubs.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_inscriptions:
                mTVInscriptions.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_ranking:
                mTVRanking.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_notification:
                mTVNotification.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_favorites:
                mTVFavorites.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_store:
                mTVStore.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_pulls:
                mTVPulls.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_monitors:
                mTVMonitors.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_monitors_green_24dp, 0, 0, 0);
                mTVMonitors.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_federations:
                mTVFederations.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_competitions_green_24dp, 0, 0, 0);
                mTVFederations.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case R.id.drawer_menu_ll_support_chat:
                mTVSupportChat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_help_green_24dp, 0, 0, 0);
                mTVSupportChat.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
        }

        // The old row is reset after the new one is styled. The early return above guarantees they
        // are different views by id.
        if(mOldItemSelected != null) {
            // The gray background set on selection is replaced by the theme's selectable
            // background rather than being cleared.
            setBackgroundSelectableItem(mOldItemSelected);

            switch (mOldItemSelected.getId()) {
                case R.id.drawer_menu_ll_competitions:
                    mTVCompetitions.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_competitions_gray_dark_24dp, 0, 0, 0);
                    mTVCompetitions.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_clubs:
                    mTVClubs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_clubs_gray_dark_24dp, 0, 0, 0);
                    mTVClubs.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_inscriptions:
                    mTVInscriptions.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_inscriptions_gray_dark_24dp, 0, 0, 0);
                    mTVInscriptions.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_ranking:
                    mTVRanking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_ranking_gray_dark_24dp, 0, 0, 0);
                    mTVRanking.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_notification:
                    mTVNotification.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_bell_gray_dark_24dp, 0, 0, 0);
                    mTVNotification.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_favorites:
                    mTVFavorites.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_star_gray_dark_24dp, 0, 0, 0);
                    mTVFavorites.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_store:
                    mTVStore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shopping, 0, 0, 0);
                    mTVStore.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_pulls:
                    mTVPulls.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_pulls_gray_dark_24dp, 0, 0, 0);
                    mTVPulls.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_monitors:
                    mTVMonitors.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_monitors_gray_dark_24dp, 0, 0, 0);
                    mTVMonitors.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_federations:
                    mTVFederations.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_competitions_gray_dark_24dp, 0, 0, 0);
                    mTVFederations.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
                case R.id.drawer_menu_ll_support_chat:
                    mTVSupportChat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_help_gray_dark_24dp, 0, 0, 0);
                    mTVSupportChat.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                    break;
            }
        }
        // Stored only after both rows are restyled, so the next call resets this view.
        mOldItemSelected = newItemSelected;
    }

    /**
     * Gives a view the current theme's selectableItemBackground drawable. It does nothing when the
     * view or context is null.
     */
    private void setBackgroundSelectableItem(View view) {
        Context context = getContext();
        if (view == null || context == null) return;

        // The attribute is resolved from the context's theme, and the TypedArray is recycled right
        // after the drawable is read, as the API requires.
        int attrs[] = {android.R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();

        // If the theme defines no such drawable, the view keeps its current background, which may
        // still be the gray highlight.
        if (drawable == null) return;
        view.setBackground(drawable);
    }
}
