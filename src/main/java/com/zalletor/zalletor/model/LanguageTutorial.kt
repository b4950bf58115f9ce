/*
 * Mutable pair of a code string and its description, both defaulting to empty.
 */
package com.zalletor.zalletor.model

data class LanguageTutorial (
        var code: String = "",
        var description: String = ""

)
