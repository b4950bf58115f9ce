package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's inscriptions grouped by kind of competition.
 */
public class APIInscription {
    public List<Inscription> tournaments = new ArrayList<>();
    public List<Inscription> leagues = new ArrayList<>();
    public List<Inscription> pulls = new ArrayList<>();
}
