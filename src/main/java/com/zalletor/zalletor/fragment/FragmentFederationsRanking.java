/*
 * Shows the players' ranking of one federation. On view creation it loads the federations into the
 * spinner; choosing one requests that federation's ranking and lists it as numbered rows.
 * mFederations keeps the federations in the spinner's order, so a selected position maps to its
 * Club.
 */
package com.zalletor.zalletor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Federations tab "ranking": the players' ranking of the federation chosen in the spinner.
 */
public class FragmentFederationsRanking extends FragmentBase {

    /**
     * Federations in the same order as the spinner's labels.
     */
    private final List<Club> mFederations = new ArrayList<>();
    private ArrayAdapter<String> mAdapterFederations;
    private ArrayAdapter<String> mAdapterRanking;

    public static FragmentFederationsRanking newInstance() {
        return new FragmentFederationsRanking();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_federations_ranking, container, false);
        Spinner spinner = view.findViewById(R.id.fragment_federations_ranking_spinner_federation);
        ListView list = view.findViewById(R.id.fragment_federations_ranking_list);
        mAdapterFederations = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
        mAdapterRanking = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        spinner.setAdapter(mAdapterFederations);
        list.setAdapter(mAdapterRanking);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Each selection fetches the ranking again; nothing is cached per federation.
                apiDoGetRanking(mFederations.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        apiDoGetFederations();
        return view;
    }

    private void apiDoGetFederations() {
        API.getFederations(getUserHash(), 0, 100, new BaseCallback<List<Club>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Club>>> call, Response<APIResponse<List<Club>>> response) {
                if (!isAdded()) return;
                APIResponse<List<Club>> body = response.body();
                // A failed or empty answer leaves the spinner as it was.
                if (!response.isSuccessful() || body == null || body.getData() == null) return;
                mFederations.clear();
                mFederations.addAll(body.getData());
                mAdapterFederations.clear();
                // One label per federation, its name, in mFederations order.
                for (Club f : mFederations) mAdapterFederations.add(f.name);
                mAdapterFederations.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<APIResponse<List<Club>>> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void apiDoGetRanking(Club federation) {
        // The loading view is hidden again in both callbacks, but only while the fragment is still
        // attached.
        showLoadingView(true, null);
        // The ranking is asked for the context's default category.
        API.getFederationRanking(Category.getDefault(getContext()), federation, null, null, null, 0, 100, new BaseCallback<List<User>>() {
            @Override
            public void onResponse(Call<APIResponse<List<User>>> call, Response<APIResponse<List<User>>> response) {
                if (!isAdded()) return;
                showLoadingView(false, null);
                APIResponse<List<User>> body = response.body();
                // The list is cleared before the answer is checked, so a failed response shows an
                // empty ranking rather than the previous federation's.
                mAdapterRanking.clear();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    int position = 1;
                    for (User u : body.getData()) {
                        // The rank is the user's place in the answer, starting at 1; e.g. the
                        // third user shows as "3. Name Surname", with an empty surname when it is
                        // null.
                        mAdapterRanking.add(position++ + ". " + u.name + " " + (u.surname != null ? u.surname : ""));
                    }
                }
                mAdapterRanking.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<APIResponse<List<User>>> call, Throwable t) {
                if (!isAdded()) return;
                showLoadingView(false, null);
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }
}
