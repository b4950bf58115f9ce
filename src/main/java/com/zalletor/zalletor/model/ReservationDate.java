package com.zalletor.zalletor.model;

/**
 * A free court slot offered for a booking.
 */
public class ReservationDate {
}
