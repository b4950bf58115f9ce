/*
 * Lists monitors with avatar, name, category and the distance in whole km to the closest of their
 * clubs. The distance needs mLocation, given at construction or later through setLocation, which
 * redraws all rows; without it the distance text is a single space. Rows are recycled through a
 * ViewHolder kept in the tag.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Monitor;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.utils.SmartLocationUtils;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;

/**
 * Monitor rows: avatar, full name, category and, once a location is known, the distance to the
 * nearest of the monitor's clubs.
 */
public class AdapterListMonitor extends ArrayAdapterBase<Monitor> {

    /**
     * May be null; while it is null, no distance is computed.
     */
    Location mLocation;

    static class ViewHolder {
        ImageViewThumbr ivAvatar;
        TextView tvName, tvCategory, tvDistance;
    }

    public AdapterListMonitor(Context context, List<Monitor> monitors, Location location) {
        super(context, R.layout.item_list_monitor, monitors);
        mLocation = location;
    }

    public void setLocation(Location location) {
        mLocation = location;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;
        // A view is reused only when it carries this ViewHolder; a new row gets its fonts once, at
        // inflation.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_monitor, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivAvatar = (ImageViewThumbr) convertView.findViewById(R.id.item_list_monitor_iv_avatar);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_monitor_tv_name);
            viewHolder.tvCategory = (TextView) convertView.findViewById(R.id.item_list_monitor_tv_category);
            viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.item_list_monitor_tv_distance);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        Monitor monitor = getItem(position);
        // A null monitor gets a blank, untagged View, which later calls will not reuse.
        if (monitor == null) return new View(getContext());

        // Name and surname are each trimmed and joined by one space; a null surname gives the name
        // alone, and a null name with a surname gives a leading space before the surname.
        String name = monitor.name != null ? monitor.name.trim() : "";
        name += monitor.surname != null ? " " + monitor.surname.trim() : "";
        viewHolder.tvName.setText(name);

        viewHolder.tvCategory.setText(monitor.category != null && monitor.category.name != null ? monitor.category.name : "");

        // Without a url the placeholder avatar is loaded, so a recycled row never keeps another
        // monitor's picture.
        if (monitor.url != null) {
            viewHolder.ivAvatar.loadUrl(monitor.url, true, true, null);
        } else {
            viewHolder.ivAvatar.loadResource(R.drawable.img_avatar_holder, true, null);
        }

        // -1 means no distance found yet. Each distance is cast to int, dropping the fraction, and
        // a -1 result is skipped; for example, clubs at 12.8 and 4.3 give 4.
        int nearest = -1;
        if (mLocation != null && monitor.clubs != null) {
            for (Club club : monitor.clubs) {
                int km = (int) SmartLocationUtils.getDistanceBetween(mLocation, club.lat, club.lon);
                if (km != -1 && (nearest == -1 || km < nearest)) {
                    nearest = km;
                }
            }
        }
        // With no location, no clubs, or no usable distance, a single space is shown; otherwise
        // the number followed by "km".
        viewHolder.tvDistance.setText(nearest != -1 ? nearest + "km" : " ");
        return convertView;
    }
}
