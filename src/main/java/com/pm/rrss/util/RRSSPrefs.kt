package com.pm.rrss.util

import android.content.Context

/** The module's preferences about events the user answered in the confirmation dialog. */
class RRSSPrefs(private val context: Context) {

    fun putEventIdForDeletion(idEvent: Int) = putPreference(context, "eventIdForDeletion", idEvent)

    fun putEventIdConfirmed(idEvent: Int) = putPreference(context, "eventIdConfirmed", idEvent)
}
