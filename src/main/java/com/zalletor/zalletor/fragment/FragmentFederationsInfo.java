/*
 * Loads the federations list from the API and shows the returned Club items in one grid view that
 * switches between a one-column list and a two-column grid. The chosen mode is stored in
 * SharedPreferences and read back when the view is built, on resume (to report a screen name) and
 * when the menu is created. The adapter and first fetch are created only once in onViewCreated.
 * After that, pull-to-refresh triggers apiDoGetFederations, which clears and refills both the
 * adapter and mClubs. Tapping an item opens ActivityClubDetails with that club. The app bar is
 * flattened to elevation 0 while this screen shows and set back to 14 in onStop.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityClubDetails;
import com.zalletor.zalletor.adapter.listview.AdapterListClub;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.utils.ViewUtils;
import com.zalletor.zalletor.view.GridViewScrollChange;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentFederationsInfo extends FragmentBase
    implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

  /**
   * These values double as column counts: changeViewMode passes them straight to setNumColumns, so
   * list mode renders 1 column and grid mode renders 2.
   */
  public static final int VIEW_MODE_LIST = 1;
  public static final int VIEW_MODE_GRID = 2;

  private static final String TAG = FragmentFederationsInfo.class.getSimpleName();

  /** Id do clube de filtragem, quando não é o clube por defeito */
  protected String mText = null;

  /** Variável para guardar o clube de filtragem */
  private Club mClub = null;

  private CoordinatorLayout mCoordinatorLayout;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  private GridViewScrollChange mGridView;
  private AdapterListClub mAdapterListClub;
  private SharedPreferences mSharedPreferences;

  /**
   * Mirrors the adapter contents; apiDoGetFederations clears and refills both together.
   */
  private ArrayList<Club> mClubs = new ArrayList<>();

  public FragmentFederationsInfo() {
    // Required empty public constructor
  }

  public static FragmentFederationsInfo newInstance() {
    FragmentFederationsInfo fragment = new FragmentFederationsInfo();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Needed so that onCreateOptionsMenu is called and the list/grid toggle items are installed.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_federations_info, container, false);

    mGridView = view.findViewById(R.id.fragment_federations_info_listview);
    mSwipeRefreshLayout = view.findViewById(R.id.fragment_federations_info_swipe_refresh);
    mCoordinatorLayout = view.findViewById(R.id.fragment_federations_info_coordinator);
    Toolbar toolbar = getToolbar();
    if (toolbar != null) {
      toolbar.setTitle(getResources().getString(R.string.league_details_info));
    }

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter outlives view recreation, so the fetch runs only the first time the view is
    // built. Later recreations reattach the existing adapter with its data already loaded.
    if (mAdapterListClub == null) {
      mAdapterListClub = new AdapterListClub(getActivity(), new ArrayList<Club>(), null, true);
      apiDoGetFederations(0);
    }

    if (mSharedPreferences == null) {
      mSharedPreferences = new SharedPreferences(getActivity());
    }
    mGridView.setAdapter(mAdapterListClub);
    // changeViewMode returns early unless mGridView and the adapter are both set, so it must run
    // after both assignments above.
    int viewMode = mSharedPreferences.getClubsViewMode();
    changeViewMode(viewMode);

    // Setup swipe refresh! (swipe + loader empty view) - Pull to Refresh
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mGridView.setOnItemClickListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
    // Places the refresh spinner's end position at 1.5 toolbar heights so it appears below the
    // toolbar; for example, a 56px toolbar gives 84px.
    mSwipeRefreshLayout.setProgressViewOffset(
        false, 0, (int) (getToolbarSize() * 1.5F));
    attachListToSwipeRefresh(mGridView, mSwipeRefreshLayout);

    AppBarLayout appBarLayout = getAppBarLayout();
    // Removes the app bar shadow while this screen shows; onResume repeats this and onStop
    // restores an elevation of 14.
    if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      appBarLayout.setElevation(0f);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Toolbar toolbar = getToolbar();
    if (toolbar != null) {
      toolbar.setTitle(getResources().getString(R.string.league_details_info));
    }

    if (mSharedPreferences == null) {
      mSharedPreferences = new SharedPreferences(getActivity());
    }
    int viewMode = mSharedPreferences.getClubsViewMode();
    // A screen name is reported only for the two known modes; any other stored value sends
    // nothing.
    if (viewMode == VIEW_MODE_LIST) {
      sendScreenName("Clubes - Listado");
    } else if (viewMode == VIEW_MODE_GRID) {
      sendScreenName("Clubes - Grid");
    }
    AppBarLayout appBarLayout = getAppBarLayout();
    if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      appBarLayout.setElevation(0f);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    AppBarLayout appBarLayout = getAppBarLayout();
    if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      appBarLayout.setElevation(14f);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    // Clearing first drops items added by other fragments, so the club menu is not appended to
    // them.
    menu.clear();
    inflater.inflate(R.menu.menu_main_club, menu);
    super.onCreateOptionsMenu(menu, inflater);

    int viewMode;
    if (mSharedPreferences == null) {
      mSharedPreferences = new SharedPreferences(getActivity());
    }

    viewMode = mSharedPreferences.getClubsViewMode();
    // Only the toggle that switches to the other mode stays visible. List mode hides the list
    // item, and any other value hides the grid item.
    if (viewMode == VIEW_MODE_LIST) {
      MenuItem itemList = getMenuItem(R.id.menu_main_club_list);
      if (itemList != null) itemList.setVisible(false);
    } else {
      MenuItem itemGrid = getMenuItem(R.id.menu_main_club_grid);
      if (itemGrid != null) itemGrid.setVisible(false);
    }
    // The map action is hidden in every mode on this screen.
    getMenuItem(R.id.menu_main_club_map).setVisible(false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Each branch applies the layout, swaps which toggle is visible, then saves the mode so that
    // onViewCreated, onResume and onCreateOptionsMenu restore it later.
    if (item.getItemId() == R.id.menu_main_club_grid) {

      changeViewMode(VIEW_MODE_GRID);
      item.setVisible(false);

      MenuItem itemList = getMenuItem(R.id.menu_main_club_list);
      if (itemList != null) itemList.setVisible(true);

      if (mSharedPreferences == null) {
        mSharedPreferences = new SharedPreferences(getActivity());
      }
      mSharedPreferences.setClubsViewMode(VIEW_MODE_GRID);

      return true;
    } else if (item.getItemId() == R.id.menu_main_club_list) {

      changeViewMode(VIEW_MODE_LIST);
      item.setVisible(false);

      MenuItem itemGrid = getMenuItem(R.id.menu_main_club_grid);
      if (itemGrid != null) itemGrid.setVisible(true);

      if (mSharedPreferences == null) {
        mSharedPreferences = new SharedPreferences(getActivity());
      }
      mSharedPreferences.setClubsViewMode(VIEW_MODE_LIST);

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRefresh() {
    // Re-fetches the whole list; the spinner is stopped in both the response and failure
    // callbacks.
    mSwipeRefreshLayout.setRefreshing(true);
    apiDoGetFederations(0);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    Club selectedClub = mAdapterListClub.getItem(position);

    Bundle bundle = new Bundle();
    // The tapped club travels as a parcelable extra under this key to the details screen.
    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", selectedClub);
    Intent intent = new Intent(getActivity(), ActivityClubDetails.class);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  private void changeViewMode(int modeView) {

    // Does nothing until both the grid and the adapter have been created.
    if (mGridView == null || mAdapterListClub == null) {
      return;
    }

    mGridView.setNumColumns(modeView);
    mAdapterListClub.setViewMode(modeView);

    // The existing top padding is kept in both modes; only the sides and bottom change. Grid mode
    // pads the cells by the small_x dimension with no row spacing, while list mode removes that
    // padding and separates rows by 1dp.
    int paddingTop = mGridView.getPaddingTop();
    if (modeView == VIEW_MODE_GRID) {
      int padding = (int) (getResources().getDimension(R.dimen.small_x));
      mGridView.setPadding(padding, paddingTop, padding, padding);
      mGridView.setVerticalSpacing(0);
    } else if (modeView == VIEW_MODE_LIST) {
      mGridView.setPadding(0, paddingTop, 0, 0);
      mGridView.setVerticalSpacing((int) ViewUtils.convertDpToPixel(1.0F));
    }
  }

  private void apiDoGetFederations(final int init) {

    // Emptying both collections before the request leaves the list blank while it loads; the
    // success path clears them again before filling.
    mAdapterListClub.clear();
    mClubs.clear();

    mText = null;
    if (mClub != null && mClub != Club.getDefault(getActivity())) {
      mText = mClub.getId().toString();
    }

    API.getFederations(
        getUserHash(),
        0,
        50,
        new BaseCallback<List<Club>>() {
          @Override
          public void onResponse(
              Call<APIResponse<List<Club>>> call,
              Response<APIResponse<List<Club>>> response) {

            // The response can arrive after the fragment has been detached, when getResources
            // would throw, so handling stops here.
            if (!isAdded()) return;

            APIResponse<List<Club>> baseResponse = response.body();
            if (response.isSuccessful() && baseResponse != null) {

              if (baseResponse.isSuccess()) {
                List<Club> clubs = baseResponse.getData();

                // A successful response with null data leaves the list and the empty view as they
                // were.
                if (clubs != null) {

                  mClubs.clear();
                  mAdapterListClub.clear();
                  mClubs.addAll(clubs);
                  mAdapterListClub.addAll(clubs);
                  mAdapterListClub.setFavoriteVisible(false);
                  mAdapterListClub.notifyDataSetChanged();

                  // The empty-state image and text appear only when the server returned an empty
                  // list.
                  if (mAdapterListClub.getCount() == 0) {
                    showEmptyView(
                        true,
                        getResources().getString(R.string.federation_text_empty_federations),
                        R.drawable.ic_empty_230dp);
                  } else {
                    showEmptyView(false, null, 0);
                  }
                }
              } else {
                String message = baseResponse.getMessage();
                if (message != null) {
                  Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
              }

              // The footer banner is read from any body that arrived with HTTP success, even when
              // isSuccess is false.
              Advertisement advertisement = baseResponse.getAdvertisement();
              if (advertisement != null && advertisement.footer != null) {
                showBanner(advertisement.footer, null);
              }
            }
            // Reached for every attached response, including HTTP errors and null bodies, so the
            // spinner and loading view are dismissed in each of these cases.
            mSwipeRefreshLayout.setRefreshing(false);
            showLoadingView(false, null);
          }

          @Override
          public void onFailure(Call<APIResponse<List<Club>>> call, Throwable t) {

            // A network or parsing failure shows a generic retry message and also stops the
            // spinner.
            if (isAdded()) {
              Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG)
                  .show();
              mSwipeRefreshLayout.setRefreshing(false);
              showLoadingView(false, null);
            }
          }
        });
  }
}
