/*
 * Four constants: NO_FILTER at ordinal 0, then INDOOR, OUTDOOR and SEMI.
 */
package com.zalletor.zalletor.v2.data.enums

enum class TypeCover {
    NO_FILTER, INDOOR, OUTDOOR, SEMI
}
