package com.zalletor.zalletor.model;

/**
 * One figure of a player's record (e.g. matches played), shown as name and value.
 */
public class Statistic {
    public String name;
    public String value;
}
