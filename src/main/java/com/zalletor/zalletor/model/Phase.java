package com.zalletor.zalletor.model;

import java.io.Serializable;

/**
 * Phase of a category (typeKey "league" or "playoff"); active marks the one being played.
 */
public class Phase implements Serializable {
    public String typeKey;
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
