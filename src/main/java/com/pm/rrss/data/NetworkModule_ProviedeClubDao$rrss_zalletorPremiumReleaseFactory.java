/*
 * Produces a ClubDao on demand: get asks the Context provider for a Context and passes it with the
 * module to the static method, which calls the NetworkModule and rejects a null result.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.ClubDao;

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
public final class NetworkModule_ProviedeClubDao$rrss_zalletorPremiumReleaseFactory implements Factory<ClubDao> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedeClubDao$rrss_zalletorPremiumReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClubDao get() {
    // No instance is kept between calls, so two calls may yield two different ClubDao objects if
    // the module creates new ones.
    return proviedeClubDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeClubDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeClubDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static ClubDao proviedeClubDao$rrss_zalletorPremiumRelease(NetworkModule instance,
      Context context) {
    // A null return becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.proviedeClubDao$rrss_zalletorPremiumRelease(context));
  }
}
