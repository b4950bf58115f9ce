/*
 * Returns the activity's ViewModel store each time it is invoked, as a function object.
 */
package com.pm.rrss.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GroupDetailViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
