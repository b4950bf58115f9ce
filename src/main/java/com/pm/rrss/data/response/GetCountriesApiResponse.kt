/*
 * Holds a nullable list of Country items in a GenericApiResponse subclass.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.Country

class GetCountriesApiResponse(
    var data:List<Country>?,
) : GenericApiResponse()
