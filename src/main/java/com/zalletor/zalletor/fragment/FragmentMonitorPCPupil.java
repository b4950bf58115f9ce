/*
 * Lists a monitor's pupils, or the search results for the typed text, and lets the monitor book a
 * pupil into some of that pupil's free hours. Tapping a pupil fetches the pupil's availability and
 * shows it as a multi-choice dialog. On accept, the chosen hour ids go as one comma-separated
 * string to storePlayerAssistance. mPupils and the adapter are filled in the same order, so a row
 * position picks the pupil, and the server's message on the store response is shown as a toast.
 */
package com.zalletor.zalletor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Availability;
import com.zalletor.zalletor.model.AvailabilityHour;
import com.zalletor.zalletor.model.Monitor;
import com.zalletor.zalletor.model.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Monitor panel, pupils tab: the monitor's pupils (or a search of players); a pupil's free
 * hours are offered, and the chosen ones are stored as the pupil's classes.
 */
public class FragmentMonitorPCPupil extends FragmentBase {

    public static final String EXTRA_MONITOR = "com.zalletor.zalletor.intent.EXTRA_MONITOR";

    private Monitor mMonitor;
    /**
     * Parallel to the adapter rows, since the click listener indexes it by row position.
     */
    private final List<User> mPupils = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private EditText mEtSearch;

    public static FragmentMonitorPCPupil newInstance(Monitor monitor) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MONITOR, monitor);
        FragmentMonitorPCPupil fragment = new FragmentMonitorPCPupil();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMonitor = getArguments().getParcelable(EXTRA_MONITOR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitor_pc_pupil, container, false);
        mEtSearch = view.findViewById(R.id.fragment_monitor_pc_pupil_et_search);
        // The search button reruns the same load; the text in the search field decides which
        // endpoint is called.
        view.findViewById(R.id.fragment_monitor_pc_pupil_btn_search).setOnClickListener(v -> apiDoGetPupils());
        ListView list = view.findViewById(R.id.fragment_monitor_pc_pupil_list);
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((p, v, position, id) -> apiDoGetPlayerAvailability(mPupils.get(position)));
        // Called only after mEtSearch is assigned, because apiDoGetPupils reads the search text.
        apiDoGetPupils();
        return view;
    }

    private void apiDoGetPupils() {
        if (mMonitor == null) return;
        BaseCallback<List<User>> callback = new BaseCallback<List<User>>() {
            @Override
            public void onResponse(Call<APIResponse<List<User>>> call, Response<APIResponse<List<User>>> response) {
                if (!isAdded()) return;
                APIResponse<List<User>> body = response.body();
                // Rows are cleared before the success check, so an error response leaves the list
                // empty.
                mPupils.clear();
                mAdapter.clear();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    for (User u : body.getData()) {
                        mPupils.add(u);
                        // A missing surname leaves a trailing space after the name.
                        mAdapter.add(u.name + " " + (u.surname != null ? u.surname : ""));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<APIResponse<List<User>>> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        };
        // Blank or whitespace-only text lists the monitor's players; any other text searches. Both
        // requests pass the same 0 and 100 arguments.
        String query = mEtSearch.getText().toString().trim();
        if (query.isEmpty()) {
            API.monitorPlayers(getUserHash(), mMonitor.id, 0, 100, callback);
        } else {
            API.monitorSearchPupil(getUserHash(), mMonitor.id, query, 0, 100, callback);
        }
    }

    private void apiDoGetPlayerAvailability(User pupil) {
        // The pupil is identified by playerId, not by the user's own id.
        API.monitorPlayerAvailability(getUserHash(), mMonitor.id, pupil.playerId, new BaseCallback<List<Availability>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Availability>>> call, Response<APIResponse<List<Availability>>> response) {
                if (!isAdded()) return;
                APIResponse<List<Availability>> body = response.body();
                // On an unsuccessful or empty response no dialog appears and nothing is shown.
                if (!response.isSuccessful() || body == null || body.getData() == null) return;
                List<AvailabilityHour> hours = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                for (Availability day : body.getData()) {
                    if (day.hours == null) continue;
                    for (AvailabilityHour hour : day.hours) {
                        hours.add(hour);
                        // The dialog labels carry only the day and start hour, in the same order
                        // as hours.
                        labels.add(day.day + "  " + hour.startHour);
                    }
                }
                // All boxes start unchecked, and the listener keeps the array in step with the
                // dialog, so it holds the final choice when accept is pressed.
                boolean[] checked = new boolean[hours.size()];
                new AlertDialog.Builder(requireContext())
                        .setTitle(pupil.name)
                        .setMultiChoiceItems(labels.toArray(new CharSequence[0]), checked, (d, which, isChecked) -> checked[which] = isChecked)
                        .setPositiveButton(R.string.aceptar, (d, w) -> {
                            // Ids are joined in list order with commas and no spaces; for example,
                            // checks on rows 0 and 2 with hour ids 7, 8 and 9 give 7,9. With
                            // nothing checked the string is empty and is still sent.
                            StringBuilder ids = new StringBuilder();
                            for (int i = 0; i < hours.size(); i++) {
                                if (!checked[i]) continue;
                                if (ids.length() > 0) ids.append(',');
                                ids.append(hours.get(i).id);
                            }
                            apiDoStore(pupil, ids.toString());
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    private void apiDoStore(User pupil, String hours) {
        API.storePlayerAssistance(getUserHash(), mMonitor.id, pupil.playerId, hours, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                if (!isAdded()) return;
                APIResponse<Boolean> body = response.body();
                // Only the server's message is shown; a null body or message shows nothing, and no
                // list is reloaded.
                if (body != null && body.getMessage() != null) {
                    Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
