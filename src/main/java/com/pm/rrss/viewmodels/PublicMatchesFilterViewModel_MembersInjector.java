/*
 * Static setter that puts the event repository into a PublicMatchesFilterViewModel, its only
 * injected field, when BaseViewModel's init triggers Dagger field injection.
 */
package com.pm.rrss.viewmodels;

import com.pm.rrss.data.repository.EventRepository;
import dagger.internal.InjectedFieldSignature;

public final class PublicMatchesFilterViewModel_MembersInjector {
  private PublicMatchesFilterViewModel_MembersInjector() {
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.PublicMatchesFilterViewModel.eventRepository")
  public static void injectEventRepository(PublicMatchesFilterViewModel instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
