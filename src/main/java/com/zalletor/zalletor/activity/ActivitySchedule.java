/*
 * Lets the user pick availability slots for a competition from a list of days and time cells, and
 * returns the choice to the caller. onCreate needs a Competition extra, wires the adapter's
 * rejection listeners, requests the schedule from the API, and shows a help dialog the first time.
 * The reply is expanded on an AsyncTask into one header row per day followed by one row per
 * interval slot, plus a matching matrix of false selection flags. Both are handed to the adapter.
 * The accept menu item reads the adapter's selection into the result intent and finishes with
 * RESULT_OK.
 */
package com.zalletor.zalletor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.listview.AdapterListSchedule;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.Schedule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ActivitySchedule extends ActivityBase {

    private static final String TAG = ActivitySchedule.class.getSimpleName();

    public static final String EXTRA_COMPETITION = "com.zalletor.zalletor.intent.EXTRA_COMPETITION";
    /**
     * Selection as a single string from the adapter; ActivityScheduleLeague returns its result
     * under this same key.
     */
    public static final String EXTRA_SCHEDULE_RESULT = "com.zalletor.zalletor.intent.EXTRA_SCHEDULE_RESULT";
    /**
     * Selection as a list of labels formatted with the "E HH:mm" pattern, i.e. short weekday name
     * and 24-hour time.
     */
    public static final String EXTRA_SCHEDULE_STRING_RESULT = "com.zalletor.zalletor.intent.EXTRA_SCHEDULE_STRING_RESULT";

    ListView mListView;
    AdapterListSchedule mAdapter;
    Competition mCompetition;

    /**
     * Counts rejected cell taps for the whole life of the screen.
     */
    int mIntentIncorrect = 0;


    // Overrides

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_schedule );

        setToolbarBackVisible( true );

        Bundle bundle = getIntent().getExtras();
        if ( bundle != null && bundle.containsKey( EXTRA_COMPETITION ) ) {
            mCompetition = bundle.getParcelable( EXTRA_COMPETITION );
        }
        if ( mCompetition == null ) {
            finish();
            return;
        }

        mAdapter = new AdapterListSchedule( this, 6 );
        mAdapter.setOnSelectIncorrectCellListener( () -> {
            mIntentIncorrect++;
            // Every fourth rejection shows the full help dialog and the others a toast: taps 1 to
            // 3 toast, tap 4 the dialog, taps 5 to 7 toast, tap 8 the dialog.
            if ( mIntentIncorrect % 4 == 0 ) {
                displayExplanatoryDialog();
            } else {
                Toast.makeText( ActivitySchedule.this, getResources().getString( R.string.schedule_message_cannot_select ), Toast.LENGTH_LONG ).show();
            }
        });
        // numCells from the adapter is placed in the dialog text between the two message halves.
        mAdapter.setOnSelectMoreCellListener( ( numCells ) -> displayCallToClub( numCells ) );

        mListView = findViewById( R.id.activity_schedule_list );
        mListView.setAdapter( mAdapter );

        // The request is asynchronous, so the first-run dialog below appears while the schedule is
        // still loading.
        apiDoGetSchedule();

        SharedPreferences sharedPreferences = new SharedPreferences( this );
        // The flag is set by the dialog's dismiss listener, so closing it by OK, back or an
        // outside tap all mark it as seen.
        if ( !sharedPreferences.isExplanatoryOfScheduleShowed() ) {
            displayExplanatoryDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenName( "Inscripcion - Horario" );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater().inflate( R.menu.menu_schedule, menu );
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


    // API

    private void apiDoGetSchedule() {
        String userHash = getUserHash();
        // If there is no user hash, no request is made and the list stays empty with no message.
        if ( userHash != null && mCompetition != null ) {
            showLoadingView( true, null );
            API.getSchedule(userHash, mCompetition.getId(), new BaseCallback<Schedule>() {
                @Override
                public void onResponse( Call<APIResponse<Schedule>> call, Response<APIResponse<Schedule>> response ) {
                    if ( isFinishing() ) {
                        return;
                    }

                    APIResponse<Schedule> responseBody = response.body();
                    if ( response.isSuccessful() && responseBody != null ) {
                        // Both the missing-data and the unsuccessful branches show the server
                        // message only when it is not null.
                        if ( responseBody.isSuccess() ) {
                            Schedule schedules = responseBody.getData();
                            if ( schedules != null ) {
                                prepareScheduleAsync( schedules );
                            } else {
                                String message = responseBody.getMessage();
                                if ( message != null ) {
                                    Toast.makeText( ActivitySchedule.this, message, Toast.LENGTH_LONG ).show();
                                }
                            }
                        } else {
                            String message = responseBody.getMessage();
                            if ( message != null ) {
                                Toast.makeText( ActivitySchedule.this, message, Toast.LENGTH_LONG ).show();
                            }
                        }
                    }
                    showLoadingView( false, null );
                }

                @Override
                public void onFailure( Call<APIResponse<Schedule>> call, Throwable t ) {
                    if ( !isFinishing() ) {
                        Toast.makeText( ActivitySchedule.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG ).show();
                        showLoadingView( false, null );
                    }
                }
            });
        }
    }


    // Private methods

    private void prepareScheduleAsync( final Schedule schedules ) {
        showLoadingView( true, null );

        AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
            // Each row is ((day index, is header), (column index, slot time)); header rows carry a
            // null column and the day's start time.
            List<Pair<Pair<Integer, Boolean>,Pair<Integer, Date>>> list = new ArrayList<>( );
            // listSelected.get(d).get(c) is the flag for day d, column c, one per slot row, all
            // false at first.
            List<List<Boolean>> listSelected = new ArrayList<>( );

            @Override
            protected Boolean doInBackground( Void... voids ) {
                try {
                    // Minutes to milliseconds, e.g. interval 30 gives 1,800,000; the interval must
                    // be positive or the loop below never ends.
                    int intervalTime = schedules.interval * 1000 * 60;
                    int numColumns = 0;
                    for ( int d = 0, dSize = schedules.days.size(); d < dSize; d++ ) {
                        long start = schedules.days.get(d).getStartDate().getTime();
                        long end = schedules.days.get(d).getEndDate().getTime();

                        list.add( new Pair<>(new Pair<>(d, true), new Pair<>(null, new Date(start))) );
                        listSelected.add(d, new ArrayList<>());

                        // Column numbering restarts for every day.
                        numColumns = 0;

                        // The end time is inclusive: start 10:00, end 11:00, interval 30 gives
                        // 10:00, 10:30 and 11:00 as columns 0 to 2.
                        while ( end >= start ) {
                            list.add( new Pair<>(new Pair<>(d, false), new Pair<>(numColumns, new Date(start))) );
                            listSelected.get(d).add( numColumns, false );

                            start += intervalTime;
                            numColumns++;
                        }
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            protected void onPostExecute( Boolean aBoolean ) {
                super.onPostExecute( aBoolean );

                // Runs on the main thread; limits are set before the rows so the adapter has them
                // when it redraws.
                if ( !isFinishing() ) {
                    showLoadingView( false, null );
                    mAdapter.setMaxIncidentSchedule( schedules.maxAvailabilityBlocks );
                    mAdapter.setPenultimateIncidentSchedule( schedules.penultimateBlocks );
                    mAdapter.addAll( list, listSelected );
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        asyncTask.execute();
    }

    private void finishAndSendSchedule() {

        // With no adapter the result is an empty string and an empty list.
        String schedule = "";
        List<String> list = new ArrayList<>();

        if ( mAdapter != null ) {
            schedule = mAdapter.getValuesSelectedAsString();
            list = mAdapter.getValuesSelectedAsListString( "E HH:mm" );
        }


        Intent data = new Intent();
        data.putExtra( EXTRA_SCHEDULE_RESULT, schedule );
        // putStringArrayListExtra takes an ArrayList, hence the cast of the List.
        data.putStringArrayListExtra( EXTRA_SCHEDULE_STRING_RESULT, (ArrayList<String>) list );
        setResult( RESULT_OK, data );
        finish();
    }

    private void displayExplanatoryDialog() {
        String dialogTitle = getResources().getString( R.string.schedule_dialog_title );
        String dialogContent = getResources().getString( R.string.schedule_dialog_message );
        new AlertDialog.Builder( this )
                .setTitle( dialogTitle )
                .setMessage( dialogContent )
                .setPositiveButton( android.R.string.ok, ( DialogInterface.OnClickListener) ( dialog, which ) -> dialog.dismiss() )
                .setOnDismissListener( ( dialog ) -> new SharedPreferences( ActivitySchedule.this ).setExplanatoryOfScheduleShowed( true ) )
                .show();
    }

    private void displayCallToClub( int numCells ) {

        // Decides both the button label and whether a cancel button is added; without a phone the
        // single button only dismisses.
        boolean hasPhone = (mCompetition != null && mCompetition.club != null && mCompetition.club.phone != null);

        String text = getString( (hasPhone) ? R.string.schedule_text_call_club : R.string.schedule_message_accept );
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( this );
        dialogBuilder.setTitle( getString( R.string.schedule_text_dialog_title_err ) );
        dialogBuilder.setMessage( getString( R.string.schedule_dialog_message_cant_select_one ) + " " + numCells + " " + getString( R.string.schedule_dialog_message_cant_select_two ) );
        dialogBuilder.setPositiveButton( text, ( dialog, which ) -> {
            // Checked again at click time, since the lambda runs later than hasPhone was computed.
            if ( mCompetition != null && mCompetition.club != null && mCompetition.club.phone != null ) {
                String phone = mCompetition.club.phone;
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is involved.
                startActivity( new Intent( Intent.ACTION_DIAL, Uri.fromParts( "tel", phone, null ) ) );
            }
            dialog.dismiss();
        });

        if ( hasPhone ) {
            dialogBuilder.setNegativeButton(android.R.string.cancel, ( dialog, which ) -> {
                dialog.dismiss();
            });
        }

        dialogBuilder.show();
    }
}
