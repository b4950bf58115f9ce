package com.pm.rrss.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pm.rrss.data.DaggerViewModelInjector
import com.pm.rrss.data.ViewModelInjector

/**
 * Base of the social view models: fills their @Inject repositories from the module's injector
 * when the view model is created.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    private val injector: ViewModelInjector = DaggerViewModelInjector.create()

    init {
        when (this) {
            is GroupListViewModel -> injector.inject(this)
            is MessageListViewModel -> injector.inject(this)
            is EventsListViewModel -> injector.inject(this)
            is PlayerListViewModel -> injector.inject(this)
            is PublicMatchesFilterViewModel -> injector.inject(this)
            is RRSSCoreViewModel -> injector.inject(this)
        }
    }
}
