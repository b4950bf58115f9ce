package com.zalletor.zalletor.adapter

/**
 * Receives the value of a single-thumb slider bound with app:onValueSliderChangeListener.
 */
interface OnValueSliderChangeListener {
    fun onValueSliderChanged(progress: Float)
}
