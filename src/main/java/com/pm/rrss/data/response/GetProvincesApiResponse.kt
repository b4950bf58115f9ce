/*
 * Holds a nullable list of Province items in a GenericApiResponse subclass.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.Province

class GetProvincesApiResponse(
    var data:List<Province>?,
) : GenericApiResponse()
