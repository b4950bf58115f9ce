package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Federative data of a player: license, federation and club license, whether it was renewed,
 * penalties and ranking positions.
 */
public class FederateProfile {
    public String license;
    public Club federation;
    public String clubLicense;
    public boolean renewed;
    public List<String> penalties = new ArrayList<>();
    public List<Ranking> rankings = new ArrayList<>();

    public static class Ranking {
        public String name;
        public String position;
    }
}
