package com.zalletor.zalletor.model;

/**
 * Final of a category: the winning and losing teams and the final's match id.
 */
public class Finalist {
    public Category category;
    public Long matchId;
    public Team winners;
    public Team loosers;
}
