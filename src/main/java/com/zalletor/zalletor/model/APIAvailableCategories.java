package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories a team may enroll in, with the team's level.
 */
public class APIAvailableCategories {
    public List<Category> categories = new ArrayList<>();
    public int teamLevel;
}
