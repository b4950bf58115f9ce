/*
 * Named group of clashes with a schedule string and a float progress value.
 */
package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.List;

public class GroupClash {
    public String name;
    public String schedule;
    public float progress;
    public List<Clash> clashes = new ArrayList<>();
}
