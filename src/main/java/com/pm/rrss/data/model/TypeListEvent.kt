package com.pm.rrss.data.model

/** Kind of row in the event lists: a day header or an event. */
enum class TypeListEvent { header, event }
