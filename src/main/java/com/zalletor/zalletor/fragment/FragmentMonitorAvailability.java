/*
 * Shows a monitor's availability as one text row per hour, reloaded from the API each time the
 * fragment resumes. The monitor comes from the arguments. Each fetch flattens the per-day lists
 * into mHours and the adapter in the same order, so a row position indexes both. isEditable,
 * onHourClick and openEditor are the hooks for subclasses: here the add button is hidden and row
 * taps do nothing, while openEditor launches the editor activity for a new or existing hour.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityMonitorEditAvailability;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Availability;
import com.zalletor.zalletor.model.AvailabilityHour;
import com.zalletor.zalletor.model.Monitor;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A monitor's weekly availability, one row per free hour ("day  start  duration  players").
 * Subclasses in the monitor's own panel may edit it.
 */
public class FragmentMonitorAvailability extends FragmentBase {

    public static final String EXTRA_MONITOR = "com.zalletor.zalletor.intent.EXTRA_MONITOR";

    protected Monitor mMonitor;
    /**
     * Parallel to the adapter's rows: entry i is the hour shown in row i, and both are cleared and
     * filled together.
     */
    protected final List<AvailabilityHour> mHours = new ArrayList<>();
    protected ArrayAdapter<String> mAdapter;

    public static FragmentMonitorAvailability newInstance(Monitor monitor) {
        FragmentMonitorAvailability fragment = new FragmentMonitorAvailability();
        fragment.setArguments(args(monitor));
        return fragment;
    }

    /**
     * Shared with subclasses so their newInstance builds the same arguments that onCreate reads.
     */
    protected static Bundle args(Monitor monitor) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MONITOR, monitor);
        return args;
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
        View view = inflater.inflate(R.layout.fragment_monitor_availability, container, false);
        ListView list = view.findViewById(R.id.fragment_monitor_availability_list);
        // The adapter starts empty; rows arrive only from apiDoGetAvailability.
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        // The click position indexes mHours directly because both lists are filled in the same
        // order.
        list.setOnItemClickListener((p, v, position, id) -> onHourClick(mHours.get(position)));
        // The add button is shown only when isEditable returns true; its click opens the editor
        // with no hour.
        view.findViewById(R.id.fragment_monitor_availability_btn_add).setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.fragment_monitor_availability_btn_add).setOnClickListener(v -> openEditor(null));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume rather than once, so the list reflects changes made in the
        // editor activity after returning from it.
        apiDoGetAvailability();
    }

    protected boolean isEditable() {
        return false;
    }

    /**
     * Does nothing here; row taps have an effect only in subclasses that override it.
     */
    protected void onHourClick(AvailabilityHour hour) { }

    protected void openEditor(AvailabilityHour hour) {
        Intent intent = new Intent(getActivity(), ActivityMonitorEditAvailability.class);
        intent.putExtra(ActivityMonitorEditAvailability.EXTRA_MONITOR, mMonitor);
        // With a null hour, only the monitor extra is sent.
        if (hour != null) {
            intent.putExtra(ActivityMonitorEditAvailability.EXTRA_AVAILABILITY, hour);
        }
        startActivity(intent);
    }

    protected void apiDoGetAvailability() {
        // No monitor in the arguments means no request and an empty list.
        if (mMonitor == null) return;
        API.monitorAvailability(getUserHash(), mMonitor.id, new BaseCallback<List<Availability>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Availability>>> call, Response<APIResponse<List<Availability>>> response) {
                // The callback can arrive after the fragment is detached; views and getString are
                // used only while it is still added.
                if (!isAdded()) return;
                APIResponse<List<Availability>> body = response.body();
                // An unsuccessful or empty response leaves the previous rows in place.
                if (!response.isSuccessful() || body == null || body.getData() == null) return;
                mHours.clear();
                mAdapter.clear();
                for (Availability day : body.getData()) {
                    if (day.hours == null) continue;
                    for (AvailabilityHour hour : day.hours) {
                        mHours.add(hour);
                        // Row text is day, start hour, duration with an apostrophe, and max
                        // players, separated by two spaces; for example, day Mon, start 10:00,
                        // duration 60 and 4 players read Mon  10:00  60'  4.
                        mAdapter.add(day.day + "  " + hour.startHour + "  " + hour.duration + "'  " + hour.maxPlayers);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<APIResponse<List<Availability>>> call, Throwable t) {
                if (!isAdded()) return;
                // On a network failure a toast is shown and the current rows are kept.
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }
}
