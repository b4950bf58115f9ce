/*
 * Builds each pull row from a Pull and the optional Location held by the adapter. The start date
 * goes through two SimpleDateFormat instances, club and city are joined into one line, and the
 * status colour resource tints both the strip and its label. The club distance is computed only
 * when both the location and the club exist. setLocation replaces the location and calls
 * notifyDataSetChanged, so every visible row is rebound with new distances; rows are recycled
 * through a ViewHolder tag.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Pull;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.utils.SmartLocationUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the pulls (group classes): start day and month, name, club and city, category, status,
 * time left and, once a location is known, the distance to the club.
 */
public class AdapterListPull extends ArrayAdapterBase<Pull> {

    /**
     * Both formats take the device locale when the adapter is built: "dd" gives a two-digit day
     * such as "07", and "MMMM" the full month name. They are reused for every row.
     */
    SimpleDateFormat mDayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    SimpleDateFormat mMonthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

    /**
     * May be null until a location is passed in; while it is null no distance is shown.
     */
    Location mLocation;

    static class ViewHolder {
        View vStatus;
        TextView tvDay, tvMonth, tvName, tvClub, tvCategory, tvStatus, tvTime, tvDistance;
        ImageView ivEnrolled;
    }

    public AdapterListPull(Context context, List<Pull> pulls, Location location) {
        super(context, R.layout.item_list_pull, pulls);
        mLocation = location;
    }

    /**
     * Rebinds all rows because each distance depends on this location; passing null clears the
     * distances on the next bind.
     */
    public void setLocation(Location location) {
        mLocation = location;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_pull, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.vStatus = convertView.findViewById(R.id.item_list_pull_view_status);
            viewHolder.tvDay = (TextView) convertView.findViewById(R.id.item_list_pull_tv_day);
            viewHolder.tvMonth = (TextView) convertView.findViewById(R.id.item_list_pull_tv_month);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_pull_tv_name);
            viewHolder.tvClub = (TextView) convertView.findViewById(R.id.item_list_pull_tv_club);
            viewHolder.tvCategory = (TextView) convertView.findViewById(R.id.item_list_pull_tv_category);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.item_list_pull_tv_status);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_list_pull_tv_time);
            viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.item_list_pull_tv_distance);
            viewHolder.ivEnrolled = (ImageView) convertView.findViewById(R.id.item_list_pull_iv_enrolled);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        Pull pull = getItem(position);
        // A null pull gets an empty placeholder View rather than the recycled row.
        if (pull == null) return new View(getContext());

        viewHolder.tvName.setText(pull.name != null ? pull.name : "");

        if (pull.startDate != null) {
            viewHolder.tvDay.setText(mDayFormat.format(pull.startDate));
            viewHolder.tvMonth.setText(mMonthFormat.format(pull.startDate));
        } else {
            viewHolder.tvDay.setText("");
            viewHolder.tvMonth.setText("");
        }

        // The club line is the name alone, or "name | city" when the city has a name, e.g. "Club
        // Norte | Madrid". A null club leaves it empty, while a null club name with a named city
        // gives " | Madrid".
        String club = "";
        if (pull.club != null) {
            club = pull.club.name != null ? pull.club.name : "";
            if (pull.club.city != null && pull.club.city.name != null) {
                club += " | " + pull.club.city.name;
            }
        }
        viewHolder.tvClub.setText(club);

        viewHolder.tvCategory.setText(pull.category != null && pull.category.name != null ? pull.category.name : "");

        // getStatusColor returns a colour resource id, resolved here so the side strip and the
        // status text share one colour.
        int color = getContext().getResources().getColor(pull.getStatusColor());
        viewHolder.vStatus.setBackgroundColor(color);
        viewHolder.tvStatus.setTextColor(color);
        viewHolder.tvStatus.setText(pull.getStatusLabel());

        viewHolder.tvTime.setText(pull.getTime(getContext()));

        // As in the tournament rows, the distance is cut to whole km and -1 means unknown.
        String distance = " ";
        // The text starts as a single space and becomes e.g. "12km" only when a location and a
        // club exist and the helper does not give -1. It is written on every bind, so a recycled
        // row never shows another pull's distance.
        if (mLocation != null && pull.club != null) {
            int km = (int) SmartLocationUtils.getDistanceBetween(mLocation, pull.club.lat, pull.club.lon);
            if (km != -1) {
                distance = km + "km";
            }
        }
        viewHolder.tvDistance.setText(distance);

        // GONE rather than INVISIBLE, so the enrolled icon takes no space when the player is not
        // enrolled.
        viewHolder.ivEnrolled.setVisibility(pull.enrolled ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
