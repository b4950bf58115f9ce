package com.zalletor.zalletor.model;

import java.util.List;

/**
 * The user's notification preferences: levels and weekly hours.
 */
public class NotificationSetting {
    public String hash;
    public List<LevelSetting> levels;
    public List<NotificationDaySetting> schedule;
}
