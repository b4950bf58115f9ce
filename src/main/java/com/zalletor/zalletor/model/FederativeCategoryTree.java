package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories of a federative competition: grouped under master categories, and as a flat list.
 */
public class FederativeCategoryTree {
    public List<Category> masterCategories = new ArrayList<>();
    public List<Category> plainCategories = new ArrayList<>();
}
