package com.zalletor.zalletor.model;

/**
 * A reason a user may give when reporting.
 */
public class ComplaintType {
    public long id;
    public String name;
}
