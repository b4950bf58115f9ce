package com.zalletor.zalletor.model;

import java.util.Map;

/**
 * Body of a federative couple inscription: the players' licenses ("player1", "player2") and the
 * category.
 */
public class CouplePayment {
    public Map<String, String> licenses;
    public long category;
}
