/*
 * Dagger component interface whose generated implementation fills injected fields of six view
 * models and the event repository. Callers give the nested Builder a NetworkModule, call build(),
 * then call the inject overload that matches the object's type.
 */
package com.pm.rrss.data

import com.pm.rrss.data.repository.EventRepository
import com.pm.rrss.viewmodels.EventsListViewModel
import com.pm.rrss.viewmodels.GroupListViewModel
import com.pm.rrss.viewmodels.MessageListViewModel
import com.pm.rrss.viewmodels.PlayerListViewModel
import com.pm.rrss.viewmodels.PublicMatchesFilterViewModel
import com.pm.rrss.viewmodels.RRSSCoreViewModel
import dagger.Component
import javax.inject.Singleton

/**
 * Component that fills the @Inject fields of the social view models and of EventRepository from
 * NetworkModule (implemented by DaggerViewModelInjector).
 */
@Singleton
@Component(modules = [NetworkModule::class])
interface ViewModelInjector {
    /**
     * Overloads are resolved by static type, so an instance of a subclass passed here gets only
     * the members Dagger sees on the declared type and its supertypes.
     */
    fun inject(groupListViewModel: GroupListViewModel)
    fun inject(messageListViewModel: MessageListViewModel)
    fun inject(eventsListViewModel: EventsListViewModel)
    fun inject(playerListViewModel: PlayerListViewModel)
    fun inject(publicMatchesFilterViewModel: PublicMatchesFilterViewModel)
    fun inject(rrssCoreViewModel: RRSSCoreViewModel)
    fun inject(eventRepository: EventRepository)

    /**
     * The NetworkModule handed to networkModule() supplies the bindings the built component uses,
     * such as the Context and the DAOs.
     */
    @Component.Builder
    interface Builder {
        fun build(): ViewModelInjector
        fun networkModule(networkModule: NetworkModule): Builder
    }
}
