/*
 * Returns the activity's default ViewModel factory each time it is invoked, as a function object.
 */
package com.pm.rrss.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GroupDetailViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
