/*
 * Makes a PlayerDao available for injection: each get pulls a Context from its provider and hands
 * it to the NetworkModule's proviedePlayerDao method, then rejects a null return.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.PlayerDao;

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
public final class NetworkModule_ProviedePlayerDao$rrss_zalletorPremiumReleaseFactory implements Factory<PlayerDao> {
  // Module whose method builds the dao; the same instance serves every get.
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedePlayerDao$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerDao get() {
    return proviedePlayerDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedePlayerDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedePlayerDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static PlayerDao proviedePlayerDao$rrss_zalletorPremiumRelease(NetworkModule instance,
      Context context) {
    // Static so the module call and null check can be used without a factory instance; a null
    // result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.proviedePlayerDao$rrss_zalletorPremiumRelease(context));
  }
}
