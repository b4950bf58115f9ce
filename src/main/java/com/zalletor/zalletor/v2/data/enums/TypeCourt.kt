/*
 * Three constants: NO_FILTER at ordinal 0, then GLASS and CONCRETE.
 */
package com.zalletor.zalletor.v2.data.enums

enum class TypeCourt {
    NO_FILTER, GLASS, CONCRETE
}
