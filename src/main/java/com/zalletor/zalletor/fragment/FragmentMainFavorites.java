/*
 * Lists the user's favourite clubs, taken from the clubs field of the settings response, and opens
 * a club's details when one is tapped. onViewCreated shows the loading view and calls onRefresh.
 * Like a swipe, onRefresh runs apiDoGetSettings with offset 0: the adapter is cleared, the
 * settings are requested with the user hash, and the callback fills the adapter and chooses
 * between the list and an empty view. The adapter field outlives the view, so it is reused when
 * the view is recreated.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityClubDetails;
import com.zalletor.zalletor.adapter.listview.AdapterListClubCard;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Settings;
import com.zalletor.zalletor.view.ListViewScrollChange;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentMainFavorites extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private static final String TAG = FragmentMainFavorites.class.getSimpleName();

    private ListViewScrollChange mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterListClubCard mAdapter;

    public FragmentMainFavorites() { }

    public static FragmentMainFavorites newInstance() {

        FragmentMainFavorites fragment = new FragmentMainFavorites();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_favorites, container, false);


        mListView = (ListViewScrollChange) view.findViewById(R.id.fragment_main_favorites_listview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_main_favorites_swipe_refresh);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created once per fragment instance. When the view is rebuilt, the existing adapter is
        // attached to the new list, though onRefresh below clears and refills it.
        if (mAdapter == null) {
            mAdapter = new AdapterListClubCard(getActivity(), new ArrayList<>());
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        // Sets the spinner's end offset to 1.5 times getToolbarSize(), truncated to int; for
        // example, a size of 56 gives 84.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) (getToolbarSize() * 1.5f));

        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);

        showLoadingView(true, null);
        // Loads on every view creation, not only the first one.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        sendScreenName("Favoritos");

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        Club club = mAdapter.getItem(position);

        Bundle bundle = new Bundle();
        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", club);

        Intent intent = new Intent(getActivity(), ActivityClubDetails.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Always passes 0: the settings request takes no offset, so here offset only decides
        // whether the adapter is cleared.
        apiDoGetSettings(0);
    }

    /**
     * The adapter is cleared before the request and again when data arrives. The list is therefore
     * empty while loading, and when responses overlap, each one replaces the list rather than
     * appending to it.
     */
    private void apiDoGetSettings(final int offset) {

        if (offset == 0)
            mAdapter.clear();

        showLoadingView(true, null);

        API.settings(getUserHash(), new BaseCallback<Settings>() {
            @Override
            public void onResponse(Call<APIResponse<Settings>> call, Response<APIResponse<Settings>> response) {
                // Skips the UI work once the fragment is detached or its activity is finishing.
                if (isAdded() && !getActivity().isFinishing()) {

                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);

                    APIResponse<Settings> apiResponse = response.body();

                    // An unsuccessful HTTP status or empty body only hides the loading indicators;
                    // no message is shown.
                    if (response.isSuccessful() && apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            Settings data = apiResponse.getData();

                            // Missing data or a missing clubs list is treated as an error and
                            // shown as a toast, while an empty clubs list shows the add-favourites
                            // empty view.
                            if (data != null && data.clubs != null) {
                                if (offset == 0)
                                    mAdapter.clear();

                                mAdapter.addAll(data.clubs);
                                mAdapter.notifyDataSetChanged();

                                if (mAdapter.getCount() == 0) {
                                    String text = getContext().getString(R.string.club_text_add_fav);

                                    showEmptyView(true, text , R.drawable.ic_empty_230dp);
                                } else {
                                    showEmptyView(false, null, 0);
                                }
                            } else {
                                String text = getResources().getString(R.string.generic_trying_latter);

                                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // On a reported failure, the server's own message is shown.
                            String text = apiResponse.getMessage();

                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<APIResponse<Settings>> call, Throwable t) {
                // Requires the fragment to be attached before it touches the views and shows the
                // toast.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }

            }
        });

    }
}
