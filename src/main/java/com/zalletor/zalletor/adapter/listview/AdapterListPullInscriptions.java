/*
 * Lists users in rows showing the full name, an optional category and an avatar loaded from a URL
 * or a placeholder drawable. An options icon appears only while mMonitor is true, which isMonitor
 * sets. A tap on that icon reports the avatar view, the user and its position to the
 * OnClickOptionsListener given to the constructor.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.List;

public class AdapterListPullInscriptions extends ArrayAdapterBase<User> {
    OnClickOptionsListener mOnClickOptionsListener;
    /**
     * Read on every getView call, so a change affects rows only when they are next bound.
     */
    public boolean mMonitor = false;

    public AdapterListPullInscriptions(Context context,  List<User> objects,  OnClickOptionsListener onClickOptionsListener) {
        super(context,  R.layout.item_list_pull_inscriptions , objects);
        mOnClickOptionsListener =  onClickOptionsListener;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        if (view != null && view.getTag() != null && view.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_pull_inscriptions, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) view.findViewById(R.id.item_list_pull_inscriptions_tv_name);
            viewHolder.tvCategory = (TextView) view.findViewById(R.id.item_list_pull_inscriptions_tv_category);
            viewHolder.ivAvatar = (ImageViewThumbr) view.findViewById(R.id.item_list_pull_inscriptions_iv_avatar);
            viewHolder.ivOptions = (ImageView) view.findViewById(R.id.item_list_pull_inscriptions_iv_options);
            view.setTag(viewHolder);
            FontUtils.setupFonts(view);
        }

        final User item = getItem(position);

        // A null surname becomes empty, so name "X" with no surname shows "X " with a trailing
        // space.
        String surname = item.surname != null ? item.surname : "";
        viewHolder.tvName.setText(String.format("%s" + " %s",
                item.name,surname));

        // The category label is hidden when the user has none, so a recycled row does not keep
        // another user's category.
        if (item.category != null) {
            viewHolder.tvCategory.setText(item.category.name);
            viewHolder.tvCategory.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCategory.setVisibility(View.GONE);
        }


        if (item.url != null) {

            viewHolder.ivAvatar.loadUrl(item.url, true, true, null);
        } else {
            viewHolder.ivAvatar.loadResource(R.drawable.img_avatar_holder, true, null);
        }


        if (mMonitor) {
            // The holder is copied to a final local so the lambda can pass its avatar view as the
            // click's view.
            final ViewHolder holder = viewHolder;
            viewHolder.ivOptions.setVisibility(View.VISIBLE);


                        // The listener is replaced on each bind, so a recycled row reports the
                        // item and position it currently shows; with a null listener the tap does
                        // nothing.
                        viewHolder.ivOptions.setOnClickListener(view1 -> {
                            if (mOnClickOptionsListener != null) {
                                mOnClickOptionsListener.onClickOption(holder.ivAvatar,
                                        item, position);
                            }
                        });

        } else {
            viewHolder.ivOptions.setVisibility(View.GONE);
        }


        return view;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvCategory;
        ImageViewThumbr ivAvatar;
        ImageView ivOptions;

    }


/**
 * Callback for the options icon; it receives the row's avatar view, the user and the row position.
 */
public interface  OnClickOptionsListener {
    void onClickOption(View view, User player, int position);
}
    /**
     * Only stores the flag; nothing here refreshes the rows.
     */
    public void isMonitor (boolean monitor) {
        mMonitor = monitor;
    }
}
