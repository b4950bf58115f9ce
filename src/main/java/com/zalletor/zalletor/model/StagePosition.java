package com.zalletor.zalletor.model;

import java.io.Serializable;

/**
 * Index of the bracket stage to open.
 */
public class StagePosition implements Serializable {
    public int stage;
}
