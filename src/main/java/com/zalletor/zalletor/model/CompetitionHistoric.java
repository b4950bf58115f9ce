package com.zalletor.zalletor.model;

import java.util.List;

/**
 * A player's result in one competition: points won, their trend ("up", "down") and the
 * statistics or penalties of that competition.
 */
public class CompetitionHistoric {
    public Competition competition;
    public String points;
    public String trendPoints;
    public Float efficiency;
    public Integer wonMatches;
    public Integer lostMatches;
    public List<Statistic> stadistics;
    public List<Statistic> penalization;
}
