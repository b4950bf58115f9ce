/*
 * Function object that yields the ViewModelStore of whatever ownerProducer returns; the cast
 * throws if that is not a ViewModelStoreOwner.
 */
package com.pm.rrss.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class EventInfoFragmentViewModelsStore(private val ownerProducer: () -> Any) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
