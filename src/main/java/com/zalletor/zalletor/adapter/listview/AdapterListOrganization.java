/*
 * Adapts Organization objects to single-text rows that show getName(). Each inflated
 * item_list_organization row is reused through a ViewHolder held in its tag.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Organization;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

/**
 * Organization rows of the drawer menu, by name.
 */
public class AdapterListOrganization extends ArrayAdapterBase<Organization> {

    public AdapterListOrganization(Context context, List<Organization> items) {
        super(context, R.layout.item_list_organization, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows whose tag is not a ViewHolder are never reused; a new row is inflated, its name
        // view is cached and its fonts are applied once.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_organization, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvText = (TextView) convertView.findViewById(R.id.item_list_organization_tv_name);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        Organization item = getItem(position);
        // Unlike the key-value adapters, a null organization still returns the reused row, just
        // with empty text.
        viewHolder.tvText.setText(item != null ? item.getName() : "");

        return convertView;
    }

    static class ViewHolder {
        TextView tvText;
    }
}
