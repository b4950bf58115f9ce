package com.pm.rrss.data.model

/** A set row being edited in the result form. */
class SetMatchEx {
    var set: SetMatch? = null
}
