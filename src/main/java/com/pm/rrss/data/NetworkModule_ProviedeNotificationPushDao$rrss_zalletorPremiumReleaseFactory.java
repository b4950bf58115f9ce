/*
 * Supplies a NotificationPushDao: get resolves a Context through its provider, the static method
 * passes that Context to the NetworkModule's matching method, and a null return is rejected with a
 * NullPointerException. The factory keeps only the module and the provider, and holds no result
 * between calls.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.NotificationPushDao;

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
public final class NetworkModule_ProviedeNotificationPushDao$rrss_zalletorPremiumReleaseFactory implements Factory<NotificationPushDao> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  // Keeps the references as given; no Context is requested until the first get.
  public NetworkModule_ProviedeNotificationPushDao$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPushDao get() {
    return proviedeNotificationPushDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeNotificationPushDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    // Equivalent to calling the constructor; returns a new factory on each call.
    return new NetworkModule_ProviedeNotificationPushDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static NotificationPushDao proviedeNotificationPushDao$rrss_zalletorPremiumRelease(
      NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.proviedeNotificationPushDao$rrss_zalletorPremiumRelease(context));
  }
}
