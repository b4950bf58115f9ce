/*
 * Holds a current round value, a list of round labels and the group clashes, with both lists
 * starting empty.
 */
package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.List;

public class LeagueGroupClash {
    public int currentRound;
    public ArrayList<String> rounds = new ArrayList<>();
    public List<GroupClash> groups = new ArrayList<>();
}
