/*
 * Adapts Tour objects to rows of an image and a name, with an ImageViewThumbr loading the tour
 * URL. A ViewHolder in the row's tag lets recycled rows skip inflation and view lookups.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Tour;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;

/**
 * Tour rows: the tour's image and name.
 */
public class AdapterListTour extends ArrayAdapterBase<Tour> {

    static class ViewHolder {
        ImageViewThumbr ivImage;
        TextView tvName;
    }

    public AdapterListTour(Context context, List<Tour> tours) {
        super(context, R.layout.item_list_tour, tours);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_tour, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivImage = (ImageViewThumbr) convertView.findViewById(R.id.item_list_tour_iv_image);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_tour_tv_name);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        Tour tour = getItem(position);
        // A null tour is rendered as an empty View instead of the row.
        if (tour == null) return new View(getContext());

        viewHolder.tvName.setText(tour.name != null ? tour.name : "");
        // Without a url the image is GONE, so the name has the row to itself. Visibility is set
        // again on every bind because a recycled row may carry the other state.
        if (tour.url != null) {
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            viewHolder.ivImage.loadUrl(tour.url);
        } else {
            viewHolder.ivImage.setVisibility(View.GONE);
        }
        return convertView;
    }
}
