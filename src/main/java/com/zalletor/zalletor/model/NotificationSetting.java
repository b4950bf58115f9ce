package com.zalletor.zalletor.model;

import java.util.List;

/**
 * The user's notification preferences: levels and weekly hours.
 */
public class NotificationSetting {
    public String hash;
    /** The notification type (ConfigurableNotificationSetting.types) these preferences are for. */
    public int type_id;
    public List<LevelSetting> levels;
    public List<NotificationDaySetting> schedule;
}
