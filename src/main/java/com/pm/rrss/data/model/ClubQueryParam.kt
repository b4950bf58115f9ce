/*
 * Holds optional coordinates and a name, all null by default and Java-Serializable.
 */
package com.pm.rrss.data.model

import java.io.Serializable

data class ClubQueryParam( var latitude:String? = null, var longitude:String? = null, var name:String? = null):Serializable
