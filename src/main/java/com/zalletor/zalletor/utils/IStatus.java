package com.zalletor.zalletor.utils;

/**
 * Something with an open/closed status shown as a coloured label (competitions, leagues, pulls).
 */
public interface IStatus {

    /** Colour resource of the status. */
    int getStatusColor();

    /** Text of the status. */
    String getStatusLabel();
}
