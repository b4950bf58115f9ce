/*
 * Shows a list of users with name, category and round avatar, and each row has an optional delete
 * button that removes its user from the adapter. The button is shown only when the adapter was
 * built with canDelete true. A click looks up the user by the position stored in the button tag,
 * removes it, refreshes the list and then tells the registered listener. getAll and userExists
 * read the adapter's current contents.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterListUserDelete extends ArrayAdapterBase<User>
{
    /**
     * Stays false with the two-argument constructor, so delete buttons are hidden unless it is set
     * to true.
     */
    private boolean canDelete;

    public interface onDeleteListener
    {
        void onDelete(User userDeleted);
    }

    onDeleteListener mOnDeleteListener;

    static class ViewHolder
    {
        TextView tvName, tvCategory;
        ImageView ivAvatar;
        ImageButton ibDelete;
    }

    public AdapterListUserDelete(Context context, List<User> objects)
    {
        super(context, R.layout.item_list_user_delete_mode, objects);
    }

    public AdapterListUserDelete(Context context, List<User> objects, boolean canDelete)
    {
        super(context, R.layout.item_list_user_delete_mode, objects);
        this.canDelete = canDelete;
    }

    public void setOnDeleteListener(onDeleteListener mOnDeleteListener)
    {
        this.mOnDeleteListener = mOnDeleteListener;
    }

    /**
     * Copies the current items into a new list in adapter order; changing the returned list does
     * not change the adapter.
     */
    public ArrayList<User> getAll()
    {
        ArrayList<User> users = new ArrayList<>();

        for(int i=0; i < getCount(); i++)
        {
            users.add(getItem(i));
        }

        return users;
    }

    public boolean userExists(User user)
    {
        // A linear scan over a fresh copy that depends on how User defines equality.
        return getAll().contains(user);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder)
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        else
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_list_user_delete_mode, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_user_delete_mode_tv_name);
            viewHolder.tvCategory = (TextView) convertView.findViewById(R.id.item_list_user_delete_mode_tv_category);
            viewHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.item_list_user_delete_mode_iv_avatar);
            viewHolder.ibDelete = (ImageButton) convertView.findViewById(R.id.item_list_user_delete_mode_ib_delete_user);

            // Set up once per inflated row; the listener runs after the user is removed and the
            // list refreshed, so it sees the adapter without that user.
            viewHolder.ibDelete.setOnClickListener(v ->
            {
                // The row may be recycled, so the current position is read from the button's tag
                User deletedUser = getItem((Integer) v.getTag());
                remove(deletedUser);
                notifyDataSetChanged();

                if(mOnDeleteListener != null)
                {
                    mOnDeleteListener.onDelete(deletedUser);
                }
            });

            // Visibility is set only when the row is inflated; that is enough because canDelete
            // can only be set through the constructor.
            if(!canDelete)
            {
                viewHolder.ibDelete.setVisibility(View.GONE);
            }

            convertView.setTag(viewHolder);

            FontUtils.setupFonts(convertView);
        }

        // Renewed on every bind so that a recycled button always points at the row it currently
        // shows.
        viewHolder.ibDelete.setTag(position);

        User user = getItem(position);

        // A null surname becomes empty, so "Ana" with no surname is shown as "Ana " with a
        // trailing space.
        String surname = user.surname != null ? user.surname : "";

        viewHolder.tvName.setText(String.format("%s %s", user.name, surname));

        if(user.category != null)
        {
            viewHolder.tvCategory.setText(user.category.name);
            viewHolder.tvCategory.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.tvCategory.setVisibility(View.GONE);
        }


        if(user.url != null)
        {
            Glide.with(getContext())
                    .load(user.url)
                    .placeholder(R.drawable.img_avatar_holder)
                    .circleCrop()
                    .into(viewHolder.ivAvatar);
        }
        else
        {
            // The placeholder is loaded explicitly so that a recycled row does not keep the
            // previous user's avatar.
            Glide.with(getContext())
                    .load(R.drawable.img_avatar_holder)
                    .circleCrop()
                    .into(viewHolder.ivAvatar);
        }

        return convertView;
    }
}
