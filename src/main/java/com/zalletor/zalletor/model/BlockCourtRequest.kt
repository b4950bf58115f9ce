/*
 * Request body for blocking a court in a search, plus related products to include.
 */
package com.zalletor.zalletor.model

data class BlockCourtRequest(
    val hash: String,
    val search_id: String,
    val provider_court_id: String,
    val related_products: ArrayList<RelatedProductToInclude>
)
