/*
 * Shows one table of price rows in a vertical list. newInstance stores the rows in the fragment
 * arguments, and onCreateView reads them back and gives them to the list adapter. A null or
 * missing list becomes an empty one at both ends, so the adapter never receives null.
 */
package com.zalletor.zalletor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.recyclerview.AdapterListTournamentPrices;
import com.zalletor.zalletor.model.CompetitionInscriptionsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the prices pager of a tournament or league: the rows (dates and prices) of one
 * price table.
 */
public class FragmentTournamentDetailsPrice extends FragmentBase {

    private static final String EXTRA_ROWS = "com.zalletor.zalletor.intent.EXTRA_ROWS";

    public static FragmentTournamentDetailsPrice newInstance(List<CompetitionInscriptionsInfo> rows) {
        FragmentTournamentDetailsPrice fragment = new FragmentTournamentDetailsPrice();
        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the rows are copied into one, and later
        // changes to the caller's list do not reach the fragment.
        args.putParcelableArrayList(EXTRA_ROWS, rows == null ? new ArrayList<>() : new ArrayList<>(rows));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_details_price, container, false);
        // Arguments are null when the fragment is built without newInstance, and this case falls
        // back to an empty list below.
        ArrayList<CompetitionInscriptionsInfo> rows = getArguments() == null ? null
                : getArguments().<CompetitionInscriptionsInfo>getParcelableArrayList(EXTRA_ROWS);
        RecyclerView list = view.findViewById(R.id.fragment_tournament_details_price_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new AdapterListTournamentPrices(getContext(), rows == null ? new ArrayList<>() : rows));
        return view;
    }
}
