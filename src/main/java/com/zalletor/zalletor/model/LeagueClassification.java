package com.zalletor.zalletor.model;

/**
 * Standings of a league category.
 */
public class LeagueClassification {
}
