package com.pm.rrss.dialog

import com.pm.rrss.data.model.Country

/**
 * Receives the country picked in EventCountryBottomDialogFragment; null clears it.
 */
interface EventCountryDialogInteface {
    fun didSelectedCountry(country: Country?)
}
