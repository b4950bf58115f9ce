/*
 * Carries two validation flags, email and booking, each false unless set.
 */
package com.zalletor.zalletor.model

data class UserValidateResponse(
    var email_validated: Boolean = false,
    var booking_validated: Boolean = false,
)
