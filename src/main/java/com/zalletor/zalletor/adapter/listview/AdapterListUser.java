/*
 * Binds User objects to rows with a circular avatar loaded by Glide, the full name, an optional
 * category line and an optional change icon. Two adapter-wide flags drive the optional parts:
 * mShowCategory is fixed by the constructor used, and mChangeButtonEnabled is switched through
 * setChangeButtonEnabled, which rebinds all rows. Rows are recycled through a ViewHolder held as
 * the view tag.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Player rows: round avatar and full name, optionally the player's category, and, when enabled,
 * the change icon used to pick a new team captain.
 */
public class AdapterListUser extends ArrayAdapterBase<User> {

    /**
     * Stays false with the list constructor; only the empty-list constructor can set it.
     */
    boolean mShowCategory = false;
    boolean mChangeButtonEnabled = false;

    static class ViewHolder {
        ImageView ivAvatar, ivChange;
        TextView tvName, tvCategory;
    }

    public AdapterListUser(Context context, List<User> users) {
        super(context, R.layout.item_list_user, users);
    }

    /**
     * Starts empty; with showCategory each row also shows the player's category.
     */
    public AdapterListUser(Context context, boolean showCategory) {
        super(context, R.layout.item_list_user, new ArrayList<>());
        mShowCategory = showCategory;
    }

    /**
     * notifyDataSetChanged makes each visible row rebind, so the change icon's visibility follows
     * the new value at once.
     */
    public void setChangeButtonEnabled(boolean enabled) {
        mChangeButtonEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_user, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.item_list_user_iv_avatar);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_user_tv_name);
            viewHolder.tvCategory = (TextView) convertView.findViewById(R.id.item_list_user_tv_category);
            viewHolder.ivChange = (ImageView) convertView.findViewById(R.id.item_list_user_iv_change);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        User user = getItem(position);
        if (user == null) return new View(getContext());

        // The name gets a space only when a surname exists: "Ana" with "Ruiz" gives "Ana Ruiz", a
        // missing surname gives "Ana", and a missing name gives " Ruiz".
        String name = user.name != null ? user.name : "";
        name += user.surname != null ? " " + user.surname : "";
        viewHolder.tvName.setText(name);

        // The category line needs the flag and a non-null category with a name; in any other case
        // it is GONE.
        if (mShowCategory && user.category != null && user.category.name != null) {
            viewHolder.tvCategory.setText(user.category.name);
            viewHolder.tvCategory.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCategory.setVisibility(View.GONE);
        }

        // A null url loads the placeholder drawable itself, and the same placeholder shows while a
        // remote avatar loads, so a recycled row starts from the placeholder.
        Glide.with(getContext())
                .load(user.url != null ? user.url : R.drawable.img_avatar_holder)
                .placeholder(R.drawable.img_avatar_holder)
                .circleCrop()
                .into(viewHolder.ivAvatar);

        viewHolder.ivChange.setVisibility(mChangeButtonEnabled ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
