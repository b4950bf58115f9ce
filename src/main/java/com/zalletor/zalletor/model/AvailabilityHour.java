package com.zalletor.zalletor.model;

/**
 * A class slot of a monitor: day of week, start hour ("HH:mm"), duration in minutes, maximum
 * players, and the age and level ids it is for.
 */
public class AvailabilityHour {
    public long id;
    public int dayId;
    public String startHour;
    public int duration;
    public int maxPlayers;
    public int ageId;
    public int levelId;
}
