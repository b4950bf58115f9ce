/*
 * Binds a list of User objects to tour ranking rows that show the provincial position, a trend
 * arrow, an avatar, the full name, town and city, and points. getView reuses the ViewHolder kept
 * in a recycled row's tag, or inflates a new row and applies fonts to it, and then fills each
 * field from the item at that position. The row whose id equals mIDUserLogin, given at
 * construction, is drawn with white text on a dark background.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;

public class AdapterListTourRanking extends ArrayAdapterBase<User> {
    /**
     * Id of the logged-in user whose row is highlighted; when it is null, no row matches.
     */
    Long mIDUserLogin;
    boolean mPositionInProvince = false;

    /**
     * Caches the child views of one row so that a reused row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView tvPosition;
        ImageView ivTrend;
        ImageViewThumbr ivAvatar;
        TextView tvName;
        TextView tvCity;
        TextView tvPoints;
        View vBackground;
    }

    public AdapterListTourRanking(Context context, List<User> objects, Long mIDUserLogin) {
        super(context, R.layout.item_list_tour_ranking,objects);
        this.mIDUserLogin = mIDUserLogin;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;

        // A view is reused only if its tag is this adapter's ViewHolder; otherwise a new row is
        // inflated and tagged with a new holder.
        if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_tour_ranking
                    , parent, false);

            viewHolder = new ViewHolder();

            viewHolder.tvPosition = (TextView) convertView.findViewById(R.id.item_list_tour_ranking_tv_position);
            viewHolder.ivTrend = (ImageView) convertView.findViewById(R.id.item_list_tour_ranking_iv_trend);
            viewHolder.ivAvatar = (ImageViewThumbr) convertView.findViewById(R.id.item_list_tour_ranking_iv_avatar);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_tour_ranking_tv_name);
            viewHolder.tvCity = (TextView) convertView.findViewById(R.id.item_list_tour_ranking_tv_city);
            viewHolder.tvPoints = (TextView) convertView.findViewById(R.id.item_list_tour_ranking_tv_points);
            viewHolder.vBackground = (View) convertView.findViewById(R.id.item_list_tour_ranking_view_background);

            convertView.setTag(viewHolder);

            // Fonts are applied only when a row is first inflated; a reused row keeps the fonts it
            // got at that time.
            FontUtils.setupFonts(convertView);
        }

        final User item = getItem(position);

        StringBuilder mName = new StringBuilder();

        // The space is appended only together with a name, so a user with only a name gets a
        // trailing space.
        if(item.name != null)
            mName.append(item.name + " ");

        if(item.surname != null)
            mName.append(item.surname);

        viewHolder.tvName.setText(mName.toString());

        StringBuilder stCity = new StringBuilder();
        stCity.append("");
        if(item.town != null && item.town.name != null)
            stCity.append(item.town.name);
        // The separator follows only a non-blank town: town "X" with city "Y" gives "X ,Y", and
        // city "Y" alone gives "Y".
        stCity.append(stCity.toString().trim().length() == 0? "" : " ,");
        if(item.city != null && item.city.name != null)
            stCity.append(item.city.name);
        // Hides the line when neither town nor city produced text.
        viewHolder.tvCity.setVisibility(stCity.toString().trim().length() == 0?View.GONE:View.VISIBLE);

        viewHolder.tvCity.setText(stCity.toString());


        //RENKING PROVINCIA
        viewHolder.tvPosition.setText(String.valueOf(item.positionProvince));
        viewHolder.tvPoints.setText(String.valueOf(item.points));

        int mId = -1;
        // The literal comes first in equals, so a null trend falls through safely and leaves mId
        // at -1.
        if("up".equals(item.trend)){
            mId = R.drawable.ic_trend_up_green_24dp;
        } else if ("down".equals(item.trend)) {
            mId = R.drawable.ic_trend_down_red_24dp;
        }

        // Any trend other than "up" or "down", null included, leaves mId at -1 and hides the icon
        // with INVISIBLE, which keeps its space in the row.
        if(mId == -1)
            viewHolder.ivTrend.setVisibility(View.INVISIBLE);
        else{
            viewHolder.ivTrend.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(mId)
                    .into(viewHolder.ivTrend);
        }

        // A row without a picture URL gets the placeholder avatar, which replaces any image left
        // over from a recycled row.
        if(item.url != null){
            viewHolder.ivAvatar.loadUrl(item.url, true, true, null);
        }
        else{
            viewHolder.ivAvatar.loadResource(R.drawable.img_avatar_holder, true, null);
        }

        Resources res = (Resources) getContext().getResources();
        // Both branches set the colors of all four texts and of the background, so a recycled row
        // that was highlighted is fully reset.
        if(item.getId() != null && mIDUserLogin != null && item.getId().equals(mIDUserLogin)) {
            viewHolder.tvPosition.setTextColor(res.getColor(R.color.white));
            viewHolder.tvName.setTextColor(res.getColor(R.color.white));
            viewHolder.tvPoints.setTextColor(res.getColor(R.color.white));
            viewHolder.tvCity.setTextColor(res.getColor(R.color.white));
            viewHolder.vBackground.setBackgroundColor(res.getColor(R.color.gray_dark));
        }
        else {
            viewHolder.tvPosition.setTextColor(res.getColor(R.color.gray_dark));
            viewHolder.tvName.setTextColor(res.getColor(R.color.gray_dark));
            viewHolder.tvPoints.setTextColor(res.getColor(R.color.gray_dark));
            viewHolder.tvCity.setTextColor(res.getColor(R.color.gray_dark));
            viewHolder.vBackground.setBackgroundColor(res.getColor(R.color.transparent));
        }

        return convertView;
    }

    /**
     * Stores the flag and calls notifyDataSetChanged so the list redraws its visible rows.
     */
    public void showPositionInProvince(boolean setUsePositionInProvince)
    {
        mPositionInProvince = setUsePositionInProvince;

        notifyDataSetChanged();
    }
}
