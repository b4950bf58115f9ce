/*
 * Binds ShopItem offers to store rows and forwards favourite taps to the OnFavouriteClicked
 * callback given at construction. The ViewHolder is kept under the keyed tag
 * R.id.item_list_store_tv_title, because each bind of a non-null item overwrites the row's plain
 * tag with the item's link. Prices get the currency appended after a space, and the original price
 * is struck through once when the row is inflated. Only the first image is loaded, and the
 * favourite icon follows item.favourite == 1.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.ShopItem;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;

/**
 * Shop offer rows: first image, title, brand, discounted and struck-through original price, time
 * remaining and a favourite star that reports its taps.
 */
public class AdapterListStore extends ArrayAdapterBase<ShopItem> {

    /**
     * Receives the tapped view, whether the item was a favourite before the tap, the item id and
     * its adapter position.
     */
    public interface OnFavouriteClicked {
        void onChangeFavourite(View view, boolean isFavorite, int itemID, int position);
    }

    /**
     * May be null; taps are then ignored.
     */
    private final OnFavouriteClicked mOnFavouriteClicked;

    static class ViewHolder {
        ImageViewThumbr ivImage;
        TextView tvTitle, tvBrand, tvPriceDiscounted, tvPriceOriginal, tvRemainingTime;
        ImageView ivFavourite;
    }

    public AdapterListStore(Context context, List<ShopItem> items, OnFavouriteClicked onFavouriteClicked) {
        super(context, R.layout.item_list_store, items);
        mOnFavouriteClicked = onFavouriteClicked;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;
        // Reading the keyed tag keeps the holder lookup apart from the plain tag, which carries
        // the link after the first bind.
        if (convertView != null && convertView.getTag(R.id.item_list_store_tv_title) instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag(R.id.item_list_store_tv_title);
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_store, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivImage = (ImageViewThumbr) convertView.findViewById(R.id.item_list_store_iv_image);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.item_list_store_tv_title);
            viewHolder.tvBrand = (TextView) convertView.findViewById(R.id.item_list_store_tv_brand);
            viewHolder.tvPriceDiscounted = (TextView) convertView.findViewById(R.id.item_list_store_tv_price_discounted);
            viewHolder.tvPriceOriginal = (TextView) convertView.findViewById(R.id.item_list_store_tv_price_original);
            viewHolder.tvRemainingTime = (TextView) convertView.findViewById(R.id.item_list_store_tv_remaining_time);
            viewHolder.ivFavourite = (ImageView) convertView.findViewById(R.id.item_list_store_iv_favourite);
            // The strike-through flag is added to the existing paint flags once per inflated row
            // and stays through reuse.
            viewHolder.tvPriceOriginal.setPaintFlags(viewHolder.tvPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(R.id.item_list_store_tv_title, viewHolder);
            FontUtils.setupFonts(convertView);
        }

        final ShopItem item = getItem(position);
        if (item == null) return new View(getContext());

        // The store screen reads the row's tag as the product URL when the row is tapped.
        convertView.setTag(item.link);
        viewHolder.tvTitle.setText(item.title != null ? item.title : "");
        viewHolder.tvBrand.setText(item.store_brand != null && item.store_brand.name != null ? item.store_brand.name : "");
        // With price 19.99 and currency "EUR" the text is "19.99 EUR"; without a currency it is
        // "19.99", and a null price leaves the field empty.
        String currency = item.currency != null ? " " + item.currency : "";
        viewHolder.tvPriceDiscounted.setText(item.price_discounted != null ? item.price_discounted + currency : "");
        viewHolder.tvPriceOriginal.setText(item.price_original != null ? item.price_original + currency : "");
        viewHolder.tvRemainingTime.setText(item.remaining_time != null ? item.remaining_time : "");

        if (item.images != null && item.images.length > 0) {
            viewHolder.ivImage.loadUrl(item.images[0]);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous offer's image.
            viewHolder.ivImage.setImageDrawable(null);
        }

        // Same icons and tint that the store screen sets after a favourite change.
        viewHolder.ivFavourite.setImageResource(item.favourite == 1 ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        viewHolder.ivFavourite.setColorFilter(getContext().getResources().getColor(R.color.green_dark_light));
        // The listener is set again on every bind so it captures this row's item and position. The
        // favourite state it passes is read from item.favourite at tap time.
        viewHolder.ivFavourite.setOnClickListener(v -> {
            if (mOnFavouriteClicked != null) {
                mOnFavouriteClicked.onChangeFavourite(v, item.favourite == 1, item.id, position);
            }
        });
        return convertView;
    }
}
