package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches being played in one category of a tournament.
 */
public class LiveScore {
    public Category category;
    public List<Match> matches = new ArrayList<>();

    public Category getCategory() {
        return category;
    }
}
