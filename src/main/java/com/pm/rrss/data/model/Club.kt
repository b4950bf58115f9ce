/*
 * Describes a club with string coordinates and a nullable city; equals and hashCode are
 * hand-written over the same six fields, so equal clubs always hash alike.
 */
package com.pm.rrss.data.model

data class Club(
    var id:Int = 0,
    var name:String = "",
    var address:String = "",
    var longitude: String = "",
    var latitude:String = "",
    var distanceToMe:Int = -1,
    var city: City? = City()) {

    // distanceToMe is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class, which differs from Club's, so null returns false here.
        if (javaClass != other?.javaClass) return false

        other as Club

        if (id != other.id) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false
        if (city != other.city) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        // A null city adds 0, matching equals, where two null cities compare equal.
        result = 31 * result + (city?.hashCode() ?: 0)
        return result
    }
}
