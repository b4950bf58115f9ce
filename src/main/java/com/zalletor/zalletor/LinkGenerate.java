/*
 * Builds a plain-text share message for one kind of link and opens the system chooser with it, and
 * maps a path word back to its LinkType. The keys in cases are the same path words generator
 * writes for each type, so the two stay in step.
 */
package com.zalletor.zalletor;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class LinkGenerate {

    /**
     * Double-brace initialisation fills an anonymous HashMap subclass once, at class load; lookups
     * are exact and case-sensitive.
     */
    private static final Map<String, LinkType> cases = new HashMap<String, LinkGenerate.LinkType>() {{
        put("league-match", LinkType.MATCH_LEAGUE);
        put("tournament-match", LinkType.MATCH_TOURNAMENT);
        put("tournament", LinkType.TOURNAMENT);
        put("tour", LinkType.TOUR);
        put("league", LinkType.LEAGUE);
        put("player", LinkType.PLAYER);
        put("club", LinkType.CLUB);
        put("monitor", LinkType.MONITOR);
    }};

    public enum LinkType {
        TOURNAMENT, LEAGUE, CLUB, PLAYER, MONITOR, MATCH_LEAGUE, MATCH_TOURNAMENT, TOUR
    }

    /**
     * Text is the localized prefix, a space, then the link with id appended as given; for example,
     * PLAYER with id 42 yields the player-profile prefix and a link ending in player/42.
     */
    public static void generator(LinkType type, String id, Context context) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        switch (type) {
            case TOURNAMENT:
                String tournamentURL = "https://courts.example/app-link/tournament/" + id;
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.shared_tournament) + " " + tournamentURL);
                break;
            case LEAGUE:
                String leagueURL = "https://courts.example/app-link/league/" + id;
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.shared_league) + " " + leagueURL);
                break;
            case TOUR:
                String tourUrl = "https://courts.example/app-link/tour/" + id;
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.shared_tour) + " " + tourUrl);
                break;
            case PLAYER:
                String profile = "https://courts.example/app-link/player/" + id;
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.shared_player_profile) + " " + profile);
                break;
            case CLUB:
                String club = "https://courts.example/app-link/club/" + id;
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.shared_club_profile) + " " + club);
                break;
            case MONITOR:
                String monitor = "https://courts.example/app-link/monitor/" + id;
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.shared_monitor_profile) + " " + monitor);
                break;
            case MATCH_LEAGUE:
                // Both match kinds share the shared_match prefix and differ only in their path
                // word.
                String match_league = "https://courts.example/app-link/league-match/" + id;
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.shared_match) + " " + match_league);
                break;
            case MATCH_TOURNAMENT:
                String match_tournament = "https://courts.example/app-link/tournament-match/" + id;
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.shared_match) + " " + match_tournament);
                break;
            // Each of the eight LinkType values has its own case, so no current value reaches
            // default; a null type throws before the switch picks a branch.
            default:
                break;
        }
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Returns null for any string that is not one of the eight keys, including null, so callers
     * must check the result.
     */
    public static LinkType getTargetForCase(String stringCase) {
        return cases.get(stringCase);
    }

}
