package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.NotificationItem;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the received notifications: type icon, title, message and date. Unread ones have a bold
 * title.
 */
public class AdapterListNotification extends ArrayAdapterBase<NotificationItem> {

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle, tvMessage, tvDate;
    }

    public AdapterListNotification(Context context, List<NotificationItem> notifications) {
        super(context, R.layout.item_list_notification, notifications);
    }

    /**
     * A new list of the adapter's notifications in display order.
     */
    public ArrayList<NotificationItem> getNotifications() {
        ArrayList<NotificationItem> notifications = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            notifications.add(getItem(i));
        }
        return notifications;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_notification, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.item_list_notification_iv_icon);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.item_list_notification_tv_title);
            viewHolder.tvMessage = (TextView) convertView.findViewById(R.id.item_list_notification_tv_message);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.item_list_notification_tv_date);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        NotificationItem item = getItem(position);
        if (item == null) return new View(getContext());

        viewHolder.ivIcon.setImageResource(item.getImageResource());
        viewHolder.tvTitle.setText(item.getTitle());
        viewHolder.tvTitle.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        viewHolder.tvMessage.setText(item.getMessage());
        viewHolder.tvDate.setText(item.getDate());
        return convertView;
    }
}
