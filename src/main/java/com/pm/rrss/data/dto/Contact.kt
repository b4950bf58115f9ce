/*
 * Holds a contact's name, phone, email and thumbnail; implements Java Serializable.
 */
package com.pm.rrss.data.dto

import java.io.Serializable

data class Contact(
    val name: String = "",
    val phone: String = "",
    val email: String = "",
    val thumbnail: String = "",
)  : Serializable
