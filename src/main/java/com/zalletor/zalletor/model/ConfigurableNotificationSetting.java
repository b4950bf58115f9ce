package com.zalletor.zalletor.model;

import java.util.List;

/**
 * Levels the user may ask notifications for.
 */
public class ConfigurableNotificationSetting {
    public List<LevelSetting> levels;
}
