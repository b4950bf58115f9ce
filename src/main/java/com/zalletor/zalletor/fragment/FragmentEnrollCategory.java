/*
 * Shows the categories a player or team can enroll in for a competition and hands the tapped one
 * to the host activity. The arguments come from one of two factories, either a selected user or a
 * string of player ids, and onCreate copies them into fields. onViewCreated binds an empty adapter
 * and calls apiDoGetCategories, which picks one of three endpoints from those fields. Each reply
 * replaces the adapter contents, toggles the empty view and hides the loading view. A tap forwards
 * the category and mIdsPlayer to the host, except restricted categories in federative
 * competitions, which only show their comment.
 */
package com.zalletor.zalletor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.listview.AdapterListCategory;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.APIAvailableCategories;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.view.ListViewScrollChange;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentEnrollCategory extends FragmentBase implements AdapterView.OnItemClickListener{

	private static final String TAG = "FragmentEnrollCategory";

	/**
	 * Argument keys read back in onCreate; each is optional and the field stays null when its key
	 * is absent.
	 */
	public static final String EXTRA_USER = "com.zalletor.zalletor.intent.EXTRA_USER";
	public static final String EXTRA_COMPETITION = "com.zalletor.zalletor.intent.EXTRA_COMPETITION";
	public static final String EXTRA_IDS_PLAYER = "com.zalletor.zalletor.intent.EXTRA_IDS_PLAYER";

	ListViewScrollChange mListView;
	LinearLayout llTeamLevel;
	TextView tvLevel;

	AdapterListCategory mAdapter;

	User mUserSelected;
	Competition mCompetition;

	/**
	 * Set only by the ids factory; sent to the team endpoint and passed unchanged to the selection
	 * listener, so it is null on the user path.
	 */
	String mIdsPlayer;

	OnCategorySelectedListener mOnCategorySelectedListener;

	/**
	 * Copied from the competition in onCreate; stays false when no competition was passed.
	 */
	boolean isFederativeCompetition;

	public FragmentEnrollCategory() {
	}

	/**
	 * User path: with a user set, apiDoGetCategories asks either the federative or the general
	 * endpoint.
	 */
	public static FragmentEnrollCategory newInstance(Competition competition, User userSelected) {
		Bundle args = new Bundle();
		args.putParcelable(EXTRA_USER, userSelected);
		args.putParcelable(EXTRA_COMPETITION, competition);
		FragmentEnrollCategory fragment = new FragmentEnrollCategory();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Team path: no user is stored, so apiDoGetCategories always takes the team-league endpoint
	 * with these ids.
	 */
	public static FragmentEnrollCategory newInstance(Competition competition, String idsPlayer){
		Bundle args = new Bundle();
		args.putParcelable(EXTRA_COMPETITION, competition);
		args.putString(EXTRA_IDS_PLAYER, idsPlayer);
		FragmentEnrollCategory fragment = new FragmentEnrollCategory();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Hides the soft keyboard for this fragment's window; the null checks skip it when there
		// is no view or no input service.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		if (getView() != null && imm != null)
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	public interface OnCategorySelectedListener{
		void onCategorySelected(Category category, String idsPlayer);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The listener is set only when the host implements the interface; otherwise taps on
		// categories do nothing.
		if (context instanceof OnCategorySelectedListener)
			mOnCategorySelectedListener = ((OnCategorySelectedListener)context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getArguments();
		if (extras != null){

			if (extras.containsKey(EXTRA_USER))
				mUserSelected = extras.getParcelable(EXTRA_USER);

			if (extras.containsKey(EXTRA_COMPETITION))
				mCompetition = extras.getParcelable(EXTRA_COMPETITION);

			if (extras.containsKey(EXTRA_IDS_PLAYER))
			mIdsPlayer = extras.getString(EXTRA_IDS_PLAYER);
		}

		if (mCompetition != null)
			isFederativeCompetition = mCompetition.isFederative;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_enroll_category, container, false);

		llTeamLevel = (LinearLayout) v.findViewById(R.id.fragment_enroll_category_ll_team_level);
		tvLevel = (TextView) v.findViewById(R.id.fragment_enroll_category_tv_team_level);

		mListView = (ListViewScrollChange)v.findViewById(R.id.fragment_enroll_category_listview);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A new empty adapter is made on every view creation, so the count check below passes and
		// the categories are requested each time the view is built.
		mAdapter = new AdapterListCategory(getActivity(), new ArrayList<Category>());

		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(this);

		//If the list is empty, try to get categories
		if (mAdapter.getCount() == 0)
			apiDoGetCategories();
	}

	@Override
	public void onResume() {
		super.onResume();
		sendScreenName("Inscripcion - Seleccionar categoria");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Category category = mAdapter.getItem(position);

		if(category == null)
			return;

		// In a federative competition a restricted category is not forwarded; its comment is shown
		// as a toast instead.
		if (isFederativeCompetition && category.isFederativeRestricted()) {
			Toast.makeText(getActivity(), category.comment, Toast.LENGTH_LONG).show();
			return;
		}

		if (mOnCategorySelectedListener != null)
			mOnCategorySelectedListener.onCategorySelected(category, mIdsPlayer);
	}

	/**
	 * Nothing is requested, and no loading view is shown, unless the view exists, the fragment is
	 * attached and a user hash is available. Endpoint choice: no selected user goes to the team
	 * endpoint; a user in a federative competition goes to the federative endpoint by user id; any
	 * other user goes to the general endpoint with hash and user id. Example: a fragment built
	 * with newInstance(competition, "ids") has no user, so it takes the team path.
	 */
	private void apiDoGetCategories(){
		View v = getView();
		String userHashSec = getUserHash();
		Long id = null;
		if (v != null && isAdded() && userHashSec != null) {

			if (mUserSelected != null)
				id = mUserSelected.getId();

			showLoadingView(true, null);
			if (mUserSelected == null) {
				getCategoriesAvailableForLeagueByTeams(userHashSec);
			} else if (isFederativeCompetition) {
				getCategoriesAvailableForFederativeCompetitions(id);
			} else
				getCategoriesAvailable(userHashSec, id);
		}
	}

	/**
	 * The team endpoint returns both the category list and a team level, which is written into
	 * tvLevel and revealed. An unsuccessful HTTP reply or a null body shows no message and only
	 * hides the loading view.
	 */
	private void getCategoriesAvailableForLeagueByTeams(String userHash) {
		API.getCategoriesAvailableForTeams(userHash, mCompetition.getId(), mIdsPlayer, new BaseCallback<APIAvailableCategories>() {

			@Override
			public void onResponse(Call<APIResponse<APIAvailableCategories>> call, Response<APIResponse<APIAvailableCategories>> response) {
				if (isAdded() && getActivity() != null) {
					String msg;
					APIResponse<APIAvailableCategories> apiResponse = response.body();
					if(response.isSuccessful() && apiResponse != null) {

						if (apiResponse.isSuccess()) {
							APIAvailableCategories result = apiResponse.getData();

							// Null data leaves the previous rows in place; the empty view below is
							// decided by whatever the adapter then holds.
							if (result != null) {
								mAdapter.clear();
								mAdapter.addAll(result.categories);
								mAdapter.notifyDataSetChanged();

								tvLevel.setText((String.valueOf(result.teamLevel)));
								llTeamLevel.setVisibility(View.VISIBLE);
							}

							if (mAdapter.getCount() == 0)
								showEmptyView(true, getResources().getString(R.string.enroll_category_text_no_categories_to_play), R.drawable.ic_empty_230dp);
							else
								showEmptyView(false, null, 0);
						} else {
							msg = apiResponse.getMessage();
							if (msg != null)
								Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
						}
					}

					// Runs for every reply while attached, whether or not categories were applied.
					showLoadingView(false, null);
				}
			}

			@Override
			public void onFailure(Call<APIResponse<APIAvailableCategories>> call, Throwable t) {
				if (isAdded()){
					Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
					showLoadingView(false, null);
				}
			}
		});
	}

	/**
	 * Keyed by user id and competition id with no user hash. Unlike the team variant, an
	 * unsuccessful HTTP reply or null body shows the generic retry toast.
	 */
	private void getCategoriesAvailableForFederativeCompetitions(long idUserSelected) {
		API.getFederativeAvailableCategories(idUserSelected, mCompetition.getId(), new BaseCallback<List<Category>>() {

			@Override
			public void onResponse(Call<APIResponse<List<Category>>> call, Response<APIResponse<List<Category>>> response) {
				if (isAdded() && getActivity() != null) {
					String msg;
					APIResponse<List<Category>> apiResponse = response.body();
					if(response.isSuccessful() && apiResponse != null) {

						if (apiResponse.isSuccess()) {
							List<Category> result = apiResponse.getData();

							if (result != null) {
								mAdapter.clear();
								mAdapter.addAll(result);
								mAdapter.notifyDataSetChanged();
							}

							if (mAdapter.getCount() == 0)
								showEmptyView(true, getResources().getString(R.string.enroll_category_text_no_categories_to_play), R.drawable.ic_empty_230dp);
							else
								showEmptyView(false, null, 0);
						} else {
							msg = apiResponse.getMessage();
							if (msg != null)
								Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
					}

					showLoadingView(false, null);
				}
			}

			@Override
			public void onFailure(Call<APIResponse<List<Category>>> call, Throwable t) {
				if (isAdded()){
					Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
					showLoadingView(false, null);
				}
			}
		});
	}

	/**
	 * Needs a competition for its id; without one no request is made.
	 */
	private void getCategoriesAvailable(String userHash, long idUserSelected) {
		if(mCompetition == null){
			return;
		}

		API.getCategoriesAvailable(userHash, idUserSelected, mCompetition.getId(), new BaseCallback<List<Category>>() {

			@Override
			public void onResponse(Call<APIResponse<List<Category>>> call, Response<APIResponse<List<Category>>> response) {
				if (isAdded() && getActivity() != null) {
					String msg;
					APIResponse<List<Category>> apiResponse = response.body();
					if(response.isSuccessful() && apiResponse != null) {

						// Unlike the other two endpoints, isSuccess is not checked here: data is
						// applied whenever a body exists, and any server message is toasted even
						// alongside results.
						List<Category> result = apiResponse.getData();
						if (result != null) {
							mAdapter.clear();
							mAdapter.addAll(result);
							mAdapter.notifyDataSetChanged();
						}

						if (mAdapter.getCount() == 0)
							showEmptyView(true, getResources().getString(R.string.enroll_category_text_no_categories_to_play), R.drawable.ic_empty_230dp);
						else
							showEmptyView(false, null, 0);

						msg = apiResponse.getMessage();
						if (msg != null)
							Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

					} else {

						// On an unsuccessful HTTP reply the HTTP status message is shown.
						msg = response.message();
						if (msg != null)
							Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					}

					showLoadingView(false, null);
				}
			}

			@Override
			public void onFailure(Call<APIResponse<List<Category>>> call, Throwable t) {
				if (isAdded()) {
					Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
					showLoadingView(false, null);
				}
				}
		});
	}

}
