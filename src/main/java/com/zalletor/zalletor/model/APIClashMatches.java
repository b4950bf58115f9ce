package com.zalletor.zalletor.model;

import java.util.ArrayList;

/**
 * Matches of a clash, with which side's line-up the user may see (1) or edit (1).
 */
public class APIClashMatches {
    public Clash clash;
    public ArrayList<Match> matches = new ArrayList<>();
    public String roundName;
    public String groupName;
    public int localVisible;
    public int localEditable;
    public int awayVisible;
    public int awayEditable;
}
