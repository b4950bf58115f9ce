package com.zalletor.zalletor.model;

import java.util.List;

/**
 * Levels the user may ask notifications for, and the kinds of notification they apply to.
 */
public class ConfigurableNotificationSetting {
    public List<LevelSetting> levels;
    public List<Type> types;

    /** A kind of notification the user sets levels and hours for. */
    public static class Type {
        public int id;
    }
}
