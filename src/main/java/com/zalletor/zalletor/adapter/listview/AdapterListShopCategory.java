package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.ShopCategory;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;

/**
 * Adapter of the shop categories list.
 */
public class AdapterListShopCategory extends ArrayAdapterBase<ShopCategory> {

    static class ShopCategoryViewHolder {
        TextView shopCategoryNameTexView;
        ImageViewThumbr shopCategoryImageView;
    }

    /**
     * One row per category, showing its name and image.
     */
    public AdapterListShopCategory(Context context, List<ShopCategory> shopCategoryList) {
        super(context, R.layout.item_list_shop_category, shopCategoryList);
    }

    /**
     * The method that will be in charge of displaying all the information of a shop category in the list.
     *
     * @param shopCategoryPosition  Position of the category.
     * @param shopCategoryConvertView View to reuse.
     * @param shopCategoryParent  Viewparent.
     * @return                        View with the modified content.
     */
    @Override
    public View getView(int shopCategoryPosition, View shopCategoryConvertView, ViewGroup shopCategoryParent) {
        super.getView(shopCategoryPosition, shopCategoryConvertView, shopCategoryParent);

        ShopCategoryViewHolder shopCategoryViewHolder;

        // A recycled row is reused only when tagged with this holder. Anything else is inflated
        // anew.
        if (shopCategoryConvertView != null && shopCategoryConvertView.getTag() != null && shopCategoryConvertView.getTag() instanceof ShopCategoryViewHolder) {
            shopCategoryViewHolder = (ShopCategoryViewHolder) shopCategoryConvertView.getTag();
        } else {
            shopCategoryConvertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_shop_category
                    , shopCategoryParent, false);

            shopCategoryViewHolder = new ShopCategoryViewHolder();

            // These ids are taken from com.zalletor.padelpremium.R, while the layout comes
            // from this package's R.
            shopCategoryViewHolder.shopCategoryNameTexView = (TextView) shopCategoryConvertView.findViewById(com.zalletor.padelpremium.R.id.item_list_shop_category_tv_name);
            shopCategoryViewHolder.shopCategoryImageView = (ImageViewThumbr) shopCategoryConvertView.findViewById(com.zalletor.padelpremium.R.id.item_list_shop_category_iv_image);
            shopCategoryConvertView.setTag(shopCategoryViewHolder);
        }

        final ShopCategory shopCategory = getItem(shopCategoryPosition);

        shopCategoryViewHolder.shopCategoryNameTexView.setText(shopCategory.name);
        shopCategoryViewHolder.shopCategoryImageView.loadUrl(shopCategory.image, false, false, null);

        return shopCategoryConvertView;
    }
}
