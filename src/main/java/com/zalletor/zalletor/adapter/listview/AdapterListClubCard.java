/*
 * Builds one card per club for a list view, filling logo, name, address and city name from the
 * Club, with empty text wherever a value is missing. Rows are recycled through a ViewHolder kept
 * in the view's tag.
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
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;

/**
 * Card rows of the favourite clubs: logo, name, address and city.
 */
public class AdapterListClubCard extends ArrayAdapterBase<Club> {

    static class ViewHolder {
        ImageViewThumbr ivImage;
        TextView tvName;
        TextView tvAddress;
        TextView tvCity;
    }

    public AdapterListClubCard(Context context, List<Club> clubs) {
        super(context, R.layout.item_list_club_card, clubs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;
        // Only a view tagged with this adapter's ViewHolder is reused; otherwise a card is
        // inflated and its fonts are set once.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_club_card, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivImage = (ImageViewThumbr) convertView.findViewById(R.id.item_list_club_card_iv_image);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_club_card_tv_name);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.item_list_club_card_tv_address);
            viewHolder.tvCity = (TextView) convertView.findViewById(R.id.item_list_club_card_tv_city);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        final Club item = getItem(position);
        // A null item gets a blank, untagged View instead of a card, so that view is never reused
        // as a card later.
        if (item == null) return new View(getContext());

        viewHolder.tvName.setText(item.name != null ? item.name : "");
        viewHolder.tvAddress.setText(item.address != null ? item.address : "");
        // The city shows only when both the city and its name are present.
        viewHolder.tvCity.setText(item.city != null && item.city.name != null ? item.city.name : "");

        // With no url the logo is hidden but keeps its space (INVISIBLE), so the text lines up
        // with cards that have a logo. Because visibility is reset on every bind, a reused card
        // never shows the previous club's logo.
        if (item.url != null) {
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            viewHolder.ivImage.loadUrl(item.url);
        } else {
            viewHolder.ivImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
