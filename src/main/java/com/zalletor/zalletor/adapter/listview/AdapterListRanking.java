/*
 * Binds a list of User objects to ranking rows, each showing a position, a trend arrow, an avatar,
 * the full name, town and city, and points. getView reuses the ViewHolder kept in a recycled row's
 * tag, or inflates a new row, and then fills every field from the item at that position.
 * isFederateRanking, fixed at construction, picks which points value is shown.
 * mPositionInProvince, toggled through showPositionInProvince, switches the position column and
 * trend source to provincial data and shows an "RN" label with the national position. The row
 * whose user id equals mIDUserLogin is drawn with white text on a dark background.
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
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;
import java.util.Locale;

public class AdapterListRanking extends ArrayAdapterBase<User> {
    /**
     * Id of the logged-in user, whose row gets highlighted; it stays null when the federated
     * constructor is used, so no row is highlighted then.
     */
    Long mIDUserLogin;
    /**
     * When true, rows show provincial position and trend plus the national "RN" label; it changes
     * only through showPositionInProvince.
     */
    boolean mPositionInProvince;
    /**
     * When true, the points column shows pointsRanked instead of points.
     */
    boolean isFederateRanking = false;

    /**
     * Caches the child views of one row so that a reused row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView tvRankingNational;
        TextView tvPosition;
        ImageView ivTrend;
        ImageViewThumbr ivAvatar;
        TextView tvName;
        TextView tvCity;
        TextView tvPoints;
        View vBackground;
        ImageView imvCountry;
    }

    /**
     * Builds an adapter that highlights the logged-in user's row; isFederateRanking stays false,
     * so the points column shows points.
     */
    public AdapterListRanking(Context context, List<User> objects, Long mIDUserLogin) {
        super(context, R.layout.item_list_tour_ranking, objects);
        this.mIDUserLogin = null;
        this.mPositionInProvince = false;
        this.isFederateRanking = false;
        this.mIDUserLogin = mIDUserLogin;
    }

    /**
     * Builds an adapter with no highlighted row, where isFederateRanking chooses between
     * pointsRanked and points.
     */
    public AdapterListRanking(Context context, List<User> objects, boolean isFederateRanking) {
        super(context, R.layout.item_list_tour_ranking, objects);
        this.mIDUserLogin = null;
        this.mPositionInProvince = false;
        this.isFederateRanking = false;
        this.isFederateRanking = isFederateRanking;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;

        // A recycled view is reused only when its tag holds this adapter's ViewHolder; otherwise a
        // fresh row is inflated and its new holder is attached as the tag.
        if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_ranking
                    , parent, false);

            viewHolder = new ViewHolder();

            viewHolder.tvRankingNational = (TextView) convertView.findViewById(R.id.item_list_ranking_tv_ranking_national);
            viewHolder.tvPosition = (TextView) convertView.findViewById(R.id.item_list_ranking_tv_position);
            viewHolder.ivTrend = (ImageView) convertView.findViewById(R.id.item_list_ranking_iv_trend);
            viewHolder.ivAvatar = (ImageViewThumbr) convertView.findViewById(R.id.item_list_ranking_iv_avatar);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_ranking_tv_name);
            viewHolder.tvCity = (TextView) convertView.findViewById(R.id.item_list_ranking_tv_city);
            viewHolder.tvPoints = (TextView) convertView.findViewById(R.id.item_list_ranking_tv_points);
            viewHolder.vBackground = (View) convertView.findViewById(R.id.item_list_ranking_view_background);

            convertView.setTag(viewHolder);
        }

        final User item = getItem(position);

        StringBuilder mName = new StringBuilder();

        // The space is appended only together with a name, so a user with only a name gets a
        // trailing space and one with only a surname gets none.
        if(item.name != null)
            mName.append(item.name + " ");

        if(item.surname != null)
            mName.append(item.surname);

        viewHolder.tvName.setText(mName.toString());

        StringBuilder stCity = new StringBuilder();
        stCity.append("");
        if(item.town != null && item.town.name != null)
            stCity.append(item.town.name);
        // The separator follows only a non-blank town: town "X" with city "Y" gives "X ,Y", city
        // "Y" alone gives "Y", and town "X" alone gives "X ,".
        stCity.append(stCity.toString().trim().length() == 0? "" : " ,");
        if(item.city != null && item.city.name != null)
            stCity.append(item.city.name);
        // Hides the line when neither town nor city produced text, so rows without a location take
        // no space.
        viewHolder.tvCity.setVisibility(stCity.toString().trim().length() == 0?View.GONE:View.VISIBLE);

        viewHolder.tvCity.setText(stCity.toString());

        //RENKING PUNTOS
        viewHolder.tvPoints.setText(String.valueOf(isFederateRanking? item.pointsRanked: item.points));

        // Both branches set the label visibility and the trend icon state, because a recycled row
        // may still carry the other mode's values.
        if(mPositionInProvince){
            viewHolder.tvRankingNational.setVisibility(View.VISIBLE);
            viewHolder.tvRankingNational.setText(String.format(Locale.getDefault(), "RN %d",item.position));
            viewHolder.tvPosition.setText(String.valueOf(item.positionProvince));

            // A missing provincial trend hides the icon with GONE, while a trend other than "up"
            // or "down" uses INVISIBLE and keeps the icon's space.
            if(item.trendProvince != null){
                int drawableResource = -1;
                if (item.trendProvince.equals("up")) {
                    drawableResource = R.drawable.ic_trend_up_green_24dp;
                } else if (item.trendProvince.equals("down")) {
                    drawableResource = R.drawable.ic_trend_down_red_24dp;
                }
                if (drawableResource == -1) {
                    viewHolder.ivTrend.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.ivTrend.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(drawableResource)
                            .into(viewHolder.ivTrend);
                }
            }
            else{
                (viewHolder.ivTrend).setVisibility(View.GONE);
            }
        }
        else{
            if (item.trend != null) {
                int drawableResource = -1;
                if (item.trend.equals("up")) {
                    drawableResource = R.drawable.ic_trend_up_green_24dp;
                } else if (item.trend.equals("down")) {
                    drawableResource = R.drawable.ic_trend_down_red_24dp;
                }

                if (drawableResource == -1) {
                    viewHolder.ivTrend.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.ivTrend.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(drawableResource)
                            .into(viewHolder.ivTrend);
                }
            } else {
                (viewHolder.ivTrend).setVisibility(View.GONE);
            }

            viewHolder.tvRankingNational.setVisibility(View.GONE);
            // In national mode the position column shows the national position and the RN label is
            // hidden.
            viewHolder.tvPosition.setText(String.valueOf(item.position));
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
        // The Long ids are compared with equals, so equal values match even when they are
        // different objects; both branches set every color, so a recycled row loses any earlier
        // highlight.
        if (item.getId() != null && mIDUserLogin != null && item.getId().equals(mIDUserLogin)) {
            viewHolder.tvPosition.setTextColor(res.getColor(R.color.white));
            viewHolder.tvName.setTextColor(res.getColor(R.color.white));
            viewHolder.tvPoints.setTextColor(res.getColor(R.color.white));
            viewHolder.vBackground.setBackgroundColor(res.getColor(R.color.gray_dark));
        } else {
            viewHolder.tvPosition.setTextColor(res.getColor(R.color.gray_dark));
            viewHolder.tvName.setTextColor(res.getColor(R.color.gray_dark));
            viewHolder.tvPoints.setTextColor(res.getColor(R.color.gray_dark));
            viewHolder.vBackground.setBackgroundColor(res.getColor(R.color.transparent));
        }

        return convertView;
    }

    /**
     * Switches between provincial and national display and calls notifyDataSetChanged so the
     * visible rows are rebuilt in the new mode.
     */
    public void showPositionInProvince(boolean setUsePositionInProvince)
    {
        mPositionInProvince = setUsePositionInProvince;

        notifyDataSetChanged();
    }
}
