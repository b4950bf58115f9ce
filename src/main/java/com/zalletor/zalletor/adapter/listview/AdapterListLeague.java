/*
 * Fills one row per League with the name, a status strip, a status text tinted with the colour
 * from getStatusColor, the label from getStatusLabel, the time from getTime, an image and an
 * enrolled mark. Rows are recycled through a ViewHolder stored in the tag, and a null league gets
 * a blank view instead.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;

/**
 * League rows: image, name, status with its colour, time left and whether the user is enrolled.
 */
public class AdapterListLeague extends ArrayAdapterBase<League> {

    static class ViewHolder {
        View vStatus;
        ImageViewThumbr ivImage;
        TextView tvName, tvStatus, tvTime;
        ImageView ivEnrolled;
    }

    public AdapterListLeague(Context context, List<League> leagues) {
        super(context, R.layout.item_list_league, leagues);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;
        // A view is reused only when it is tagged with this ViewHolder; a new row gets its fonts
        // once, at inflation.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_league, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.vStatus = convertView.findViewById(R.id.item_list_league_view_status);
            viewHolder.ivImage = (ImageViewThumbr) convertView.findViewById(R.id.item_list_league_iv_image);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_league_tv_name);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.item_list_league_tv_status);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_list_league_tv_time);
            viewHolder.ivEnrolled = (ImageView) convertView.findViewById(R.id.item_list_league_iv_enrolled);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        League league = getItem(position);
        // A null league gets a blank, untagged View, which later calls will not reuse.
        if (league == null) return new View(getContext());

        viewHolder.tvName.setText(league.name != null ? league.name : "");

        // getStatusColor gives a colour resource id, resolved here; the same colour paints both
        // the strip background and the status text.
        int color = getContext().getResources().getColor(league.getStatusColor());
        viewHolder.vStatus.setBackgroundColor(color);
        viewHolder.tvStatus.setTextColor(color);
        viewHolder.tvStatus.setText(league.getStatusLabel());

        viewHolder.tvTime.setText(league.getTime(getContext()));

        // league.image is preferred, and url is used only when image is null. If both are null,
        // the image is removed from the layout (GONE).
        String image = league.image != null ? league.image : league.url;
        if (image != null) {
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            viewHolder.ivImage.loadUrl(image);
        } else {
            viewHolder.ivImage.setVisibility(View.GONE);
        }

        // Visibility is set on every bind, so a recycled row never keeps the previous league's
        // enrolled mark.
        viewHolder.ivEnrolled.setVisibility(league.enrolled ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
