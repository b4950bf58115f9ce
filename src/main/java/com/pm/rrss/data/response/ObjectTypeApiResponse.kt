/*
 * Holds a non-nullable list of ObjectType items in a GenericApiResponse subclass.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.ObjectType

class ObjectTypeApiResponse(
    val objectTypes: List<ObjectType>,
) : GenericApiResponse()
