package com.zalletor.zalletor.model;

/**
 * Visible part of a push notification.
 */
public class Notification {
    public String title;
    public String body;
    public String clickAction;
}
