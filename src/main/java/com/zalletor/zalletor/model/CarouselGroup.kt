/*
 * Groups carousel items under a title with an optional target.
 */
package com.zalletor.zalletor.model

data class CarouselGroup(
        val title: String,
        val target: String?,
        val items: List<CarouselItem>
)
