/*
 * Lets the user pick notification hours for each weekday in an expandable list, with buttons to
 * select all or none. The saved schedule arrives as a parcelable list argument and is read in
 * onCreate. onCreateView expands it into an ordered map from weekday name to hourly slots
 * 9:00–23:00, each flagged selected or not, and hands that map to AdapterNotificationSchedule. The
 * host activity must implement the listener interface. It reads the user's choice back through
 * getSelectedSchedule, which works only after onCreateView has created the adapter.
 */
package com.zalletor.zalletor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.listview.AdapterNotificationSchedule;
import com.zalletor.zalletor.model.NotificationDaySetting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class FragmentNotificationSettingSchedule extends FragmentBase {

    public final static String TAG = FragmentNotificationSettingSchedule.class.getName();
    private final static String EXTRA_SCHEDULE = FragmentNotificationSettingSchedule.class.getSimpleName()
            + ".EXTRA_SCHEDULE";

    // CONTROLLERS
    private onNotificationScheduleSelectedListener mListener;

    // VIEWS
    private LinearLayout llHelp;
    private ImageButton ibClose;
    private ExpandableListView lvSchedule;
    private Button btnAllSelected;
    private Button btnEmptySelection;

    private AdapterNotificationSchedule adapterList;

    /**
     * buildSchedule iterates this list, so the fragment depends on newInstance having been given a
     * list. An empty list leaves every hour unselected.
     */
    private ArrayList<NotificationDaySetting> selectedSchedule;

    public interface onNotificationScheduleSelectedListener {
        void onNotificationScheduleSelected(ArrayList<NotificationDaySetting> schedule);
    }

    public static FragmentNotificationSettingSchedule newInstance(ArrayList<NotificationDaySetting> schedule) {
        FragmentNotificationSettingSchedule fragment = new FragmentNotificationSettingSchedule();
        Bundle b = new Bundle();
        b.putParcelableArrayList(EXTRA_SCHEDULE, schedule);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedSchedule = getArguments().getParcelableArrayList(EXTRA_SCHEDULE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_setting_schedule, container, false);

        llHelp = (LinearLayout) view.findViewById(R.id.fragment_notification_settings_schedule_ll_help);
        ibClose = (ImageButton) view.findViewById(R.id.fragment_notification_settings_schedule_ib_close_help);
        lvSchedule = (ExpandableListView) view.findViewById(R.id.fragment_notification_settings_schedule_list);
        btnAllSelected = (Button) view.findViewById(R.id.fragment_notification_settings_schedule_btn_all_selected);
        btnEmptySelection = (Button) view.findViewById(R.id.fragment_notification_settings_schedule_btn_none_selected);

        setupEvents();
        loadData();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener, otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof onNotificationScheduleSelectedListener) {
            mListener = (onNotificationScheduleSelectedListener) context;
        } else  {
            throw new RuntimeException(context.toString() +
                    " must implement onNotificationScheduleSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void setupEvents() {
        ibClose.setOnClickListener(v -> llHelp.setVisibility(View.GONE));
        // The lambdas read adapterList when a button is clicked, not when the listener is set, so
        // it is already assigned by loadData during the same onCreateView.
        btnAllSelected.setOnClickListener(v -> adapterList.setAllSelectionStatus(true));
        btnEmptySelection.setOnClickListener(v -> adapterList.setAllSelectionStatus(false));
    }

    private void loadData() {
        adapterList = new AdapterNotificationSchedule(buildSchedule(selectedSchedule));
        lvSchedule.setAdapter(adapterList);
        adapterList.notifyDataSetChanged();
    }

    /**
     * Works in two passes. First, each saved setting is keyed by the weekday name found at
     * weekdayIndex in the string array, so the index must lie inside that array, and a later
     * setting for the same day replaces an earlier one. Second, every array day is visited in
     * order, so days with no saved setting still appear, and the LinkedHashMap keeps the array
     * order for the adapter.
     */
    private LinkedHashMap<String, LinkedList<Pair<String,Boolean>>> buildSchedule(List<NotificationDaySetting> schedule) {
        String[] daysOfWeek = getResources().getStringArray(R.array.dias_semana);

        LinkedHashMap<String, LinkedList<Pair<String,Boolean>>> preferenciasUsuario = new LinkedHashMap<>();
        for (NotificationDaySetting daySetting : schedule) {
            String dayOfWeek = daysOfWeek[daySetting.weekdayIndex];
            Pair<String, LinkedList<Pair<String, Boolean>>> day = daySetting.getDayForAdapter(getActivity());
            preferenciasUsuario.put(dayOfWeek, day.second);
        }

        LinkedHashMap<String, LinkedList<Pair<String,Boolean>>> daysToAdapter = new LinkedHashMap<>();
        for (String day : daysOfWeek) {
            LinkedList<Pair<String, Boolean>> nightForDay = preferenciasUsuario.get(day);
            // Both bounds are inclusive, giving 15 slots per day. A day absent from the saved map
            // gets null here, and all 15 slots come out unselected.
            LinkedList<Pair<String, Boolean>> hoursForDay = buildHours(9, 23, nightForDay);
            daysToAdapter.put(day, hoursForDay);
        }

        return daysToAdapter;
    }

    /**
     * Labels are built as the hour followed by ":00" with no leading zero. A slot is marked true
     * when any saved entry has exactly that label, so a saved "10:00" selects the 10:00 slot but
     * "09:00" would not match 9:00. Saved hours outside the range are dropped.
     */
    private LinkedList<Pair<String, Boolean>> buildHours(int startHour,
                                                         int endIndex,
                                                         LinkedList<Pair<String, Boolean>> daySelectedSchedule) {
        LinkedList<Pair<String, Boolean>> response = new LinkedList<>();
        while (startHour <= endIndex) {
            Pair<String, Boolean> h = new Pair<>(startHour + ":00", false);
            if (daySelectedSchedule != null) {
                for (Pair<String, Boolean> selected: daySelectedSchedule) {
                    if (selected.first.equals(h.first)) h = new Pair<>(startHour + ":00", true);
                }
            }
            response.add(h);
            startHour++;
        }
        return response;
    }

    /**
     * METHODS FOR INTERACT FROM PARENT ACTIVITY
     */

    public ArrayList<NotificationDaySetting> getSelectedSchedule() {
        // Returns the adapter's current state in the form the adapter builds for the API. It
        // depends on onCreateView having run, because that is where adapterList is created.
        return adapterList.getScheduleForAPI();
    }
}
