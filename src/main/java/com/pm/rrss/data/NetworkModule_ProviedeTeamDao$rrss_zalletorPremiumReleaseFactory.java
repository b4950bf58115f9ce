/*
 * Dagger factory for TeamDao. Each get() takes a Context from the injected provider and passes it
 * to NetworkModule's TeamDao method. A null DAO from that method raises an exception instead of
 * being injected. The static create and provision methods let component code build the factory, or
 * run the provision directly, without going through get().
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.TeamDao;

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
public final class NetworkModule_ProviedeTeamDao$rrss_zalletorPremiumReleaseFactory implements Factory<TeamDao> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedeTeamDao$rrss_zalletorPremiumReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TeamDao get() {
    // Nothing is cached here. Each get() fetches a Context and calls the module again, so any
    // single shared TeamDao has to come from scoping in the component.
    return proviedeTeamDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeTeamDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeTeamDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static TeamDao proviedeTeamDao$rrss_zalletorPremiumRelease(NetworkModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.proviedeTeamDao$rrss_zalletorPremiumRelease(context));
  }
}
