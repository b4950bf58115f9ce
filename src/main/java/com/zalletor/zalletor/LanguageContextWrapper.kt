package com.zalletor.zalletor

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * Context in the language the user chose in the settings (custom locale, e.g. "en" or "es"); an
 * empty or null language keeps the device's.
 */
class LanguageContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        @JvmStatic
        fun wrap(context: Context, language: String?): ContextWrapper {
            if (language.isNullOrEmpty()) return LanguageContextWrapper(context)
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return LanguageContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
