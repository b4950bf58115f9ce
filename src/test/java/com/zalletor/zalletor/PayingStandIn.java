package com.zalletor.zalletor;

import java.lang.reflect.Field;

/** Test-only launcher of the server stand-in whose card payments settle (the stand-in itself always answers unpaid). */
public final class PayingStandIn {
    public static void main(String[] args) throws Exception {
        Field settles = Class.forName("Bookings").getDeclaredField("settles");
        settles.setAccessible(true);
        settles.setBoolean(null, true);
        Class.forName("Server").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
