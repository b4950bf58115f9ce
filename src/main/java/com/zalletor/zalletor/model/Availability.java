package com.zalletor.zalletor.model;

import java.util.List;

/**
 * A day of a monitor's availability with its slots.
 */
public class Availability {
    public String day;
    public List<AvailabilityHour> hours;
}
