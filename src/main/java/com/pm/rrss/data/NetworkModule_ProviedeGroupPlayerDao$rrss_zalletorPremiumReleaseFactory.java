/*
 * Hands out a GroupPlayerDao built by the NetworkModule from a Context, which is fetched from its
 * provider each time get runs. A null result from the module is turned into a NullPointerException
 * instead of being returned.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.GroupPlayerDao;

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
public final class NetworkModule_ProviedeGroupPlayerDao$rrss_zalletorPremiumReleaseFactory implements Factory<GroupPlayerDao> {
  private final NetworkModule module;

  // Source of the Context; queried once per get call, never during construction.
  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedeGroupPlayerDao$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupPlayerDao get() {
    return proviedeGroupPlayerDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeGroupPlayerDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeGroupPlayerDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static GroupPlayerDao proviedeGroupPlayerDao$rrss_zalletorPremiumRelease(
      NetworkModule instance, Context context) {
    // Callers already holding a Context can call this directly and skip the factory instance,
    // still keeping the null check.
    return Preconditions.checkNotNullFromProvides(instance.proviedeGroupPlayerDao$rrss_zalletorPremiumRelease(context));
  }
}
