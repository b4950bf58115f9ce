/*
 * Binds each Statistic to a row of its name and value. item_list_statistic is inflated only when
 * no recycled row with a ViewHolder tag is offered, and both text views are cached in that holder.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Statistic;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

/**
 * Statistic rows, each a name and its value; a null value shows empty.
 */
public class AdapterListStatistic extends ArrayAdapterBase<Statistic> {

    public AdapterListStatistic(Context context, List<Statistic> items) {
        super(context, R.layout.item_list_statistic, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The instanceof test is also false for a null tag, so any convertView not made by this
        // adapter is replaced rather than cast.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_statistic, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvFirst = (TextView) convertView.findViewById(R.id.item_list_statistic_tv_name);
            viewHolder.tvSecond = (TextView) convertView.findViewById(R.id.item_list_statistic_tv_value);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        Statistic item = getItem(position);
        // For a null entry a new empty View is returned, and the offered convertView is dropped
        // for that position.
        if (item == null) {
            return new View(getContext());
        }
        viewHolder.tvFirst.setText(item.name);
        viewHolder.tvSecond.setText(item.value != null ? item.value : "");
        return convertView;
    }

    static class ViewHolder {
        TextView tvFirst;
        TextView tvSecond;
    }
}
