/*
 * Fills one two-line row per Club, with its name on top and its city's name below, or empty text
 * when the city or its name is missing.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

/**
 * Rows of the clubs where a monitor teaches: club name and its city.
 */
public class AdapterListClubMonitor extends ArrayAdapterBase<Club> {

    public AdapterListClubMonitor(Context context, List<Club> items) {
        super(context, R.layout.item_list_club_monitor, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is reused only when it is tagged with this ViewHolder; otherwise a new row is
        // inflated and given its fonts once.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_club_monitor, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvFirst = (TextView) convertView.findViewById(R.id.item_list_club_monitor_tv_name);
            viewHolder.tvSecond = (TextView) convertView.findViewById(R.id.item_list_club_monitor_tv_city);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        Club item = getItem(position);
        if (item == null) {
            // A null club yields a blank, untagged View, which later calls will not reuse.
            return new View(getContext());
        }
        // The name is set as it is; a null name shows as empty, since TextView treats null text as
        // empty.
        viewHolder.tvFirst.setText(item.name);
        viewHolder.tvSecond.setText(item.city != null && item.city.name != null ? item.city.name : "");
        return convertView;
    }

    /**
     * Holds the two text views, found once for each inflated row.
     */
    static class ViewHolder {
        TextView tvFirst;
        TextView tvSecond;
    }
}
