/*
 * Carries the two string arguments of the pay-reservation screen as a NavArgs value and converts
 * it to and from a Bundle. toBundle writes each field under its key. fromBundle reads both keys
 * back and rejects any bundle that lacks one of them, so a value passed through toBundle and then
 * fromBundle comes back equal.
 */
package com.zalletor.zalletor.v2.ui.booking.activity

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ActivityPayReservationArgs(
val currentQuery: String,
val comZalletorIntentEXTRAURL: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Keys must match the ones fromBundle reads; the URL field is stored under
        // "com.zalletor.intent.EXTRA_URL", not under its property name.
        result.putString("currentQuery", this.currentQuery)
        result.putString("com.zalletor.intent.EXTRA_URL", this.comZalletorIntentEXTRAURL)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivityPayReservationArgs {
            // The class's own loader is set on the bundle before any read, so unparceling uses it.
            bundle.classLoader = ActivityPayReservationArgs::class.java.classLoader
            val __currentQuery : String?
            if (bundle.containsKey("currentQuery")) {
                __currentQuery = bundle.getString("currentQuery")
                // A key that is present but maps to null fails just like a missing key, since both
                // fields are non-null.
                if (__currentQuery == null) {
                    throw IllegalArgumentException("Argument \"currentQuery\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentQuery\" is missing and does not have an android:defaultValue")
            }
            val __extraUrl : String?
            if (bundle.containsKey("com.zalletor.intent.EXTRA_URL")) {
                __extraUrl = bundle.getString("com.zalletor.intent.EXTRA_URL")
                if (__extraUrl == null) {
                    throw IllegalArgumentException("Argument \"com.zalletor.intent.EXTRA_URL\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"com.zalletor.intent.EXTRA_URL\" is missing and does not have an android:defaultValue")
            }
            return ActivityPayReservationArgs(__currentQuery, __extraUrl)
        }
    }
}
