/*
 * Places competitions from the launching intent on a map as clustered markers and opens a
 * tournament's details when its info window is tapped. onCreate reads the list and requests the
 * map. onMapReady creates a ClusterManager with a competition renderer, hands it the map's
 * camera-idle, marker and info-window events, and adds the competitions. When the map finishes
 * loading, the camera frames all of them.
 */
package com.zalletor.zalletor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.ClusterManager;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.utils.ClusterRenderCompetition;

import java.util.ArrayList;

public class ActivityMapCompetitions extends ActivityBase implements OnMapReadyCallback,
        ClusterManager.OnClusterItemInfoWindowClickListener<Competition> {

    public static final String EXTRA_LIST_COMPETITIONS = "com.zalletor.zalletor.intent.EXTRA_LIST_COMPETITIONS";
    /**
     * Defaults to an empty list, so an intent without the extra leaves the map blank instead of
     * failing the size checks.
     */
    ArrayList<Competition> mCompetitions = new ArrayList<>();

    GoogleMap mGoogleMap;
    ClusterManager<Competition> mClusterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);

        setToolbarBackVisible(true);

        Intent intent = getIntent();
        if(intent != null && intent.hasExtra(EXTRA_LIST_COMPETITIONS)){
            mCompetitions = intent.getParcelableArrayListExtra(EXTRA_LIST_COMPETITIONS);
        }

        SupportMapFragment fragment =
                (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.activity_map_frame_map);
        // Loads the map asynchronously; all map setup waits for onMapReady.
        fragment.getMapAsync(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenName("Torneo - Mapa");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        mClusterManager = new ClusterManager<Competition>(this, mGoogleMap);
        mClusterManager.setRenderer(new ClusterRenderCompetition(this,mGoogleMap,mClusterManager));

        // A cluster tap zooms one level in on that cluster, for example from 12 to 13; returning
        // true consumes the tap.
        mClusterManager.setOnClusterClickListener(cluster -> {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), mGoogleMap.getCameraPosition().zoom + 1));
            return true;
        });

        // Reclustering happens on camera idle, and marker clicks and info windows are handled by
        // the cluster manager's marker manager, which forwards them to the listeners set here.
        mGoogleMap.setOnCameraIdleListener(mClusterManager);
        mGoogleMap.setOnMarkerClickListener(mClusterManager);
        mGoogleMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
        mGoogleMap.setOnInfoWindowClickListener(mClusterManager.getMarkerManager());

        // Framing the items is deferred until the map has loaded and has a size to fit the bounds
        // into.
        mGoogleMap.setOnMapLoadedCallback(() -> {
            centerItemsInMap();
        });

        boolean permissionFine =
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        // The my-location dot appears only if fine location permission was granted beforehand;
        // nothing here asks for it.
        mGoogleMap.setMyLocationEnabled(permissionFine);

        if(mCompetitions.size() != 0) {
            mClusterManager.addItems(mCompetitions);
            mClusterManager.cluster();
            // The info-window click listener is set only when at least one competition was added.
            mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        }
    }

    @Override
    public void onClusterItemInfoWindowClick(Competition item) {
        if (item == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", item);
        Intent intent = new Intent(this, ActivityTournamentDetails.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds bounds from each competition's position and moves the camera to fit them with 6
     * pixels of padding. If that leaves the zoom above 15, as with a single competition whose
     * bounds are one point, the camera animates back to zoom 15 at the bounds' centre.
     */
    private void centerItemsInMap(){
        if(mCompetitions.size() == 0){
            return;
        }
        //Position the map.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Competition competition : mCompetitions) {
            builder.include(competition.getPosition());
        }

        int mapPadding = 6;

        LatLngBounds bounds = builder.build();
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapPadding));

        if(mGoogleMap.getCameraPosition().zoom > 15) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 15));
        }
    }

}
