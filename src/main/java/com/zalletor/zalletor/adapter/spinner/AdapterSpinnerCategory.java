package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;
import java.util.Locale;

/**
 * Feeds a spinner of categories, showing either a capitalised age level or the plain category
 * name, in a default, green or black-on-white style. The closed view and the drop-down rows share
 * one layout and a ViewHolder kept in the view's tag, so a recycled view skips inflation and font
 * setup. The two find methods turn a category back into a spinner index, falling back to index 0
 * when nothing matches.
 */
public class AdapterSpinnerCategory extends ArrayAdapterBase<Category> {

    /**
     * Public and read at every bind; when set it overrides the green style, because it is applied
     * after it.
     */
    public boolean ismViewInBlack = false;
    boolean mViewInGreen;
    /**
     * Only the two-argument constructor sets this to true; with the three-argument one it stays
     * false, and rows show category.name.
     */
    boolean isFederate;

    public AdapterSpinnerCategory(Context context, List<Category> categoryList) {
        super(context, R.layout.item_spinner_category, categoryList);
        while (categoryList.remove(null)) ;
        this.mViewInGreen = false;
        this.isFederate = true;
    }

    public AdapterSpinnerCategory(Context context, List<Category> categoryList, boolean viewInGreen) {
        super(context, R.layout.item_spinner_category, categoryList);
        while (categoryList.remove(null)) ;
        this.mViewInGreen = viewInGreen;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_category, null, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.item_spinner_category_tv);
            convertView.setTag(holder);

            FontUtils.setupFonts(convertView);
        }

        Category category = getItem(position);
        String categoryName;
        // Upper-cases the first character with the default locale, so an age level of "senior" is
        // shown as "Senior"; ageLevel must be non-null and non-empty for substring to work.
        if (isFederate) {
            String aux = category.ageLevel;
            categoryName = aux.substring(0, 1).toUpperCase(Locale.getDefault()) + aux.substring(1);
            holder.tvName.setText(categoryName);
        } else {
            categoryName = category.name;
            holder.tvName.setText(categoryName);
        }

        if (this.mViewInGreen) {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.green));
        }

        if (this.ismViewInBlack) {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.black));
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }

        return convertView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_category, null, true);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.item_spinner_category_tv);
            convertView.setTag(holder);

            FontUtils.setupFonts(convertView);
        }

        Category category = getItem(position);
        String categoryName;

        // A null item returns the view unbound, so a recycled view keeps whatever text it last
        // showed.
        if (category == null) {
            return convertView;
        } else {
            if (isFederate) {
                String aux = category.ageLevel;
                categoryName = aux.substring(0, 1).toUpperCase(Locale.getDefault()) + aux.substring(1);
                holder.tvName.setText(categoryName);
            } else {
                categoryName = category.name;
                holder.tvName.setText(categoryName);
            }

            if (this.mViewInGreen) {
                holder.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
                convertView.setBackgroundColor(getContext().getResources().getColor(R.color.green));
            }

            if (this.ismViewInBlack) {
                holder.tvName.setTextColor(getContext().getResources().getColor(R.color.black));
                convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }

            return convertView;
        }
    }


    /**
     * Matches on rankingId rather than id. A null category or no match gives 0, the same as a hit
     * on the first item, so the result alone does not tell them apart.
     */
    public int findFederationPosition(Category category) {
        if (category == null) {
            return 0;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            Category auxCategory = getItem(i);
            if (auxCategory != null && auxCategory.rankingId == category.rankingId) {
                return i;
            }
        }
        return 0;
    }
    
    /**
     * Matches on id with equals; a null or -1 id, like a miss, yields position 0.
     */
    public int findPosition(Category category) {
        if (category == null || category.getId() == null || category.getId() == -1) {
            return 0;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            Category auxCategory = getItem(i);
            if (auxCategory != null && auxCategory.getId() != null && auxCategory.getId().equals(category.getId())) {
                return i;
            }
        }
        return 0;
    }

    static class ViewHolder {
        TextView tvName;
    }

}
