/*
 * Adapts Monitor.Info entries to two-column rows, with the key in the first text view and the
 * value in the second. Rows are reused through a ViewHolder stored as the view tag.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Monitor;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

/**
 * Rows of a monitor's data, each a label and its value.
 */
public class AdapterListMonitorKeyValue extends ArrayAdapterBase<Monitor.Info> {

    public AdapterListMonitorKeyValue(Context context, List<Monitor.Info> items) {
        super(context, R.layout.item_list_monitor_key_value, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Reuse needs the tag to be this adapter's ViewHolder; any other convertView is replaced
        // by a newly inflated row with its fonts set.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_monitor_key_value, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvFirst = (TextView) convertView.findViewById(R.id.item_list_monitor_key_value_tv_key);
            viewHolder.tvSecond = (TextView) convertView.findViewById(R.id.item_list_monitor_key_value_tv_value);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        Monitor.Info item = getItem(position);
        // A null entry gets a blank View instead of the row, and the offered convertView is not
        // used for this position.
        if (item == null) {
            return new View(getContext());
        }
        viewHolder.tvFirst.setText(item.key);
        // Only the value is guarded against null; the key is passed to setText as it is.
        viewHolder.tvSecond.setText(item.value != null ? item.value : "");
        return convertView;
    }

    static class ViewHolder {
        TextView tvFirst;
        TextView tvSecond;
    }
}
