/*
 * Provides a GroupDao by passing a freshly requested Context to the NetworkModule's
 * proviedeGroupDao method and checking the returned value for null. get and the static provider
 * method follow the same path; create only wraps the constructor.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.GroupDao;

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
public final class NetworkModule_ProviedeGroupDao$rrss_zalletorPremiumReleaseFactory implements Factory<GroupDao> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedeGroupDao$rrss_zalletorPremiumReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupDao get() {
    // Delegates to the static method so the instance path and the direct static path share one
    // null check.
    return proviedeGroupDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeGroupDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeGroupDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static GroupDao proviedeGroupDao$rrss_zalletorPremiumRelease(NetworkModule instance,
      Context context) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.proviedeGroupDao$rrss_zalletorPremiumRelease(context));
  }
}
