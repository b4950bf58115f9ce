/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalletor.zalletor.model;

public class Location_$$ExternalSynthetic0 {}
