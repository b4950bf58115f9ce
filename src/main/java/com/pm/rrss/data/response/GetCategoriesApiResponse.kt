/*
 * Holds a nullable list of Category items in a GenericApiResponse subclass.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.Category

class GetCategoriesApiResponse(
    var data:List<Category>?,
) : GenericApiResponse()
