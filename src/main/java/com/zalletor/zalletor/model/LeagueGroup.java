package com.zalletor.zalletor.model;

/**
 * Header of a league group in the results list: its name, schedule text and progress (0 to 1).
 */
public class LeagueGroup {
    public String name;
    public String schedule;
    public float progress;

    public LeagueGroup(String name, String schedule, float progress) {
        this.name = name;
        this.schedule = schedule;
        this.progress = progress;
    }
}
