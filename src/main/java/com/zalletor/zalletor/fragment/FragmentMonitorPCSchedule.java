/*
 * Shows the classes a monitor has on one chosen day and lets the monitor confirm attendance for a
 * class. mDay holds the chosen day, starting at today, and is formatted as yyyy-MM-dd for both the
 * schedule and the attendance requests, so both refer to the same day. Tapping the date opens a
 * picker that reloads the schedule. Tapping a class fetches its attendance record and lists its
 * players in a dialog whose accept confirms attendance, after which the schedule is reloaded.
 */
package com.zalletor.zalletor.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.APIMonitorAssistance;
import com.zalletor.zalletor.model.AvailabilityHour;
import com.zalletor.zalletor.model.Monitor;
import com.zalletor.zalletor.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Monitor panel, schedule tab: the classes of a chosen day; a class shows its pupils, and the
 * monitor confirms the attendance.
 */
public class FragmentMonitorPCSchedule extends FragmentBase {

    public static final String EXTRA_MONITOR = "com.zalletor.zalletor.intent.EXTRA_MONITOR";

    private Monitor mMonitor;
    /**
     * Starts at the current date and time; the picker changes only year, month and day, and only
     * the date part is formatted.
     */
    private final Calendar mDay = Calendar.getInstance();
    /**
     * Locale.ROOT keeps digits and separators independent of the device locale.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
    /**
     * Parallel to the adapter rows, so a tapped position picks its class.
     */
    private final List<AvailabilityHour> mHours = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTvDay;

    public static FragmentMonitorPCSchedule newInstance(Monitor monitor) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MONITOR, monitor);
        FragmentMonitorPCSchedule fragment = new FragmentMonitorPCSchedule();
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
        View view = inflater.inflate(R.layout.fragment_monitor_pc_schedule, container, false);
        mTvDay = view.findViewById(R.id.fragment_monitor_pc_schedule_tv_day);
        // The picker opens on the current mDay; its month is zero-based like Calendar's, so it
        // goes to mDay.set unchanged.
        mTvDay.setOnClickListener(v -> new DatePickerDialog(requireContext(), (picker, y, m, d) -> {
            mDay.set(y, m, d);
            apiDoGetSchedule();
        }, mDay.get(Calendar.YEAR), mDay.get(Calendar.MONTH), mDay.get(Calendar.DAY_OF_MONTH)).show());
        ListView list = view.findViewById(R.id.fragment_monitor_pc_schedule_list);
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((p, v, position, id) -> apiDoGetAssistance(mHours.get(position)));
        // Called only after mTvDay is assigned, because apiDoGetSchedule writes the date into it.
        apiDoGetSchedule();
        return view;
    }

    private void apiDoGetSchedule() {
        if (mMonitor == null) return;
        // The same formatted string is shown on mTvDay and sent as the day, and the label changes
        // before the response arrives.
        String day = mFormat.format(mDay.getTime());
        mTvDay.setText(day);
        API.monitorSchedule(getUserHash(), mMonitor.id, day, new BaseCallback<List<AvailabilityHour>>() {
            @Override
            public void onResponse(Call<APIResponse<List<AvailabilityHour>>> call, Response<APIResponse<List<AvailabilityHour>>> response) {
                if (!isAdded()) return;
                APIResponse<List<AvailabilityHour>> body = response.body();
                // Rows are cleared before the success check, so an error response shows an empty
                // day.
                mHours.clear();
                mAdapter.clear();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    for (AvailabilityHour hour : body.getData()) {
                        mHours.add(hour);
                        // Row text is start hour, duration followed by an apostrophe, and max
                        // players, separated by two spaces.
                        mAdapter.add(hour.startHour + "  " + hour.duration + "'  " + hour.maxPlayers);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<APIResponse<List<AvailabilityHour>>> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void apiDoGetAssistance(AvailabilityHour hour) {
        // The class is identified by the day formatted from mDay at tap time together with the
        // hour's start.
        API.monitorAssistance(getUserHash(), mMonitor.id, mFormat.format(mDay.getTime()), hour.startHour, new BaseCallback<APIMonitorAssistance>() {
            @Override
            public void onResponse(Call<APIResponse<APIMonitorAssistance>> call, Response<APIResponse<APIMonitorAssistance>> response) {
                if (!isAdded()) return;
                APIResponse<APIMonitorAssistance> body = response.body();
                if (!response.isSuccessful() || body == null || body.getData() == null) return;
                APIMonitorAssistance assistance = body.getData();
                List<String> names = new ArrayList<>();
                // A null player list still opens the dialog, with no names in it.
                if (assistance.players != null) {
                    for (User u : assistance.players) names.add(u.name + " " + (u.surname != null ? u.surname : ""));
                }
                new AlertDialog.Builder(requireContext())
                        .setTitle(hour.startHour)
                        .setItems(names.toArray(new CharSequence[0]), null)
                        .setPositiveButton(R.string.aceptar, (d, w) -> apiDoConfirm(assistance.id, 1))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    private void apiDoConfirm(long idAssistance, int assistance) {
        API.confirmAssistance(getUserHash(), mMonitor.id, idAssistance, assistance, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                // Reloads the schedule on any response, so the rows follow the server's state.
                if (isAdded()) apiDoGetSchedule();
            }
        });
    }
}
