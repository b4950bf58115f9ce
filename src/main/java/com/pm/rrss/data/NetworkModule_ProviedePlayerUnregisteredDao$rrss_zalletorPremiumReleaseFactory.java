/*
 * Provides a PlayerUnregisteredDao on request by obtaining a Context from the injected provider
 * and passing it to the NetworkModule, which constructs the dao. The result is null-checked in the
 * static method, which get and outside callers share, so a null never reaches the caller.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.PlayerUnregisteredDao;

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
public final class NetworkModule_ProviedePlayerUnregisteredDao$rrss_zalletorPremiumReleaseFactory implements Factory<PlayerUnregisteredDao> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedePlayerUnregisteredDao$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerUnregisteredDao get() {
    // The Context is fetched anew on each call, and the module is invoked again each time.
    return proviedePlayerUnregisteredDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedePlayerUnregisteredDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedePlayerUnregisteredDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static PlayerUnregisteredDao proviedePlayerUnregisteredDao$rrss_zalletorPremiumRelease(
      NetworkModule instance, Context context) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.proviedePlayerUnregisteredDao$rrss_zalletorPremiumRelease(context));
  }
}
