/*
 * Draws each Competition on a Google Map through the maps-utils cluster manager. Before a single
 * item's marker is added, it gets the app launcher icon scaled to 36 dp square and the
 * competition's name as its title. Grouped items keep the default cluster look of
 * DefaultClusterRenderer.
 */
package com.zalletor.zalletor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.model.Competition;

public class ClusterRenderCompetition extends DefaultClusterRenderer<Competition> {

    /**
     * Icon side in dp; convertDpToPixel turns it into pixels with the system display density, e.g.
     * 36 dp at density 2 gives 72 px.
     */
    private static final int SIZE_OF_ICON = 36;
    /**
     * Used to decode the marker icon resource.
     */
    Context mContext;

    public ClusterRenderCompetition(Context context, GoogleMap map, ClusterManager<Competition> clusterManager) {
        super(context, map, clusterManager);

        this.mContext = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(Competition item, MarkerOptions markerOptions) {
        // A fresh bitmap is decoded and scaled each time an item marker is built, so every marker
        // has its own copy.
        markerOptions
                .icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons(
                        R.mipmap.ic_launcher,
                        ViewUtils.convertDpToPixel(SIZE_OF_ICON),
                        ViewUtils.convertDpToPixel(SIZE_OF_ICON)))
                )
                .title(item.name);
    }

    /**
     * Returns null when the resource cannot be decoded as a bitmap; the pixel sizes are truncated
     * to whole pixels.
     */
    public Bitmap resizeMapIcons(int resourceId, float width, float height){
        Bitmap imageBitmap = BitmapFactory.decodeResource(mContext.getResources(), resourceId);
        if(imageBitmap != null){
            imageBitmap = Bitmap.createScaledBitmap(imageBitmap, (int)width, (int)height, false);
        }
        return imageBitmap;
    }
}
