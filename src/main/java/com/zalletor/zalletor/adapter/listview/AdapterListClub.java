/*
 * Binds a list of clubs to rows drawn either as a compact list row or as a grid tile, chosen by
 * the view mode at each getView call. getView reuses a recycled view only when its tag holds the
 * holder type of the current mode; otherwise it inflates the matching layout. It then hands the
 * holder to drawViewList or drawViewGrid. Both draw methods read the shared location to show a
 * distance capped at 20 km. The list row also shows a favourite star, filled from the favs id list
 * or the club's own favorite flag. Federation mode hides the star and the grid distance and makes
 * updateClubFavorite do nothing.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.utils.SmartLocationUtils;

import java.util.LinkedList;
import java.util.List;

public class AdapterListClub extends ArrayAdapterBase<Club> {

    /**
     * Receives star taps from list rows; while it is null, taps are ignored.
     */
    private OnClubClickFavouriteListener mOnClubClickFavouriteListener;
    public interface OnClubClickFavouriteListener {
        void onClubClickFavourite(Club club);
    }

    // properties
    // view modes: 1 = list, 2 = grid
    int mViewMode = 1;
    /**
     * Current user location; null hides all distance text. A value set through setLocation only
     * affects rows drawn after the change.
     */
    Location mLocation;
    /**
     * Together with federation mode, decides whether the list-row star is shown; set through
     * setFavoriteVisible.
     */
    boolean mShowFavorite;
    /**
     * Club ids marked as favourite (the Clubs screen's list). The list-row star shows for a club
     * in this list or with Club.favorite set (the competitions' clubs).
     */
    private LinkedList<Long> favs = new LinkedList<>();
    /**
     * Set only in the constructor. When true, the star is hidden in list rows, the grid distance
     * view is never looked up, and favourite updates are ignored.
     */
    boolean isFederationMode;

    /**
     * Cached child views of item_list_club, stored as the row's tag so a recycled row skips
     * findViewById.
     */
    static class ViewHolderList {

        TextView tvName;
        TextView tvCity;
        ImageView ivFavourite;

    }

    /**
     * Cached child views of item_grid_club; tvDistance stays null in federation mode, and
     * drawViewGrid relies on that to skip the distance.
     */
    static class ViewHolderGrid {

        ImageView ivLogo;
        TextView tvName;
        TextView tvCity;
        TextView tvDistance;

    }

    public AdapterListClub(Context context, List<Club> clubs, Location location, boolean isFederationMode) {
        // The layout given here is the grid one, but getView inflates its own layout for each
        // mode.
        super(context, R.layout.item_grid_club, clubs);

        this.isFederationMode = isFederationMode;

        // initializing location
        mLocation = location;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        super.getView(position, convertView, parent);

        // getting item
        final Club item = getItem(position);
        // A null item yields an empty placeholder view instead of a bound row.
        if (item == null) return new View(getContext());

        if (mViewMode == 1) {

            ViewHolderList viewHolder = null;
            // The instanceof check matters after a mode switch: a recycled grid tile carries a
            // ViewHolderGrid tag and must not be bound as a list row, so a fresh layout is
            // inflated instead.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolderList) {
                // re-use an existing view
                viewHolder = (ViewHolderList) convertView.getTag();
            } else {
                // inflate a new view and setup the view holder for future use
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_club, parent, false);
                viewHolder = new ViewHolderList();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_club_tv_name);
                viewHolder.tvCity = (TextView) convertView.findViewById(R.id.item_list_club_tv_city);
                viewHolder.ivFavourite = (ImageView) convertView.findViewById(R.id.item_list_club_iv_favorite);
                convertView.setTag(viewHolder);
                FontUtils.setupFonts(convertView);
            }

            drawViewList(item, viewHolder);

        } else if (mViewMode == 2) {

            ViewHolderGrid viewHolder = null;
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolderGrid) {
                // re-use an existing view
                viewHolder = (ViewHolderGrid) convertView.getTag();
            } else {
                // inflate a new view and setup the view holder for future use
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_club, parent, false);
                viewHolder = new ViewHolderGrid();
                viewHolder.ivLogo = (ImageView) convertView.findViewById(R.id.item_grid_club_iv_logo);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_grid_club_tv_name);
                viewHolder.tvCity = (TextView) convertView.findViewById(R.id.item_grid_club_tv_city);
                // Skipping this lookup leaves tvDistance null for the adapter's lifetime, since
                // isFederationMode is only set in the constructor.
                if (!isFederationMode)
                    viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.item_grid_club_tv_distance);
                convertView.setTag(viewHolder);
                FontUtils.setupFonts(convertView);
            }

            drawViewGrid(item, viewHolder);
        }

        return convertView;

    }

    private void drawViewList(final Club item, final ViewHolderList viewHolder) {

        viewHolder.tvName.setText(item.name);

        // append distance
        String city = "";
        // The city name starts the text; a null city leaves it empty, so only the distance may
        // show.
        if (item.city != null) city = item.city.name;
        if (mLocation != null) {
            // The distance is truncated to a whole number, and -1 means it could not be computed.
            // For example, 7.8 becomes 7 and uses the kilometers string, while 35 uses the
            // plus-kilometers string with the fixed value 20.
            int distance = (int)SmartLocationUtils.getDistanceBetween(mLocation, item.lat, item.lon);
            if (distance != -1) {
                city += " ";
                if (distance > 20) {
                    city += getContext().getResources().getString(R.string.club_text_distance_plus_kilometers, String.valueOf(20));
                } else {
                    city += getContext().getResources().getString(R.string.club_text_distance_kilometers, String.valueOf(distance));
                }
            }
        }
        viewHolder.tvCity.setText(city);

        if (mShowFavorite && !isFederationMode) {
            viewHolder.ivFavourite.setVisibility(View.VISIBLE);
            // The star is filled if the id is in favs or the club has favorite set itself, so
            // either source is enough.
            if (favs.contains(item.getId()) || item.favorite) viewHolder.ivFavourite.setImageResource(R.drawable.ic_menu_star_gray_dark_24dp);
            else viewHolder.ivFavourite.setImageResource(R.drawable.ic_star_outline_gray_dark_24dp);
            // A new listener is set on every draw, so a recycled row reports the club it now shows
            // rather than the one it showed before.
            viewHolder.ivFavourite.setOnClickListener(v -> {
                if (mOnClubClickFavouriteListener != null) mOnClubClickFavouriteListener.onClubClickFavourite(item);
            });
        }else if (isFederationMode) viewHolder.ivFavourite.setVisibility(View.INVISIBLE);
    }

    private void drawViewGrid(final Club item, final ViewHolderGrid viewHolder) {

        viewHolder.tvName.setText(item.name);
        if (item.city != null && item.city.name != null)
            viewHolder.tvCity.setText(item.city.name);
        else
            viewHolder.tvCity.setText("");
        // Clearing when there is no url stops a recycled tile from keeping the previous club's
        // logo or receiving it from a load still in progress.
        if (item.url != null)
            Glide.with(getContext()).load(item.url).into(viewHolder.ivLogo);
        else
            Glide.with(getContext()).clear(viewHolder.ivLogo);

        // appending distance between you & club if you enabled the location
        if (mLocation != null && viewHolder.tvDistance != null) {
            int distance = (int)SmartLocationUtils.getDistanceBetween(mLocation, item.lat, item.lon);
            // Unlike the list row, the grid hides the distance view when the distance cannot be
            // computed; otherwise it applies the same cap of 20.
            if (distance == -1) {
                viewHolder.tvDistance.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvDistance.setVisibility(View.VISIBLE);
                String tvDistanceText;
                if (distance > 20) {
                    tvDistanceText = getContext().getResources().getString(R.string.club_text_distance_plus_kilometers, String.valueOf(20));
                } else {
                    tvDistanceText = getContext().getResources().getString(R.string.club_text_distance_kilometers, String.valueOf(distance));
                }
                viewHolder.tvDistance.setText(tvDistanceText);
            }
        }

    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public void setViewMode(int mode) {
        mViewMode = mode;
    }

    /**
     * Copies the favorite flag from the given club onto the first adapter item with the same id,
     * then redraws and stops. Items without an id are skipped, and nothing happens in federation
     * mode, for a null club or id, or when no id matches.
     */
    public void updateClubFavorite(final Club club) {

        if (club == null || club.getId() == null) return;
        if (isFederationMode) return;

        // searching for the item corresponding to the club
        for (int i = 0; i < getCount(); i++) {
            final Club item = getItem(i);
            if (item == null || item.getId() == null) continue;
            if (item.getId().equals(club.getId())) {
                item.favorite = club.favorite;
                notifyDataSetChanged();
                break;
            }
        }

    }

    public void setFavoriteVisible(boolean visible) {
        mShowFavorite = visible;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it appear whenever rows are
     * redrawn.
     */
    public void setFav(LinkedList<Long> l) {
        this.favs = l;
    }

    public void setOnClubClickFavouriteListener(OnClubClickFavouriteListener l) {
        this.mOnClubClickFavouriteListener = l;
    }
}
