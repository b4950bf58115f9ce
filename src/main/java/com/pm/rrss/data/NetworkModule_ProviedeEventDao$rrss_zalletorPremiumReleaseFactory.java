/*
 * Builds an EventDao from a Context: the Context provider is queried on every get, and the
 * NetworkModule's proviedeEventDao method turns it into the dao, whose null result is rejected.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProviedeEventDao$rrss_zalletorPremiumReleaseFactory implements Factory<EventDao> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  // Stores both references; the Context is not requested until get is called.
  public NetworkModule_ProviedeEventDao$rrss_zalletorPremiumReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDao get() {
    return proviedeEventDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeEventDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeEventDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static EventDao proviedeEventDao$rrss_zalletorPremiumRelease(NetworkModule instance,
      Context context) {
    // The module call and the null check happen together, so a caller using this static method
    // directly also gets the null guard.
    return Preconditions.checkNotNullFromProvides(instance.proviedeEventDao$rrss_zalletorPremiumRelease(context));
  }
}
