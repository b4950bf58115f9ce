package com.zalletor.zalletor.model;

import java.util.List;

/**
 * Round of a bracket with its matches.
 */
public class Stage {
    public String name;
    public List<Match> matches;
}
