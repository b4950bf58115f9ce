package com.zalletor.zalletor.model;

/**
 * The user's stored payment data.
 */
public class UserPaymentData {
}
