/*
 * Supplies an RRSSCoreViewModel by passing an Application, taken from its provider on each get, to
 * the NetworkModule's proviedeRRSSCore method and rejecting a null result. It depends on the
 * Application itself rather than a general Context.
 */
package com.pm.rrss.data;

import android.app.Application;

import com.pm.rrss.viewmodels.RRSSCoreViewModel;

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
public final class NetworkModule_ProviedeRRSSCore$rrss_zalletorPremiumReleaseFactory implements Factory<RRSSCoreViewModel> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProviedeRRSSCore$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RRSSCoreViewModel get() {
    // A new module call happens every time, so the view model returned is whatever that method
    // produces; this class does not retain it.
    return proviedeRRSSCore$rrss_zalletorPremiumRelease(module, applicationProvider.get());
  }

  public static NetworkModule_ProviedeRRSSCore$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProviedeRRSSCore$rrss_zalletorPremiumReleaseFactory(module, applicationProvider);
  }

  public static RRSSCoreViewModel proviedeRRSSCore$rrss_zalletorPremiumRelease(
      NetworkModule instance, Application application) {
    // Null results from the module throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.proviedeRRSSCore$rrss_zalletorPremiumRelease(application));
  }
}
