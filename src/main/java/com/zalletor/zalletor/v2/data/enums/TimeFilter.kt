/*
 * Three day choices in ordinal order: TODAY 0, TOMORROW 1, DATE 2.
 */
package com.zalletor.zalletor.v2.data.enums

enum class TimeFilter {
    TODAY, TOMORROW, DATE
}
