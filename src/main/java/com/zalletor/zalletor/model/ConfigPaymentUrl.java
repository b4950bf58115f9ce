package com.zalletor.zalletor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Address parts that mark the end of a payment page: OK after a paid order, KO after a failed one.
 */
public class ConfigPaymentUrl {
    @SerializedName("ok")
    public String OK;
    @SerializedName("ko")
    public String KO;
}
