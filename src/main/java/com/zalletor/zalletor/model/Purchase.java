package com.zalletor.zalletor.model;

/**
 * A past payment of the user.
 */
public class Purchase {
}
