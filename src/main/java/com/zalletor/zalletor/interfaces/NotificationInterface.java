package com.zalletor.zalletor.interfaces;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A notification as the app shows and opens it: from the inbox (NotificationItem) or from a push.
 */
public interface NotificationInterface {

    Map<String, String> getData();

    int getID();

    String getTitle();

    String getMessage();

    String getDate();

    boolean isRead();

    String getClickAction();

    /** The model stored as JSON under the data key item, or null. */
    <T> T getModel(String item, Type type);

    void setRead(boolean status);
}
