/*
 * Lets the user pick a partner player: it lists recently chosen users from the local database,
 * searches the server once the typed name has at least three non-blank characters, and loads
 * further pages when the list end is reached. A tap saves the user as recent and passes them to
 * the host activity. mSearchGeneration ties each reply to the request that started it, so replies
 * from superseded searches are dropped. Federative competitions skip the recent list and use a
 * separate, unpaged player search that replaces the whole list on each call.
 */
package com.zalletor.zalletor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListUser;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.database.Database;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.view.ListViewScrollChange;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentEnrollCouple extends FragmentBase implements AdapterView.OnItemClickListener, ArrayAdapterBase.OnLastItemListener{

	private static final String TAG = "FragmentEnrollCouple";

	/**
	 * Private key, written only by this class's factory.
	 */
	private static final String EXTRA_COMPETITION = "com.zalletor.zalletor.intent.EXTRA_COMPETITION";

	ListViewScrollChange mListView;

	AdapterListUser mAdapter;

	OnCoupleSelectedListener mOnCoupleSelectedListener;

	Competition mCompetition;
	/**
	 * True while the list shows recent users; it blocks paging in onLastItem and stops short edits
	 * from reloading the recent list when it is already shown.
	 */
	boolean mShowingLatest = true;
	/**
	 * Bumped when a new search starts or recent users are shown. Replies from older requests
	 * are ignored.
	 */
	int mSearchGeneration = 0;
    /**
     * Mirrors the rows from the general search and is cleared together with the adapter;
     * federative results are not added here.
     */
    ArrayList<User> players = new ArrayList<User>();

	public FragmentEnrollCouple() {
	}

	public static FragmentEnrollCouple newInstance() {
		return new FragmentEnrollCouple();
	}

	/**
	 * The competition decides whether searches take the federative path.
	 */
	public static FragmentEnrollCouple newInstance(Competition competition){
		FragmentEnrollCouple fragment = new FragmentEnrollCouple();
		Bundle arguments = new Bundle();
		arguments.putParcelable(EXTRA_COMPETITION, competition);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getArguments();
		if(extras != null && extras.containsKey(EXTRA_COMPETITION)){
			mCompetition = extras.getParcelable(EXTRA_COMPETITION);
		}
	}

	public interface OnCoupleSelectedListener{
		void onCoupleSelected(User coupleSelected);
	}

	private class TextWatcherCouple implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();

			// The threshold counts the trimmed text, but the untrimmed text is sent. Example: "
			// ab " trims to "ab" (length 2) and falls back to recents; "abc " passes and is
			// searched with its trailing space.
			int minQuery = 3;

			if(text.trim().length() >= minQuery){
				// Rows are cleared before the request so old results do not show while the new
				// search loads.
				mAdapter.clear();
				players.clear();
				mAdapter.notifyDataSetChanged();
				apiDoGetUsers(text, 0);
			}else if (!mShowingLatest)
				showLatestUsersFromDatabase();
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// If the host does not implement the listener, the cast fails, the field stays null and
		// taps still save the user as recent but forward nothing.
		try{
			mOnCoupleSelectedListener = (OnCoupleSelectedListener) activity;
		}
		catch(ClassCastException e){
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_enroll_couple, container, false);
		mListView = (ListViewScrollChange)v.findViewById(R.id.fragment_enroll_couple_listview);					
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is kept across view recreation, so earlier rows survive and recents are
		// loaded only when it is empty.
		if(mAdapter == null)
			mAdapter = new AdapterListUser(getActivity(), true);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mAdapter.setOnLastItemListener(this);

		if(mAdapter.getCount() == 0)
		    showLatestUsersFromDatabase();

		EditText etCoupleName = (EditText)view.findViewById(R.id.fragment_enroll_couple_et_couple_name);
		etCoupleName.addTextChangedListener(new TextWatcherCouple());
	}

	@Override
	public void onResume() {
		super.onResume();
		sendScreenName("Inscripcion - Seleccionar pareja");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		User coupleSelected = mAdapter.getItem(position);

		// The user is stored as recent before being forwarded, so they appear next time the recent
		// list loads.
		Database.saveUserRecent(coupleSelected);

		if(mOnCoupleSelectedListener != null)
			mOnCoupleSelectedListener.onCoupleSelected(coupleSelected);
	}
	
	private void showLatestUsersFromDatabase(){
		// Bumped before any early return, so pending search replies are discarded even when
		// recents are not shown.
		mSearchGeneration++;
		View v = getView();
		if(v != null && isAdded()) {

			// Federative competitions show no recents; the list and label are left as they are.
			if (mCompetition != null && mCompetition.isFederative)
				return;

			showLoadingView(true, null);

			List<User> latestUsers = Database.readUserRecent(10);
			// A null read leaves the current rows in place.
			if(latestUsers != null) {
				mAdapter.clear();
				mAdapter.addAll(latestUsers);
				mAdapter.notifyDataSetChanged();
			}

			TextView tvLatestCouples = (TextView)v.findViewById(R.id.fragment_enroll_couple_tv_latest_couples);
			// The header is shown only when at least one row is listed.
			tvLatestCouples.setVisibility(mAdapter.getCount() >= 1 ? View.VISIBLE : View.GONE);

			mShowingLatest = true;

			showLoadingView(false, null);
		}
	}

	/**
	 * init is the paging offset: 0 starts a new search, any other value appends the next page for
	 * the same query.
	 */
	private void apiDoGetUsers(String textToSearch, final int init){
		View v = getView();
		String userHash = getUserHash();
		if(v != null && isAdded() && userHash != null){

			v.findViewById(R.id.fragment_enroll_couple_tv_latest_couples).setVisibility(View.GONE);
			showLoadingView(true, null);

			// Only new searches bump the generation; page requests keep it, so their replies are
			// accepted until a new search or the recent list supersedes them.
			if(init == 0)
				mSearchGeneration++;
			final int generation = mSearchGeneration;

			// The federative search ignores init, so a paging call here reruns the same query and
			// replaces the list.
			if (mCompetition != null && mCompetition.isFederative) {
				apiDoGetFederativePlayers(textToSearch);
				return;
			}

			if(init == 0) {
				mAdapter.clear();
				players.clear();
			}

			API.searchUser(userHash, textToSearch, init, new BaseCallback<List<User>>() {
				@Override
				public void onResponse(Call<APIResponse<List<User>>> call, Response<APIResponse<List<User>>> response) {
					// Replies are ignored once detached or once a newer search or recent list has
					// bumped the generation. Inside, an unsuccessful HTTP reply only hides the
					// loading view.
					if(isAdded() && getActivity() != null && generation == mSearchGeneration){

						showLoadingView(false, null);
						String msg;
						APIResponse<List<User>> apiResponse = response.body();

						if(response.isSuccessful() && apiResponse != null) {
							if (apiResponse.isSuccess()) {
								List<User> userList = apiResponse.getData();

								// Cleared again on the first page so rows added while the request
								// was pending do not stay above the new results.
								if (init == 0) {
									mAdapter.clear();
									players.clear();
								}

								if (userList != null) {
									players.addAll(userList);
									mAdapter.addAll(userList);
									mAdapter.notifyDataSetChanged();
									// Paging becomes possible only after a search actually
									// returned data.
									mShowingLatest = false;
								}

								if(mAdapter.getCount() == 0)
									showEmptyView(true, getResources().getString(R.string.enroll_couple_text_no_player_found), R.drawable.ic_empty_230dp);
								else
									showEmptyView(false, null, 0);

							} else {

								msg = apiResponse.getMessage();
								if (msg != null)
									Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
							}
						}
					}
				}

				@Override
				public void onFailure(Call<APIResponse<List<User>>> call, Throwable t) {
					// Failures are not checked against the generation, so a stale failure still
					// shows the toast and hides the loading view.
					if (isAdded()){
						Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
						showLoadingView(false, null);
					}
				}
			});
		}
	}

	@Override
	public void onLastItem(ArrayAdapter adapter, int position) {
		// The offset is the current row count: with 20 rows loaded, the next page starts at 20.
		// The query is re-read from the text field. Recent users are not paged.
		if (mShowingLatest)
			return;
		// With 20 rows loaded, the page request uses offset 20 and the current text of the name
		// field.
		apiDoGetUsers(((EditText) getView().findViewById(R.id.fragment_enroll_couple_et_couple_name)).getText().toString(), mAdapter.getCount());
	}

	private void apiDoGetFederativePlayers(String nombreJugador) {
		// Captures the generation the caller already bumped or kept, so this reply is checked the
		// same way as the general search.
		final int generation = mSearchGeneration;
		API.getFederativePlayerSearch(nombreJugador, new BaseCallback<List<User>>() {
			@Override
			public void onResponse(Call<APIResponse<List<User>>> call, Response<APIResponse<List<User>>> response) {
				if(isAdded() && getActivity() != null && generation == mSearchGeneration){

					showLoadingView(false, null);
					String msg;
					APIResponse<List<User>> apiResponse = response.body();

					if(response.isSuccessful() && apiResponse != null) {
						if (apiResponse.isSuccess()) {
							List<User> userList = apiResponse.getData();

							if (userList != null) {
								// The whole list is replaced and players is left untouched.
								mAdapter.clear();
								mAdapter.addAll(userList);
								mAdapter.notifyDataSetChanged();
								mShowingLatest = false;
							}

							if(mAdapter.getCount() == 0)
								showEmptyView(true, getResources().getString(R.string.enroll_couple_text_no_player_found), R.drawable.ic_empty_230dp);
							else
								showEmptyView(false, null, 0);

						} else {

							msg = apiResponse.getMessage();
							if (msg != null)
								Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
						}
					}
				}
			}
			@Override
			public void onFailure(Call<APIResponse<List<User>>> call, Throwable t) {
				if (isAdded()){
					Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
					showLoadingView(false, null);
				}
			}
		});
	}
}
