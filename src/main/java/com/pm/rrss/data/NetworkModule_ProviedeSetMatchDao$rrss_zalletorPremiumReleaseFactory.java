/*
 * Provides a SetMatchDao through the NetworkModule, feeding it a Context that is requested from
 * the provider at each get. Construction happens entirely in the module; this class only wires the
 * inputs and applies the null check.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.SetMatchDao;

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
public final class NetworkModule_ProviedeSetMatchDao$rrss_zalletorPremiumReleaseFactory implements Factory<SetMatchDao> {
  private final NetworkModule module;

  // Queried lazily; the constructor stores it without requesting a Context.
  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedeSetMatchDao$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SetMatchDao get() {
    return proviedeSetMatchDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeSetMatchDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeSetMatchDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static SetMatchDao proviedeSetMatchDao$rrss_zalletorPremiumRelease(
      NetworkModule instance, Context context) {
    // A null from the module ends in a NullPointerException, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.proviedeSetMatchDao$rrss_zalletorPremiumRelease(context));
  }
}
