/*
 * Turns a Context into an ObjectTypeDao through the NetworkModule, pulling the Context from its
 * provider each time get runs and refusing a null result from the module. The static methods allow
 * the same work without first building a factory.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.ObjectTypeDao;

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
public final class NetworkModule_ProviedeObjectTypeDao$rrss_zalletorPremiumReleaseFactory implements Factory<ObjectTypeDao> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedeObjectTypeDao$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ObjectTypeDao get() {
    // Because nothing is cached, any reuse of a single ObjectTypeDao has to come from the module
    // method itself.
    return proviedeObjectTypeDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeObjectTypeDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeObjectTypeDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static ObjectTypeDao proviedeObjectTypeDao$rrss_zalletorPremiumRelease(
      NetworkModule instance, Context context) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.proviedeObjectTypeDao$rrss_zalletorPremiumRelease(context));
  }
}
