package com.zalletor.zalletor.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orm.SugarRecord;
import com.zalletor.zalletor.model.Info;
import com.zalletor.zalletor.model.Notification;
import com.zalletor.zalletor.model.NotificationItem;

import java.util.Map;

/**
 * Sugar records kept on the device for server models that Sugar cannot store as they are.
 */
public class PersistenceEntities {

    /**
     * A NotificationItem of the inbox, stored under the notification's id. Its Info (read flag,
     * received date) is a record of its own, saved and deleted with it.
     */
    public static class NotificationDataModel extends SugarRecord {
        public String title;
        public String body;
        public String clickAction;
        /** The item's data map as JSON. */
        public String data;
        public Info info;

        public NotificationDataModel() {
        }

        public NotificationDataModel(NotificationItem item) {
            setId((long) item.getID());
            if (item.notification != null) {
                title = item.notification.title;
                body = item.notification.body;
                clickAction = item.notification.clickAction;
            }
            data = new Gson().toJson(item.data);
            info = item.info;
        }

        @Override
        public long save() {
            if (info != null) info.save();
            return super.save();
        }

        @Override
        public boolean delete() {
            if (info != null) info.delete();
            return super.delete();
        }

        public NotificationItem changeToNotificationItem() {
            NotificationItem item = new NotificationItem();
            item.notification = new Notification();
            item.notification.title = title;
            item.notification.body = body;
            item.notification.clickAction = clickAction;
            item.data = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
            item.info = info;
            return item;
        }
    }
}
