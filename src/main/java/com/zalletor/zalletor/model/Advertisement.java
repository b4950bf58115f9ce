package com.zalletor.zalletor.model;

/**
 * Ads that come with a server reply.
 */
public class Advertisement {
    public Ad footer;
}
