/*
 * Turns a list of strings into single-text rows of item_list_string. Recycled rows whose tag is
 * this adapter's ViewHolder are reused, and otherwise a new row is inflated and its fonts set.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

/**
 * One text row per string, e.g. the chosen schedule slots of an enrolment.
 */
public class AdapterListString extends ArrayAdapterBase<String> {

    public AdapterListString(Context context, List<String> items) {
        super(context, R.layout.item_list_string, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_string, parent, false);
            viewHolder = new ViewHolder();
            // The text view is looked up once per inflation and then read from the holder on each
            // bind.
            viewHolder.tvText = (TextView) convertView.findViewById(R.id.item_list_string_tv_text);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        String item = getItem(position);
        // Null strings show as empty text, and the full row is still returned for that position.
        viewHolder.tvText.setText(item != null ? item : "");

        return convertView;
    }

    static class ViewHolder {
        TextView tvText;
    }
}
