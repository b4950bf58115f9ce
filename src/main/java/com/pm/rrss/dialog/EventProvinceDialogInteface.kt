package com.pm.rrss.dialog

import com.pm.rrss.data.model.Province

/**
 * Receives the province picked in EventProvinceBottomDialogFragment; null clears it.
 */
interface EventProvinceDialogInteface {
    fun didSelectedProvince(province: Province?)
}
