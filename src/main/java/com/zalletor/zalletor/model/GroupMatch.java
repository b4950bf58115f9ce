/*
 * Named group of matches with a schedule string and a float progress value.
 */
package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.List;

public class GroupMatch {
    public String name;
    public String schedule;
    public float progress;
    public List<Match> matches = new ArrayList<>();
}
