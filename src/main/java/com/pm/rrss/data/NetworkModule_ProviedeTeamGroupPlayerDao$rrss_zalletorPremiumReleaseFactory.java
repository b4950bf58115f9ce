/*
 * Dagger factory for TeamGroupPlayerDao, built like the TeamDao factory. The module and a Context
 * provider are fixed at construction. Every get() resolves the Context and then asks NetworkModule
 * for the DAO, so the Context must be providable before the first DAO is requested.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.TeamGroupPlayerDao;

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
public final class NetworkModule_ProviedeTeamGroupPlayerDao$rrss_zalletorPremiumReleaseFactory implements Factory<TeamGroupPlayerDao> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedeTeamGroupPlayerDao$rrss_zalletorPremiumReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TeamGroupPlayerDao get() {
    return proviedeTeamGroupPlayerDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeTeamGroupPlayerDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeTeamGroupPlayerDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static TeamGroupPlayerDao proviedeTeamGroupPlayerDao$rrss_zalletorPremiumRelease(NetworkModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    // A provider that can return null therefore makes injection fail at the moment the DAO is
    // requested, rather than passing null on to the view model or repository.
    return Preconditions.checkNotNullFromProvides(instance.proviedeTeamGroupPlayerDao$rrss_zalletorPremiumRelease(context));
  }
}
