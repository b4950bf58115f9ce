/*
 * Binds competition records to tournament list rows, reusing each row's cached views through a
 * ViewHolder stored in the row tag. For each row getView fills the name, club, start day and
 * month, status colour and label, tour image, city, time-left text, distance from the stored
 * device location, and the enrolled and locked icons. Every field is set or hidden on every call
 * because a recycled row still carries the previous competition's values. The location passed at
 * construction, or later through setLocation, is read only when a row is bound.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.StatusUtil;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.utils.SmartLocationUtils;
import com.zalletor.zalletor.utils.TimeLeftUtil;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AdapterListTournament extends ArrayAdapterBase<Competition>
{
    /**
     * Both formatters use the default locale taken when the adapter is created, so "dd" gives a
     * two-digit day (the 5th becomes "05") and "MMMM" gives the full month name in that language.
     */
    SimpleDateFormat mDayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    SimpleDateFormat mMonthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

    /**
     * May be null, in which case no distance is shown.
     */
    Location mLocation;

    static class ViewHolder
    {
        CardView cvContent;
        View vRoot, vStatus;
        ImageViewThumbr ivTour;
        TextView tvName, tvClub, tvDay, tvMonth, tvStatus, tvCity, tvDaysLeft, tvDistance;
        ImageView ivEnrolled, ivInscriptionsLocked;
    }

    public AdapterListTournament(Context context, List<Competition> objects, Location location)
    {
        super(context, R.layout.item_list_tournament, objects);
        this.mLocation = location;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;

        // The tag is reused only when it is this adapter's ViewHolder; any other view is ignored
        // and a fresh row is inflated.
        if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder)
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        else
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_list_tournament, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.vRoot = convertView.findViewById(R.id.item_list_competition_view_root);
            viewHolder.vStatus = convertView.findViewById(R.id.item_list_competition_view_status);
            viewHolder.ivTour = (ImageViewThumbr) convertView.findViewById(R.id.item_list_competition_tv_iv_tour);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_competition_tv_name);
            viewHolder.tvClub = (TextView) convertView.findViewById(R.id.item_list_competition_tv_club);
            viewHolder.tvDay = (TextView) convertView.findViewById(R.id.item_list_competition_tv_day);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.item_list_competition_tv_status);
            viewHolder.tvMonth = (TextView) convertView.findViewById(R.id.item_list_competition_tv_month);
            viewHolder.ivEnrolled = (ImageView) convertView.findViewById(R.id.item_list_competition_iv_enrolled);
            viewHolder.tvCity = (TextView) convertView.findViewById(R.id.item_list_competition_tv_city);
            viewHolder.tvDaysLeft = (TextView) convertView.findViewById(R.id.item_list_competition_tv_days_left);
            viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.item_list_competition_tv_distance);
            viewHolder.ivInscriptionsLocked = (ImageView) convertView.findViewById(R.id.item_list_competition_iv_inscription_locked);
            viewHolder.cvContent = (CardView) convertView.findViewById(R.id.item_list_competition_cardview_content);

            convertView.setTag(viewHolder);

            // Fonts are applied once, when the row is inflated, not on each rebind.
            FontUtils.setupFonts(convertView);
        }

        Competition competition = getItem(position);

        viewHolder.tvName.setText(competition.name);

        // Cleared first so that a recycled row never shows the previous club when this club or its
        // name is null.
        viewHolder.tvClub.setText("");
        if(competition.club != null)
        {
            if(competition.club.name!=null)
            {
                viewHolder.tvClub.setText(competition.club.name);
            }
        }

        if(competition.startDate != null)
        {
            String day = mDayFormat.format(competition.startDate);
            String month = mMonthFormat.format(competition.startDate);

            viewHolder.tvDay.setText(day);
            viewHolder.tvMonth.setText(month);
        }
        else
        {
            viewHolder.tvDay.setText("");
            viewHolder.tvMonth.setText("");
        }

        // A null result means the status code has no matching entry, and the status strip and
        // label are then hidden with INVISIBLE, so they still keep their space in the layout.
        StatusUtil statusUtil = StatusUtil.findById(competition.status);

        if(statusUtil != null)
        {
            viewHolder.vStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);

            viewHolder.vStatus.setBackgroundColor(getContext().getResources().getColor(statusUtil.color));
            viewHolder.tvStatus.setText(getContext().getResources().getString((statusUtil.name)));
            viewHolder.tvStatus.setTextColor(getContext().getResources().getColor(statusUtil.color));
        }
        else
        {
            viewHolder.vStatus.setVisibility(View.INVISIBLE);
            viewHolder.tvStatus.setVisibility(View.INVISIBLE);
        }

        if(competition.tour != null && competition.tour.url != null)
        {
            viewHolder.ivTour.setVisibility(View.VISIBLE);
            viewHolder.ivTour.loadUrl(competition.tour.url);
        }
        else
        {
            viewHolder.ivTour.setVisibility(View.GONE);
        }

        // Federative competitions never show a city; for the others the city row appears whenever
        // a club city object exists, even if its name is empty.
        if(competition.isFederative)
        {
            viewHolder.tvCity.setVisibility(View.GONE);
        }
        else
        {
            if(competition.club != null && competition.club.city != null)
            {
                String cityCompetition = competition.club.city.name != null ? competition.club.city.name:"";

                viewHolder.tvCity.setVisibility(View.VISIBLE);
                viewHolder.tvCity.setText(cityCompetition);
            }
            else
            {
                viewHolder.tvCity.setVisibility(View.GONE);
            }
        }

        // Time left text
        TimeLeftUtil timeLeftUtil = new TimeLeftUtil(getContext());

        String finishDate = competition.getTime();
        String timeLeft = finishDate;

        // An empty or blank time string is shown as it is; otherwise it is turned into a localized
        // time-left text with a " | " separator in front, so that it reads after the preceding
        // text.
        if(finishDate.trim().length() != 0)
        {
            timeLeft = " | " + timeLeftUtil.getInternational(finishDate);
        }

        viewHolder.tvDaysLeft.setText(timeLeft);

        // Distance is shown only when the device location is known
        viewHolder.tvDistance.setVisibility(View.VISIBLE);
        // The row was made visible again just above because a status 3 row hides it further down
        // and the view may be reused. A distance is only worked out for non-federative
        // competitions that have a club and when a location is known.
        if(!competition.isFederative && mLocation != null && competition.club != null)
        {
            // The distance is truncated to whole kilometres by the int cast, so 12.8 becomes
            // "12km"; -1 is treated as no distance available.
            int distance = (int) SmartLocationUtils.getDistanceBetween(mLocation, Double.valueOf(competition.club.lat), Double.valueOf(competition.club.lon));

            if(distance!=-1)
            {
                String finalDistance = distance+"km";
                viewHolder.tvDistance.setText(finalDistance);
            }
            else
            {
                // A single space rather than an empty string is used whenever no distance can be
                // shown.
                viewHolder.tvDistance.setText(" ");
            }
        }
        else
        {
            viewHolder.tvDistance.setText(" ");
        }

        if(competition.enrolled)
        {
            viewHolder.ivEnrolled.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivEnrolled.setVisibility(View.GONE);
        }

        // Must run after the distance and enrolled blocks, because it overrides the visibility
        // they set and hides both for status 3.
        if(competition.status == 3)
        {
            viewHolder.tvDistance.setVisibility(View.GONE);
            viewHolder.ivEnrolled.setVisibility(View.GONE);
        }

        // The lock icon is visible only when inscription_status is 0 and status is 1 together; any
        // other pair hides it.
        boolean enabled = competition.inscription_status == 0 && competition.status==1;

        viewHolder.ivInscriptionsLocked.setVisibility(enabled ? View.VISIBLE:View.GONE);

        return convertView;
    }

    /**
     * Only rows bound after this call use the new location; no refresh is triggered here, so rows
     * already on screen keep their old distance until they are redrawn.
     */
    public void setLocation(Location location)
    {
        this.mLocation = location;
    }
}
