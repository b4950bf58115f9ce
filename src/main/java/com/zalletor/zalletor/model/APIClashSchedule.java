package com.zalletor.zalletor.model;

/**
 * Proposed schedule of a clash.
 */
public class APIClashSchedule {
    public String myProposal;
    public String rivalProposal;
}
