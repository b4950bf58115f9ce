/*
 * Turns each item of the list into a label cell showing its name; only the name of each Facility
 * is used here. Cells are recycled through a ViewHolder kept in the tag.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Facility;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

/**
 * Grid of the active filter labels of the monitors list; each label is an id and a name, the first one (id -1) clears them all.
 */
public class AdapterListLabel extends ArrayAdapterBase<Facility> {

    public AdapterListLabel(Context context, List<Facility> items) {
        super(context, R.layout.item_list_label, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is reused only when it carries this ViewHolder; otherwise a label is inflated and
        // its fonts are set once.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_label, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvText = (TextView) convertView.findViewById(R.id.item_list_label_tv_name);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        Facility item = getItem(position);
        // A null item shows an empty label rather than a blank view, so the cell stays reusable.
        viewHolder.tvText.setText(item != null ? item.name : "");

        return convertView;
    }

    static class ViewHolder {
        TextView tvText;
    }
}
