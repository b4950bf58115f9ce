/*
 * Shows a list of clubs, passed in the launching intent, as clustered markers on a map. onCreate
 * reads the list and asks for the map asynchronously. onMapReady builds a ClusterManager with a
 * club renderer, routes the map's camera, marker and info-window events through it, and adds the
 * clubs. Once the map has loaded, the camera fits around all clubs. Tapping a club's info window
 * opens that club's details screen.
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
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.utils.ClusterRenderClub;

import java.util.ArrayList;

public class ActivityMapClubs extends ActivityBase implements OnMapReadyCallback,
        ClusterManager.OnClusterItemInfoWindowClickListener<Club> {

    public static final String EXTRA_LIST_CLUBS = "com.zalletor.zalletor.intent.EXTRA_LIST_CLUBS";
    /**
     * Starts empty, so the size checks below still work when the intent carries no club list.
     */
    ArrayList<Club> mClubs = new ArrayList<>();

    GoogleMap mGoogleMap;
    ClusterManager<Club> mClusterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);

        setToolbarBackVisible(true);

        Intent intent = getIntent();
        if(intent != null && intent.hasExtra(EXTRA_LIST_CLUBS)){
            mClubs = intent.getParcelableArrayListExtra(EXTRA_LIST_CLUBS);
        }

        SupportMapFragment fragment =
                (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.activity_map_frame_map);
        // The map fragment comes from the layout; onMapReady runs once its map is ready.
        fragment.getMapAsync(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenName("Clubes - Mapa");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        mClusterManager = new ClusterManager<Club>(this, mGoogleMap);
        mClusterManager.setRenderer(new ClusterRenderClub(this,mGoogleMap,mClusterManager));

        // Tapping a cluster zooms one level closer on its position, for example from zoom 10 to
        // 11; returning true stops the default marker handling.
        mClusterManager.setOnClusterClickListener(cluster -> {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), mGoogleMap.getCameraPosition().zoom + 1));
            return true;
        });

        // Camera idle events let the manager recluster at the new zoom; marker and info-window
        // events pass through its marker manager so they reach the cluster and item listeners.
        mGoogleMap.setOnCameraIdleListener(mClusterManager);
        mGoogleMap.setOnMarkerClickListener(mClusterManager);
        mGoogleMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
        mGoogleMap.setOnInfoWindowClickListener(mClusterManager.getMarkerManager());

        // Centering waits for the map to load, because a bounds-based camera move needs the map's
        // size.
        mGoogleMap.setOnMapLoadedCallback(() -> {
            centerItemsInMap();
        });

        boolean permissionFine =
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        // The my-location layer is enabled only if fine location permission is already granted;
        // nothing here requests it.
        mGoogleMap.setMyLocationEnabled(permissionFine);


        if(mClubs.size() != 0) {
            mClusterManager.addItems(mClubs);
            mClusterManager.cluster();
            // The info-window listener is registered only when there are clubs on the map.
            mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        }
    }

    @Override
    public void onClusterItemInfoWindowClick(Club item) {
        if (item == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The details screen receives the tapped club under the EXTRA_CLUB key.
        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", item);
        Intent intent = new Intent(this, ActivityClubDetails.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fits the camera around every club with 6 pixels of padding. One club, or clubs close
     * together, give tiny bounds and a very close zoom, so any zoom above 15 is pulled back to 15
     * around the bounds' centre.
     */
    private void centerItemsInMap(){
        if(mClubs.size() == 0){
            return;
        }
        //Position the map.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Club club : mClubs) {
            builder.include(club.getPosition());
        }

        int mapPadding = 6;

        LatLngBounds bounds = builder.build();
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapPadding));

        if(mGoogleMap.getCameraPosition().zoom > 15) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 15));
        }
    }

}
