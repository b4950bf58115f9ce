package com.pm.rrss.dialog

/**
 * Receives the state picked in EventStateBottomDialogFragment.
 */
interface EventStateDialogInteface {
    fun didSelectedState(state: Int)
}
