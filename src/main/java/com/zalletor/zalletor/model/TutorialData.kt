/*
 * Plain tutorial record: id, image, name, numTutorials and LanguageTutorial entries.
 */
package com.zalletor.zalletor.model

data class TutorialData(
    var id: String = "",
    var image: String = "",
    var languages: List<LanguageTutorial> = emptyList(),
    var name: String = "",
    var numTutorials: Int = 0
)
