package com.zalletor.zalletor.adapter

/**
 * Receives the lower and higher values of a range slider bound with
 * app:onValueRangeSliderChangeListener.
 */
interface OnValueRangeliderChangeListener {
    fun onValueSliderChanged(minValue: Int, maxValue: Int)
}
