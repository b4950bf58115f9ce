package com.pm.rrss.notifications

/** A received push: its data fields by key, as NotificationModule reads them. */
abstract class AbsPushMessage {
    abstract fun contains(key: String): Boolean

    /** The field's value, or "" when the push lacks it. */
    abstract fun getData(key: String): String
}
