/*
 * Builds a fixed weekly grid of hourly slots for a league and lets the user tick them in an
 * expandable list. The selection is returned under ActivitySchedule's result keys. onCreate needs
 * a League extra; it then builds, for each localized weekday name, the hours START_HOUR through
 * END_HOUR, all unselected. onStart attaches an adapter over that map. Nothing is fetched from a
 * server.
 */
package com.zalletor.zalletor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.recyclerview.AdapterLeagueSchedule;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.League;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class ActivityScheduleLeague extends ActivityBase {

    /**
     * Hours 9 through 23 are both included, giving 15 slots per day.
     */
    private final int START_HOUR = 9;
    private final int END_HOUR = 23;
    private final int HOUR_INTERVAL = 1;

    private static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";

    private String[] weekDays;
    /**
     * Weekday name to its hour slots; LinkedHashMap keeps the weekday array's order, and a
     * repeated day name would collapse into one entry.
     */
    private LinkedHashMap<String, LinkedList<Pair<String, Boolean>>> schedule;

    private ExpandableListView mListView;
    private AdapterLeagueSchedule adapterLeagueSchedule;
    private League mLeague;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView(R.layout.activity_schedule_league);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_LEAGUE)) {
            mLeague = bundle.getParcelable( EXTRA_LEAGUE );
            weekDays = getApplicationContext().getResources().getStringArray( R.array.dias_semana );
            schedule = buildSchedule(START_HOUR, END_HOUR);
        } else {
            // Calling finish() inside onCreate makes Android skip onStart, so the adapter is never
            // built over a null schedule.
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mListView = findViewById(R.id.activity_schedule_league_list);
        // A new adapter is created every time onStart runs, always over the map built once in
        // onCreate.
        adapterLeagueSchedule = new AdapterLeagueSchedule(schedule);
        mListView.setAdapter( adapterLeagueSchedule );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater().inflate( R.menu.menu_schedule, menu );
        // Hides the item at index 0 of the shared schedule menu, leaving the others visible.
        menu.getItem(0).setVisible( false );
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if ( item.getItemId() == R.id.menu_schedule_accept ) {
            finishAndSendSchedule();
            return true;
        }
        if ( item.getItemId() == R.id.menu_schedule_help ) {
            displayExplanatoryDialog();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    private void displayExplanatoryDialog() {
        String dialogTitle = getResources().getString( R.string.schedule_dialog_title );
        String dialogContent = getResources().getString( R.string.schedule_dialog_message );
        new AlertDialog.Builder( this )
                .setTitle( dialogTitle )
                .setMessage( dialogContent )
                .setPositiveButton( android.R.string.ok, ( DialogInterface.OnClickListener) ( dialog, which ) -> dialog.dismiss() )
                .setOnDismissListener( ( dialog ) -> new SharedPreferences( ActivityScheduleLeague.this ).setExplanatoryOfScheduleShowed( true ) )
                .show();
    }

    private void finishAndSendSchedule() {

        String schedule = "";
        List<String> list = new ArrayList<>();

        if ( adapterLeagueSchedule != null ) {
            schedule = adapterLeagueSchedule.getScheduleSelectedAsString();
            list = adapterLeagueSchedule.getScheduleSelectedAsList();
        }


        Intent data = new Intent();
        // Using ActivitySchedule's keys lets the caller read results the same way from either
        // schedule screen.
        data.putExtra( ActivitySchedule.EXTRA_SCHEDULE_RESULT, schedule );
        data.putStringArrayListExtra( ActivitySchedule.EXTRA_SCHEDULE_STRING_RESULT, (ArrayList<String>) list );
        setResult( RESULT_OK, data );
        finish();
    }

    private LinkedHashMap<String, LinkedList<Pair<String, Boolean>>> buildSchedule(int startHour, int endHour) {
        LinkedHashMap<String, LinkedList<Pair<String, Boolean>>> schedule = new LinkedHashMap<>();

        for (String day: weekDays) {
            schedule.put(day, buildHours(startHour, endHour));
        }
        return schedule;
    }

    private LinkedList<Pair<String, Boolean>> buildHours(int start, int end) {
        LinkedList<Pair<String, Boolean>> hours = new LinkedList<>();

        for (int i = start; i <= end; i++) {
            // Labels are not zero-padded, e.g. "9:00" and "23:00".
            hours.add(new Pair<>(i + ":00", false));
        }
        return hours;
    }
}
