/*
 * Pairs a quantity with a provider product id, both defaulting to zero.
 */
package com.zalletor.zalletor.model

data class RelatedProductToInclude(var quantity: Int = 0, var provider_product_id: Int = 0)
