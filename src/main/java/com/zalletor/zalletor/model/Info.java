package com.zalletor.zalletor.model;

import com.orm.SugarRecord;

/**
 * Stored state of a received notification: read is 1 once read, 0 before.
 */
public class Info extends SugarRecord {
    public int read;
    public String receivedAt;

    public Info() {
    }
}
