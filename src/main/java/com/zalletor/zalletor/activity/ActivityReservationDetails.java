/*
 * Shows the details of one reservation. onCreate reads a Reservation parcel from the launching
 * intent and closes the screen if there is none. Otherwise it asks the API for a fresh copy by id,
 * and the reply replaces mReservation before drawReservation fills the card views. The card stays
 * hidden while the loading view is up. A map button starts navigation to the club's coordinates. A
 * cancel link appears only before the reservation's cancel date and asks for confirmation before
 * calling apiDoCancelReservation.
 */
package com.zalletor.zalletor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Reservation;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityReservationDetails extends ActivityBase {

    private static final String TAG = ActivityReservationDetails.class.getSimpleName();
    /**
     * Intent extra key under which callers put the Reservation parcelable; its id is what the
     * detail request is keyed on.
     */
    public static final String EXTRA_RESERVATION = "com.zalletor.zalletor.intent.EXTRA_RESERVATION";
    /**
     * Starts as the parcel from the intent and is then replaced by the server copy;
     * drawReservation reads only this field.
     */
    Reservation mReservation;


    // Overrides

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_reservation_details );

        setToolbarBackVisible( true );

        // Finishing and returning here matters because apiDoGetReservation dereferences
        // mReservation.id.
        if ( !getReservationFromExtras() ) {
            finish();
            return;
        }

        apiDoGetReservation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenName( "Detalles de reserva" );
    }

    @Override
    public void showLoadingView( boolean isLoading, String title ) {
        super.showLoadingView( isLoading, title );

        // The card is the inverse of the loading view, so half-filled fields are never visible
        // while a request is pending.
        int viewVisibility = ( isLoading ? View.GONE : View.VISIBLE );
        findViewById( R.id.activity_reservation_details_card ).setVisibility( viewVisibility );
    }


    // Private methods

    private boolean getReservationFromExtras() {
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null && bundle.containsKey( EXTRA_RESERVATION ) ) {
            mReservation = bundle.getParcelable( EXTRA_RESERVATION );
        }
        // False when extras are missing, the key is absent, or the stored parcel is null.
        return ( mReservation != null );
    }

    private void drawReservation() {

        // Network callbacks can arrive after the activity starts closing, so nothing is drawn
        // then.
        if ( mReservation != null && !isFinishing() ) {

            Button btnMap = (Button) findViewById( R.id.activity_reservation_details_btn_map );
            TextView tvClub = (TextView) findViewById( R.id.activity_reservation_details_tv_club );
            TextView tvDay = (TextView) findViewById( R.id.activity_reservation_details_tv_day );
            TextView tvHours = (TextView) findViewById( R.id.activity_reservation_details_tv_hours );
            TextView tvCourt = (TextView) findViewById( R.id.activity_reservation_details_tv_court );
            TextView tvWalls = (TextView) findViewById( R.id.activity_reservation_details_tv_wall_type );
            TextView tvCourtType = (TextView) findViewById( R.id.activity_reservation_details_tv_court_type );
            TextView tvCancel = (TextView) findViewById( R.id.activity_reservation_details_tv_cancel );
            TextView tvPrice = (TextView) findViewById( R.id.activity_reservation_details_tv_price );

            // Without a club the map button gets no listener and the club label keeps its layout
            // text.
            if ( mReservation.club != null ) {
                btnMap.setOnClickListener( new OnClickGoogleMap(mReservation.club) );
                tvClub.setText( String.valueOf( mReservation.club.name ) );
            }

            tvCourt.setText( String.valueOf( mReservation.court ) );

            // Both dates are required; the day label comes from the start date only, and hours
            // read like "10:00 - 11:30" in 24-hour form.
            if ( mReservation.startDate != null && mReservation.endDate != null ) {

                SimpleDateFormat sdfDate = new SimpleDateFormat( "dd MMM", Locale.getDefault() );
                SimpleDateFormat sdfTime = new SimpleDateFormat( "HH:mm", Locale.getDefault() );

                tvDay.setText( sdfDate.format( mReservation.startDate ) );
                tvHours.setText( sdfTime.format( mReservation.startDate ) + " - " + sdfTime.format( mReservation.endDate ) );
            }

            tvCourtType.setText( Reservation.getCourtType(mReservation.courtType, this) );
            tvWalls.setText( Reservation.getWallType(mReservation.wallType, this));
            // The pattern forces two decimals with grouping, and separators follow the default
            // locale: 1234.5 becomes "1,234.50€" under an English locale.
            tvPrice.setText( String.format( Locale.getDefault(), "%s€", new DecimalFormat("#,##0.00").format(mReservation.price) ) );

            // Cancelling is offered only while now is strictly before cancelDate; a missing date,
            // or one equal to or before now, hides the link.
            if ( mReservation.cancelDate == null ) {
                tvCancel.setVisibility( View.GONE );
            } else if ( new Date().getTime() < mReservation.cancelDate.getTime() ) {
                tvCancel.setVisibility( View.VISIBLE );
                tvCancel.setOnClickListener( new OnClickCancelReservation() );
            } else {
                tvCancel.setVisibility( View.GONE );
            }
        }
    }


    // API

    private void apiDoGetReservation() {
        showLoadingView( true, null );

        // The loading view stays up until a response or failure branch below clears it.
        API.getReservationDetails(getUserHash(), mReservation.id, new BaseCallback<Reservation>() {
            @Override
            public void onResponse( Call<APIResponse<Reservation>> call, Response<APIResponse<Reservation>> response ) {
                // Returns without touching views because the activity is closing.
                if ( isFinishing() ) {
                    return;
                }

                APIResponse<Reservation> responseBody = response.body();
                // On an HTTP error or empty body nothing is drawn and no message is shown; the
                // card is simply revealed by the loading call below.
                if ( response.isSuccessful() && responseBody != null ) {
                    if ( responseBody.isSuccess() && responseBody.getData() != null ) {
                        mReservation = responseBody.getData();
                        drawReservation();
                    } else {
                        String message = responseBody.getMessage();
                        if ( message != null ) {
                            Toast.makeText( ActivityReservationDetails.this, message, Toast.LENGTH_LONG ).show();
                        }
                    }
                }
                showLoadingView( false, null );
            }

            @Override
            public void onFailure( Call<APIResponse<Reservation>> call, Throwable t ) {
                if ( !isFinishing() ) {
                    Toast.makeText( ActivityReservationDetails.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG ).show();
                    showLoadingView( false, null );
                }
            }
        });
    }

    private void apiDoCancelReservation() {
        showProgressDialog( true, getString(R.string.generic_message_reservation_cancelation) );
    }


    // Subclasses

    private class OnClickCancelReservation implements View.OnClickListener {

        @Override
        public void onClick( View v ) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( ActivityReservationDetails.this );
            dialogBuilder.setTitle( getString(R.string.generic_message_reservation_cancel) );
            dialogBuilder.setMessage( getString(R.string.generic_message_reservation_cancel_question) );
            dialogBuilder.setNegativeButton( android.R.string.cancel, ( dialog, which ) -> {
                dialog.dismiss();
            });
            // The dialog is dismissed first so it is gone before the cancel step shows its own
            // progress dialog.
            dialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                apiDoCancelReservation();
            });
            dialogBuilder.show();
        }
    }

    private class OnClickGoogleMap implements View.OnClickListener {
        /**
         * Captured when drawReservation runs, so a later refresh of mReservation does not change
         * the coordinates used here.
         */
        Club mClub;

        public OnClickGoogleMap(Club club) {
            mClub = club;
        }

        @Override
        public void onClick(View v) {
            double lat = mClub.lat;
            double lon = mClub.lon;
            // The first intent targets the Google Maps app's navigation scheme; if it cannot be
            // resolved, startActivity throws ActivityNotFoundException and the catch falls back to
            // a web directions URL any browser can open.
            try {
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lon);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            } catch (Exception e) {
                Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lon);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(mapIntent);
            }
        }
    }
}
