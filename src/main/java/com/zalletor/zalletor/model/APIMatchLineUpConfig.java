package com.zalletor.zalletor.model;

import java.util.ArrayList;

/**
 * Line-up of one match of a clash: players that can be picked and those already playing.
 */
public class APIMatchLineUpConfig {
    public ArrayList<User> availablePlayers = new ArrayList<>();
    public ArrayList<User> participants = new ArrayList<>();
    public String schedule;
    public String clashMatchIndex;
    public String teamName;
}
