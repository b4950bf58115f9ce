/*
 * Creates a MessageDao whenever get is called, by obtaining a Context from the provider and
 * passing it to the NetworkModule, which does the construction. The returned dao is checked so
 * null never leaves this class.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.MessageDao;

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
public final class NetworkModule_ProviedeMessageDao$rrss_zalletorPremiumReleaseFactory implements Factory<MessageDao> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedeMessageDao$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageDao get() {
    // Both the Context lookup and the module call repeat on every invocation.
    return proviedeMessageDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeMessageDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeMessageDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static MessageDao proviedeMessageDao$rrss_zalletorPremiumRelease(NetworkModule instance,
      Context context) {
    // Null-check wrapper around the module method; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.proviedeMessageDao$rrss_zalletorPremiumRelease(context));
  }
}
