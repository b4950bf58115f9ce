package com.pm.rrss.dialog

import com.pm.rrss.data.model.Category

/**
 * Receives the category picked in EventCategoryBottomDialogFragment; null clears it.
 */
interface EventCategoryDialogInteface {
    fun didSelectedCategory(category: Category?)
}
