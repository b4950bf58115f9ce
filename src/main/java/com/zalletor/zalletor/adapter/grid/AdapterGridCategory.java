/*
 * Feeds a grid with one cell per category, showing the name returned by
 * CategoriesUtil.getInternationalCategory and an optional bracket icon. The constructor keeps the
 * given list, or an empty one when null. Cells are recycled through a ViewHolder stored in each
 * view's tag. showButtonBracket changes one flag for all cells and redraws.
 */
package com.zalletor.zalletor.adapter.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.utils.CategoriesUtil;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of a competition's categories, by name. The bracket icon, which marks that a cell
 * opens the category's draw, shows only while showButtonBracket(true) is set.
 */
public class AdapterGridCategory extends BaseAdapter {

    private final Context mContext;
    private final List<Category> mCategories;
    /**
     * A single flag covers every cell; it stays false until showButtonBracket(true).
     */
    private boolean mShowButtonBracket = false;

    static class ViewHolder {
        TextView tvName;
        ImageView ivBracket;
    }

    public AdapterGridCategory(Context context, List<Category> categories) {
        mContext = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        mCategories = categories != null ? categories : new ArrayList<>();
    }

    public void showButtonBracket(boolean show) {
        mShowButtonBracket = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view is reused only when its tag is this adapter's ViewHolder; any other view
        // is replaced by a freshly inflated cell.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_category, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_grid_category_tv_name);
            viewHolder.ivBracket = (ImageView) convertView.findViewById(R.id.item_grid_category_iv_bracket);
            convertView.setTag(viewHolder);
            // Fonts are set once, when the cell is inflated; reused cells keep them.
            FontUtils.setupFonts(convertView);
        }

        Category category = mCategories.get(position);
        // A null category or null name shows empty text. A new CategoriesUtil is built for every
        // cell drawn.
        String name = category != null && category.name != null ? new CategoriesUtil(mContext).getInternationalCategory(category.name) : "";
        viewHolder.tvName.setText(name);
        // Visibility is set on every bind, so a reused cell always follows the current flag.
        viewHolder.ivBracket.setVisibility(mShowButtonBracket ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
