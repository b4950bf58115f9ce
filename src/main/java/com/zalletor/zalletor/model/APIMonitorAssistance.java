package com.zalletor.zalletor.model;

import java.util.List;

/**
 * Attendance list of one class of a monitor.
 */
public class APIMonitorAssistance {
    public long id;
    public List<User> players;
}
