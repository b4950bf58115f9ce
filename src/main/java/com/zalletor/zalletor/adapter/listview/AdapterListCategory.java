/*
 * Lists Category items as one-line rows, each showing the category's name translated through
 * CategoriesUtil. The same row is also served as a drop-down entry. findPosition finds a
 * category's index by id, so a caller can preselect it.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.utils.CategoriesUtil;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

public class AdapterListCategory extends ArrayAdapterBase<Category> {

    public AdapterListCategory(Context context, List<Category> folders) {
        super(context, R.layout.item_list_category, folders);
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // A new row is inflated and its holder is stored as the tag for reuse on later calls.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_category, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) view.findViewById(R.id.item_list_category_tv_name);
            view.setTag(viewHolder);
            FontUtils.setupFonts(view);
        }
        // A CategoriesUtil is built on each bind to turn the raw category name into the display
        // text.
        CategoriesUtil categoriesUtil = new CategoriesUtil(this.getContext());
        final Category item = getItem(position);
        viewHolder.tvName.setText(categoriesUtil.getInternationalCategory(item.name));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down entries reuse the list row's layout and binding.
        return getView(position, convertView, parent);
    }

    public int findPosition(Category c){
        // A null category, a null id, or id -1 resolves to 0. An id not found also gives 0, and
        // with repeated ids the first match wins. For example, with ids 4 and 7, id 7 gives 1 and
        // id 9 gives 0.
        if(c == null || c.getId() == null || c.getId() == -1L){
            return 0;
        }else{
            for(int i = 0;i < getCount();i++){
                Category cLocal = getItem(i);
                if(cLocal!=null && cLocal.getId() !=null && cLocal.getId().equals(c.getId())){
                    return i;
                }
            }
        }
        return 0;
    }



    static class ViewHolder {
        TextView tvName;
    }
}
