package com.zalletor.zalletor.model;

/**
 * A team of a league group.
 */
public class GroupTeam {
}
