package com.zalletor.zalletor.model;

import com.orm.SugarRecord;

/**
 * Menu sections enabled for the app or for the user.
 */
public class MenuOptions extends SugarRecord {
    public boolean booking;
    public boolean shopping;
    public boolean federation;
    public boolean social;
    public boolean ranking;
    public boolean monitors;

    public MenuOptions() {
    }
}
