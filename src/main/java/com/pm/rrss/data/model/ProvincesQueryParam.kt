/*
 * Serializable parameter object carrying the country id for a provinces query.
 */
package com.pm.rrss.data.model

import java.io.Serializable

data class ProvincesQueryParam(
        var idCountry: Int
): Serializable
