/*
 * Ties a city's Long id and name to an Int country id.
 */
package com.pm.rrss.data.model

data class City(
    var id:Long =0L,
    var countryId:Int = 0,
    var name:String ="")
