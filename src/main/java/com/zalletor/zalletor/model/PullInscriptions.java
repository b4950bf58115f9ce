package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Players of a pull: those inscribed and those waiting. monitor is set when the user runs the
 * pull.
 */
public class PullInscriptions {
    public boolean monitor;
    public Date startDate;
    public Date closeDate;
    public List<User> inscribed = new ArrayList<>();
    public List<User> waitList = new ArrayList<>();
}
