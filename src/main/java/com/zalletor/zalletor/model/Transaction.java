package com.zalletor.zalletor.model;

/**
 * A payment order: the page where the user pays it (federativeUrl for federative competitions).
 */
public class Transaction {
    private String url;
    private String federativeUrl;

    public String getUrl() {
        return url;
    }

    public String getFederativeUrl() {
        return federativeUrl;
    }
}
