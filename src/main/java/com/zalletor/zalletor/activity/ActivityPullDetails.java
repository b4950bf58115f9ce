/*
 * Shows the details of a Pull passed in the launching intent as three tabs (info, members and
 * wall), each of which swaps its own fragment into one shared content frame. The Pull is read once
 * in onCreate, and the screen closes if none can be found. Selecting a tab greys the other two
 * icons, highlights its own, and replaces the content fragment only when a different fragment type
 * is showing. The info fragment can jump to the members tab through a callback, and the app bar is
 * flat while the screen is visible.
 */
package com.zalletor.zalletor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.fragment.FragmentPullDetailsInfo;
import com.zalletor.zalletor.fragment.FragmentPullDetailsMembers;
import com.zalletor.zalletor.fragment.FragmentPullDetailsWall;
import com.zalletor.zalletor.model.Pull;

public class ActivityPullDetails extends ActivityBase implements FragmentPullDetailsInfo.OnInscriptionsClickListener  {

    /**
     * Intent key for the Pull parcelable; it is the first source getExtrasFromIntent checks.
     */
    public static final String EXTRA_PULL = "com.zalletor.zalletor.intent.EXTRA_PULL";

    /**
     * The Pull handed to every tab fragment; it is assigned only by getExtrasFromIntent and is
     * non-null once onCreate gets past that check.
     */
    Pull mPull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_details);

        setToolbarBackVisible(true);

        // Returning right after finish keeps the tabs from being built, since each fragment's
        // newInstance would receive a null mPull.
        if (!getExtrasFromIntent()) {
            finish();
            return;
        }

        findViewById(R.id.activity_pull_details_btn_info).setOnClickListener(v -> enableTabInfo(true));
        findViewById(R.id.activity_pull_details_btn_members).setOnClickListener(v -> enableTabMembers(true));
        findViewById(R.id.activity_pull_details_btn_wall).setOnClickListener(v -> enableTabWall(true));

        // Clicking runs the info listener, so info is the initial tab and its fragment is added on
        // first creation.
        findViewById(R.id.activity_pull_details_btn_info).performClick();


        Toolbar toolbar = getToolbar();
        // When the Pull has no name, the toolbar keeps whatever title it already had.
        if (toolbar != null && mPull.name != null) {
            toolbar.setTitle(mPull.name);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Puts back the elevation of 14 that onResume removes; setElevation exists only from
        // Lollipop on, hence the SDK check.
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(14f);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        sendScreenName("Detalle de torneo");

        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Zero elevation while the screen is shown, so no shadow separates the app bar from
            // the tab row below it.
            appBarLayout.setElevation(0f);
        }
    }


    /**
     * Called by the info fragment; going through performClick reuses the members tab listener, so
     * the icons and the fragment change exactly as on a user tap.
     */
    @Override
    public void onInscriptionClick() {
        View view = findViewById(R.id.activity_pull_details_btn_members);
        if (view != null) {
            view.performClick();
        }
    }

    /**
     * Sources are tried in order: the parcelable under EXTRA_PULL, then a "pull" key in the extras
     * decoded by getModel, then, when a "custom" key is present, getModel on "pull" again. For
     * example, an intent carrying only "pull" takes the second branch. Returns false when no
     * branch matches or the result is null.
     */
    private boolean getExtrasFromIntent() {
        Intent intent = getIntent();
        Bundle extras = null;
        if (intent != null) {
            extras = intent.getExtras();
        }

        if (intent != null && intent.hasExtra(EXTRA_PULL)) {
            mPull = intent.getParcelableExtra(EXTRA_PULL);
        } else if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("pull")) {
            mPull = getModel("pull", Pull.class, intent.getExtras());
        } else if (extras != null && extras.containsKey("custom")) {
            mPull = getModel("pull", Pull.class, extras);
        }

        return mPull != null;
    }

    /**
     * With true, first greys the other two tabs, then shows the green info icon and puts in the
     * info fragment. With false, only the icon turns gray and the frame is left alone, because the
     * tab being selected replaces the content itself.
     */
    private void enableTabInfo(boolean enable) {
        if (enable) {
            enableTabMembers(false);
            enableTabWall(false);

            ImageView imageView = (ImageView) findViewById(R.id.activity_pull_details_iv_info);
            Glide.with(this)
                    .load(R.drawable.ic_info_green_24dp)
                    .into(imageView);

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_pull_details_frame_content);
            // Skipping the replace when an info fragment is already showing keeps repeated taps
            // from recreating it and losing its state.
            if (fragment == null || !(fragment instanceof FragmentPullDetailsInfo)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Flushes commits still queued, so this replace is applied after them and not
                // mixed with an earlier tab switch.
                fragmentManager.executePendingTransactions();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The fragment is tagged with its class simple name, so it can also be found by
                // tag.
                fragmentTransaction.replace(R.id.activity_pull_details_frame_content, FragmentPullDetailsInfo.newInstance(mPull), FragmentPullDetailsInfo.class.getSimpleName());
                fragmentTransaction.commit();
            }
        } else {
            ImageView imageView = (ImageView) findViewById(R.id.activity_pull_details_iv_info);
            Glide.with(this)
                    .load(R.drawable.ic_info_gray_24dp)
                    .into(imageView);
        }
    }

    /**
     * Same pattern as enableTabInfo for the members tab: true deselects the others and shows the
     * members fragment, false only resets the icon.
     */
    private void enableTabMembers(boolean enable) {
        if (enable) {
            enableTabInfo(false);
            enableTabWall(false);

            ImageView imageView = (ImageView) findViewById(R.id.activity_pull_details_iv_members);
            Glide.with(this)
                    .load(R.drawable.ic_pull_member_on)
                    .into(imageView);

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_pull_details_frame_content);
            // An existing members fragment is kept, so tapping the already active tab does nothing
            // visible.
            if (fragment == null || !(fragment instanceof FragmentPullDetailsMembers)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.executePendingTransactions();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.activity_pull_details_frame_content, FragmentPullDetailsMembers.newInstance(mPull), FragmentPullDetailsMembers.class.getSimpleName());
                fragmentTransaction.commit();
            }
        } else {
            ImageView imageView = (ImageView) findViewById(R.id.activity_pull_details_iv_members);
            Glide.with(this)
                    .load(R.drawable.ic_pull_member)
                    .into(imageView);
        }
    }

    /**
     * Same pattern as enableTabInfo for the wall tab.
     */
    private void enableTabWall(boolean enable) {
        if (enable) {
            enableTabInfo(false);
            enableTabMembers(false);

            ImageView imageView = (ImageView) findViewById(R.id.activity_pull_details_iv_wall);
            Glide.with(this)
                    .load(R.drawable.img_ic_wall_on)
                    .into(imageView);

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_pull_details_frame_content);
            // The wall fragment is created only when the frame holds another fragment type or is
            // empty.
            if (fragment == null || !(fragment instanceof FragmentPullDetailsWall)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.executePendingTransactions();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.activity_pull_details_frame_content, FragmentPullDetailsWall.newInstance(mPull), FragmentPullDetailsWall.class.getSimpleName());
                fragmentTransaction.commit();
            }
        } else {
            ImageView imageView = (ImageView) findViewById(R.id.activity_pull_details_iv_wall);
            Glide.with(this)
                    .load(R.drawable.img_ic_wall)
                    .into(imageView);
        }
    }
}
