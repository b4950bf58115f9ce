package com.zalletor.zalletor.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalletor.zalletor.model.Match;

/**
 * Shows where the match is played in a maps app: the club's position when the match has a club,
 * else the match's own place and coordinates.
 */
public class OnClickLocationListener implements View.OnClickListener {
    private final Context context;
    private final Match match;

    public OnClickLocationListener(Context context, Match match) {
        this.context = context;
        this.match = match;
    }

    @Override
    public void onClick(View view) {
        if (context == null || match == null) return;
        String position;
        String label;
        if (match.hasClub()) {
            position = match.club.lat + "," + match.club.lon;
            label = match.club.name;
        } else if (match.hasLocation()) {
            position = match.latitude + "," + match.longitude;
            label = match.place;
        } else {
            return;
        }
        String query = label != null ? position + "(" + label + ")" : position;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + Uri.encode(query)));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No maps app on the device: nothing to open.
        }
    }
}
