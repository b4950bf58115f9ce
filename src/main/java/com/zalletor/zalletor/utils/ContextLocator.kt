/*
 * Holds a nullable application Context in a mutable companion property. It stays null until some
 * code assigns it.
 */
package com.zalletor.zalletor.utils

import android.content.Context

class ContextLocator {
    companion object {
        var applicationContext: Context? = null
    }
}
