/*
 * Lists the matches of one team-league clash and the clash details around them. The fragment's
 * arguments must carry both the league and the clash, or the host activity is finished.
 * apiDoGetClashMatches fetches the data on view creation and again on every resume.
 * prepareDataFromAPI then stores the visibility and editability flags and the fresh clash, fills
 * the header views, sets up the schedule button, location link and complaint link, and builds list
 * rows grouped by schedule day. Taps on a row open match details, and the adapter's edit callback
 * opens the line-up editor; both send the clash data that was last loaded.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityClashSchedule;
import com.zalletor.zalletor.activity.ActivityComplaint;
import com.zalletor.zalletor.activity.ActivityMatchDetailLeague;
import com.zalletor.zalletor.activity.ActivityMatchLineUp;
import com.zalletor.zalletor.adapter.listview.AdapterListClashMatch;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.APIClashMatches;
import com.zalletor.zalletor.model.Clash;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.Match;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentClashMatches extends FragmentBase implements AdapterView.OnItemClickListener,
        AdapterListClashMatch.OnEditLineUpClickListener {

    public final static String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    public final static String EXTRA_CLASH = "com.zalletor.zalletor.intent.EXTRA_CLASH";

    /**
     * Per-team visibility and editability flags from the API; they are false until the first
     * response, and the adapter receives them through its constructor.
     */
    boolean isLocalVisible;
    boolean isLocalEditable;
    boolean isAwayVisible;
    boolean isAwayEditable;

    League mLeague;
    Clash mClash;
    /**
     * Replaced wholesale by the match list of each response.
     */
    ArrayList<Match> mMatches = new ArrayList<>();
    AdapterListClashMatch mAdapter;
    //Views
    ListView mListView;
    TextView tvRoundName;
    TextView tvGroupName;
    TextView tvDate;
    TextView tvLocation;
    Button btnFormSchedule;
    TextView tvComplaint;
    ImageView ivLocalTeamAvatar;
    ImageView ivAwayTeamAvatar;

    public static FragmentClashMatches newInstance(Clash clash, League league) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_LEAGUE, league);
        args.putParcelable(EXTRA_CLASH, clash);

        FragmentClashMatches fragment = new FragmentClashMatches();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both the league and the clash are required; without either one there is nothing to load,
        // so the host activity is closed.
        if (bundle != null && bundle.containsKey(EXTRA_LEAGUE) && bundle.containsKey(EXTRA_CLASH)) {
            mLeague = bundle.getParcelable(EXTRA_LEAGUE);
            mClash = bundle.getParcelable(EXTRA_CLASH);
        } else {
            getActivity().finish();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_clash_matches, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init
        mListView = view.findViewById(R.id.fragment_clash_matches_list);
        // An empty placeholder list lets the list have an adapter before data arrives;
        // prepareDataFromAPI later swaps in a new adapter.
        ArrayList<Pair<Boolean, Match>> matchesDummy = new ArrayList<>();
        mAdapter = new AdapterListClashMatch(getContext(), matchesDummy,
                isLocalVisible, isLocalEditable, isAwayVisible, isAwayEditable);
        mListView.setAdapter(mAdapter);

        tvRoundName = view.findViewById(R.id.fragment_clash_matches_tv_round_name);
        tvGroupName = view.findViewById(R.id.fragment_clash_matches_tv_group_name);
        tvDate = view.findViewById(R.id.fragment_clash_matches_tv_date);
        tvLocation = view.findViewById(R.id.fragment_clash_matches_tv_location);
        btnFormSchedule = view.findViewById(R.id.fragment_clash_matches_btn_schedule_form);
        tvComplaint = view.findViewById(R.id.fragment_clash_matches_tv_complaint);

        ivLocalTeamAvatar = view.findViewById(R.id.fragment_clash_matches_iv_local_team_avatar);
        ivAwayTeamAvatar = view.findViewById(R.id.fragment_clash_matches_iv_away_team_avatar);

        //API
        apiDoGetClashMatches();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so on first display this request follows the one made in
        // onViewCreated.
        apiDoGetClashMatches();
        sendScreenName("Liga por equipos - Listado de partidos del enfrentamiento");
    }

    @SuppressWarnings("ConstantConditions")
    private void apiDoGetClashMatches() {

        View view = getView();
        // The request needs the league and clash ids, and the views and attached state are needed
        // to show its result.
        if (mLeague == null || mClash == null) return;
        if (view == null)   return;
        if ( ! isAdded())   return;

        // Empties the current list so stale rows are not shown while loading.
        mAdapter.clear();
        showLoadingView(true, null);
        API.getClashMatches(getUserHash(), mLeague.getId(), mClash.id, new BaseCallback<APIClashMatches>() {
            @Override
            public void onResponse(Call<APIResponse<APIClashMatches>> call,
                                   Response<APIResponse<APIClashMatches>> response) {

                if ( ! isAdded())   return;
                if (response == null) return;

                showLoadingView(false, null);
                APIResponse<APIClashMatches> body = response.body();
                // Three error paths: a successful response with no data shows a generic message, a
                // server-side failure shows the body's message, and an HTTP error shows the HTTP
                // status message.
                if (response.isSuccessful() && body != null) {
                    if (body.isSuccess()) {
                        APIClashMatches data = body.getData();
                        if (data != null) {
                            prepareDataFromAPI(data);
                        } else {
                            Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        String errorMessage = body.getMessage();
                        if (errorMessage != null) {
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    String errorMessage = response.message();
                    if (errorMessage != null) {
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<APIResponse<APIClashMatches>> call, Throwable throwable) {

                if ( ! isAdded())   return;

                showLoadingView(false, null);
                // A network or parsing failure only hides the loader and shows a retry-later
                // toast; the list stays empty.
                Toast.makeText(getActivity(), R.string.generic_trying_latter, Toast.LENGTH_LONG).show();
            }});
    }
    @SuppressWarnings("ConstantConditions")
    private void prepareDataFromAPI(final APIClashMatches clashMatches) {
        // Global data
        isLocalVisible = clashMatches.localVisible == 1;
        isLocalEditable = clashMatches.localEditable == 1;
        isAwayVisible = clashMatches.awayVisible == 1;
        isAwayEditable = clashMatches.awayEditable == 1;
        mMatches = clashMatches.matches;
        // The clash from the response replaces the one from the arguments, so later taps, the
        // schedule button and the complaint link use the server's current data.
        mClash = clashMatches.clash;

        // Formats
        SimpleDateFormat sdf = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());

        // Fields
        String roundName = clashMatches.roundName == null ? "" : clashMatches.roundName;
        String groupName = clashMatches.groupName == null ? "" : clashMatches.groupName;
        // An unscheduled clash gives an empty string, which hides the date view below.
        String schedule = clashMatches.clash.schedule == null ? "" : sdf.format(clashMatches.clash.schedule);
        final Club club = clashMatches.clash.club;

        // Bind Data to Views
        tvRoundName.setText(roundName);
        tvGroupName.setText(groupName);
        Glide.with(this)
                .load(mClash.localTeam.avatar)
                .circleCrop()
                .into(ivLocalTeamAvatar);

        Glide.with(this)
                .load(mClash.awayTeam.avatar)
                .circleCrop()
                .into(ivAwayTeamAvatar);



        // Date
        if (schedule.isEmpty()) {
            tvDate.setVisibility(View.GONE);
            setupBtnScheduleSelector();

        } else {
            setupBtnScheduleSelector();
            tvDate.setText(schedule);
            tvDate.setVisibility(View.VISIBLE);
        }

        // Location
        if (club != null) {
            tvLocation.setVisibility(View.VISIBLE);
            // Shows the club name with its city in parentheses when known, e.g. club "Central" in
            // city "Norte" gives "Central (Norte)".
            tvLocation.setText(String.format("%s%s", club.name, club.city != null ? " (" + club.city.name + ")" : ""));
            tvLocation.setOnClickListener(v -> {
                Double lat = club.lat;
                Double lon = club.lon;
                // Asks the Google Maps app for navigation to the club's coordinates; if starting
                // it throws, for example because the app is not installed, a maps web URL is
                // opened instead.
                try{
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lon);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }catch (Exception e){
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr="+lat+","+lon);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(mapIntent);
                }

            });
        }

        // Complaint
        if (mClash.isAbleToComplaint) {

            tvComplaint.setVisibility(View.VISIBLE);
            tvComplaint.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), ActivityComplaint.class);
                Bundle extras = new Bundle();
                extras.putParcelable(EXTRA_CLASH, mClash);
                intent.putExtras(extras);
                getContext().startActivity(intent);
            });

        }

        if (mMatches.size() == 0) {
            showEmptyView(true, getContext().getString(R.string.generic_match_message_cero), R.drawable.ic_empty_230dp);
        } else {
            showEmptyView(false, null, 0);
        }

        // Day-level key used only to compare schedules, so two matches on the same calendar day
        // give equal strings.
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String lastDay = null;
        List<Match> matchesWithoutSchedule = new ArrayList<>();
        List<Pair<Boolean, Match>> items = new ArrayList<>();

        //Creamos listas con categorías por Fecha Programada y partidos que no estan programados
        for (int i = 0; i < mMatches.size(); i++) {
            Match match = mMatches.get(i);
            if (match != null) {
                if (match.schedule != null) {
                    if (lastDay == null) {
                        lastDay = sdfDay.format(match.schedule);
                    }
                    String currDay = sdfDay.format(match.schedule);
                    boolean newRoundHeader = !currDay.equals(lastDay) || items.isEmpty();
                    items.add(new Pair<>(
                            newRoundHeader,
                            match
                    ));
                    lastDay = currDay;
                } else {
                    matchesWithoutSchedule.add(match);
                }
            }
        }

        //Agregamos los partidos que no estaban programados
        for (int i = 0; i < matchesWithoutSchedule.size(); i++) {
            Match match = matchesWithoutSchedule.get(i);
            items.add(new Pair<>(
                    i == 0,
                    match
            ));
        }


        // A new adapter is built instead of refilling the old one because the visibility and
        // editability flags are constructor arguments.
        mAdapter = new AdapterListClashMatch(getContext(), items,
                isLocalVisible, isLocalEditable, isAwayVisible, isAwayEditable);

        mAdapter.setOnEditLineUpClickListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void setupBtnScheduleSelector() {
        // Equivalent to: at least one team may edit and the clash has no schedule yet; otherwise
        // the button is hidden.
        if (!((!isLocalEditable && !isAwayEditable) || mClash.schedule != null)) {
            btnFormSchedule.setVisibility(View.VISIBLE);
            btnFormSchedule.setOnClickListener((v) -> {
                try {
                    Intent intent = new Intent(getActivity(), ActivityClashSchedule.class);
                    Bundle extras = new Bundle();
                    extras.putParcelable(EXTRA_CLASH, mClash);
                    intent.putExtras(extras);
                    startActivity(intent);
                } catch (Exception exc) {

                }
            });

        } else {
            btnFormSchedule.setVisibility(View.GONE);

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Validate click item (matches not currently available -> No team visible)
        Pair<Boolean, Match> item = (Pair<Boolean, Match>) mListView.getItemAtPosition(position);
        // Details are refused for a missing row, an invalid match, or when exactly one team is
        // visible. For example, local visible and away hidden fails, while both hidden passes this
        // check.
        if (item == null || !item.second.isValid() || isLocalVisible != isAwayVisible) {
            Toast.makeText(getContext(), getResources().getString(R.string.clash_match_details_no_availables), Toast.LENGTH_SHORT).show();
            return;
        }

        // Title only if both teams of the match are set
        String challenge = null;
        // The title stays null unless both teams are set, e.g. teams "A" and "B" give "A - B".
        boolean shouldShowPlayers = item.second.team1 != null && item.second.team2 != null;
        if (shouldShowPlayers) {
            challenge = item.second.team1.name + " - " + item.second.team2.name;
        }

        Bundle extras = new Bundle();
        extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", item.second);
        // Captain ids come from the clash loaded last, so the captain objects of both teams must
        // be present.
        extras.putLong("com.zalletor.zalletor.intent.EXTRA_CAPTAIN1", mClash.localTeam.captain.getId());
        extras.putLong("com.zalletor.zalletor.intent.EXTRA_CAPTAIN2", mClash.awayTeam.captain.getId());
        extras.putString("com.zalletor.zalletor.intent.EXTRA_TITLE", challenge);

        Intent intent = new Intent(getActivity(), ActivityMatchDetailLeague.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onEditLineUpClick(Match match) {
        Bundle extras = new Bundle();
        extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", match);
        extras.putParcelable(EXTRA_CLASH, mClash);
        extras.putParcelable(EXTRA_LEAGUE, mLeague);
        Intent intent = new Intent(getActivity(), ActivityMatchLineUp.class);
        intent.putExtras(extras);
        startActivity(intent);
    }
}
