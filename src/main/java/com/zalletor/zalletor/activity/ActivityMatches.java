/*
 * Shows the matches of one tournament category in one of two tabs, a bracket view or a list view,
 * each a fragment placed in the same content container. The category comes from the launching
 * intent. A spinner lets the user switch among several categories, and an options menu item
 * toggles between the consolation and regular phase when the category has one. Each category or
 * phase change reloads the stages through API.bracket. While loading, the stored stages are
 * cleared and the current tab's fragment is rebuilt, and on success it is rebuilt again with the
 * new stages. Category, phase, stage position and stages live in fields that every fragment
 * rebuild reads.
 */
package com.zalletor.zalletor.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCategory;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.fragment.FragmentMatchesBrackets;
import com.zalletor.zalletor.fragment.FragmentMatchesList;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Stage;
import com.zalletor.zalletor.model.StagePosition;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityMatches extends ActivityBase {

    // EXTRAS --------------------------------------------------------------------------------------

    public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";

    /**
     * Optional list of categories for the spinner; when absent or empty, the spinner holds only
     * the category from EXTRA_CATEGORY.
     */
    public static final String EXTRA_CATEGORIES = "com.zalletor.zalletor.intent.EXTRA_CATEGORIES";

    /**
     * Read with getSerializable, so the value must be Serializable; it is handed to whichever tab
     * fragment is built.
     */
    public static final String EXTRA_STAGE_POSITION = "com.zalletor.zalletor.intent.EXTRA_STAGE_POSITION";

    // VARS ----------------------------------------------------------------------------------------

    private static final String TAG = "ActivityMatches";

    /**
     * Categories shown in the spinner; after onCreate it holds at least one entry.
     */
    ArrayList<Category> mCategories;
    Category mCategory;
    /**
     * True when the consolation bracket is requested; sent with every API.bracket call.
     */
    boolean mIsConsolation;
    AdapterSpinnerCategory adapterSpinner;
    Spinner mSpinnerCategory;
    /**
     * Passed to each tab fragment; cleared when the user picks another category so the previous
     * category's position is not reused.
     */
    StagePosition mStagePosition;

    /**
     * Stages from the last successful load; null before the first one and while a load runs, and
     * handed to each new tab fragment.
     */
    List<Stage> mStages;

    // INHERITED -----------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);

        setToolbarBackVisible(true);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle("");
        }

        // The intent must carry either EXTRA_CATEGORY or the "custom" key; otherwise the activity
        // closes before any view is touched.
        if (!getObjectsFromExtras()) {
            finish();
            return;
        }

        mSpinnerCategory = (Spinner) findViewById(R.id.activity_matches_spinner_category);
        mSpinnerCategory.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

        View bracketsButton = findViewById(R.id.activity_matches_btn_brackets);
        if (bracketsButton != null) {
            bracketsButton.setOnClickListener(v -> enableTabBracket(true));
        }

        // categories
        if (mCategories == null || mCategories.isEmpty()) {
            // Fall back to a one-item list so the adapter and findPosition always have the current
            // category to work with.
            ArrayList<Category> list = new ArrayList<>();
            list.add(mCategory);
            mCategories = list;
        }
        adapterSpinner = new AdapterSpinnerCategory(getApplicationBase(), mCategories, false);
        mSpinnerCategory.setAdapter(adapterSpinner);
        mSpinnerCategory.setSelection(adapterSpinner.findPosition(mCategory));
        mSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Category cat = adapterSpinner.getItem(position);
                // A selection that matches the current category, such as the spinner reporting the
                // position set just above, is ignored, so only a real change reloads.
                if (cat != null && !cat.equals(mCategory)) {
                    mCategory = cat;
                    mStagePosition = null;
                    // The phase flag is kept as it was; only the menu item's visibility and the
                    // phase label are refreshed for the new category, and the reload happens once
                    // on the next line.
                    updateCategoryConsolation(mIsConsolation, false);
                    apiDoGetBrackets();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        View listButton = findViewById(R.id.activity_matches_btn_list);
        if (listButton != null) {
            listButton.setOnClickListener(v ->enableTabList(true));
        }

        // If the menu item is not available yet, this call changes nothing; onCreateOptionsMenu
        // repeats it once the item exists.
        updateCategoryConsolation(mIsConsolation, false);

        // Shows the bracket tab first with mStages still null; the fragment is rebuilt with data
        // when the load below completes.
        enableTabBracket(true);

        apiDoGetBrackets();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_matches, menu);
        // Now that the menu is inflated, apply the current phase to the consolation item's
        // visibility and title.
        updateCategoryConsolation(mIsConsolation, false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_matches_consolation) {
            updateCategoryConsolation(!mIsConsolation, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingView(boolean showFullScreenProgress, String message) {
        super.showLoadingView(showFullScreenProgress, message);
        // While full-screen progress shows, the content is INVISIBLE rather than GONE, and the
        // stages are dropped and the current tab rebuilt so stages of the previous category or
        // phase are not shown.
        findViewById(R.id.activity_matches_content).setVisibility(showFullScreenProgress ? View.INVISIBLE : View.VISIBLE);
        if (showFullScreenProgress) {
            mStages = null;
            notifyFragments();
        }
    }

    // PRIVATE METHODS -----------------------------------------------------------------------------

    private boolean getObjectsFromExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null
                && bundle.containsKey(EXTRA_CATEGORY)) {
            mCategory = bundle.getParcelable(EXTRA_CATEGORY);
            if (mCategory != null) {
                mIsConsolation = mCategory.isConsolation;
            }
            mCategories = bundle.getParcelableArrayList(EXTRA_CATEGORIES);
            mStagePosition = (StagePosition) bundle.getSerializable(EXTRA_STAGE_POSITION);
            return true;

        } else if (bundle != null
                && bundle.containsKey("custom")) {

            // Alternative extras format read through the inherited getModel; this path sets no
            // category list, so onCreate builds the one-item list.
            mCategory = getModel("category", Category.class, bundle);
            if (mCategory != null) {
                mIsConsolation = mCategory.isConsolation;
            }
            mStagePosition = getModel("pos", StagePosition.class, bundle);

            // Both branches return true even when the category came back null; apiDoGetBrackets
            // then skips the load.
            return true;
        }
        return false;
    }

    /**
     * Only when the consolation menu item exists, stores the requested phase and updates the item
     * and the phase label; with notifyChanges it also reloads. The item is visible only when the
     * category's consolation flag is set. Example: tapping the item while the regular phase shows
     * calls this with true and true, so the title becomes generic_text_show_rr, the label becomes
     * the consolation phase text and the brackets reload.
     */
    private void updateCategoryConsolation(boolean isConsolation, boolean notifyChanges) {

        MenuItem consItem = getMenuItem(R.id.menu_matches_consolation);
        if (consItem != null) {
            consItem.setVisible(mCategory != null && mCategory.consolation);

            // Assigned inside the null check, so a toggle requested before the menu item exists is
            // not recorded.
            mIsConsolation = isConsolation;

            consItem.setTitle(getString(isConsolation ?
                    R.string.generic_text_show_rr
                    : R.string.generic_text_show_cons));
            FontUtils.setupFonts(FontUtils.Style.LIGHT, consItem.getActionView());

            String phaseName = getString(mIsConsolation ? R.string.generic_text_phase_cons : R.string.generic_text_phase_rr);
            ((TextView) findViewById(R.id.activity_matches_tv_phase)).setText(phaseName);

            if (notifyChanges) {
                apiDoGetBrackets();
            }

        }

    }

    /**
     * Loads the stages of the current category and phase. The full-screen loading view clears
     * mStages first. An HTTP error, a missing body or a network failure shows a retry toast and
     * leaves mStages null, while a body reporting failure shows its own message if it has one.
     */
    private void apiDoGetBrackets() {
        if (!isFinishing() && mCategory != null) {
            showLoadingView(true, null);
            API.bracket(mCategory.getId(), mIsConsolation, new BaseCallback<List<Stage>>() {
                @Override
                public void onResponse(Call<APIResponse<List<Stage>>> call, Response<APIResponse<List<Stage>>> response) {
                    // The callback can arrive after the activity started finishing; touching views
                    // or fragments is then skipped.
                    if (isFinishing()) {
                        return;
                    }

                    APIResponse<List<Stage>> body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        Toast.makeText(ActivityMatches.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                        showLoadingView(false, null);
                        return;
                    }

                    showLoadingView(false, null);

                    // The footer advertisement is shown whether or not the body reports success.
                    Advertisement advertisement = body.getAdvertisement();
                    if (advertisement != null && advertisement.footer != null) {
                        showBanner(advertisement.footer, null);
                    }

                    if (body.isSuccess()) {
                        mStages = body.getData();
                        // Refreshes the spinner visibility and title, then rebuilds the visible
                        // tab with the new stages.
                        selectPositionOfCategory();
                        notifyFragments();

                    } else {
                        String errorMessage = body.getMessage();
                        if (errorMessage != null) {
                            Toast.makeText(ActivityMatches.this, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<List<Stage>>> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    Toast.makeText(ActivityMatches.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showLoadingView(false, null);
                }
            });
        }
    }

    /**
     * The spinner is set INVISIBLE rather than GONE, keeping its layout space. With two categories
     * hasList is true and the toolbar title stays empty as set in onCreate.
     */
    private void selectPositionOfCategory() {
        // With no category list, or a single category, the spinner is hidden and the toolbar shows
        // the category name instead.
        boolean hasList = mCategories != null && mCategories.size() > 1;
        mSpinnerCategory.setVisibility(hasList ? View.VISIBLE : View.INVISIBLE);
        if (!hasList) {
            Toolbar toolbar = getToolbar();
            if (toolbar != null && mCategory != null && mCategory.name != null) {
                toolbar.setTitle(mCategory.name);
            }
        }
    }

    /**
     * Rebuilds the fragment currently in the content container by re-enabling its own tab, which
     * creates a fresh instance from the current fields; if no fragment is attached yet or the
     * manager is destroyed, nothing happens.
     */
    private void notifyFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }

        Fragment mainFragment = fragmentManager.findFragmentById(R.id.activity_matches_content);
        if (mainFragment == null) {
            return;
        }

        if (mainFragment instanceof FragmentMatchesBrackets) {
            enableTabBracket(true);
        } else if (mainFragment instanceof FragmentMatchesList) {
            enableTabList(true);
        }
    }

    /**
     * Each call with true replaces the content with a new bracket fragment, even if one is already
     * shown. A call with false only switches the icon to its inactive image, so the two enable
     * methods can call each other without looping.
     */
    private void enableTabBracket(boolean enable) {
        if (isFinishing()) return;

        if (enable) {
            enableTabList(false);

            ImageView imageBrackets = findViewById(R.id.activity_matches_iv_brackets);
            Glide.with(this).load(R.drawable.img_ic_brackets_on).into(imageBrackets);

            FragmentMatchesBrackets fragment = FragmentMatchesBrackets.newInstance();
            fragment.setData(mStages, mCategory, mStagePosition);

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.isDestroyed()) {
                return;
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_matches_content, fragment, FragmentMatchesBrackets.class.getSimpleName());
            // commitAllowingStateLoss lets the replace run even after the activity state has been
            // saved, for example when an API response arrives in the background; the change may
            // then be lost if the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();

        } else {
            ImageView imageBrackets = findViewById(R.id.activity_matches_iv_brackets);
            Glide.with(this).load(R.drawable.img_ic_brackets).into(imageBrackets);
        }
    }

    private void enableTabList(boolean enable) {
        if (isFinishing()) return;

        if (enable) {
            enableTabBracket(false);

            ImageView imageList = findViewById(R.id.activity_matches_iv_list);
            Glide.with(this).load(R.drawable.img_ic_list_on).into(imageList);

            FragmentMatchesList fragment = FragmentMatchesList.newInstance();
            fragment.setData(mStages, mCategory, mStagePosition);

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.isDestroyed()) {
                return;
            }

            // Flushes transactions still pending, such as the bracket fragment committed from
            // onCreate, before this replace is queued.
            fragmentManager.executePendingTransactions();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_matches_content, fragment, FragmentMatchesList.class.getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();

        } else {
            ImageView imageList = findViewById(R.id.activity_matches_iv_list);
            Glide.with(this).load(R.drawable.img_ic_list).into(imageList);
        }
    }

}
