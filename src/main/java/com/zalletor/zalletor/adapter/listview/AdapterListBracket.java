/*
 * Renders each list row as up to three bracket match panels, with connector lines between them,
 * from an array of up to three Match objects. getView recycles or inflates the row, caches its
 * views in a ViewHolder, and shows or hides each panel and its line depending on which array slots
 * hold a match. Each present match goes to a slot-specific draw method, which hands off to a
 * "ByTeams" variant when the adapter was built with byTeams set. Every draw method shares the same
 * inputs: the date formats, the win and loss colours, the highlight player id, and the click
 * listener.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.Player;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each adapter item is one row, and the element at index 0, 1 or 2 feeds the first, second or
 * third panel of that row. The three drawMatch methods and the three drawMatch…ByTeams methods are
 * copies of each other that differ only in which holder fields they write, so a layout change has
 * to be made in all of them.
 */
public class AdapterListBracket extends ArrayAdapterBase<Match[]> {
    /**
     * Kept for inflating rows and for reading colours and strings while binding, so every draw
     * method depends on it being non-null when getView runs.
     */
    Context mContext;
    /**
     * Placeholder shown in a player slot that has no player; the constructor replaces it with the
     * localised resource string whenever a context is supplied.
     */
    String mWithoutPlayer = "";
    /**
     * Colour for a set or result that beats the opponent's. It stays the framework green only when
     * the constructor received a null context.
     */
    int mColorGreen = Color.GREEN;
    /**
     * Colour for a set or result that does not beat the opponent's, which includes ties and
     * missing scores.
     */
    int mColorRed = Color.RED;
    /**
     * Id of the player whose matches get the light-green highlighted background. In player mode it
     * is compared with each player's getId(); in team mode it is compared with each Player's id
     * field.
     */
    long mPlayerId;
    /**
     * Chooses between player rendering and team rendering for every row of this adapter. It is
     * only set in the constructor, so one adapter instance never mixes the two modes.
     */
    boolean mByTeams;
    /**
     * Day and abbreviated month, using the device's default locale so the month name is localised;
     * for example, a schedule on the 5th of March formats as "05" followed by that locale's short
     * month name.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    /**
     * Hour and minute in 24-hour form, for example 09:30 or 18:05. Locale.ROOT keeps the digits
     * and separators independent of the device language.
     */
    SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.ROOT);

    /**
     * Read at click time rather than when the row is bound, so setting or replacing the listener
     * after rows are on screen still takes effect. When it is null, taps on a panel do nothing.
     */
    private OnMatchClickListener mOnMatchClickListener;
    /**
     * Callback for a tap on any of the three panels. It receives the exact Match object bound to
     * that panel.
     */
    public interface OnMatchClickListener {
        public void onMatchClick(Match match);
    }

    /**
     * Replaces any previous listener; passing null disables click reporting without rebinding
     * rows.
     */
    public void setOnMatchClickListener(OnMatchClickListener listener) {
        mOnMatchClickListener = listener;
    }

    /**
     * The data list holds one Match[] per row, and id is the player to highlight. The layout id
     * passed to super is the same one getView inflates.
     */
    public AdapterListBracket(Context context, List<Match[]> data, long id, boolean byTeams) {
        super(context, R.layout.item_list_bracket, data);
        mContext = context;
        mPlayerId = id;

        // With a null context the field defaults above are kept. Binding still reads mContext for
        // inflation and for resources, so a real context is needed before rows are drawn.
        if (context != null) {
            mWithoutPlayer = context.getResources().getString(R.string.bracket_text_without_player);
            mColorGreen = mContext.getResources().getColor(R.color.green);
            mColorRed = mContext.getResources().getColor(R.color.red);
        }

        // Fixed here for the adapter's lifetime; the ByTeams draw methods hide the second-player
        // views, and nothing in player mode makes them visible again, so switching modes requires
        // a new adapter.
        mByTeams = byTeams;
    }

    /**
     * Builds or refreshes one row. The array item is split into up to three matches, then the
     * holder's panels are shown or hidden and filled. Because recycled rows keep their previous
     * state, every visibility is set explicitly on both branches.
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View vi;
        // The array may be shorter than three, or contain null elements; both cases leave the
        // corresponding panel hidden below.
        Match[] item = getItem(pos);
        Match match1;
        Match match2;
        Match best3;
        //se comprueban cuantos campos en la entrada tengo
        if (item.length >= 1)
            match1 = item[0];
        else
            match1 = null;

        // An array of length 1 yields match1 only, so match2 and best3 stay null and their panels
        // are hidden. An array of length 2 leaves only best3 null.
        if (item.length >= 2)
            match2 = item[1];
        else
            match2 = null;

        // The third element is named best3, and it is the only slot whose connector line depends
        // on the other two slots being present.
        if (item.length >= 3)
            best3 = item[2];
        else
            best3 = null;

        // A recycled view is reused only if its tag is a ViewHolder, which guards against
        // convertViews produced by some other layout. Any other view gets a fresh inflation.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            vi = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        else {//en este punto se debe formar el objeto 'holder';
            // All 57 view references are looked up once per inflated row and stored in the holder,
            // so later binds of a recycled row avoid findViewById.
            holder = new ViewHolder();
            // attachToRoot is false, so the ListView attaches the row itself while the parent's
            // layout params still apply.
            vi = LayoutInflater.from(mContext).inflate(R.layout.item_list_bracket, parent, false);

            holder.tvMatch1Team1P1 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team1_p1);
            holder.tvMatch1Team1P2 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team1_p2);
            holder.tvMatch1Team1Set1 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team1_set1);
            holder.tvMatch1Team1Set2 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team1_set2);
            holder.tvMatch1Team1Set3 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team1_set3);
            holder.llMatch1Team1Wow = (LinearLayout) vi.findViewById(R.id.item_list_bracket1_ll_team1_wow);
            holder.llMatch1Team1Bye = (LinearLayout) vi.findViewById(R.id.item_list_bracket1_ll_team1_bye);
            holder.llMatch1Team1Results = (LinearLayout) vi.findViewById(R.id.item_list_bracket1_ll_team1_result);
            holder.tvMatch1Team2P1 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team2_p1);
            holder.tvMatch1Team2P2 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team2_p2);
            holder.tvMatch1Team2Set1 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team2_set1);
            holder.tvMatch1Team2Set2 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team2_set2);
            holder.tvMatch1Team2Set3 = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_team2_set3);
            holder.llMatch1Team2Wow = (LinearLayout) vi.findViewById(R.id.item_list_bracket1_ll_team2_wow);
            holder.llMatch1Team2Bye = (LinearLayout) vi.findViewById(R.id.item_list_bracket1_ll_team2_bye);
            holder.llMatch1Team2Results = (LinearLayout) vi.findViewById(R.id.item_list_bracket1_ll_team2_result);
            holder.llMatch1Root = (LinearLayout) vi.findViewById(R.id.item_list_bracket1_ll_root);
            holder.tvMatch1Hour = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_hour);
            holder.tvMatch1Date = (TextView) vi.findViewById(R.id.item_list_bracket1_tv_date);
            // The connector line for each panel is kept as a plain View because the code only
            // toggles its visibility.
            holder.llLine1 = vi.findViewById(R.id.item_list_bracket_ll_line1);

            holder.tvMatch2Team1P1 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team1_p1);
            holder.tvMatch2Team1P2 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team1_p2);
            holder.tvMatch2Team1Set1 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team1_set1);
            holder.tvMatch2Team1Set2 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team1_set2);
            holder.tvMatch2Team1Set3 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team1_set3);
            holder.llMatch2Team1Wow = (LinearLayout) vi.findViewById(R.id.item_list_bracket2_ll_team1_wow);
            holder.llMatch2Team1Bye = (LinearLayout) vi.findViewById(R.id.item_list_bracket2_ll_team1_bye);
            holder.llMatch2Team1Results = (LinearLayout) vi.findViewById(R.id.item_list_bracket2_ll_team1_result);
            holder.tvMatch2Team2P1 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team2_p1);
            holder.tvMatch2Team2P2 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team2_p2);
            holder.tvMatch2Team2Set1 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team2_set1);
            holder.tvMatch2Team2Set2 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team2_set2);
            holder.tvMatch2Team2Set3 = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_team2_set3);
            holder.llMatch2Team2Wow = (LinearLayout) vi.findViewById(R.id.item_list_bracket2_ll_team2_wow);
            holder.llMatch2Team2Bye = (LinearLayout) vi.findViewById(R.id.item_list_bracket2_ll_team2_bye);
            holder.llMatch2Team2Results = (LinearLayout) vi.findViewById(R.id.item_list_bracket2_ll_team2_result);
            holder.llMatch2Root = (LinearLayout) vi.findViewById(R.id.item_list_bracket2_ll_root);
            holder.tvMatch2Hour = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_hour);
            holder.tvMatch2Date = (TextView) vi.findViewById(R.id.item_list_bracket2_tv_date);
            holder.llLine2 = vi.findViewById(R.id.item_list_bracket_ll_line2);

            holder.tvMatch3Team1P1 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team1_p1);
            holder.tvMatch3Team1P2 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team1_p2);
            holder.tvMatch3Team1Set1 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team1_set1);
            holder.tvMatch3Team1Set2 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team1_set2);
            holder.tvMatch3Team1Set3 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team1_set3);
            holder.llMatch3Team1Wow = (LinearLayout) vi.findViewById(R.id.item_list_bracket3_ll_team1_wow);
            holder.llMatch3Team1Bye = (LinearLayout) vi.findViewById(R.id.item_list_bracket3_ll_team1_bye);
            holder.llMatch3Team1Results = (LinearLayout) vi.findViewById(R.id.item_list_bracket3_ll_team1_result);
            holder.tvMatch3Team2P1 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team2_p1);
            holder.tvMatch3Team2P2 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team2_p2);
            holder.tvMatch3Team2Set1 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team2_set1);
            holder.tvMatch3Team2Set2 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team2_set2);
            holder.tvMatch3Team2Set3 = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_team2_set3);
            holder.llMatch3Team2Wow = (LinearLayout) vi.findViewById(R.id.item_list_bracket3_ll_team2_wow);
            holder.llMatch3Team2Bye = (LinearLayout) vi.findViewById(R.id.item_list_bracket3_ll_team2_bye);
            holder.llMatch3Team2Results = (LinearLayout) vi.findViewById(R.id.item_list_bracket3_ll_team2_result);
            holder.llMatch3Root = (LinearLayout) vi.findViewById(R.id.item_list_bracket3_ll_root);
            holder.tvMatch3Hour = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_hour);
            holder.tvMatch3Date = (TextView) vi.findViewById(R.id.item_list_bracket3_tv_date);
            holder.llLine3 = vi.findViewById(R.id.item_list_bracket_ll_line3);

            // Stores the holder so the check at the top of the method can recover it when this
            // view comes back as convertView.
            vi.setTag(holder);
        }

        //se comprueban cuantos campos en la entrada tengo
        if (match1 == null) {
            // INVISIBLE rather than GONE keeps the empty panel's space, so panels in neighbouring
            // rows stay aligned in their bracket columns.
            holder.llMatch1Root.setVisibility(View.INVISIBLE);
            holder.llLine1.setVisibility(View.INVISIBLE);
        }
        else {
            // Visibility is reset to VISIBLE because a recycled row may have had this panel hidden
            // for an earlier item.
            holder.llMatch1Root.setVisibility(View.VISIBLE);
            holder.llLine1.setVisibility(View.VISIBLE);
            drawMatch1(holder, match1);
        }

        // Same treatment as slot one: the panel and its connector are hidden together, and the
        // space is kept.
        if (match2 == null) {
            holder.llMatch2Root.setVisibility(View.INVISIBLE);
            holder.llLine2.setVisibility(View.INVISIBLE);
        }
        else {
            holder.llMatch2Root.setVisibility(View.VISIBLE);
            holder.llLine2.setVisibility(View.VISIBLE);
            drawMatch2(holder, match2);
        }

        // Only the third panel's root is toggled here; its connector line is decided separately
        // below, based on the first two slots.
        if (best3 == null)
            holder.llMatch3Root.setVisibility(View.INVISIBLE);
        else {
            holder.llMatch3Root.setVisibility(View.VISIBLE);
            if (match1 == null && match2 == null)//se visualiza la tercera fila pero sin linea de union 3 - 1 y 3 - 2
                holder.llLine3.setVisibility(View.INVISIBLE);
            else
                holder.llLine3.setVisibility(View.VISIBLE);

            // The line visibility is decided before drawing, and the draw method never touches
            // llLine3.
            drawMatch3(holder, best3);
        }

        // The same view object is returned whether it was recycled or newly inflated.
        return vi;
    }

    /**
     * Fills the first panel in player mode: schedule, per-set scores with colours, Wow/Bye/result
     * blocks, up to two player names per team with bold for the winning side, the background
     * highlight, and the click handler. The null check makes it safe even though getView already
     * filters nulls.
     */
    private void drawMatch1(ViewHolder holder, final Match match1) {
        if (match1 == null)
            return;

        // Team mode uses entirely different fields, so this branch returns immediately without
        // running any of the player-mode steps below.
        if (mByTeams) {
            drawMatch1ByTeams(holder, match1);
            return;
        }

        // Without a schedule the hour shows "?" and the date shows "-", so a recycled row never
        // keeps an old time.
        if (match1.schedule != null) {
            holder.tvMatch1Hour.setText(hourFormat.format(match1.schedule));
            holder.tvMatch1Date.setText(dateFormat.format(match1.schedule));
        } else {
            holder.tvMatch1Hour.setText("?");
            holder.tvMatch1Date.setText("-");
        }

        // Missing overall results become -1, so a side with any recorded result counts as ahead;
        // for example, r1=2 with r2 null gives 2 > -1, and team one's names are bolded.
        int r1=-1;
        int r2=-1;
        if (match1.r1 != null)
            r1 = match1.r1;
        if (match1.r2 != null)
            r2 = match1.r2;

        // Each missing set score becomes -1 purely for the colour comparison below; the displayed
        // text is built from the original nullable fields.
        int team1set1=-1, team1set2=-1, team1set3=-1;
        int team2set1=-1, team2set2=-1, team2set3=-1;
        if (match1.team1Set1 != null)
            team1set1 = match1.team1Set1;
        if (match1.team1Set2 != null)
            team1set2 = match1.team1Set2;
        if (match1.team1Set3 != null)
            team1set3 = match1.team1Set3;
        if (match1.team2Set1 != null)
            team2set1 = match1.team2Set1;
        if (match1.team2Set2 != null)
            team2set2 = match1.team2Set2;
        if (match1.team2Set3 != null)
            team2set3 = match1.team2Set3;

        // A set is green only when that side's score is strictly greater than the opponent's. For
        // 6 versus 4, team one's set 1 is green and team two's is red; for a tie such as 5 versus
        // 5, or with both scores missing (-1 versus -1), both turn red.
        holder.tvMatch1Team1Set1.setTextColor(team1set1 > team2set1 ? mColorGreen : mColorRed);
        holder.tvMatch1Team1Set2.setTextColor(team1set2 > team2set2 ? mColorGreen : mColorRed);
        holder.tvMatch1Team1Set3.setTextColor(team1set3 > team2set3 ? mColorGreen : mColorRed);
        holder.tvMatch1Team2Set1.setTextColor(team2set1 > team1set1 ? mColorGreen : mColorRed);
        holder.tvMatch1Team2Set2.setTextColor(team2set2 > team1set2 ? mColorGreen : mColorRed);
        holder.tvMatch1Team2Set3.setTextColor(team2set3 > team1set3 ? mColorGreen : mColorRed);

        String textSet1 = "", textSet2 = "", textSet3 = "";
        // team1Presented equal to 2 selects the Wow block and 3 selects the Bye block. Any other
        // value, including values the code does not name, counts as having played.
        int team1Wow = match1.team1Presented == 2 ? 1 : 0;
        int team1Bye = match1.team1Presented == 3 ? 1 : 0;
        // Played is the flag that neither Wow nor Bye applies; these int flags are only ever 0 or
        // 1.
        int team1Played = team1Wow == 0 && team1Bye == 0 ? 1 : 0;//1, no wow, no bye, entonces play
        int team2Wow = match1.team2Presented == 2 ? 1 : 0;
        int team2Bye = match1.team2Presented == 3 ? 1 : 0;
        int team2Played = team2Wow == 0 && team2Bye == 0 ? 1 : 0;

        //team 1 part
        if (team1Played == 0) {
            // Exactly one of the Wow or Bye blocks is shown, and the score block is hidden, so
            // this team shows no set numbers.
            holder.llMatch1Team1Wow.setVisibility(team1Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch1Team1Bye.setVisibility(team1Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch1Team1Results.setVisibility(View.GONE);
        }
        else {
            // The side that played shows its score block; the Wow and Bye blocks are forced to
            // GONE to clear any state from a recycled row.
            holder.llMatch1Team1Wow.setVisibility(View.GONE);
            holder.llMatch1Team1Bye.setVisibility(View.GONE);
            holder.llMatch1Team1Results.setVisibility(View.VISIBLE);

            // Scores appear only when both sides played. If the opponent has a Wow or Bye, the
            // played side's set fields are blanked, so one-sided numbers never show.
            if (team2Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                textSet1 = match1.team1Set1 == null ? "" : "" + match1.team1Set1;
                textSet2 = match1.team1Set2 == null ? "" : "" + match1.team1Set2;
                textSet3 = match1.team1Set3 == null ? "" : "" + match1.team1Set3;
                holder.tvMatch1Team1Set1.setText(textSet1);
                holder.tvMatch1Team1Set2.setText(textSet2);
                holder.tvMatch1Team1Set3.setText(textSet3);
            }
            else {
                // The text is cleared explicitly so a reused row does not keep the previous
                // match's scores.
                holder.tvMatch1Team1Set1.setText("");
                holder.tvMatch1Team1Set2.setText("");
                holder.tvMatch1Team1Set3.setText("");
            }
        }

        //team 2 part
        if (team2Played == 0) {
            holder.llMatch1Team2Wow.setVisibility(team2Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch1Team2Bye.setVisibility(team2Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch1Team2Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch1Team2Wow.setVisibility(View.GONE);
            holder.llMatch1Team2Bye.setVisibility(View.GONE);
            holder.llMatch1Team2Results.setVisibility(View.VISIBLE);

            if (team1Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                textSet1 = match1.team2Set1 == null ? "" : "" + match1.team2Set1;
                textSet2 = match1.team2Set2 == null ? "" : "" + match1.team2Set2;
                textSet3 = match1.team2Set3 == null ? "" : "" + match1.team2Set3;
                holder.tvMatch1Team2Set1.setText(textSet1);
                holder.tvMatch1Team2Set2.setText(textSet2);
                holder.tvMatch1Team2Set3.setText(textSet3);
            }
            else {
                holder.tvMatch1Team2Set1.setText("");
                holder.tvMatch1Team2Set2.setText("");
                holder.tvMatch1Team2Set3.setText("");
            }
        }

        // A missing team leaves its player list null, and every lookup below treats that like an
        // empty team.
        List<Player> players1 = null;
        List<Player> players2 = null;
        if (match1.team1 != null)
            players1 = match1.team1.players;
        if (match1.team2 != null)
            players2 = match1.team2.players;

        Player matchT1P1 = null;
        Player matchT1P2 = null;
        Player matchT2P1 = null;
        Player matchT2P2 = null;
        // Index 0 feeds the P1 line and index 1 the P2 line; players beyond the second are not
        // shown. A one-player team gets the placeholder on P2.
        if (players1 != null && players1.size() >= 1)
            matchT1P1 = players1.get(0);
        if (players1 != null && players1.size() >= 2)
            matchT1P2 = players1.get(1);
        if (players2 != null && players2.size() >= 1)
            matchT2P1 = players2.get(0);
        if (players2 != null && players2.size() >= 2)
            matchT2P2 = players2.get(1);

        // A slot is shown as a real player only when both the Player entry and its inner player
        // object exist; otherwise the placeholder is used in the lighter gray.
        if (matchT1P1 != null && matchT1P1.player != null) {
            // The name and surname are joined with a space after the name; a null name gives just
            // the surname, a null surname leaves a trailing space after the name, and both null
            // give an empty line.
            String text1 = matchT1P1.player.name != null ? matchT1P1.player.name + " " : "";
            text1 += matchT1P1.player.surname != null ? matchT1P1.player.surname : "";
            holder.tvMatch1Team1P1.setText(text1);
            // Both players of team one are bolded only when r1 is strictly greater than r2, so
            // equal or missing results leave every name in the normal weight.
            holder.tvMatch1Team1P1.setTypeface(r1 > r2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch1Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        else {
            // The placeholder also resets the typeface and colour, because a recycled view may
            // still be bold or dark gray from an earlier match.
            holder.tvMatch1Team1P1.setText(mWithoutPlayer);
            holder.tvMatch1Team1P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch1Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (matchT1P2 != null && matchT1P2.player != null) {
            String text2 = matchT1P2.player.name != null ? matchT1P2.player.name + " " : "";
            text2 += matchT1P2.player.surname != null ? matchT1P2.player.surname : "";
            holder.tvMatch1Team1P2.setText(text2);
            holder.tvMatch1Team1P2.setTypeface(r1 > r2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch1Team1P2.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        } else {
            holder.tvMatch1Team1P2.setText(mWithoutPlayer);
            holder.tvMatch1Team1P2.setTypeface(Typeface.DEFAULT);
            holder.tvMatch1Team1P2.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // Team two's names mirror team one's, but they are bolded on r2 > r1, so at most one side
        // of a match is ever bold.
        if (matchT2P1 != null && matchT2P1.player != null) {
            String text3 = matchT2P1.player.name != null ? matchT2P1.player.name + " ": "";
            text3 += matchT2P1.player.surname != null ? matchT2P1.player.surname : "";
            holder.tvMatch1Team2P1.setText(text3);
            holder.tvMatch1Team2P1.setTypeface(r2 > r1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch1Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        } else {
            holder.tvMatch1Team2P1.setText(mWithoutPlayer);
            holder.tvMatch1Team2P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch1Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (matchT2P2 != null && matchT2P2.player != null) {
            String text4 = matchT2P2.player.name != null ? matchT2P2.player.name + " ": "";
            text4 += matchT2P2.player.surname != null ? matchT2P2.player.surname : "";
            holder.tvMatch1Team2P2.setText(text4);
            holder.tvMatch1Team2P2.setTypeface(r2 > r1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch1Team2P2.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        } else {
            holder.tvMatch1Team2P2.setText(mWithoutPlayer);
            holder.tvMatch1Team2P2.setTypeface(Typeface.DEFAULT);
            holder.tvMatch1Team2P2.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // The highlight needs all four player slots filled. Any null inner player or id met while
        // comparing throws, and the catch below falls back to the plain background.
        try {
            // If even one slot is missing, as in a singles match or a half-filled team, the plain
            // background is used without checking ids.
            if (matchT1P1 != null && matchT1P2 != null && matchT2P1 != null && matchT2P2 != null) {
                if (matchT1P1.player.getId().equals(mPlayerId) ||
                        matchT1P2.player.getId().equals(mPlayerId) ||
                        matchT2P1.player.getId().equals(mPlayerId) ||
                        matchT2P2.player.getId().equals(mPlayerId)) {
                    holder.llMatch1Root.setBackgroundResource(R.drawable.background_line_gray_back_green_light);
                } else {
                    holder.llMatch1Root.setBackgroundResource(R.drawable.background_line_gray);
                }
            }
            else
                holder.llMatch1Root.setBackgroundResource(R.drawable.background_line_gray);
        }
        catch (Exception e) {
            // The exception message is only logged as a warning; the panel still renders, with the
            // plain background.
            Log.w(AdapterListBracket.class.getSimpleName(), "" + e.getMessage());
            holder.llMatch1Root.setBackgroundResource(R.drawable.background_line_gray);
        }

        // A new listener is attached on every bind, replacing the old one, so a recycled panel
        // reports the match it currently shows rather than the one it showed before.
        holder.llMatch1Root.setOnClickListener((v) -> {
            if (mOnMatchClickListener != null)
                mOnMatchClickListener.onMatchClick(match1);
        });
    }

    /**
     * Second-panel counterpart of drawMatch1, with the same steps and rules, writing only the
     * llMatch2 and tvMatch2 holder fields.
     */
    private void drawMatch2(ViewHolder holder, final Match match2) {
        if (match2 == null)
            return;

        // Passes to the team-mode renderer for slot two and skips every player-mode step.
        if (mByTeams) {
            drawMatch2ByTeams(holder, match2);
            return;
        }

        // The fallback "?" and "-" keep a recycled second panel from showing an earlier match's
        // time.
        if (match2.schedule != null) {
            holder.tvMatch2Hour.setText(hourFormat.format(match2.schedule));
            holder.tvMatch2Date.setText(dateFormat.format(match2.schedule));
        } else {
            holder.tvMatch2Hour.setText("?");
            holder.tvMatch2Date.setText("-");
        }

        // The -1 defaults here drive both the bold choice and nothing else; set colours use their
        // own defaults below.
        int r1= -1;
        int r2 = -1;
        if (match2.r1 != null)
            r1 = match2.r1;
        if (match2.r2 != null)
            r2 = match2.r2;

        int team1set1=-1, team1set2=-1, team1set3=-1;
        int team2set1=-1, team2set2=-1, team2set3=-1;
        if (match2.team1Set1 != null)
            team1set1 = match2.team1Set1;
        if (match2.team1Set2 != null)
            team1set2 = match2.team1Set2;
        if (match2.team1Set3 != null)
            team1set3 = match2.team1Set3;
        if (match2.team2Set1 != null)
            team2set1 = match2.team2Set1;
        if (match2.team2Set2 != null)
            team2set2 = match2.team2Set2;
        if (match2.team2Set3 != null)
            team2set3 = match2.team2Set3;

        // Strictly-greater comparison per set, the same as in panel one; for example, team one 3
        // and team two null (-1) makes team one's set green and team two's red.
        holder.tvMatch2Team1Set1.setTextColor(team1set1 > team2set1 ? mColorGreen : mColorRed);
        holder.tvMatch2Team1Set2.setTextColor(team1set2 > team2set2 ? mColorGreen : mColorRed);
        holder.tvMatch2Team1Set3.setTextColor(team1set3 > team2set3 ? mColorGreen : mColorRed);
        holder.tvMatch2Team2Set1.setTextColor(team2set1 > team1set1 ? mColorGreen : mColorRed);
        holder.tvMatch2Team2Set2.setTextColor(team2set2 > team1set2 ? mColorGreen : mColorRed);
        holder.tvMatch2Team2Set3.setTextColor(team2set3 > team1set3 ? mColorGreen : mColorRed);

        String textSet1 = "", textSet2 = "", textSet3 = "";
        // Presented codes 2 and 3 pick the Wow and Bye blocks for this panel; every other value
        // counts as played.
        int team1Wow = match2.team1Presented == 2 ? 1 : 0;
        int team1Bye = match2.team1Presented == 3 ? 1 : 0;
        int team1Played = team1Wow == 0 && team1Bye == 0 ? 1 : 0;//1, no wow, no bye, entonces play
        int team2Wow = match2.team2Presented == 2 ? 1 : 0;
        int team2Bye = match2.team2Presented == 3 ? 1 : 0;
        int team2Played = team2Wow == 0 && team2Bye == 0 ? 1 : 0;

        //team 1 part
        if (team1Played == 0) {
            holder.llMatch2Team1Wow.setVisibility(team1Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch2Team1Bye.setVisibility(team1Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch2Team1Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch2Team1Wow.setVisibility(View.GONE);
            holder.llMatch2Team1Bye.setVisibility(View.GONE);
            holder.llMatch2Team1Results.setVisibility(View.VISIBLE);

            // Set numbers are written only when the opponent also played; otherwise they are
            // cleared, so a reused row shows nothing.
            if (team2Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                textSet1 = match2.team1Set1 == null ? "" : "" + match2.team1Set1;
                textSet2 = match2.team1Set2 == null ? "" : "" + match2.team1Set2;
                textSet3 = match2.team1Set3 == null ? "" : "" + match2.team1Set3;
                holder.tvMatch2Team1Set1.setText(textSet1);
                holder.tvMatch2Team1Set2.setText(textSet2);
                holder.tvMatch2Team1Set3.setText(textSet3);
            }
            else {
                holder.tvMatch2Team1Set1.setText("");
                holder.tvMatch2Team1Set2.setText("");
                holder.tvMatch2Team1Set3.setText("");
            }
        }

        //team 2 part
        if (team2Played == 0) {
            holder.llMatch2Team2Wow.setVisibility(team2Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch2Team2Bye.setVisibility(team2Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch2Team2Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch2Team2Wow.setVisibility(View.GONE);
            holder.llMatch2Team2Bye.setVisibility(View.GONE);
            holder.llMatch2Team2Results.setVisibility(View.VISIBLE);

            if (team1Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                textSet1 = match2.team2Set1 == null ? "" : "" + match2.team2Set1;
                textSet2 = match2.team2Set2 == null ? "" : "" + match2.team2Set2;
                textSet3 = match2.team2Set3 == null ? "" : "" + match2.team2Set3;
                holder.tvMatch2Team2Set1.setText(textSet1);
                holder.tvMatch2Team2Set2.setText(textSet2);
                holder.tvMatch2Team2Set3.setText(textSet3);
            }
            else {
                holder.tvMatch2Team2Set1.setText("");
                holder.tvMatch2Team2Set2.setText("");
                holder.tvMatch2Team2Set3.setText("");
            }
        }

        // A null team or player list leaves every slot for that side on the placeholder.
        List<Player> players1 = null;
        List<Player> players2 = null;
        if (match2.team1 != null)
            players1 = match2.team1.players;
        if (match2.team2 != null)
            players2 = match2.team2.players;

        Player matchT1P1 = null;
        Player matchT1P2 = null;
        Player matchT2P1 = null;
        Player matchT2P2 = null;
        if (players1 != null && players1.size() >= 1)
            matchT1P1 = players1.get(0);
        if (players1 != null && players1.size() >= 2)
            matchT1P2 = players1.get(1);
        if (players2 != null && players2.size() >= 1)
            matchT2P1 = players2.get(0);
        if (players2 != null && players2.size() >= 2)
            matchT2P2 = players2.get(1);

        // The same four-slot naming as panel one: index 0 and index 1 of each team's list, with
        // the placeholder and lighter gray when absent.
        if (matchT1P1 != null && matchT1P1.player != null) {
            String text1 = matchT1P1.player.name != null ? matchT1P1.player.name + " " : "";
            text1 += matchT1P1.player.surname != null ? matchT1P1.player.surname : "";
            holder.tvMatch2Team1P1.setText(text1);
            holder.tvMatch2Team1P1.setTypeface(r1 > r2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch2Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        else {
            holder.tvMatch2Team1P1.setText(mWithoutPlayer);
            holder.tvMatch2Team1P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch2Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (matchT1P2 != null && matchT1P2.player != null) {
            String text2 = matchT1P2.player.name != null ? matchT1P2.player.name + " " : "";
            text2 += matchT1P2.player.surname != null ? matchT1P2.player.surname : "";
            holder.tvMatch2Team1P2.setText(text2);
            holder.tvMatch2Team1P2.setTypeface(r1 > r2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch2Team1P2.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        } else {
            holder.tvMatch2Team1P2.setText(mWithoutPlayer);
            holder.tvMatch2Team1P2.setTypeface(Typeface.DEFAULT);
            holder.tvMatch2Team1P2.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (matchT2P1 != null && matchT2P1.player != null) {
            String text3 = matchT2P1.player.name != null ? matchT2P1.player.name + " ": "";
            text3 += matchT2P1.player.surname != null ? matchT2P1.player.surname : "";
            holder.tvMatch2Team2P1.setText(text3);
            // Team two's players are bolded only when r2 is strictly greater than r1.
            holder.tvMatch2Team2P1.setTypeface(r2 > r1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch2Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        } else {
            holder.tvMatch2Team2P1.setText(mWithoutPlayer);
            holder.tvMatch2Team2P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch2Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (matchT2P2 != null && matchT2P2.player != null) {
            String text4 = matchT2P2.player.name != null ? matchT2P2.player.name + " ": "";
            text4 += matchT2P2.player.surname != null ? matchT2P2.player.surname : "";
            holder.tvMatch2Team2P2.setText(text4);
            holder.tvMatch2Team2P2.setTypeface(r2 > r1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch2Team2P2.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        } else {
            holder.tvMatch2Team2P2.setText(mWithoutPlayer);
            holder.tvMatch2Team2P2.setTypeface(Typeface.DEFAULT);
            holder.tvMatch2Team2P2.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // The highlight applies only when all four slots exist and one of their ids equals
        // mPlayerId; failures during the comparison fall through to the plain background.
        try {
            if (matchT1P1 != null && matchT1P2 != null && matchT2P1 != null && matchT2P2 != null) {
                if (matchT1P1.player.getId().equals(mPlayerId) ||
                        matchT1P2.player.getId().equals(mPlayerId) ||
                        matchT2P1.player.getId().equals(mPlayerId) ||
                        matchT2P2.player.getId().equals(mPlayerId)) {
                    holder.llMatch2Root.setBackgroundResource(R.drawable.background_line_gray_back_green_light);
                } else {
                    holder.llMatch2Root.setBackgroundResource(R.drawable.background_line_gray);
                }
            }
            else
                holder.llMatch2Root.setBackgroundResource(R.drawable.background_line_gray);
        }
        catch (Exception e) {
            Log.w(AdapterListBracket.class.getSimpleName(), "" + e.getMessage());
            holder.llMatch2Root.setBackgroundResource(R.drawable.background_line_gray);
        }

        // The click handler captures match2 for this bind, so the callback receives the match
        // currently shown in the second panel.
        holder.llMatch2Root.setOnClickListener((v) -> {
            if (mOnMatchClickListener != null)
                mOnMatchClickListener.onMatchClick(match2);
        });
    }

    /**
     * Third-panel counterpart of the first two draw methods, with identical rules, writing the
     * llMatch3 and tvMatch3 fields; getView has already decided whether its connector line shows.
     */
    private void drawMatch3(ViewHolder holder, final Match match3) {
        if (match3 == null)
            return;

        // The team-mode branch for slot three returns early, like the other slots.
        if (mByTeams) {
            drawMatch3ByTeams(holder, match3);
            return;
        }

        if (match3.schedule != null) {
            holder.tvMatch3Hour.setText(hourFormat.format(match3.schedule));
            holder.tvMatch3Date.setText(dateFormat.format(match3.schedule));
        } else {
            holder.tvMatch3Hour.setText("?");
            holder.tvMatch3Date.setText("-");
        }

        int r1=-1;
        int r2=-1;
        if (match3.r1 != null)
            r1 = match3.r1;
        if (match3.r2 != null)
            r2 = match3.r2;

        // Missing set values are mapped to -1 only for colouring; the text still comes from the
        // nullable fields, so a null set displays as empty.
        int team1set1=-1, team1set2=-1, team1set3=-1;
        int team2set1=-1, team2set2=-1, team2set3=-1;
        if (match3.team1Set1 != null)
            team1set1 = match3.team1Set1;
        if (match3.team1Set2 != null)
            team1set2 = match3.team1Set2;
        if (match3.team1Set3 != null)
            team1set3 = match3.team1Set3;
        if (match3.team2Set1 != null)
            team2set1 = match3.team2Set1;
        if (match3.team2Set2 != null)
            team2set2 = match3.team2Set2;
        if (match3.team2Set3 != null)
            team2set3 = match3.team2Set3;

        // Both sides turn red on a tied or fully missing set, because neither value is strictly
        // greater.
        holder.tvMatch3Team1Set1.setTextColor(team1set1 > team2set1 ? mColorGreen : mColorRed);
        holder.tvMatch3Team1Set2.setTextColor(team1set2 > team2set2 ? mColorGreen : mColorRed);
        holder.tvMatch3Team1Set3.setTextColor(team1set3 > team2set3 ? mColorGreen : mColorRed);
        holder.tvMatch3Team2Set1.setTextColor(team2set1 > team1set1 ? mColorGreen : mColorRed);
        holder.tvMatch3Team2Set2.setTextColor(team2set2 > team1set2 ? mColorGreen : mColorRed);
        holder.tvMatch3Team2Set3.setTextColor(team2set3 > team1set3 ? mColorGreen : mColorRed);

        String textSet1 = "", textSet2 = "", textSet3 = "";
        int team1Wow = match3.team1Presented == 2 ? 1 : 0;
        int team1Bye = match3.team1Presented == 3 ? 1 : 0;
        int team1Played = team1Wow == 0 && team1Bye == 0 ? 1 : 0;//1, no wow, no bye, entonces play
        int team2Wow = match3.team2Presented == 2 ? 1 : 0;
        int team2Bye = match3.team2Presented == 3 ? 1 : 0;
        // With team two under Wow or Bye, team one's set texts in this panel are blanked below
        // even though its score block stays visible.
        int team2Played = team2Wow == 0 && team2Bye == 0 ? 1 : 0;

        //team 1 part
        if (team1Played == 0) {
            holder.llMatch3Team1Wow.setVisibility(team1Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch3Team1Bye.setVisibility(team1Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch3Team1Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch3Team1Wow.setVisibility(View.GONE);
            holder.llMatch3Team1Bye.setVisibility(View.GONE);
            holder.llMatch3Team1Results.setVisibility(View.VISIBLE);

            if (team2Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                textSet1 = match3.team1Set1 == null ? "" : "" + match3.team1Set1;
                textSet2 = match3.team1Set2 == null ? "" : "" + match3.team1Set2;
                textSet3 = match3.team1Set3 == null ? "" : "" + match3.team1Set3;
                holder.tvMatch3Team1Set1.setText(textSet1);
                holder.tvMatch3Team1Set2.setText(textSet2);
                holder.tvMatch3Team1Set3.setText(textSet3);
            }
            else {
                holder.tvMatch3Team1Set1.setText("");
                holder.tvMatch3Team1Set2.setText("");
                holder.tvMatch3Team1Set3.setText("");
            }
        }

        //team 2 part
        if (team2Played == 0) {
            holder.llMatch3Team2Wow.setVisibility(team2Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch3Team2Bye.setVisibility(team2Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch3Team2Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch3Team2Wow.setVisibility(View.GONE);
            holder.llMatch3Team2Bye.setVisibility(View.GONE);
            holder.llMatch3Team2Results.setVisibility(View.VISIBLE);

            // Team two's scores show only when team one also played, mirroring team one's check.
            if (team1Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                textSet1 = match3.team2Set1 == null ? "" : "" + match3.team2Set1;
                textSet2 = match3.team2Set2 == null ? "" : "" + match3.team2Set2;
                textSet3 = match3.team2Set3 == null ? "" : "" + match3.team2Set3;
                holder.tvMatch3Team2Set1.setText(textSet1);
                holder.tvMatch3Team2Set2.setText(textSet2);
                holder.tvMatch3Team2Set3.setText(textSet3);
            }
            else {
                holder.tvMatch3Team2Set1.setText("");
                holder.tvMatch3Team2Set2.setText("");
                holder.tvMatch3Team2Set3.setText("");
            }
        }

        List<Player> players1 = null;
        List<Player> players2 = null;
        if (match3.team1 != null)
            players1 = match3.team1.players;
        if (match3.team2 != null)
            players2 = match3.team2.players;

        Player matchT1P1 = null;
        Player matchT1P2 = null;
        Player matchT2P1 = null;
        Player matchT2P2 = null;
        // Only the first two entries of each list are used, and shorter lists leave the remaining
        // slots on the placeholder.
        if (players1 != null && players1.size() >= 1)
            matchT1P1 = players1.get(0);
        if (players1 != null && players1.size() >= 2)
            matchT1P2 = players1.get(1);
        if (players2 != null && players2.size() >= 1)
            matchT2P1 = players2.get(0);
        if (players2 != null && players2.size() >= 2)
            matchT2P2 = players2.get(1);

        if (matchT1P1 != null && matchT1P1.player != null) {
            String text1 = matchT1P1.player.name != null ? matchT1P1.player.name + " " : "";
            text1 += matchT1P1.player.surname != null ? matchT1P1.player.surname : "";
            holder.tvMatch3Team1P1.setText(text1);
            holder.tvMatch3Team1P1.setTypeface(r1 > r2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch3Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        else {
            holder.tvMatch3Team1P1.setText(mWithoutPlayer);
            holder.tvMatch3Team1P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch3Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (matchT1P2 != null && matchT1P2.player != null) {
            String text2 = matchT1P2.player.name != null ? matchT1P2.player.name + " " : "";
            text2 += matchT1P2.player.surname != null ? matchT1P2.player.surname : "";
            holder.tvMatch3Team1P2.setText(text2);
            holder.tvMatch3Team1P2.setTypeface(r1 > r2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch3Team1P2.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        } else {
            holder.tvMatch3Team1P2.setText(mWithoutPlayer);
            holder.tvMatch3Team1P2.setTypeface(Typeface.DEFAULT);
            holder.tvMatch3Team1P2.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // Bold goes to team two's players only on r2 > r1; a tie leaves both sides in the normal
        // weight.
        if (matchT2P1 != null && matchT2P1.player != null) {
            String text3 = matchT2P1.player.name != null ? matchT2P1.player.name + " ": "";
            text3 += matchT2P1.player.surname != null ? matchT2P1.player.surname : "";
            holder.tvMatch3Team2P1.setText(text3);
            holder.tvMatch3Team2P1.setTypeface(r2 > r1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch3Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        } else {
            holder.tvMatch3Team2P1.setText(mWithoutPlayer);
            holder.tvMatch3Team2P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch3Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (matchT2P2 != null && matchT2P2.player != null) {
            String text4 = matchT2P2.player.name != null ? matchT2P2.player.name + " ": "";
            text4 += matchT2P2.player.surname != null ? matchT2P2.player.surname : "";
            holder.tvMatch3Team2P2.setText(text4);
            holder.tvMatch3Team2P2.setTypeface(r2 > r1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch3Team2P2.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        } else {
            holder.tvMatch3Team2P2.setText(mWithoutPlayer);
            holder.tvMatch3Team2P2.setTypeface(Typeface.DEFAULT);
            holder.tvMatch3Team2P2.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // The four-slot requirement means panels with fewer than four known players are never
        // highlighted, even when the tracked player is among them.
        try {
            if (matchT1P1 != null && matchT1P2 != null && matchT2P1 != null && matchT2P2 != null) {
                if (matchT1P1.player.getId().equals(mPlayerId) ||
                        matchT1P2.player.getId().equals(mPlayerId) ||
                        matchT2P1.player.getId().equals(mPlayerId) ||
                        matchT2P2.player.getId().equals(mPlayerId)) {
                    holder.llMatch3Root.setBackgroundResource(R.drawable.background_line_gray_back_green_light);
                } else {
                    holder.llMatch3Root.setBackgroundResource(R.drawable.background_line_gray);
                }
            }
            else
                holder.llMatch3Root.setBackgroundResource(R.drawable.background_line_gray);
        }
        catch (Exception e) {
            Log.w(AdapterListBracket.class.getSimpleName(), "" + e.getMessage());
            holder.llMatch3Root.setBackgroundResource(R.drawable.background_line_gray);
        }

        // The tap callback receives match3, the object passed in for this bind.
        holder.llMatch3Root.setOnClickListener((v) -> {
            if (mOnMatchClickListener != null)
                mOnMatchClickListener.onMatchClick(match3);
        });
    }

    /**
     * Team-mode rendering of the first panel: one line per side holding the team name, the single
     * overall result r1 or r2 in the middle score slot, Wow/Bye handling, a highlight when the
     * tracked player belongs to either team, and the click handler.
     */
    private void drawMatch1ByTeams(ViewHolder holder, final Match match1) {
        // The second-player lines are hidden because the team name occupies the P1 line alone;
        // they are never re-shown in this adapter, since the mode is fixed.
        holder.tvMatch1Team1P2.setVisibility(View.GONE);
        holder.tvMatch1Team2P2.setVisibility(View.GONE);

        if (match1.schedule != null) {
            holder.tvMatch1Hour.setText(hourFormat.format(match1.schedule));
            holder.tvMatch1Date.setText(dateFormat.format(match1.schedule));
        } else {
            holder.tvMatch1Hour.setText("?");
            holder.tvMatch1Date.setText("-");
        }

        // Null results become -1, so a side with a result beats a side without one; r1=3 and r2=1
        // colours team one green, bolds its name, and colours team two red.
        int r1=-1;
        int r2=-1;
        if (match1.r1 != null)
            r1 = match1.r1;
        if (match1.r2 != null)
            r2 = match1.r2;

        // Only the Set2 fields are coloured, because in team mode they hold the overall results
        // and Set1 and Set3 stay empty.
        holder.tvMatch1Team1Set2.setTextColor(r1 > r2 ? mColorGreen : mColorRed);
        holder.tvMatch1Team2Set2.setTextColor(r2 > r1 ? mColorGreen : mColorRed);

        // The presented codes are interpreted exactly as in player mode: 2 selects Wow, 3 selects
        // Bye, anything else counts as played.
        int team1Wow = match1.team1Presented == 2 ? 1 : 0;
        int team1Bye = match1.team1Presented == 3 ? 1 : 0;
        int team1Played = team1Wow == 0 && team1Bye == 0 ? 1 : 0;//1, no wow, no bye, entonces play
        int team2Wow = match1.team2Presented == 2 ? 1 : 0;
        int team2Bye = match1.team2Presented == 3 ? 1 : 0;
        int team2Played = team2Wow == 0 && team2Bye == 0 ? 1 : 0;

        //team 1 part
        if (team1Played == 0) {
            holder.llMatch1Team1Wow.setVisibility(team1Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch1Team1Bye.setVisibility(team1Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch1Team1Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch1Team1Wow.setVisibility(View.GONE);
            holder.llMatch1Team1Bye.setVisibility(View.GONE);
            holder.llMatch1Team1Results.setVisibility(View.VISIBLE);

            // When both sides played, the middle slot shows r1 and the outer slots are cleared;
            // otherwise all three are cleared.
            if (team2Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                holder.tvMatch1Team1Set1.setText("");
                // A null r1 shows as empty rather than "-1"; the -1 default is used only for the
                // comparisons.
                holder.tvMatch1Team1Set2.setText(match1.r1 == null ? "" : "" + match1.r1);
                holder.tvMatch1Team1Set3.setText("");
            }
            else {
                holder.tvMatch1Team1Set1.setText("");
                holder.tvMatch1Team1Set2.setText("");
                holder.tvMatch1Team1Set3.setText("");
            }
        }

        //team 2 part
        if (team2Played == 0) {
            holder.llMatch1Team2Wow.setVisibility(team2Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch1Team2Bye.setVisibility(team2Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch1Team2Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch1Team2Wow.setVisibility(View.GONE);
            holder.llMatch1Team2Bye.setVisibility(View.GONE);
            holder.llMatch1Team2Results.setVisibility(View.VISIBLE);

            // Team two's middle slot shows r2 only when team one also played, which keeps
            // one-sided results off screen.
            if (team1Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                holder.tvMatch1Team2Set1.setText("");
                holder.tvMatch1Team2Set2.setText(match1.r2 == null ? "" : "" + match1.r2);
                holder.tvMatch1Team2Set3.setText("");
            }
            else {
                holder.tvMatch1Team2Set1.setText("");
                holder.tvMatch1Team2Set2.setText("");
                holder.tvMatch1Team2Set3.setText("");
            }
        }

        // A team counts as present only when its players list exists. A team object whose list is
        // null is rendered with the "without team" text, just like a missing team.
        if (match1.team1 != null && match1.team1.players != null) {
            // A present team with no name falls back to the generic team string.
            String text1 = match1.team1.name != null ? match1.team1.name : mContext.getResources().getString(R.string.generic_text_team);
            holder.tvMatch1Team1P1.setText(text1);
            holder.tvMatch1Team1P1.setTypeface(r1 > r2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch1Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        else {
            // Missing teams get the "without team" text, the default typeface and the lighter
            // gray, which also resets any bold or dark colour left on a recycled view.
            holder.tvMatch1Team1P1.setText(mContext.getResources().getString(R.string.generic_text_without_team));
            holder.tvMatch1Team1P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch1Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (match1.team2 != null && match1.team2.players != null) {
            String text3 = match1.team2.name != null ? match1.team2.name : mContext.getResources().getString(R.string.generic_text_team);
            holder.tvMatch1Team2P1.setText(text3);
            holder.tvMatch1Team2P1.setTypeface(r2 > r1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch1Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        else {
            holder.tvMatch1Team2P1.setText(mContext.getResources().getString(R.string.generic_text_without_team));
            holder.tvMatch1Team2P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch1Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // The highlight checks the union of both teams' players. A null team or a null players
        // list makes building the combined list throw, and the catch below applies the plain
        // background.
        try {
            // A copy is made so that addAll does not modify team one's own players list.
            List<Player> players = new ArrayList<>(match1.team1.players);
            players.addAll(match1.team2.players);
            if (match1.team1.players != null && match1.team2.players != null) {
                // A match is highlighted when any Player in either team has an id equal to
                // mPlayerId.
                if (playerInThisTeam(players, mPlayerId)) {
                    holder.llMatch1Root.setBackgroundResource(R.drawable.background_line_gray_back_green_light);
                } else {
                    holder.llMatch1Root.setBackgroundResource(R.drawable.background_line_gray);
                }
            }
            else
                holder.llMatch1Root.setBackgroundResource(R.drawable.background_line_gray);
        }
        catch (Exception e) {
            // The warning is logged with the exception's message and the panel falls back to the
            // plain background.
            Log.w(AdapterListBracket.class.getSimpleName(), "" + e.getMessage());
            holder.llMatch1Root.setBackgroundResource(R.drawable.background_line_gray);
        }

        // Attached on every bind, so the first panel of a recycled row reports the match it now
        // shows.
        holder.llMatch1Root.setOnClickListener((v) -> {
            if (mOnMatchClickListener != null)
                mOnMatchClickListener.onMatchClick(match1);
        });
    }

    /**
     * Linear scan that stops at the first Player whose id equals playerId, returning true. An
     * empty list, or a list with no match, returns false; a null element in the list would throw
     * to the caller's catch block.
     */
    private boolean playerInThisTeam(List<Player> list, long playerId) {
        boolean result = false;
        // The comparison is on primitive longs, so an equal id value matches whether or not it
        // comes from the same object.
        for (Player p : list) {
            if (p.id == playerId)
                return true;
        }

        // Reached only when no element matched, so the result is false here.
        return result;
    }

    /**
     * Team-mode renderer for the second panel; it follows drawMatch1ByTeams step for step but
     * writes the second-panel fields.
     */
    private void drawMatch2ByTeams(ViewHolder holder, final Match match2) {
        // Hides the P2 lines of both sides, because the team name sits on the P1 line.
        holder.tvMatch2Team1P2.setVisibility(View.GONE);
        holder.tvMatch2Team2P2.setVisibility(View.GONE);

        if (match2.schedule != null) {
            holder.tvMatch2Hour.setText(hourFormat.format(match2.schedule));
            holder.tvMatch2Date.setText(dateFormat.format(match2.schedule));
        } else {
            holder.tvMatch2Hour.setText("?");
            holder.tvMatch2Date.setText("-");
        }

        int r1=-1;
        int r2=-1;
        if (match2.r1 != null)
            r1 = match2.r1;
        if (match2.r2 != null)
            r2 = match2.r2;

        // Colours the second panel's middle slots from r1 and r2; ties and missing results make
        // both red.
        holder.tvMatch2Team1Set2.setTextColor(r1 > r2 ? mColorGreen : mColorRed);
        holder.tvMatch2Team2Set2.setTextColor(r2 > r1 ? mColorGreen : mColorRed);

        int team1Wow = match2.team1Presented == 2 ? 1 : 0;
        int team1Bye = match2.team1Presented == 3 ? 1 : 0;
        int team1Played = team1Wow == 0 && team1Bye == 0 ? 1 : 0;//1, no wow, no bye, entonces play
        int team2Wow = match2.team2Presented == 2 ? 1 : 0;
        int team2Bye = match2.team2Presented == 3 ? 1 : 0;
        int team2Played = team2Wow == 0 && team2Bye == 0 ? 1 : 0;

        //team 1 part
        if (team1Played == 0) {
            holder.llMatch2Team1Wow.setVisibility(team1Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch2Team1Bye.setVisibility(team1Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch2Team1Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch2Team1Wow.setVisibility(View.GONE);
            holder.llMatch2Team1Bye.setVisibility(View.GONE);
            holder.llMatch2Team1Results.setVisibility(View.VISIBLE);

            // Both sides must have played for r1 to appear; the outer slots are always cleared in
            // team mode.
            if (team2Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                holder.tvMatch2Team1Set1.setText("");
                holder.tvMatch2Team1Set2.setText(match2.r1 == null ? "" : "" + match2.r1);
                holder.tvMatch2Team1Set3.setText("");
            }
            else {
                holder.tvMatch2Team1Set1.setText("");
                holder.tvMatch2Team1Set2.setText("");
                holder.tvMatch2Team1Set3.setText("");
            }
        }

        //team 2 part
        if (team2Played == 0) {
            holder.llMatch2Team2Wow.setVisibility(team2Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch2Team2Bye.setVisibility(team2Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch2Team2Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch2Team2Wow.setVisibility(View.GONE);
            holder.llMatch2Team2Bye.setVisibility(View.GONE);
            holder.llMatch2Team2Results.setVisibility(View.VISIBLE);

            if (team1Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                holder.tvMatch2Team2Set1.setText("");
                holder.tvMatch2Team2Set2.setText(match2.r2 == null ? "" : "" + match2.r2);
                holder.tvMatch2Team2Set3.setText("");
            }
            else {
                holder.tvMatch2Team2Set1.setText("");
                holder.tvMatch2Team2Set2.setText("");
                holder.tvMatch2Team2Set3.setText("");
            }
        }

        // The players list must be non-null for the team name to show, and a missing name falls
        // back to the generic team string.
        if (match2.team1 != null && match2.team1.players != null) {
            String text1 = match2.team1.name != null ? match2.team1.name : mContext.getResources().getString(R.string.generic_text_team);
            holder.tvMatch2Team1P1.setText(text1);
            holder.tvMatch2Team1P1.setTypeface(r1 > r2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch2Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        else {
            holder.tvMatch2Team1P1.setText(mContext.getResources().getString(R.string.generic_text_without_team));
            holder.tvMatch2Team1P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch2Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (match2.team2 != null && match2.team2.players != null) {
            String text3 = match2.team2.name != null ? match2.team2.name : mContext.getResources().getString(R.string.generic_text_team);
            holder.tvMatch2Team2P1.setText(text3);
            holder.tvMatch2Team2P1.setTypeface(r2 > r1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch2Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        else {
            holder.tvMatch2Team2P1.setText(mContext.getResources().getString(R.string.generic_text_without_team));
            holder.tvMatch2Team2P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch2Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // Both teams' players are merged for the highlight check, and any exception, such as a
        // null list, leaves the plain background.
        try {
            List<Player> players = new ArrayList<>(match2.team1.players);
            players.addAll(match2.team2.players);
            if (match2.team1.players != null && match2.team2.players != null) {
                if (playerInThisTeam(players, mPlayerId)) {
                    holder.llMatch2Root.setBackgroundResource(R.drawable.background_line_gray_back_green_light);
                } else {
                    holder.llMatch2Root.setBackgroundResource(R.drawable.background_line_gray);
                }
            }
            else
                holder.llMatch2Root.setBackgroundResource(R.drawable.background_line_gray);
        }
        catch (Exception e) {
            Log.w(AdapterListBracket.class.getSimpleName(), "" + e.getMessage());
            holder.llMatch2Root.setBackgroundResource(R.drawable.background_line_gray);
        }

        // The callback receives the match currently bound to the second panel.
        holder.llMatch2Root.setOnClickListener((v) -> {
            if (mOnMatchClickListener != null)
                mOnMatchClickListener.onMatchClick(match2);
        });
    }

    /**
     * Team-mode renderer for the third panel, with the same flow as the other two ByTeams methods,
     * applied to the llMatch3 and tvMatch3 fields.
     */
    private void drawMatch3ByTeams(ViewHolder holder, final Match match3) {
        // Collapses the third panel's second-player lines so the single team line stands alone.
        holder.tvMatch3Team1P2.setVisibility(View.GONE);
        holder.tvMatch3Team2P2.setVisibility(View.GONE);

        if (match3.schedule != null) {
            holder.tvMatch3Hour.setText(hourFormat.format(match3.schedule));
            holder.tvMatch3Date.setText(dateFormat.format(match3.schedule));
        } else {
            holder.tvMatch3Hour.setText("?");
            holder.tvMatch3Date.setText("-");
        }

        int r1=-1;
        int r2=-1;
        if (match3.r1 != null)
            r1 = match3.r1;
        if (match3.r2 != null)
            r2 = match3.r2;

        // Strict comparison of the overall results decides the middle-slot colours; r1=1 and r2=2
        // makes team two green and team one red.
        holder.tvMatch3Team1Set2.setTextColor(r1 > r2 ? mColorGreen : mColorRed);
        holder.tvMatch3Team2Set2.setTextColor(r2 > r1 ? mColorGreen : mColorRed);

        int team1Wow = match3.team1Presented == 2 ? 1 : 0;
        int team1Bye = match3.team1Presented == 3 ? 1 : 0;
        int team1Played = team1Wow == 0 && team1Bye == 0 ? 1 : 0;//1, no wow, no bye, entonces play
        int team2Wow = match3.team2Presented == 2 ? 1 : 0;
        int team2Bye = match3.team2Presented == 3 ? 1 : 0;
        int team2Played = team2Wow == 0 && team2Bye == 0 ? 1 : 0;

        //team 1 part
        if (team1Played == 0) {
            holder.llMatch3Team1Wow.setVisibility(team1Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch3Team1Bye.setVisibility(team1Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch3Team1Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch3Team1Wow.setVisibility(View.GONE);
            holder.llMatch3Team1Bye.setVisibility(View.GONE);
            holder.llMatch3Team1Results.setVisibility(View.VISIBLE);

            // r1 is written only when the opponent also played; with the opponent on Wow or Bye,
            // the slot is cleared.
            if (team2Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                holder.tvMatch3Team1Set1.setText("");
                holder.tvMatch3Team1Set2.setText(match3.r1 == null ? "" : "" + match3.r1);
                holder.tvMatch3Team1Set3.setText("");
            }
            else {
                holder.tvMatch3Team1Set1.setText("");
                holder.tvMatch3Team1Set2.setText("");
                holder.tvMatch3Team1Set3.setText("");
            }
        }

        //team 2 part
        if (team2Played == 0) {
            holder.llMatch3Team2Wow.setVisibility(team2Wow != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch3Team2Bye.setVisibility(team2Bye != 0 ? View.VISIBLE : View.GONE);
            holder.llMatch3Team2Results.setVisibility(View.GONE);
        }
        else {
            holder.llMatch3Team2Wow.setVisibility(View.GONE);
            holder.llMatch3Team2Bye.setVisibility(View.GONE);
            holder.llMatch3Team2Results.setVisibility(View.VISIBLE);

            if (team1Played != 0) {//si el rival tb ha jugado se muestran los resultados, en otro caso no se muestra nada
                holder.tvMatch3Team2Set1.setText("");
                holder.tvMatch3Team2Set2.setText(match3.r2 == null ? "" : "" + match3.r2);
                holder.tvMatch3Team2Set3.setText("");
            }
            else {
                holder.tvMatch3Team2Set1.setText("");
                holder.tvMatch3Team2Set2.setText("");
                holder.tvMatch3Team2Set3.setText("");
            }
        }

        // A team with a players list shows its name, or the generic string when it has no name;
        // otherwise the "without team" text in gray is used.
        if (match3.team1 != null && match3.team1.players != null) {
            String text1 = match3.team1.name != null ? match3.team1.name : mContext.getResources().getString(R.string.generic_text_team);
            holder.tvMatch3Team1P1.setText(text1);
            holder.tvMatch3Team1P1.setTypeface(r1 > r2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch3Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        else {
            holder.tvMatch3Team1P1.setText(mContext.getResources().getString(R.string.generic_text_without_team));
            holder.tvMatch3Team1P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch3Team1P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        if (match3.team2 != null && match3.team2.players != null) {
            String text3 = match3.team2.name != null ? match3.team2.name : mContext.getResources().getString(R.string.generic_text_team);
            holder.tvMatch3Team2P1.setText(text3);
            holder.tvMatch3Team2P1.setTypeface(r2 > r1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvMatch3Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        else {
            holder.tvMatch3Team2P1.setText(mContext.getResources().getString(R.string.generic_text_without_team));
            holder.tvMatch3Team2P1.setTypeface(Typeface.DEFAULT);
            holder.tvMatch3Team2P1.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // Both teams' players are combined for the highlight. A null list along the way throws and
        // ends in the catch block's plain background.
        try {
            List<Player> players = new ArrayList<>(match3.team1.players);
            players.addAll(match3.team2.players);
            if (match3.team1.players != null && match3.team2.players != null) {
                if (playerInThisTeam(players, mPlayerId)) {
                    holder.llMatch3Root.setBackgroundResource(R.drawable.background_line_gray_back_green_light);
                } else {
                    holder.llMatch3Root.setBackgroundResource(R.drawable.background_line_gray);
                }
            }
            else
                holder.llMatch3Root.setBackgroundResource(R.drawable.background_line_gray);
        }
        catch (Exception e) {
            Log.w(AdapterListBracket.class.getSimpleName(), "" + e.getMessage());
            holder.llMatch3Root.setBackgroundResource(R.drawable.background_line_gray);
        }

        // The click listener is refreshed on every bind, so the third panel always reports its
        // current match.
        holder.llMatch3Root.setOnClickListener((v) -> {
            if (mOnMatchClickListener != null)
                mOnMatchClickListener.onMatchClick(match3);
        });
    }

    /**
     * Cache of the row's views, stored as the view tag. It holds three identical field groups, one
     * per panel, each with a root, schedule text, Wow/Bye/result blocks, two name lines per side,
     * three set slots per side, and a connector line.
     */
    static class ViewHolder {
        /**
         * The root holds the panel's visibility, background highlight and click listener; the draw
         * methods overwrite all three on each bind.
         */
        LinearLayout llMatch1Root;
        TextView tvMatch1Hour;
        TextView tvMatch1Date;
        LinearLayout llMatch1Team1Wow;
        LinearLayout llMatch1Team1Bye;
        LinearLayout llMatch1Team1Results;
        TextView tvMatch1Team1P1;
        TextView tvMatch1Team1P2;
        TextView tvMatch1Team1Set1;
        TextView tvMatch1Team1Set2;
        TextView tvMatch1Team1Set3;
        LinearLayout llMatch1Team2Wow;
        LinearLayout llMatch1Team2Bye;
        LinearLayout llMatch1Team2Results;
        TextView tvMatch1Team2P1;
        TextView tvMatch1Team2P2;
        TextView tvMatch1Team2Set1;
        TextView tvMatch1Team2Set2;
        TextView tvMatch1Team2Set3;
        /**
         * Toggled only by getView, never by the draw methods.
         */
        View llLine1;

        /**
         * The second panel's group mirrors the first, and its fields are filled only by drawMatch2
         * and drawMatch2ByTeams.
         */
        LinearLayout llMatch2Root;
        TextView tvMatch2Hour;
        TextView tvMatch2Date;
        LinearLayout llMatch2Team1Wow;
        LinearLayout llMatch2Team1Bye;
        LinearLayout llMatch2Team1Results;
        TextView tvMatch2Team1P1;
        TextView tvMatch2Team1P2;
        TextView tvMatch2Team1Set1;
        TextView tvMatch2Team1Set2;
        TextView tvMatch2Team1Set3;
        LinearLayout llMatch2Team2Wow;
        LinearLayout llMatch2Team2Bye;
        LinearLayout llMatch2Team2Results;
        TextView tvMatch2Team2P1;
        TextView tvMatch2Team2P2;
        TextView tvMatch2Team2Set1;
        TextView tvMatch2Team2Set2;
        TextView tvMatch2Team2Set3;
        View llLine2;

        /**
         * The third panel's group, filled by drawMatch3 and drawMatch3ByTeams.
         */
        LinearLayout llMatch3Root;
        TextView tvMatch3Hour;
        TextView tvMatch3Date;
        LinearLayout llMatch3Team1Wow;
        LinearLayout llMatch3Team1Bye;
        LinearLayout llMatch3Team1Results;
        TextView tvMatch3Team1P1;
        TextView tvMatch3Team1P2;
        TextView tvMatch3Team1Set1;
        TextView tvMatch3Team1Set2;
        TextView tvMatch3Team1Set3;
        LinearLayout llMatch3Team2Wow;
        LinearLayout llMatch3Team2Bye;
        LinearLayout llMatch3Team2Results;
        TextView tvMatch3Team2P1;
        TextView tvMatch3Team2P2;
        TextView tvMatch3Team2Set1;
        TextView tvMatch3Team2Set2;
        TextView tvMatch3Team2Set3;
        /**
         * Visible only when the third panel has a match and at least one of the first two slots is
         * present.
         */
        View llLine3;
    }
}
