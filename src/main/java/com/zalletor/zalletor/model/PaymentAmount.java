package com.zalletor.zalletor.model;

import java.util.HashMap;
import java.util.Map;

/**
 * What an inscription costs: the amount each player (by id) pays and the total.
 */
public class PaymentAmount {
    public String total;
    public Map<Long, String> amounts = new HashMap<>();
}
